/*
 * Third step of adding a device: the user picks a LAN connection or one of the Wi-Fi networks the
 * device reports. The list starts from the DeviceWifiList passed in the arguments and is fetched
 * again every 10 seconds while the page is active. Each result rebuilds mData in place, always
 * ending with the "other" entry, and the adapter is then notified. The refresh timer starts when
 * the page is entered or its transition finishes, and it stops on pause and when the view is
 * destroyed. Choosing a row opens the password step, and choosing LAN opens the LAN step; each
 * gets the mode and the original list.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.syvazo.common.ApiProvider;
import com.syvazo.commondata.StringFormatter;
import com.syvazo.dinnet.R;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.RefreshDeviceWifiList;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.WifiAdapter;
import com.syvazo.ui.InnerListview;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.lorlebex.rinfon_annotations.annotations.Safer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class APStepThreeFragment extends BaseFragment {
    @BindView(R.id.ap_step_three_lan)
    LocalTextView apStepThreeLan;
    @BindView(R.id.ap_step_three_lan_hint)
    LocalTextView apStepThreeLanHint;
    @BindView(R.id.ap_step_three_wifi_hint)
    LocalTextView apStepThreeWifiHint;
    @BindView(R.id.ap_step_three_wifi)
    InnerListview apStepThreeWifi;
    @BindView(R.id.ap_step_wifi_refresh)
    ImageView apStepWifiRefresh;
    @BindView(R.id.ap_step_back)
    LocalCustomButton apStepBack;
    @BindView(R.id.ap_step_three_icon)
    ImageView apStepThreeIcon;
    private Unbinder binder;

    private int mode;

    private DeviceWifiList wifiList;

    WifiAdapter wifiAdapter;

    /**
     * Row labels shown by the adapter. The list is rebuilt in place on each refresh, and its last
     * item is always the "other" label.
     */
    ArrayList<String> mData = new ArrayList<>();

    private Subscription refreshSubscription;
    /**
     * The refresh request in flight; it is cancelled before each new one and when refreshing
     * stops.
     */
    Call<RefreshDeviceWifiList> refreshCall;
    Animation rotateAnimation;
    LinearInterpolator interpolator;

    /**
     * Arguments hold the mode, the initial list under "data" and the isNeedToSelectNetWork flag.
     */
    public static APStepThreeFragment newInstance(int mode, DeviceWifiList wifiList, boolean isNeedToSelectNetWork) {
        APStepThreeFragment apStepThreeFragment = new APStepThreeFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putSerializable("data", wifiList);
        bundle.putBoolean("isNeedToSelectNetWork", isNeedToSelectNetWork);
        apStepThreeFragment.setArguments(bundle);

        return apStepThreeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ap_step_three_layout, container, false);
        binder = ButterKnife.bind(this, view);

        initData();

        return view;
    }

    @OnItemClick(R.id.ap_step_three_wifi)
    public void toSetWifiPassword(int position) {
        // The last argument is true when the tapped text equals the formatted "other" label. This
        // is decided by comparing strings, not by the row's position.
        getDelegateActivity().addCommonFragment(APStepThreeWifiPassFragment.newInstance(mode, mData.get(position), wifiList, mData.get(position).equals(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.wifi_other)))));
    }

    @Override
    public void initData() {
        apStepBack.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Back));

        apStepThreeLan.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_three_lan));
        apStepThreeLanHint.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_three_lan_text));
        apStepThreeWifiHint.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_three_wifi_text));

        mode = getArguments().getInt("mode");
        // The icon shows only on displays taller than 1920 pixels: a 2340-pixel screen shows it,
        // and a 1920-pixel one hides it.
        if (getDelegateActivity().getWindowManager().getDefaultDisplay().getHeight() > 1920) {
            apStepThreeIcon.setVisibility(View.VISIBLE);
        } else {
            apStepThreeIcon.setVisibility(View.GONE);
        }

        wifiList = (DeviceWifiList) getArguments().getSerializable("data");
        // A null list or one with no networks leaves only the "other" row, so the list is never
        // empty.
        if (wifiList != null && wifiList.getResult().getWifi_list().size() > 0) {
            for (int x = 0; x < wifiList.getResult().getWifi_list().size(); x += 1) {
                mData.add(wifiList.getResult().getWifi_list().get(x).toString());
            }
        }
        mData.add(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.wifi_other)));
        wifiAdapter = new WifiAdapter(getDelegateActivity(), mData);
        apStepThreeWifi.setAdapter(wifiAdapter);

        // The rotation is loaded once here and reused on every refresh tick.
        rotateAnimation = AnimationUtils.loadAnimation(getDelegateActivity(), com.rinfon.bridge.R.anim.rotation);
        interpolator = new LinearInterpolator();

    }

    public void toStartRefresh() {
        // An earlier timer is stopped first, so only one refreshes the list.
        toStopRefresh();
        // interval emits at 0 seconds and then every 10, so the first fetch is immediate.
        // observeOn moves each tick to the main thread, where onNext touches the views.
        refreshSubscription = Observable.interval(0L, 10L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                i(e.getMessage());
            }

            @Override
            public void onNext(Long aLong) {
                //发起获取
                if (refreshCall != null) {
                    // A request still pending from the last tick is cancelled, so the newest call
                    // is the one whose rows are applied.
                    refreshCall.cancel();
                }
                refreshCall = ApiProvider.getApi().getRefreshWifiListCall();
                // The refresh icon spins and stays visible until the response or failure callback
                // clears it.
                rotateAnimation.setInterpolator(interpolator);
                apStepWifiRefresh.startAnimation(rotateAnimation);
                apStepWifiRefresh.setImageResource(R.drawable.icon_wifi_list_refresh);
                apStepWifiRefresh.setVisibility(View.VISIBLE);
                refreshCall.enqueue(new Callback<RefreshDeviceWifiList>() {
                    @Override
                    @Safer
                    public void onResponse(Call<RefreshDeviceWifiList> call, Response<RefreshDeviceWifiList> response) {
                        RefreshDeviceWifiList refreshDeviceWifiList = response.body();
                        // The list is cleared before the null check, so a null body leaves just
                        // the "other" row.
                        mData.clear();
                        if (refreshDeviceWifiList != null && refreshDeviceWifiList.getResult().size() > 0) {
                            for (int x = 0; x < refreshDeviceWifiList.getResult().size(); x += 1) {
                                mData.add(refreshDeviceWifiList.getResult().get(x).toString());
                            }
                        }
                        mData.add(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.wifi_other)));
                        wifiAdapter.notifyDataSetChanged();
                        apStepWifiRefresh.clearAnimation();
                        apStepWifiRefresh.setVisibility(View.GONE);

                    }

                    @Override
                    @Safer
                    public void onFailure(Call<RefreshDeviceWifiList> call, Throwable t) {
                        // On failure the previous rows stay, and only the refresh icon is hidden.
                        apStepWifiRefresh.clearAnimation();
                        apStepWifiRefresh.setVisibility(View.GONE);
                    }
                });

            }
        });
    }

    public void toStopRefresh() {
        // Works even when nothing has started yet: both references are null-checked first, and an
        // already unsubscribed timer is left alone.
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        if (refreshCall != null) {
            refreshCall.cancel();
        }
    }

    @OnClick(R.id.ap_step_three_lan)
    public void toChooseLan() {
        // The LAN step gets the original argument list and true as its third argument.
        getDelegateActivity().addCommonFragment(APStepThreeLanFragment.newInstance(mode, wifiList, true));

    }

    @OnClick(R.id.ap_step_back)
    public void toBack() {
        removeSelf();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // Refresh is started both when the page is entered and when its transition ends;
        // toStartRefresh stops the earlier timer, so one timer runs.
        toStartRefresh();
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        toStartRefresh();
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        // Leaving the page stops both the timer and any pending request.
        toStopRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
        // The timer and the pending request are ended along with the view.
        toStopRefresh();
    }
}
