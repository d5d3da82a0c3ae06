/*
 * Backs a list or grid view with a list and one layout id. getView inflates that layout only when
 * the widget offers no view to recycle, and stores a ViewHolder in the new view's tag. It then
 * calls the subclass's bindView with that holder and the item at the position, so recycled views
 * are refilled rather than rebuilt.
 */
package com.syvazo.plugin.widget.view.timetask.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter of a plain list view: one view of the given layout per item, filled by bindView.
 */
public abstract class PluginListAdapter<T> extends BaseAdapter {
    private final List<T> data;
    private final int layoutId;

    /**
     * The list reference is stored as given, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public PluginListAdapter(List<T> data, int layoutId) {
        this.data = data;
        this.layoutId = layoutId;
    }

    public abstract void bindView(ViewHolder viewHolder, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            // The holder lives in the tag so the cast two lines below finds it on both new and
            // recycled views.
            convertView.setTag(new ViewHolder(convertView));
        }
        bindView((ViewHolder) convertView.getTag(), getItem(position));
        return convertView;
    }

    public static class ViewHolder {
        private final View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Each call searches the item view anew. A missing id gives a NullPointerException, and a
         * view that is not an ImageView gives a ClassCastException.
         */
        public void setImageResource(int viewId, int resId) {
            ((ImageView) itemView.findViewById(viewId)).setImageResource(resId);
        }

        public void setText(int viewId, String text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }
    }
}
