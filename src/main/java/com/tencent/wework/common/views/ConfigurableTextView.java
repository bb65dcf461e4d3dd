/*
 * A TextView that shows a left and a right text on a limited width, cutting the left part with an
 * ellipsis so the right part stays visible. Text, text size and compound drawable setters go
 * through a ConfigurableTextHelper when one exists. The raw methods reach TextView directly,
 * bypassing the helper. After normal drawing, a layout helper paints optional top and bottom
 * dividers.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

import unnamed.AppUtils;
import unnamed.DrawableSpanScaler;
import unnamed.TextEllipsizer;
import unnamed.StringUtils2;
import unnamed.ConfigurableTextHelper;

/**
 * 可配置的文本控件，可动态改变文字大小，并支持左右两段文本的截断显示
 * 
 */
public class ConfigurableTextView extends TextView implements DrawableSpanScaler {
	private ViewGroupLayoutHelper layoutHelper;

	private ConfigurableTextHelper textHelper = null;
	private CharSequence leftText = null;
	private CharSequence rightText = null;
	private int availableWidth = 0;
	private float drawableSpanScaleRate = 1.25f;

	public ConfigurableTextView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public ConfigurableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public ConfigurableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * Splits text at its length minus leftLen; the leading piece becomes the left text. For
	 * example, "abcdef" with leftLen 2 gives a left text of "abcd".
	 */
	public void setText(CharSequence text, int leftLen, int availableWidth) {
		setText(StringUtils2.substringSafe(text, 0, StringUtils2.lengthOrZero(text) - leftLen), StringUtils2
				.substringSafe(text, StringUtils2.lengthOrZero(text) - leftLen, leftLen), availableWidth);
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
	}

	/**
	 * Only used below Jelly Bean, where getMaxLines is unavailable.
	 */
	private int maxLines = 1;

	public void setText(CharSequence left, CharSequence right, int width) {
		// Returns early only when both inputs and the current text are all empty, so clearing a
		// non-empty view still goes through.
		if (TextUtils.isEmpty(left) && TextUtils.isEmpty(right) && TextUtils.isEmpty(getText())) {
			return;
		}

		left = StringUtils2.nullToEmptySequence(left);
		right = StringUtils2.nullToEmptySequence(right);

		boolean notify = false;
		// Also refreshes when the characters match but span presence differs, for example plain
		// "abc" replaced by "abc" carrying a colour span.
		if (!TextUtils.equals(leftText, left)
				|| StringUtils2.hasSpanOfType(leftText, CharacterStyle.class) != StringUtils2
						.hasSpanOfType(left, CharacterStyle.class)) {
			leftText = StringUtils2.nullToEmptySequence(left);
			notify = true;
		}

		if (!TextUtils.equals(rightText, right)) {
			rightText = StringUtils2.nullToEmptySequence(right);
			notify = true;
		}

		int iconWidth = 0;
		// Index 2 is the right drawable and index 0 the left one; each one's width plus the
		// drawable padding is reserved.
		Drawable drawable = getCompoundDrawables()[2];
		if (drawable != null) {
			iconWidth = drawable.getIntrinsicWidth() + getCompoundDrawablePadding();
		}

		drawable = getCompoundDrawables()[0];
		if (drawable != null) {
			iconWidth += drawable.getIntrinsicWidth() + getCompoundDrawablePadding();
		}

		// For example, width 300, a right icon of 24 with padding 8, and side paddings of 16 each
		// leave 300 - 32 - 32 = 236. The result is clamped at 0.
		width = Math.max(width - iconWidth - getPaddingLeft() - getPaddingRight(), 0);

		if (width != availableWidth) {
			availableWidth = width;
			notify = true;
		}

		// Layout is recomputed only when the text or the usable width changed, so refreshText with
		// an unchanged width does nothing.
		if (notify) {
			float rightLen = getPaint().measureText(rightText, 0, StringUtils2.lengthOrZero(rightText));
			float leftLen = getPaint().measureText(leftText, 0, StringUtils2.lengthOrZero(leftText));

			CharSequence target = TextUtils.concat(leftText, rightText);

			int lines = maxLines;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				lines = getMaxLines();
			}

			boolean isLineNotEnough = false;

			// MIDDLE ellipsizing is left to the platform; any other mode is cleared and replaced
			// by the manual truncation below.
			if (TextUtils.TruncateAt.MIDDLE != getEllipsize()) {
				isLineNotEnough = true;
				setEllipsize(null);
			}

			// Truncation happens only when the measured left and right widths together exceed the
			// usable width.
			if (isLineNotEnough && availableWidth > 0 && (leftLen + rightLen > availableWidth)) {
				if (lines < 2) {
					target = TextUtils.concat(leftText, rightText);
					// Re-measures the joined text instead of trusting the sum of the two
					// measurements.
					float resultLen = getPaint().measureText(target, 0, StringUtils2.lengthOrZero(target));

					if (resultLen > availableWidth) {
						// For example, with an available width of 200, a left text of 180 and a
						// right text of 50, the left text is cut with an end ellipsis to fit 150
						// and the right text is appended whole.
						target = TextUtils.ellipsize(leftText, getPaint(), availableWidth - rightLen, TextUtils.TruncateAt.END);
						target = TextUtils.concat(target, rightText);
					}
				} else {
					// For several lines, TextEllipsizer cuts the left text with "..." and keeps
					// the right text as a suffix.
					target = TextEllipsizer.ellipsize(leftText, availableWidth, getPaint(), lines, "...", rightText, null);
				}
			}

			setTextScaleX(1.0f);
			super.setText(target);
		}
	}

	public void setText(CharSequence text, int availableWidth) {
		setText(text, "", availableWidth);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		// layoutHelper must exist before drawing or divider calls. textHelper is created last and
		// only outside edit mode; until then, every overridden setter falls through to TextView.
		layoutHelper = new ViewGroupLayoutHelper(context, attrs);
		initData(context, attrs);
		initView();
		if (!isInEditMode())
			this.textHelper = new ConfigurableTextHelper(this, context, attrs, defStyle);
	}

	public void initData(Context context, AttributeSet attrs) {
	}

	/**
	 * 刷新文本显示
	 * 
	 * @param width
	 */
	public void refreshText(int width) {
		// Reuses the stored texts, so only a new width can trigger a re-layout.
		setText(leftText, rightText, width);
	}

	public void initView() {
	}

	/**
	 * 设置显示下自定义分割线
	 * 
	 * @param showTopDivider
	 * @param showBottomDivider
	 */
	public void setDividerVisible(boolean showTopDivider, boolean showBottomDivider) {
		// Each visible divider is 0.5dp high; a hidden one gets a height of 0.
		int topDividerH = showTopDivider ? AppUtils.dip2px(0.5f) : 0;
		int bottomDividerH = showBottomDivider ? AppUtils.dip2px(0.5f) : 0;

		setDividerOffsets(topDividerH, bottomDividerH);
	}

	public void setDividerOffsets(int topOffset, int bottomOffset) {
		layoutHelper.setDividerHeights(topOffset, bottomOffset);
		// Forces a redraw so onDraw paints the new divider heights.
		invalidate();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		try {
			// With no helper, the text goes straight to TextView; otherwise the helper takes it.
			if (this.textHelper == null) {
				super.setText(text, type);
			} else {
				this.textHelper.setText(text, type);
			}
		} catch (Throwable th) {
		}
	}

	public void setConfigurable(boolean configurable) {
		// Needs the helper, which exists only outside edit mode.
		this.textHelper.setConfigurable(configurable);
	}

	public int getFontLevel() {
		return this.textHelper.getFontLevel();
	}

	public void setFontLevel(int fontLevel) {
		this.textHelper.setFontLevel(fontLevel);
	}

	@Override
	public void setTextSize(int unit, float size) {
		if (this.textHelper == null) {
			super.setTextSize(unit, size);
		} else {
			this.textHelper.setTextSize(unit, size);
		}
	}

	@Override
	public void setRawTextSize(int unit, float size) {
		super.setTextSize(unit, size);
	}

	@Override
	public float getRawTextSize() {
		return super.getTextSize();
	}

	@Override
	public void setRawText(CharSequence text, BufferType type) {
		// A null type falls back to the one-argument TextView setter.
		if (type == null) {
			super.setText(text);
		} else {
			super.setText(text, type);
		}
	}

	@Override
	public CharSequence getRawText() {
		return super.getText();
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right,
			Drawable bottom) {
		if (this.textHelper == null) {
			super.setCompoundDrawables(left, top, right, bottom);
		} else {
			this.textHelper.setCompoundDrawables(left, top, right, bottom);
		}
	}

	@Override
	public Drawable[] getRawCompoundDrawables() {
		return super.getCompoundDrawables();
	}

	@Override
	public void setRawCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		super.setCompoundDrawables(left, top, right, bottom);
	}

	public void setDrawableConfigurable(boolean configurable) {
		this.textHelper.setDrawableConfigurable(configurable);
	}

	@Override
	public float getDrawableSpanScalRate() {
		// Defaults to 1.25 and is reported through DrawableSpanScaler.
		return this.drawableSpanScaleRate;
	}

	public void setDrawableSpanScalRate(float rate) {
		this.drawableSpanScaleRate = rate;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (this.textHelper != null)
			this.textHelper.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Dividers are drawn after the text, across the measured width.
		layoutHelper.drawTopDivider(canvas, getMeasuredWidth());
		layoutHelper.drawBottomDivider(canvas, getMeasuredWidth(), getMeasuredHeight());
	}

}
