/*
 * Arranges up to nine child views in a grid of three columns and at most three rows, with either
 * fixed spacing or spacing spread over the free width and height. onMeasure works out the spacing
 * and start offset, measures each child against one cell, then stores each child's target top-left
 * corner in its LayoutParams through setup. onLayout only reads those stored positions. Each
 * child's LayoutParams also carries a status that decides, during measuring, whether the child
 * jumps to its slot, slides there with animateToSlot, fades in with fadeIn, or is left to a
 * running animation that rewrites its position every frame.
 */
package com.tencent.pb.pstn.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.ViewUtil;

/**
 * Lays out its children in a 3*3 grid.
 */
public class SixGridLayout extends ViewGroup {
    private int cellHeight;
    private int cellWidth;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int defaultHorizontalSpacing;
    private int defaultVerticalSpacing;
    private int startOffsetX = 0;
    private int mMode = 0;
    private int mDuration = 500;
    /**
     * Running animators keyed by the child's LayoutParams, so a new animation for the same child
     * can find and cancel the old one.
     */
    private HashMap<SixGridLayout.LayoutParams, Animator> positionAnimators = new HashMap();
    private HashMap<SixGridLayout.LayoutParams, Animator> alphaAnimators = new HashMap();

    public SixGridLayout(Context context) {
        this(context, null);
    }

    public SixGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Styleable indices 0 to 4 give cell height, cell width, vertical spacing, mode and horizontal
     * spacing; without them cells are 60dp, spacing is 16dp and mode is 1 (auto spacing). The
     * TypedArray is recycled in finally so it is released even if a read throws.
     */
    public SixGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SixGridLayout, defStyle, 0);

        try {
            this.cellWidth = a.getDimensionPixelSize(1, AppUtils.dip2px(60.0F));
            this.cellHeight = a.getDimensionPixelSize(0, AppUtils.dip2px(60.0F));
            this.defaultHorizontalSpacing = a.getDimensionPixelSize(4, AppUtils.dip2px(16.0F));
            this.defaultVerticalSpacing = a.getDimensionPixelSize(2, AppUtils.dip2px(16.0F));
            this.mMode = a.getInt(3, 1);
        } finally {
            a.recycle();
        }

    }

    private final int getColumn() {
        return Math.min(this.getChildCount(), 3);
    }

    /**
     * Rows needed for the capped child count, rounded up: 4 children give ceil(4/3) = 2 rows.
     */
    private final int getRow() {
        return Math.min((int) Math.ceil(1.0D * this.getChildCount() / 3.0D), 3);
    }

    private final boolean isSingleRow() {
        return this.getChildCount() <= 3;
    }

    /**
     * Modes 1 and 2 share the free space out as spacing; any other mode uses the fixed default
     * spacing and centres the grid horizontally.
     */
    private final boolean usesAutoSpacing() {
        return this.mMode == 1 || this.mMode == 2;
    }

    private final boolean usesEdgeSpacing() {
        return this.mMode == 2;
    }

    /**
     * Caps the count at 9, so children past the ninth are never measured, laid out or returned by
     * getAllPhotoView.
     */
    @Override
    public int getChildCount() {
        return Math.min(super.getChildCount(), 9);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //iterate through all children of sixgrid view
        int count = this.getChildCount();
        int xpadding;
        int ypadding;
        if (count <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // xpadding holds the width mode and ypadding the width size; wheight holds the height
            // mode and hheight the height size.
            xpadding = MeasureSpec.getMode(widthMeasureSpec);
            ypadding = MeasureSpec.getSize(widthMeasureSpec);
            int wheight = MeasureSpec.getMode(heightMeasureSpec);
            int hheight = MeasureSpec.getSize(heightMeasureSpec);
            // Mode 0 is UNSPECIFIED, which leaves no size to share out as spacing.
            if (xpadding == 0 || wheight == 0) {
                throw new RuntimeException(this.toString() + " cannot have UNSPECIFIED dimensions");
            }

            int column = this.getColumn();
            int row = this.getRow();
            int hSpace = column - 1;
            int vSpace = row - 1;
            // Edge mode adds a gap before the first and after the last column.
            if (this.usesEdgeSpacing()) {
                hSpace += 2;
            }

            int availH;
            int availW;
            if (this.usesAutoSpacing()) {
                // Example, auto mode: width 300, no padding, three 60px cells gives 120 free; two
                // gaps give spacing 60 and offset 0, while edge mode divides by 4 for spacing 30
                // and offset 30.
                availW = Math.max(0, ypadding - this.getPaddingLeft() - this.getPaddingRight() - column * this.cellWidth);
                if (hSpace > 0) {
                    this.horizontalSpacing = availW / hSpace;
                    if (this.usesEdgeSpacing()) {
                        this.startOffsetX = this.horizontalSpacing;
                    } else {
                        this.startOffsetX = 0;
                    }
                } else {
                    this.horizontalSpacing = 0;
                    this.startOffsetX = availW / 2;
                }

                availH = Math.max(0, hheight - this.getPaddingTop() - this.getPaddingBottom() - row * this.cellHeight);
                if (vSpace > 0) {
                    this.verticalSpacing = availH / vSpace;
                } else {
                    this.verticalSpacing = 0;
                }
            } else {
                this.horizontalSpacing = this.defaultHorizontalSpacing;
                // Fixed spacing is taken out first, and half of what is left shifts the grid so it
                // sits centred.
                availW = Math.max(0, ypadding - this.getPaddingLeft() - this.getPaddingRight() - column * this.cellWidth - hSpace * this.horizontalSpacing);


                this.startOffsetX = availW / 2;
                this.verticalSpacing = this.defaultVerticalSpacing;
            }

            // The width is the full offered size; the height covers just the used rows and gaps,
            // so in auto mode it stays within the offered height whenever the rows fit.
            this.setMeasuredDimension(ypadding, this.getPaddingTop() + this.getPaddingBottom() + row * this.cellHeight + vSpace * this.verticalSpacing);
            for (int i = 0; i < count; i++) {
                View child = this.getChildAt(i);
                SixGridLayout.LayoutParams lp1 = (SixGridLayout.LayoutParams) child.getLayoutParams();
                if (lp1 == null) {
                    lp1 = new SixGridLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lp1.index = i;
                }

                // WRAP_CONTENT lets the child be at most one cell wide, MATCH_PARENT makes it
                // exactly one cell, and an explicit size is clamped into 0 to cellWidth; the
                // height spec below applies the same rule to cellHeight.
                int widthSpec = lp1 != null && lp1.width != LayoutParams.WRAP_CONTENT ? (lp1.width == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(this.cellWidth, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(Math.max(Math.min(this.cellWidth, lp1.width), 0), MeasureSpec.EXACTLY)) : MeasureSpec.makeMeasureSpec(this.cellWidth, MeasureSpec.AT_MOST);
                int heightSpec = lp1 != null && lp1.height != LayoutParams.WRAP_CONTENT ? (lp1.height == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(this.cellHeight, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(Math.max(Math.min(this.cellHeight, lp1.height), 0), MeasureSpec.EXACTLY)) : MeasureSpec.makeMeasureSpec(this.cellHeight, MeasureSpec.AT_MOST);
                child.measure(widthSpec, heightSpec);
            }
            //setup x Y based on index information saved in layoutparams of each view
            //iterate through all children of sixgrid view
            for (int i = 0; i < count; i++) {
                View child = this.getChildAt(i);
                SixGridLayout.LayoutParams lp1 = (SixGridLayout.LayoutParams) child.getLayoutParams();
                // Status 2 means a position animator owns lp.x and lp.y, so they are not
                // overwritten here; status 1 slides the child to slot i, and other statuses snap
                // it there directly.
                if (lp1.status != 2) {
                    if (lp1.status == 1) {
                        this.animateToSlot(child, i, 20);
                    } else {
                        lp1.index = i;
                        // fadeIn resets status to 0 once it starts a fade, so one request gives
                        // one fade.
                        if (lp1.status == 3) {
                            this.fadeIn(child, 20);
                        }

                        this.setup(lp1, child.getMeasuredWidth(), child.getMeasuredHeight());
                    }
                }
            }
        }
    }

    /**
     * Positions come only from the LayoutParams written by setup or by a running animator; the
     * bounds passed in are not used.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            SixGridLayout.LayoutParams lp = (SixGridLayout.LayoutParams) child.getLayoutParams();
            int x = lp.x;
            int y = lp.y;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }

    }

    /**
     * Zero or negative durations are ignored and the previous value kept.
     */
    public void setDuration(int duration) {
        if (duration > 0) {
            this.mDuration = duration;
        }

    }

    /**
     * Moves a child to slot i by computing the target with setup, putting back the old
     * coordinates, and animating from old to new while marking the child busy with status 2.
     */
    public void animateToSlot(final View child, int i, int startDelay) {
        final SixGridLayout.LayoutParams lp = (SixGridLayout.LayoutParams) child.getLayoutParams();
        // Cancelling first keeps two animators from writing the same coordinates; status is reset
        // so the new run starts from a known state.
        if (this.positionAnimators.containsKey(lp)) {
            this.positionAnimators.get(lp).cancel();
            this.positionAnimators.remove(lp);
            lp.status = 0;
        }

        final int startX = lp.x;
        final int startY = lp.y;
        lp.index = i;
        this.setup(lp, child.getMeasuredWidth(), child.getMeasuredHeight());
        final int endX = lp.x;
        final int endY = lp.y;
        lp.x = startX;
        lp.y = startY;
        // If the slot position is unchanged no animator starts and the child keeps its current
        // status.
        if (startX != endX || startY != endY) {
            lp.status = 2;
            ValueAnimator animX = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
            animX.setDuration(this.mDuration);
            this.positionAnimators.put(lp, animX);
            animX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    if (startX == endX) {
                        lp.x = endX;
                    } else {
                        // Linear blend: start 0, end 100 and value 0.25 give 25.
                        lp.x = (int) (startX * (1.0F - value) + endX * value);
                    }

                    if (startY == endY) {
                        lp.y = endY;
                    } else {
                        lp.y = (int) (startY * (1.0F - value) + endY * value);
                    }

                    // requestLayout makes onLayout place the child at the new interim position on
                    // each frame.
                    SixGridLayout.this.requestLayout();
                    SixGridLayout.this.invalidate();
                }
            });
            animX.addListener(new AnimatorListenerAdapter() {
                // Set on cancel so that the end callback, which also runs after a cancel, leaves
                // the map entry to the code that cancelled it.
                boolean cancelled = false;

                @Override
                public void onAnimationEnd(Animator animation) {
                    lp.status = 0;
                    if (!this.cancelled) {
                        if (positionAnimators.containsKey(lp)) {
                            positionAnimators.remove(lp);
                        }

                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    this.cancelled = true;
                }
            });
            animX.setStartDelay(startDelay);
            animX.start();
        }

    }

    /**
     * Returns only children of type MultiPstnMemberPhotoView, in child order, among the first
     * nine.
     */
    public ArrayList<MultiPstnMemberPhotoView> getAllPhotoView() {
        int childCount = getChildCount();
        ArrayList<MultiPstnMemberPhotoView> pList = new ArrayList<MultiPstnMemberPhotoView>();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof MultiPstnMemberPhotoView) {
                pList.add((MultiPstnMemberPhotoView) view);
            }
        }
        return pList;
    }

    /**
     * Fades a child from its current alpha up to 1, taking a share of mDuration in proportion to
     * the alpha still missing.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void fadeIn(final View child, int startDelay) {
        final SixGridLayout.LayoutParams params = (SixGridLayout.LayoutParams) child.getLayoutParams();
        if (this.alphaAnimators.containsKey(params)) {
            this.alphaAnimators.get(params).cancel();
            this.alphaAnimators.remove(params);
            params.status = 0;
        }

        // Before Honeycomb the start alpha is taken as 0, so a full-length fade runs.
        float alpha = 0.0F;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            alpha = child.getAlpha();
        }

        if (alpha != 1.0F) {
            // Example: alpha 0.4 with mDuration 500 gives (1 - 0.4) * 500 = 300 ms.
            int duration = (int) ((1.0F - alpha) * this.mDuration);
            params.status = 0;
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{alpha, 1.0F});
            animator.setDuration(duration);
            this.alphaAnimators.put(params, animator);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    ViewUtil.setAlphaCompat(child, value);
                    // Only a redraw is needed, since alpha does not move the child.
                    SixGridLayout.this.invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                boolean cancelled = false;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!this.cancelled && SixGridLayout.this.alphaAnimators.containsKey(params)) {
                        SixGridLayout.this.alphaAnimators.remove(params);
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    this.cancelled = true;
                }
            });
            animator.setStartDelay(startDelay);
            animator.start();
        }

    }

    /**
     * Turns data.index into the top-left corner of a child of the given size centred in its cell,
     * and stores it in data.x and data.y; it reads the measured height, spacing and start offset,
     * so it needs onMeasure to have set them first.
     */
    public void setup(SixGridLayout.LayoutParams data, int childWidth, int childHeight) {
        int offsetY = this.getPaddingTop();
        // A single row is centred in the height left over after padding.
        if (this.isSingleRow()) {
            offsetY += (this.getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom() - this.cellHeight) / 2;
        }

        int offsetX = this.startOffsetX + this.getPaddingLeft();
        // Row-major slots: index 4 gives column 1, row 1.
        int column = data.index % 3;
        int row = data.index / 3;
        int x = offsetX + column * (this.cellWidth + this.horizontalSpacing);
        int y = offsetY + row * (this.cellHeight + this.verticalSpacing);
        // Half of the free space in the cell centres the child: a 40px child in a 60px cell is
        // shifted 10px.
        int dx = (this.cellWidth - childWidth) / 2;
        int dy = (this.cellHeight - childHeight) / 2;
        data.x = x + dx;
        data.y = y + dy;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new SixGridLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returning false for any other type makes ViewGroup convert it through generateLayoutParams,
     * so the casts in onMeasure and onLayout hold.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof SixGridLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new SixGridLayout.LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new SixGridLayout.LayoutParams(this.getContext(), attrs);
    }

    /**
     * Per-child grid state: index is the slot from 0 to 8, x and y the stored top-left corner, and
     * status steers onMeasure as described there.
     */
    public static class LayoutParams extends MarginLayoutParams {
        int index;
        int x;
        int y;
        int status = 0;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }
    }
}
