/*
 * Wraps an inflated layout_list_empty_view and keeps its empty-state text and icon, looked up once
 * by id.
 */
package com.syvazo.plugin.widget.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalTextView;

/**
 * Binding of layout_list_empty_view: its views by id.
 */
public class LayoutListEmptyViewBinding extends PlainBinding {
    public final LocalTextView tvEmptyText;
    public final ImageView ivEmptyIcon;

    /**
     * As in the other bindings, a missing id leaves its field null instead of failing at
     * construction.
     */
    public LayoutListEmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvEmptyText = root.findViewById(R.id.tv_empty_text);
        ivEmptyIcon = root.findViewById(R.id.iv_empty_icon);
    }
}
