/*
 * Stores the column count, column width and horizontal spacing whenever they are set. After the
 * normal grid measurement, it replaces the measured width with the exact width those columns need,
 * so the grid wraps its columns instead of taking the width it was offered. This only happens when
 * the stretch mode is 0 (no stretch) and a positive column count has been set.
 */
package com.tencent.pb.pstn.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoMeasuredGridView extends GridView {
	/**
	 * onMeasure needs the requested values, so each setter below stores its own copy as well as
	 * passing it to GridView.
	 */
	private int numColumns;
	private int columnWidth;
	private int horizontalSpacing;

	public AutoMeasuredGridView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public AutoMeasuredGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void setNumColumns(int numColumns)
	{
		super.setNumColumns(numColumns);
		this.numColumns = numColumns;
	}

	public void setColumnWidth(int columnWidth)
	{
		super.setColumnWidth(columnWidth);
		this.columnWidth = columnWidth;
	}

	public void setHorizontalSpacing(int horizontalSpacing)
	{
		super.setHorizontalSpacing(horizontalSpacing);
		this.horizontalSpacing = horizontalSpacing;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if ((getStretchMode() == 0) && (this.numColumns > 0))
		{
			// Example: 4 columns of 60 px with 10 px spacing and 8 px list padding on each side
			// give 4*60 + 3*10 + 8 + 8 = 286 px. The height from super.onMeasure is kept
			// unchanged.
			int measuredWidth = this.numColumns * this.columnWidth + (this.numColumns - 1) * this.horizontalSpacing + getListPaddingLeft() + getListPaddingRight();
			setMeasuredDimension(measuredWidth, getMeasuredHeight());
		}
	}

}
