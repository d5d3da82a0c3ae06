/*
 * Sends a new Wi-Fi password to a camera for the access point held in the wifi field. setData and
 * setWifi must be called before the view is created, because onCreateView calls initData, which
 * uses both. initData registers this fragment as the camera's IO session listener and fills the
 * form, optionally with saved credentials. toSave validates the form, shows a loading overlay and
 * sends command 16644 built from the access point and the typed password. The camera's answer
 * comes back through receiveIOCtrlData or receiveSessionState, which post to the UI thread to
 * close the overlay and navigate according to isAdd.
 */
package com.syvazo.module.settting.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.model.IPCData;
import com.syvazo.module.BaseFragment;
import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.LogUtil;
import com.syvazo.commondata.StringFormatter;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.NumberEditText;
import com.velrevia.callback.ICameraIOSessionCallback;
import com.velrevia.content.VelreViaDefines;
import com.velrevia.control.HiCamera;
import com.velrevia.tools.Packet;
import com.rinfon.bridge.R;

public class IPCXiaoHeiWifiSetting extends BaseFragment implements ICameraIOSessionCallback {
    /**
     * These fields are filled by the binding class when onCreateView calls ButterKnife.bind, and
     * set back to null by unbind in onDestroyView. They are only usable between those two calls.
     */
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(com.syvazo.dinnet.R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(com.syvazo.dinnet.R.id.common_bar_left)
    ImageView commonBarLeft;
    @BindView(com.syvazo.dinnet.R.id.common_title_bar)
    RelativeLayout commonTitleBar;
    @BindView(com.syvazo.dinnet.R.id.ipc_wifi_name)
    EditText ipcWifiName;
    @BindView(com.syvazo.dinnet.R.id.ipc_wifi_password)
    NumberEditText ipcWifiPassword;
    @BindView(com.syvazo.dinnet.R.id.ipc_wifi_re_password)
    NumberEditText ipcWifiRePassword;
    @BindView(com.syvazo.dinnet.R.id.wifi_remember)
    CheckBox wifiRemember;
    @BindView(com.syvazo.dinnet.R.id.ipc_wifi_password_icon)
    ImageView ipcWifiPasswordIcon;
    @BindView(com.syvazo.dinnet.R.id.ipc_wifi_repassword_icon)
    ImageView ipcWifiRepasswordIcon;


    /**
     * Camera record and access point supplied through setData and setWifi. initData dereferences
     * both without a check, so both must be set before the view is created.
     */
    private IPCData data;
    private VelreViaDefines.SWifiAp wifi;
    /**
     * Chooses where the success handlers navigate. It is read from the arguments bundle in
     * initData.
     */
    private boolean isAdd = false;


    private Unbinder unbinder;

    public static IPCXiaoHeiWifiSetting newInstance() {
        return new IPCXiaoHeiWifiSetting();
    }

    /**
     * Stores the flag under the key "isAdd", the same key initData reads back. Because it lives in
     * the arguments, the value is kept if the fragment is recreated.
     */
    public static IPCXiaoHeiWifiSetting newInstance(boolean isAdd) {
        IPCXiaoHeiWifiSetting settting = new IPCXiaoHeiWifiSetting();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdd", isAdd);
        settting.setArguments(bundle);
        return settting;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(com.syvazo.dinnet.R.layout.ipc_wifi_setting, container, false);
        // Binding must happen before the title is set and before initData runs, since both write
        // to bound views. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        commonBarTitle.setText(StringFormatter.s("Wifi Setting"));
        initData();
        return rootView;
    }

    public IPCData getData() {
        return data;
    }

    public void setData(IPCData data) {
        this.data = data;
    }

    public VelreViaDefines.SWifiAp getWifi() {
        return wifi;
    }

    public void setWifi(VelreViaDefines.SWifiAp wifi) {
        this.wifi = wifi;
    }

    @Override
    public void initData() {

        // Pairs with the unregister call in onDestroyView. After this, the session and IO
        // callbacks below are delivered to this fragment.
        data.getCamera().registerIOSessionListener(this);
        // The SSID is taken from the access point's byte field and the field is disabled. toSave
        // sends wifi.strSSID itself, not the text of this field.
        ipcWifiName.setText(Packet.getString(wifi.strSSID));
        ipcWifiName.setHint(StringFormatter.s(getDelegateActivity().getResources().getString(R.string.ipc_wifi_set_name)));

        ipcWifiName.setEnabled(false);
        ipcWifiPassword.setHint(StringFormatter.s(getDelegateActivity().getResources().getString(R.string.ap_step_wifi_pass_hint)));
        ipcWifiRePassword.setHint(StringFormatter.s(getDelegateActivity().getResources().getString(R.string.ap_step_wifi_pass_hint_confirm)));
        // Both fields start masked. toShowNextPassword compares against this exact flag
        // combination to decide which way to toggle.
        ipcWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The box starts checked, so toSave stores the SSID and password unless the user clears
        // it.
        wifiRemember.setChecked(true);
        wifiRemember.setText(StringFormatter.s(getResources().getString(R.string.remember_password)));
        // Saved passwords are prefilled only on an exact, case-sensitive SSID match. For example,
        // a stored "Home" with a current "Home" fills both fields, while a stored "home" leaves
        // them empty.
        if (Packet.getString(wifi.strSSID).equals(ApiKeyStore.SGet("remember_wifi"))) {
            ipcWifiPassword.setText(ApiKeyStore.SGet("remember_wifi_password"));
            ipcWifiRePassword.setText(ApiKeyStore.SGet("remember_wifi_password"));
        }

        isAdd = getArguments().getBoolean("isAdd");

    }

    @OnClick(com.syvazo.dinnet.R.id.common_bar_left)
    public void toSave() {
        // The checks run in order: empty SSID, passwords that differ, empty password. Each shows a
        // centred OK dialog and returns, so one tap shows at most one message. Because the
        // mismatch check comes first, one empty field and one filled field is reported as a
        // mismatch.
        if ("".equals(ipcWifiName.getText().toString())) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getDelegateActivity());
            alertDialog.setMessage(StringFormatter.s("empty ssid is forbidden"));
            alertDialog.setNegativeButton(StringFormatter.s("OK"), null);
            AlertDialog dialog = alertDialog.show();
            // The message TextView is looked up after show(), since the dialog's content views
            // exist only once it has been shown.
            TextView messageText = dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }
        String pass1 = ipcWifiPassword.getText().toString();
        String pass2 = ipcWifiRePassword.getText().toString();

        if (!pass1.equals(pass2)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getMainActivity());
            alertDialog.setMessage(StringFormatter.s(getResources().getString(R.string.password_not_match)));
            alertDialog.setNegativeButton(StringFormatter.s("OK"), null);
            AlertDialog dialog = alertDialog.show();
            TextView messageText = dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }
        if ("".equals(pass1) || "".equals(pass2)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getMainActivity());
            alertDialog.setMessage(StringFormatter.s("empty ssid is forbidden"));
            alertDialog.setNegativeButton(StringFormatter.s("OK"), null);
            AlertDialog dialog = alertDialog.show();
            TextView messageText = dialog.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.CENTER);
            return;
        }

        if (ipcWifiName.getText().toString().length() > 0) {
            // The overlay goes up before the request is sent. receiveIOCtrlData closes it with the
            // matching close call when the reply arrives.
            showTimeOutLoadinFramgmentWithErrorAlert();

            // Mode, encryption type and SSID bytes come unchanged from the stored access point.
            // Only the password comes from the form, encoded by getBytes() with the platform
            // default charset.
            data.getCamera().sendIOCtrl(16644,
                    VelreViaDefines.HI_P2P_S_WIFI_PARAM.parseContent(0, 0,
                            wifi.Mode, wifi.EncType,
                            wifi.strSSID, pass1.getBytes()));
            // Credentials are saved or deleted as soon as the request is sent, before the camera
            // answers. Unchecking the box therefore erases any saved pair regardless of the
            // outcome.
            if (wifiRemember.isChecked()) {
                ApiKeyStore.SPut("remember_wifi", ipcWifiName.getText().toString());
                ApiKeyStore.SPut("remember_wifi_password", ipcWifiPassword.getText().toString());
            } else {
                ApiKeyStore.Delete("remember_wifi");
                ApiKeyStore.Delete("remember_wifi_password");
            }

        }
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initData before the bound views are released.
        data.getCamera().unregisterIOSessionListener(this);
        unbinder.unbind();
    }

    @Override
    public void receiveSessionState(HiCamera camera, int i) {
        LogUtil.i("receiveSessionState", "sta" + i);
        // Callbacks are handled only when they come from this fragment's own camera object,
        // compared by reference, and only for state value 4. What happens next depends on isAdd.
        if (camera == data.getCamera()) {
            if (i == 4) {
                if (isAdd) {
                    // The work is posted to the UI thread because it changes fragments. When
                    // adding, it opens a ModifyASKPlugsFragment built from the camera's id and key
                    // with the add flag set.
                    getDelegateActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoadingFragment();
                            Builder parmas = new Builder();
                            parmas.setId(data.getId()).setAdd(true).setOffical(true).setShowDelete(false).setShowwave(false).setData(data.getKey());
                            getDelegateActivity().addCommonFragment(ModifyASKPlugsFragment.newInstance(parmas));
                        }
                    });

                } else {
                    // When editing, it instead navigates back to the existing
                    // ModifyASKPlugsFragment.
                    getDelegateActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoadingFragment();
                            getMainActivity().removeToFragment(ModifyASKPlugsFragment.class.getName());
                        }
                    });

                }
            }
        }
    }

    @Override
    public void receiveIOCtrlData(final HiCamera camera, int i, byte[] bytes, int i1) {
        // Replies from other cameras are ignored. A non-zero i1 drops the reply before its code is
        // looked at, and only code 16644, the one toSave sends, is handled.
        if (camera != data.getCamera())
            return;
        if (i1 == 0) {

            switch (i) {
                case 16644:
                    // Posted to the UI thread because it closes the overlay, shows feedback and
                    // changes fragments.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When editing, the success steps run here only and return to the
                            // plug settings; when adding, they run below.
                            if (!isAdd) {
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                showSuccess();
                                getMainActivity().removeToFragment(ModifyASKPlugsFragment
                                        .class.getName());
                                return;
                            }
                            // This repeats the save already done in toSave(), reading the current
                            // field values while they are still bound.
                            if (wifiRemember != null && wifiRemember.isChecked()) {
                                ApiKeyStore.SPut("remember_wifi", ipcWifiName.getText().toString());
                                ApiKeyStore.SPut("remember_wifi_password", ipcWifiPassword.getText().toString());
                            }

                            // The adding case ends by navigating back to
                            // IPCListCombinationFragment rather than the plug settings.
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            showSuccess();
                            getMainActivity().removeToFragment(IPCListCombinationFragment.class.getName());



                        }
                    });
                    break;
            }
        }
    }

    @OnClick(com.syvazo.dinnet.R.id.ipc_wifi_password_icon)
    public void toShowNextPassword() {
        // The main field's current type decides the direction, and the same type is then applied
        // to both fields. Only the main field's icon is changed, while toShowConfirmPassword acts
        // on the confirm field alone.
        if (ipcWifiPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            ipcWifiPasswordIcon.setImageResource(R.drawable.btn_userpage_show);
            ipcWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            ipcWifiPasswordIcon.setImageResource(com.syvazo.dinnet.R.drawable.btn_userpage_notshow);
            ipcWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnClick(com.syvazo.dinnet.R.id.ipc_wifi_repassword_icon)
    public void toShowConfirmPassword() {
        // Toggles just the confirm field and its icon, so that field can be shown while the main
        // field stays masked.
        if (ipcWifiRePassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            ipcWifiRepasswordIcon.setImageResource(R.drawable.btn_userpage_show);
            ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            ipcWifiRepasswordIcon.setImageResource(com.syvazo.dinnet.R.drawable.btn_userpage_notshow);
            ipcWifiRePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
