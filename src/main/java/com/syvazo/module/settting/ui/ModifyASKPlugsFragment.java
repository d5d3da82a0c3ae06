/*
 * Edits one accessory described by the Builder in its arguments. initData fills the bound views
 * from the Builder. The click handlers build a JSON request through toJson and pass it to send,
 * which covers the screen with the loading view and runs a follow-up step when an answer arrives.
 * The official flag picks both the request shape (id and key, or the plug's own JSON with a
 * command) and the endpoint (the IPC add, modify or delete calls, or the device command call). A
 * rename reports back through the optional NameChangeListener, a delete posts a DeletePlugin
 * event, and both then close the screen.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.syvazo.common.ApiProvider;
import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.commondata.MessageIds;
import com.syvazo.commondata.StringFormatter;
import com.syvazo.dinnet.R;
import com.syvazo.model.DeletePlugin;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for naming, adding and deleting an ASK plug or siren (its settings JSON in the Builder's
 * data) or an official IPC (its key in the data); a siren also gets its test and help rows.
 */
public class ModifyASKPlugsFragment extends BaseFragment {

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.modify_plugs_id)
    TextView modifyPlugsId;
    @BindView(R.id.modify_plugs_input)
    EditText modifyPlugsInput;
    @BindView(R.id.modify_plugs_type)
    LocalTextView modifyPlugsType;
    @BindView(R.id.modify_plugs_network)
    LocalTextView modifyPlugsNetwork;
    @BindView(R.id.siren_setting)
    LocalTextView sirenSetting;
    @BindView(R.id.modify_name_delete)
    LocalCustomButton modifyNameDelete;
    @BindView(R.id.modify_plugs_hint)
    LocalTextView modifyPlugsHint;
    @BindView(R.id.plugin_status_hint)
    LocalTextView pluginStatusHint;
    @BindView(com.rinfon.bridge.R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_left_icon)
    ImageView commonBarLeftIcon;
    @BindView(R.id.siren_test)
    LocalCustomButton sirenTest;
    @BindView(R.id.siren_help)
    LocalTextView sirenHelp;
    @BindView(R.id.siren_test_layout)
    RelativeLayout sirenTestLayout;

    private Unbinder unbinder;
    private Builder builder;
    /**
     * Set by the opening screen and cleared in onDestroyView; only renames use it.
     */
    private NameChangeListener callBack;

    public static ModifyASKPlugsFragment newInstance(Builder builder) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", builder);
        ModifyASKPlugsFragment fragment = new ModifyASKPlugsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is ignored and this layout is inflated instead; the views are bound
        // before initData because initData writes to them.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.modify_plugs_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_title));
        modifyPlugsInput.setHint(StringFormatter.localize(getResources().getString(R.string.modifyaccessoryhint)));
        modifyNameDelete.setLocalText(getResources().getString(R.string.change_permission_delete));
        modifyPlugsNetwork.setLocalText(getResources().getString(R.string.modify_plugs_network));
        sirenSetting.setLocalText(getResources().getString(R.string.siren_setting));
        sirenTest.setLocalText(getResources().getString(R.string.siren_test));
        sirenHelp.setLocalText(getResources().getString(R.string.siren_help));
        modifyPlugsHint.setVisibility(View.GONE);
        pluginStatusHint.setVisibility(View.GONE);

        // The Builder is read back on each view creation, and every handler below uses it. A null
        // or empty name leaves the input empty, showing its hint.
        builder = getArguments().getParcelable("data");
        modifyPlugsId.setText("ID:" + builder.getId());
        if (!TextUtils.isEmpty(builder.getName())) {
            modifyPlugsInput.setText(builder.getName());
        }
        modifyNameDelete.setVisibility(builder.isShowDelete() ? View.VISIBLE : View.GONE);
        modifyPlugsNetwork.setVisibility(builder.isShowwave() ? View.VISIBLE : View.GONE);
        // An official IPC has no settings JSON to read, so it gets the fixed IPC type label and no
        // siren row. Otherwise data has to be the plug's JSON, whose "stype" picks the type name,
        // and the id decides whether the siren row shows.
        if (builder.isOffical()) {
            modifyPlugsType.setLocalText(getResources().getString(R.string.ipc_type_name));
            sirenSetting.setVisibility(View.GONE);
        } else {
            modifyPlugsType.setLocalText(CommonDataUtil.getInstance().getASKNameByBSType(JSON.parseObject(builder.getData()).getString("stype")));
            sirenSetting.setVisibility(CommonDataUtil.getInstance().checkIsSiren(builder.getId()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The Builder's data as a JSON object (the plug's own settings, or for an IPC its id and key)
     * with the device token, and for a plug command the command and a message id.
     */
    private JSONObject toJson(String cmd) {
        JSONObject json;
        try {
            // For an IPC the request is {id, key: data, devtoken}. For a plug it is built from the
            // plug's own JSON plus devtoken, so the plug's existing settings go out together with
            // the change.
            json = builder.isOffical() ? new JSONObject().put("id", builder.getId()).put("key", builder.getData())
                    : new JSONObject(builder.getData());
            json.put("devtoken", CommonDataUtil.getInstance().getMultiDataEntry().getResult().getDevicetoken());
            // A null cmd, which every IPC request uses, adds neither cmd nor messageid; each plug
            // command gets its messageid from MessageIds.getMessageId().
            if (cmd != null) {
                json.put("cmd", cmd).put("messageid", MessageIds.getMessageId());
            }
        } catch (JSONException e) {
            // Data that fails to parse yields an empty object without devtoken, and callers go on
            // to send it.
            json = new JSONObject();
        }
        return json;
    }

    @OnClick(com.rinfon.bridge.R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    /**
     * An empty or blank name sends nothing. Adding and renaming send the data with the new name.
     */
    @OnClick(R.id.common_bar_left_icon)
    public void toSave() {
        // Trimming is what makes a blank name count as empty; "  Hall  " is saved and reported as
        // "Hall".
        final String name = modifyPlugsInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The command follows from the two flags: an official IPC gets no command, a new plug gets
        // ADD_NEWASKPLUGIN, and an existing plug gets SET_NEWASKPLUGINDATA. For example, renaming
        // an existing plug sends its JSON with cmd SET_NEWASKPLUGINDATA and the new name.
        JSONObject data = toJson(builder.isOffical() ? null : builder.isAdd() ? "ADD_NEWASKPLUGIN" : "SET_NEWASKPLUGINDATA");
        try {
            data.put("name", name);
        } catch (JSONException e) {
            return;
        }
        Call<StringResponseEntry> call;
        if (builder.isOffical()) {
            call = builder.isAdd() ? ApiProvider.getApi().getAddIPCCall(data) : ApiProvider.getApi().getModifyIPCCall(data);
        } else {
            call = ApiProvider.getApi().getDeviceCmdCall(data);
        }
        send(call, new Runnable() {
            @Override
            public void run() {
                // Only a rename reports back, with the Builder's position (-1 if the opener never
                // set it); an add just closes the screen.
                if (!builder.isAdd() && callBack != null) {
                    callBack.onChangeName(builder.getPosition(), name);
                }
                toClose();
            }
        });
    }

    @OnClick(R.id.modify_name_delete)
    public void toDeleteItem() {
        // Only the OK button has a listener; the cancel button just closes the confirmation
        // through the default auto-dismiss.
        CommonDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new CommonDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick() {
                        // An IPC delete goes to its own endpoint with no command; a plug delete is
                        // the DELETE_NEWASKPLUGIN command sent with the plug's JSON.
                        Call<StringResponseEntry> call = builder.isOffical()
                                ? ApiProvider.getApi().getDeleteIPCCall(toJson(null))
                                : ApiProvider.getApi().getDeviceCmdCall(toJson("DELETE_NEWASKPLUGIN"));
                        send(call, new Runnable() {
                            @Override
                            public void run() {
                                // Announces the deleted id on the default EventBus, then closes
                                // the screen.
                                EventBus.getDefault().post(new DeletePlugin(builder.getId()));
                                toClose();
                            }
                        });
                    }
                }).preBuilder().show();
    }

    /**
     * An IPC's network is its Wi-Fi: the camera Wi-Fi setting opens for it, and comes back here.
     */
    @OnClick(R.id.modify_plugs_network)
    public void toNetWork() {
        // Passes the Builder's data as the key, which IPCWifiSetting parses as JSON for uid, user,
        // password and ssid, so here the data has to be the camera's key.
        getDelegateActivity().addCommonFragment(IPCWifiSetting.newInstance(builder.getId(), builder.getData()));
    }

    @OnClick(R.id.siren_setting)
    public void toSirenSetting() {
        // Each tap flips the test row between shown and gone.
        sirenTestLayout.setVisibility(sirenTestLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.siren_test)
    public void toTestSiren() {
        // Any answer counts as success and shows the success state; only a failed call shows the
        // error.
        send(ApiProvider.getApi().getDeviceCmdCall(toJson("TEST_SIREN")), new Runnable() {
            @Override
            public void run() {
                showSuccess();
            }
        });
    }

    @OnClick(R.id.siren_help)
    public void toShowSirenTestHelp() {
        CommonDialog.createBuilder(getDelegateActivity())
                .setContent(getResources().getString(R.string.siren_help_content))
                .setOk(getResources().getString(R.string.ok))
                .preBuilder().show();
    }

    /**
     * Runs the call behind the loading view; any answer runs onDone, a failure shows the error
     * toast.
     */
    private void send(Call<StringResponseEntry> call, final Runnable onDone) {
        // Both callbacks close the loading view before doing anything else, so onDone or the error
        // toast runs after it is gone.
        showTimeOutLoadinFramgmentWithErrorAlert();
        call.enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                onDone.run();
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        });
    }

    public NameChangeListener getCallBack() {
        return callBack;
    }

    public void setCallBack(NameChangeListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With callBack cleared, an answer that arrives after the view is gone skips the rename
        // report.
        unbinder.unbind();
        callBack = null;
    }

    /**
     * Told the list index and the new trimmed name after a rename.
     */
    public interface NameChangeListener {
        void onChangeName(int index, String name);
    }
}
