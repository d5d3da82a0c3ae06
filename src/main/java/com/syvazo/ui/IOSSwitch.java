package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app screens' on/off switch: the same control as the widget's.
 */
public class IOSSwitch extends com.syvazo.plugin.widget.customview.IOSSwitch {
    /**
     * Behaves the same: a tap notifies the listener, and setOn stays silent.
     */
    public IOSSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
