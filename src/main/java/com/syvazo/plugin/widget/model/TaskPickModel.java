/*
 * A list row showing one task type with its icon, name and a marker for whether a plugin is
 * attached. All three values come from chained setters and are only read when convert binds the
 * row.
 */
package com.syvazo.plugin.widget.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.ItemTimeTaskPluginBinding;
import com.syvazo.plugin.widget.customview.rv.RecyclerViewItem;

public class TaskPickModel implements RecyclerViewItem<ItemTimeTaskPluginBinding> {
    /**
     * When true, convert shows viewHasPlugin. When false, convert hides it with GONE.
     */
    private boolean isHasPlugin = false;

    public boolean isHasPlugin() {
        return isHasPlugin;
    }

    public TaskPickModel setHasPlugin(boolean hasPlugin) {
        isHasPlugin = hasPlugin;
        return this;
    }

    private String name;
    private int resId;
    private int pluginType;


    public String getName() {
        return name;
    }

    public TaskPickModel setName(String name) {
        this.name = name;
        return this;
    }

    public int getResId() {
        return resId;
    }

    public TaskPickModel setResId(int resId) {
        this.resId = resId;
        return this;
    }


    public int getPluginType() {
        return pluginType;
    }

    public TaskPickModel setPluginType(int pluginType) {
        this.pluginType = pluginType;
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.item_time_task_plugin;
    }

    @Override
    public void convert(BaseViewHolder holder, final ItemTimeTaskPluginBinding binding) {
        // Because resId defaults to 0, this should only be bound after setResId has given it a
        // real drawable id.
        binding.ivIcon.setImageResource(resId);
        binding.viewHasPlugin.setVisibility(isHasPlugin ? View.VISIBLE : View.GONE);
        binding.tvName.setLocalText(name);
    }

    /**
     * Returning false means this row does not handle taps itself.
     */
    @Override
    public boolean onDo(View v) {
        return false;
    }
}
