/*
 * Runs the device password step, which takes one of two paths chosen by the wifi list's online
 * status. When the device reports online, the entered password is checked with
 * verifyMainDevicePasswordOnDevice, and success leads to APStepThreeLanFragment. Otherwise the
 * user types a new password twice; matching entries are sent with getChangeDevicePasswordCall
 * under a fresh message id, and the outcome arrives later as an AddDeviceResultEvent on EventBus.
 * A matching successful event shows a device-added message and, four seconds later, replaces all
 * common fragments with APStepDeviceNameFragment.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.commondata.MessageIds;
import com.syvazo.commondata.StringFormatter;
import com.syvazo.common.ApiProvider;
import com.syvazo.dinnet.R;
import com.syvazo.model.AddDeviceResultEvent;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.jungly.gridpasswordview.GridPasswordView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APStepDeivcePasswordFragment extends BaseFragment {
    @BindView(R.id.ap_step_device_password_title)
    LocalTextView apStepDevicePasswordTitle;
    @BindView(R.id.ap_step_device_password)
    GridPasswordView apStepDevicePassword;
    @BindView(R.id.ap_step_next)
    LocalCustomButton apStepNext;

    private int mode;
    private DeviceWifiList wifiList;
    /**
     * firstPassword holds the first entry until the confirmation is typed; messageId ties the
     * change request to its result event.
     */
    private String firstPassword, confirmPassword, deviceId, deviceToken,messageId;
    private Unbinder unbinder;

    public static APStepDeivcePasswordFragment newInstance(int mode, DeviceWifiList wifiList, String deviceId, String deviceToken, boolean isNeedToSelectNetWork) {
        APStepDeivcePasswordFragment fragment = new APStepDeivcePasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        if (wifiList != null) {
            bundle.putSerializable("data", wifiList);
        }
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceToken", deviceToken);
        // Read again only when online verification succeeds, so it can be passed on to the LAN
        // step.
        bundle.putBoolean("isNeedToSelectNetWork", isNeedToSelectNetWork);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.ap_step_device_password_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        initData();
        // Registered here and unregistered in onDestroyView, so each view lifetime has exactly one
        // registration.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void initData() {
        this.mode = getArguments().getInt("mode");
        wifiList = (DeviceWifiList) getArguments().getSerializable("data");
        deviceId = getArguments().getString("deviceId");
        deviceToken = getArguments().getString("deviceToken");
        apStepDevicePasswordTitle.setLocalText(getResources().getString(com.rinfon.bridge.R.string.password_dialog_title));
        apStepNext.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Next));

        apStepDevicePassword.requestFocus();
        toOpenInput();

    }


    @OnClick({R.id.ap_step_next})
    public void toSetPassword() {
        // Entries shorter than four characters are ignored without feedback: "123" returns here,
        // while "1234" goes on.
        if (TextUtils.isEmpty(apStepDevicePassword.getPassWord()) || apStepDevicePassword.getPassWord().length() < 4) {
            return;
        }

        // Online devices skip the set-and-confirm entry and only check the existing password.
        if (wifiList != null && wifiList.getResult().isOnline_status()) {
            // This overlay is closed in both callbacks below.
            showTimeOutLoadinFramgmentWithErrorAlert();
            ApiProvider.getApi().verifyMainDevicePasswordOnDevice(apStepDevicePassword.getPassWord()).enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    if (response.body().getStatus() == 1) {
                        removeSelf();
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        // The stored flag from newInstance is forwarded to the LAN step only on a
                        // status of 1.
                        getDelegateActivity().addCommonFragment(APStepThreeLanFragment.newInstance(mode, wifiList,getArguments().getBoolean("isNeedToSelectNetWork")));

                    } else {
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        showErrorToast();
                    }
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    showErrorToast();
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                }
            });
            // Returns so that the online path never reaches the two-entry logic below.
            return;
        }

        // The first tap stores the entry, clears the grid and switches the title to the confirm
        // prompt; the second tap compares the two. Example: "1234" then "1243" shows the mismatch
        // toast and restarts from the first entry.
        if (TextUtils.isEmpty(firstPassword)) {
            firstPassword = apStepDevicePassword.getPassWord();
            apStepDevicePassword.clearPassword();
            apStepDevicePasswordTitle.setLocalText(getResources().getString(com.rinfon.bridge.R.string.password_dialog_title_confirm));
        } else {
            confirmPassword = apStepDevicePassword.getPassWord();
            if (!confirmPassword.equals(firstPassword)) {
                showToast(StringFormatter.format(getResources().getString(com.rinfon.bridge.R.string.password_not_match)));
                firstPassword = "";
                confirmPassword = "";
                apStepDevicePassword.clearPassword();
                apStepDevicePasswordTitle.setLocalText(getResources().getString(com.rinfon.bridge.R.string.password_dialog_title));
                return;
            }
            // Reached only when both entries are equal.
            changePassword(confirmPassword);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The result depends only on whether the device is online, the same test used in
        // toSetPassword.
        if (wifiList != null && wifiList.getResult().isOnline_status()) {
            return false;
        }
        return true;

    }

    private void changePassword(String password) {

        showLoadingFragment(1);
        // A new id for each request lets the event handler ignore results that belong to other
        // requests.
        messageId = MessageIds.getMessageId();
        // The loading overlay is closed here only on network failure; otherwise it stays up until
        // a matching event arrives.
        ApiProvider.getApi().getChangeDevicePasswordCall(CommonDataUtil.getInstance().getUser().getResult().getUid(), messageId, deviceToken, password).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                closeLoadingFragment();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddDeviceResultEvent ev) {
        logInfo("set password:" + "SET_PASSWORD".equals(ev.getCmdType()) + " messageid:" + messageId + " ev.getmessageid:" + ev.getMessageId());
        // Both the command type and the message id from the latest changePassword call must match;
        // any other event is only logged.
        if ("SET_PASSWORD".equals(ev.getCmdType()) && ev.getMessageId().equals(messageId)) {
            closeLoadingFragment();
            if (ev.getStatus() != 1) {
                showErrorToast();
            } else {
                showMsgFragment("", true, getResources().getString(com.rinfon.bridge.R.string.device_added), "");
                // The success message stays up for 4000 ms before every common fragment is removed
                // and the naming step opens with the same mode and device id.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDelegateActivity().removeAllCommonFragment();
                        getDelegateActivity().addCommonFragment(APStepDeviceNameFragment.newInstance(mode, deviceId));
                    }
                }, 4000);

            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop reaching this fragment once
        // its views are unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
