/*
 * Wires an IPCWifiSetting screen to its inflated layout. The constructor looks up each required
 * view by id and stores it in the matching field of the target. Four of those views get debounced
 * click listeners that forward taps to the target's toClose, toSave, toShowNextPassword and
 * toShowConfirmPassword. Those four views are also kept in this object so that unbind can later
 * detach their listeners. The constructor must run before the target reads any view field, and
 * unbind may be called only once.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.NumberEditText;
import com.rinfon.bridge.R;

public class IPCWifiSetting_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value means the bindings are already
     * released, and unbind relies on that to reject a second call.
     */
    private IPCWifiSetting target;

    /**
     * Clickable views kept only so that unbind can remove their listeners, since the target's own
     * fields are nulled before that happens.
     */
    private View commonBarBackView;
    private View commonBarLeftView;
    private View passwordIconView;
    private View repasswordIconView;

    public IPCWifiSetting_ViewBinding(final IPCWifiSetting target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the error names the field
        // and method given in the description string. A layout missing any of these views
        // therefore fails at bind time rather than leaving a field null.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
        target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        commonBarBackView = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
        // thread, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
        // Views without a click handler are found and cast in one step, so a view of the wrong
        // class fails here with the description string rather than later with a
        // ClassCastException.
        target.commonBarTitle = Utils.findRequiredViewAsType(source, com.syvazo.dinnet.R.id.common_bar_title, "field 'commonBarTitle'",
                LocalTextView.class);
        view = Utils.findRequiredView(source, com.syvazo.dinnet.R.id.common_bar_left, "field 'commonBarLeft' and method 'toSave'");
        target.commonBarLeft = Utils.castView(view, com.syvazo.dinnet.R.id.common_bar_left, "field 'commonBarLeft'", ImageView.class);
        commonBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSave();
            }
        });
        target.commonTitleBar = Utils.findRequiredViewAsType(source, com.syvazo.dinnet.R.id.common_title_bar, "field 'commonTitleBar'",
                RelativeLayout.class);
        target.ipcWifiName = Utils.findRequiredViewAsType(source, com.syvazo.dinnet.R.id.ipc_wifi_name, "field 'ipcWifiName'", EditText.class);
        target.ipcWifiPassword = Utils.findRequiredViewAsType(source, com.syvazo.dinnet.R.id.ipc_wifi_password, "field 'ipcWifiPassword'",
                NumberEditText.class);
        target.ipcWifiRePassword = Utils.findRequiredViewAsType(source, com.syvazo.dinnet.R.id.ipc_wifi_re_password, "field 'ipcWifiRePassword'",
                NumberEditText.class);
        view = Utils.findRequiredView(source, com.syvazo.dinnet.R.id.ipc_wifi_password_icon, "field 'ipcWifiPasswordIcon' and method " +
                "'toShowNextPassword'");
        target.ipcWifiPasswordIcon = Utils.castView(view, com.syvazo.dinnet.R.id.ipc_wifi_password_icon, "field 'ipcWifiPasswordIcon'",
                ImageView.class);
        passwordIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShowNextPassword();
            }
        });
        view = Utils.findRequiredView(source, com.syvazo.dinnet.R.id.ipc_wifi_repassword_icon, "field 'ipcWifiRepasswordIcon' and method " +
                "'toShowConfirmPassword'");
        target.ipcWifiRepasswordIcon = Utils.castView(view, com.syvazo.dinnet.R.id.ipc_wifi_repassword_icon, "field " +
                "'ipcWifiRepasswordIcon'",
                ImageView.class);
        repasswordIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShowConfirmPassword();
            }
        });
        target.wifiRemember = Utils.findRequiredViewAsType(source, com.syvazo.dinnet.R.id.wifi_remember, "field 'wifiRemember'",
                CheckBox.class);
    }

    @Override
    public void unbind() {
        IPCWifiSetting target = this.target;
        // The target reference doubles as the bound flag. It is copied to a local and set to null
        // before any field is cleared, so a second unbind throws instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.commonBarLeft = null;
        target.commonTitleBar = null;
        target.ipcWifiName = null;
        target.ipcWifiPassword = null;
        target.ipcWifiRePassword = null;
        target.ipcWifiPasswordIcon = null;
        target.ipcWifiRepasswordIcon = null;
        target.wifiRemember = null;

        // The views are reached through this object's own copies because the target fields are
        // already null. Removing the anonymous listeners drops their captured reference to the
        // target.
        commonBarBackView.setOnClickListener(null);
        commonBarBackView = null;
        commonBarLeftView.setOnClickListener(null);
        commonBarLeftView = null;
        passwordIconView.setOnClickListener(null);
        passwordIconView = null;
        repasswordIconView.setOnClickListener(null);
        repasswordIconView = null;
    }
}
