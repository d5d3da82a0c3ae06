/*
 * Lists the user's devices from the cached login result, which is read once when the view is made.
 * Names are collected in device order, so a tapped row's position picks the same device from the
 * list that the click handler keeps.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.dinnet.R;
import com.syvazo.model.LoginResponse;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's devices by name. A tap logs in again with that device made current, which reloads
 * its snapshot, and closes this list.
 */
public class MyDeviceFragment extends BaseFragment {

    public static MyDeviceFragment newInstance() {
        return new MyDeviceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.my_device_layout, container, false);
        ((LocalTextView) root.findViewById(R.id.common_bar_title)).setLocalText(getResources().getString(R.string.my_device_title));
        // Back only removes this screen and leaves the current device as it is.
        root.findViewById(R.id.common_bar_back).setOnClickListener(v -> removeSelf());
        final List<LoginResponse.ResultBean.DeviceBean> devices = CommonDataUtil.getInstance().getUser().getResult().getDevice();
        List<String> names = new ArrayList<>();
        for (LoginResponse.ResultBean.DeviceBean device : devices) {
            names.add(device.getName());
        }
        ListView list = root.findViewById(R.id.my_device_list);
        // simple_list_item_1 shows each name as a single text row.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The loading view goes up before autoLogin is called with the tapped device's id, and
            // the list is removed right after that call returns.
            showTimeOutLoadinFramgment();
            CommonDataUtil.getInstance().autoLogin(getMainActivity(), devices.get(position).getDeviceid());
            removeSelf();
        });
        return root;
    }
}
