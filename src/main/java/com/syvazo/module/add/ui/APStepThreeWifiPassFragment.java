/*
 * Takes a Wi-Fi network name and a password typed twice, then hands them to the server so a device
 * can join that network. Next stays disabled until both password fields hold the same non-empty
 * text. When the server accepts the first request, a two-minute timeout is armed and polling
 * starts every two seconds. A poll with status 1 stores the returned user, token, matching device
 * index and remembered network, then branches on the device's online flag. A poll failing with
 * status -12 registers an account, takes its token and restarts polling. The timeout handler, poll
 * subscription and pending poll call are fields that each restart replaces and onDestroyView
 * stops.
 */
package com.syvazo.module.add.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.ApiProvider;
import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.commondata.StringFormatter;
import com.syvazo.dinnet.R;
import com.syvazo.http.NetWorkException;
import com.syvazo.model.CheckWifiWorkEntry;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.RegisterAccount;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.jakewharton.rxbinding.view.RxView;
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
import rx.functions.Action1;
import rx.functions.Func2;

public class APStepThreeWifiPassFragment extends BaseFragment {

    /**
     * Views bound by ButterKnife in onCreateView; they can be used only between that bind and the
     * unbind in onDestroyView.
     */
    @BindView(R.id.ap_step_back)
    LocalCustomButton apStepBack;
    @BindView(R.id.ap_step_three_icon)
    ImageView apStepThreeIcon;
    @BindView(R.id.ap_step_wifi_pass_name)
    EditText apStepWifiPassName;
    @BindView(R.id.ap_step_wifi_pass_password)
    EditText apStepWifiPassPassword;
    @BindView(R.id.ap_step_wifi_pass_password_icon)
    ImageView apStepWifiPassPasswordIcon;
    @BindView(R.id.ap_step_wifi_pass_password_confirm)
    EditText apStepWifiPassPasswordConfirm;
    @BindView(R.id.ap_step_wifi_pass_password_confirm_icon)
    ImageView apStepWifiPassPasswordConfirmIcon;
    @BindView(R.id.ap_step_next)
    LocalCustomButton apStepNext;
    @BindView(R.id.ap_step_btn_layout)
    LinearLayout apStepBtnLayout;
    @BindView(R.id.wifi_remember)
    CheckBox wifiRemember;

    /**
     * Kept from the bind in onCreateView so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Read from the arguments and passed unchanged to every result fragment this screen creates.
     */
    private int mode;
    /**
     * Argument data that supplies the device token sent with each poll and the online flag that
     * picks the final branch after a successful poll.
     */
    private DeviceWifiList deviceWifiList;
    /**
     * When true the name field stays editable for a network the user types; when false it is
     * filled from the "name" argument and locked.
     */
    private boolean isOther;
    /**
     * Replaced on every scheduleConnectTimeout call after the old one's pending callbacks are
     * cleared, so that method leaves at most one timeout pending.
     */
    private Handler timeoutHandler;
    /**
     * Every method that starts polling first unsubscribes the previous interval, so only one poll
     * loop runs at a time.
     */
    private Subscription pollSubscription;
    /**
     * Holds only the latest poll request; each tick cancels the previous one if it is still
     * pending, so at most one poll request is in flight.
     */
    private Call<CheckWifiWorkEntry> wifiWorkCall;
    /**
     * Copied from deviceWifiList when the first request succeeds and sent as the first argument of
     * every poll.
     */
    private String deviceWifiToken;
    /**
     * Account token sent with each poll. It is read from the store under "token", falls back to ""
     * when that key is absent, and is replaced by the token from automatic registration.
     */
    private String token;

    /**
     * Packs the arguments under the keys "mode", "name", "data" and "isOther", which initData
     * reads back, so the keys in both places must match.
     */
    public static APStepThreeWifiPassFragment newInstance(int mode, String wifiName, DeviceWifiList deviceWifiList, boolean isOther) {

        Bundle args = new Bundle();
        APStepThreeWifiPassFragment fragment = new APStepThreeWifiPassFragment();
        args.putInt("mode", mode);
        args.putString("name", wifiName);
        args.putSerializable("data", deviceWifiList);
        args.putBoolean("isOther", isOther);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Binds the views before initData runs, because initData reads and writes the bound fields
     * right away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ap_step_wifi_pass_three_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {

        logInfo("token");


        // Every label and hint is loaded from resources and passed through StringFormatter.s
        // before it is shown.
        apStepBack.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Back));
        apStepNext.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Confirm));
        apStepWifiPassPassword.setHint(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_pass_hint)));
        apStepWifiPassPasswordConfirm.setHint(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_pass_hint_confirm)));
        // Checked by default, so a successful connection saves the network and password unless the
        // user unchecks the box.
        wifiRemember.setChecked(true);
        wifiRemember.setText(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.remember_password)));


        // Reads the keys written by newInstance; a fragment built without those arguments has no
        // Bundle to read here.
        mode = getArguments().getInt("mode");

        isOther = getArguments().getBoolean("isOther");
        deviceWifiList = (DeviceWifiList) (getArguments().getSerializable("data"));

        // Both fields start masked, and the show/hide handlers test for exactly this type
        // combination to decide which way to toggle.
        apStepWifiPassPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        apStepWifiPassPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        if (isOther) {
            apStepWifiPassName.setClickable(true);
            apStepWifiPassName.setPressed(true);
            apStepWifiPassName.setFocusable(true);
        } else {
            apStepWifiPassName.setPressed(false);
            apStepWifiPassName.setFocusable(false);
            apStepWifiPassName.setClickable(false);
            apStepWifiPassName.setText(getArguments().getString("name"));

        }
        // When the shown name equals the stored "remember_wifi", both fields get the stored
        // password, so they match and Next is enabled at once.
        if (apStepWifiPassName.getText().toString().equals(ApiKeyStore.SGet("remember_wifi"))) {
            apStepWifiPassPassword.setText(ApiKeyStore.SGet("remember_wifi_password"));
            apStepWifiPassPasswordConfirm.setText(ApiKeyStore.SGet("remember_wifi_password"));

        }
        // combineLatest recomputes the flag whenever either field changes. RxTextView.textChanges
        // also emits the current text on subscribe, so the button state is set immediately.
        Observable.combineLatest(RxTextView.textChanges(apStepWifiPassPassword), RxTextView.textChanges(apStepWifiPassPasswordConfirm), new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence o, CharSequence o2) {
                // Example: "abc" and "abc" give true (alpha 1, enabled); "abc" and "ab" give
                // false, and so do two empty fields (alpha 0.3, disabled).
                return !TextUtils.isEmpty(o.toString()) && !TextUtils.isEmpty(o2.toString()) && o.toString().equals(o2.toString());
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean){
                    apStepNext.setAlpha(1f);
                }else {
                    apStepNext.setAlpha(0.3f);
                }

                // RxView.enabled returns an action that calls setEnabled on the button with the
                // computed flag.
                RxView.enabled(apStepNext).call(aBoolean);
            }
        });
    }

    /**
     * The first field's current type decides the direction, and both fields are switched together.
     * Only this handler's own icon changes.
     */
    @OnClick(R.id.ap_step_wifi_pass_password_icon)
    public void toShowNextPassword() {
        if (apStepWifiPassPassword.getInputType() == (InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            apStepWifiPassPasswordIcon.setImageResource(com.rinfon.bridge.R.drawable.btn_userpage_show);
            apStepWifiPassPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            apStepWifiPassPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
            // Moves the cursor back to the end of the text after the input type change, so typing
            // continues after the existing characters.
            apStepWifiPassPassword.setSelection(apStepWifiPassPassword
                    .getText().length());
            apStepWifiPassPasswordConfirm.setSelection(apStepWifiPassPasswordConfirm
                    .getText().length());
        } else {
            apStepWifiPassPasswordIcon.setImageResource(R.drawable.btn_userpage_notshow);
            apStepWifiPassPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            apStepWifiPassPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            apStepWifiPassPassword.setSelection(apStepWifiPassPassword
                    .getText().length());
            apStepWifiPassPasswordConfirm.setSelection(apStepWifiPassPasswordConfirm
                    .getText().length());

        }
    }

    /**
     * Toggles only the confirmation field and its icon, using the same type comparison as the
     * handler above.
     */
    @OnClick(R.id.ap_step_wifi_pass_password_confirm_icon)
    public void toShowConfirmPassword() {
        if (apStepWifiPassPasswordConfirm.getInputType() == (InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            apStepWifiPassPasswordConfirmIcon.setImageResource(com.rinfon.bridge.R.drawable.btn_userpage_show);
            apStepWifiPassPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
            apStepWifiPassPasswordConfirm.setSelection(apStepWifiPassPasswordConfirm
                    .getText().length());
        } else {
            apStepWifiPassPasswordConfirmIcon.setImageResource(R.drawable.btn_userpage_notshow);
            apStepWifiPassPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            apStepWifiPassPasswordConfirm.setSelection(apStepWifiPassPasswordConfirm
                    .getText().length());

        }

    }

    /**
     * Same rule as the text-watcher flag. toNext checks it because retry callbacks call toNext
     * directly, without a button press.
     */
    private boolean areNonEmptyAndEqual(String a, String b) {
        return !TextUtils.isEmpty(a) &&
                !TextUtils.isEmpty(b) &&
                a.equals(b);
    }

    /**
     * Closes this screen through removeSelf and sends nothing to the server.
     */
    @OnClick(R.id.ap_step_back)
    public void toBack() {
        removeSelf();
    }

    /**
     * Sends the network name and password, then starts the timeout and polling on success. Its
     * failure results offer a retry that runs this whole method again.
     */
    @OnClick(R.id.ap_step_next)
    public void toNext() {


        logInfo("getcheckdevicecall31");

        // Returns without showing anything when the passwords are empty or differ; the loading
        // view is not opened in that case.
        if (!areNonEmptyAndEqual(apStepWifiPassPassword.getText().toString(), apStepWifiPassPasswordConfirm.getText().toString())) {
            return;
        }

        logInfo("getcheckdevicecall30");

        // The loading view stays open through polling on success; the failure branches close it
        // after adding their result fragment.
        showLoadingFragment(1, getResources().getString(com.rinfon.bridge.R.string.ap_add_device_check_hint));


        // These three strings are built once, before the request, so a failure result shows the
        // name and password as they were when submitted.
        final String hint = StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_hint_1));
        final String wifiInfo = StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_wifi)) + ":" + apStepWifiPassName.getText().toString();
        final String wifiPass = StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_password)) + ":" + apStepWifiPassPassword.getText().toString();

        // The literal first argument is passed unchanged; the second and third are the name and
        // the first password field.
        ApiProvider.getApi().getCheckDeviceCall("0VlRPOrEeVm", apStepWifiPassName.getText().toString(), apStepWifiPassPassword.getText().toString()).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                StringResponseEntry entry = response.body();
                logInfo("getcheckdevicecall");
                // Only status 1 counts as accepted; any other status shows the failure result.
                if (entry.getStatus() == 1) {
                    // Polling needs both tokens set before it starts, so they are assigned here,
                    // ahead of the timeout and the first poll.
                    deviceWifiToken = deviceWifiList.getResult().getToken();
                    if (ApiKeyStore.Exists("token")) {
                        token = ApiKeyStore.Str("token");
                    } else {
                        token = "";
                    }
                    logInfo("getcheckdevicecall1");
                    // The timeout is armed before polling, so the two-minute limit covers the
                    // whole poll, including the immediate first tick.
                    scheduleConnectTimeout();
                    pollWifiWorkStatus();
                } else {
                    logInfo("getcheckdevicecall2");


                    // Failure result whose retry resends the name and password through toNext. The
                    // result is added before the loading view closes.
                    APStepWifiConnectResultFragment connectResultFragment = APStepWifiConnectResultFragment.newInstance(mode, hint, wifiInfo, wifiPass, false, false, "", "");
                    connectResultFragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                        @Override
                        public void toRetry() {
                            toNext();
                        }
                    });
                    getDelegateActivity().addCommonFragment(connectResultFragment);
                    closeLoadingFragment();


                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {

                logInfo("getcheckdevicecall4" + t.getLocalizedMessage());


                // Transport failure gives the same failure result; its retry reopens the loading
                // view and runs toNext again.
                APStepWifiConnectResultFragment connectResultFragment = APStepWifiConnectResultFragment.newInstance(mode, hint, wifiInfo, wifiPass, false, false, "", "");
                connectResultFragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                    @Override
                    public void toRetry() {
                        showLoadingFragment(1, getResources().getString(com.rinfon.bridge.R.string.ap_add_device_check_hint));
                        toNext();
                    }
                });
                getDelegateActivity().addCommonFragment(connectResultFragment);
                closeLoadingFragment();

            }
        });
    }

    /**
     * Clears any pending callback on the previous handler before creating a new one, then posts a
     * check that runs after 120000 ms, which is two minutes.
     */
    private void scheduleConnectTimeout() {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops polling first, so no more poll requests start once the time limit has
                // passed.
                if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
                    pollSubscription.unsubscribe();
                }
                //轮询超过2分钟，提示连接超时
                if (getDelegateActivity().isCommonFragmentExist(APStepThreeWifiPassFragment.class.getName())) {
                    // The failure result is added only if this fragment is still registered as a
                    // common fragment with the delegate activity.
                    String hint = StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_hint_1));
                    String wifiInfo = StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_wifi)) + ":" + apStepWifiPassName.getText().toString();
                    String wifiPass = StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_password)) + ":" + apStepWifiPassPassword.getText().toString();
                    APStepWifiConnectResultFragment connectResultFragment = APStepWifiConnectResultFragment.newInstance(mode, hint, wifiInfo, wifiPass, false, false, "", "");
                    // Retry restarts the timeout and polling without resending the credentials,
                    // since the first request already succeeded.
                    connectResultFragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                        @Override
                        public void toRetry() {
                            showLoadingFragment(1, getResources().getString(com.rinfon.bridge.R.string.ap_add_device_check_hint));
                            scheduleConnectTimeout();
                            pollWifiWorkStatus();
                        }
                    });
                    getDelegateActivity().addCommonFragment(connectResultFragment);
                }
                // Closes the loading view whether or not a result fragment was added.
                closeLoadingFragment();
            }
        }, 120000L);
    }

    /**
     * Unsubscribes any earlier loop, then starts an interval that fires at 0 s and every 2 s
     * after. Within the two-minute timeout that is about sixty poll requests, unless success, a
     * -12 failure or onDestroyView stops it first.
     */
    private void pollWifiWorkStatus() {
        logInfo("getcheckdevicecall6");
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
        pollSubscription = Observable.interval(0, 2, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // Each tick makes one poll request with the current deviceWifiToken and token.
                logInfo("getcheckdevicecall7");

                if (wifiWorkCall != null && !wifiWorkCall.isCanceled()) {
                    wifiWorkCall.cancel();
                }

                // Reads the token field on every tick, so a token set by autoRegisterAccount is
                // used by every later poll.
                wifiWorkCall = ApiProvider.getApi().getCheckDeviceWifiWorkCall(deviceWifiToken, token);

                wifiWorkCall.enqueue(new Callback<CheckWifiWorkEntry>() {
                    @Override
                    public void onResponse(Call<CheckWifiWorkEntry> call, Response<CheckWifiWorkEntry> response) {

                        final CheckWifiWorkEntry checkWifiWorkEntry = response.body();
                        // Only status 1 is handled; any other status leaves polling running, so
                        // the next tick asks again.
                        if (checkWifiWorkEntry.getStatus() == 1) {
                            logInfo("getcheckdevicecall10");

                            // Polling stops before the success handling, so later ticks cannot run
                            // it a second time.
                            if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
                                pollSubscription.unsubscribe();
                            }


                            // Rebuilds the returned user as a LoginResponse with token, uid,
                            // devices, bind flag, mail, phone and photo, which is then stored and
                            // set on CommonDataUtil.
                            LoginResponse loginResponse = new LoginResponse();
                            LoginResponse.ResultBean resultBean = new LoginResponse.ResultBean();
                            resultBean.setToken(checkWifiWorkEntry.getResult().getUser().getToken());
                            resultBean.setUid(checkWifiWorkEntry.getResult().getUser().getUid());

                            List<LoginResponse.ResultBean.DeviceBean> deviceBeanList = new ArrayList<>();

                            // Each returned device becomes a DeviceBean carrying its permission,
                            // id, name and time, in the same order as the response list.
                            for (int i = 0; i < checkWifiWorkEntry.getResult().getUser().getDevice().size(); i++) {
                                LoginResponse.ResultBean.DeviceBean deviceBean = new LoginResponse.ResultBean.DeviceBean();
                                deviceBean.setPermission(checkWifiWorkEntry.getResult().getUser().getDevice().get(i).getPermission());
                                deviceBean.setDeviceid(checkWifiWorkEntry.getResult().getUser().getDevice().get(i).getDeviceid());
                                deviceBean.setName(checkWifiWorkEntry.getResult().getUser().getDevice().get(i).getName());
                                deviceBean.setTime(checkWifiWorkEntry.getResult().getUser().getDevice().get(i).getTime());

                                deviceBeanList.add(deviceBean);
                            }

                            resultBean.setDevice(deviceBeanList);
                            resultBean.setIsbind(checkWifiWorkEntry.getResult().getUser().isIsbind());
                            resultBean.setMail(checkWifiWorkEntry.getResult().getUser().getMail());
                            resultBean.setPhone(checkWifiWorkEntry.getResult().getUser().getPhone());
                            resultBean.setPhoto(checkWifiWorkEntry.getResult().getUser().getPhoto());


                            loginResponse.setResult(resultBean);

                            // Stores the user under "user_key" and the new token under "token",
                            // then sets the user and uses the uid as the alias.
                            ApiKeyStore.SPut("user_key", loginResponse);
                            ApiKeyStore.Put("token", resultBean.getToken());
                            CommonDataUtil.getInstance().setUser(loginResponse);
                            CommonDataUtil.getInstance().setAlias(loginResponse.getResult().getUid());

                            // Stores the index of the first device whose id equals the response's
                            // device id. Example: ids A, B, C with response device B store 1. If
                            // none match, "current_device" is not written here.
                            for (int i = 0; i < loginResponse.getResult().getDevice().size(); i++) {
                                if (loginResponse.getResult().getDevice().get(i).getDeviceid().equals(checkWifiWorkEntry.getResult().getDevice().getDeviceid())) {
                                    ApiKeyStore.Put("current_device", i);
                                    break;
                                }
                            }

                            // Saves the name and password when the box is checked and deletes both
                            // keys when it is not. initData reads these keys to prefill the
                            // fields.
                            if (wifiRemember.isChecked()) {
                                ApiKeyStore.SPut("remember_wifi", apStepWifiPassName.getText().toString());
                                ApiKeyStore.SPut("remember_wifi_password", apStepWifiPassPassword.getText().toString());

                            } else {
                                ApiKeyStore.Delete("remember_wifi");
                                ApiKeyStore.Delete("remember_wifi_password");
                            }
                            logInfo("index:" + ApiKeyStore.Num("current_device"));

                            logInfo("deviceWifiList isonline:" + deviceWifiList.getResult().isOnline_status());

                            // The loading view closes here, before either branch runs.
                            closeLoadingFragment();

                            // When the passed-in device data is not online, this screen is removed
                            // and a success result is shown. That result carries the password-set
                            // flag, device id and device token, and a background add-device
                            // service starts with the new user token and that device token.
                            if (!deviceWifiList.getResult().isOnline_status()) {
                                removeSelf();

                                APStepWifiConnectResultFragment connectResultFragment = APStepWifiConnectResultFragment.newInstance(mode, "", "", "", true, checkWifiWorkEntry.getResult().getDevice().isHaspasswordset(), checkWifiWorkEntry.getResult().getDevice().getDeviceid(), checkWifiWorkEntry.getResult().getDevice().getDevice_token());
                                // Retry on this result restarts the timeout and polling, as the
                                // other retries after the first request do.
                                connectResultFragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                                    @Override
                                    public void toRetry() {
                                        showLoadingFragment(1, getResources().getString(com.rinfon.bridge.R.string.ap_add_device_check_hint));
                                        scheduleConnectTimeout();
                                        pollWifiWorkStatus();
                                    }
                                });
                                getDelegateActivity().addCommonFragment(connectResultFragment);

                                getMainActivity().toStartAddDeviceBackgroundService(resultBean.getToken(), checkWifiWorkEntry.getResult().getDevice().getDevice_token());

                            } else {

                                // When the device data is already online, all common fragments are
                                // removed, a loading view is shown and CommonDataUtil reloads all
                                // data.
                                getDelegateActivity().removeAllCommonFragment();
                                showLoadingFragment(0);
                                CommonDataUtil.getInstance().getAllData();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<CheckWifiWorkEntry> call, Throwable t) {

                        logInfo("getcheckdevicecall11" + t.getLocalizedMessage());

                        // Only NetWorkException is inspected. Status -23 is logged and -12 starts
                        // automatic registration; any other failure is only logged and the next
                        // tick polls again.
                        if (t instanceof NetWorkException) {
                            NetWorkException ex = (NetWorkException) t;
                            if (ex.getStatus() == -23) {
                                logInfo("getcheckdevicecall8");
                            } else if (ex.getStatus() == -12) {
                                logInfo("getcheckdevicecall9");
                                //no such user
                                autoRegisterAccount();
                            }
                        }

                    }
                });

            }
        });
    }

    /**
     * Stops polling before the registration request, but leaves the timeout running, so
     * registration and resumed polling share the remaining time.
     */
    private void autoRegisterAccount() {
        logInfo("getcheckdevicecall12");
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }

        // The second argument joins "android," with the SDK level, for example "android,30" on API
        // 30.
        ApiProvider.getApi().getAutoRegisterAccount("YOUR_APP_ID", "android," + Build.VERSION.SDK_INT).enqueue(new Callback<RegisterAccount>() {
            @Override
            public void onResponse(Call<RegisterAccount> call, Response<RegisterAccount> response) {
                RegisterAccount registerAccount = response.body();
                // On status 1 the returned password is stored under "user_password" and the
                // returned token replaces the field. Polling then restarts with a tick at 0 s.
                if (registerAccount.getStatus() == 1) {
                    logInfo("getcheckdevicecall13");

                    ApiKeyStore.SPut("user_password", registerAccount.getResult().getPassword());
                    token = registerAccount.getResult().getToken();
                    pollWifiWorkStatus();

                } else {
                    logInfo("getcheckdevicecall14");
                    // Unlike the other failure results, name and password are shown here as raw
                    // values without their resource labels.
                    String hint = StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_hint_1));
                    String wifiInfo = apStepWifiPassName.getText().toString();
                    String wifiPass = apStepWifiPassPassword.getText().toString();
                    APStepWifiConnectResultFragment connectResultFragment = APStepWifiConnectResultFragment.newInstance(mode, hint, wifiInfo, wifiPass, false, false, "", "");
                    // Retry restarts the timeout and polling rather than registration;
                    // registration runs again only if a later poll fails with -12.
                    connectResultFragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                        @Override
                        public void toRetry() {
                            showLoadingFragment(1, getResources().getString(com.rinfon.bridge.R.string.ap_add_device_check_hint));
                            scheduleConnectTimeout();
                            pollWifiWorkStatus();
                        }
                    });
                    getDelegateActivity().addCommonFragment(connectResultFragment);
                    closeLoadingFragment();

                }
            }

            @Override
            public void onFailure(Call<RegisterAccount> call, Throwable t) {

                logInfo("getcheckdevicecall15" + t.getLocalizedMessage());
                // Transport failure of registration shows the same failure result, and its retry
                // also restarts the timeout and polling.
                String hint = StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_hint_1));
                String wifiInfo = apStepWifiPassName.getText().toString();
                String wifiPass = apStepWifiPassPassword.getText().toString();
                APStepWifiConnectResultFragment connectResultFragment = APStepWifiConnectResultFragment.newInstance(mode, hint, wifiInfo, wifiPass, false, false, "", "");
                connectResultFragment.setCallBack(new APStepWifiConnectResultFragment.RetryCallback() {
                    @Override
                    public void toRetry() {
                        showLoadingFragment(1, getResources().getString(com.rinfon.bridge.R.string.ap_add_device_check_hint));
                        scheduleConnectTimeout();
                        pollWifiWorkStatus();
                    }
                });
                getDelegateActivity().addCommonFragment(connectResultFragment);
                closeLoadingFragment();

            }
        });
    }


    /**
     * Pending timeout callbacks, the status poll and its pending call are stopped with the view,
     * so none of them can reach the view after it is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, before the timeout, poll loop
        // and poll call are stopped.
        unbinder.unbind();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
        if (wifiWorkCall != null) {
            wifiWorkCall.cancel();
        }
    }
}
