/*
 * A RelativeLayout base built the same way as the other base layouts: a ViewGroupLayoutHelper is
 * created from the attributes, then initData, initLayout, bindView and initView run as empty hooks
 * for subclasses. Both measure specs go through the helper before RelativeLayout measures. Drawing
 * adds the helper's vertical dividers after the top and bottom ones, and setDivider passes new
 * divider widths and colors to the helper at runtime.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

public class BaseRelativeLayout extends RelativeLayout implements
        ViewGroupLayoutHelper.ChildrenLayoutListener {
    private ViewGroupLayoutHelper mLayoutHelper;

    public BaseRelativeLayout(Context context) {
        super(context);
        init(context, null, LayoutInflater.from(context));
    }

    public BaseRelativeLayout(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, LayoutInflater.from(context));
    }

    private void init(Context context, AttributeSet attrs,
            LayoutInflater inflater) {
        this.mLayoutHelper = new ViewGroupLayoutHelper(context,
                attrs);
        initData(context, attrs);
        initLayout(inflater);
        bindView();
        initView();
    }

    /**
     * Widths are set before colors, each as a pair of reality and virtual values; nothing here
     * calls invalidate, so the new values appear on the next draw.
     */
    public void setDivider(int devider_color_reality, int devider_width_reality,
            int devider_color_virtual, int devider_width_virtual) {
        mLayoutHelper.setDividerWidth(devider_width_reality, devider_width_virtual);
        mLayoutHelper.setDividerColor(devider_color_reality, devider_color_virtual);
    }

    public View initLayout(LayoutInflater inflater) {
        return null;
    }

    public void bindView() {
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
    }

    public void refreshView() {
    }

    /**
     * Android calls onDraw for a ViewGroup only when it is not flagged willNotDraw, for instance
     * when it has a background; the helper's drawing comes after RelativeLayout's own, so it lands
     * on top of it.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mLayoutHelper.drawTopDivider(canvas, getMeasuredWidth());
        this.mLayoutHelper.drawBottomDivider(canvas, getMeasuredWidth(),
                getMeasuredHeight());
        this.mLayoutHelper.drawVerticalDividers(canvas, getMeasuredWidth(),
                getMeasuredHeight());
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(this.mLayoutHelper.adjustWidthMeasureSpec(widthMeasureSpec),
                this.mLayoutHelper.adjustHeightMeasureSpec(heightMeasureSpec));
    }

    public void onChildrenLayoutFinished() {
    }

    public void onSelfLayoutFinished() {
    }

    public void onSizeChanged(int w, int h, int oldw,
            int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper decides whether the size really changed; only then is the subclass told and
        // the children watched again with this view as listener.
        if (ViewGroupLayoutHelper
                .isSizeChanged(w, h, oldw, oldh)) {
            onSelfLayoutFinished();
            this.mLayoutHelper.watchChildrenLayout(this, this);
        }
    }
}
