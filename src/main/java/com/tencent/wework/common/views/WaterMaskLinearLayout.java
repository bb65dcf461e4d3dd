/*
 * Adds a text watermark over a LinearLayout. The watermark object is created only on the first
 * non-empty text. Its size is refreshed when the base layout reports that it has finished, and
 * again on every draw, so a watermark created before measurement still gets the right dimensions.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import unnamed.BaseNameFormatter;

/**
 * 给LinearLayout加上水印效果
 */

public class WaterMaskLinearLayout extends BaseLinearLayout implements BaseNameFormatter.WatermarkListener {

	private BaseNameFormatter waterMask;

	public WaterMaskLinearLayout(Context context) {
		super(context);
	}

	public WaterMaskLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setTextWaterMask(CharSequence text, Rect padding) {
		// 如果字符串是空的话,那么就不需要初始化了
		if (!TextUtils.isEmpty(text) && waterMask == null) {
			// Once the object exists, later calls with empty text still reach it along with the
			// new padding. Only the first creation is skipped for empty text.
			waterMask = new BaseNameFormatter(getMeasuredWidth(), getMeasuredHeight());
		}
		if (waterMask != null) {
			waterMask.setText(text);
			waterMask.setPadding(padding);
			invalidate();
		}
	}

	@Override
	public void onSelfLayoutFinished() {
		super.onSelfLayoutFinished();
		// 在LinearLayout的size出来以前,可能waterMask已经初始化了,所以到了这个方法再调一次
		if (waterMask != null) {
			waterMask.setSize(getMeasuredWidth(), getMeasuredHeight());
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (waterMask != null) {
			// The size is set again right before each draw, so the watermark follows the latest
			// measured dimensions even without a fresh layout callback.
			waterMask.setSize(getMeasuredWidth(), getMeasuredHeight());
			waterMask.draw(canvas);
		}
	}
}
