package com.syvazo.plugin.widget.customview.rv;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A row of a BindMultiAdapter list: its layout, how it fills that layout's binding, and what a tap
 * on it does (true when the row handled the tap itself).
 */
public interface RecyclerViewItem<V extends ViewDataBinding> {
    /**
     * Used as the adapter's view type, so it must never be -1.
     */
    int getLayoutID();

    void convert(BaseViewHolder holder, V binding);

    /**
     * Returning true keeps the tap from the adapter's item click listener.
     */
    boolean onDo(View view);
}
