/*
 * Callback for a tap on a list row, given that row's item.
 */
package com.syvazo.plugin.widget.listener;

public interface ItemClickListener<T> {
    void onItemClick(T item);
}
