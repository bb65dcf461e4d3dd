/*
 * Detects the soft keyboard by measuring how far the layout's bottom edge sits above the lowest
 * bottom seen so far, and reports each change to a listener as a state number. It also passes size
 * changes, every dispatched touch event and the end of each layout pass to optional listeners, and
 * it can be set to intercept all touches. When the keyboard is detected, its height is stored
 * through WeworkUtil.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.AppConfig;
import unnamed.LogUtil;
import unnamed.WeworkUtil;

public class KeyboardListenerRelativeLayout extends RelativeLayout {
    /**
     * Largest bottom coordinate seen in onLayout; keyboard height is measured against it.
     */
    private int mHeight;
    private boolean mHasInit = false;
    private boolean keyboardShown = false;
    /**
     * When true, onInterceptTouchEvent takes every gesture away from the children.
     */
    private boolean interceptTouchEvent = false;
    private OnKeyboardStateChangedListener keyboardStateListener;
    private OnSizeChangedListener sizeChangedListener;
    private OnTouchEventListener touchEventListener;
    private OnLayoutListener layoutListener;

    public KeyboardListenerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardStateChangedListener(
            OnKeyboardStateChangedListener l) {
        this.keyboardStateListener = l;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener l) {
        this.sizeChangedListener = l;
    }

    public void setOnTouchEventListener(OnTouchEventListener l) {
        this.touchEventListener = l;
    }

    public boolean isKeyboardShown() {
        return this.keyboardShown;
    }

    public void setInterceptTouchEvent(boolean enabled) {
        this.interceptTouchEvent = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.interceptTouchEvent || super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        LogUtil.verbose("KeyboardListenerRelativeLayout", "onSizeChanged", w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEventListener != null) {
            // Called for every event before normal dispatch, whether or not a child handles it
            // later; the listener cannot consume the event.
            touchEventListener.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnLayoutListener(OnLayoutListener l) {
        this.layoutListener = l;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
            // The first layout records its bottom as the baseline and sends state -1, only once.
            if (!mHasInit) {
                mHasInit = true;
                mHeight = b;
                if (keyboardStateListener != null) {
                    keyboardStateListener.onKeyboardStateChanged(-1);
                }
            } else {
                // mHeight only grows, so a layout that starts with the keyboard open corrects its
                // baseline once the full height appears.
                mHeight = mHeight < b ? b : mHeight;
            }
            // a shrink of the bottom edge beyond the threshold means the soft keyboard is shown
            if (mHasInit && mHeight - b > WeworkUtil.densityPercent) {
                // Example: with a baseline of 1920 and a bottom of 1100, the difference of 820
                // exceeds densityPercent, so the stored keyboard height is 820, and state -3 is
                // sent if the layout changed.
                keyboardShown = true;
                WeworkUtil.setKeyboardHeight(Math.abs(b - mHeight));
                if (keyboardStateListener != null && changed) {
                    keyboardStateListener.onKeyboardStateChanged(-3);
                }
            }
            // Only a return to exactly the baseline bottom clears the flag and sends state -2; a
            // partial recovery leaves it set.
            if (mHasInit && keyboardShown && mHeight == b) {
                keyboardShown = false;
                if (keyboardStateListener != null) {
                    keyboardStateListener.onKeyboardStateChanged(-2);
                }
            }
            if (layoutListener != null) {
                layoutListener.onLayoutFinished();
            }
        } catch (Throwable e) {
            LogUtil.error("KeyboardListenerRelativeLayout", "onLayout e", e);
            if (!AppConfig.isRelease && AppConfig.isDebug)
                throw e;
        }
    }

    public interface OnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public interface OnLayoutListener {
        void onLayoutFinished();
    }

    public interface OnTouchEventListener {
        void onDispatchTouch(MotionEvent ev);
    }
}
