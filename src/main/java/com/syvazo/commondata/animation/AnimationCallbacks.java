package com.syvazo.commondata.animation;

import android.view.View;

/**
 * Callbacks of an AnimationHandle: its start, its end (also after cancel) and each value of a
 * custom animation.
 */
public final class AnimationCallbacks {
    /**
     * Only a holder for the listener types; it is never instantiated.
     */
    private AnimationCallbacks() {
    }

    public interface StartListener {
        void onStart();
    }

    public interface StopListener {
        void onStop();
    }

    /**
     * V is the view the handle was on when custom() was called.
     */
    public interface ValueUpdateListener<V extends View> {
        void update(V view, float value);
    }
}
