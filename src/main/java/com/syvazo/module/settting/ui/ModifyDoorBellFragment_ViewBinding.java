/*
 * Connects a ModifyDoorBellFragment to its layout: the constructor assigns eight view fields from
 * required lookups and gives the back and left-icon views debounced listeners that call toClose
 * and toSave. Those two views have no fragment field and are kept only in private fields here so
 * unbind can detach their listeners. unbind clears everything and works once; a later call throws
 * IllegalStateException.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class ModifyDoorBellFragment_ViewBinding implements Unbinder {
    private ModifyDoorBellFragment target;

    private View viewCommonBarBack;
    private View viewCommonBarLeftIcon;

    public ModifyDoorBellFragment_ViewBinding(final ModifyDoorBellFragment target, View source) {
        this.target = target;

        View view;
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.modifyPlugsId = Utils.findRequiredViewAsType(source, R.id.modify_plugs_id, "field 'modifyPlugsId'", TextView.class);
        target.modifyPlugsInput = Utils.findRequiredViewAsType(source, R.id.modify_plugs_input, "field 'modifyPlugsInput'", EditText.class);
        target.modifyPlugsType = Utils.findRequiredViewAsType(source, R.id.modify_plugs_type, "field 'modifyPlugsType'", LocalTextView.class);
        // These views are still required even though the fragment hides them, so binding fails if
        // the layout lacks any of them.
        target.modifyPlugsNetwork = Utils.findRequiredViewAsType(source, R.id.modify_plugs_network, "field 'modifyPlugsNetwork'", LocalTextView.class);
        target.sirenSetting = Utils.findRequiredViewAsType(source, R.id.siren_setting, "field 'sirenSetting'", LocalTextView.class);
        target.modifyNameDelete = Utils.findRequiredViewAsType(source, R.id.modify_name_delete, "field 'modifyNameDelete'", LocalCustomButton.class);
        target.modifyPlugsHint = Utils.findRequiredViewAsType(source, R.id.modify_plugs_hint, "field 'modifyPlugsHint'", LocalTextView.class);
        // Back and save have handlers but no fragment field, so they are looked up without a cast
        // and the description names only the method.
        view = Utils.findRequiredView(source, com.rinfon.bridge.R.id.common_bar_back, "method 'toClose'");
        viewCommonBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_bar_left_icon, "method 'toSave'");
        viewCommonBarLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSave();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyDoorBellFragment target = this.target;
        // Clearing target first makes a second unbind call fail at the null check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarTitle = null;
        target.modifyPlugsId = null;
        target.modifyPlugsInput = null;
        target.modifyPlugsType = null;
        target.modifyPlugsNetwork = null;
        target.sirenSetting = null;
        target.modifyNameDelete = null;
        target.modifyPlugsHint = null;

        // The listeners capture the fragment, so they are removed before the view references are
        // dropped.
        viewCommonBarBack.setOnClickListener(null);
        viewCommonBarBack = null;
        viewCommonBarLeftIcon.setOnClickListener(null);
        viewCommonBarLeftIcon = null;
    }
}
