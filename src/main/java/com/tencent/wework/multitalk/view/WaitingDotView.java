/*
 * A row of dots whose alpha pulses between minAlpha and maxAlpha, driven by one ValueAnimator per
 * dot. Each animator runs 0 to 1 and back forever over period ms, with start delays spread evenly
 * across the dots so the pulse moves along the row. onAnimationUpdate stores each value in
 * dotProgress at the animator's index and throttles redraws, and onDraw maps progress to alpha.
 * Animation starts on attach when autoplay is on and the view is visible, and stops on detach;
 * sizes, count and timing come from styled attributes and can be changed by setters.
 */
package com.tencent.wework.multitalk.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.AppUtils;

public class WaitingDotView extends View implements ValueAnimator.AnimatorUpdateListener {

	private static final String TAG = WaitingDotView.class.getSimpleName();

	private int dotColor = Color.WHITE;

	private int mDotCount = 3;

	private int dotSize = AppUtils.dip2px(8.0F);

	private int mDotPadding = AppUtils.dip2px(4.0F);

	private boolean mAutoPlay = true;

	private int period = 300;

	private int minAlpha = 0;

	private int maxAlpha = 255;

	/**
	 * Indexed like animators; both only grow, so this can be longer than mDotCount.
	 */
	private float[] dotProgress = new float[] {};

	private List<Animator> animators = new ArrayList<Animator>();

	private AnimatorSet dotAnimatorSet;

	public WaitingDotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WaitingDotView, 0, 0);
		dotColor = attributes.getColor(3, dotColor);
		mDotCount = attributes.getInt(4, mDotCount);
		dotSize = attributes.getDimensionPixelSize(6, dotSize);
		mDotPadding = attributes.getDimensionPixelSize(5, mDotPadding);
		mAutoPlay = attributes.getBoolean(2, mAutoPlay);
		period = attributes.getInteger(7, period);
		minAlpha = attributes.getInteger(0, minAlpha);
		maxAlpha = attributes.getInteger(1, maxAlpha);
		attributes.recycle();

		// Creates an animator for each initial dot before any start.
		ensureAnimators(mDotCount);

		dotPaint.setColor(dotColor);
		dotPaint.setAntiAlias(true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mAutoPlay && getVisibility() == VISIBLE) {
			startAnimation();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAnimation();
	}

	public void setDotColor(int color) {
		if (dotColor != color) {
			dotColor = color;
			dotPaint.setColor(color);
			invalidate();
		}
	}

	public void setDotCount(int dotCount) {
		if (dotCount < 1) {
			throw new IllegalArgumentException("setDotCount MUST > 0: " + dotCount);
		}
		// A running animator set keeps its old animators, so added dots stay at progress 0 until
		// the animation is restarted.
		if (mDotCount != dotCount) {
			ensureAnimators(dotCount);
			mDotCount = dotCount;
			requestLayout();
		}
	}

	private void ensureAnimators(int dotCount) {
		// Old progress values are kept and each new dot gets a fresh 0-to-1 animator. A smaller
		// count shrinks nothing; extra animators still run but onDraw reads only the first
		// mDotCount.
		if (dotProgress.length < dotCount) {
			float[] dotProgress2 = new float[dotCount];
			for (int i = 0; i < dotProgress.length; i++) {
				dotProgress2[i] = dotProgress[i];
			}
			for (int i = dotProgress.length; i < dotProgress2.length; i++) {
				ValueAnimator dotAnimator = ValueAnimator.ofFloat(0, 1);
				dotAnimator.addUpdateListener(this);
				animators.add(dotAnimator);
			}
			dotProgress = dotProgress2;
		}
	}

	private long lastInvalidateTime;

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		try {
			// indexOf maps the animator to its dot; progress is stored on every update even when
			// the redraw below is skipped.
			int index = animators.indexOf(animation);
			dotProgress[index] = (Float) animation.getAnimatedValue();

			// Limit to about 45 fps
			long nowTime = SystemClock.uptimeMillis();
			// Example: an update at 1000ms redraws and sets the next allowed time to 1022, so
			// updates up to 1022 only store progress.
			if (lastInvalidateTime < nowTime) {
				lastInvalidateTime = nowTime + 22;
				invalidate();
			}
		} catch (Exception e) {
			LogUtil.warn(TAG, "onAnimationUpdate err: ", e);
		}
	}

	public void setDotSize(int size) {
		if (dotSize != size) {
			dotSize = size;
			requestLayout();
		}
	}

	public void setDotPadding(int padding) {
		if (mDotPadding != padding) {
			mDotPadding = padding;
			requestLayout();
		}
	}

	public void setPeriod(int periodMs) {
		if (periodMs < 1) {
			throw new IllegalArgumentException("setDotCount MUST > 0: " + periodMs);
		}
		// Applied as the duration at the next startAnimation.
		period = periodMs;
	}

	public void setAlphaAnim(int minAlpha, int maxAlpha) {
		// No range check; with max below min the alpha falls as progress rises.
		this.minAlpha = minAlpha;
		this.maxAlpha = maxAlpha;
	}

	public void startAnimation() {
		// Does nothing while a set is running, so new period or count values apply only after a
		// stop.
		if (dotAnimatorSet == null || !dotAnimatorSet.isRunning()) {
			if (animators != null && animators.size() > 0) {
				int size = animators.size();
				for (int i = 0; i < size; i++) {
					ValueAnimator animator = (ValueAnimator) animators.get(i);
					animator.setupStartValues();
					animator.setDuration(period);
					// Example: period 300 with 3 dots gives delays of 0, 100 and 200ms.
					animator.setStartDelay(period * i / size);
					animator.setRepeatMode(ValueAnimator.REVERSE);
					animator.setRepeatCount(ValueAnimator.INFINITE);
				}
				dotAnimatorSet = new AnimatorSet();
				dotAnimatorSet.playTogether(animators);
				dotAnimatorSet.start();
			}
		}
	}

	public void stopAnimation() {
		if (dotAnimatorSet != null) {
			// Cancelling leaves dotProgress at its last values, which onDraw keeps showing.
			dotAnimatorSet.cancel();
			dotAnimatorSet = null;
		}
		if (animators != null) {
			for (Animator animator : animators) {
				animator.cancel();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Size ignores the parent's constraints. Example: 3 dots of 8px with 4px gaps and no
		// padding measure 3*8 + 2*4 = 32 by 8.
		int width = getPaddingLeft() + getPaddingRight() + mDotCount * dotSize + (mDotCount - 1) * mDotPadding;
		int height = getPaddingTop() + getPaddingBottom() + dotSize;
		width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		setMeasuredDimension(width, height);
	}

	private Paint dotPaint = new Paint();

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int dotLeft = getPaddingLeft();
		int dotTop = getPaddingTop();
		// Integer division, so an odd dotSize draws a circle one pixel narrower than its slot.
		final int radius = dotSize / 2;
		final float alphaRange = maxAlpha - minAlpha;
		for (int i = 0; i < mDotCount; i++) {
			// Example: progress 0.5 with alpha 0 to 255 gives 127.
			int alpha = (int) (minAlpha + dotProgress[i] * alphaRange);
			dotPaint.setAlpha(alpha);
			canvas.drawCircle(dotLeft + radius, dotTop + radius, radius, dotPaint);
			dotLeft += dotSize + mDotPadding;
		}
	}

}
