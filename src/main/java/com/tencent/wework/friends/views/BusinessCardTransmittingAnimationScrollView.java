/*
 * A ScrollView that snaps to the top or the bottom when a drag ends, choosing the direction from
 * which way the finger moved and how far the content is scrolled. dispatchTouchEvent records the
 * touch-down Y, and on release or cancel posts one of two smooth-scroll runnables. The two
 * thresholds come from setScrollReboundThreshold and are 0 until it is called.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.Logger;
import unnamed.ThreadUtil;

public class BusinessCardTransmittingAnimationScrollView extends ScrollView {

    /**
     * Y of the last ACTION_DOWN, in view coordinates, compared against the release point.
     */
    private float touchDownY;
    private int reboundTopThreshold;
    private int reboundBottomThreshold;

    public BusinessCardTransmittingAnimationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollReboundThreshold(int reboundTopThreshold,int reboundBottomThreshold) {
        this.reboundTopThreshold = reboundTopThreshold;
        this.reboundBottomThreshold = reboundBottomThreshold;
    }

    /**
     * Both runnables are posted 10 ms late, so they run after super.dispatchTouchEvent has handled
     * the release.
     */
    private Runnable scrollToTopRunnable = new Runnable() {

        @Override
        public void run() {
            smoothScrollTo(0, 0);
        }
    };

    private Runnable scrollToBottomRunnable = new Runnable() {

        @Override
        public void run() {
            Logger.d("BusinessCardTransmittingAnimationScrollView", "BusinessCardTransmittingAnimationScrollView", getHeight());
            // Asks to scroll by the full view height, which is meant to land at the bottom of the
            // content.
            smoothScrollTo(0, getHeight());
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With thresholds 100 and 300 and scrollY 150: a finger that moved up uses the top
                // threshold, 150 > 100, so the view snaps to the bottom. A finger that moved down
                // uses the bottom threshold, 150 ≤ 300, so it snaps to the top. If the release Y
                // equals the down Y, nothing is posted.
                if (ev.getY() < touchDownY) {
                    if (getScrollY() > reboundTopThreshold) { 
                        ThreadUtil.postDelayed(scrollToBottomRunnable, 10);
                    } else {
                        ThreadUtil.postDelayed(scrollToTopRunnable, 10);
                    }
                } else if (ev.getY() > touchDownY) {
                    if (getScrollY() > reboundBottomThreshold) {
                        ThreadUtil.postDelayed(scrollToBottomRunnable, 10);
                    } else {
                        ThreadUtil.postDelayed(scrollToTopRunnable, 10);
                    }
                }
                break;
        }
        // The event is always passed on, so normal scrolling and clicks still happen.
        return super.dispatchTouchEvent(ev);
    }
}
