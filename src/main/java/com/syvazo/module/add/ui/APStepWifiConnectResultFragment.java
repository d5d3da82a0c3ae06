/*
 * Shows the result of a device Wi-Fi connection attempt, choosing a success or failure screen from
 * arguments that newInstance packs into a Bundle. Both factories write the same keys, and initData
 * reads them back only after onCreateView has bound the views, because it writes straight into
 * them. On success the Next button replaces every common fragment with the device password step.
 * On failure, Retry hands control to an optional RetryCallback and removes this fragment, while
 * the reset button unwinds the stack to WelcomeFragment. An APNG animation chosen by outcome plays
 * in the icon, and onFinishAnim starts it again if it has stopped.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dinnet.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.ApngImageLoader;

public class APStepWifiConnectResultFragment extends BaseFragment {
    @BindView(R.id.ap_step_wifi_connect_result)
    LocalTextView apStepWifiConnectResult;
    @BindView(R.id.ap_step_wifi_connect_result_hint_1)
    LocalTextView apStepWifiConnectResultHint1;
    @BindView(R.id.ap_step_wifi_connect_result_code)
    LocalTextView apStepWifiConnectResultCode;
    @BindView(R.id.ap_step_wifi_connect_result_name)
    LocalTextView apStepWifiConnectResultName;
    @BindView(R.id.ap_step_retry)
    LocalCustomButton apStepRetry;
    @BindView(R.id.ap_step_reset)
    LocalCustomButton apStepReset;
    @BindView(R.id.ap_step_next)
    LocalCustomButton apStepNext;
    @BindView(R.id.ap_step_three_icon)
    ImageView apStepThreeIcon;
    /**
     * Optional listener for the Retry button; it stays null unless setCallBack is called, and
     * toRetry checks for that.
     */
    private APStepWifiConnectResultFragment.RetryCallback callBack;
    private Unbinder unbinder;
    private String name ;
    private String password ;
    private String hint ;
    private boolean isSuccess  ;
    /**
     * The true default never shows, since initData overwrites it from the arguments and both
     * factories always write this key.
     */
    private boolean showNetworkButton=true  ;
    private String deviceId  ;
    private String deviceToken  ;

    /**
     * Not used on this screen; it is passed unchanged to APStepDeivcePasswordFragment when the
     * user moves on.
     */
    private int mode ;

    public APStepWifiConnectResultFragment() {

    }

    /**
     * Variant that lets the caller choose the reset button label: false gives the Back label, true
     * keeps the reset label.
     */
    public static APStepWifiConnectResultFragment newInstance(int mode, String hint, String name, String password, boolean isSuccess, boolean isHaspasswordset, String deviceId, boolean isShowNetworkButton, String deviceToken) {

        Bundle args = new Bundle();
        APStepWifiConnectResultFragment fragment = new APStepWifiConnectResultFragment();
        args.putInt("mode", mode);
        args.putString("name", name);
        args.putString("password", password);
        args.putString("hint", hint);
        args.putBoolean("isSuccess", isSuccess);
        args.putBoolean("isShowNetworkBtn", isShowNetworkButton);
        args.putBoolean("isHaspasswordset", isHaspasswordset);
        args.putString("deviceId", deviceId);
        args.putString("deviceToken", deviceToken);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, except that isShowNetworkBtn is fixed to true, so a failure
     * screen always shows the reset label.
     */
    public static APStepWifiConnectResultFragment newInstance(int mode, String hint, String name, String password,
                                                              boolean isSuccess, boolean isHaspasswordset, String deviceId, String deviceToken) {

        Bundle args = new Bundle();
        APStepWifiConnectResultFragment fragment = new APStepWifiConnectResultFragment();
        args.putInt("mode", mode);
        args.putString("name", name);
        args.putString("password", password);
        args.putString("hint", hint);
        args.putBoolean("isSuccess", isSuccess);
        args.putBoolean("isShowNetworkBtn", true);
        args.putBoolean("isHaspasswordset", isHaspasswordset);
        args.putString("deviceId", deviceId);
        args.putString("deviceToken", deviceToken);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ap_step_wifi_connect_result_layout, container, false);
        // Binding must come before initData, which sets text and visibility on these fields; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }


    @Override
    public void initData() {
        // Requires creation through a newInstance factory, because with no arguments set
        // getArguments() returns null and these reads throw.
        mode = getArguments().getInt("mode");
        name = getArguments().getString("name");
        password = getArguments().getString("password");
        hint = getArguments().getString("hint");
        isSuccess = getArguments().getBoolean("isSuccess");
        showNetworkButton = getArguments().getBoolean("isShowNetworkBtn");
        deviceId = getArguments().getString("deviceId");
        deviceToken = getArguments().getString("deviceToken");

        // The success asset is the default, and the failure branch overrides it.
        String path = "assets://apng/animation_device_connected_succeed.png";
        if (isSuccess) {
            apStepRetry.setVisibility(View.GONE);
            apStepReset.setVisibility(View.GONE);
            apStepNext.setVisibility(View.VISIBLE);
            apStepNext.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Next));
            apStepWifiConnectResult.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_success));
            // INVISIBLE rather than GONE keeps the space of the failure-only texts, so the layout
            // does not shift between outcomes.
            apStepWifiConnectResultHint1.setVisibility(View.INVISIBLE);
            apStepWifiConnectResultName.setVisibility(View.INVISIBLE);
            apStepWifiConnectResultCode.setVisibility(View.INVISIBLE);

        } else {
            path = "assets://apng/animation_device_connected_failed.png";
            apStepRetry.setVisibility(View.VISIBLE);
            apStepReset.setVisibility(View.VISIBLE);
            apStepNext.setVisibility(View.GONE);
            apStepRetry.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_retry));
            apStepReset.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_reset));
            apStepWifiConnectResult.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_fail));
            apStepWifiConnectResultName.setVisibility(View.VISIBLE);
            apStepWifiConnectResultCode.setVisibility(View.VISIBLE);
            apStepWifiConnectResultHint1.setVisibility(View.VISIBLE);

            // On failure the hint, network name and password are echoed back so the user can check
            // what was tried.
            apStepWifiConnectResultHint1.setText(hint);
            apStepWifiConnectResultName.setText(name);
            apStepWifiConnectResultCode.setText(password);

            // With showNetworkButton false the label becomes Back, but the click still runs
            // toResetNetWork and returns to WelcomeFragment.
            if(showNetworkButton){
                apStepReset.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_wifi_connect_result_reset));
            }else{
                apStepReset.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Back));
            }
        }

        // The drawable this loader attaches to apStepThreeIcon is the one onFinishAnim later
        // fetches with ApngDrawable.getFromView.
        ApngImageLoader.getInstance().displayApng(path, apStepThreeIcon, new ApngImageLoader.ApngConfig(Integer.MAX_VALUE - 1, false));

    }

    @OnClick(R.id.ap_step_retry)
    public void toRetry() {
        // The callback is optional, and the fragment removes itself whether or not one is set.
        if(callBack !=null){
            callBack.toRetry();
        }
        removeSelf();

    }

    @OnClick(R.id.ap_step_next)
    public void toSetPassword() {
        // Clearing every common fragment first means the password step starts on an empty stack
        // rather than on top of the setup steps.
        getDelegateActivity().removeAllCommonFragment();
        getDelegateActivity().addCommonFragment(APStepDeivcePasswordFragment.newInstance(mode, null, deviceId ,deviceToken, false));
    }

    @OnClick(R.id.ap_step_reset)
    public void toResetNetWork() {
        // Pops back to WelcomeFragment, looked up by class name, whichever label the button shows.
        getDelegateActivity().removeToFragment(WelcomeFragment.class.getName());
    }


    @Override
    public void onFinishAnim() {
        // The field is null before binding and after onDestroyView, so a late call returns without
        // effect.
        if (apStepThreeIcon == null) {
            return;
        }

        ApngDrawable apngDrawable = ApngDrawable.getFromView(apStepThreeIcon);

        if (apngDrawable == null) {
            return;
        }

        // Calls start only when the drawable is idle, so a running animation is not restarted from
        // its first frame.
        if (!apngDrawable.isRunning()) {
            apngDrawable.start();
        }
    }


    @Override
    public boolean onBackPressed() {
        return true;

    }

    public RetryCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(RetryCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Implemented by the host to repeat the connection step; it is called just before this
     * fragment removes itself.
     */
    public interface RetryCallback {
        public void toRetry();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references and detaches the click listeners that hold this fragment.
        unbinder.unbind();
    }

}
