/*
 * Binds the naming fragment's views from the inflated layout and routes clicks on the next button
 * to toSetName; unbind undoes both.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class APStepDeviceNameFragment_ViewBinding implements Unbinder {
  private APStepDeviceNameFragment target;

  private View nextButtonView;

  public APStepDeviceNameFragment_ViewBinding(final APStepDeviceNameFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView then checks that
    // it is a LocalCustomButton. The view is kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ap_step_next, "field 'apStepNext' and method 'toSetName'");
    target.apStepNext = Utils.castView(view, R.id.ap_step_next, "field 'apStepNext'", LocalCustomButton.class);
    nextButtonView = view;
    // The debouncing listener filters out rapid repeat taps before they reach toSetName.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetName();
      }
    });
    target.apStepDeivceNameHint = Utils.findRequiredViewAsType(source, R.id.ap_step_deivce_name_hint, "field 'apStepDeivceNameHint'", LocalTextView.class);
    target.apStepDeviceName = Utils.findRequiredViewAsType(source, R.id.ap_step_device_name, "field 'apStepDeviceName'", EditText.class);
  }

  @Override
  public void unbind() {
    APStepDeviceNameFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepNext = null;
    target.apStepDeivceNameHint = null;
    target.apStepDeviceName = null;

    // Removing the listener stops taps from reaching the fragment once its fields are cleared.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
