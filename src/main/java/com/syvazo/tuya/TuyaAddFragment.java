/*
 * Guides the user through adding a Tuya device over Wi-Fi. initData chooses the hint and animation
 * from the "productid" in the fragment arguments and takes a snapshot of the account's current
 * devices. Next checks the Wi-Fi connection and either reuses remembered credentials or opens an
 * edit screen; toAddTuya then fetches a token and starts an EZ-mode activator with this fragment
 * as its listener. onActiveSuccess either opens the device setup screen or removes an unsupported
 * device. onError compares a fresh device list with the snapshot to catch a device that was added
 * anyway. mOldDeviceList, mTuyaActivator and foundNewDevice are the state shared across these
 * callbacks.
 */
package com.syvazo.tuya;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.JsonUtil;
import com.syvazo.commondata.LogUtil;
import com.syvazo.commondata.LocationUtils;
import com.syvazo.commondata.StringFormatter;
import com.syvazo.config.ProductConfig;
import com.syvazo.dinnet.R;
import com.syvazo.model.TuyaUpdata;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.Builder;
import com.syvazo.module.settting.ui.CommonDialog;
import com.syvazo.module.settting.ui.ModifyTuyaFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.ApngImageLoader;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.sdk.TuyaActivator;
import com.tuya.smart.sdk.TuyaDevice;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IQueryDevListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TuyaListBean;
import com.tuya.smart.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the activator listener, so onActiveSuccess, onError and onStep are driven
 * by the run that toAddTuya starts.
 */
public class TuyaAddFragment extends BaseFragment implements ITuyaSmartActivatorListener {
    private Unbinder unbinder;
    @BindView(com.rinfon.bridge.R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_left_icon)
    ImageView commonBarLeftIcon;
    @BindView(R.id.add_tuya_hint)
    LocalTextView addTuyaHint;
    @BindView(R.id.add_tuya_next)
    LocalCustomButton next;
    @BindView(R.id.add_tuya_icon)
    ImageView addTuyaIcon;
    /**
     * Assigned only after a token arrives, so it is null until then; onDestroyView checks for
     * that.
     */
    private ITuyaActivator mTuyaActivator;

    /**
     * The JSON string is stored under "data" and parsed again wherever it is needed: in initData,
     * in isSupportedDevice and when passed on to TuyaEditWifiFragment.
     */
    public static TuyaAddFragment newInstance(String json) {

        Bundle args = new Bundle();
        args.putString("data", json);
        TuyaAddFragment fragment = new TuyaAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before initData because initData writes to the bound text views and
        // image.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.add_tuya, container, false);
        unbinder = ButterKnife.bind(this, root);
        initData();
        return root;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(com.rinfon.bridge.R.string.add_tuya_title));
        addTuyaHint.setLocalText(getResources().getString(com.rinfon.bridge.R.string.add_tuya_hint));
        next.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Next));
        // Default animation, replaced by the bulb variant when the product id matches a bulb id.
        String path = "assets://apng/animation_add_tuya_accessory.png";
        try {
            // Malformed JSON is only printed, leaving the default hint and animation in place.
            JSONObject jsonObject = new JSONObject(getArguments().getString("data"));
            for (int i = 0; i < ProductConfig.bulbProductIds.length; i++) {
                // The loop stops at the first bulb id equal to the "productid" field.
                if (ProductConfig.bulbProductIds[i].equals(JsonUtil.getString(jsonObject, "productid"))) {
                    addTuyaHint.setLocalText(getResources().getString(com.rinfon.bridge.R.string.add_tuya_bulb_hint));
                    path = "assets://apng/animation_add_tuya_accessory_bulb.png";
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApngImageLoader.getInstance().displayApng(path, addTuyaIcon, new ApngImageLoader.ApngConfig(2147483646, false));
        // Snapshot of the devices already on the account, taken before any activation so that
        // onError can tell which device is new.
        mOldDeviceList = TuyaUser.getDeviceInstance().getDevList();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The icon animation starts only after the fragment's own entry animation has finished.
        startIconAnimation();
    }

    /**
     * 检查WiFi并去添加
     */
    private void checkWifiAndProceed() {
        String wifiName = WiFiUtil.getCurrentSSID(getDelegateActivity());
        // Continues only when connected to Wi-Fi with a readable SSID; otherwise the dialog offers
        // to open the system Wi-Fi settings.
        if (LocationUtils.isWiFi(getDelegateActivity()) && !TextUtils.isEmpty(wifiName)) {

            // When the current SSID equals the remembered one, the cancel button (labelled
            // Confirm) starts activation with the stored credentials, and the OK button opens the
            // Wi-Fi edit screen instead.
            if (wifiName.equals(ApiKeyStore.SGet("remember_wifi"))) {
                String contentStr = StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.add_tuya_has_wifi)) + " " + wifiName;
                CommonDialog.createBuilder(getDelegateActivity()).setContent(contentStr).setAutoDissmiss(true).setOk(getResources().getString(com.rinfon.bridge.R.string.add_tuya_other_wifi)).setOKListener(new CommonDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick() {
                        getMainActivity().addCommonFragment(TuyaEditWifiFragment.newInstance(getArguments().getString("data")));
                    }
                }).setCancel(getResources().getString(com.rinfon.bridge.R.string.Confirm)).setCancelColor(ContextCompat.getColor(getDelegateActivity(), com.rinfon.bridge.R.color.colorLogout)).setCancelListener(new CommonDialog.OnCancelClickListener() {
                    @Override
                    public void onClick() {
                        toAddTuya(ApiKeyStore.SGet("remember_wifi"), ApiKeyStore.SGet("remember_wifi_password"));
                    }
                }).preBuilder().show();
            } else {
                // For any other network the user enters credentials in TuyaEditWifiFragment.
                getMainActivity().addCommonFragment(TuyaEditWifiFragment.newInstance(getArguments().getString("data")));
            }
        } else {
            CommonDialog.createBuilder(getDelegateActivity()).setAutoDissmiss(true).setContent(getResources().getString(com.rinfon.bridge.R.string.add_tuya_no_wifi)).setOk(getResources().getString(com.rinfon.bridge.R.string.add_tuya_to_setwifi)).setOKListener(new CommonDialog.OnOkClickListener() {
                @Override
                public void onOkClick() {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            }).setCancel(getResources().getString(com.rinfon.bridge.R.string.cancel)).preBuilder().show();
        }
    }

    public void toAddTuya(String ssid, String password) {
        // The loading overlay stays up until a success or failure path closes it.
        showLoadingFragment(1);
        TuyaActivator.getInstance().getActivatorToken(new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String s) {
                // A token is required before the activator can be built; the activator uses EZ
                // mode and reports back to this fragment.
                mTuyaActivator = TuyaActivator.getInstance().newActivator(new ActivatorBuilder()
                        .setSsid(ssid)
                        .setContext(getDelegateActivity())
                        .setPassword(password)
                        .setActivatorModel(ActivatorModelEnum.TY_EZ)
                        .setTimeOut(100)
                        .setToken(s)
                        .setListener(TuyaAddFragment.this));

                mTuyaActivator.start();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On token failure no activator is created, so mTuyaActivator keeps its previous
                // value.
                closeLoadingFragment();
                showAddFailure();
            }
        });
    }

    @OnClick({R.id.add_tuya_next})
    public void toNext() {
        checkWifiAndProceed();
    }

    @OnClick({R.id.common_bar_back})
    public void toClose() {
        removeSelf();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activator, if one was created, is stopped and destroyed together with the view.
        unbinder.unbind();
        if (mTuyaActivator != null) {
            mTuyaActivator.stop();
            mTuyaActivator.onDestroy();
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        LogUtil.i("onError", "onError;" + errorCode);
        // An activation error does not end the flow at once: the device list is queried again, and
        // any device id missing from the snapshot is treated as a successful activation.
        TuyaUser.getDeviceInstance().queryDevList(new IQueryDevListCallback() {
            @Override
            public void onSuccess(TuyaListBean tuyaListBean) {
                LogUtil.i("onSuccess", tuyaListBean.getDeviceBeen().toString());
                i("mOldDeviceList.size:" + mOldDeviceList.size());
                // Example: snapshot ids {A, B} and fresh ids {A, B, C} make C new, so
                // onActiveSuccess(C) runs, a TuyaUpdata event is posted and the method returns
                // without checking further devices.
                for (int i = 0; i < tuyaListBean.getDeviceBeen().size(); i++) {
                    boolean isNew = true;
                    for (int j = 0; j < mOldDeviceList.size(); j++) {
                        if (tuyaListBean.getDeviceBeen().get(i).getDevId().equals(mOldDeviceList.get(j).getDevId())) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) {
                        i("找到了：" + tuyaListBean.getDeviceBeen().get(i).getProductId());

                        // Set before onActiveSuccess so that, if this device proves unsupported,
                        // onActiveSuccess closes the overlay and shows the failure dialog.
                        foundNewDevice = true;
                        onActiveSuccess(tuyaListBean.getDeviceBeen().get(i));
                        EventBus.getDefault().post(new TuyaUpdata());
                        return;
                    }
                }
                // No device beyond the snapshot was found, so the attempt counts as failed and the
                // activator is stopped.
                i("找不到");
                closeLoadingFragment();
                showAddFailure();
                mTuyaActivator.stop();
            }

            @Override
            public void onFailure(String s, String s1) {
                // A failed query ends the same way as finding no new device.
                LogUtil.i("onFailure", "s:" + s + "s1:" + s1);
                closeLoadingFragment();
                showAddFailure();
                mTuyaActivator.stop();

            }
        });
    }

    /**
     * Filled in initData and read only in onError.
     */
    private List<DeviceBean> mOldDeviceList;

    /**
     * A device is accepted only if its product id is in ProductConfig.bulbProductIds or
     * plugProductIds and also equals the "productid" from the fragment arguments.
     */
    private boolean isSupportedDevice(DeviceBean dev) {
        boolean isBulb = false;
        boolean isPlug = false;
        for (int i = 0; i < ProductConfig.bulbProductIds.length; i++) {
            if (ProductConfig.bulbProductIds[i].equals(dev.getProductId())) {
                isBulb = true;
                break;
            }
        }

        for (int i = 0; i < ProductConfig.plugProductIds.length; i++) {
            if (ProductConfig.plugProductIds[i].equals(dev.getProductId())) {
                isPlug = true;
                break;
            }
        }

        // The argument comparison runs after both list checks; a JSON parse error leaves the
        // result false.
        String data = getArguments().getString("data");
        try {
            JSONObject jsonObject = new JSONObject(data);

            if (JsonUtil.getString(jsonObject, "productid").equals(dev.getProductId())) {
                if ((isPlug || isBulb)) {
                    return true;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    private void showAddFailure() {
        // Remembered Wi-Fi credentials are deleted on every failure.
        ApiKeyStore.Delete("remember_wifi");
        ApiKeyStore.Delete("remember_wifi_password");
        // OK ("add again") has an empty listener, so this fragment stays in place; cancel removes
        // every common fragment.
        CommonDialog.createBuilder(getMainActivity()).setIsShowSuccessView(true).setIsSuccess(false).setContent(getResources().getString(com.rinfon.bridge.R.string.add_tuya_fail)).setOk(getResources().getString(com.rinfon.bridge.R.string.add_tuya_add_again)).setOKListener(new CommonDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
            }
        }).setCancelListener(new CommonDialog.OnCancelClickListener() {
            @Override
            public void onClick() {
                getDelegateActivity().removeAllCommonFragment();
            }
        }).setCancel(getResources().getString(com.rinfon.bridge.R.string.cancel)).preBuilder().show();
    }

    /**
     * True once onError has matched a new device; it decides whether rejecting an unsupported
     * device also shows the failure dialog.
     */
    private boolean foundNewDevice = false;

    @Override
    public void onActiveSuccess(final DeviceBean devResp) {

        // The device is loaded again from the local device instance by its id instead of using the
        // listener's bean.
        final DeviceBean dev = TuyaUser.getDeviceInstance().getDev(devResp.getDevId());
        if (isSupportedDevice(dev)) {
            closeLoadingFragment();
            i(dev.getName());
            // This fragment is removed before the setup screen is added.
            removeSelf();
            Builder builder = new Builder().setId(dev.getDevId()).setAdd(true).setShowDelete(false);
            // The type is "smart_plugin" for plug ids and "light" for bulb ids; the bulb loop runs
            // second, so an id that appears in both lists ends as "light".
            for (int i = 0; i < ProductConfig.plugProductIds.length; i++) {
                if (ProductConfig.plugProductIds[i].equals(dev.getProductId())) {
                    builder.setType("smart_plugin");
                    break;
                }
            }

            for (int i = 0; i < ProductConfig.bulbProductIds.length; i++) {
                if (ProductConfig.bulbProductIds[i].equals(dev.getProductId())) {
                    builder.setType("light");
                    break;
                }
            }

            getMainActivity().addCommonFragment(ModifyTuyaFragment.newInstance(builder));
        } else {
            // An unsupported device is removed from the account, and the TuyaDevice is released
            // after either outcome of the removal.
            TuyaDevice tuyaDevice = new TuyaDevice(dev.getDevId());
            tuyaDevice.removeDevice(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    tuyaDevice.unRegisterDevListener();
                    tuyaDevice.onDestroy();
                }

                @Override
                public void onSuccess() {
                    tuyaDevice.unRegisterDevListener();
                    tuyaDevice.onDestroy();
                }
            });
            // The overlay is closed and the failure dialog shown here only when the device came
            // from onError's list comparison.
            if (foundNewDevice) {
                closeLoadingFragment();
                showAddFailure();
            }
        }
    }

    @Override
    public void onStep(String s, Object o) {
        // Progress steps are recognised but trigger no action.
        switch (s) {
            case "device_find":
                break;
            case "device_bind_success":
                break;
        }
    }

    private void startIconAnimation() {
        // Returns early if the view has been unbound or if the image does not yet hold an APNG
        // drawable.
        if (addTuyaIcon == null) {
            return;
        }
        // The icon is made fully opaque before the animation starts.
        addTuyaIcon.setAlpha(1f);
        ApngDrawable drawable = ApngDrawable.getFromView(addTuyaIcon);
        if (drawable == null) {
            return;
        }
        if (!drawable.isRunning()) {
            drawable.start();
        }
    }

}
