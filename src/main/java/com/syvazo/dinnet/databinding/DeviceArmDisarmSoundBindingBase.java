/*
 * Abstract binding base that holds final references to the layout's views: two divider Views, two
 * LinearLayouts, two WheelViews, a switch, a button and a text view, plus the included title bar's
 * own binding. A subclass passes all of them to the constructor, which hands the root and the
 * observed-field count to ViewDataBinding and stores each reference.
 */
package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.WheelView;

/**
 * Public view references of the arm/disarm sound screen (layout timer_picker2); the included title
 * bar is a binding of its own, held by this one.
 */
public abstract class DeviceArmDisarmSoundBindingBase extends ViewDataBinding {
  public final CommonTitleBarBinding titleBar;
  public final View lineDeviceArmDisarmSoundBottom;
  public final View lineDeviceArmDisarmSoundTop;
  public final LinearLayout llPicker;
  public final LinearLayout rlDeviceArmDisarmSound;
  public final IOSSwitch switchDeviceArmDisarmSound;
  public final WheelView timerPickerMin;
  public final LocalCustomButton timerPickerSave;
  public final WheelView timerPickerSeconds;
  public final LocalTextView tvDeviceArmDisarmSound;

  protected DeviceArmDisarmSoundBindingBase(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBarBinding titleBar, View lineDeviceArmDisarmSoundBottom,
      View lineDeviceArmDisarmSoundTop, LinearLayout llPicker, LinearLayout rlDeviceArmDisarmSound,
      IOSSwitch switchDeviceArmDisarmSound, WheelView timerPickerMin,
      LocalCustomButton timerPickerSave, WheelView timerPickerSeconds,
      LocalTextView tvDeviceArmDisarmSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    // Registers the title bar binding as contained in this one, so its rebind requests go through
    // this binding instead of being scheduled on their own.
    setContainedBinding(this.titleBar);
    this.lineDeviceArmDisarmSoundBottom = lineDeviceArmDisarmSoundBottom;
    this.lineDeviceArmDisarmSoundTop = lineDeviceArmDisarmSoundTop;
    this.llPicker = llPicker;
    this.rlDeviceArmDisarmSound = rlDeviceArmDisarmSound;
    this.switchDeviceArmDisarmSound = switchDeviceArmDisarmSound;
    this.timerPickerMin = timerPickerMin;
    this.timerPickerSave = timerPickerSave;
    this.timerPickerSeconds = timerPickerSeconds;
    this.tvDeviceArmDisarmSound = tvDeviceArmDisarmSound;
  }
}
