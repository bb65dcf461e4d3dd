package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

/**
 * The unread mark beside an item: a positive count shows the number (99+ above 99) on the count
 * background, a negative count shows a plain dot, and 0 hides the mark.
 */
public class RedPoint extends TextView {

    private static final int MAX_SHOWN = 99;

    public RedPoint(Context context) {
        this(context, null);
    }

    public RedPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white));
        setTextSize(11);
    }

    public void setUnreadNumber(int count) {
        setUnreadNumber(count, R.drawable.common_red_point_count_bg, R.drawable.common_red_point_dot);
    }

    /**
     * The count is drawn on countBackground, the dot is dotBackground.
     */
    public void setUnreadNumber(int count, int countBackground, int dotBackground) {
        if (count == 0) {
            setText("");
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (count > 0) {
            setText(count > MAX_SHOWN ? MAX_SHOWN + "+" : String.valueOf(count));
            setBackgroundResource(countBackground);
        } else {
            setText("");
            setBackgroundResource(dotBackground);
        }
    }
}
