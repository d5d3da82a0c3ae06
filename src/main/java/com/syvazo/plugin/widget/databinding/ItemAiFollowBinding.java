/*
 * Wraps an inflated item_ai_follow row and exposes its four child views as final fields. They are
 * looked up once by id, so row code need not search the view tree again.
 */
package com.syvazo.plugin.widget.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.syvazo.plugin.widget.R;
import com.syvazo.ui.LocalTextView;

/**
 * Binding of item_ai_follow: its views by id.
 */
public class ItemAiFollowBinding extends PlainBinding {
    public final ImageView ivAction;
    public final LocalTextView tvTitle;
    public final LocalTextView tvCount;
    public final ImageView ivArrow;

    /**
     * findViewById returns null when the layout lacks an id, so a renamed id shows up later as a
     * null field rather than failing here.
     */
    public ItemAiFollowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivAction = root.findViewById(R.id.iv_action);
        tvTitle = root.findViewById(R.id.tv_title);
        tvCount = root.findViewById(R.id.tv_count);
        ivArrow = root.findViewById(R.id.iv_arrow);
    }
}
