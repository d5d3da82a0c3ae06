/*
 * Plays animators for one or more views together in one AnimatorSet. Each slide or custom call
 * binds a new animator to the current view, so andAnimate only affects the calls after it, while
 * duration and interpolator apply to the whole set. start() hands the collected list to the set,
 * attaches the callbacks and runs it.
 */
package com.syvazo.commondata.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Animations of one or more views (andAnimate switches the view) that run together for one
 * duration; start() runs them, cancel() stops them and still calls the stop listener.
 */
public class AnimationHandle {
    private final List<Animator> animators = new ArrayList<>();
    private final AnimatorSet set = new AnimatorSet();
    private View view;
    private AnimationCallbacks.StartListener startListener;
    private AnimationCallbacks.StopListener stopListener;

    AnimationHandle(View view) {
        this.view = view;
    }

    public AnimationHandle andAnimate(View view) {
        this.view = view;
        return this;
    }

    private AnimationHandle translate(float from, float to) {
        // Moves along translationX, so the "in" slides start offset and end at 0: slideLeftIn(300)
        // goes from -300 to 0, and slideRightOut(300) goes from 0 to 300.
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to));
        return this;
    }

    public AnimationHandle slideLeftOut(int width) {
        return translate(0, -width);
    }

    public AnimationHandle slideRightOut(int width) {
        return translate(0, width);
    }

    public AnimationHandle slideLeftIn(int width) {
        return translate(-width, 0);
    }

    public AnimationHandle slideRightIn(int width) {
        return translate(width, 0);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> AnimationHandle custom(final AnimationCallbacks.ValueUpdateListener<V> listener, float... values) {
        // Unchecked cast: if V is not the view's real class, ClassCastException surfaces only when
        // update is called.
        final V target = (V) view;
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        // The set's duration and interpolator override this animator's own, so the values play out
        // over the set's whole time.
        animator.addUpdateListener(a -> listener.update(target, (float) a.getAnimatedValue()));
        animators.add(animator);
        return this;
    }

    public AnimationHandle duration(long duration) {
        set.setDuration(duration);
        return this;
    }

    public AnimationHandle interpolator(Interpolator interpolator) {
        set.setInterpolator(interpolator);
        return this;
    }

    public AnimationHandle onStart(AnimationCallbacks.StartListener listener) {
        startListener = listener;
        return this;
    }

    public AnimationHandle onStop(AnimationCallbacks.StopListener listener) {
        stopListener = listener;
        return this;
    }

    public AnimationHandle start() {
        // playTogether takes the list as it stands now, so animators added after start() do not
        // play. Each start() adds another listener, which means two calls fire each callback
        // twice.
        set.playTogether(animators);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) startListener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet also calls onAnimationEnd after cancel, which is how cancel()
                // reaches the stop listener.
                if (stopListener != null) stopListener.onStop();
            }
        });
        set.start();
        return this;
    }

    public void cancel() {
        set.cancel();
    }
}
