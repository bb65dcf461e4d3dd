/*
 * List dialog row variant whose constructor turns the selection check icon on.
 */
package com.tencent.wework.common.views;

import android.content.Context;

public class CustomListDialogCheckItemView extends CustomListDialogItemView
{
    public CustomListDialogCheckItemView(Context context)
    {
        super(context);
        setSelectIconVisible(true);
    }
}
