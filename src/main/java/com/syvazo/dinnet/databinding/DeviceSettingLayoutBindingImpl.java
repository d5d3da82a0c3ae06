/*
 * Concrete binding for device_setting_layout, created by DataBinderMapperImpl once the view's tag
 * matches. mapBindings fills a six-slot array: slot 0 is the root RelativeLayout, and slots 1 to 5
 * are the views listed in sViewsWithIds. The private constructor casts those views and passes them
 * up. There are no variables or observed fields, so only the dirty flag is set and cleared.
 */
package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvazo.dinnet.R;

public class DeviceSettingLayoutBindingImpl extends DeviceSettingLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number must match the index read in the private constructor. For example, R.id.rv
    // fills slot 4, which is cast to RecyclerView and becomes rv.
    sViewsWithIds.put(R.id.device_settting_hint, 1);
    sViewsWithIds.put(R.id.device_management_add_layout, 2);
    sViewsWithIds.put(R.id.device_management_add_text, 3);
    sViewsWithIds.put(R.id.rv, 4);
    sViewsWithIds.put(R.id.device_management_add_downline, 5);
  }
  private final RelativeLayout rootLayout;

  public DeviceSettingLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 6 is the root slot plus the five id'd views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DeviceSettingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.syvazo.ui.LocalTextView) bindings[3]
        , (com.syvazo.ui.LocalTextView) bindings[1]
        , (android.support.v7.widget.RecyclerView) bindings[4]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with 0x1 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the same lock that invalidateAll and hasPendingBindings
    // use.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
