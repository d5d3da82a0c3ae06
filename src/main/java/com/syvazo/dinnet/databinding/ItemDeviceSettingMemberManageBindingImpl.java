package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.syvazo.plugin.widget.databinding.PlainBinding;

/**
 * Binding of item_device_setting_member_manage: a row of the device settings list; it binds nothing but its
 * root.
 */
public class ItemDeviceSettingMemberManageBindingImpl extends PlainBinding {
  /**
   * Only the root is kept. No views or variables are bound for this row.
   */
  public ItemDeviceSettingMemberManageBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
