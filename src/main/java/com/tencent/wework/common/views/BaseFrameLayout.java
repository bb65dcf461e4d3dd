/*
 * A FrameLayout base for subclasses: each constructor builds a ViewGroupLayoutHelper from the XML
 * attributes, then calls the overridable hooks initData, initLayout, bindView and initView in that
 * order, all empty here. Measure specs go through the helper's adjust methods before FrameLayout
 * measures, and the helper's top and bottom divider drawing runs after the normal draw. A size the
 * helper counts as changed fires onSelfLayoutFinished, then asks the helper to watch the
 * children's layout with this view as the listener.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

public class BaseFrameLayout extends FrameLayout implements ViewGroupLayoutHelper.ChildrenLayoutListener {
    private ViewGroupLayoutHelper mLayoutHelper;

    public BaseFrameLayout(Context context) {
        super(context);
        init(context, null, LayoutInflater.from(context));
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, LayoutInflater.from(context));
    }

    /**
     * Runs inside the constructor, so a subclass's overriding hooks run before that subclass's own
     * field initializers, which can then overwrite values the hooks assigned.
     */
    private void init(Context context, AttributeSet attrs, LayoutInflater inflater) {
        this.mLayoutHelper = new ViewGroupLayoutHelper(context, attrs);
        initData(context, attrs);
        initLayout(inflater);
        bindView();
        initView();
    }

    /**
     * init discards the returned view, so an override must attach what it inflates to this layout
     * itself, for example with inflate(id, this).
     */
    public View initLayout(LayoutInflater inflater) {
        return null;
    }

    public void bindView() {
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mLayoutHelper.drawTopDivider(canvas, getMeasuredWidth());
        this.mLayoutHelper.drawBottomDivider(canvas, getMeasuredWidth(), getMeasuredHeight());
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(this.mLayoutHelper.adjustWidthMeasureSpec(widthMeasureSpec),
                this.mLayoutHelper.adjustHeightMeasureSpec(heightMeasureSpec));
    }

    public void onChildrenLayoutFinished() {
    }

    public void onSelfLayoutFinished() {
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper's isSizeChanged decides whether this counts as a change; only then is the
        // subclass told and the child layout watch started again.
        if (ViewGroupLayoutHelper.isSizeChanged(w, h, oldw, oldh)) {
            onSelfLayoutFinished();
            this.mLayoutHelper.watchChildrenLayout(this, this);
        }
    }
}
