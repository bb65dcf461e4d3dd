/*
 * Wraps the support library's property animator for one view behind a chain of setters. Each
 * setter forwards to the animator and returns this, so calls can be chained. Nothing moves until
 * start().
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * An animation of a view's properties, set up step by step and then started (see
 * ViewUtils.animate).
 */
public class ViewPropertyAnimation {
    private final ViewPropertyAnimatorCompat animator;

    /**
     * Package-private, so only code in this package makes these.
     */
    ViewPropertyAnimation(View view) {
        animator = ViewCompat.animate(view);
    }

    public ViewPropertyAnimation setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public ViewPropertyAnimation setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    /** The listener of this animation; null removes it. */
    public ViewPropertyAnimation setListener(ViewPropertyAnimatorListener listener) {
        animator.setListener(listener);
        return this;
    }

    /**
     * Like alpha and the scale calls, this takes the value the property ends at, not an amount to
     * add.
     */
    public ViewPropertyAnimation translationY(float value) {
        animator.translationY(value);
        return this;
    }

    public ViewPropertyAnimation alpha(float value) {
        animator.alpha(value);
        return this;
    }

    public ViewPropertyAnimation scaleX(float value) {
        animator.scaleX(value);
        return this;
    }

    public ViewPropertyAnimation scaleY(float value) {
        animator.scaleY(value);
        return this;
    }

    /**
     * Runs with the duration, interpolator, listener and end values set so far.
     */
    public void start() {
        animator.start();
    }
}
