/*
 * Attaches TuyaAddFragment's views to its fields and wires two of them to fragment methods. The
 * constructor finds each required view in the source tree by id, casts it to the field's type and
 * stores it on the target. The back and next views also get debouncing click listeners that call
 * toClose and toNext. Those two views are kept here so unbind can detach their listeners after
 * clearing the fields.
 */
package com.syvazo.tuya;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

/**
 * Binds the views of TuyaAddFragment and routes its next and back clicks; unbind() undoes both
 * and may be called once.
 */
public class TuyaAddFragment_ViewBinding implements Unbinder {
    private TuyaAddFragment target;

    private View viewCommonBarBack;
    private View viewAddTuyaNext;

    public TuyaAddFragment_ViewBinding(final TuyaAddFragment target, View source) {
        this.target = target;

        View view;
        // The back id comes from a different R class than the other ids. findRequiredView throws
        // if the id is absent, and the description string names the field and method in that
        // error.
        view = Utils.findRequiredView(source, com.rinfon.bridge.R.id.common_bar_back, "field 'commonBarBack' and method 'toClose'");
        target.commonBarBack = Utils.castView(view, com.rinfon.bridge.R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        viewCommonBarBack = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
        // it, so a rapid double tap runs toClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClose();
            }
        });
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.commonBarLeftIcon = Utils.findRequiredViewAsType(source, R.id.common_bar_left_icon, "field 'commonBarLeftIcon'", ImageView.class);
        target.addTuyaHint = Utils.findRequiredViewAsType(source, R.id.add_tuya_hint, "field 'addTuyaHint'", LocalTextView.class);
        view = Utils.findRequiredView(source, R.id.add_tuya_next, "field 'next' and method 'toNext'");
        target.next = Utils.castView(view, R.id.add_tuya_next, "field 'next'", LocalCustomButton.class);
        viewAddTuyaNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNext();
            }
        });
        target.addTuyaIcon = Utils.findRequiredViewAsType(source, R.id.add_tuya_icon, "field 'addTuyaIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        TuyaAddFragment target = this.target;
        // Clearing target right after this check makes any second call throw instead of touching
        // stale fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.commonBarLeftIcon = null;
        target.addTuyaHint = null;
        target.next = null;
        target.addTuyaIcon = null;

        // Removing the listeners stops the views from calling into the fragment; the view
        // references are then dropped too.
        viewCommonBarBack.setOnClickListener(null);
        viewCommonBarBack = null;
        viewAddTuyaNext.setOnClickListener(null);
        viewAddTuyaNext = null;
    }
}
