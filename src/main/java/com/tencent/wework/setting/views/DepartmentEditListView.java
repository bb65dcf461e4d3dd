package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The departments being edited on a contact, one row each, stacked from the top.
 */
public class DepartmentEditListView extends LinearLayout {

    public DepartmentEditListView(Context context) {
        this(context, null);
    }

    public DepartmentEditListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
