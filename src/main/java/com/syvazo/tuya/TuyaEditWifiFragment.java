/*
 * Asks for the Wi-Fi name and password. onCreateView prefills the name with the phone's current
 * SSID, checks remember by default, and routes next to toNext and back to removeSelf. toNext
 * validates the name, saves or deletes the remembered pair in ApiKeyStore, removes this fragment,
 * and passes name and password to every TuyaAddFragment the activity's fragment manager held.
 */
package com.syvazo.tuya;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.StringFormatter;
import com.syvazo.dinnet.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.tuya.smart.android.device.utils.WiFiUtil;

import java.util.List;

/**
 * The Wi-Fi that TuyaAddFragment pairs its plug or bulb into: the phone's network (editable) and
 * its password, remembered on request. Next hands both to the TuyaAddFragment below and closes.
 */
public class TuyaEditWifiFragment extends BaseFragment {
    private EditText ssid;
    private EditText password;
    private CheckBox remember;

    /**
     * The string goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static TuyaEditWifiFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("data", data);
        TuyaEditWifiFragment fragment = new TuyaEditWifiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call is made, but its returned view is ignored and this layout is inflated
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.tuya_edit_wifi, container, false);
        ((LocalTextView) root.findViewById(R.id.common_bar_title)).setLocalText(getResources().getString(R.string.tuya_edit_wifi_title));
        ssid = root.findViewById(R.id.ipc_wifi_name);
        password = root.findViewById(R.id.ipc_wifi_password);
        remember = root.findViewById(R.id.wifi_remember);
        // The user can overwrite the prefilled name before pressing next.
        ssid.setText(WiFiUtil.getCurrentSSID(getDelegateActivity()));
        ssid.setHint(StringFormatter.s(getResources().getString(R.string.ipc_wifi_set_name)));
        password.setHint(StringFormatter.s(getResources().getString(R.string.ap_step_wifi_pass_hint)));
        remember.setText(StringFormatter.s(getResources().getString(R.string.remember_password)));
        // Because remember starts checked, pressing next without touching it stores the password.
        remember.setChecked(true);
        LocalCustomButton next = root.findViewById(R.id.add_tuya_next);
        next.setLocalText(getResources().getString(R.string.Next));
        next.setOnClickListener(v -> toNext());
        root.findViewById(R.id.common_bar_back).setOnClickListener(v -> removeSelf());
        return root;
    }

    /**
     * An empty network name is refused with a toast; a password may be empty (an open network).
     */
    public void toNext() {
        String name = ssid.getText().toString();
        String pass = password.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.tuya_edit_wifi_empty));
            return;
        }
        // When checked, both values are stored under fixed keys, and an empty password is stored
        // as an empty string. When unchecked, both keys are deleted so an earlier remembered pair
        // does not remain.
        if (remember.isChecked()) {
            ApiKeyStore.SPut("remember_wifi", name);
            ApiKeyStore.SPut("remember_wifi_password", pass);
        } else {
            ApiKeyStore.Delete("remember_wifi");
            ApiKeyStore.Delete("remember_wifi_password");
        }
        // The list is read before removeSelf. If it holds no TuyaAddFragment, the name and
        // password go nowhere except ApiKeyStore.
        List<Fragment> fragments = getDelegateActivity().getSupportFragmentManager().getFragments();
        removeSelf();
        for (Fragment f : fragments) {
            if (f instanceof TuyaAddFragment) {
                ((TuyaAddFragment) f).toAddTuya(name, pass);
            }
        }
    }
}
