/*
 * Deprecated screen with a top bar that has only a back button and a single button that opens
 * MoreAppGuideActivity. bindView finds both views in more_app_layout, and initView wires them up,
 * so initView needs bindView to have run first. initData loads nothing.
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

@Deprecated
public class MoreAppActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private View needAdminButton = null;

    /**
     * Slot 1 is the back button and slot 2 the title. Only slot 1 is handled in
     * onTopBarViewButtonClicked.
     */
    private void initTopBarView() {
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, 0,
                R.string.setting_enterprise_more_app);

        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.more_app_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        needAdminButton = findViewById(R.id.need_admin_bt);
    }

    @Override
    public void initView() {

        initTopBarView();

        // The guide is launched with the intent prepared by MoreAppGuideActivity.newIntent, which
        // carries the data that activity builds.
        needAdminButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.startActivitySafely(MoreAppActivity.this, MoreAppGuideActivity.newIntent(MoreAppActivity.this));
            }
        });

    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Any button id other than 1 is ignored.
        switch (buttonId) {
            case 1:
                finish();
                break;
        }
    }
}
