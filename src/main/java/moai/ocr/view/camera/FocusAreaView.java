/*
 * Draws one filled circle whose colour marks a focus state. The begin, finish and fail setters
 * each set the paint colour, then store the centre and radius and request a redraw. Nothing is
 * drawn until a centre is given with a positive radius.
 */
package moai.ocr.view.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import moai.ocr.R;

import unnamed.DisplayUtil2;

/**
 * 对焦view
 */
public class FocusAreaView extends View {

    private Paint paint;
    private int radius;
    private Point center;

    public FocusAreaView(Context context) {
        super(context);
        initUI();
    }

    public FocusAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public FocusAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI();
    }

    private void initUI() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        // This alpha holds only until a state setter runs, because setColor replaces all four ARGB
        // channels with the resource colour.
        paint.setAlpha(90);
    }

    private void updateCircle(Point center, int radius) {
        // The Point is kept by reference, so later changes the caller makes to it show up on the
        // next redraw.
        this.center = center;
        this.radius = radius;
        invalidateSafely();
    }

    public void setFinishCircle(Point center, int radius) {
        paint.setColor(DisplayUtil2.getColor(getContext(), R.color.focus_finish));
        updateCircle(center, radius);
    }

    public void setBeginCircle(Point center, int radius) {
        paint.setColor(DisplayUtil2.getColor(getContext(), R.color.focus_begin));
        updateCircle(center, radius);
    }

    public void setFailCircle(Point center, int radius) {
        paint.setColor(DisplayUtil2.getColor(getContext(), R.color.focus_fail));
        updateCircle(center, radius);
    }

    private void invalidateSafely() {
        // Setters may be called off the UI thread, so the redraw is posted there when needed.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing is skipped before any setter has run, or when the radius is zero or negative.
        if (center == null || radius <= 0) {
            return;
        }
        canvas.drawCircle(center.x, center.y, radius, paint);
    }
}
