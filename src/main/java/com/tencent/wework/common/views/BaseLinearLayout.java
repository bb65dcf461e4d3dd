/*
 * A LinearLayout base with the same construction order as the other base layouts: a
 * ViewGroupLayoutHelper is built from the attributes, then initData, initLayout, bindView and
 * initView run. initData reads the keepRightIntegrity flag from the ViewGroupLayout styleable;
 * when it is set on a horizontal layout, onMeasure re-measures the first child so it gets only the
 * width the later visible children leave. Only the width spec goes through the helper here; the
 * height spec reaches LinearLayout unchanged, and the helper's divider drawing runs after the
 * normal draw.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.android.support.ui_foundation.R;
import com.tencent.wework.common.model.ViewGroupLayoutHelper;

import unnamed.ViewUtil;

public class BaseLinearLayout extends LinearLayout implements ViewGroupLayoutHelper.ChildrenLayoutListener {
    private static final String TAG = "BaseLinearLayout";
    protected ViewGroupLayoutHelper mLayoutHelper;
    /**
     * Read from XML in initData; stays false unless the attribute is set.
     */
    private boolean mKeepRightIntegrity = false;

    public BaseLinearLayout(Context context) {
        super(context);
        init(context, null, LayoutInflater.from(context));
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, LayoutInflater.from(context));
    }

    private void init(Context context, AttributeSet attrs, LayoutInflater inflater) {
        this.mLayoutHelper = new ViewGroupLayoutHelper(context, attrs);
        initData(context, attrs);
        initLayout(inflater);
        bindView();
        initView();
    }

    public View initLayout(LayoutInflater inflater) {
        return null;
    }

    public void bindView() {
    }

    /**
     * Runs from the constructor before the other hooks, so the flag is known by the first measure;
     * a subclass that overrides this without calling super never reads the flag.
     */
    public void initData(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewGroupLayout);
        // Loops only over attributes actually set in XML; the exit branch recycles the array
        // before returning.
        for (int i = 0; ; i++) {
            if (i >= typedArray.getIndexCount()) {
                if (typedArray != null) {
                    typedArray.recycle();
                }
                return;
            }
            int j = typedArray.getIndex(i);
            if (j == R.styleable.ViewGroupLayout_keepRightIntegrity) {
                this.mKeepRightIntegrity = typedArray.getBoolean(j, this.mKeepRightIntegrity);
            }
        }
    }

    public void initView() {
    }

    public void updateData() {
    }

    public void refreshView() {
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mLayoutHelper.drawTopDivider(canvas, getMeasuredWidth());
        this.mLayoutHelper.drawBottomDivider(canvas, getMeasuredWidth(), getMeasuredHeight());
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets LinearLayout measure every child first; the block below then replaces only the
        // first child's measurement.
        super.onMeasure(this.mLayoutHelper.adjustWidthMeasureSpec(widthMeasureSpec), heightMeasureSpec);
        // Keep the following children whole by limiting the first child to the remaining width
        if ((this.mKeepRightIntegrity) && (getOrientation() == 0) && (getChildCount() > 0)) {
            // i is the full width from the original spec, not the helper-adjusted one; j sums the
            // space taken by the second and later children.
            int i = View.MeasureSpec.getSize(widthMeasureSpec);
            int j = 0;
            View firstChild = getChildAt(0);
            for (int k = 1; k < getChildCount(); k++) {
                View child = getChildAt(k);
                if (ViewUtil.isVisible(child)) {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    // Each visible child adds its measured width plus its left and right padding
                    // to j; hidden children add nothing.
                    int m = child.getMeasuredWidth() + child.getPaddingLeft();
                    j += child.getPaddingRight() + m;
                }
            }
            // -2147483648 is MeasureSpec.AT_MOST, so the first child may use at most what is left,
            // never less than 0: with 400 offered and later children taking 120 and 80 it gets at
            // most 200, and if they take 450 it gets 0.
            firstChild.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, i - j), -2147483648), heightMeasureSpec);
        }
    }

    public void onChildrenLayoutFinished() {
    }

    public void onSelfLayoutFinished() {
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (ViewGroupLayoutHelper.isSizeChanged(w, h, oldw, oldh)) {
            onSelfLayoutFinished();
            this.mLayoutHelper.watchChildrenLayout(this, this);
        }
    }
}
