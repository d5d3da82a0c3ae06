package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the app's screens; callers hand it text already in the user's language.
 */
public class LocalTextView extends TextView {
    public LocalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For subclasses that pass a default style, as LocalCustomButton does.
     */
    protected LocalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the text exactly as given. No translation happens here.
     */
    public void setLocalText(String text) {
        setText(text);
    }
}
