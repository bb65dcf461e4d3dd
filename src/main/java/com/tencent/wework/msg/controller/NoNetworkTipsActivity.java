/*
 * Shows a static no-network tips screen whose top bar has a close button and a title.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

public class NoNetworkTipsActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {

    private TopBarView mTopBarView = null;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    /**
     * Sets the content view directly and returns null to the base class instead of an inflated
     * view.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.no_network_tips_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        // Must run before initView, because initTopBar uses mTopBarView.
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
    }

    @Override
    public void initView() {
        initTopBar();
    }

    /**
     * 初始化topbar
     */
    private void initTopBar() {
        // Button 1 gets the delete icon and closes the screen when clicked; button 2 carries the
        // title text.
        mTopBarView.setButton(1, R.drawable.top_bar_search_delete_normal, 0);
        mTopBarView.setButton(2, 0, R.string.no_network_activity_title);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int clickId) {
        switch (clickId) {
            case 1:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

}
