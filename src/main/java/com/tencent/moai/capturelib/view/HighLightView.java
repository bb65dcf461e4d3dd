/*
 * Draws a red 10px outline around one rectangle set through setRect; until then the -1 defaults
 * keep it blank.
 */
package com.tencent.moai.capturelib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HighLightView extends View {
    public HighLightView(Context context) {
        this(context, null);
    }

    public HighLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.RED);
        // Stroke style draws just the border, leaving the highlighted view visible inside it.
        mPaint.setStrokeWidth(10);
        mPaint.setStyle( Paint.Style.STROKE);

    }

    private float left = -1;
    private float right = -1;
    private float top = -1;
    private float bottom = -1;


    /**
     * Arguments come as left, right, top, bottom, not drawRect's left, top, right, bottom;
     * postInvalidate allows calling from any thread.
     */
    void setRect(float left, float right, float top, float bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        postInvalidate();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing is skipped only while both left and right are negative.
        if ((left < 0) && (right < 0) ) {
            return;
        }
        canvas.drawRect(left, top, right, bottom, mPaint);
    }
}
