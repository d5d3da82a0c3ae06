/*
 * Handles one step of the device-adding flow: it asks for the device password and checks it with
 * verifyMainDevicePasswordOnDeviceNotExitAp. newInstance packs the mode and an optional wifi list
 * into arguments that initData reads back. On a status of 1 the fragment removes itself and opens
 * APStepThreeFragment with the same mode and list; otherwise an error toast shows. A loading
 * overlay covers the request and is closed on every outcome.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.commondata.StringFormatter;
import com.syvazo.common.ApiProvider;
import com.syvazo.dinnet.R;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.jungly.gridpasswordview.GridPasswordView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APStepCheckPasswordFragment extends BaseFragment {
    @BindView(R.id.ap_step_device_password_title)
    LocalTextView apStepDevicePasswordTitle;
    @BindView(R.id.ap_step_device_password)
    GridPasswordView apStepDevicePassword;
    @BindView(R.id.ap_step_next)
    LocalCustomButton apStepNext;

    private int mode;
    /**
     * Null when newInstance got no list, because the "data" key is then absent; it is passed on
     * unchanged.
     */
    private DeviceWifiList wifiList;

    private Unbinder unbinder;

    public static APStepCheckPasswordFragment newInstance(int mode, DeviceWifiList wifiList) {
        APStepCheckPasswordFragment apStepCheckPasswordFragment = new APStepCheckPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        if (wifiList != null) {
            bundle.putSerializable("data", wifiList);
        }
        apStepCheckPasswordFragment.setArguments(bundle);
        return apStepCheckPasswordFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.ap_step_device_password_layout, container, false);
        // Binding must come before initData, because initData writes into the bound views.
        unbinder = ButterKnife.bind(this, v);

        initData();
        return v;
    }

    @Override
    public void initData() {
        // Relies on the arguments that newInstance always sets.
        this.mode = getArguments().getInt("mode");
        wifiList = (DeviceWifiList) getArguments().getSerializable("data");
        apStepDevicePasswordTitle.setLocalText(getResources().getString(com.rinfon.bridge.R.string.password_dialog_title));
        apStepNext.setLocalText(getResources().getString(com.rinfon.bridge.R.string.Next));

        // Focus goes to the password grid before toOpenInput is called.
        apStepDevicePassword.requestFocus();
        toOpenInput();
    }

    @OnClick({R.id.ap_step_next})
    public void toSetPassword() {

        // An empty entry shows the title text as a toast and sends no request.
        if (TextUtils.isEmpty(apStepDevicePassword.getPassWord())) {
            showToast(StringFormatter.format(getResources().getString(com.rinfon.bridge.R.string.password_dialog_title)));
            return;
        }
        showLoadingFragment(1);
        ApiProvider.getApi().verifyMainDevicePasswordOnDeviceNotExitAp(apStepDevicePassword.getPassWord()).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                // On success this fragment and the loading overlay are removed before step three
                // is added with a true flag.
                if (response.body().getStatus() == 1) {
                    removeSelf();
                    closeLoadingFragment();
                    getDelegateActivity().addCommonFragment(APStepThreeFragment.newInstance(mode, wifiList, true));

                } else {
                    closeLoadingFragment();
                    showErrorToast();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                // Network failures get the same error toast as a non-1 status.
                showErrorToast();
                closeLoadingFragment();
            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
