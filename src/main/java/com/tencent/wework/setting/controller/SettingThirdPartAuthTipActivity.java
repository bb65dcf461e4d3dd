/*
 * Shows a fixed tip screen about third-party authorization, with a top bar whose title comes from
 * a string resource. The layout is set directly in initLayout, which then returns null. Button 1
 * gets the back icon and finishes the activity, and every other button id is ignored.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class SettingThirdPartAuthTipActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView;

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_login_thrid_part_tip_layout);
        return null;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
    }

    @Override
    public void initData(Context context, AttributeSet attr) {
    }

    @Override
    public void initView() {
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        // Button 2 carries only the title text and has no icon.
        this.mTopBarView.setButton(2, 0, AppUtils.getString(R.string.third_part_auth));
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                return;
            default:
                return;
        }
    }
}
