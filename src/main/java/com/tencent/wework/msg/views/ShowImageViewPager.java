/*
 * A ViewPager that can be frozen: while disabled, it consumes touches without paging and does not
 * intercept them from its children. If the ViewPager's own interception throws an exception, the
 * exception is logged and treated as no interception instead of propagating.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.LogUtil;

public class ShowImageViewPager extends ViewPager {
    public ShowImageViewPager(Context context) {
        this(context, null);
    }

    public ShowImageViewPager(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // Returning true while disabled claims the event, so it does not fall through to other
        // handlers, yet no paging happens.
        if (!isEnabled()) {
            return true;
        }
        return super.onTouchEvent(paramMotionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        boolean bln = false;
        // On an exception the result stays false, so the child keeps the gesture.
        try {
            if (isEnabled()) {
                boolean bl = super.onInterceptTouchEvent(paramMotionEvent);
                if (bl) {
                    bln = true;
                }
            }
        } catch (Exception localException) {
            LogUtil.warn("ShowImageViewPager", "onInterceptTouchEvent: ", localException);
        }
        return bln;
    }
}
