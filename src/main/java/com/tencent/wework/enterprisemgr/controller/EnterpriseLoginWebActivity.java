/*
 * Shows a guide screen whose layout and top-bar title depend on the integer intent extra
 * "extra_key_type": 1 selects the batch-import guide, and any other value, including a missing
 * extra, selects the web-login guide. initLayout sets the content view, bindView finds the top bar
 * and the scan button, and initTopBar (run from initView) uses the bound top bar, so it needs
 * bindView to have run first. Tapping the scan button opens the login scanner, and top-bar button
 * 1 closes the screen.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class EnterpriseLoginWebActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {

    private TopBarView mTopBarView = null;
    private View scanButtonView = null;

    /**
     * The title reads the same extra with the same default of 0 as initLayout, so the title always
     * matches the chosen guide layout.
     */
    private void initTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        int type = getIntent().getIntExtra("extra_key_type",0);
        if(type == 1){
            mTopBarView.setButton(2, 0, R.string.enterprise_mgr_item_batch_add);
        }else {
            mTopBarView.setButton(2, 0, R.string.login_web_manage_platform);
        }
        mTopBarView.setButtonEnabled(8, false);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void finishSelf(){
        finish();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflate) {
        // type 1 shows the batch import guide, anything else the web login guide
        int type = getIntent().getIntExtra("extra_key_type",0);
        if(type == 1){
            setContentView(R.layout.sdk_enterprisemgr_batch_import_guid_layout);
        }else {
            setContentView(R.layout.sdk_enterprisemgr_login_web_guid_layout);
        }
        // The layout is installed directly with setContentView, so no view is returned.
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        scanButtonView = findViewById(R.id.login_scan_btn);
        // Both guide layouts need a view with this id: findViewById returns null otherwise, and
        // this call would throw.
        scanButtonView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        initTopBar();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // The soft keyboard is hidden before any button is handled, even for buttons that do
        // nothing.
        AppUtils.hideSoftInput(view);
        switch (buttonId) {
             // Only button 1, the back icon set in initTopBar, is handled; other ids fall through.
             case 1:
             finishSelf();
             break;
         }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_scan_btn:
                openLoginScanner();
                break;

            default:
                break;
        }
    }

    private void openLoginScanner(){
        LoginScannerActivity.launch(this);
    }
}
