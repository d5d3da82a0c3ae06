/*
 * RecyclerView holder for a section header row; it looks up the title view once in the constructor
 * so each later bind can reuse it.
 */
package com.syvazo.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public class MainSectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public LocalTextView mTitle;
    public MainSectionHeaderViewHolder(View itemView) {
        super(itemView);
        mTitle = (LocalTextView) itemView.findViewById(R.id.header_item_text);
    }
}
