/*
 * Wires an IPCXiaoHeiWifiSetting fragment to its layout when ButterKnife.bind runs in its
 * onCreateView. Each required view is looked up by id and stored in the fragment's field. The
 * back, save and two eye icons get debounced listeners that call toClose, toSave,
 * toShowNextPassword and toShowConfirmPassword. unbind, called from onDestroyView, nulls the
 * fragment's fields and then detaches those four listeners. It throws if called a second time.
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

public class IPCXiaoHeiWifiSetting_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind. Null afterwards, which is how a repeated unbind is
     * detected.
     */
    private IPCXiaoHeiWifiSetting target;

    /**
     * Kept only so unbind can clear their listeners after the fragment's fields have been set to
     * null.
     */
    private View commonBarBackView;
    private View commonBarLeftView;
    private View passwordIconView;
    private View repasswordIconView;

    public IPCXiaoHeiWifiSetting_ViewBinding(final IPCXiaoHeiWifiSetting target, View source) {
        this.target = target;

        View view;
        // A missing id throws with this description string. As a result, initData never sees a
        // null view from this layout.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
        target.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        commonBarBackView = view;
        // The debounced listener swallows clicks until it re-enables itself on the main thread. A
        // fast double tap on save therefore sends command 16644 only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
        // Found and cast in one call. A view of another class in the layout fails here with the
        // field description.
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
        // The checkbox is bound before the icon views here. The order does not matter, because all
        // views are in place before the constructor returns to ButterKnife.bind.
        target.wifiRemember = Utils.findRequiredViewAsType(source, com.syvazo.dinnet.R.id.wifi_remember, "field 'wifiRemember'",
                CheckBox.class);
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
        view = Utils.findRequiredView(source, com.syvazo.dinnet.R.id.ipc_wifi_repassword_icon, "field 'ipcWifiRepasswordIcon' and " +
                "method 'toShowConfirmPassword'");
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
    }

    @Override
    public void unbind() {
        IPCXiaoHeiWifiSetting target = this.target;
        // Copying the target to a local and clearing it first makes unbind single-use. A second
        // call throws before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.commonBarLeft = null;
        target.commonTitleBar = null;
        target.ipcWifiName = null;
        target.ipcWifiPassword = null;
        target.ipcWifiRePassword = null;
        target.wifiRemember = null;
        target.ipcWifiPasswordIcon = null;
        target.ipcWifiRepasswordIcon = null;

        // Detaching the listeners releases the anonymous classes that capture the fragment. Late
        // clicks on these views then no longer reach a fragment whose fields are null.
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
