/*
 * A ScrollView that takes over only gestures that are clearly vertical, leaving other moves to its
 * children. ACTION_DOWN stores the start point in lastX and lastY, which interception and touch
 * handling share. A later ACTION_MOVE reaches ScrollView only when it has moved at least 20dp
 * vertically and at most 20dp horizontally from that point. Multi-touch events are refused, and
 * overscroll is applied only while the view is enabled.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.tencent.wework.common.views.SuperListView;

import unnamed.AppUtils;

public class MScrollView extends ScrollView {
	
	/**
	 * Start point of the current gesture, written on every ACTION_DOWN by either handler.
	 */
	float lastY = 0;
	float lastX = 0;
	
    public MScrollView(Context context) {
    	super(context);
    }
    
    public MScrollView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }
    
    public MScrollView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    }
    
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    	// While disabled, overscroll changes are dropped and the scroll position is left as it is.
    	if (isEnabled()) {
    	    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    	}
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// Multi-pointer events are neither intercepted nor handled, so pinch gestures are left to
    	// child views.
    	if (ev.getPointerCount() > 1) {
    		return false;
    	}
    	if (ev.getAction() == MotionEvent.ACTION_DOWN) {
    		lastY = ev.getY();
    		lastX = ev.getX();
    	} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
    		// Example: a move of 25dp down and 5dp sideways goes to ScrollView; 25dp down and 25dp
    		// sideways returns false.
    		if (Math.abs(ev.getY() - lastY) >= AppUtils
                        .dip2px(20.0F)
                && Math.abs(ev.getX() - lastX) <= AppUtils
                        .dip2px(20.0F)) {
    			return super.onInterceptTouchEvent(ev);
    		} else {
    			return false;
    		}
    	}
    	// DOWN, UP, CANCEL and other actions still reach ScrollView so it sees the start and end
    	// of each gesture.
    	return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	if (ev.getPointerCount() > 1) {
    		return false;
    	}
    	if (ev.getAction() == MotionEvent.ACTION_DOWN) {
    		lastY = ev.getY();
    		lastX = ev.getX();
    	} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
    		if (Math.abs(ev.getY() - lastY) >= AppUtils
                        .dip2px(20.0F)
                && Math.abs(ev.getX() - lastX) <= AppUtils
                        .dip2px(20.0F)) {
    			// Same 20dp test as interception, so a mostly sideways move is not scrolled even
    			// after interception.
    			return super.onTouchEvent(ev);
    		} else {
    			return false;
    		}
    	}
    	return super.onTouchEvent(ev);
    }
    
    public void setOnListViewDispatchTouchEventListener(
    			SuperListView.TouchEventFilter dispatchTouchEventListener) {
    	this.dispatchTouchEventListener = dispatchTouchEventListener;
    }
    
    private SuperListView.TouchEventFilter dispatchTouchEventListener;
}
