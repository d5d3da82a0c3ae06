/*
 * Connects APStepDeivcePasswordFragment to its layout. The constructor looks up the title,
 * password grid and next button, stores them in the fragment, and forwards button taps to
 * toSetPassword. unbind nulls those fields and detaches the click listener.
 */
package com.syvazo.module.add.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.jungly.gridpasswordview.GridPasswordView;

public class APStepDeivcePasswordFragment_ViewBinding implements Unbinder {
  private APStepDeivcePasswordFragment target;

  private View apStepNextView;

  public APStepDeivcePasswordFragment_ViewBinding(final APStepDeivcePasswordFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view type differs, and the message names
    // the field.
    target.apStepDevicePasswordTitle = Utils.findRequiredViewAsType(source, R.id.ap_step_device_password_title, "field 'apStepDevicePasswordTitle'", LocalTextView.class);
    target.apStepDevicePassword = Utils.findRequiredViewAsType(source, R.id.ap_step_device_password, "field 'apStepDevicePassword'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.ap_step_next, "field 'apStepNext' and method 'toSetPassword'");
    target.apStepNext = Utils.castView(view, R.id.ap_step_next, "field 'apStepNext'", LocalCustomButton.class);
    // Stored so that unbind can remove the listener from this exact view.
    apStepNextView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not run
    // toSetPassword twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    APStepDeivcePasswordFragment target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepDevicePasswordTitle = null;
    target.apStepDevicePassword = null;
    target.apStepNext = null;

    apStepNextView.setOnClickListener(null);
    apStepNextView = null;
  }
}
