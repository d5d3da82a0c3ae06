/*
 * Declares the binding for device_setting_layout and exposes its five id'd views: the hint text,
 * the add layout with its text and image, and the RecyclerView rv. The fields are final and are
 * set once by the protected constructor, which DeviceSettingLayoutBindingImpl calls with views
 * taken from its bindings array. The inflate and bind overloads without a component use
 * DataBindingUtil's default. bind relies on DataBinderMapperImpl returning the Impl for this
 * layout.
 */
package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class DeviceSettingLayoutBinding extends ViewDataBinding {
  public final ImageView deviceManagementAddDownline;
  public final RelativeLayout deviceManagementAddLayout;
  public final LocalTextView deviceManagementAddText;
  public final LocalTextView deviceSetttingHint;
  public final RecyclerView rv;

  /**
   * Parameters follow the field names in alphabetical order, not the array slots. The Impl passes
   * slots 5, 2, 3, 1 and 4 in that order, so both sides must change together.
   */
  protected DeviceSettingLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView deviceManagementAddDownline,
      RelativeLayout deviceManagementAddLayout, LocalTextView deviceManagementAddText,
      LocalTextView deviceSetttingHint, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceManagementAddDownline = deviceManagementAddDownline;
    this.deviceManagementAddLayout = deviceManagementAddLayout;
    this.deviceManagementAddText = deviceManagementAddText;
    this.deviceSetttingHint = deviceSetttingHint;
    this.rv = rv;
  }

  public static DeviceSettingLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DeviceSettingLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return DataBindingUtil.<DeviceSettingLayoutBinding>inflate(inflater, R.layout.device_setting_layout, root, attachToRoot, component);
  }

  public static DeviceSettingLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DeviceSettingLayoutBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    return DataBindingUtil.<DeviceSettingLayoutBinding>inflate(inflater, R.layout.device_setting_layout, null, false, component);
  }

  public static DeviceSettingLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DeviceSettingLayoutBinding bind(View view,
      DataBindingComponent component) {
    // The mapper throws if the view's tag is not "layout/device_setting_layout_0".
    return (DeviceSettingLayoutBinding)bind(component, view, R.layout.device_setting_layout);
  }
}
