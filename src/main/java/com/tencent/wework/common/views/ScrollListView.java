package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SuperListView under the name the list screens give it in their layouts.
 */
public class ScrollListView extends SuperListView {

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
