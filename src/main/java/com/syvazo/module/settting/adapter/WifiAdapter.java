/*
 * Backs a list view with one text row per Wi-Fi name, reading the caller's list on every call, so
 * the count and the rows follow the list's current contents.
 */
package com.syvazo.module.settting.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvazo.dinnet.R;

import java.util.ArrayList;

/**
 * Rows of Wi-Fi network names. The list is the caller's own, so after changing it the caller calls
 * notifyDataSetChanged.
 */
public class WifiAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<String> data;

    public WifiAdapter(Activity activity, ArrayList<String> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text replaced; a null one is inflated from
        // wifi_list_item without attaching it to the parent, since the list view attaches it
        // itself.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.wifi_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.wifi_list_item_name)).setText(data.get(position));
        return convertView;
    }
}
