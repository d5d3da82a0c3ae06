/*
 * RecyclerView holder for a section item row that caches the name, icon, background and
 * color-change views, found by id once when the holder is made.
 */
package com.syvazo.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvazo.dinnet.R;

public class MainSectionItemViewHolder extends RecyclerView.ViewHolder {
    public TextView mName;
    public ImageView mIcon;
    public ImageView btnColorChange;
    public RelativeLayout mBackground;

    public MainSectionItemViewHolder(View itemView) {
        super(itemView);
        // Each cast expects the view at that id to have the named type, or construction throws
        // ClassCastException; an id that is absent from the layout leaves its field null.
        mIcon = (ImageView) itemView.findViewById(R.id.main_section_icon);
        mName = (TextView) itemView.findViewById(R.id.main_section_name);
        mBackground = (RelativeLayout) itemView.findViewById(R.id.background);
        btnColorChange=(ImageView) itemView.findViewById(R.id.btn_color_change);
    }
}
