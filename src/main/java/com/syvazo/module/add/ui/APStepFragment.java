/*
 * First step of adding a device in AP mode: it shows one hint, back and next buttons, and an APNG
 * animation loaded from assets. Next may add an ad page, then requires coarse location permission
 * and GPS before it pushes APStepTwoFragment with the same mode. The animation starts when the
 * page is entered, resumed or its transition ends. It stops when the page is paused or exited, and
 * both helpers tolerate a missing view or drawable.
 */
package com.syvazo.module.add.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.commondata.LocationUtils;
import com.syvazo.dinnet.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.ad.AdFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.ApngImageLoader;

public class APStepFragment extends BaseFragment {
    @BindView(R.id.ap_step_hint_1)
    LocalTextView apStepHint1;
    @BindView(R.id.ap_step_hint_2)
    LocalTextView apStepHint2;
    @BindView(R.id.ap_step_hint_3)
    LocalTextView apStepHint3;
    @BindView(R.id.ap_step_back)
    LocalCustomButton apStepBack;
    @BindView(R.id.ap_step_next)
    LocalCustomButton apStepNext;
    @BindView(R.id.ap_step_icon)
    ImageView apStepIcon;
    private Unbinder binder;

    private int mode;


    /**
     * mode is carried in the arguments under "mode" and passed on unchanged to the next step.
     */
    public static APStepFragment newInstance(int mode) {
        APStepFragment apStepFragment = new APStepFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        apStepFragment.setArguments(bundle);

        return apStepFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ap_step_layout, container, false);
        binder = ButterKnife.bind(this, view);

        initData();


        return view;
    }

    @Override
    public void initData() {
        mode = getArguments().getInt("mode");


        apStepHint1.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_one_hint));
        apStepHint2.setLocalText(getResources().getString(com.rinfon.bridge.R.string.welcome_description_3));
        apStepHint3.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_hint_3));

        // Hints two and three get text but are hidden, so only the first hint shows.
        apStepHint2.setVisibility(View.GONE);
        apStepHint3.setVisibility(View.GONE);


        apStepBack.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Back));
        apStepNext.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Next));

        // The loader attaches an ApngDrawable to the icon, and the start and stop helpers later
        // fetch it back from the view.
        ApngImageLoader.getInstance().displayApng("assets://apng/animation_open_device_ap.png", apStepIcon, new ApngImageLoader.ApngConfig(2147483646, false));

    }


    @OnClick(R.id.ap_step_next)
    public void toNext() {

        // The ad page is added only when isApStepFragmentExit returns false. This check comes
        // before the permission checks, so it runs on every tap of next.
        if(!getDelegateActivity().isApStepFragmentExit()) {
            //开始显示广告
            getDelegateActivity().addCommonFragment(AdFragment.newInstance());
        }

        //判断权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, a request is made and the method returns without opening the
            // next step.
            requestLocationPermisiions();
            return;
        }


        //判断是否打开gps
        if (!LocationUtils.isOpenGPS(getContext())) {
            // With permission granted but GPS off, toOpenGPS is called and the step is not
            // advanced.
            toOpenGPS(0);
            return;
        }

        getDelegateActivity().addCommonFragment(APStepTwoFragment.newInstance(mode));


    }


    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        startIconAnimation();

    }

    private void startIconAnimation() {

        // The icon field is null before binding and after unbind clears it, and lifecycle
        // callbacks may arrive at either time.
        if (apStepIcon == null) {
            return;
        }
        ApngDrawable apngDrawable = ApngDrawable.getFromView(apStepIcon);

        // getFromView can return null, in which case nothing is started; the isRunning check
        // avoids restarting a running animation.
        if (apngDrawable == null) {
            return;
        }
        if (!apngDrawable.isRunning()) {
            apngDrawable.start();
        }


    }

    private void stopIconAnimation() {
        if (apStepIcon == null) {
            return;
        }
        ApngDrawable apngDrawable = ApngDrawable.getFromView(apStepIcon);

        if (apngDrawable == null) {
            return;
        }
        if (apngDrawable.isRunning()) {
            apngDrawable.stop();
        }
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();

        stopIconAnimation();


    }

    @Override
    public void onExitFragment() {
        super.onExitFragment();

        stopIconAnimation();

    }

    @Override
    public void onResume() {
        super.onResume();

        startIconAnimation();

    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();

        startIconAnimation();
    }

    @OnClick(R.id.ap_step_back)
    public void toBack() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }
}
