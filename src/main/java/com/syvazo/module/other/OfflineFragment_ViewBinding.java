/*
 * Connects OfflineFragment's view fields to the views found by id in the inflated layout and
 * attaches click listeners that call toReConnect, toChooseOtherDevice, toLogout and
 * clickRestrictMode. Each lookup is required: if an id is missing, or a view has the wrong type,
 * an IllegalStateException is thrown that names the field from the description string. unbind()
 * clears the fields and the click listeners and can run only once; a second call throws. The
 * clickable views are kept in fields so that their listeners can be detached later.
 */
package com.syvazo.module.other;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class OfflineFragment_ViewBinding implements Unbinder {
  private OfflineFragment target;

  /**
   * Each of these four holds one clickable view so that unbind can remove its listener; the icon
   * and content views are not kept.
   */
  private View view2131231569;

  private View view2131231565;

  private View view2131231568;

  private View view2131231989;

  public OfflineFragment_ViewBinding(final OfflineFragment target, View source) {
    this.target = target;

    View view;
    target.offlineTitle = Utils.findRequiredViewAsType(source, R.id.offline_title, "field 'offlineTitle'", LocalTextView.class);
    // The description string only appears in the error message raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.offline_retry, "field 'offlineRetry' and method 'toReConnect'");
    target.offlineRetry = Utils.castView(view, R.id.offline_retry, "field 'offlineRetry'", LocalCustomButton.class);
    view2131231569 = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main looper,
    // so a fast double tap calls the target method once. The flag is shared, so this also holds
    // across the four buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_choose_other_device, "field 'offlineChooseOtherDevice' and method 'toChooseOtherDevice'");
    target.offlineChooseOtherDevice = Utils.castView(view, R.id.offline_choose_other_device, "field 'offlineChooseOtherDevice'", LocalCustomButton.class);
    view2131231565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChooseOtherDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_logout, "field 'offlineLogout' and method 'toLogout'");
    target.offlineLogout = Utils.castView(view, R.id.offline_logout, "field 'offlineLogout'", LocalCustomButton.class);
    view2131231568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogout();
      }
    });
    // These two views get a type-checked lookup only, with no click handler.
    target.offlineIcon = Utils.findRequiredViewAsType(source, R.id.offline_icon, "field 'offlineIcon'", ImageView.class);
    target.offlineContent = Utils.findRequiredViewAsType(source, R.id.offline_content, "field 'offlineContent'", LocalTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_restrict_mode, "field 'tvRestrictMode' and method 'clickRestrictMode'");
    target.tvRestrictMode = Utils.castView(view, R.id.tv_restrict_mode, "field 'tvRestrictMode'", LocalTextView.class);
    view2131231989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRestrictMode();
      }
    });
  }

  @Override
  public void unbind() {
    OfflineFragment target = this.target;
    // Clearing target first makes unbind one-shot; a repeat call fails here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineTitle = null;
    target.offlineRetry = null;
    target.offlineChooseOtherDevice = null;
    target.offlineLogout = null;
    target.offlineIcon = null;
    target.offlineContent = null;
    target.tvRestrictMode = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    view2131231569.setOnClickListener(null);
    view2131231569 = null;
    view2131231565.setOnClickListener(null);
    view2131231565 = null;
    view2131231568.setOnClickListener(null);
    view2131231568 = null;
    view2131231989.setOnClickListener(null);
    view2131231989 = null;
  }
}
