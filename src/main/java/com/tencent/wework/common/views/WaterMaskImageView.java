/*
 * Image view that draws a BaseNameFormatter over its image. The formatter is created from the
 * measured size the first time onSizeChanged reports a non-zero area. Text set before that is kept
 * in waterMaskText and handed over at creation; later calls update the formatter and redraw.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.BaseNameFormatter;

public class WaterMaskImageView extends ImageView {
	private CharSequence waterMaskText;
	private BaseNameFormatter waterMask;

	/**
	 * Set once the formatter exists, so later size changes don't rebuild it and it keeps its first
	 * dimensions.
	 */
	private boolean sized;

	public WaterMaskImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context, attrs);
	}

	public WaterMaskImageView(Context context) {
		super(context);
		initData(context, null);
	}

	public void setWaterMask(CharSequence text) {
		this.waterMaskText = text;

		if (waterMask != null) {
			waterMask.setText(text);
		}

		invalidate();
	}

	/**
	 * Does nothing.
	 */
	public void initData(Context context, AttributeSet attrs) {
	}

	public void initView() {
		if (waterMask == null) {
			waterMask = new BaseNameFormatter(getMeasuredWidth(), getMeasuredHeight());
			waterMask.setText(waterMaskText);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The mask is created in onSizeChanged once the view has a real size.
		if (waterMask != null) {
			// Drawn after super.onDraw, so it paints over the image.
			waterMask.draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The product is positive only when both width and height are non-zero, so zero-size
		// layout passes are skipped.
		if (!sized && w * h > 0) {
			// 有宽度和高度了，初始化水印
			initView();
			sized = true;
		}
	}
}
