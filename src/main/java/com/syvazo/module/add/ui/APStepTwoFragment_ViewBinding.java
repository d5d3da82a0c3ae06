/*
 * Binds APStepTwoFragment's animation image, hint, index layout and the back and next buttons to
 * its fields. Back calls toBack and next calls toNext through debouncing click listeners. unbind
 * clears the five fields and removes both listeners so neither the fragment nor the views keep the
 * other alive.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class APStepTwoFragment_ViewBinding implements Unbinder {
  private APStepTwoFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the other views carry none.
   */
  private View backView;

  private View nextView;

  public APStepTwoFragment_ViewBinding(final APStepTwoFragment target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped id throws here, during onCreateView, not later when initData first
    // uses the view.
    target.apStepTwoAnimImage = Utils.findRequiredViewAsType(source, R.id.ap_step_two_animImage, "field 'apStepTwoAnimImage'", ImageView.class);
    target.apStepHint1 = Utils.findRequiredViewAsType(source, R.id.ap_step_hint_1, "field 'apStepHint1'", LocalTextView.class);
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
    // Next leads to a network request, and the debouncing listener drops a repeat tap that arrives
    // before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
    target.apStepTwoIndexLayout = Utils.findRequiredViewAsType(source, R.id.ap_step_two_index_layout, "field 'apStepTwoIndexLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    APStepTwoFragment target = this.target;
    // A second unbind throws, so the fragment must call it only once, as its onDestroyView does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepTwoAnimImage = null;
    target.apStepHint1 = null;
    target.apStepBack = null;
    target.apStepNext = null;
    target.apStepTwoIndexLayout = null;

    // Removing the listeners means a click after unbind can no longer reach the fragment, whose
    // view fields are now null.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
