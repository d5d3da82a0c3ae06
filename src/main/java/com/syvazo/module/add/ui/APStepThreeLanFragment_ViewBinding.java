/*
 * Binds the static LAN settings screen: four EditText fields for the address, mask, router and
 * DNS, and three clickable views. The mode label calls changeMode, back calls toBack and next
 * calls toNext. The text fields get no listeners, so the fragment must read them itself, for
 * instance inside toNext. unbind nulls every bound field and then detaches the three click
 * listeners.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class APStepThreeLanFragment_ViewBinding implements Unbinder {
  private APStepThreeLanFragment target;

  /**
   * One field per clickable view, kept for listener removal in unbind; the text fields need none
   * because nothing is attached to them.
   */
  private View lanModeView;

  private View backView;

  private View nextView;

  public APStepThreeLanFragment_ViewBinding(final APStepThreeLanFragment target, View source) {
    this.target = target;

    View view;
    // This view is both stored in a field and wired to a handler, hence the combined description
    // used in the missing-view error.
    view = Utils.findRequiredView(source, R.id.ap_step_three_lan_mode, "field 'apStepThreeLanMode' and method 'changeMode'");
    target.apStepThreeLanMode = Utils.castView(view, R.id.ap_step_three_lan_mode, "field 'apStepThreeLanMode'", LocalTextView.class);
    lanModeView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so rapid taps call changeMode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMode();
      }
    });
    // The text inputs are only looked up and typed, with no listener attached.
    target.apStepLanIpv4 = Utils.findRequiredViewAsType(source, R.id.ap_step_lan_ipv4, "field 'apStepLanIpv4'", EditText.class);
    target.apStepLanMaskwork = Utils.findRequiredViewAsType(source, R.id.ap_step_lan_maskwork, "field 'apStepLanMaskwork'", EditText.class);
    target.apStepLanRouter = Utils.findRequiredViewAsType(source, R.id.ap_step_lan_router, "field 'apStepLanRouter'", EditText.class);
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
    target.apStepLanDns = Utils.findRequiredViewAsType(source, R.id.ap_step_lan_dns, "field 'apStepLanDns'", EditText.class);
    target.apStepThreeIcon = Utils.findRequiredViewAsType(source, R.id.ap_step_three_icon, "field 'apStepThreeIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    APStepThreeLanFragment target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepThreeLanMode = null;
    target.apStepLanIpv4 = null;
    target.apStepLanMaskwork = null;
    target.apStepLanRouter = null;
    target.apStepBack = null;
    target.apStepNext = null;
    target.apStepLanDns = null;
    target.apStepThreeIcon = null;

    // Each of the three listeners set in the constructor is removed here; a new clickable view
    // needs a matching field and removal line.
    lanModeView.setOnClickListener(null);
    lanModeView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
