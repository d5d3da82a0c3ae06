package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.syvazo.plugin.widget.databinding.PlainBinding;

/**
 * Binding of item_device_setting_plug: a row of the device settings list; it binds nothing but its
 * root.
 */
public class ItemDeviceSettingPlugBindingImpl extends PlainBinding {
  /**
   * Only the root is kept. This row has no view fields or variables.
   */
  public ItemDeviceSettingPlugBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
