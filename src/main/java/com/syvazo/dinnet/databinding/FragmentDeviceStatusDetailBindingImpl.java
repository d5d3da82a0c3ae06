/*
 * Concrete binding for fragment_device_status_detail, whose binding work consists of driving its
 * two included bindings. mapBindings fills an eighteen-slot array: slots 0 and 1 are the
 * LinearLayout and RelativeLayout roots, slots 2 and 3 hold the title bar and layout_sim_wrong
 * bindings built from the includes, and slots 4 to 17 are the id'd views. A change reported by
 * either nested binding sets a bit in mDirtyFlags. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both nested bindings.
 */
package com.syvazo.dinnet.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvazo.dinnet.R;

public class FragmentDeviceStatusDetailBindingImpl extends FragmentDeviceStatusDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // 18 slots: two roots, two includes and fourteen id'd views.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    // The include inside slot 1 (rlRoot) becomes slot 3, a LayoutSimWrongBinding inflated from
    // R.layout.layout_sim_wrong.
    sIncludes.setIncludes(1, 
            new String[] {"layout_sim_wrong"},
            new int[] {3},
            new int[] {R.layout.layout_sim_wrong});
        // The include inside slot 0 (llRoot) becomes slot 2, a CommonTitleBarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {2},
            new int[] {R.layout.common_title_bar});
    sViewsWithIds = new SparseIntArray();
    // These fill slots 4 to 17, and each index must match a cast in the private constructor. For
    // example, R.id.iv_tab_icon fills slot 16, which becomes tabIcon.
    sViewsWithIds.put(R.id.advanced_setting_label, 4);
    sViewsWithIds.put(R.id.advanced_setting_net, 5);
    sViewsWithIds.put(R.id.advanced_setting_net_name, 6);
    sViewsWithIds.put(R.id.advanced_setting_net_line, 7);
    sViewsWithIds.put(R.id.tv_ip, 8);
    sViewsWithIds.put(R.id.tv_ip_address, 9);
    sViewsWithIds.put(R.id.tv_battery, 10);
    sViewsWithIds.put(R.id.tv_battery_status, 11);
    sViewsWithIds.put(R.id.tv_battery_quantity, 12);
    sViewsWithIds.put(R.id.tv_sim, 13);
    sViewsWithIds.put(R.id.tv_sim_status, 14);
    sViewsWithIds.put(R.id.tv_sim_status_info, 15);
    sViewsWithIds.put(R.id.iv_tab_icon, 16);
    sViewsWithIds.put(R.id.v_line, 17);
  }
  private final LinearLayout llRoot;
  private final RelativeLayout rlRoot;

  public FragmentDeviceStatusDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentDeviceStatusDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 2 local fields. Field 0 is titleBar and field 1 is layoutSimWrong, matching the
    // cases in onFieldChange.
    super(bindingComponent, root, 2
        , (com.syvazo.ui.LocalTextView) bindings[4]
        , (com.syvazo.ui.LocalTextView) bindings[5]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[16]
        , (com.syvazo.dinnet.databinding.LayoutSimWrongBinding) bindings[3]
        , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[2]
        , (com.syvazo.ui.LocalTextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (com.syvazo.ui.LocalTextView) bindings[11]
        , (com.syvazo.ui.LocalTextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (com.syvazo.ui.LocalTextView) bindings[13]
        , (com.syvazo.ui.LocalTextView) bindings[14]
        , (com.syvazo.ui.LocalTextView) bindings[15]
        , (android.view.View) bindings[17]
        );
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    // rlRoot has no public field and is used here only to clear its tag.
    this.rlRoot = (android.widget.RelativeLayout) bindings[1];
    this.rlRoot.setTag(null);
    setRootTag(root);
    // Runs after the field initializers and after super() has assigned titleBar and
    // layoutSimWrong. It sets mDirtyFlags to 0x4 and invalidates both nested bindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 marks a full invalidation. Bits 0x1 and 0x2 are reserved for title bar and SIM
        // layout changes.
        mDirtyFlags = 0x4L;
    }
    titleBar.invalidateAll();
    layoutSimWrong.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either nested binding counts as pending here, so this returns true even when
    // mDirtyFlags is 0.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    if (layoutSimWrong.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleBar.setLifecycleOwner(lifecycleOwner);
    layoutSimWrong.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field id selects which nested binding changed, and unknown ids return false.
    switch (localFieldId) {
        case 0 :
            return onChangeTitleBar((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        case 1 :
            return onChangeLayoutSimWrong((com.syvazo.dinnet.databinding.LayoutSimWrongBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object change (field id 0, which is "_all" in InnerBrLookup) sets bit 0x1 and
   * returns true; other field ids are ignored. For example, if both nested bindings report field
   * 0, mDirtyFlags ends up as 0x3.
   */
  private boolean onChangeTitleBar(CommonTitleBarBinding TitleBar, int fieldId) {
    // field id 0 is "_all"
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule as onChangeTitleBar, but it sets bit 0x2.
   */
  private boolean onChangeLayoutSimWrong(LayoutSimWrongBinding LayoutSimWrong, int fieldId) {
    // field id 0 is "_all"
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock shared with invalidateAll and the onChange
    // methods.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs each nested binding's pending work, title bar first, whichever bits were set.
    executeBindingsOn(titleBar);
    executeBindingsOn(layoutSimWrong);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
