/*
 * Connects a ModifyASKPlugsFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the fragment's field, and gives the clickable views
 * debounced listeners that forward taps to the fragment's handler methods. Those seven clickable
 * views are also kept in private fields here so that unbind can detach their listeners later.
 * unbind clears the fragment's view fields and listeners and may run only once per instance; a
 * second call throws IllegalStateException.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public class ModifyASKPlugsFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null marks the bindings as already cleared, which unbind
     * checks.
     */
    private ModifyASKPlugsFragment target;

    /**
     * Only views that got a click listener are kept here, because unbind has to reach them again
     * to remove that listener; views that are only assigned are not kept.
     */
    private View viewModifyPlugsNetwork;
    private View viewModifyNameDelete;
    private View viewSirenHelp;
    private View viewCommonBarBack;
    private View viewCommonBarLeftIcon;
    private View viewSirenSetting;
    private View viewSirenTest;

    public ModifyASKPlugsFragment_ViewBinding(final ModifyASKPlugsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception instead of returning null when the id is
        // absent or the view has another type; the description string names the field in that
        // error.
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.modifyPlugsId = Utils.findRequiredViewAsType(source, R.id.modify_plugs_id, "field 'modifyPlugsId'", TextView.class);
        target.modifyPlugsInput = Utils.findRequiredViewAsType(source, R.id.modify_plugs_input, "field 'modifyPlugsInput'", EditText.class);
        target.modifyPlugsType = Utils.findRequiredViewAsType(source, R.id.modify_plugs_type, "field 'modifyPlugsType'", LocalTextView.class);
        // Clickable views are found once, cast into the fragment field, remembered for unbind,
        // then given a listener, so the description names both the field and the handler method.
        view = Utils.findRequiredView(source, R.id.modify_plugs_network, "field 'modifyPlugsNetwork' and method 'toNetWork'");
        target.modifyPlugsNetwork = Utils.castView(view, R.id.modify_plugs_network, "field 'modifyPlugsNetwork'", LocalTextView.class);
        viewModifyPlugsNetwork = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been handled, so a quick double tap calls toNetWork once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNetWork();
            }
        });
        view = Utils.findRequiredView(source, R.id.siren_setting, "field 'sirenSetting' and method 'toSirenSetting'");
        target.sirenSetting = Utils.castView(view, R.id.siren_setting, "field 'sirenSetting'", LocalTextView.class);
        viewSirenSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSirenSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_name_delete, "field 'modifyNameDelete' and method 'toDeleteItem'");
        target.modifyNameDelete = Utils.castView(view, R.id.modify_name_delete, "field 'modifyNameDelete'", LocalCustomButton.class);
        viewModifyNameDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDeleteItem();
            }
        });
        target.modifyPlugsHint = Utils.findRequiredViewAsType(source, R.id.modify_plugs_hint, "field 'modifyPlugsHint'", LocalTextView.class);
        target.pluginStatusHint = Utils.findRequiredViewAsType(source, R.id.plugin_status_hint, "field 'pluginStatusHint'", LocalTextView.class);
        // The back button id is resolved from com.rinfon.bridge.R, not from the app's R used for
        // the other views.
        view = Utils.findRequiredView(source, com.rinfon.bridge.R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
        target.commonBarBack = Utils.castView(view, com.rinfon.bridge.R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        viewCommonBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_bar_left_icon, "field 'commonBarLeftIcon' and method 'toSave'");
        target.commonBarLeftIcon = Utils.castView(view, R.id.common_bar_left_icon, "field 'commonBarLeftIcon'", ImageView.class);
        viewCommonBarLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.siren_test, "field 'sirenTest' and method 'toTestSiren'");
        target.sirenTest = Utils.castView(view, R.id.siren_test, "field 'sirenTest'", LocalCustomButton.class);
        viewSirenTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toTestSiren();
            }
        });
        view = Utils.findRequiredView(source, R.id.siren_help, "field 'sirenHelp' and method 'toShowSirenTestHelp'");
        target.sirenHelp = Utils.castView(view, R.id.siren_help, "field 'sirenHelp'", LocalTextView.class);
        viewSirenHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toShowSirenTestHelp();
            }
        });
        // This layout is only assigned to the fragment and has no handler, so it needs no private
        // field here.
        target.sirenTestLayout = Utils.findRequiredViewAsType(source, R.id.siren_test_layout, "field 'sirenTestLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the rest means any later call hits the null check and
        // throws.
        ModifyASKPlugsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the fragment's references to the views lets the old view hierarchy be freed
        // while the fragment object lives on.
        target.commonBarTitle = null;
        target.modifyPlugsId = null;
        target.modifyPlugsInput = null;
        target.modifyPlugsType = null;
        target.modifyPlugsNetwork = null;
        target.sirenSetting = null;
        target.modifyNameDelete = null;
        target.modifyPlugsHint = null;
        target.pluginStatusHint = null;
        target.commonBarBack = null;
        target.commonBarLeftIcon = null;
        target.sirenTest = null;
        target.sirenHelp = null;
        target.sirenTestLayout = null;

        // Each anonymous listener holds the fragment, so it is removed from its view before the
        // reference is dropped; otherwise the views would keep the fragment reachable.
        viewModifyPlugsNetwork.setOnClickListener(null);
        viewModifyPlugsNetwork = null;
        viewSirenSetting.setOnClickListener(null);
        viewSirenSetting = null;
        viewModifyNameDelete.setOnClickListener(null);
        viewModifyNameDelete = null;
        viewCommonBarBack.setOnClickListener(null);
        viewCommonBarBack = null;
        viewCommonBarLeftIcon.setOnClickListener(null);
        viewCommonBarLeftIcon = null;
        viewSirenTest.setOnClickListener(null);
        viewSirenTest = null;
        viewSirenHelp.setOnClickListener(null);
        viewSirenHelp = null;
    }
}
