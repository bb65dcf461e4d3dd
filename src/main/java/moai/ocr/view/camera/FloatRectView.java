/*
 * Draws a quadrilateral from four points, filled with a configurable color and outlined in white
 * 2dp, and can animate it to new corners. setPoints rebuilds the shared Path and repaints; onDraw
 * fills and then strokes that path. animatePoints interpolates each corner linearly over 100 ms
 * from the last settled corners in points to the new ones, and the animating flag makes a call
 * during a running animation do nothing.
 */
package moai.ocr.view.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Arrays;

import moai.ocr.R;

import unnamed.DisplayUtil2;

public class FloatRectView extends View {

    private Paint drawPaint;
    private Path path;
    /**
     * Last settled corners, the start of each animation; updated when an animation ends or on the
     * first animatePoints call, not by setPoints.
     */
    private Point[] points;
    private boolean animating = false;
    private int fillColor;

    public FloatRectView(Context context) {
        super(context);
        initUI();
    }

    public FloatRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public FloatRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        drawPaint = new Paint();
        fillColor = DisplayUtil2.getColor(getContext(), R.color.ocr_alpha_white);
        drawPaint.setColor(fillColor);
        drawPaint.setStyle(Paint.Style.FILL);
        drawPaint.setAntiAlias(true);
        path = new Path();
    }

    public void setColor(int color) {
        this.fillColor = color;
        this.drawPaint.setColor(color);
    }

    /**
     * Null clears the path so nothing is drawn; any count other than four throws
     * IllegalArgumentException. Safe to call from any thread because refreshView picks the right
     * invalidate call.
     */
    public void setPoints(Point[] points) {
        if (points == null) {
            this.path.reset();
        } else if (points.length == 4) {
            this.path.reset();
            path.moveTo(points[0].x, points[0].y);
            path.lineTo(points[1].x, points[1].y);
            path.lineTo(points[2].x, points[2].y);
            path.lineTo(points[3].x, points[3].y);
            path.close();
        } else {
            throw new IllegalArgumentException("points invalid: " + points.length);
        }
        refreshView();
    }

    /**
     * With no previous corners the new ones are drawn at once and the animation then runs from
     * them to themselves. newPoints must have no more entries than points, four after any
     * setPoints.
     */
    public void animatePoints(final Point[] newPoints) {
        //noinspection ConstantConditions
        Log.i(FloatRectView.class.getSimpleName(), "animatePoints = " + Arrays.asList(newPoints));
        if (animating) {
            return;
        }
        if (points == null) {
            setPoints(newPoints);
            points = newPoints;
        }

        // Interpolated values go into this copy so points stays a fixed start for every frame.
        final Point[] currentPoints = copyPoints(this.points);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        //noinspection ConstantConditions
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();

                for (int i = 0; i < newPoints.length; i++) {
                    // E.g. from x 100 to x 200 at v 0.25 gives 100 + 100 * 0.25 = 125; the int
                    // cast truncates fractions.
                    currentPoints[i].x = (int) (points[i].x + (newPoints[i].x - points[i].x) * v);
                    currentPoints[i].y = (int) (points[i].y + (newPoints[i].y - points[i].y) * v);
                }
                setPoints(currentPoints);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Set from the start listener and cleared only at the end, after points has become
                // the target.
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                points = newPoints;
                animating = false;
            }
        });
        animator.start();
    }

    /**
     * Clearing the flag mid-animation lets another animatePoints call start an overlapping
     * animation.
     */
    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    private void refreshView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path.isEmpty()) {
            return;
        }
        //画矩形中间的白色背景
        drawPaint.setStyle(Paint.Style.FILL);
        drawPaint.setColor(fillColor);
        canvas.drawPath(path, drawPaint);

        //画矩形的白框
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setColor(DisplayUtil2.getColor(getContext(), R.color.ocr_white));
        drawPaint.setStrokeWidth(DisplayUtil2.dip2px(getContext(), 2.0F));
        canvas.drawPath(path, drawPaint);
    }

    /**
     * Deep copy: new Point objects, so writes to the result do not change the source.
     */
    private Point[] copyPoints(Point[] init) {
        if (init == null) {
            return null;
        }
        Point[] ret = new Point[init.length];
        for (int i = 0; i < init.length; i++) {
            ret[i] = new Point(init[i].x, init[i].y);
        }
        return ret;
    }
}
