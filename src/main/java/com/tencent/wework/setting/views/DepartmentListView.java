package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of my departments on the profile page, under the profile header.
 */
public class DepartmentListView extends ListView {

    public DepartmentListView(Context context) {
        super(context);
    }

    public DepartmentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
