/*
 * Wraps an inflated item_time_task_plugin_edit row. It holds a name plus an on choice and an off
 * choice, each made of a container, an image and a text, all found once by id.
 */
package com.syvazo.plugin.widget.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalTextView;

/**
 * Binding of item_time_task_plugin_edit: its views by id.
 */
public class ItemTimeTaskPluginEditBinding extends PlainBinding {
    public final LocalTextView tvName;
    public final LocalTextView tvOn;
    public final LocalTextView tvOff;
    public final ImageView ivOn;
    public final ImageView ivOff;
    /**
     * This class adds no listeners, so any click handling or selected look for the two containers
     * must be attached by whoever fills the row.
     */
    public final LinearLayout layoutOn;
    public final LinearLayout layoutOff;

    public ItemTimeTaskPluginEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvName = root.findViewById(R.id.tv_name);
        tvOn = root.findViewById(R.id.tv_on);
        tvOff = root.findViewById(R.id.tv_off);
        ivOn = root.findViewById(R.id.iv_on);
        ivOff = root.findViewById(R.id.iv_off);
        layoutOn = root.findViewById(R.id.layout_on);
        layoutOff = root.findViewById(R.id.layout_off);
    }
}
