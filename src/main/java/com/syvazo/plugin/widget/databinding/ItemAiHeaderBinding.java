/*
 * Wraps an inflated item_ai_header row and keeps its single tip text view, found by id when the
 * binding is built.
 */
package com.syvazo.plugin.widget.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.syvazo.plugin.widget.R;

/**
 * Binding of item_ai_header: its views by id.
 */
public class ItemAiHeaderBinding extends PlainBinding {
    public final TextView tvTip;

    public ItemAiHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvTip = root.findViewById(R.id.tv_tip);
    }
}
