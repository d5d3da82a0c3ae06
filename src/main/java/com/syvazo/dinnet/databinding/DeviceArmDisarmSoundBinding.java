/*
 * Binds the arm/disarm sound screen's views, which hold no variables, and drives the included
 * title-bar binding. At construction it maps the inflated tree into an 11-slot array and passes
 * the typed views to the base class. Dirty state is a bit mask guarded by `this`. invalidateAll
 * sets the mask and requests a rebind. onChangeTitleBar adds a bit when the title bar reports a
 * change. executeBindings clears the mask and rebinds the title bar.
 */
package com.syvazo.dinnet.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvazo.dinnet.R;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.WheelView;

public class DeviceArmDisarmSoundBinding extends DeviceArmDisarmSoundBindingBase {

    /**
     * Slot 1 of the bindings array receives the included common_title_bar layout, placed under the
     * root at slot 0. 11 is the total slot count that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[]{"common_title_bar"},
                new int[]{1},
                new int[]{R.layout.common_title_bar});
        // Each view id maps to a fixed slot, and the constructor casts slots by the same indexes,
        // so changing a slot here means changing the matching cast.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_picker, 2);
        viewsWithIds.put(R.id.timer_picker_min, 3);
        viewsWithIds.put(R.id.timer_picker_seconds, 4);
        viewsWithIds.put(R.id.line_device_arm_disarm_sound_top, 5);
        viewsWithIds.put(R.id.tv_device_arm_disarm_sound, 6);
        viewsWithIds.put(R.id.rl_device_arm_disarm_sound, 7);
        viewsWithIds.put(R.id.switch_device_arm_disarm_sound, 8);
        viewsWithIds.put(R.id.line_device_arm_disarm_sound_bottom, 9);
        viewsWithIds.put(R.id.timer_picker_save, 10);
    }

    /**
     * Bit 0x1 records a change reported by the title bar and bit 0x2 a full invalidation. The mask
     * starts with all bits set until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public DeviceArmDisarmSoundBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private DeviceArmDisarmSoundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of observed local fields. The only one is field 0, the title
        // bar, which onFieldChange handles.
        super(bindingComponent, root, 1
                , (CommonTitleBarBinding) bindings[1]
                , (View) bindings[9]
                , (View) bindings[5]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[7]
                , (IOSSwitch) bindings[8]
                , (WheelView) bindings[3]
                , (LocalCustomButton) bindings[10]
                , (WheelView) bindings[4]
                , (LocalTextView) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the root carried for mapping, then setRootTag records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The title bar is a separate binding with its own dirty state, so it has to be
        // invalidated as well.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, so this returns true even when this
        // binding's own mask is zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBar(CommonTitleBarBinding titleBar, int fieldId) {
        // Only fieldId 0, data binding's "all properties changed" id, marks this binding dirty;
        // any other id is reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset under the lock, so changes that arrive during the rebind
        // set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without storing anything.
        return true;
    }
}
