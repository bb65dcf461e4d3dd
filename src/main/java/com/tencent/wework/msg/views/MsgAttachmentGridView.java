package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The attachment panel's grid: it is as tall as its rows, since the panel's pager, not the grid,
 * scrolls.
 */
public class MsgAttachmentGridView extends GridView {

    public MsgAttachmentGridView(Context context) {
        this(context, null);
    }

    public MsgAttachmentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
