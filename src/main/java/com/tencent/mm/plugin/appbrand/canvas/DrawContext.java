package com.tencent.mm.plugin.appbrand.canvas;

import android.graphics.Paint;

/**
 * The state of one canvas: the paint that fills and the paint that strokes.
 */
public class DrawContext {
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawContext() {
        mFillPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getFillPaint() {
        return mFillPaint;
    }

    public Paint getStrokePaint() {
        return mStrokePaint;
    }
}
