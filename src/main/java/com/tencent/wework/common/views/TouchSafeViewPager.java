package com.tencent.wework.common.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.LogUtil;

/**
 * TouchSafe的ViewPager：拦截触摸事件出错时不抛出异常，并支持禁用触摸
 */
public class TouchSafeViewPager extends ViewPager {

	private boolean touchEnabled = true;

	public TouchSafeViewPager(Context context) {
		super(context);
	}

	public TouchSafeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// False whenever touch is disabled or the pager throws, so the event is not intercepted
		// and keeps going to the children.
		boolean handled = false;
		if (touchEnabled) {
			try {
				handled = super.onInterceptTouchEvent(ev);
			} catch (Exception e) {
				// 直接返回FALSE
				LogUtil.warn("TouchSafeViewPager", "onInterceptTouchEvent err: ", e);
			}
		}

		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While disabled, the gesture is declined here as well, so no paging happens.
		if (!touchEnabled) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * One-way: nothing in this class turns touch back on.
	 */
	public void disableTouch() {
		touchEnabled = false;
	}
}
