/*
 * Lets a tablet user choose how to sign in: tablet and phone online together, or the tablet alone.
 * When the activity is started with a non-empty kick-out message in "extra_kick_logout_msg",
 * `initData` first calls `AccountManager.resetLoginState` and shows the message in a dialog. Each
 * button handler writes two settings, the pad-self flag and the pad login type. It then starts the
 * domain login and finishes this screen, so the chooser does not stay in the back stack. The click
 * handlers are wired by `LoginBeginningForPadActivity_ViewBinding` when `bindView` calls
 * `ButterKnife.bind`.
 */
package com.tencent.wework.login.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ColorCompat;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.LocalLoginEngine;
import unnamed.WeworkUtil;

public class LoginBeginningForPadActivity extends SuperActivity {

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is installed directly with `setContentView` and null is returned. The status
        // bar gets the same white that `getTopBarBackgroundColor` returns.
        this.setContentView(R.layout.login_beginning_for_pad_layout);
        AppUtils.setStatusBarColor(getWindow(), getTopBarBackgroundColor());
        return null;
    }

    /**
     * `FLAG_ACTIVITY_CLEAR_TOP` means that if an instance of this activity is already in the task,
     * the activities above it are removed, so the user lands on that instance.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, LoginBeginningForPadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Binding must run after `super.bindView()`. It attaches the two `@OnClick` handlers below
        // through the generated binding class.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The dialog path runs only when the extra is present and non-empty. A null or "" message
        // skips both the state reset and the dialog.
        final String kickMsg = getIntent().getStringExtra("extra_kick_logout_msg");
        if (!TextUtils.isEmpty(kickMsg)) {
            AccountManager.resetLoginState(null, 0);
            // The dialog has only an OK button text and passes no listeners, so pressing OK just
            // closes it.
            Dialog dialog = DialogUtil.showSimpleDialog(LoginBeginningForPadActivity.this,
                    kickMsg,
                    null,
                    AppUtils.getString(R.string.common_ok),
                    null, null);
            // Touches outside the dialog do not close it, so the kick-out message is not dismissed
            // by accident.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    protected int getTopBarBackgroundColor() {
        return ColorCompat.getColor(this, com.tencent.qmui.R.color.qmui_config_color_white);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @OnClick(R.id.btn_login_pad_mobile_online)
    void onPadAndMobileOnlineClick(){
        // Both settings are written before `startLoginByDomain`, so they are in place when the
        // login flow begins. The pad-only handler below writes the opposite pair, true and 1.
        LocalLoginEngine.setPadLoginSelf(false);
        // 设置登录方式为平板与手机同时在线
        ConfigFactory.setPadLoginType(2);
        // `finish()` follows the login start, so the chooser is not left behind it.
        WeworkUtil.startLoginByDomain(this,true);
        finish();
    }

    @OnClick(R.id.btn_login_only_pad_online)
    void onPadOnlyOnlineClick() {
        LocalLoginEngine.setPadLoginSelf(true);
        // 设置登录方式为单平板登录
        ConfigFactory.setPadLoginType(1);
        WeworkUtil.startLoginByDomain(this,true);
        finish();
    }
}
