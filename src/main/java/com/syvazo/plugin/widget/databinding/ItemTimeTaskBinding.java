/*
 * Wraps an inflated item_time_task row: label, time and day texts, an IOSSwitch, a grid, a plain
 * view named viewColor and an edit text, each found once by id.
 */
package com.syvazo.plugin.widget.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.ui.LocalTextView;

/**
 * Binding of item_time_task: its views by id.
 */
public class ItemTimeTaskBinding extends PlainBinding {
    public final TextView tvLabel;
    public final TextView tvTime;
    public final TextView tvDay;
    public final IOSSwitch switchOpen;
    /**
     * Because this is a GridView, its cells come from a list adapter, such as a PluginListAdapter
     * subclass, and not from data binding.
     */
    public final GridView pluginList;
    public final View viewColor;
    public final LocalTextView tvEdit;

    public ItemTimeTaskBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvLabel = root.findViewById(R.id.tv_label);
        tvTime = root.findViewById(R.id.tv_time);
        tvDay = root.findViewById(R.id.tv_day);
        switchOpen = root.findViewById(R.id.switch_open);
        pluginList = root.findViewById(R.id.plugin_list);
        viewColor = root.findViewById(R.id.view_color);
        tvEdit = root.findViewById(R.id.tv_edit);
    }
}
