/*
 * Declares the binding for the common_title_bar layout: the back ImageView and the LocalTextView
 * title, plus static factories. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.common_title_bar, and the overloads without a component pass the default one. bind goes
 * through ViewDataBinding.bind, which for this layout reaches DataBinderMapperImpl.getDataBinder
 * and gets back a CommonTitleBarBindingImpl.
 */
package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class CommonTitleBarBinding extends ViewDataBinding {
  public final ImageView commonBarBack;
  public final LocalTextView commonBarTitle;

  protected CommonTitleBarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView commonBarBack, LocalTextView commonBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBarBack = commonBarBack;
    this.commonBarTitle = commonBarTitle;
  }

  public static CommonTitleBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CommonTitleBarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return DataBindingUtil.<CommonTitleBarBinding>inflate(inflater, R.layout.common_title_bar, root, attachToRoot, component);
  }

  public static CommonTitleBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CommonTitleBarBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // Inflates with a null parent and no attachment, so the root does not take layout params from
    // any parent.
    return DataBindingUtil.<CommonTitleBarBinding>inflate(inflater, R.layout.common_title_bar, null, false, component);
  }

  public static CommonTitleBarBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CommonTitleBarBinding bind(View view,
      DataBindingComponent component) {
    // The cast holds because the mapper returns CommonTitleBarBindingImpl for this layout. A view
    // whose tag is not "layout/common_title_bar_0" makes the mapper throw instead.
    return (CommonTitleBarBinding)bind(component, view, R.layout.common_title_bar);
  }
}
