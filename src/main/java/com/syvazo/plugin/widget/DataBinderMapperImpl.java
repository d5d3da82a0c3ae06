/*
 * Turns a layout resource id into the binding class for that layout. The data binding runtime
 * calls getDataBinder with a freshly inflated root view and its layout id. Each of the nine listed
 * ids builds its own PlainBinding subclass over that view, and any other id gives null, meaning
 * this mapper has no binding for it.
 */
package com.syvazo.plugin.widget;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.syvazo.plugin.widget.databinding.ItemAiFollowBinding;
import com.syvazo.plugin.widget.databinding.ItemAiFollowPluginBinding;
import com.syvazo.plugin.widget.databinding.ItemAiFollowPluginEditBinding;
import com.syvazo.plugin.widget.databinding.ItemAiHeaderBinding;
import com.syvazo.plugin.widget.databinding.ItemTimeTaskBinding;
import com.syvazo.plugin.widget.databinding.ItemTimeTaskPluginBinding;
import com.syvazo.plugin.widget.databinding.ItemTimeTaskPluginEditBinding;
import com.syvazo.plugin.widget.databinding.LayoutListEmptyViewBinding;
import com.syvazo.plugin.widget.databinding.PluginWidgetToolsBinding;

/**
 * Maps the widget's layout ids to their bindings; the app's mapper names this one as a dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The component is passed on unchanged. The view must be the layout's root, because every
     * binding looks up its child views from it by id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.item_time_task_plugin_edit:
                return new ItemTimeTaskPluginEditBinding(component, view);
            case R.layout.plugin_widget_item_fragment_tools:
                return new PluginWidgetToolsBinding(component, view);
            case R.layout.item_time_task_plugin:
                return new ItemTimeTaskPluginBinding(component, view);
            case R.layout.layout_list_empty_view:
                return new LayoutListEmptyViewBinding(component, view);
            case R.layout.item_time_task:
                return new ItemTimeTaskBinding(component, view);
            case R.layout.item_ai_follow:
                return new ItemAiFollowBinding(component, view);
            case R.layout.item_ai_header:
                return new ItemAiHeaderBinding(component, view);
            case R.layout.item_ai_follow_plugin_edit:
                return new ItemAiFollowPluginEditBinding(component, view);
            case R.layout.item_ai_follow_plugin:
                return new ItemAiFollowPluginBinding(component, view);
            // An unlisted id returns null instead of throwing, so a caller must check the result
            // before using it.
            default:
                return null;
        }
    }
}
