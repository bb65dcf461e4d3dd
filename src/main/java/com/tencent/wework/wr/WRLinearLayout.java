package com.tencent.wework.wr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The linear layout the app's compound views build their content in. It can draw a bottom
 * divider, inset from the left and right edges.
 */
public class WRLinearLayout extends LinearLayout {
    private final Paint dividerPaint = new Paint();
    private int dividerLeftInset;
    private int dividerRightInset;
    private int dividerHeight;

    public WRLinearLayout(Context context) {
        this(context, null);
    }

    public WRLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A bottom divider of the given height and colour from leftInset to the width less
     * rightInset; a height of 0 removes it.
     */
    public void setDivider(int leftInset, int rightInset, int height, int color) {
        dividerLeftInset = leftInset;
        dividerRightInset = rightInset;
        dividerHeight = height;
        dividerPaint.setColor(color);
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerHeight > 0) {
            canvas.drawRect(dividerLeftInset, getHeight() - dividerHeight, getWidth() - dividerRightInset,
                    getHeight(), dividerPaint);
        }
    }
}
