package com.syvazo.commondata.animation;

import android.view.View;

/**
 * Entry of the chained view animations: animate(view) returns the handle that collects them.
 */
public final class AnimatorHelper {
    private AnimatorHelper() {
    }

    public static AnimationHandle animate(View view) {
        // A new handle on every call. Nothing runs until start().
        return new AnimationHandle(view);
    }
}
