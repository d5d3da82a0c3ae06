package com.syvazo.plugin.widget.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the bindings whose layouts bind no expressions and have no variables (the widget's list
 * rows, which fill their views themselves, and the app's plain layouts): a rebind has nothing to do.
 */
public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it later, as
        // BindMultiAdapter does.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so executePendingBindings has no work.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
