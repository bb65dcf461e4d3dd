/*
 * Sizes a list to fit all its rows exactly. It takes one row's height from the first adapter view
 * when that view is a DropdownItemView and assumes every row has the same height.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度自适应的list view
 */
public class DropdownListView extends com.tencent.wework.common.views.SuperListView {
    public DropdownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //当前仅考虑Dropdown-ItemView的高度等于listview的dividerHeight之和
        int eachItemHeight = 0;

        //仅需measure 一个
        for (int i = 0; i < getAdapter().getCount() && i < 1; i++) {
            View view = getAdapter().getView(i, null, this);
            if (view instanceof DropdownItemView) {
                view.measure(0, 0);
                eachItemHeight = view.getMeasuredHeight();
                eachItemHeight += getDividerHeight();
            }
        }
        // Rows times (row height plus divider), minus one trailing divider: 3 rows of 40 with a
        // divider of 2 give 3*42-2 = 124. An empty adapter, or a first view of another type, gives
        // 0.
        int size = Math.max(0, getAdapter().getCount() * eachItemHeight - getDividerHeight());
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
