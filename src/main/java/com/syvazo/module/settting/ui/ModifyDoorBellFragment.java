/*
 * Shows a screen for naming a doorbell, used both to add a new one and to rename an existing one,
 * chosen by the isAdd argument set in newInstance. onCreateView inflates the shared
 * modify_plugs_layout, binds its views, and initData hides the rows that don't apply and fills in
 * the id, type and current name. toSave sends the request through addDoorBell or toChangeName;
 * each builds a JSON body from the askdata argument plus the trimmed name and closes the screen on
 * any response. Renaming also reports the new name through the NameChangeListener, and
 * onDestroyView releases the views and that listener.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.ApiProvider;
import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.commondata.StringFormatter;
import com.syvazo.dinnet.R;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyDoorBellFragment extends BaseFragment {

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
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Set in initData from the "id" argument and shown as "ID:" followed by the value.
     */
    private String id;
    /**
     * Optional; called only from toChangeName's onResponse, never when adding or on failure.
     */
    private ModifyASKPlugsFragment.NameChangeListener callBack;


    /**
     * Arguments go into the Bundle so they survive recreation of the fragment; "askdata" must hold
     * JSON object text, since it is the base of each request body.
     */
    public static ModifyDoorBellFragment newInstance(int position, String name, String id, boolean isAdd, String data) {
        ModifyDoorBellFragment fragment = new ModifyDoorBellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putBoolean("isAdd", isAdd);
        bundle.putString("askdata", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A public no-argument constructor is needed so Android can recreate the fragment; all inputs
     * arrive through setArguments.
     */
    public ModifyDoorBellFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.modify_plugs_layout, container, false);
        // Binding must happen before initData, which writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(com.rinfon.bridge.R.string.modify_plugs_title));
        modifyPlugsInput.setHint(StringFormatter.localize(getResources().getString(com.rinfon.bridge.R.string.modifyaccessoryhint)));
        modifyNameDelete.setLocalText(getResources().getString(com.rinfon.bridge.R.string.change_permission_delete));
        String doorBellId = getArguments().getString("id");
        // The layout is shared with other plug screens; delete, network, hint and siren rows are
        // hidden because this screen only edits the name.
        modifyNameDelete.setVisibility(View.GONE);
        modifyPlugsNetwork.setVisibility(View.GONE);
        modifyPlugsHint.setVisibility(View.GONE);
        sirenSetting.setVisibility(View.GONE);
        id = doorBellId;
        // Both branches fill the same id, type and name; isAdd matters only later, when toSave
        // picks the request.
        if (getArguments().getBoolean("isAdd")) {
            modifyPlugsType.setLocalText(getResources().getString(com.rinfon.bridge.R.string.device_managent_doorbell));
            modifyPlugsId.setText("ID:" + id);
            // The name is filled in only when non-empty, so the input hint stays visible
            // otherwise.
            if (!TextUtils.isEmpty(getArguments().getString("name"))) {
                modifyPlugsInput.setText(getArguments().getString("name"));
            }
            return;
        } else {
            modifyPlugsId.setText("ID:" + id);
            modifyPlugsType.setLocalText(getResources().getString(com.rinfon.bridge.R.string.device_managent_doorbell));
            if (!TextUtils.isEmpty(getArguments().getString("name"))) {
                modifyPlugsInput.setText(getArguments().getString("name"));
            }
            return;
        }
    }

    @OnClick(com.rinfon.bridge.R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @OnClick(R.id.common_bar_left_icon)
    public void toSave() {

        // Empty input sends nothing; this check uses the untrimmed text, and the request methods
        // check again after trimming.
        if (TextUtils.isEmpty(modifyPlugsInput.getText())) {
            return;
        }

        if (getArguments().getBoolean("isAdd")) {
            addDoorBell();
        } else {
            toChangeName();
        }
    }


    private void addDoorBell() {
        // Catches input such as "   " that passed toSave's untrimmed check.
        if (TextUtils.isEmpty(modifyPlugsInput.getText().toString().trim())) {
            return;
        }
        // The loading overlay is closed in both onResponse and onFailure.
        showTimeOutLoadinFramgmentWithErrorAlert();
        try {
            // Example: askdata {"id":"a1"} with input " Front " gives
            // {"id":"a1","name":"Front","devtoken":...}, the token taken from the cached
            // multi-data result.
            JSONObject jsobj = new JSONObject(getArguments().getString("askdata"));
            jsobj.put("name", modifyPlugsInput.getText().toString().trim());
            jsobj.put("devtoken", CommonDataUtil.getInstance().getMultiDataEntry().getResult().getDevicetoken());

            ApiProvider.getApi().getAddDoorBellCall(jsobj).enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    // Any HTTP response, including an error status, closes the screen; only a
                    // transport failure keeps it open and shows a toast.
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    toClose();
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void toChangeName() {
        if (TextUtils.isEmpty(modifyPlugsInput.getText().toString().trim())) {
            return;
        }
        showTimeOutLoadinFramgmentWithErrorAlert();
        try {
            JSONObject jsobj = new JSONObject(getArguments().getString("askdata"));
            jsobj.put("name", modifyPlugsInput.getText().toString().trim());
            // Unlike addDoorBell, the device token is passed as a separate argument instead of
            // being put into the JSON body.
            ApiProvider.getApi().getModifyDoorBellCall(jsobj, CommonDataUtil.getInstance().getMultiDataEntry().getResult().getDevicetoken()).enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    if (callBack != null) {
                        // The "index" argument tells the caller which list row to update; the name
                        // is read from the input again and trimmed.
                        callBack.onChangeName(getArguments().getInt("index"), modifyPlugsInput.getText().toString().trim());
                    }
                    toClose();
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ModifyASKPlugsFragment.NameChangeListener getCallBack() {
        return callBack;
    }

    public void setCallBack(ModifyASKPlugsFragment.NameChangeListener callBack) {
        this.callBack = callBack;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callBack is then dropped so the fragment no longer keeps
        // the caller's listener reachable.
        unbinder.unbind();
        if (callBack != null) {
            callBack = null;
        }
    }
}
