/*
 * Wraps an inflated item_ai_follow_plugin row, giving its action image and two text views as final
 * fields resolved once by id.
 */
package com.syvazo.plugin.widget.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalTextView;

/**
 * Binding of item_ai_follow_plugin: its views by id.
 */
public class ItemAiFollowPluginBinding extends PlainBinding {
    public final ImageView ivAction;
    public final LocalTextView tvName;
    public final LocalTextView tvState;

    /**
     * PlainBinding's constructor tags the root, which is how BindMultiAdapter later gets this
     * binding back from the row view.
     */
    public ItemAiFollowPluginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivAction = root.findViewById(R.id.iv_action);
        tvName = root.findViewById(R.id.tv_name);
        tvState = root.findViewById(R.id.tv_state);
    }
}
