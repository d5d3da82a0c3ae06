/*
 * Lets the user rename or delete a Tuya plug or light, using a parcelled Builder passed in through
 * newInstance. onCreateView binds the views, runs initView, which attaches the save-icon watcher,
 * and then runs initData, which fills the labels and the name from that Builder. The save, delete
 * and electricity buttons are bound here to the on-click handlers. Save and delete each create a
 * throwaway TuyaDevice for one async request, show a loading overlay until its callback arrives,
 * and on success leave this screen.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.commondata.StringFormatter;
import com.syvazo.model.DeletePlugin;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.rinfon.bridge.R;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.api.IResultCallback;

import org.greenrobot.eventbus.EventBus;

public class ModifyTuyaFragment extends BaseFragment {

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(com.syvazo.dinnet.R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(com.syvazo.dinnet.R.id.common_bar_left_icon)
    ImageView ivCommonBarLeftIcon;
    @BindView(com.syvazo.dinnet.R.id.modify_plugs_type)
    LocalTextView modifyPlugsType;
    @BindView(com.syvazo.dinnet.R.id.modify_plugs_id)
    TextView modifyPlugsId;
    @BindView(com.syvazo.dinnet.R.id.modify_plugs_input)
    EditText etModifyPlugsInput;
    @BindView(com.syvazo.dinnet.R.id.modify_name_delete)
    LocalCustomButton modifyNameDelete;
    @BindView(com.syvazo.dinnet.R.id.modify_plugs_more_setting)
    LocalTextView modifyPlugsMoreSetting;


    Unbinder unbinder;

    /**
     * Read from the "data" argument in initData, and used by every click handler afterwards for
     * the device id and the add/edit flags.
     */
    private Builder plugInfo;

    /**
     * The "data" key must match the one read back in initData. A null plugInfo is stored as-is,
     * and initData then closes the fragment.
     */
    public static ModifyTuyaFragment newInstance(Builder plugInfo) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("data", plugInfo);
        ModifyTuyaFragment fragment = new ModifyTuyaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(com.syvazo.dinnet.R.layout.modify_tuya_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        // initView must run before initData: the text watcher has to be attached before initData
        // calls setText, so a prefilled name also enables the save icon.
        initView(v, savedInstanceState);
        initData();
        return v;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        etModifyPlugsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The save icon is enabled only while the field holds at least one character.
                // toSave still checks for empty text, because the icon's state before any edit
                // comes from the layout.
                ivCommonBarLeftIcon.setEnabled(s.length() > 0);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.modify_plugs_title));
        etModifyPlugsInput.setHint(StringFormatter.format(getResources().getString(R.string.modifyaccessoryhint)));
        modifyNameDelete.setLocalText(getResources().getString(R.string.change_permission_delete));
        modifyPlugsMoreSetting.setLocalText(getResources().getString(R.string.tuya_power));

        // If the argument is missing, the screen cannot work, so it removes itself and skips the
        // rest of the setup.
        plugInfo = getArguments().getParcelable("data");
        if (plugInfo == null) {
            removeSelf();
            return;
        }
        if (plugInfo.isShowDelete()) {
            modifyNameDelete.setVisibility(View.VISIBLE);
        } else {
            modifyNameDelete.setVisibility(View.GONE);

        }

        // An empty or null name leaves the field blank, so the hint shows instead.
        if (!TextUtils.isEmpty(plugInfo.getName())) {
            etModifyPlugsInput.setText(plugInfo.getName());
        }

        // Hidden by default. Only a "smart_plugin" that is being edited, not newly added, shows
        // the electricity entry. Any other type, or a null type, leaves the type label untouched.
        modifyPlugsMoreSetting.setVisibility(View.GONE);

        if ("smart_plugin".equals(plugInfo.getType())) {
            modifyPlugsType.setLocalText(getResources().getString(R.string.tuya_smart_plugin));
            if (!plugInfo.isAdd()) {
                modifyPlugsMoreSetting.setVisibility(View.VISIBLE);
            }
        } else if ("light".equals(plugInfo.getType())) {
            modifyPlugsType.setLocalText(getResources().getString(R.string.tuya_color_light));
        }
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @OnClick(com.syvazo.dinnet.R.id.common_bar_left_icon)
    public void toSave() {
        // This guard covers the case where the icon is enabled before any edit; an empty name
        // sends no request.
        if (TextUtils.isEmpty(etModifyPlugsInput.getText())) {
            return;
        }
        // The overlay stays up until one of the two callbacks below closes it.
        showTimeOutLoadinFramgmentWithErrorAlert();
        final TuyaDevice dev = new TuyaDevice(plugInfo.getId());
        dev.renameDevice(etModifyPlugsInput.getText().toString(), new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                // Both outcomes release the listener and destroy the device, so each TuyaDevice
                // lives for exactly one rename request.
                dev.unRegisterDevListener();
                dev.onDestroy();
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }

            @Override
            public void onSuccess() {
                dev.unRegisterDevListener();
                dev.onDestroy();
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // In the add flow this screen sits on top of other setup screens, so all common
                // fragments are cleared. When editing, only this fragment is popped.
                if (plugInfo.isAdd()) {
                    getMainActivity().removeAllCommonFragment();
                } else {
                    removeSelf();
                }
            }
        });
    }


    @OnClick(com.syvazo.dinnet.R.id.modify_name_delete)
    public void toDeleteItem() {

        CommonDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new CommonDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick() {
                        showTimeOutLoadinFramgmentWithErrorAlert();
                        // The device is created only after the user confirms; cancelling the
                        // dialog sends nothing.
                        final TuyaDevice dev = new TuyaDevice(plugInfo.getId());
                        dev.removeDevice(new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                dev.unRegisterDevListener();
                                dev.onDestroy();
                                // If a light settings screen is still on the stack, the app
                                // returns to the light list, so it does not land on settings for a
                                // deleted device. Otherwise only this fragment is removed.
                                if (getDelegateActivity().isCommonFragmentExist(TuyaLightSettingFragment.class.getName())) {
                                    getDelegateActivity().removeToFragment(TuyaLightListFragment.class.getName());
                                } else {
                                    removeSelf();
                                }
                                // Subscribers receive the deleted id after navigation has been
                                // started, so lists elsewhere can drop the item.
                                EventBus.getDefault().post(new DeletePlugin(plugInfo.getId()));
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                            }

                            @Override
                            public void onError(String code, String error) {
                                dev.unRegisterDevListener();
                                dev.onDestroy();
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                showErrorToast();
                            }
                        });
                    }
                }).preBuilder().show();

    }

    @OnClick(com.syvazo.dinnet.R.id.modify_plugs_more_setting)
    public void toElectric(){
        // Opens the electricity statistics for this device. The button is reachable only for smart
        // plugins that are being edited.
        getMainActivity().addCommonFragment(TuyaElectricStatisticsFragment.newInstance(plugInfo.getId()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, so no callback arriving after this point
        // may touch them. The listener is cleared as well, so the fragment does not keep it alive.
        unbinder.unbind();
        if (callBack != null) {
            callBack = null;
        }
    }

    /**
     * Optional listener set by whoever opens this fragment; it is reset to null in onDestroyView.
     */
    private PlugChangeListener callBack;

    public PlugChangeListener getCallBack() {
        return callBack;
    }

    public void setCallBack(PlugChangeListener callBack) {
        this.callBack = callBack;
    }

    /**
     * onDeletePlug takes a plugin identifier as a string, and onChangeName takes a list position
     * together with the new name.
     */
    public interface PlugChangeListener {
        void onDeletePlug(String data);

        void onChangeName(int position, String name);

    }
}
