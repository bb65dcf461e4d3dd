package com.tencent.wework.common.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;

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
	 * How far a swipe must travel (a share of the screen width) and how fast it must fling (a
	 * share of the fastest fling) to turn the page. ViewPager keeps both in private fields, so they
	 * are set by name; where a field is missing the default stays.
	 */
	public void setScrollSensitivity(float distance, float velocity) {
		setPagerField("mFlingDistance", (int) (getResources().getDisplayMetrics().widthPixels * distance));
		setPagerField("mMinimumVelocity", (int) (ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity() * velocity));
	}

	private void setPagerField(String name, int value) {
		try {
			Field field = ViewPager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.setInt(this, value);
		} catch (Exception e) {
			LogUtil.warn("TouchSafeViewPager", "setScrollSensitivity ", name, e);
		}
	}

	/**
	 * One-way: nothing in this class turns touch back on.
	 */
	public void disableTouch() {
		touchEnabled = false;
	}
}
