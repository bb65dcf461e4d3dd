/*
 * Draws a recording-volume indicator as a stack of up to six white horizontal lines, each one gap
 * higher and slightly longer than the one below. setLevel accepts a level only while the view is
 * idle, and it starts a stepping run. Each step posts an invalidate, and onDraw draws the bars and
 * then calls the next step, so drawing and stepping drive each other until the step level passes
 * the target.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zhengwu.wuhan.R;

public class VoiceRecordAnim extends View {
	private Context mContext = null;
	private Paint mPaint = null;
	private float currentY = 0;
	private Boolean animIdle = true;
	private Boolean movingDown = true;
	private int gap = 0;
	private int pathHeight = 0;
	private int leftX = 0;
	private int leftY = 0;
	private int rightX = 0;
	private int rightY = 0;

	Runnable invalidateRunnable = new Runnable() {
		public void run() {
			invalidate();
		}
	};

	public VoiceRecordAnim(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		pathHeight = getResources().getDimensionPixelSize(R.dimen.record_path_height);
		gap = getResources().getDimensionPixelSize(R.dimen.record_path_gap);
		leftX = getResources().getDimensionPixelSize(R.dimen.record_left_x);
		leftY = getResources().getDimensionPixelSize(R.dimen.record_left_y);
		rightX = getResources().getDimensionPixelSize(R.dimen.record_right_x);
		rightY = getResources().getDimensionPixelSize(R.dimen.record_right_y);
		initView();
	}

	private void initView() {
		initPaint();
		currentY = rightY - pathHeight / 2;
	}

	private void initPaint() {
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(getResources().getDimensionPixelSize(
				R.dimen.record_path_height));// 设置画笔宽度
	}

	private int lastLevel = 1;
	private int targetLevel = 1;
	private int stepLevel = 1;

	private void drawBars(Canvas canvas) {
		int level = targetLevel;
		if (targetLevel >= 6) {
			level = 6;
		}
		if (level > 0) {
			for (int i = 0; i < level; i++) {
				// Line i sits gap * i above rightY and ends at rightX + gap * i / 3, so higher
				// lines are longer.
				canvas.drawLine(leftX, rightY - gap * i, rightX + gap * i / 3,
						rightY - gap * i, mPaint);
			}
		}
		// This runs on every draw. Once a run is over, the step check fails and only marks the
		// view idle again.
		if (movingDown) {
			getAnimDown();
		} else {
			getAnimUp();
		}
	}

	public void setLevel(int level) {
		if (level > 6) {
			level = 6;
		} else if (level <= 1) {
			level = 1;
		}
		// A level that arrives during a run is dropped, not queued. An equal level takes the
		// upward branch with stepLevel one above the target, so the view goes idle at once.
		if (this.animIdle) {
			this.animIdle = false;
			this.targetLevel = level;
			if (level < this.lastLevel) {
				stepLevel = lastLevel - 1;
				movingDown = true;
				getAnimDown();
			} else {
				movingDown = false;
				stepLevel = lastLevel + 1;
				getAnimUp();
			}
		}
	}

	private void getAnimDown() {

		// Example: lastLevel 4 and setLevel(2) give stepLevel 3. Steps run at 3 and then 2, 70 ms
		// apart, and the check with stepLevel 1 ends the run with lastLevel 2.
		if (targetLevel <= stepLevel) {
			currentY = rightY - pathHeight / 2 - (stepLevel - 1) * gap;
			stepLevel--;
			postDelayed(invalidateRunnable, 70);
		} else {
			lastLevel = targetLevel;
			animIdle = true;
		}
	}

	private void getAnimUp() {
		if (stepLevel <= targetLevel) {
			currentY = rightY - pathHeight / 2 - (stepLevel - 1) * gap;
			stepLevel++;
			postDelayed(invalidateRunnable, 70);
		} else {
			lastLevel = targetLevel;
			animIdle = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBars(canvas);
	}

}
