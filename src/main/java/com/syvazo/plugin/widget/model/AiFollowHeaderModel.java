/*
 * A list header row that binds one tip string into its layout and whose onDo returns false.
 */
package com.syvazo.plugin.widget.model;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.ItemAiHeaderBinding;
import com.syvazo.plugin.widget.customview.rv.RecyclerViewItem;

public class AiFollowHeaderModel implements RecyclerViewItem<ItemAiHeaderBinding> {
    String tip;
    public AiFollowHeaderModel(String tip) {
        this.tip=tip;

    }

    @Override
    public int getLayoutID() {
        return R.layout.item_ai_header;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemAiHeaderBinding viewBinding) {
        // The tip goes through setText as given, while the other rows use setLocalText.
        viewBinding.tvTip.setText(tip);
    }

    @Override
    public boolean onDo(View view) {
        return false;
    }
}
