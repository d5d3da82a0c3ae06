/*
 * Concrete binding for item_binding1. It holds only the root LinearLayout in a one-slot array,
 * because the layout has no includes or id'd views. setVariable dispatches the generic ids to the
 * typed setters, and each setter just stores its value in the base class field. No fields are
 * observed, so onFieldChange always returns false, and executeBindings only clears the dirty flag.
 */
package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ItemBinding1BindingImpl extends ItemBinding1Binding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With both tables null, mapBindings looks for no ids or includes, so the array holds only the
    // root.
    sViewsWithIds = null;
  }
  private final android.widget.LinearLayout llRoot;

  public ItemBinding1BindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemBinding1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the invalidation value here. Any nonzero value keeps hasPendingBindings true
        // until executeBindings runs.
        mDirtyFlags = 0x8L;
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
    // The result starts as true and drops to false only for ids outside 1 to 3; for example, id 0
    // ("_all") returns false. A value of the wrong type for id 1 or 3 throws ClassCastException at
    // the cast.
    boolean variableSet = true;
    // variable ids: 1 itemClick, 2 model, 3 childClick
    if (1 == variableId) {
      setItemClick((android.view.View.OnClickListener) variable);
    }
    else if (2 == variableId) {
      setModel((Object) variable);
    }
    else if (3 == variableId) {
      setChildClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItemClick(android.view.View.OnClickListener itemClick) {
    // Only stores the listener, which getItemClick then returns.
    this.itemClick = itemClick;
  }

  @Override
  public void setModel(Object model) {
    this.model = model;
  }

  @Override
  public void setChildClick(android.view.View.OnClickListener childClick) {
    this.childClick = childClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock that invalidateAll and hasPendingBindings also
    // take.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
