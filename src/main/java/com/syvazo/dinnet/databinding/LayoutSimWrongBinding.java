package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.syvazo.plugin.widget.databinding.PlainBinding;

/**
 * Binding of layout_sim_wrong, the SIM warning included in the device status screen; it binds
 * nothing but its root.
 */
public abstract class LayoutSimWrongBinding extends PlainBinding {
  /**
   * Abstract base. LayoutSimWrongBindingImpl is the class that is actually built.
   */
  protected LayoutSimWrongBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
