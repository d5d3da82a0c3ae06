/*
 * Second step of adding a device over its access point: it shows an animated hint and, on Next,
 * decides from the current Wi-Fi SSID how to go on. SSIDs starting with iotc_ lead to a request
 * for the device's Wi-Fi list. A null SSID, or one equal to unknownSsid, leads to the same request
 * with a different failure path, and any other SSID opens the system Wi-Fi settings. A successful
 * reply opens either the device password step or step three, and the mode from newInstance is
 * forwarded to both. A WifiChangeEvent received while shown can also jump straight to
 * WelcomeFragment once the phone joins an iotc_ network.
 */
package com.syvazo.module.add.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.ApiProvider;
import com.syvazo.commondata.LocationUtils;
import com.syvazo.dinnet.R;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.WifiChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.ApngImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APStepTwoFragment extends BaseFragment {
  @BindView(R.id.ap_step_two_index_layout)
  LinearLayout apStepTwoIndexLayout;
  @BindView(R.id.ap_step_two_animImage)
  ImageView apStepTwoAnimImage;
  @BindView(R.id.ap_step_hint_1)
  LocalTextView apStepHint1;
  @BindView(R.id.ap_step_back)
  LocalCustomButton apStepBack;
  @BindView(R.id.ap_step_next)
  LocalCustomButton apStepNext;
  /**
   * Read from the arguments in initData and forwarded unchanged to whichever step comes next.
   */
  private int mode;
  private Unbinder unbinder;
  /**
   * The SSID text treated like a missing SSID: the phone may already be on the device network, so
   * the device is queried instead of opening settings.
   */
  private String unknownSsid ="<unknown ssid>";

  /**
   * The mode travels in the arguments Bundle, so initData can read it back after the fragment is
   * recreated.
   */
  public static APStepTwoFragment newInstance(int mode) {

    Bundle args = new Bundle();
      APStepTwoFragment fragment = new APStepTwoFragment();
      args.putInt("mode",mode);
      fragment.setArguments(args);
      return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.ap_step_two_layout, container, false);
    // Binding must come before initData, which writes to the bound hint, buttons and image right
    // away.
    unbinder = ButterKnife.bind(this, view);
    initData();
    // Registered here and unregistered in onDestroyView, so events are delivered only while the
    // view exists.
    EventBus.getDefault().register(this);
    return view;
  }

  @Override
  public void initData() {
    // Throws if the fragment was built without arguments, so it must be created through
    // newInstance.
    mode = getArguments().getInt("mode");
    apStepHint1.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_two_hint));
    apStepBack.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Back));
    apStepNext.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Next));
    // Loads the APNG into the image view; start and stop later fetch the drawable back from that
    // view.
    ApngImageLoader.getInstance().displayApng("assets://apng/animation_mobile_connect_ap.png", apStepTwoAnimImage, new ApngImageLoader.ApngConfig(Integer.MAX_VALUE - 1, false));
  }

  @Override
  public void onEnterFragment() {
    startAnimation();
  }

  /**
   * Returns quietly when the view is unbound or the drawable is not yet attached, and starts only
   * a stopped drawable, so the several callers below can call it in any order.
   */
  private void startAnimation() {

    if (apStepTwoAnimImage == null) {
      return;
    }

    ApngDrawable apngDrawable = ApngDrawable.getFromView(apStepTwoAnimImage);

    if (apngDrawable == null) {
      return;
    }

    if (!apngDrawable.isRunning())
      apngDrawable.start();
  }

  @Override
  public void onPauseFragment() {
    stopAnimation();
  }

  /**
   * Mirror of startAnimation with the same guards, stopping only a running drawable.
   */
  private void stopAnimation() {

    if (apStepTwoAnimImage == null) {
      return;
    }

    ApngDrawable apngDrawable = ApngDrawable.getFromView(apStepTwoAnimImage);

    if (apngDrawable == null) {
      return;
    }

    if (apngDrawable.isRunning()) {
      apngDrawable.stop();
    }

  }

  @Override
  public void onFinishAnim() {
    startAnimation();
  }

  @Override
  public void onExitFragment() {
    stopAnimation();
  }

  @OnClick(R.id.ap_step_next)
  public void toNext() {
    checkWifiAndProceed();
  }

  /**
   * Switches the screen to a retry look: it hides the index, animation and hint, restyles both
   * buttons and relabels Next as Retry.
   */
  public void toErrorStatus() {
    apStepTwoIndexLayout.setVisibility(View.INVISIBLE);
    apStepTwoAnimImage.setVisibility(View.INVISIBLE);
    apStepHint1.setVisibility(View.INVISIBLE);
    apStepBack.setBackground(getResources().getDrawable(R.drawable.logout_rectangle));
    apStepBack.setTextColor(getResources().getColor(com.rinfon.bridge.R.color.colorLogout));
    apStepNext.setBackground(getResources().getDrawable(R.drawable.blue_rectangle));
    apStepNext.setTextColor(getResources().getColor(com.rinfon.bridge.R.color.white));
    apStepNext.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Retry));
  }

  /**
   * For example, "iotc_12" queries the device, "HomeNet" opens settings, and a null SSID or
   * unknownSsid queries the device but falls back to settings if that fails.
   */
  private void checkWifiAndProceed() {
    String wifiSSID = LocationUtils.getWIFISSID(getContext());

    if (wifiSSID != null) {
      if (wifiSSID.startsWith("iotc_")) {
        proceedWithDeviceWifi();
      } else if (wifiSSID.equals(unknownSsid)) {
        fetchWifiListAndProceed();
      } else {
        openWifiSettings();
      }
    } else {
      fetchWifiListAndProceed();
    }
  }

  private void proceedWithDeviceWifi() {
    showLoadingFragment(1);
    // Retrofit delivers these callbacks on the main thread, so views and fragments can be changed
    // here directly.
    ApiProvider.getApi().getDeviceWifiListCall().enqueue(new Callback<DeviceWifiList>() {
      @Override
      public void onResponse(Call<DeviceWifiList> call, Response<DeviceWifiList> response) {
        // The loading indicator is closed first so it is dismissed even when the fragment has
        // since been detached.
        closeLoadingFragment();
        // getResources and getDelegateActivity need an attached fragment, so a late reply is
        // dropped.
        if (!isAdded()) {
          return;
        }
        DeviceWifiList deviceWifiList = response.body();
        // Status 1 is treated as success; the online flag in the result then picks the password
        // step over step three, the Wi-Fi choice step.
        if (deviceWifiList != null && deviceWifiList.getStatus() == 1) {
          if (deviceWifiList != null && deviceWifiList.getResult().isOnline_status()) {
            getDelegateActivity().addCommonFragment(APStepDeivcePasswordFragment.newInstance(mode, deviceWifiList, "", "", false));
          } else {
            getDelegateActivity().addCommonFragment(APStepThreeFragment.newInstance(mode, deviceWifiList, true));
          }
        } else {
          // On this path the phone is on an iotc_ network, so failure is reported with a retry
          // message instead of sending the user to settings.
          showMsgFragment("", false, getResources().getString(com.rinfon.bridge.R.string.failed_to_connect), getResources().getString(com.rinfon.bridge.R.string.Retry));
        }
      }

      @Override
      public void onFailure(Call<DeviceWifiList> call, Throwable t) {
        closeLoadingFragment();
        if (!isAdded()) {
          return;
        }
        showMsgFragment("", false, getResources().getString(com.rinfon.bridge.R.string.failed_to_connect), getResources().getString(com.rinfon.bridge.R.string.Retry));
      }
    });
  }

  /**
   * Same request and success handling as proceedWithDeviceWifi; only the failure path differs,
   * opening Wi-Fi settings because the SSID gave no sign the phone was on the device network.
   */
  private void fetchWifiListAndProceed() {
    showLoadingFragment(1);
    ApiProvider.getApi().getDeviceWifiListCall().enqueue(new Callback<DeviceWifiList>() {
      @Override
      public void onResponse(Call<DeviceWifiList> call, Response<DeviceWifiList> response) {
        closeLoadingFragment();
        if (!isAdded()) {
          return;
        }
        DeviceWifiList deviceWifiList = response.body();
        if (deviceWifiList != null && deviceWifiList.getStatus() == 1) {
          if (deviceWifiList != null && deviceWifiList.getResult().isOnline_status()) {
            getDelegateActivity().addCommonFragment(APStepDeivcePasswordFragment.newInstance(mode, deviceWifiList, "", "", false));
          } else {
            getDelegateActivity().addCommonFragment(APStepThreeFragment.newInstance(mode, deviceWifiList, true));
          }
        } else {
          openWifiSettings();
        }
      }

      @Override
      public void onFailure(Call<DeviceWifiList> call, Throwable t) {
        closeLoadingFragment();
        if (!isAdded()) {
          return;
        }
        openWifiSettings();
      }
    });
  }

  private void openWifiSettings() {
    // Leaves the app for the system Wi-Fi screen; any later network change reaches
    // onEventMainThread.
    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
  }

  @OnClick(R.id.ap_step_back)
  public void toBack() {
    removeSelf();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restarts the animation when returning, for example from the Wi-Fi settings opened above.
    startAnimation();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregistering before unbind keeps events from reaching a fragment whose view is gone.
    EventBus.getDefault().unregister(this);
    unbinder.unbind();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(WifiChangeEvent event) {

    String wifiSSID = LocationUtils.getWIFISSID(getDelegateActivity());
    if (wifiSSID != null && wifiSSID.startsWith("iotc_")) {
      // The existence check stops repeated events from stacking several WelcomeFragments; this
      // fragment removes itself only when it adds one.
      if (!getDelegateActivity().isCommonFragmentExist(WelcomeFragment.class.getName())) {
        getDelegateActivity().addCommonFragment(WelcomeFragment.newInstance(true));
        removeSelf();
      }

    }
  }
}
