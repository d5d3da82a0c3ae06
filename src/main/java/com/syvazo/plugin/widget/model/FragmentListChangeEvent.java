/*
 * An event whose only data is whether the change was an add.
 */
package com.syvazo.plugin.widget.model;

public class FragmentListChangeEvent {

    public boolean isAdd;

    public FragmentListChangeEvent(boolean isAdd) {
        this.isAdd = isAdd;
    }
}
