/*
 * Binds the result fragment's view fields to views in its inflated layout and wires its three
 * buttons to the fragment's click methods, then undoes all of this in unbind. The constructor
 * looks up each required view by id and casts it to the field's type. For retry, reset and next it
 * installs a debouncing listener that calls toRetry, toResetNetWork or toSetPassword. The button
 * views are kept so unbind can detach their listeners, and target is cleared so that a second
 * unbind throws.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class APStepWifiConnectResultFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private APStepWifiConnectResultFragment target;

    /**
     * Held only so that unbind can remove the click listeners; they are not read anywhere else.
     */
    private View retryView;
    private View resetView;
    private View nextView;

    public APStepWifiConnectResultFragment_ViewBinding(final APStepWifiConnectResultFragment target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming the field if the id is missing from the layout or the view
        // has a different type.
        target.apStepWifiConnectResult = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_connect_result, "field 'apStepWifiConnectResult'", LocalTextView.class);
        target.apStepWifiConnectResultHint1 = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_connect_result_hint_1, "field 'apStepWifiConnectResultHint1'", LocalTextView.class);
        target.apStepWifiConnectResultName = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_connect_result_name, "field 'apStepWifiConnectResultName'", LocalTextView.class);
        target.apStepWifiConnectResultCode = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_connect_result_code, "field 'apStepWifiConnectResultCode'", LocalTextView.class);
        // Finds the view and casts it as separate steps, because the same view is needed both for
        // the field and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.ap_step_retry, "field 'apStepRetry' and method 'toRetry'");
        target.apStepRetry = Utils.castView(view, R.id.ap_step_retry, "field 'apStepRetry'", LocalCustomButton.class);
        retryView = view;
        // A debouncing listener drops a click that follows another too quickly, so a double tap
        // cannot run toRetry and removeSelf twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.ap_step_reset, "field 'apStepReset' and method 'toResetNetWork'");
        target.apStepReset = Utils.castView(view, R.id.ap_step_reset, "field 'apStepReset'", LocalCustomButton.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toResetNetWork();
            }
        });
        view = Utils.findRequiredView(source, R.id.ap_step_next, "field 'apStepNext' and method 'toSetPassword'");
        target.apStepNext = Utils.castView(view, R.id.ap_step_next, "field 'apStepNext'", LocalCustomButton.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSetPassword();
            }
        });
        target.apStepThreeIcon = Utils.findRequiredViewAsType(source, R.id.ap_step_three_icon, "field 'apStepThreeIcon'", ImageView.class);

    }

    @Override
    public void unbind() {
        APStepWifiConnectResultFragment target = this.target;
        // Guards against a second unbind, which would otherwise find the button views already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.apStepWifiConnectResult = null;
        target.apStepWifiConnectResultHint1 = null;
        target.apStepWifiConnectResultName = null;
        target.apStepWifiConnectResultCode = null;
        target.apStepRetry = null;
        target.apStepReset = null;
        target.apStepNext = null;
        target.apStepThreeIcon = null;

        // Detaching each listener breaks its reference to the fragment, so the views no longer
        // keep the fragment reachable.
        retryView.setOnClickListener(null);
        retryView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
