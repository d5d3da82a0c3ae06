package com.github.sahasbhop.apngview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for the APNG view library's drawable: the decoded image, with the start / stop state of
 * its animation.
 */
public class ApngDrawable extends BitmapDrawable implements Animatable {

    private final int numPlays;
    private boolean running;

    ApngDrawable(Resources resources, Bitmap bitmap, int numPlays) {
        super(resources, bitmap);
        this.numPlays = numPlays;
    }

    public static ApngDrawable getFromView(ImageView imageView) {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        return drawable instanceof ApngDrawable ? (ApngDrawable) drawable : null;
    }

    /**
     * Here start only flags running and redraws the single bitmap, so no frames advance as in the
     * library, and numPlays at or below zero leaves it stopped.
     */
    @Override
    public void start() {
        running = numPlays > 0;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
