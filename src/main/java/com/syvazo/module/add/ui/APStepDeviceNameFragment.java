/*
 * Final step of adding a device: the user names it, and the name is sent to the server with the
 * device id from the fragment arguments. newInstance packs the mode and device id into arguments,
 * and initData reads them back after ButterKnife binds the views in onCreateView. Tapping next
 * calls toSetName, which shows a loading view and enqueues the rename request. Its callbacks close
 * the loading view and stop the add-device background service. When a reply body arrives, they
 * also update and save local data, drop all common fragments and start a full data reload.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APStepDeviceNameFragment extends BaseFragment {


    @BindView(R.id.ap_step_next)
    LocalCustomButton apStepNext;
    @BindView(R.id.ap_step_deivce_name_hint)
    LocalTextView apStepDeivceNameHint;
    @BindView(R.id.ap_step_device_name)
    EditText apStepDeviceName;
    private Unbinder binder;

    private int mode;

    private String deviceId;

    /**
     * Arguments use the keys "mode" and "deviceid", and initData must read the same keys back.
     */
    public static APStepDeviceNameFragment newInstance(int mode, String deviceId) {
        APStepDeviceNameFragment apStepDeviceNameFragment = new APStepDeviceNameFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putString("deviceid", deviceId);
        apStepDeviceNameFragment.setArguments(bundle);

        return apStepDeviceNameFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ap_step_device_name_layout, container, false);
        binder = ButterKnife.bind(this, view);

        // initData runs only after bind, because it writes to the bound views, which are null
        // until then.
        initData();

        return view;
    }

    @Override
    public void initData() {
        mode = getArguments().getInt("mode");


        apStepNext.setLocalText(getResources().getString(com.rinfon.bridge.R.string.start_use));
        apStepDeivceNameHint.setLocalText(getResources().getString(com.rinfon.bridge.R.string.ap_step_device_name_hint));

        // Prefills the field with a default name passed through StringFormatter.s, so next works
        // without any typing.
        apStepDeviceName.setText(StringFormatter.s("My NExT 001"));

        deviceId = getArguments().getString("deviceid");


    }


    @OnClick(R.id.ap_step_next)
    public void toSetName() {
        // An empty field returns here with no request and no message.
        if (TextUtils.isEmpty(apStepDeviceName.getText())) {
            return;
        }

        showTimeOutLoadinFramgment();
        i(deviceId + "");
        ApiProvider.getApi().getChangeDeviceNameCall(deviceId, apStepDeviceName.getText().toString()).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                StringResponseEntry dataEntry = response.body();
                // The loading view is closed and the background service stopped before the null
                // and isAdded check, so both happen even when the body is null or the fragment is
                // detached.
                closeLoadingFragment();

                //网络请求结束 关闭后台服务
                getMainActivity().toStopAddDeviceBackgroundService();
                if (dataEntry == null || !isAdded()) {
                    return;
                }

                //修改设备名称
                CommonDataUtil.getInstance().changeDeviceNameById(deviceId, apStepDeviceName.getText().toString());

                //保存
                CommonDataUtil.getInstance().saveUser();

                //删除所有commonfragmnet
                getDelegateActivity().removeAllCommonFragment();

                //刷新
                showLoadingFragment(1);
                CommonDataUtil.getInstance().getAllData();
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                closeLoadingFragment();
                //网络请求结束 关闭后台服务
                getMainActivity().toStopAddDeviceBackgroundService();
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the binding class; a second unbind throws
        // IllegalStateException.
        binder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press, whatever the state of the request.
        return true;
    }
}
