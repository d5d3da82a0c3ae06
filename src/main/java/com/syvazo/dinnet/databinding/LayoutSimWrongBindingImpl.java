/*
 * Concrete binding for layout_sim_wrong that adds nothing to its abstract base.
 */
package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class LayoutSimWrongBindingImpl extends LayoutSimWrongBinding {
  public LayoutSimWrongBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
