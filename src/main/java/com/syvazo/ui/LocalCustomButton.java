package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Button of the app's screens: a LocalTextView in the button style.
 */
public class LocalCustomButton extends LocalTextView {
    public LocalCustomButton(Context context, AttributeSet attrs) {
        // buttonStyle gives the text view the platform button look.
        super(context, attrs, android.R.attr.buttonStyle);
    }
}
