/*
 * Extends the bottom-loading list with a scroll direction callback. Each onScroll call compares
 * the first visible child's top with the top from the previous call. A drop means the content
 * moved up, and onScrollDown fires; otherwise, when the first item sits exactly at the top,
 * onReachTop fires. Everything else is passed to BottomLoadListView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BottomLoadListView;

/**
 * <p>
 * Title: ListView2.java
 * </p>
 * <p>
 * Description: 继承自 BottomLoadListView，添加滑动方向监听接口
 * </p>
 */
public class ListView2 extends BottomLoadListView implements AbsListView.OnScrollListener {

    public interface ScrollDirectionListener {
        void onScrollDown();

        void onReachTop();
    }

    /**
     * May be null; both callbacks are skipped while it is.
     */
    private ScrollDirectionListener scrollDirectionListener = null;

    private View childView = null;
    private LinearLayout.LayoutParams layoutParams = null;
    /**
     * Top of the first visible child at the previous onScroll call.
     */
    private int lastChildTop = 0;
    private boolean isAnimationRunning = false;


    public ListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener2(ScrollDirectionListener listener) {
        scrollDirectionListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        childView = view.getChildAt(0);
        if (childView != null) {
            // Example: a top that moves from -20 to -50 gives -30, which fires onScrollDown.
            if (childView.getTop() - lastChildTop < 0) {
                if (null != scrollDirectionListener) {
                    scrollDirectionListener.onScrollDown();
                }
            } else if (childView.getTop() == 0 && firstVisibleItem == 0) {
                if (null != scrollDirectionListener) {
                    scrollDirectionListener.onReachTop();
                }
            }
            // Updated only when a first child exists, so an empty list keeps the old value.
            lastChildTop = childView.getTop();
        }
    }

    public void setIsAnimationRunning(boolean isAnimationRunning) {
        this.isAnimationRunning = isAnimationRunning;
    }

}
