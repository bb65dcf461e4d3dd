/*
 * Shows an error screen after a failed purchase. launchWithError puts an error code and tip text
 * into the launching intent, and initData reads them back. bindView looks up the child views.
 * initView uses the fields filled by both, so it has to run after them. For three specific codes,
 * initView shows an action button that either opens the enterprise list or calls bindWechat, then
 * closes the screen. For any other code, only the tip text and the back button are shown.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.enterprisemgr.controller.EnterpriseListActivity;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import unnamed.AppContext;
import unnamed.EnterpriseService;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class BuyLishiFailedActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {

    /**
     * -1 is the value when the intent carries no code. It matches none of the codes checked in
     * initView, so the action button stays hidden.
     */
    public int errorCode = -1;
    /**
     * initData replaces this with the intent extra, which is null when that extra is absent.
     * initView overwrites it with a fixed string when isWXAppInstalled returns false.
     */
    public String errorTips = "";
    public WWIconButton operateButton = null;
    public ConfigurableTextView errorInfoTipsView = null;
    public ConfigurableTextView errorTipsView = null;
    public TopBarView mTopBarView = null;

    /**
     * Starts from the application context through AppContext.startActivitySafely, so callers need
     * no Activity. The extra keys must match the ones read in initData.
     */
    public static void launchWithError(int errorCode, String errorTips){
        Intent intent = new Intent(AppContext.appContext, BuyLishiFailedActivity.class);
        intent.putExtra("buy_lishi_error_code", errorCode);
        intent.putExtra("buy_lishi_error_tips",errorTips);
        AppContext.startActivitySafely(intent);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Without an intent the fields keep their defaults: code -1 and empty tips.
        if(getIntent()!= null) {
            errorCode = getIntent().getIntExtra("buy_lishi_error_code", -1);
            errorTips = getIntent().getStringExtra("buy_lishi_error_tips");
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the content view directly and returns null instead of an inflated view; bindView
        // then finds the children by id.
        setContentView(R.layout.activity_buylishi_failed_layout);
        return null;
    }

    @Override
    public void bindView() {
        operateButton = (WWIconButton)findViewById(R.id.operate_btn);
        errorInfoTipsView = (ConfigurableTextView)findViewById(R.id.error_info_tips);
        errorTipsView = (ConfigurableTextView)findViewById(R.id.error_tips);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        // Registers this activity so that top bar taps reach onTopBarViewButtonClicked.
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void initView() {
        // Example: code -1900001 gives unionIdNotExist false and wxAuthNotValid true, so the
        // button shows the auth text and calls bindWechat on tap. Code -1 sets neither flag.
        boolean unionIdNotExist = errorCode == -1900019;
        boolean wxAuthNotValid = errorCode == -1900005 || errorCode == -1900001;
        // The action button is only offered for the errors the user can resolve here
        boolean showBtn = unionIdNotExist || wxAuthNotValid;

        if(operateButton!=null){
            if(unionIdNotExist){
                operateButton.setText(getString(R.string.lishi_err_btn_msg));
            } else {
                if(wxAuthNotValid) {
                    operateButton.setText(getString(R.string.lishi_err_btn_auth_msg));
                }
            }
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            operateButton.setVisibility(showBtn ? View.VISIBLE : View.INVISIBLE);

            if(showBtn) {
                operateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap runs at most one branch and then always finishes this screen.
                        // finish is called as soon as bindWechat returns, without waiting for
                        // onLogin.
                        if(unionIdNotExist) {
                            EnterpriseListActivity.start(false, 1);
                        }else{
                            if(wxAuthNotValid) {
                                EnterpriseService.getInstance().bindWechat(BuyLishiFailedActivity.this, new ICommonLoginCallback() {
                                    @Override
                                    public void onLogin(int loginStatus, int offlineError, int unreadMsgCount, String strErrorInfo) {
                                        // Status 0 counts as success. On failure, the callback's
                                        // error text is shown when it is not blank; otherwise the
                                        // generic bind_fail message is shown.
                                        if(loginStatus == 0) {
                                            ToastUtil.showToast(R.string.bind_success);
                                        }else{
                                            if(StringUtils.isBlankOrNull(strErrorInfo)) {
                                                ToastUtil.showToast(R.string.bind_fail);
                                            }else{
                                                ToastUtil.showTextToast(strErrorInfo);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        finish();
                    }
                });
            }
        }

        if(errorInfoTipsView !=null){
            // The extra info line uses the same visibility as the button.
            errorInfoTipsView.setVisibility(showBtn?View.VISIBLE:View.INVISIBLE);
        }

        // When this check fails, the fixed tip replaces whatever text came in the intent.
        if(!WXSDKEngine.getInstance().isWXAppInstalled()){
            errorTips = getString(R.string.login_tips_wx_invalid_installed);
        }

        errorTipsView.setVisibility(View.VISIBLE);
        errorTipsView.setText(errorTips);
        // Slot 1 gets the back icon, which onTopBarViewButtonClicked handles. Slot 2 gets the
        // title string, with -1 passed in place of a drawable.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, -1, R.string.lishi_err_topbar_name);
    }

    @Override
    public void onTopBarViewButtonClicked(View topbar, int id) {
        // Only slot 1, the back button set in initView, closes the screen; other ids are ignored.
        if(id == 1) {
            finish();
        }
    }
}
