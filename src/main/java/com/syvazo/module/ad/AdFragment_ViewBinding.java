/*
 * Wires AdFragment to its layout. The constructor finds the pager, close button and dots container
 * in the inflated view, stores them in the fragment's fields and routes close taps to toDel;
 * unbind reverses all of this.
 */
package com.syvazo.module.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.dinnet.R;
import com.syvazo.ui.MainFragmentViewPager;

public class AdFragment_ViewBinding implements Unbinder {
  private AdFragment target;

  private View adDelBtnView;

  public AdFragment_ViewBinding(final AdFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the message
    // names the field.
    target.adViewpager = Utils.findRequiredViewAsType(source, R.id.ad_viewpager, "field 'adViewpager'", MainFragmentViewPager.class);
    view = Utils.findRequiredView(source, R.id.ad_del_btn, "field 'adDelBtn' and method 'toDel'");
    target.adDelBtn = Utils.castView(view, R.id.ad_del_btn, "field 'adDelBtn'", ImageView.class);
    // Kept so that unbind can detach the listener from the same view.
    adDelBtnView = view;
    // The debouncing listener filters rapid repeated taps before calling toDel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDel();
      }
    });
    target.adViewpagerDots = Utils.findRequiredViewAsType(source, R.id.ad_viewpager_dots, "field 'adViewpagerDots'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdFragment target = this.target;
    // A binding can be cleared only once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adViewpager = null;
    target.adDelBtn = null;
    target.adViewpagerDots = null;

    adDelBtnView.setOnClickListener(null);
    adDelBtnView = null;
  }
}
