/*
 * Draws a pen button as a filled dot in `color`, centred in the view, whose radius is `dotRadius`
 * dp turned into pixels at every draw. While the view is selected, a ring in `fillColor` is added
 * around it. Changing the public fields does not redraw the view by itself; the new values show on
 * the next draw.
 */
package com.tencent.pb.paintpad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.tencent.pb.paintpad.config.Config;

/**
 * A pen button of the paint pad: a dot in the pen's colour and size, ringed while selected.
 */
public class PaintToolItemView extends View {

    public int color = Color.RED;
    public int fillColor = Color.WHITE;
    /** The dot's radius in dp. */
    public float dotRadius = Config.SMALL.dotRadius;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintToolItemView(Context context) {
        this(context, null);
    }

    public PaintToolItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns dp into pixels with the current display density, so 4 dp is 8 px on a density of 2.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = dp(dotRadius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
        // The ring is 2 dp wide and centred 3 dp outside the dot's edge. For SMALL (4 dp) at
        // density 2, the dot's radius is 8 px and the ring is drawn at 14 px, covering 12–16 px.
        // The view must be large enough to hold it.
        if (isSelected()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(2));
            paint.setColor(fillColor);
            canvas.drawCircle(cx, cy, radius + dp(3), paint);
        }
    }
}
