/*
 * A tool tile in a list that shows an icon and a text. The three fields are set directly, and a
 * tap on the row is passed to itemClickListener.
 */
package com.syvazo.plugin.widget.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.listener.ItemClickListener;
import com.syvazo.plugin.widget.databinding.PluginWidgetToolsBinding;
import com.syvazo.plugin.widget.customview.rv.RecyclerViewItem;

public class ToolsModel implements RecyclerViewItem<PluginWidgetToolsBinding> {
    public int iconResId;
    public String text;
    public ItemClickListener<ToolsModel> itemClickListener;

    @Override
    public int getLayoutID() {
        return R.layout.plugin_widget_item_fragment_tools;
    }

    @Override
    public void convert(BaseViewHolder holder, PluginWidgetToolsBinding binding) {
        binding.ivIcon.setImageResource(iconResId);
        binding.tvText.setLocalText(text);
    }

    @Override
    public boolean onDo(View v) {
        // itemClickListener must be set before a tap reaches this method. Returning true marks the
        // tap as handled.
        itemClickListener.onItemClick(this);
        return true;
    }
}
