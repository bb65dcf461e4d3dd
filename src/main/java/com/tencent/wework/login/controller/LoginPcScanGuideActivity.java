/*
 * Shows a guide screen before QR scanning. Its scan button opens LoginScannerActivity unless
 * WeworkUtil.handleVoipConflict(true) returns true, and the top bar's back button just closes it.
 * Every window focus change records key_has_show_pc_scan_login_guide as true in the common config.
 */
package com.tencent.wework.login.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.ConfigFactory;
import unnamed.WeworkUtil;

public class LoginPcScanGuideActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private TopBarView mTopBar = null;
    private Button scanButton = null;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // hasFocus is not checked, so the flag is written on both gaining and losing focus.
        ConfigFactory.getInstance().getCommonConfig().setBoolean("key_has_show_pc_scan_login_guide", true);
    }

    @Override
    public View initLayout(LayoutInflater mInflater) {
        setContentView(R.layout.activity_pc_login_scan_guide_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBar = (TopBarView) findViewById(R.id.top_bar_view);
        scanButton = (Button) findViewById(R.id.btn_scan);
    }

    @Override
    public void initView() {
        super.initView();
        // Button 1 carries the back drawable, which onTopBarViewButtonClicked maps to finish.
        mTopBar.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBar.setButton(2, 0, R.string.conversation_menu_scan);
        mTopBar.setOnButtonClickedListener(this);

        scanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == scanButton.getId()) {
            // A true result from handleVoipConflict keeps the guide open. Otherwise the guide
            // finishes after starting the scanner, so leaving the scanner skips the guide.
            if (!WeworkUtil.handleVoipConflict(true)) {
                Intent intent = new Intent(LoginPcScanGuideActivity.this, LoginScannerActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonType) {
        if (buttonType == 1) {
            finish();
        }
    }
}
