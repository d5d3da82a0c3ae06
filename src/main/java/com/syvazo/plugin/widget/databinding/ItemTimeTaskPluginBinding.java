/*
 * Wraps an inflated item_time_task_plugin cell and keeps its icon, a plain view named
 * viewHasPlugin and a name text, each resolved once by id.
 */
package com.syvazo.plugin.widget.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalTextView;

/**
 * Binding of item_time_task_plugin: its views by id.
 */
public class ItemTimeTaskPluginBinding extends PlainBinding {
    public final ImageView ivIcon;
    /**
     * It is typed only as View, so any view class placed under view_has_plugin in the layout fits.
     */
    public final View viewHasPlugin;
    public final LocalTextView tvName;

    public ItemTimeTaskPluginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivIcon = root.findViewById(R.id.iv_icon);
        viewHasPlugin = root.findViewById(R.id.view_has_plugin);
        tvName = root.findViewById(R.id.tv_name);
    }
}
