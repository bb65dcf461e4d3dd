/*
 * Draws a closed four-corner outline as a stroked edge plus a translucent fill in the paint
 * colour, and can move it smoothly from one set of corners to the next. setPoints rebuilds the
 * path and requests a redraw from any thread, while animatePoints interpolates from the last
 * corners to new ones over 300 ms and feeds each step to setPoints.
 */
package com.tencent.wework.filescan.view;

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
import android.view.View;

import com.tencent.R;

import unnamed.AppUtils;
import unnamed.DisplayUtil2;

public class FloatRectView extends View
{

  private Paint drawPaint;
  private Path drawPath;
  /**
   * Corners the last animation ended on; the next animation starts from them.
   */
  private Point[] lastPoints;
  /**
   * True from animation start to end; animatePoints ignores calls meanwhile.
   */
  private boolean animating = false;

  public FloatRectView(Context context)
  {
    super(context);
    initUI();
  }

  public FloatRectView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initUI();
  }

  public FloatRectView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initUI();
  }

  private void initUI()
  {
    drawPaint = new Paint();
    drawPaint.setColor(DisplayUtil2.getColor(getContext(), R.color.white));
    // One dip converted to pixels for the outline width.
    drawPaint.setStrokeWidth(AppUtils.dip2px(1.0F));
    drawPath = new Path();
  }

  public void setColor(int color)
  {
    drawPaint.setColor(color);
  }

  /**
   * null clears the path so nothing is drawn; otherwise exactly four points are joined in order
   * and closed back to the first, and any other count throws.
   */
  public void setPoints(Point[] points)
  {
    if (points == null)
    {
      drawPath.reset();
    }
    else
    {
      if (points.length != 4)
      {
        throw new IllegalArgumentException("points invalid: " + points.length);
      }

      drawPath.reset();
      drawPath.moveTo(points[0].x, points[0].y);
      drawPath.lineTo(points[1].x, points[1].y);
      drawPath.lineTo(points[2].x, points[2].y);
      drawPath.lineTo(points[3].x, points[3].y);
      drawPath.close();
    }

    redraw();
  }

  public void animatePoints(final Point[] points)
  {
    if (animating) return;
    // With no previous corners the shape appears at once, and the animation that follows runs from
    // these points to themselves.
    if (lastPoints == null)
    {
      setPoints(points);
      lastPoints = points;
    }

    // Interpolated values go into a copy, so lastPoints keeps the start corners for every step.
    final Point[] result = copyPoints(lastPoints);
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
    valueAnimator.setDuration(300);
    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public void onAnimationUpdate(ValueAnimator animation)
      {
        float progress = (Float) animation.getAnimatedValue();
        for (int i = 0; i < points.length; i++)
        {
          // Linear blend per coordinate, e.g. x from 100 to 200 at progress 0.5 gives 150,
          // truncated to int.
          result[i].x = (int) (lastPoints[i].x + (points[i].x - lastPoints[i].x) * progress);
          result[i].y = (int) (lastPoints[i].y + (points[i].y - lastPoints[i].y) * progress);
        }
        setPoints(result);
      }
    });

    valueAnimator.addListener(new AnimatorListenerAdapter()
    {
      @Override
      public void onAnimationEnd(Animator animation)
      {
        super.onAnimationEnd(animation);
        lastPoints = points;
        animating = false;
      }

      @Override
      public void onAnimationStart(Animator animation)
      {
        animating = true;
      }
    });

    valueAnimator.start();
  }

  private void redraw()
  {
    // invalidate is called directly on the main thread; from other threads postInvalidate
    // schedules it there.
    if (Looper.getMainLooper() == Looper.myLooper())
    {
      invalidate();
    }
    else
    {
      postInvalidate();
    }
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (!drawPath.isEmpty())
    {
      // The same paint draws twice: a mostly opaque edge at alpha 0xe5 (229 of 255), then a faint
      // fill at 0x66 (102); setAlpha replaces the alpha of the colour set earlier.
      drawPaint.setAlpha(0xe5);
      drawPaint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(drawPath, drawPaint);

      drawPaint.setAlpha(0x66);
      drawPaint.setStyle(Paint.Style.FILL);
      canvas.drawPath(drawPath, drawPaint);
    }
  }

  private Point[] copyPoints(Point[] points)
  {
    if (points == null) return null;

    Point[] result = new Point[points.length];
    for (int i = 0; i < points.length; i++)
    {
      result[i] = new Point(points[i].x, points[i].y);
    }
    return result;
  }
}
