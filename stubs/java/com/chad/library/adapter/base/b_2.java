package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the list-adapter library's view holder (BaseViewHolder, named b_2 in the code; the
 * library is not served in a form that fits): holds one row view.
 */
public class b_2 extends RecyclerView.ViewHolder {
    public b_2(View view) {
        super(view);
    }
}
