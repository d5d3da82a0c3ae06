package com.syvazo.plugin.widget.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a tap flips it and tells the listener; setOn changes it silently. Drawn as one solid
 * shape, green when on and grey when off.
 */
public class IOSSwitch extends View {
    private boolean isOn;
    private OnSwitchStateChangeListener listener;

    public IOSSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paints the off colour at once, so a new switch is grey and reads off until setOn says
        // otherwise.
        setOn(false);
        setOnClickListener(v -> {
            // The state flips before the listener runs, so the listener receives the new value.
            setOn(!isOn);
            if (listener != null) {
                listener.onStateSwitched(isOn);
            }
        });
    }

    /**
     * Never calls the listener; only a tap does, so code can restore a saved state without echo.
     */
    public void setOn(boolean on) {
        isOn = on;
        setBackgroundColor(on ? Color.rgb(76, 175, 80) : Color.rgb(189, 189, 189));
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchStateChangeListener {
        void onStateSwitched(boolean isOn);
    }
}
