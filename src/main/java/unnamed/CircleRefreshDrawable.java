/*
 * Draws a progress ring placed by the summed offsets passed to offsetTopAndBottom and sized by
 * setProgress. While idle, the arc sweeps up to 300 degrees and its start angle follows the pull.
 * start shows a fixed 270-degree arc that run turns every 16 ms through the parent view's queue.
 * stop drops any pending frame and restores the first colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A ring in the gap above the pulled target: its arc grows with the drag progress and turns while
 * refreshing.
 */
public class CircleRefreshDrawable extends RefreshDrawable implements Runnable
{
    private static final int RADIUS_DP = 12;
    private static final int FRAME_DELAY = 16;
    private static final int DEFAULT_COLOR = 0xFF1A80E6;

    private final View mParent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] mColors;
    private final float mRadius;
    private final RectF mArcRect = new RectF();
    private float mPercent;
    private int mOffset;
    private float mRotation;
    private boolean mRunning;

    /**
     * @param colors the colours the ring cycles through while refreshing; null for one colour
     */
    public CircleRefreshDrawable(Context context, View parent, int[] colors)
    {
        mParent = parent;
        mColors = colors == null || colors.length == 0 ? new int[]{DEFAULT_COLOR} : colors;
        // On a density-2 screen the radius is 24 px, which gives a 6 px stroke.
        mRadius = context.getResources().getDisplayMetrics().density * RADIUS_DP;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRadius / 4);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mColors[0]);
    }

    @Override
    public void setProgress(float percent, boolean pulling)
    {
        mPercent = Math.max(0f, percent);
        if (pulling)
        {
            // Half a pull (0.5) starts the arc at 135 degrees.
            mRotation = mPercent * 270;
        }
        invalidateSelf();
    }

    @Override
    public void offsetTopAndBottom(int offset)
    {
        mOffset += offset;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (mOffset <= 0 && !mRunning)
        {
            return;
        }
        float cx = getBounds().exactCenterX();
        // With a 24 px radius and a 10 px offset, the centre sits 24 px below the top, so the ring
        // never rises above the bounds.
        float cy = getBounds().top + Math.max(mOffset, 2 * mRadius) / 2f;
        mArcRect.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
        // Half a pull gives a 150-degree arc, and from a full pull on the arc stays at 300.
        float sweep = mRunning ? 270 : Math.min(1f, mPercent) * 300;
        canvas.drawArc(mArcRect, mRotation, sweep, false, mPaint);
    }

    @Override
    public void start()
    {
        // A second start would otherwise queue a second frame loop.
        if (!mRunning)
        {
            mRunning = true;
            mParent.postDelayed(this, FRAME_DELAY);
        }
    }

    @Override
    public void stop()
    {
        mRunning = false;
        mParent.removeCallbacks(this);
        mPaint.setColor(mColors[0]);
        invalidateSelf();
    }

    @Override
    public boolean isRunning()
    {
        return mRunning;
    }

    @Override
    public void run()
    {
        if (!mRunning)
        {
            return;
        }
        mRotation = (mRotation + 10) % 360;
        // One colour per turn.
        mPaint.setColor(mColors[(int) (System.currentTimeMillis() / 1000) % mColors.length]);
        invalidateSelf();
        mParent.postDelayed(this, FRAME_DELAY);
    }
}
