/*
 * A linear layout manager whose smoothScrollToPosition runs a smooth scroller at a fixed pace of
 * 150 milliseconds per inch of screen. The context given to any of the three constructors is
 * stored by init and later used to build that scroller. The scroller asks this manager for the
 * direction to the target, and the manager then starts it.
 */
package com.syvazo.plugin.widget.customview.rv.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    /**
     * Set by init from every constructor and read only when smoothScrollToPosition builds a
     * scroller.
     */
    private Context mContext;

    public SmoothScrollLayoutManager(Context context) {
        super(context);
        init(context);
    }

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init(context);
    }

    public SmoothScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call from the stored context, so no scroll state
        // carries over between calls.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to this layout manager, which gives the direction toward
                // targetPosition from its own orientation and layout direction.
                return SmoothScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: 150 ms per inch divided by pixels per inch. At 480 dpi
                // this is 0.3125, so a 1000 pixel scroll takes about 312 ms, and the same distance
                // in inches takes the same time on every screen.
                return 150f / displayMetrics.densityDpi;
            }
        };
        // The target has to be set before startSmoothScroll, which hands the scroller to the
        // RecyclerView.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
