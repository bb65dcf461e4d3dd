/*
 * A horizontal LinearLayout that shrinks chosen children when the row is too wide. Child ids
 * listed in attributes go into ellipsizeIdSet. After the normal measure, onMeasure re-measures
 * every visible child. If their widths with margins exceed the available width, it splits the
 * space left by the other children equally among the chosen ones and re-measures them at most that
 * wide.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.android.support.view.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 横向的EllipsizeLinearLayout
 * 也就是一个LinearLayout, 宽度不够的时候, 又能支持省略写法
 */
public class EllipsizeHLinearLayout extends LinearLayout {

    public EllipsizeHLinearLayout(Context context) {
        this(context, null);
    }

    public EllipsizeHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeHLinearLayout);
        int attrCount = ta.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int index = ta.getIndex(i);
            if (index == R.styleable.EllipsizeHLinearLayout_ellipsizeIds) {
                int arrayId = ta.getResourceId(index, 0);
                // ellipsizeIds names an integer array resource of view ids, while ellipsizeId adds
                // a single id; both may be used together.
                int ids[] = context.getResources().getIntArray(arrayId);
                int length = ids.length;
                for (int j = 0; j < length; j++) {
                    ellipsizeIdSet.add(ids[j]);
                }
            } else if (index == R.styleable.EllipsizeHLinearLayout_ellipsizeId) {
                ellipsizeIdSet.add(ta.getResourceId(index, 0));
            }
        }
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass sets the layout's own size; the steps below only change the children's
        // measured widths, which the following layout pass places.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxWidth = 0;
        if (getOrientation() != LinearLayout.HORIZONTAL) {
            return;
        }
        if (ellipsizeIdSet.isEmpty() || getChildCount() <= 0) {
            return;
        }

        // An unspecified width mode imposes no limit; otherwise the spec's size minus padding is the limit.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();


        List<View> ellipsizeList = new ArrayList<View>();

        int count = getChildCount();
        int totalChildrenWidth = 0;
        int notEllipsizeChildrenWidth = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != View.GONE) {
                //提前Measure
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                // Widths include left and right margins, so the comparison with maxWidth counts
                // the whole space each child takes.
                int width = view.getMeasuredWidth() + getHorizontalMargin(view);

                totalChildrenWidth += width;

                int id = view.getId();
                if (ellipsizeIdSet.contains(id)) {
                    //如果支持省略写法
                    ellipsizeList.add(view);
                } else {
                    notEllipsizeChildrenWidth += width;
                }
            }
        }

        if (totalChildrenWidth > maxWidth) {
            // Example: maxWidth 300 with non-chosen children taking 200 leaves 100, and two chosen
            // children with 10 of margin each get 100/2-10 = 40. A negative remainder becomes 0.
            final float remainingWidth = maxWidth - notEllipsizeChildrenWidth;
            float fAverageWidth = remainingWidth < 0 ? 0 : remainingWidth;

            //平均分配
            final int childCount = ellipsizeList.size();
            // If no visible child has a chosen id, the list is empty and this loop, with its
            // division, never runs.
            for (int i = 0; i < childCount; i++) {
                View view = ellipsizeList.get(i);
                int availableWidth = (int) (fAverageWidth / childCount) - getHorizontalMargin(view);
                if (availableWidth < 0) {
                    availableWidth = 0;
                }
                // AT_MOST with the smaller of the current width and the share, so a chosen child
                // never grows beyond what it first measured.
                view.measure(MeasureSpec.makeMeasureSpec(Math.min(view.getMeasuredWidth(), availableWidth), MeasureSpec.AT_MOST)
                        , heightMeasureSpec);
            }
        }
    }

    private int getHorizontalMargin(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int margin = 0;
        // Children with other LayoutParams types are treated as having no margin.
        if (lp != null && lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutLp = (LinearLayout.LayoutParams) lp;
            margin = layoutLp.leftMargin + layoutLp.rightMargin;
        }
        return margin;
    }

    private Set<Integer> ellipsizeIdSet = new HashSet<Integer>();
}
