package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the list-adapter library's view holder (the library is not served in a form that
 * fits: the served one is for the AndroidX RecyclerView): holds one row view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
