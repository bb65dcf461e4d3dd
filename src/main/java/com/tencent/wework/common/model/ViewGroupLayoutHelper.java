package com.tencent.wework.common.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.android.support.ui_foundation.R;

/**
 * What the base layouts and configurable texts share, from the ViewGroupLayout attributes: the
 * dividers drawn at their top, bottom, left and right edges, a maximum width and height, and a
 * call when the children have been laid out. A divider is "reality" (across the whole width) or
 * "virtual" (starting after dividerInset); each kind has its own colour and line width.
 */
public class ViewGroupLayoutHelper {

    public static final int DIVIDER_NONE = 0;
    public static final int DIVIDER_REALITY = 1;
    public static final int DIVIDER_VIRTUAL = 2;

    /**
     * Told once the children of a watched layout have been laid out.
     */
    public interface ChildrenLayoutListener {
        void onChildrenLayoutFinished();
    }

    private int topDividerType = DIVIDER_NONE;
    private int bottomDividerType = DIVIDER_NONE;
    private boolean leftDivider = false;
    private boolean rightDivider = false;
    private int dividerInset = 0;
    private int topOffset = 0;
    private int bottomOffset = 0;
    private int maxWidth = 0;
    private int maxHeight = 0;
    private int realityColor;
    private int virtualColor;
    private int realityWidth;
    private int virtualWidth;
    private final Paint paint = new Paint();

    public ViewGroupLayoutHelper(Context context, AttributeSet attrs) {
        realityColor = context.getResources().getColor(R.color.common_divider_reality_color);
        virtualColor = context.getResources().getColor(R.color.common_divider_virtual_color);
        realityWidth = context.getResources().getDimensionPixelSize(R.dimen.common_divider_width);
        virtualWidth = realityWidth;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewGroupLayout);
            topDividerType = a.getInt(R.styleable.ViewGroupLayout_topDividerType, DIVIDER_NONE);
            bottomDividerType = a.getInt(R.styleable.ViewGroupLayout_bottomDividerType, DIVIDER_NONE);
            leftDivider = a.getBoolean(R.styleable.ViewGroupLayout_leftDivider, false);
            rightDivider = a.getBoolean(R.styleable.ViewGroupLayout_rightDivider, false);
            dividerInset = a.getDimensionPixelSize(R.styleable.ViewGroupLayout_dividerInset, 0);
            maxWidth = a.getDimensionPixelSize(R.styleable.ViewGroupLayout_maxWidth, 0);
            maxHeight = a.getDimensionPixelSize(R.styleable.ViewGroupLayout_maxHeight, 0);
            a.recycle();
        }
    }

    public static boolean isSizeChanged(int w, int h, int oldw, int oldh) {
        return w != oldw || h != oldh;
    }

    /** The top and bottom dividers' types: DIVIDER_NONE, DIVIDER_REALITY or DIVIDER_VIRTUAL. */
    public void setDividerFlags(int top, int bottom) {
        topDividerType = top;
        bottomDividerType = bottom;
    }

    /** How far a virtual divider starts from the left edge. */
    public void setDividerMarginLeft(int inset) {
        dividerInset = inset;
    }

    public void setDividerWidth(int reality, int virtual) {
        realityWidth = reality;
        virtualWidth = virtual;
    }

    public void setDividerColor(int reality, int virtual) {
        realityColor = reality;
        virtualColor = virtual;
    }

    /**
     * Moves the top divider down and the bottom divider up by the offsets.
     */
    public void setDividerHeights(int top, int bottom) {
        topOffset = top;
        bottomOffset = bottom;
    }

    public int adjustWidthMeasureSpec(int measureSpec) {
        return limit(measureSpec, maxWidth);
    }

    public int adjustHeightMeasureSpec(int measureSpec) {
        return limit(measureSpec, maxHeight);
    }

    private static int limit(int measureSpec, int max) {
        if (max <= 0) {
            return measureSpec;
        }
        int size = View.MeasureSpec.getSize(measureSpec);
        int mode = View.MeasureSpec.getMode(measureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
    }

    public void drawTopDivider(Canvas canvas, int width) {
        drawHorizontal(canvas, topDividerType, width, topOffset, true);
    }

    public void drawBottomDivider(Canvas canvas, int width, int height) {
        drawHorizontal(canvas, bottomDividerType, width, height - bottomOffset, false);
    }

    public void drawVerticalDividers(Canvas canvas, int width, int height) {
        setPaint(DIVIDER_REALITY);
        if (leftDivider) {
            canvas.drawRect(0, 0, realityWidth, height, paint);
        }
        if (rightDivider) {
            canvas.drawRect(width - realityWidth, 0, width, height, paint);
        }
    }

    private void drawHorizontal(Canvas canvas, int type, int width, int y, boolean top) {
        if (type == DIVIDER_NONE) {
            return;
        }
        int lineWidth = setPaint(type);
        int left = type == DIVIDER_VIRTUAL ? dividerInset : 0;
        if (top) {
            canvas.drawRect(left, y, width, y + lineWidth, paint);
        } else {
            canvas.drawRect(left, y - lineWidth, width, y, paint);
        }
    }

    private int setPaint(int type) {
        paint.setColor(type == DIVIDER_VIRTUAL ? virtualColor : realityColor);
        return type == DIVIDER_VIRTUAL ? virtualWidth : realityWidth;
    }

    /**
     * Calls the listener after the next layout pass of the view group.
     */
    public void watchChildrenLayout(final ViewGroup viewGroup, final ChildrenLayoutListener listener) {
        if (viewGroup == null || listener == null) {
            return;
        }
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                listener.onChildrenLayoutFinished();
            }
        });
    }
}
