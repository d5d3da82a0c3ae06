/*
 * Turns a layout resource id and an inflated view into the generated binding object for one of
 * this module's ten data-binding layouts, and answers the reverse lookups the data binding library
 * asks for. A layout id is first narrowed through INTERNAL_LAYOUT_ID_LOOKUP to a small local
 * number, then the view's tag is checked against the expected tag string before the binding is
 * built. Tag strings map back to layout ids through InnerLayoutIdLookup, and variable ids map to
 * names through InnerBrLookup. collectDependencies hands back the mappers of three other modules
 * and libraries.
 */
package com.syvazo.dinnet;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.syvazo.dinnet.databinding.CommonTitleBarBindingImpl;
import com.syvazo.dinnet.databinding.DeviceArmDisarmSoundBinding;
import com.syvazo.dinnet.databinding.DeviceSettingLayoutBindingImpl;
import com.syvazo.dinnet.databinding.FragmentDeviceStatusDetailBindingImpl;
import com.syvazo.dinnet.databinding.ItemBinding1BindingImpl;
import com.syvazo.dinnet.databinding.ItemDeviceSettingDevicerBindingImpl;
import com.syvazo.dinnet.databinding.ItemDeviceSettingMemberManageBindingImpl;
import com.syvazo.dinnet.databinding.ItemDeviceSettingPlugBindingImpl;
import com.syvazo.dinnet.databinding.ItemDeviceSettingTitleBindingImpl;
import com.syvazo.dinnet.databinding.LayoutSimWrongBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers for the switch in getDataBinder. They start at 1 because SparseIntArray.get
   * yields 0 for an unknown key, so 0 has to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_COMMONTITLEBAR = 1;

  private static final int LAYOUT_DEVICESETTINGLAYOUT = 2;

  private static final int LAYOUT_FRAGMENTDEVICESTATUSDETAIL = 3;

  private static final int LAYOUT_ITEMBINDING1 = 4;

  private static final int LAYOUT_ITEMDEVICESETTINGDEVICER = 5;

  private static final int LAYOUT_ITEMDEVICESETTINGMEMBERMANAGE = 6;

  private static final int LAYOUT_ITEMDEVICESETTINGPLUG = 7;

  private static final int LAYOUT_ITEMDEVICESETTINGTITLE = 8;

  private static final int LAYOUT_LAYOUTSIMWRONG = 9;

  private static final int LAYOUT_TIMERPICKER2 = 10;

  /**
   * Maps each R.layout id to its local number above. It is filled once in the static block, before
   * any lookup can run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Adding a layout takes four matching edits: a new constant, an entry here, a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title_bar, LAYOUT_COMMONTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_setting_layout, LAYOUT_DEVICESETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_status_detail, LAYOUT_FRAGMENTDEVICESTATUSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_binding1, LAYOUT_ITEMBINDING1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_setting_devicer, LAYOUT_ITEMDEVICESETTINGDEVICER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_setting_member_manage, LAYOUT_ITEMDEVICESETTINGMEMBERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_setting_plug, LAYOUT_ITEMDEVICESETTINGPLUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_setting_title, LAYOUT_ITEMDEVICESETTINGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sim_wrong, LAYOUT_LAYOUTSIMWRONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_picker2, LAYOUT_TIMERPICKER2);
  }

  /**
   * Builds the binding for a single root view. Example: R.layout.item_binding1 looks up to 4, the
   * view's tag must be exactly "layout/item_binding1_0", and an ItemBinding1BindingImpl is
   * returned. A layout id not in the table looks up to 0, and the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag throws before the switch, so every case below can assume a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. equals is called on the literal, so a tag of any
      // type can be compared. Any mismatch throws IllegalArgumentException naming the layout and
      // the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONTITLEBAR: {
          if("layout/common_title_bar_0".equals(tag)) {
            return new CommonTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESETTINGLAYOUT: {
          if("layout/device_setting_layout_0".equals(tag)) {
            return new DeviceSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICESTATUSDETAIL: {
          if("layout/fragment_device_status_detail_0".equals(tag)) {
            return new FragmentDeviceStatusDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_status_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBINDING1: {
          if("layout/item_binding1_0".equals(tag)) {
            return new ItemBinding1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_binding1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESETTINGDEVICER: {
          if("layout/item_device_setting_devicer_0".equals(tag)) {
            return new ItemDeviceSettingDevicerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_setting_devicer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESETTINGMEMBERMANAGE: {
          if("layout/item_device_setting_member_manage_0".equals(tag)) {
            return new ItemDeviceSettingMemberManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_setting_member_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESETTINGPLUG: {
          if("layout/item_device_setting_plug_0".equals(tag)) {
            return new ItemDeviceSettingPlugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_setting_plug is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESETTINGTITLE: {
          if("layout/item_device_setting_title_0".equals(tag)) {
            return new ItemDeviceSettingTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_setting_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIMWRONG: {
          if("layout/layout_sim_wrong_0".equals(tag)) {
            return new LayoutSimWrongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sim_wrong is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMERPICKER2: {
          if("layout/timer_picker2_0".equals(tag)) {
            return new DeviceArmDisarmSoundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for timer_picker2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every local
    // number from 1 to 10 has a case that either returns or throws.
    return null;
  }

  /**
   * A null or empty array returns null before any lookup. For a known layout, a first view without
   * a tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check. A tag such as "layout/layout_sim_wrong_0" yields
   * R.layout.layout_sim_wrong. A null or unlisted tag yields 0, the same "unknown" value used
   * above.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a variable id, for example 2 gives "model". SparseArray.get returns null
   * for any id outside 0 to 3.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the base adapters library mapper first, then two other modules' mappers. A new instance
   * of each is created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.syvazo.plugin.widget.DataBinderMapperImpl());
    result.add(new com.rinfon.bridge.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table, built when this nested class is first used, which is the first
   * convertBrIdToString call. Ids 1 to 3 are the numbers ItemBinding1BindingImpl.setVariable
   * dispatches on. Id 0 is the whole-object id tested in FragmentDeviceStatusDetailBindingImpl.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "itemClick");
      sKeys.put(2, "model");
      sKeys.put(3, "childClick");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId. Its keys must stay identical to the literals tested in
   * getDataBinder, or a tag accepted by one method would be rejected by the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/common_title_bar_0", com.syvazo.dinnet.R.layout.common_title_bar);
      sKeys.put("layout/device_setting_layout_0", com.syvazo.dinnet.R.layout.device_setting_layout);
      sKeys.put("layout/fragment_device_status_detail_0", com.syvazo.dinnet.R.layout.fragment_device_status_detail);
      sKeys.put("layout/item_binding1_0", com.syvazo.dinnet.R.layout.item_binding1);
      sKeys.put("layout/item_device_setting_devicer_0", com.syvazo.dinnet.R.layout.item_device_setting_devicer);
      sKeys.put("layout/item_device_setting_member_manage_0", com.syvazo.dinnet.R.layout.item_device_setting_member_manage);
      sKeys.put("layout/item_device_setting_plug_0", com.syvazo.dinnet.R.layout.item_device_setting_plug);
      sKeys.put("layout/item_device_setting_title_0", com.syvazo.dinnet.R.layout.item_device_setting_title);
      sKeys.put("layout/layout_sim_wrong_0", com.syvazo.dinnet.R.layout.layout_sim_wrong);
      sKeys.put("layout/timer_picker2_0", com.syvazo.dinnet.R.layout.timer_picker2);
    }
  }
}
