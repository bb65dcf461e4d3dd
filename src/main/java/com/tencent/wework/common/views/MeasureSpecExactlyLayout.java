package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A layout that takes exactly the size its parent offers, whatever its children ask for, so that
 * a grid of cells keeps its cells the same size.
 */
public class MeasureSpecExactlyLayout extends RelativeLayout {

    /**
     * Told the new size of a cell.
     */
    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height);
    }

    public MeasureSpecExactlyLayout(Context context) {
        super(context);
    }

    public MeasureSpecExactlyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY));
    }
}
