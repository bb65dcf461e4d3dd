/*
 * Draws an anti-aliased filled circle in a chosen color as a fixed-size square view, used as a
 * schedule's color tag.
 */
package com.tencent.wework.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zhengwu.wuhan.R;

public class ScheduleColorView extends View {

    private Paint mPaint = new Paint();
    private int mSize;

    public ScheduleColorView(Context context) {
        this(context, null);
    }

    public ScheduleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = getResources().getDimensionPixelSize(R.dimen.calendar_tag_point_size);
    }

    /**
     * Only a real size change triggers a new measure and redraw.
     */
    public void setSize(int size) {
        if (mSize != size) {
            mSize = size;
            requestLayout();
            invalidate();
        }
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always takes mSize for both sides, ignoring the parent's measure specs.
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is centred in the square with radius half the size; an odd size truncates
        // toward the top-left.
        canvas.drawCircle(mSize / 2, mSize / 2, mSize / 2, mPaint);
    }
}
