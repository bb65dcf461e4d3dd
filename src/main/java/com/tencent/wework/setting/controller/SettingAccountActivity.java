/*
 * Account settings screen with a WeChat binding row and a mobile number row, plus a red badge on
 * the mobile row. The UserInfo read in initData supplies the mobile text. onResume asks
 * AccountManager for fresh data, and onUserInfoReady stores it and redraws both rows; returning
 * from the phone-number page does the same. Tapping mobile opens that page for request code 1 and
 * clears its badge, and tapping WeChat starts binding only when no account is bound.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.EnterpriseService;
import unnamed.LogUtil;
import unnamed.SettingEngine;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import unnamed.UserInfo;

/**
 * 账号设置界面
 *
 */

public class SettingAccountActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {
    private TopBarView mTopBarView;

    protected CommonItemView weixinItemView;
    protected CommonItemView mobileItemView;
    protected TextView accountTipsView;

    /**
     * Source of the formatted mobile number; replaced on every user-info callback and after the
     * phone page returns.
     */
    private UserInfo accountInfo = null;

    /**
     * Badge keys assigned to the inherited mSuperSettingCanShowRedItem in initData; only the
     * mobile key is listed.
     */
    protected String[] redPointKeys = {
            "rp.setting.mobile",
    };

    private void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.setting_account);
        mTopBarView.setOnButtonClickedListener(this);
    }

    protected void refreshItemViews() {
        // The arrow icon is set on the mobile row only; the WeChat row shows its arrow only while
        // unbound.
        Drawable rightIcon = getResources().getDrawable(R.drawable.setting_next_normal);

        //微信这一块的提示内容
        weixinItemView.setContentInfo(AppUtils.getString(R.string.setting_account_weixin));
        // Bound shows the bound WeChat name and hides the arrow, since a tap then does nothing;
        // unbound shows the not-bound text with the arrow.
        if (EnterpriseService.getInstance().isLocalBindWx()) {
            weixinItemView.setButtonTwo(AccountManager.getBoundWxName());
            weixinItemView.setRightIconShown(false);
        } else {
            weixinItemView.setButtonTwo(AppUtils.getString(R.string.common_not_bind_str));
            weixinItemView.setRightIconShown(true);
        }
        weixinItemView.setOnClickListener(this);

        //手机号码这一块的提示内容
        mobileItemView.setContentInfo(AppUtils.getString(R.string.setting_account_mobile));
        mobileItemView.setButtonTwo(getMobileText());
        mobileItemView.setButtonOne(rightIcon);
        mobileItemView.setOnClickListener(this);

        refreshRedPoint();
    }


    private void closeActivity() {
        finish();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        accountInfo = AccountManager.getUserInfo(this);
        mSuperSettingCanShowRedItem = redPointKeys;
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.setting_account_activity_layout);

        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen marks the account badge as read, which is separate from the mobile
        // row badge.
        markRedRead("rp.setting.account");
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        weixinItemView = (CommonItemView) findViewById(R.id.setting_account_weixin);
        mobileItemView = (CommonItemView) findViewById(R.id.setting_account_mobile);
        accountTipsView = (TextView) findViewById(R.id.account_change_tips);
    }

    @Override
    public void initView() {
        super.initView();

        initTopBarView();
        refreshItemViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.setting_account_mobile:
            // Request code 1 is matched in onActivityResult, which reloads user info when the
            // phone page returns.
            Intent intent = PhoneNumberModifyConfirmActivity.createIntentWithPage(this, 2);
            startActivityForResult(intent, 1);

            // The badge key is cleared right after the tap, and refreshRedPoint at the end of
            // onClick then hides the dot.
            SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.mobile");
            break;
        case R.id.setting_account_weixin:
            // No bind request is made when WeChat is already bound.
            if (!EnterpriseService.getInstance().isLocalBindWx()) {
                EnterpriseService.getInstance().bindWechat(SettingAccountActivity.this, new ICommonLoginCallback() {
                    @Override
                    public void onLogin(int code, int exType, int userPsType, String msg) {
                        // On success AccountManager is told about the binding before updateView
                        // reads the bound name. On failure the server message is shown, or a
                        // generic bind failure text when it is blank.
                        if (code == 0) {
                            AccountManager.onWxBound();
                           //update
                            updateView();
                        } else {
                            if (StringUtils2.isBlankOrNull(msg)) {
                                ToastUtil.showToast(R.string.bind_fail);
                            } else {
                                ToastUtil.showTextToast(msg);
                            }
                        }
                    }
                });
            }
            break;
        default:
            break;
        }
        refreshRedPoint();
    }

    @Override
    public void refreshRedPoint() {
        mobileItemView.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.setting.mobile"));
    }

    private String getMobileText() {
        // Assumes accountInfo is non-null.
        return accountInfo.getFormattedMobile();
    }

    /**
     * Refreshes only the text and arrow of both rows; labels, listeners and badges stay as
     * refreshItemViews left them.
     */
    protected void updateView() {
        mobileItemView.setButtonTwo(getMobileText());
        if (EnterpriseService.getInstance().isLocalBindWx()) {
            weixinItemView.setButtonTwo(AccountManager.getBoundWxName());
            weixinItemView.setRightIconShown(false);
        } else {
            weixinItemView.setButtonTwo(AppUtils.getString(R.string.common_not_bind_str));
            weixinItemView.setRightIconShown(true);
        }
    }

    @Override
    public void onUserInfoReady(User user, UserInfo userInfo) {
        LogUtil.warn("SettingAccountActivity", "update");
        accountInfo = userInfo;

        updateView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen; the result arrives in onUserInfoReady, which
        // replaces accountInfo and updates the rows.
        AccountManager.refreshUserInfo(this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                accountInfo = AccountManager.getUserInfo(this);
                updateView();
                break;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        switch (buttonId) {
        case 1:
            closeActivity();
            break;
        default:
            break;
        }
    }

}
