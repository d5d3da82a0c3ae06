/*
 * Concrete binding for common_title_bar, built by DataBinderMapperImpl from an inflated view. The
 * public constructor lets mapBindings collect the root and the two id'd views into a three-slot
 * array. The private constructor then hands slots 1 and 2 to the base class. The layout has no
 * variables, so the binding work reduces to setting and clearing the dirty flag.
 */
package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvazo.dinnet.R;

public class CommonTitleBarBindingImpl extends CommonTitleBarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each R.id to its array slot. Slot 0 is the root, so the count passed to mapBindings is
    // 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.common_bar_back, 1);
    sViewsWithIds.put(R.id.common_bar_title, 2);
  }
  private final RelativeLayout rootLayout;

  public CommonTitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CommonTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.syvazo.ui.LocalTextView) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout tag that getDataBinder matched on. setRootTag then records this binding on
    // the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after Java's field initializers, so it replaces the all-ones starting value of
    // mDirtyFlags with 0x1 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings clears it.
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
    // Reading and zeroing the flags under the same lock as invalidateAll keeps a concurrent
    // invalidation from being wiped out halfway.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
