/*
 * Wraps an inflated plugin_widget_item_fragment_tools view and keeps its icon and text, found once
 * by id.
 */
package com.syvazo.plugin.widget.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalTextView;

/**
 * Binding of plugin_widget_item_fragment_tools: its views by id.
 */
public class PluginWidgetToolsBinding extends PlainBinding {
    public final ImageView ivIcon;
    public final LocalTextView tvText;

    /**
     * DataBinderMapperImpl maps that layout id to this class, even though the class name does not
     * follow the layout name.
     */
    public PluginWidgetToolsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvText = root.findViewById(R.id.tv_text);
    }
}
