/*
 * An edit field with a clear button whose icon is replaced by the name-card close drawable.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.ClearableEditText;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class NameCardEditText extends ClearableEditText {

    public NameCardEditText(Context context) {
        super(context);
    }

    public NameCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NameCardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void loadClearIcon() {
        clearDrawable = AppUtils.getDrawable(R.drawable.nc_edit_close);
        // Width and height both use the intrinsic height, so the icon is drawn as a square sized
        // by the drawable's height.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicHeight(), clearDrawable.getIntrinsicHeight());
    }
}
