/*
 * Walks a device through choosing how its wired network gets an address, then waits until the
 * server confirms the device is working. A DHCP or static address setting is sent when Confirm is
 * pressed. A check call then runs every 5 seconds, using the device token (cacheToken) and the
 * login token (token). A 2-minute timeout, armed before polling starts, stops the polling and
 * shows a failure result. A successful check saves the returned user and device data, then opens a
 * result screen or shows an added message. The shared fields pollSubscription, checkWifiCall and
 * timeoutHandler let the success path, the timeout, the re-registration path and onDestroyView
 * each stop the work in progress.
 */
package com.syvazo.module.add.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.ApiProvider;
import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.commondata.IpUtils;
import com.syvazo.commondata.StringFormatter;
import com.syvazo.dinnet.R;
import com.syvazo.http.NetWorkException;
import com.syvazo.model.CheckWifiWorkEntry;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.RegisterAccount;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.Subscriber;
import rx.functions.Func4;

/**
 * Every failure or timeout screen it opens is an APStepWifiConnectResultFragment. The retry
 * callback given to that screen either restarts the timeout and polling, or resends the address
 * setting through toNext.
 */
public class APStepThreeLanFragment extends BaseFragment {
    @BindView(R.id.ap_step_back)
    LocalCustomButton apStepBack;
    @BindView(R.id.ap_step_next)
    LocalCustomButton apStepNext;
    @BindView(R.id.ap_step_three_lan_mode)
    LocalTextView apStepThreeLanMode;
    @BindView(R.id.ap_step_lan_ipv4)
    EditText apStepLanIpv4;
    @BindView(R.id.ap_step_lan_maskwork)
    EditText apStepLanMaskwork;
    @BindView(R.id.ap_step_lan_router)
    EditText apStepLanRouter;
    @BindView(R.id.ap_step_lan_dns)
    EditText apStepLanDns;
    @BindView(R.id.ap_step_three_icon)
    ImageView apStepThreeIcon;
    /**
     * Taken from the "mode" argument and passed unchanged to each result fragment this class
     * creates.
     */
    private int mode;
    // 1: DHCP, 0: static IP
    private int lanMode = 1;
    private Unbinder unbinder;
    /**
     * Holds only the most recent check request. Each poll tick cancels it if it is still pending
     * before issuing a new one, so at most one check is in flight.
     */
    private Call<CheckWifiWorkEntry> checkWifiCall;
    /**
     * The 5-second interval subscription. It is unsubscribed when a check succeeds, when the
     * timeout fires, before re-registering an account, and in onDestroyView.
     */
    private Subscription pollSubscription;
    /**
     * The deserialized "data" argument. Its online_status decides whether polling starts at once
     * and which success screen is shown. Its token becomes cacheToken.
     */
    private DeviceWifiList wifiDeviceList;

    private String token;//log in 的token
    private String cacheToken;//check device 的 token
    /**
     * Replaced on every restartCheckTimeout. The old handler's pending callbacks are removed
     * first, so only the latest 2-minute timeout can fire.
     */
    private Handler timeoutHandler;
    /**
     * Starts true and is changed only in initData's immediate-poll branch. That branch requires
     * online_status to be true, so it sets this to false. Each failure result receives the value.
     */
    private boolean deviceOffline = true;
    /**
     * Stores the three values under the keys "mode", "data" and "isNeedToSelectNetWork". initData
     * reads them back from getArguments() under the same keys.
     */
    public static APStepThreeLanFragment newInstance(int mode, DeviceWifiList wifiDeviceList, boolean isNeedToSelectNetWork) {
        APStepThreeLanFragment fragment = new APStepThreeLanFragment();
        Bundle b = new Bundle();
        b.putInt("mode", mode);
        b.putSerializable("data", wifiDeviceList);
        b.putBoolean("isNeedToSelectNetWork", isNeedToSelectNetWork);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ap_step_lan_layout, container, false);
        getDelegateActivity().setTheme(com.rinfon.bridge.R.style.ActionSheetStyleiOS7);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        apStepBack.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Back));
        apStepNext.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Confirm));
        // The tall icon appears only when the display is more than 1920 pixels high. For example,
        // a height of 2160 shows it and a height of exactly 1920 hides it.
        if (getDelegateActivity().getWindowManager().getDefaultDisplay().getHeight() > 1920) {
            apStepThreeIcon.setVisibility(View.VISIBLE);
        } else {
            apStepThreeIcon.setVisibility(View.GONE);
        }
        mode = getArguments().getInt("mode");
        wifiDeviceList = (DeviceWifiList) getArguments().getSerializable("data");
        // combineLatest emits once each of the four text streams has emitted.
        // RxTextView.textChanges emits the current text on subscribe, so the button state is
        // computed immediately. The combiner ignores its arguments and reads lanMode and the
        // fields directly. In DHCP mode it returns true. In static mode all four fields must be
        // non-empty and IpUtils.isIP must accept the address, mask and gateway; DNS only has to be
        // non-empty.
        Observable.combineLatest(RxTextView.textChanges(apStepLanIpv4), RxTextView.textChanges(apStepLanMaskwork), RxTextView.textChanges(apStepLanRouter), RxTextView.textChanges(apStepLanDns), new Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4) {
                if (lanMode == 0) {
                    return !(TextUtils.isEmpty(apStepLanIpv4.getText().toString()) || TextUtils.isEmpty(apStepLanMaskwork.getText().toString()) || TextUtils.isEmpty(apStepLanRouter.getText().toString()) || TextUtils.isEmpty(apStepLanDns.getText().toString())) && (IpUtils.isIP(apStepLanIpv4.getText().toString()) && IpUtils.isIP(apStepLanMaskwork.getText().toString()) && IpUtils.isIP(apStepLanRouter.getText().toString()));
                } else {
                    return true;
                }
            }
        }).subscribe(new rx.functions.Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Alpha 0.3 dims the button as a visual cue, and RxView.enabled sets the real
                // enabled state to the same value.
                if (aBoolean) {
                    apStepNext.setAlpha(1f);
                } else {
                    apStepNext.setAlpha(0.3f);

                }
                com.jakewharton.rxbinding.view.RxView.enabled(apStepNext).call(aBoolean);
            }
        });
        // Applies the initial DHCP layout, because lanMode starts at 1. Changing lanMode emits
        // nothing on the text streams, so refreshLanMode also sets the button state itself.
        refreshLanMode();
        // Polling starts at once only when a device list was passed, its device reports online,
        // and no network selection was requested. In every other case nothing is sent until
        // Confirm is pressed.
        if (!(wifiDeviceList == null || (!wifiDeviceList.getResult().isOnline_status()) || getArguments().getBoolean("isNeedToSelectNetWork"))) {
            deviceOffline = !wifiDeviceList.getResult().isOnline_status();
            cacheToken = wifiDeviceList.getResult().getToken();
            // Reads the login token stored under "token" if ApiKeyStore reports it exists;
            // otherwise the check is sent with an empty login token.
            if (ApiKeyStore.Exists("token")) {
                token = ApiKeyStore.Str("token");
            } else {
                token = "";
            }
            // The loading screen is shown and the timeout armed before polling begins, so the
            // timeout can always find and stop the subscription it must end.
            showLoadingFragment(1, getResources().getString(com.rinfon.bridge.R.string.ap_add_device_check_hint));
            restartCheckTimeout();
            startPollingDevice();
        }
        // When the DNS field gains focus and the gateway passes IpUtils.isIP, the gateway text is
        // copied into DNS. This overwrites anything already typed there.
        apStepLanDns.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && IpUtils.isIP(apStepLanRouter.getText().toString())) {
                    apStepLanDns.setText(apStepLanRouter.getText().toString());
                }
            }
        });
    }

    /**
     * In DHCP mode the three address fields become INVISIBLE, which keeps their layout space, and
     * DNS becomes GONE; the button is enabled. In static mode all four fields are shown with
     * hints. The button is disabled only if the address, mask or gateway fails IpUtils.isIP;
     * otherwise it keeps its previous state until the next text change recomputes it.
     */
    private void refreshLanMode() {
        if (lanMode == 1) {
            apStepThreeLanMode.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_lan_dhpc));
            apStepLanIpv4.setVisibility(View.INVISIBLE);
            apStepLanMaskwork.setVisibility(View.INVISIBLE);
            apStepLanRouter.setVisibility(View.INVISIBLE);
            apStepLanDns.setVisibility(View.GONE);
            apStepNext.setAlpha(1f);
            com.jakewharton.rxbinding.view.RxView.enabled(apStepNext).call(true);
        } else {
            if (!(IpUtils.isIP(apStepLanIpv4.getText().toString()) && IpUtils.isIP(apStepLanMaskwork.getText().toString()) && IpUtils.isIP(apStepLanRouter.getText().toString()))) {
                apStepNext.setAlpha(0.3f);
                com.jakewharton.rxbinding.view.RxView.enabled(apStepNext).call(false);
            }
            apStepThreeLanMode.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_lan_other));
            apStepLanIpv4.setVisibility(View.VISIBLE);
            apStepLanMaskwork.setVisibility(View.VISIBLE);
            apStepLanRouter.setVisibility(View.VISIBLE);
            apStepLanDns.setVisibility(View.VISIBLE);
            apStepLanIpv4.setHint(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ipv4_hint)));
            apStepLanMaskwork.setHint(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.mask_hint)));
            apStepLanRouter.setHint(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_gateway)));
            apStepLanDns.setHint(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_dns)));
        }
    }

    @OnClick(R.id.ap_step_three_lan_mode)
    public void changeMode() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager()).
                setTitle(false).
                setCancelButtonTitle(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.device_management_add_cancel))).
                setOtherButtonTitles(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_lan_dhpc)),
                        StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_lan_other))).
                setCancelableOnTouchOutside(true).
                setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) {
                            lanMode = 1;
                        } else {
                            lanMode = 0;
                        }
                        refreshLanMode();
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).
                show();
    }

    @OnClick(R.id.ap_step_back)
    public void toBack() {
        removeSelf();
    }

    @OnClick(R.id.ap_step_next)
    public void toNext() {
        showLoadingFragment(1, getResources().getString(com.rinfon.bridge.R.string.ap_add_device_check_hint));
        if (lanMode == 1) {
            ApiProvider.getApi().getSetDHCPIpCall().enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    StringResponseEntry sre = response.body();
                    logInfo("getcheckdevicecall");
                    // Only status 1 counts as accepted. Every other status goes to
                    // showRetryResult, whose retry calls toNext again.
                    if (sre.getStatus() == 1) {
                        cacheToken = wifiDeviceList.getResult().getToken();
                        logInfo("getcheckdevicecall1");
                        logInfo("getcheckdevicecall DBTOKEN");
                        if (ApiKeyStore.Exists("token")) {
                            token = ApiKeyStore.Str("token");
                        } else {
                            token = "";
                        }
                        restartCheckTimeout();
                        startPollingDevice();
                    } else {
                        logInfo("getcheckdevicecall2");
                        showRetryResult();
                    }
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    showRetryResult();
                }
            });
        } else {
            ApiProvider.getApi().getSetStaticIpCall(apStepLanIpv4.getText().toString(), apStepLanMaskwork.getText().toString(), apStepLanRouter.getText().toString(), apStepLanDns.getText().toString()).enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    StringResponseEntry sre = response.body();
                    logInfo("getcheckdevicecall");
                    if (sre.getStatus() == 1) {
                        logInfo("getcheckdevicecall1");
                        cacheToken = wifiDeviceList.getResult().getToken();
                        logInfo("getcheckdevicecall DBTOKEN");
                        if (ApiKeyStore.Exists("token")) {
                            token = ApiKeyStore.Str("token");
                        } else {
                            token = "";
                        }
                        restartCheckTimeout();
                        startPollingDevice();
                    } else {
                        logInfo("getcheckdevicecall2");
                        showRetryResult();
                    }
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    showRetryResult();
                }
            });
        }

    }

    /**
     * new Handler() binds to the calling thread's Looper. Because earlier callbacks are removed
     * first, calling this from a retry pushes the deadline back to a full 120000 ms, which is 2
     * minutes, from now.
     */
    private void restartCheckTimeout() {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops polling so no further check is issued after the deadline.
                if (pollSubscription != null) {
                    if (!pollSubscription.isUnsubscribed()) {
                        pollSubscription.unsubscribe();
                    }
                }
                // The failure screen is added only while this fragment is still registered with
                // the activity. The loading screen is closed either way.
                if (getDelegateActivity().isCommonFragmentExist(APStepThreeLanFragment.class.getName())) {
                    APStepWifiConnectResultFragment f = APStepWifiConnectResultFragment.newInstance(mode, "", "", "", false, false, "", deviceOffline, "");
                    f.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                        @Override
                        public void toRetry() {
                            showLoadingFragment(1, getResources().getString(com.rinfon.bridge.R.string.ap_add_device_check_hint));
                            restartCheckTimeout();
                            startPollingDevice();
                        }
                    });
                    getDelegateActivity().addCommonFragment(f);
                }
                closeLoadingFragment();
            }
        }, 120000L);

    }

    /**
     * interval(0, 5, SECONDS) fires its first tick immediately and then one every 5 seconds. Ticks
     * at 0, 5, …, 115 seconds give about 24 checks before the 120-second timeout fires. The ticks
     * arrive on RxJava's computation scheduler by default. Retrofit's enqueue delivers its
     * callbacks on Android's main thread.
     */
    private void startPollingDevice() {
        logInfo("getcheckdevicecall6");
        pollSubscription = Observable.interval(0, 5L, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                logInfo("getcheckdevicecall7");
                // A request cancelled here reaches onFailure with an IOException, not a
                // NetWorkException, so that onFailure only logs it.
                if (checkWifiCall != null && !checkWifiCall.isCanceled()) {
                    checkWifiCall.cancel();
                }
                // Sends the device token and the login token. reRegisterAccount may replace the
                // login token between ticks; the device token stays the same.
                checkWifiCall = ApiProvider.getApi().getCheckDeviceWifiWorkCall(cacheToken, token);
                checkWifiCall.enqueue(new Callback<CheckWifiWorkEntry>() {
                    @Override
                    public void onResponse(Call<CheckWifiWorkEntry> call, Response<CheckWifiWorkEntry> response) {
                        CheckWifiWorkEntry check = response.body();
                        // Any status other than 1 is ignored, and the next tick simply checks
                        // again.
                        if (check.getStatus() == 1) {
                            logInfo("getcheckdevicecall10");
                            if (pollSubscription != null) {
                                if (!pollSubscription.isUnsubscribed()) {
                                    pollSubscription.unsubscribe();
                                }
                            }
                            // Copies the user from the check response into a new LoginResponse
                            // field by field. This includes the token, uid, binding flag, mail,
                            // phone and photo, and each device's permission, id, name and time.
                            LoginResponse response1 = new LoginResponse();
                            LoginResponse.ResultBean user = new LoginResponse.ResultBean();
                            user.setToken(check.getResult().getUser().getToken());
                            user.setUid(check.getResult().getUser().getUid());
                            List<LoginResponse.ResultBean.DeviceBean> d_ = new ArrayList<>();
                            for (int i = 0; i < check.getResult().getUser().getDevice().size(); i++) {
                                LoginResponse.ResultBean.DeviceBean tmp_ = new LoginResponse.ResultBean.DeviceBean();
                                tmp_.setPermission(check.getResult().getUser().getDevice().get(i).getPermission());
                                tmp_.setDeviceid(check.getResult().getUser().getDevice().get(i).getDeviceid());
                                tmp_.setName(check.getResult().getUser().getDevice().get(i).getName());
                                tmp_.setTime(check.getResult().getUser().getDevice().get(i).getTime());
                                d_.add(tmp_);
                            }
                            user.setDevice(d_);
                            user.setIsbind(check.getResult().getUser().isIsbind());
                            user.setMail(check.getResult().getUser().getMail());
                            user.setPhone(check.getResult().getUser().getPhone());
                            user.setPhoto(check.getResult().getUser().getPhoto());

                            response1.setResult(user);
                            // Saves the rebuilt user, replaces the stored "token" with the one
                            // from the check response, and sets that user and its uid in
                            // CommonDataUtil.
                            ApiKeyStore.SPut("user_key", response1);
                            ApiKeyStore.Put("token", user.getToken());
                            CommonDataUtil.getInstance().setUser(response1);
                            CommonDataUtil.getInstance().setAlias(response1.getResult().getUid());
                            // Stores the index of the first of the user's devices whose id matches
                            // the checked device. If no device matches, "current_device" is left
                            // unchanged.
                            for (int i = 0; i < response1.getResult().getDevice().size(); i++) {
                                if (response1.getResult().getDevice().get(i).getDeviceid().equals(check.getResult().getDevice().getDeviceid())) {
                                    ApiKeyStore.Put("current_device", i);
                                    break;
                                }
                            }

                            closeLoadingFragment();
                            // The branch follows the online_status from the arguments, not
                            // anything in the check response. For a device that was not online,
                            // this fragment is removed, a success result carrying the device id,
                            // password flag and device token is shown, and the background
                            // add-device service is started with the user token and device token.
                            if (!wifiDeviceList.getResult().isOnline_status()) {
                                removeSelf();
                                APStepWifiConnectResultFragment f = APStepWifiConnectResultFragment.newInstance(mode, "", "", "", true, check.getResult().getDevice().isHaspasswordset(), check.getResult().getDevice().getDeviceid(), check.getResult().getDevice().getDevice_token());
                                f.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                                    @Override
                                    public void toRetry() {
                                        showLoadingFragment(1, getResources().getString(com.rinfon.bridge.R.string.ap_add_device_check_hint));
                                        restartCheckTimeout();
                                        startPollingDevice();
                                    }
                                });
                                getDelegateActivity().addCommonFragment(f);
                                getMainActivity().toStartAddDeviceBackgroundService(user.getToken(), check.getResult().getDevice().getDevice_token())
                                ;
                            } else {
                                // For a device that was already online, an added message is shown.
                                // After 4000 ms every common fragment is removed, a loading screen
                                // is shown and all data is reloaded.
                                showMsgFragment("", true, getResources().getString(com.rinfon.bridge.R.string.device_added), "");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getDelegateActivity().removeAllCommonFragment();
                                        showLoadingFragment(0);
                                        CommonDataUtil.getInstance().getAllData();
                                    }
                                }, 4000);
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<CheckWifiWorkEntry> call, Throwable t) {
                        logInfo("getcheckdevicecall11" + t.getLocalizedMessage());
                        if (t instanceof NetWorkException) {
                            NetWorkException ne = (NetWorkException) t;
                            if (ne.getStatus() == -23) {
                                logInfo("getcheckdevicecall8");
                            } else if (ne.getStatus() == -12) {
                                logInfo("getcheckdevicecall9");
                                reRegisterAccount();
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Stops polling and requests an automatically registered account. The platform string is
     * "android," followed by the SDK level, for example "android,30". On status 1 the returned
     * password is saved, the login token is replaced and polling restarts. The timeout is not
     * restarted, so the original 2-minute deadline still covers the resumed polling.
     */
    private void reRegisterAccount() {
        logInfo("getcheckdevicecall12");
        if (pollSubscription != null) {
            if (!pollSubscription.isUnsubscribed()) {
                pollSubscription.unsubscribe();
            }
        }
        ApiProvider.getApi().getAutoRegisterAccount("YOUR_APP_KEY", "android," + Build.VERSION.SDK_INT).enqueue(new Callback<RegisterAccount>() {

            @Override
            public void onResponse(Call<RegisterAccount> call, Response<RegisterAccount> response) {
                RegisterAccount reponse = response.body();
                if (reponse.getStatus() == 1) {
                    logInfo("getcheckdevicecall13");
                    ApiKeyStore.SPut("user_password", reponse.getResult().getPassword());
                    token = reponse.getResult().getToken();
                    // The new subscription replaces pollSubscription. It is sent with the same
                    // device token and the new login token.
                    startPollingDevice();
                } else {
                    // If registration is refused, the failure screen is shown at once. Its retry
                    // re-arms the timeout and polls again with whatever login token is current.
                    logInfo("getcheckdevicecall14");
                    APStepWifiConnectResultFragment f = APStepWifiConnectResultFragment
                            .newInstance(mode, "", "", "", false, false, "", deviceOffline, "");
                    f.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                        @Override
                        public void toRetry() {
                            showLoadingFragment(1, getResources().
                                    getString(com.rinfon.bridge.R.string.ap_add_device_check_hint));
                            restartCheckTimeout();
                            startPollingDevice();
                        }
                    });
                    getDelegateActivity().addCommonFragment(f);
                    closeLoadingFragment();
                }

            }

            @Override
            public void onFailure(Call<RegisterAccount> call, Throwable t) {
                logInfo("getcheckdevicecall15" + t.getLocalizedMessage());
                APStepWifiConnectResultFragment f = APStepWifiConnectResultFragment.
                        newInstance(mode, "", "", "",
                                false, false, "", deviceOffline, "");
                f.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                    @Override
                    public void toRetry() {
                        showLoadingFragment(1, getResources().
                                getString(com.rinfon.bridge.R.string.ap_add_device_check_hint));
                        restartCheckTimeout();
                        startPollingDevice();
                    }
                });
                getDelegateActivity().addCommonFragment(f);
                closeLoadingFragment();
            }
        });
    }

    /** Shows the result screen for a rejected or failed address setting; its retry sends the setting again. */
    private void showRetryResult() {
        APStepWifiConnectResultFragment f = APStepWifiConnectResultFragment.newInstance(mode, "", "", "", false, false, "", deviceOffline, "");
        f.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
            @Override
            public void toRetry() {
                // toNext reads lanMode and the field texts at retry time, so the retry sends
                // whatever setting is on screen at that moment.
                toNext();
            }
        });
        getDelegateActivity().addCommonFragment(f);
        closeLoadingFragment();
    }

    /**
     * Cancels the pending timeout, the poll subscription and any in-flight check call, so none of
     * them can run against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding comes before the cleanup below; none of the cleanup steps touches a view.
        unbinder.unbind();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
        if (checkWifiCall != null) {
            // A check request that was cancelled here reaches its onFailure as a
            // non-NetWorkException failure, so it starts no re-registration.
            checkWifiCall.cancel();
        }
    }
}
