/*
 * Lets the app turn the pager's own swiping on and off with one flag. When the flag is off, both
 * the intercept hook and the touch hook report the event as unhandled. Child views then keep their
 * touches, and the page changes only from code.
 */
package com.syvazo.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class MainFragmentViewPager extends ViewPager {

    /**
     * Starts false, so swiping stays off until setCanSlide(true) is called.
     */
    private boolean canSlide;

    public MainFragmentViewPager(Context context) {
        super(context);
    }

    public MainFragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: with the flag off, the superclass never sees the event, so no drag can
        // start and the children keep the gesture.
        return canSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSlide && super.onTouchEvent(ev);
    }
}
