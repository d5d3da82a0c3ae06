/*
 * Declares the binding for fragment_device_status_detail. It holds fourteen plain views for the
 * advanced setting, IP, battery and SIM rows, plus two nested bindings, titleBar and
 * layoutSimWrong, for the included layouts. The protected constructor stores everything once and
 * registers each nested binding as contained in this one. The static inflate and bind methods use
 * R.layout.fragment_device_status_detail and rely on DataBinderMapperImpl to build
 * FragmentDeviceStatusDetailBindingImpl.
 */
package com.syvazo.dinnet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentDeviceStatusDetailBinding extends ViewDataBinding {
  public final LocalTextView advancedSettingLabel;
  public final LocalTextView advancedSettingNet;
  public final View advancedSettingNetLine;
  public final TextView advancedSettingNetName;
  public final ImageView tabIcon;
  /**
   * This is the binding of the included layout_sim_wrong layout, not a View; its views are reached
   * through its own fields.
   */
  public final LayoutSimWrongBinding layoutSimWrong;
  /**
   * This is the binding of the included common_title_bar, which gives access to commonBarBack and
   * commonBarTitle.
   */
  public final CommonTitleBarBinding titleBar;
  public final LocalTextView tvBattery;
  public final TextView tvBatteryQuantity;
  public final LocalTextView tvBatteryStatus;
  public final LocalTextView tvIp;
  public final TextView tvIpAddress;
  public final LocalTextView tvSim;
  public final LocalTextView tvSimStatus;
  public final LocalTextView tvSimStatusInfo;
  public final View vLine;

  /**
   * _localFieldCount is the number of observed slots. The Impl passes 2, one for each nested
   * binding.
   */
  protected FragmentDeviceStatusDetailBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, LocalTextView advancedSettingLabel,
      LocalTextView advancedSettingNet, View advancedSettingNetLine,
      TextView advancedSettingNetName, ImageView tabIcon, LayoutSimWrongBinding layoutSimWrong,
      CommonTitleBarBinding titleBar, LocalTextView tvBattery, TextView tvBatteryQuantity,
      LocalTextView tvBatteryStatus, LocalTextView tvIp, TextView tvIpAddress,
      LocalTextView tvSim, LocalTextView tvSimStatus, LocalTextView tvSimStatusInfo,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedSettingLabel = advancedSettingLabel;
    this.advancedSettingNet = advancedSettingNet;
    this.advancedSettingNetLine = advancedSettingNetLine;
    this.advancedSettingNetName = advancedSettingNetName;
    this.tabIcon = tabIcon;
    this.layoutSimWrong = layoutSimWrong;
    // Marks this binding as the container of the included one. The Impl relies on this pairing
    // when it invalidates, checks and executes the nested bindings along with its own.
    setContainedBinding(this.layoutSimWrong);
    this.titleBar = titleBar;
    setContainedBinding(this.titleBar);
    this.tvBattery = tvBattery;
    this.tvBatteryQuantity = tvBatteryQuantity;
    this.tvBatteryStatus = tvBatteryStatus;
    this.tvIp = tvIp;
    this.tvIpAddress = tvIpAddress;
    this.tvSim = tvSim;
    this.tvSimStatus = tvSimStatus;
    this.tvSimStatusInfo = tvSimStatusInfo;
    this.vLine = vLine;
  }

  public static FragmentDeviceStatusDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDeviceStatusDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return DataBindingUtil.<FragmentDeviceStatusDetailBinding>inflate(inflater, R.layout.fragment_device_status_detail, root, attachToRoot, component);
  }

  public static FragmentDeviceStatusDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDeviceStatusDetailBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    return DataBindingUtil.<FragmentDeviceStatusDetailBinding>inflate(inflater, R.layout.fragment_device_status_detail, null, false, component);
  }

  public static FragmentDeviceStatusDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDeviceStatusDetailBinding bind(View view,
      DataBindingComponent component) {
    // The cast relies on the mapper's case for this layout, and the view's tag must be
    // "layout/fragment_device_status_detail_0".
    return (FragmentDeviceStatusDetailBinding)bind(component, view, R.layout.fragment_device_status_detail);
  }
}
