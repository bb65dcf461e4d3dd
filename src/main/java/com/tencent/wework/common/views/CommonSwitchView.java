/*
 * Draws an on/off switch from two inflated ImageViews: a background container, and a cursor that
 * sits at the container's left edge when off and at its right edge when on. setChecked changes
 * mChecked, then either animates the cursor for 100 ms or requests a layout so onLayout places it.
 * Both paths end by choosing the on or off drawables for both images from mChecked.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.android.support.view.R;

import unnamed.AppUtils;
import unnamed.LogUtil;

public class CommonSwitchView extends RelativeLayout {
	private ImageView containerView = null;
	private ImageView cursorView = null;
	/**
	 * Cursor bounds in this layout's coordinates. onLayout and the animation end both write them,
	 * and onLayout alone sets top and bottom, which the animation end reuses.
	 */
	private int cursorRight;
	private int cursorLeft;
	private int cursorTop;
	private int cursorBottom;

	private boolean mChecked = false;
	private int containerRight;
	private int containerLeft;
	/**
	 * Added into every cursor position formula. Nothing shown assigns it, so it stays 0.
	 */
	private int mMargin = 0;
	private Animation mAnimation;

	public CommonSwitchView(Context context) {
		this(context, null);
	}

	public CommonSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 加载布局layout.xml
		LayoutInflater.from(getContext()).inflate(
				R.layout.common_switch_view_layout, this, true);

		containerView = (ImageView) findViewById(R.id.switch_container);
		cursorView = (ImageView) findViewById(R.id.switch_cursor);
	}

	/**
	 * Resets to the off look without moving the cursor. It runs from onFinishInflate.
	 */
	private void init() {
		containerView.setBackgroundResource(R.drawable.switch_bg_off);
		cursorView.setBackgroundResource(R.drawable.switch_cursor_off);
		mChecked = false;
	}

	public void toggle() {
		// Flips without animation, so the cursor jumps through requestLayout and onLayout.
		setCheckedWithoutAnimation(!mChecked);
	}

	public boolean isChecked() {
		return mChecked;
	}

	public void setCheckedWithoutAnimation(boolean checked) {
		setChecked(checked, false);
	}

	/**
	 * 设置当前状态是否为checked,fromUser为true时执行cursor的移动动画,否则重新布局
	 * 
	 * @param checked
	 */
	public void setChecked(boolean checked, boolean fromUser) {
		// 更新当前的确切状态
		if (checked == mChecked) {
			// Same state: no animation, no layout, and the backgrounds are left as they are.
			return;
		}

		mChecked = checked;
		if (fromUser) {
			// 1 moves the cursor right to the on position and 2 moves it left. The backgrounds
			// change only when the animation ends.
			animateCursor(mChecked ? 1 : 2);
		} else {
			requestLayout();
		}
	}

	private void animateCursor(final int state) {
		int offset = 0;

		if (mAnimation != null) {
			mAnimation.cancel();
		}
		mAnimation = null;

		// 选中状态，向右移动
		if (state == 1) {
			// Gap from the cursor's right edge to the container's right edge. A container at
			// 0..100 and a cursor at 0..40 give a 60 px move right.
			offset = containerRight - cursorRight - mMargin;
			mAnimation = new TranslateAnimation(0.0f, offset, 0.0f, 0.0f);
		} else {
			// Gap back to the container's left edge plus 1 dp, used as a negative X shift. A
			// cursor at 60..100 with the container left at 0 moves 60 px plus 1 dp left.
			offset = cursorLeft - containerLeft - mMargin
					+ AppUtils.dip2px(1.0f);
			mAnimation = new TranslateAnimation(0.0f, -offset, 0.0f, 0.0f);
		}

		mAnimation.setDuration(100);
		mAnimation.setInterpolator(new LinearInterpolator());
		mAnimation.setFillEnabled(true);
		mAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				LogUtil.warn("CommonSwitchView", "layoutCursor");
				// 选中状态，向右移动
				if (state == 1) {
					cursorRight = containerRight + mMargin;
					cursorLeft = containerRight - cursorView.getWidth()
							+ mMargin;

				} else {
					cursorLeft = containerLeft;
					cursorRight = containerLeft - mMargin
							+ cursorView.getWidth();

				}
				// A TranslateAnimation only shifts drawing, so the view itself is moved to its end
				// bounds here.
				cursorView.layout(cursorLeft, cursorTop, cursorRight,
						cursorBottom);
				onCursorAnimationEnd();
			}

		});

		cursorView.startAnimation(mAnimation);
	}

	private void onCursorAnimationEnd() {
		updateBackgroundResources();
	}

	private void updateBackgroundResources() {
		if (mChecked) {
			cursorView.setBackgroundResource(R.drawable.switch_cursor_on);
			containerView.setBackgroundResource(R.drawable.switch_bg_on);
		} else {
			cursorView.setBackgroundResource(R.drawable.switch_cursor_off);
			containerView.setBackgroundResource(R.drawable.switch_bg_off);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Children are placed first so the container edges, the cursor width and the cursor's
		// vertical bounds can be read.
		super.onLayout(changed, left, top, right, bottom);
		containerLeft = containerView.getLeft();
		containerRight = containerView.getRight();

		if (mChecked) {
			cursorRight = containerRight + mMargin;
			cursorLeft = cursorRight - cursorView.getWidth();
		} else {
			cursorLeft = containerLeft - mMargin;
			cursorRight = cursorLeft + cursorView.getWidth();
		}
		// Resetting the drawables on each layout is how the no-animation path updates the look.
		updateBackgroundResources();

		cursorTop = cursorView.getTop();
		cursorBottom = cursorView.getBottom();

		// Overrides the inflated horizontal position and keeps the inflated top and bottom.
		cursorView.layout(cursorLeft, cursorTop, cursorRight, cursorBottom);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();

	}
}
