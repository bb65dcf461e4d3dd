package com.tencent.wework.wr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A relative layout that can draw a divider along its bottom edge, inset from the left and the
 * right. The subclass builds its own content.
 */
public class WRRelativeLayout extends RelativeLayout {
    private final Paint dividerPaint = new Paint();
    private int dividerLeft;
    private int dividerRight;
    private int dividerHeight;

    public WRRelativeLayout(Context context) {
        this(context, null);
    }

    public WRRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * A height of 0 removes the divider.
     */
    public void updateDivider(int left, int right, int height, int color) {
        dividerLeft = left;
        dividerRight = right;
        dividerHeight = height;
        dividerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerHeight > 0) {
            canvas.drawRect(dividerLeft, getHeight() - dividerHeight, getWidth() - dividerRight, getHeight(), dividerPaint);
        }
    }
}
