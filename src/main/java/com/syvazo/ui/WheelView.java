package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Scrolling picker of the app's screens (minutes, seconds); the code calls no member of its own.
 */
public class WheelView extends ListView {
    /**
     * The only constructor, the one layout inflation uses.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
