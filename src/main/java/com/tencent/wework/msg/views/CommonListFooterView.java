/*
 * List footer that inflates its layout through the base class's initLayout hook and keeps a
 * minimum height of 30 dp.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.android.support.view.R;
import com.tencent.wework.common.views.BaseLinearLayout;

import unnamed.AppUtils;

public class CommonListFooterView extends BaseLinearLayout {
    
    public CommonListFooterView(Context context) {
        super(context);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.common_list_footer_view, this);
        // dip2px turns 30 dp into pixels for the screen density, so the footer stays at least that
        // tall even when its content is shorter.
        this.setMinimumHeight(AppUtils.dip2px(30.0f));
        return view;
    }

}
