/*
 * Requests a verification code for a corporate mail address and, once it is sent, opens the next
 * verification step. The action button checks the network, records a statistic and calls one of
 * two service methods, chosen by the enter type from the intent. Both callbacks treat code 38 as
 * success and open the step-two screen with the enter type and the address. On any other code they
 * show a failure toast and re-enable the button. The screen subscribes to login and captcha event
 * topics while it exists and closes itself when certain events arrive.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseMemberCallback;
import unnamed.EnterpriseService;
import unnamed.LogUtil;
import unnamed.ToastUtil;

public class LoginVeryfyCorpMailActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private View mRootView = null;
    private TopBarView mTopbar = null;

    private Button mActionBtn = null;

    private TextView verifyTitleTv = null;
    private TextView verifySubTitleTv = null;
    private TextView corpMailTv = null;

    /**
     * Read from the intent; defaults to 8 when the extra is missing, and values 10 and 11 select
     * the search-corp request.
     */
    private int enterType = 0;
    private boolean stateFlag = false;
    private boolean pendingFlag = false;
    private boolean extraFlag = false;
    private String corpMailAddress = null;

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    /**
     * The extra keys must match the ones read back in initData.
     */
    public static void start(Context context, int entertype, String corpMailAddress) {
        Intent intent = new Intent(context, LoginVeryfyCorpMailActivity.class);
        intent.putExtra("extra_enter_type", entertype);
        intent.putExtra("extra_corp_mail_address", corpMailAddress);
        context.startActivity(intent);
    }

    /**
     * Used only for the search-corp request, when enterType is 10 or 11. Code 38 opens step two;
     * anything else re-enables the button so the user can retry.
     */
    private EnterpriseMemberCallback corpCaptchaCallback = new EnterpriseMemberCallback() {
        @Override
        public void onResult(int errorCode, String errorMsg, ArrayList<EnterpriseEntity> enterpriseEntities) {
            LogUtil.debug("LoginVeryfyCorpMailActivity", "SearchCorpCheckCaptchaCallback GetCaptcha onResult():", errorCode);
            dismissProgress();
            if (errorCode == 38) {
                goToVerifyStep2();
            } else {
                ToastUtil.showTimedToast(AppUtils.getString(R.string.login_get_verify_code_failed), 3);
                mActionBtn.setEnabled(true);
            }
        }
    };

    /**
     * Used for every other enter type, with the same rule: server code 38 opens step two, and any
     * other code shows a failure toast and re-enables the button.
     */
    private ICommonLoginCallback loginCallback = new ICommonLoginCallback() {

        @Override
        public void onLogin(int serverCode, int localCode, int step, String errMsg) {
            LogUtil.debug("LoginVeryfyCorpMailActivity", "mMobileBindCallback GetCaptcha error:" + serverCode);
            dismissProgress();
            if (serverCode == 38) {
                goToVerifyStep2();
            } else {
                ToastUtil.showTimedToast(AppUtils.getString(R.string.login_get_verify_code_failed), 3);
                mActionBtn.setEnabled(true);
            }
        }
    };


    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        enterType = getIntent().getIntExtra("extra_enter_type", 8);
        corpMailAddress = getIntent().getStringExtra("extra_corp_mail_address");
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.login_verify_corpmail_step_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mRootView = findViewById(R.id.login_verify_step1_layout_root_view);
        mActionBtn = (Button) this.findViewById(R.id.action_btn);
        mTopbar = (TopBarView) this.findViewById(R.id.topbar);

        verifyTitleTv = (TextView) this.findViewById(R.id.verify_title);
        verifySubTitleTv = (TextView) this.findViewById(R.id.verify_sub_title);
        corpMailTv = (TextView) this.findViewById(R.id.verify_corp_mail);
    }

    @Override
    public void initView() {
        super.initView();

        // Returning false leaves the touch unconsumed after the keyboard is hidden.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                AppUtils.hideSoftInput(v);
                return false;
            }
        });

        mActionBtn.setOnClickListener(this);

        mTopbar.setOnButtonClickedListener(LoginVeryfyCorpMailActivity.this);

        updateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button was disabled while a request ran; coming back, for example from step two,
        // enables it again.
        mActionBtn.setEnabled(true);
    }

    private void updateView() {
        // Button 1 gets the back icon and button 2 a text label. onTopBarViewButtonClicked ignores
        // the id, so either one goes back.
        mTopbar.setButton(
                1,
                R.drawable.top_bar_back_normal,
                null);
        mTopbar.setButton(2, -1,
                R.string.login_search_corpinfo);
        corpMailTv.setText(corpMailAddress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_btn: {
                // The network is checked here before the statistic is recorded, and
                // requestCaptchaForMail checks it again itself.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showResToast(R.string.login_verify_fail_net_error, 0);
                } else {
                    StatisticsUtil.reportEvent(78502641,
                            "findCorp_mailVerify_getcode", 1);
                    requestCaptchaForMail(corpMailAddress);
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must list the same topics as the unregister call in onDestroy so that no subscription is
        // left behind.
        AppUtils.getInstance().register(this,
                new String[]{"wework.login.event",
                        "wework.msg.captcha.event"});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.getInstance().unregister(new String[]{"wework.login.event",
                "wework.msg.captcha.event"}, this);
    }


    @Override
    public void onTPFEvent(String topic, int eventType, int reqId, int intArg1, Object objArg2) {
        if ("wework.login.event".equals(topic)) {
            switch (eventType) {
                // Login events 1 and 2 both close this screen.
                case 1:
                case 2:
                    finish();
                    break;
            }
        } else if ("wework.msg.captcha.event".equals(topic)) {
            switch (eventType) {
                // Captcha event 1 closes this screen.
                case 1: {
                    finish();
                }
                break;
            }
        }
    }

    private void goToVerifyStep2() {
        // Only the enter type and mail address are passed on. The empty strings, flags and the
        // trailing 0 are fixed values for the mail path.
        startActivity(LoginVeryfyStep2Activity.createIntent(this, enterType, "", "", corpMailAddress, false, false, true, 0));
    }

    private void requestCaptchaForMail(String mailAddress) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showResToast(R.string.login_verify_fail_net_error, 0);
        } else {
            showProgress(AppUtils.getString(R.string.login_get_verify_code_doing));
            // Disabled until a callback or onResume re-enables it, which blocks duplicate requests
            // while one is running.
            mActionBtn.setEnabled(false);
            LogUtil.debug("LoginVeryfyCorpMailActivity", "GetCaptcha", mailAddress, enterType);
            if (enterType == 10 || enterType == 11) {
                // Both service calls pass two empty strings before the mail address.
                EnterpriseService.getCaptchaBySearchCorp("", "", mailAddress, corpCaptchaCallback);
            } else {
                EnterpriseService.getCaptcha("", "", mailAddress, loginCallback);
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View item, int buttonId) {
        onBackClick();
    }


    @Override
    public void onBackClick() {
        // The statistic is recorded before the default back handling runs, for both the hardware
        // back path and every top-bar button.
        StatisticsUtil.reportEvent(78502641,
                "findCorp_mailVerify_back", 1);
        super.onBackClick();
    }
}
