/*
 * Binds the views of APStepThreeFragment and connects three of them to its handlers: a tap on the
 * LAN row calls toChooseLan, a tap on a Wi-Fi list item calls toSetWifiPassword with that item's
 * position, and a tap on the back button calls toBack. The constructor does all lookups and
 * listener wiring at once. unbind later reverses both, clearing the fragment's view fields and
 * detaching each listener.
 */
package com.syvazo.module.add.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.dinnet.R;
import com.syvazo.ui.InnerListview;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class APStepThreeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private APStepThreeFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners after the target's own
   * fields have been cleared.
   */
  private View lanView;

  private View wifiListView;

  private View backView;

  public APStepThreeFragment_ViewBinding(final APStepThreeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the inflated layout or the view is of
    // another type, so a layout change fails at bind time rather than at first use.
    target.apStepThreeIcon = Utils.findRequiredViewAsType(source, R.id.ap_step_three_icon, "field 'apStepThreeIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ap_step_three_lan, "field 'apStepThreeLan' and method 'toChooseLan'");
    target.apStepThreeLan = Utils.castView(view, R.id.ap_step_three_lan, "field 'apStepThreeLan'", LocalTextView.class);
    lanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseLan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_step_three_wifi, "field 'apStepThreeWifi' and method 'toSetWifiPassword'");
    target.apStepThreeWifi = Utils.castView(view, R.id.ap_step_three_wifi, "field 'apStepThreeWifi'", InnerListview.class);
    wifiListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.toSetWifiPassword(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_step_back, "field 'apStepBack' and method 'toBack'");
    target.apStepBack = Utils.castView(view, R.id.ap_step_back, "field 'apStepBack'", LocalCustomButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack();
      }
    });
    target.apStepThreeLanHint = Utils.findRequiredViewAsType(source, R.id.ap_step_three_lan_hint, "field 'apStepThreeLanHint'", LocalTextView.class);
    target.apStepThreeWifiHint = Utils.findRequiredViewAsType(source, R.id.ap_step_three_wifi_hint, "field 'apStepThreeWifiHint'", LocalTextView.class);
    target.apStepWifiRefresh = Utils.findRequiredViewAsType(source, R.id.ap_step_wifi_refresh, "field 'apStepWifiRefresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    APStepThreeFragment target = this.target;
    // Calling unbind twice is rejected instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apStepThreeIcon = null;
    target.apStepThreeLan = null;
    target.apStepThreeWifi = null;
    target.apStepBack = null;
    target.apStepThreeLanHint = null;
    target.apStepThreeWifiHint = null;
    target.apStepWifiRefresh = null;

    // Listeners are removed so the views no longer reference the fragment through the anonymous
    // listener classes.
    lanView.setOnClickListener(null);
    lanView = null;
    ((AdapterView<?>) wifiListView).setOnItemClickListener(null);
    wifiListView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
