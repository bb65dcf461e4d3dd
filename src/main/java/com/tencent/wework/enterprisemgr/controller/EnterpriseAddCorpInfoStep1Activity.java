/*
 * First step of adding corp info: shows a static layout with a back button and a next button. The
 * next button reports a click statistic and starts the second step, while this screen stays open
 * underneath.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class EnterpriseAddCorpInfoStep1Activity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private View nextStepButton = null;

    public EnterpriseAddCorpInfoStep1Activity() {
    }

    /**
     * The title is a literal string, not a resource, and right button 8 is disabled.
     */
    private void initTopBar() {
        // button types: 1 back, 2 title, 8 right button
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        this.mTopBarView.setButton(2, 0, "补充企业资料");
        this.mTopBarView.setButtonEnabled(8, false);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void goBack() {
        this.finish();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the content view directly and returns null instead of an inflated view.
        this.setContentView(R.layout.sdk_enterprisemgr_addcorpinfo_step1_layout);
        return null;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        // The next-step button uses the login_scan_btn id, which onClick also matches on.
        this.nextStepButton = this.findViewById(R.id.login_scan_btn);
        this.nextStepButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        this.initTopBar();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        // The soft keyboard is hidden for any top-bar button before dispatch, but only back (1)
        // acts.
        AppUtils.hideSoftInput(view);
        switch (buttonType) {
            case 1:
                this.goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_scan_btn:
                // The statistic is reported before step 2 starts. This activity is not finished,
                // so back from step 2 returns here.
                StatisticsUtil.report(78502868, "supplement_nextstep_click", 1);
                Intent intent = new Intent(EnterpriseAddCorpInfoStep1Activity.this, EnterpriseAddCorpInfoStep2Activity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
}
