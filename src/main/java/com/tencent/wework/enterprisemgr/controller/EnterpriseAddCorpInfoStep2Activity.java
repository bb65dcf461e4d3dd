/*
 * Screen for the second step of supplementing enterprise details, with a top bar and a scan
 * button. bindView looks up both views and registers this activity as the scan button's click
 * listener. initView then sets up the top bar, which needs mTopBarView already assigned by
 * bindView. The back button finishes the activity, and the scan button logs a statistic and checks
 * WXSDKEngine, showing a toast when isWxAppValid returns false.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import unnamed.ToastUtil;
import unnamed.AppUtils;

public class EnterpriseAddCorpInfoStep2Activity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {

    private TopBarView mTopBarView = null;
    private View scanButton = null;

    private void initTopBar() {
        // 1: back button, 2: title, 8: image button
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        this.mTopBarView.setButton(2, 0, "补充企业资料");
        this.mTopBarView.setButtonEnabled(8, false);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void goBack() {
        finish();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is installed directly with setContentView, so no view is returned to the
        // caller.
        setContentView(R.layout.sdk_enterprisemgr_addcorpinfo_step2_layout);
        return null;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView)findViewById(R.id.top_bar_view);
        this.scanButton = findViewById(R.id.login_scan_btn);
        this.scanButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        initTopBar();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        // The soft keyboard is hidden for every top bar button id, not only for the back button
        // handled below.
        AppUtils.hideSoftInput(v);
        switch (id) {
            case 1:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.login_scan_btn:
                StatisticsUtil.report(78502868, "supplement_scan_click", 1);

                final WXSDKEngine wxSdkEngine = WXSDKEngine.getInstance();
                if (!wxSdkEngine.isWxAppValid()) {
                    ToastUtil.showToast(AppUtils.getString(R.string.login_tips_wx_invalid_installed), 3);
                }

                break;
            default:
                break;
        }

    }
}
