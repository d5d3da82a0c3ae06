/*
 * Binds APStepFragment's three hints, back and next buttons and icon from the inflated layout.
 * Back taps go to toBack and next taps go to toNext; unbind nulls every field and removes both
 * listeners.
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

public class APStepFragment_ViewBinding implements Unbinder {
  private APStepFragment target;

  private View backButtonView;

  private View nextButtonView;

  public APStepFragment_ViewBinding(final APStepFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is missing or has the wrong type, so the layout must
    // contain all six views.
    target.apStepHint1 = Utils.findRequiredViewAsType(source, R.id.ap_step_hint_1, "field 'apStepHint1'", LocalTextView.class);
    target.apStepHint2 = Utils.findRequiredViewAsType(source, R.id.ap_step_hint_2, "field 'apStepHint2'", LocalTextView.class);
    target.apStepHint3 = Utils.findRequiredViewAsType(source, R.id.ap_step_hint_3, "field 'apStepHint3'", LocalTextView.class);
    // Button views are kept in fields so that unbind can later detach their listeners.
    view = Utils.findRequiredView(source, R.id.ap_step_back, "field 'apStepBack' and method 'toBack'");
    target.apStepBack = Utils.castView(view, R.id.ap_step_back, "field 'apStepBack'", LocalCustomButton.class);
    backButtonView = view;
    // Debouncing listeners filter out rapid repeat taps before they reach toBack or toNext.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_step_next, "field 'apStepNext' and method 'toNext'");
    target.apStepNext = Utils.castView(view, R.id.ap_step_next, "field 'apStepNext'", LocalCustomButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
    target.apStepIcon = Utils.findRequiredViewAsType(source, R.id.ap_step_icon, "field 'apStepIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    APStepFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepHint1 = null;
    target.apStepHint2 = null;
    target.apStepHint3 = null;
    target.apStepBack = null;
    target.apStepNext = null;
    target.apStepIcon = null;

    // Detaching the listeners keeps taps from calling into a fragment whose fields are already
    // null.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
