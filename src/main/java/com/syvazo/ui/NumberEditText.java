package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field of the camera Wi-Fi screen; the screen sets its input type itself.
 */
public class NumberEditText extends EditText {
    public NumberEditText(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor; the attributes pass straight to EditText.
     */
    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
