/*
 * Abstract RelativeLayout that carries a tab index for TabIndexProvider and can report double
 * taps. A GestureDetector is made the first time a non-null listener is set. onTouchEvent feeds it
 * every event and consumes the event when a double tap reaches the listener; otherwise normal
 * touch handling runs.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.TabIndexProvider;
import unnamed.LogUtil;

public abstract class CommonTabView extends RelativeLayout implements
		TabIndexProvider {
	/**
	 * Stays -1 until setTabIndex is called.
	 */
	private int tabIndex = -1;

	private OnDoubleTapListener doubleTapListener = null;
	private GestureDetector mGestureDetector = null;

	public interface OnDoubleTapListener {
		void onDoubleTap();
	}

	public CommonTabView(Context context) {
		super(context);
	}

	public void setOnDoubleTapedListener(OnDoubleTapListener l) {
		this.doubleTapListener = l;

		// The detector is created only once; later calls just swap the listener. A null listener
		// leaves the detector in place, and double taps then return false.
		if (mGestureDetector == null && this.doubleTapListener != null) {
			mGestureDetector = new GestureDetector(getContext(),
					new GestureDetector.SimpleOnGestureListener() {
						@Override
						public boolean onDoubleTap(MotionEvent e) {
							LogUtil.verbose("CommonTabView",
									"setOnDoubleTapedListener", "onDoubleTap");

							boolean res = false;
							if (doubleTapListener != null) {
								doubleTapListener.onDoubleTap();
								res = true;
							}
							return res;
						}
					});
		}
	}

	public void setTabIndex(int index) {
		LogUtil.debug("CommonTabView", "setTabIndex", index);
		tabIndex = index;
	}

	@Override
	public int getTabIndex() {
		return tabIndex;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 未设置双击监听时没有手势检测器
		if (mGestureDetector != null && mGestureDetector.onTouchEvent(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

}
