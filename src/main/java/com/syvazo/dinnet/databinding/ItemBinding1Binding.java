/*
 * Declares the binding for item_binding1, a layout with no id'd views and three variables: two
 * click listeners and an untyped model. The variables live in protected fields that the getters
 * read. The setters are left to ItemBinding1BindingImpl, which also routes setVariable ids 1 to 3
 * to them. The static inflate and bind methods use R.layout.item_binding1 and depend on
 * DataBinderMapperImpl for the concrete type.
 */
package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvazo.dinnet.R;

public abstract class ItemBinding1Binding extends ViewDataBinding {

  protected android.view.View.OnClickListener itemClick;
  /**
   * The model is typed as Object, so setVariable(2, x) stores any value without a failing cast.
   */
  protected Object model;
  protected android.view.View.OnClickListener childClick;

  protected ItemBinding1Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemClick(android.view.View.OnClickListener itemClick);

  public android.view.View.OnClickListener getItemClick() {
    return itemClick;
  }

  public abstract void setModel(Object model);

  public Object getModel() {
    return model;
  }

  public abstract void setChildClick(android.view.View.OnClickListener childClick);

  public android.view.View.OnClickListener getChildClick() {
    return childClick;
  }

  public static ItemBinding1Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBinding1Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return DataBindingUtil.<ItemBinding1Binding>inflate(inflater, R.layout.item_binding1, root, attachToRoot, component);
  }

  public static ItemBinding1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBinding1Binding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    return DataBindingUtil.<ItemBinding1Binding>inflate(inflater, R.layout.item_binding1, null, false, component);
  }

  public static ItemBinding1Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBinding1Binding bind(View view,
      DataBindingComponent component) {
    // The mapper throws unless the view's tag is exactly "layout/item_binding1_0".
    return (ItemBinding1Binding)bind(component, view, R.layout.item_binding1);
  }
}
