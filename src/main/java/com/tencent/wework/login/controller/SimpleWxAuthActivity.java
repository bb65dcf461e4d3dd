/*
 * Shows a sign-in screen whose single button starts WeChat authorization, and whose top-bar back
 * button logs the user out and returns to domain login. A tap checks network and WeChat
 * installation, counts the attempt, disables the button through showLoading and hands off to
 * WXSDKEngine. The result comes back through loginByWxCode, handled by the superclass, or
 * handleWxAuthFailed, which restores the button. initView and showLoading rely on bindView having
 * filled mTopBarView and mLoginBtn first.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.EnterpriseService;
import unnamed.LogUtil;
import unnamed.WeworkUtil;

public class SimpleWxAuthActivity extends SuperWxAuthActivity implements TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private Button mLoginBtn = null;

    /**
     * Builds an explicit intent with no extras for opening this screen.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SimpleWxAuthActivity.class);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set on the activity directly rather than returned, so bindView can look up
        // the top bar and button by id.
        setContentView(R.layout.simple_wexin_auth_layout);
        return null;
    }

    @Override
    public void bindView() {
        // Both fields stay null until this runs, and every later method dereferences them.
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mLoginBtn = (Button) findViewById(R.id.auth_btn);
    }

    @Override
    public void initView() {
        super.initView();
        setupTopBar();

        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检查当前网络状态
                if (!NetworkUtil.isNetworkConnected()) {
                    // Each failed check shows a one-button dialog and returns before
                    // showLoading(true), so the button stays enabled for another try.
                    DialogUtil.showConfirmDialog(SimpleWxAuthActivity.this, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null);
                    return;
                }
                if (!WXSDKEngine.getInstance().isWxAppInstalled(SimpleWxAuthActivity.this)) {
                    DialogUtil.showConfirmDialog(SimpleWxAuthActivity.this, null, AppUtils.getString(R.string.login_tips_wx_invalid_installed), AppUtils.getString(R.string.common_ok), null);
                    return;
                }
                // Counted only after both checks pass, once per auth request sent.
                StatisticsUtil.reportCount(78502731, "login_phone_none_wx", 1);
                // Disables the button so repeat taps are ignored until the sign-in's answer restores it.
                showLoading(true);
                WXSDKEngine.getInstance().sendAuth(SimpleWxAuthActivity.this);
            }
        });
        mLoginBtn.setEnabled(true);
        // Leaves the button in its idle state, with the WeChat login label and enabled.
        showLoading(false);
    }

    private void setupTopBar() {
        // Position 1 gets the back icon, and onTopBarViewButtonClicked treats that same position
        // as logout.
        mTopBarView.setButton(1, R.drawable.top_bar_back_blue, 0);
        mTopBarView.getButton(1).setBackgroundResource(0);
        mTopBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    protected void showLoading(boolean show) {
        // True shows the in-progress label and disables the button; false restores the login label
        // and enables it.
        if (show) {
            mLoginBtn.setText(R.string.logining);
            mLoginBtn.setEnabled(false);
        } else {
            mLoginBtn.setText(R.string.login_weixn);
            mLoginBtn.setEnabled(true);
        }
    }

    @Override
    protected void loginByWxCode(String s) {
        // Adds nothing to the superclass handling of the returned code.
        super.loginByWxCode(s);
    }

    @Override
    protected void handleWxAuthFailed() {
        // Without this the button would stay disabled after a failed auth, blocking any retry.
        showLoading(false);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonPosition) {
        // Only position 1 acts; any other position is ignored.
        switch (buttonPosition) {
            case 1: {
                doLogout();
                break;
            }
            default: {
                break;
            }
        }
    }
    private void doLogout() {
        LogUtil.debug("SimpleWxAuthActivity", "doLogout()");
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                // Runs only once logout reports back, then opens domain login and finishes this
                // screen so it does not stay on the back stack.
                AccountManager.updateLoginState(2, -1);
                WeworkUtil.startLoginByDomain(SimpleWxAuthActivity.this, false);
                SimpleWxAuthActivity.this.finish();
            }
        });
    }
}
