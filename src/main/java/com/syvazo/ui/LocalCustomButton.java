package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of the app's screens; callers hand it text already in the user's language.
 */
public class LocalCustomButton extends Button {
    public LocalCustomButton(Context context) {
        super(context);
    }

    public LocalCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocalText(String text) {
        setText(text);
    }
}
