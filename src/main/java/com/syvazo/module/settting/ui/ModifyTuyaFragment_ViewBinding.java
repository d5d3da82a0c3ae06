/*
 * Links a ModifyTuyaFragment to its inflated layout by looking up each required view by id and
 * storing it in the matching fragment field. Four of those views also get click listeners that
 * forward to the fragment's handlers. unbind reverses all of this once, setting the fields to null
 * and removing the listeners.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.rinfon.bridge.R;

public class ModifyTuyaFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which lets a second unbind call be detected.
   */
  private ModifyTuyaFragment target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners after the fragment's
   * fields are set to null.
   */
  private View backView;
  private View saveView;
  private View deleteView;
  private View electricView;

  public ModifyTuyaFragment_ViewBinding(final ModifyTuyaFragment fragment, View source) {
    target = fragment;

    View view;
    // The description string is used in the error message if the id is missing from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
    fragment.commonBarBack = Utils.castView(view, R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores extra taps that come in before it re-enables itself, so a
    // quick double tap does not start two actions such as two rename requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.toClose();
      }
    });
    // Views with no click handler are looked up and cast in one step.
    fragment.commonBarTitle = Utils.findRequiredViewAsType(source, com.syvazo.dinnet.R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
    view = Utils.findRequiredView(source, com.syvazo.dinnet.R.id.common_bar_left_icon, "field 'ivCommonBarLeftIcon' and method 'toSave'");
    fragment.ivCommonBarLeftIcon = Utils.castView(view, com.syvazo.dinnet.R.id.common_bar_left_icon, "field 'ivCommonBarLeftIcon'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.toSave();
      }
    });
    fragment.modifyPlugsType = Utils.findRequiredViewAsType(source, com.syvazo.dinnet.R.id.modify_plugs_type, "field 'modifyPlugsType'", LocalTextView.class);
    fragment.modifyPlugsId = Utils.findRequiredViewAsType(source, com.syvazo.dinnet.R.id.modify_plugs_id, "field 'modifyPlugsId'", TextView.class);
    fragment.etModifyPlugsInput = Utils.findRequiredViewAsType(source, com.syvazo.dinnet.R.id.modify_plugs_input, "field 'etModifyPlugsInput'", EditText.class);
    view = Utils.findRequiredView(source, com.syvazo.dinnet.R.id.modify_name_delete, "field 'modifyNameDelete' and method 'toDeleteItem'");
    fragment.modifyNameDelete = Utils.castView(view, com.syvazo.dinnet.R.id.modify_name_delete, "field 'modifyNameDelete'", LocalCustomButton.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.toDeleteItem();
      }
    });
    view = Utils.findRequiredView(source, com.syvazo.dinnet.R.id.modify_plugs_more_setting, "field 'modifyPlugsMoreSetting' and method 'toElectric'");
    fragment.modifyPlugsMoreSetting = Utils.castView(view, com.syvazo.dinnet.R.id.modify_plugs_more_setting, "field 'modifyPlugsMoreSetting'", LocalTextView.class);
    electricView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.toElectric();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyTuyaFragment target = this.target;
    // A second call fails fast instead of touching fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBarBack = null;
    target.commonBarTitle = null;
    target.ivCommonBarLeftIcon = null;
    target.modifyPlugsType = null;
    target.modifyPlugsId = null;
    target.etModifyPlugsInput = null;
    target.modifyNameDelete = null;
    target.modifyPlugsMoreSetting = null;

    // Removing the listeners breaks their references to the fragment, so a view that outlives the
    // binding cannot hold it in memory or fire handlers on it.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    electricView.setOnClickListener(null);
    electricView = null;
  }
}
