/*
 * Base for the overlay views. It tracks whether the view is attached to a window, through the
 * attach and detach callbacks, so detach only calls removeView while attached. It reads the status
 * bar height once at construction and holds the listener that subclasses notify on a mode change.
 */
package com.tencent.moai.capturelib.view;

import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import unnamed.ModeChangedListener;

public abstract class AssertView extends RelativeLayout {


    public AssertView(Context context) {
        super(context);
        mStatusBarHeight = getStatusBarHeight();
    }

    public void setModeChangedListener(ModeChangedListener modeChangedListener) {
        this.modeChangedListener = modeChangedListener;
    }

    protected ModeChangedListener modeChangedListener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mIsAttachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mIsAttachedToWindow = false;
    }

    /**
     * Reads the framework's internal status_bar_height dimension id by reflection and converts it
     * to pixels. Any failure is printed and gives 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int statusBarHeightId;
        try {

            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            statusBarHeightId = (Integer) dimenClass.getField("status_bar_height").get(dimen);
            result = getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return result;
    }

    public void detach() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (mIsAttachedToWindow) {
            manager.removeView(this);
        }

    }

    protected boolean mIsAttachedToWindow;
    /**
     * Fixed at construction; it is 0 when the lookup failed, and then the y shifts in subclasses
     * do nothing.
     */
    protected final int mStatusBarHeight;
}
