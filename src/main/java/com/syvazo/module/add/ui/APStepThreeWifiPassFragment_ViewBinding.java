/*
 * Binds the Wi-Fi password screen for APStepThreeWifiPassFragment. It looks up the network name
 * field, the password and confirmation fields, the two eye icons, the back and next buttons, a
 * remember checkbox and the button layout. Each icon calls its own show-password handler, back
 * calls toBack and next calls toNext. The checkbox and the text fields get no listeners, so their
 * state is read by the fragment. unbind nulls all ten fields, then detaches the four click
 * listeners.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;

public class APStepThreeWifiPassFragment_ViewBinding implements Unbinder {
  private APStepThreeWifiPassFragment target;

  /**
   * These four views are the only ones with listeners, so they are the only ones remembered for
   * unbind.
   */
  private View passwordIconView;

  private View confirmIconView;

  private View backView;

  private View nextView;

  public APStepThreeWifiPassFragment_ViewBinding(final APStepThreeWifiPassFragment target,
      View source) {
    this.target = target;

    View view;
    target.apStepWifiPassName = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_pass_name, "field 'apStepWifiPassName'", EditText.class);
    target.apStepWifiPassPassword = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_pass_password, "field 'apStepWifiPassPassword'", EditText.class);
    // The first eye icon is tied to toShowNextPassword, which the fragment uses for the main
    // password field.
    view = Utils.findRequiredView(source, R.id.ap_step_wifi_pass_password_icon, "field 'apStepWifiPassPasswordIcon' and method 'toShowNextPassword'");
    target.apStepWifiPassPasswordIcon = Utils.castView(view, R.id.ap_step_wifi_pass_password_icon, "field 'apStepWifiPassPasswordIcon'", ImageView.class);
    passwordIconView = view;
    // Debouncing means a quick double tap reaches the handler once, so a visibility toggle is not
    // flipped and immediately flipped back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowNextPassword();
      }
    });
    target.apStepWifiPassPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_pass_password_confirm, "field 'apStepWifiPassPasswordConfirm'", EditText.class);
    // The second icon is tied to toShowConfirmPassword, for the confirmation field, and keeps its
    // toggle separate from the first.
    view = Utils.findRequiredView(source, R.id.ap_step_wifi_pass_password_confirm_icon, "field 'apStepWifiPassPasswordConfirmIcon' and method 'toShowConfirmPassword'");
    target.apStepWifiPassPasswordConfirmIcon = Utils.castView(view, R.id.ap_step_wifi_pass_password_confirm_icon, "field 'apStepWifiPassPasswordConfirmIcon'", ImageView.class);
    confirmIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShowConfirmPassword();
      }
    });
    // Back and next share their ids with the other step screens, so each binding class looks them
    // up only within its own inflated layout.
    view = Utils.findRequiredView(source, R.id.ap_step_back, "field 'apStepBack' and method 'toBack'");
    target.apStepBack = Utils.castView(view, R.id.ap_step_back, "field 'apStepBack'", LocalCustomButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_step_next, "field 'apStepNext' and method 'toNext'");
    target.apStepNext = Utils.castView(view, R.id.ap_step_next, "field 'apStepNext'", LocalCustomButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
    target.apStepThreeIcon = Utils.findRequiredViewAsType(source, R.id.ap_step_three_icon, "field 'apStepThreeIcon'", ImageView.class);
    // The remember checkbox has no listener here; its checked state must be read when the fragment
    // acts on next.
    target.wifiRemember = Utils.findRequiredViewAsType(source, R.id.wifi_remember, "field 'wifiRemember'", CheckBox.class);
    target.apStepBtnLayout = Utils.findRequiredViewAsType(source, R.id.ap_step_btn_layout, "field 'apStepBtnLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    APStepThreeWifiPassFragment target = this.target;
    // Guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepWifiPassName = null;
    target.apStepWifiPassPassword = null;
    target.apStepWifiPassPasswordIcon = null;
    target.apStepWifiPassPasswordConfirm = null;
    target.apStepWifiPassPasswordConfirmIcon = null;
    target.apStepBack = null;
    target.apStepNext = null;
    target.apStepThreeIcon = null;
    target.wifiRemember = null;
    target.apStepBtnLayout = null;

    // Listeners are detached only after the target's fields are cleared; both steps must stay so
    // neither side keeps the other reachable.
    passwordIconView.setOnClickListener(null);
    passwordIconView = null;
    confirmIconView.setOnClickListener(null);
    confirmIconView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
