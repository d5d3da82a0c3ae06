/*
 * Shows the welcome screen for a user with no device. Its button pushes the first access-point
 * step onto the host activity's screen stack. When the fragment is created with isOnDeviceAp true,
 * it also asks the device for its Wi-Fi list right away behind a loading overlay. On a status of 1
 * it pushes the password-check step with that list.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvazo.common.ApiProvider;
import com.syvazo.dinnet.R;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The landing screen of a user with no device. Its add-device button starts the access-point steps.
 */
public class WelcomeFragment extends BaseFragment {

    /**
     * Sets no arguments, so getArguments() is null and the device check is skipped.
     */
    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    /**
     * isOnDeviceAp: the phone has just joined a device's access point, so the screen checks that
     * device at once and asks for its password.
     */
    public static WelcomeFragment newInstance(boolean isOnDeviceAp) {
        WelcomeFragment fragment = new WelcomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOnDeviceAp", isOnDeviceAp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_layout, container, false);
        LocalCustomButton addDevice = view.findViewById(R.id.welcome_add_device);
        addDevice.setLocalText(getResources().getString(R.string.welcome_add_device));
        addDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes step 0 as the starting step. The step screen goes on top of this one,
                // which stays below it in the stack.
                getDelegateActivity().addCommonFragment(APStepFragment.newInstance(0));
            }
        });
        // The null check covers the factory without arguments. The check starts before the view is
        // returned, so the overlay appears as the screen opens.
        if (getArguments() != null && getArguments().getBoolean("isOnDeviceAp")) {
            checkDevice();
        }
        return view;
    }

    private void checkDevice() {
        showLoadingFragment(1);
        ApiProvider.getApi().getDeviceWifiListCall().enqueue(new Callback<DeviceWifiList>() {
            @Override
            public void onResponse(Call<DeviceWifiList> call, Response<DeviceWifiList> response) {
                closeLoadingFragment();
                // Any other status, a missing body or a network failure only closes the overlay
                // and leaves the welcome screen as it is.
                if (response.body() != null && response.body().getStatus() == 1) {
                    getDelegateActivity().addCommonFragment(APStepCheckPasswordFragment.newInstance(0, response.body()));
                }
            }

            @Override
            public void onFailure(Call<DeviceWifiList> call, Throwable t) {
                closeLoadingFragment();
            }
        });
    }
}
