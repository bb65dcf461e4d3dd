/*
 * Activity base that gives the top bar a white background and reports a light status bar.
 */
package com.tencent.wework.common;

import com.tencent.R;
import com.tencent.wework.common.controller.SuperActivity;

import unnamed.AppUtils;

public class LightSuperActivity extends SuperActivity {

    @Override
    protected int getTopBarBackgroundColor() {
        return AppUtils.getColor(R.color.white);
    }

    @Override
    protected Boolean isStatusBarLightColor() {
        return true;
    }
}
