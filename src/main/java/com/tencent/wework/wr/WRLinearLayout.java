package com.tencent.wework.wr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The linear layout the app's compound views build their content in.
 */
public class WRLinearLayout extends LinearLayout {

    public WRLinearLayout(Context context) {
        this(context, null);
    }

    public WRLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
