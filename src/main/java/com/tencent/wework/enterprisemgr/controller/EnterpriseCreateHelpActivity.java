/*
 * Shows a help screen whose scan button starts LoginScannerActivity and whose top-bar back button
 * closes the page. The SuperActivity hooks set the layout, then bind views, then set up the top
 * bar, so mTopBarView and mScanButton are assigned in bindView before initTopBar uses them.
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

public class EnterpriseCreateHelpActivity extends SuperActivity implements View.OnClickListener,TopBarView.OnButtonClickedListener{

    private TopBarView mTopBarView = null;
    private View mScanButton = null;
    private View mRootView = null;
    /**
     * 初始化 topbar
     */
    private void initTopBar(){
        // Button slot 1 gets the back drawable and slot 2 the title text; slot 8 is only disabled
        // here and gets no content.
        mTopBarView.setButton(1,R.drawable.top_bar_back_normal,0);
        mTopBarView.setButton(2,0, R.string.login_web_manage_platform);
        mTopBarView.setButtonEnabled(8, false);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * 退出页面
     */
    private void exitPage(){
        finish();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.sdk_enterprisemgr_create_help_layout);
        // The layout is installed directly with setContentView, so no inflated view is returned.
        return null;
    }

    @Override
    public void bindView() {
        mRootView = findViewById(R.id.group_name_root_view);
        mTopBarView = (TopBarView)findViewById(R.id.top_bar_view);
        mScanButton = findViewById(R.id.login_scan_btn);
        mScanButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        initTopBar();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int btnId) {
        // The keyboard is hidden before any button is handled; only slot 1 (back) has an action,
        // and other slots do nothing.
        AppUtils.hideSoftInput(v);
        switch(btnId){
            case 1:{
                exitPage();
                break;
            }
        }
    }

    /**
     * 点击扫描按钮 开启 LoginScannerActivity 扫描
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.login_scan_btn:{//扫描
                openLoginScanner();
                break;
            }
        }
    }

    /**
     *开启 LoginScannerActivity 扫描
     */
    private void openLoginScanner() {
        LoginScannerActivity.launch(this);
    }
}
