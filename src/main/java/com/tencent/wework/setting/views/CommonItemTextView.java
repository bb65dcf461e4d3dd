/*
 * Shows gray 14-unit caption text between list sections, with preset paddings for header, footer,
 * centred and footer-button placement. initData reads a gravity style from XML into mGravity.
 * initView applies the default padding, colour and size, then, for values 1, 2 or 3, overrides
 * them with the header, footer or centre style. The style methods are public, so callers can
 * switch styles later.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class CommonItemTextView extends ConfigurableTextView
{
    /**
     * Padding sizes are converted from dp to pixels once, when the class loads.
     */
    private static final int largePadding = AppUtils.dip2px(10);
    private static final int smallPadding = AppUtils.dip2px(5);

	/**
	 * 0 or any unknown value keeps the default padding from initView.
	 */
	private int mGravity = 0;

	public void setHeaderStyle()
    {
        // Header style: 10dp above and 5dp below, so the caption sits closer to the section it
        // introduces; horizontal padding is kept.
        this.setPadding(this.getPaddingLeft(), largePadding, this.getPaddingRight(), smallPadding);
        this.setGravity(Gravity.LEFT);
    }

    public void setFooterStyle()
    {
        // Footer style reverses the header gaps: 5dp above and 10dp below.
        this.setPadding(this.getPaddingLeft(), smallPadding, this.getPaddingRight(), largePadding);
        this.setGravity(Gravity.LEFT);
    }

	public void setCenterStyle()
	{
	    // Centre style clears all padding, including the horizontal inset set in initView.
	    this.setPadding(0, 0, 0, 0);
		this.setGravity(Gravity.CENTER);
	}

    public void setFooterButtonStyle()
    {
        // Footer-button style leaves 40dp above and 20dp below, centred.
        this.setPadding(this.getPaddingLeft(), AppUtils.dip2px(40), this.getPaddingRight(), AppUtils.dip2px(20));
        this.setGravity(Gravity.CENTER);
    }

    public void setAppLinearPresentSectionStyle() {
        this.setPadding(this.getPaddingLeft(), AppUtils.dip2px(20), this.getPaddingRight(), smallPadding);
        this.setGravity(Gravity.LEFT);
    }

	public CommonItemTextView(Context context)
	{
		super(context);
	}

	public CommonItemTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void initData(Context context, AttributeSet attrs)
	{
		super.initData(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItemTextView);
		final int count = typedArray.getIndexCount();

		for (int i = 0; i < count; i++) {
			int attr = typedArray.getIndex(i);
			switch (attr) {
			case 0:
				mGravity = typedArray.getInt(attr, 0);
				break;

			default:
				break;
			}
		}

		typedArray.recycle();
	}

	@Override
	public void initView()
	{
		super.initView();

		final int padding = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_text_margin_left);
        final int vPadding = AppUtils.dip2px(5);
		this.setPadding(padding, vPadding, padding, vPadding);
		this.setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
		// Without a unit, setTextSize takes the value in scaled pixels, so 14 follows the user's
		// font scale.
		this.setTextSize(14);

		switch (mGravity) {
		case 1:
		    this.setHeaderStyle();
			break;
		case 2:
		    this.setFooterStyle();
			break;
		case 3:
		    this.setCenterStyle();
			break;
		default:
			break;
		}
	}
}
