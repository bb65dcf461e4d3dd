package com.tencent.wework.enterprisemgr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the user's enterprises, with the header and footer rows the enterprise pages add.
 */
public class EnterpriseListView extends ListView {

    public EnterpriseListView(Context context) {
        super(context);
    }

    public EnterpriseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnterpriseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
