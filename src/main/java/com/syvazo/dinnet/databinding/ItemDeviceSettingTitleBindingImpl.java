package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.syvazo.plugin.widget.databinding.PlainBinding;

/**
 * Binding of item_device_setting_title: a row of the device settings list; it binds nothing but its
 * root.
 */
public class ItemDeviceSettingTitleBindingImpl extends PlainBinding {
  /**
   * Only the root is kept. No views or variables are bound for this title row.
   */
  public ItemDeviceSettingTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
