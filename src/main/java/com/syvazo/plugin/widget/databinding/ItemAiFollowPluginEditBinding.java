/*
 * Wraps an inflated item_ai_follow_plugin_edit row. It holds the content and swipe containers, a
 * header, two images, a name, an IOSSwitch and a delete button, each found once by id.
 */
package com.syvazo.plugin.widget.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

/**
 * Binding of item_ai_follow_plugin_edit: its views by id.
 */
public class ItemAiFollowPluginEditBinding extends PlainBinding {
    public final LinearLayout layoutContent;
    public final LocalTextView tvHeader;
    public final LinearLayout layoutSwipe;
    public final ImageView ivAction;
    public final ImageView ivIcon;
    public final LocalTextView tvName;
    /**
     * A tap on this switch goes to the switch's own click listener, not to the row click that
     * BindMultiAdapter sets. Calling setOn changes its colour without notifying anyone.
     */
    public final IOSSwitch switchEnable;
    public final LocalCustomButton btnDelete;

    /**
     * The fields are final and set only here, so they stay tied to this root for the binding's
     * whole life.
     */
    public ItemAiFollowPluginEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        layoutContent = root.findViewById(R.id.layout_content);
        tvHeader = root.findViewById(R.id.tv_header);
        layoutSwipe = root.findViewById(R.id.layout_swipe);
        ivAction = root.findViewById(R.id.iv_action);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvName = root.findViewById(R.id.tv_name);
        switchEnable = root.findViewById(R.id.switch_enable);
        btnDelete = root.findViewById(R.id.btn_delete);
    }
}
