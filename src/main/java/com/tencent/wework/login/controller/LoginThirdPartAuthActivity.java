/*
 * Shows a full-screen prompt asking the signed-in user to authorise encrypted messaging, or just
 * to confirm, depending on a flag passed in the launching intent. The intent can also carry a
 * serialised verify record, from which the screen picks a verify type and a target text. The start
 * button either sends a captcha or first fetches the verify record from the SDK, and a successful
 * captcha result opens the second-step screen. The mode is decided in parseIntent and
 * refreshView2, which run on creation and on each new intent. The back key is swallowed, so the
 * screen closes only through its button, the exit dialog or the registered events.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.callback.GetSdkVerifyInfoCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.SendCaptchaCallback;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.pb.Security;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.EnterpriseService;
import unnamed.Logger;
import unnamed.LogUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;

public class LoginThirdPartAuthActivity extends SuperActivity  {
    private static final String TAG = "LoginThirdPartAuthActivity";

    private LinearLayout buttonBlock;
    private TextView button;
    private ConfigurableTextView wordingView;
    private ConfigurableTextView subWordingView;
    private TextView tipView;
    private ImageView mIcon;
    private ImageView moreView;

    /**
     * Last verify record received, from the intent or from an SDK callback; null until one parses.
     */
    private Security.VerifyInfo verifyInfo;
    /**
     * Verify type copied from verifyInfo. In the sub-wording, 2 picks the mail wording, 3 the
     * mobile wording, 0 the no-type wording and 1 the user-mismatch text.
     */
    private int verifyType = 0;
    private String verifyInfoText = "";
    private boolean needAuth = false;
    /**
     * Starts true and is recomputed only in showAuthView. In confirm mode it keeps this value, so
     * onCreate's no-data report does not fire there.
     */
    private boolean needCaptcha = true;

    /**
     * Stores verifyInfo as protobuf bytes under "verify_info" and leaves that extra out when it is
     * null; parseIntent reads both extras back.
     */
    public static Intent createIntent(Context context, Security.VerifyInfo verifyInfo, boolean needAuth) {
        Intent intent = new Intent(context, LoginThirdPartAuthActivity.class);
        if(verifyInfo != null) {
            intent.putExtra("verify_info", Security.VerifyInfo.toByteArray(verifyInfo));
        }
        intent.putExtra("need_auth", needAuth);
        intent.putExtra("popupAnimation", true);
        return intent;
    }

    private void bindViews() {
        mIcon = (ImageView)findViewById(com.tencent.R.id.icon);
        wordingView = (ConfigurableTextView)findViewById(R.id.wording);
        subWordingView = (ConfigurableTextView)findViewById(R.id.sub_wording);
        buttonBlock = (LinearLayout) findViewById(R.id.button_block);
        button = (TextView) findViewById(com.tencent.R.id.button);
        button.setOnClickListener(buttonClickListener);

        tipView = (TextView) findViewById(R.id.tip);
        moreView = (ImageView) findViewById(R.id.more);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_thrid_part_auth_layout);

        bindViews();

        // Subscribes to the two topics handled in onTPFEvent; onDestroy unsubscribes the same
        // pair.
        AppUtils.getInstance().register(this, new String[]{"wework.msg.captcha.event", "topic_activity_state"});

        // Must run before refreshView2, because the view choice and needCaptcha come from the
        // fields that parseIntent fills.
        parseIntent(getIntent());
        adjustSystemStatusBar(null, AppUtils.getColor(com.tencent.R.color.transparent));
        refreshView2();
        // Counts only auth-mode launches where showAuthView found no usable verify target.
        if(!needCaptcha) {
            StatisticsUtil.report(StatisticsUtil.EmCountReportItem.EncryptAuthNoData, 1);
        }
        {
            // The overflow icon offering exit is shown only in auth mode.
            moreView.setVisibility(needAuth ? View.VISIBLE : View.GONE);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.showSimpleDialog(LoginThirdPartAuthActivity.this,
                            AppUtils.getString(R.string.exit),
                            null, AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    switch (i) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // Only the positive button logs out; cancel just
                                            // closes the dialog.
                                            doExit();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                    );
                }
            });
        }
    }

    /**
     * Picks the layout from needAuth. Only the auth branch recomputes verifyType, verifyInfoText
     * and needCaptcha.
     */
    private void refreshView2() {
        if (needAuth) {
            showAuthView();
        } else {
            showConfirmView();
        }
    }

    private void showAuthView() {
        // With no record, the previous verifyType and verifyInfoText are kept rather than cleared.
        if (verifyInfo != null) {
            verifyInfoText = StringUtils.toStringValue(verifyInfo.info);
            verifyType =   verifyInfo.type;
        }
        // Runs after verifyInfoText is refreshed, because checkNeedCaptcha reads that text.
        needCaptcha = checkNeedCaptcha();
        wordingView.setText(AppUtils.getString(R.string.login_third_part_auth_wording));
        if (verifyType == 2) {
            subWordingView.setText(AppUtils.getString(R.string.login_third_part_auth_no_verify_wording, AppUtils.getString(R.string.setting_mail)));
        } else if (verifyType == 3) {
            subWordingView.setText(AppUtils.getString(R.string.login_third_part_auth_no_verify_wording, AppUtils.getString(R.string.setting_mobile)));
        } else if (verifyType == 0) {
            subWordingView.setText(AppUtils.getString(R.string.login_third_part_auth_no_verify_wording, AppUtils.getString(R.string.login_third_part_no_verify_type)));
        } else if (verifyType == 1) {
            subWordingView.setText(AppUtils.getString(R.string.login_third_part_user_no_match));
        }

        // The sub-wording explains why no captcha can be sent, so it is shown only when
        // needCaptcha is false; the tip is shown in the opposite case.
        subWordingView.setVisibility(needCaptcha ? View.GONE : View.VISIBLE);
        button.setText(R.string.login_third_part_auth_begin);
        tipView.setText(AppUtils.getString(R.string.login_third_part_auth_tip));
        tipView.setVisibility(needCaptcha ? View.VISIBLE : View.GONE);
    }

    private void showConfirmView() {
        wordingView.setText(AppUtils.getString(R.string.login_third_part_auth_wording));
        subWordingView.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);

        button.setText(R.string.common_sure);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.getInstance().unregister(new String[]{"wework.msg.captcha.event", "topic_activity_state"}, this);
        LogUtil.d(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY onDestroy: ", AccountManager.getCorpId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The fields are updated and the screen is refreshed from them.
        parseIntent(intent);
        refreshView2();
        // Repeats the overflow-icon visibility rule from onCreate, since needAuth may have changed
        // with the new intent.
        moreView.setVisibility(needAuth ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Returns true only when a record exists, its type is neither 0 nor 1, and the target text is
     * not empty. For example, type 2 with text "a" gives true, while type 1, or type 3 with empty
     * text, gives false. The method also overwrites verifyType as a side effect.
     */
    private boolean checkNeedCaptcha() {
        if(verifyInfo != null) {
            this.verifyType = verifyInfo.type;
            if(this.verifyType != 0 && this.verifyType != 1 && !StringUtils.isEmptyString(this.verifyInfoText)) {
                return true;
            }
        }
        return false;
    }

    private void parseIntent(Intent intent) {
        if(intent != null) {
            // A missing or unparsable "verify_info" leaves the current verifyInfo in place, so a
            // new intent without it keeps the old record.
            byte[] veriyInfoBuffer = intent.getByteArrayExtra("verify_info");

            if(veriyInfoBuffer != null) {
                try {
                    this.verifyInfo = Security.VerifyInfo.parseFrom(veriyInfoBuffer);
                } catch (Exception e) {
                    Logger.e(TAG, "Security.VerifyInfo parse error");
                }
            }
            // need_auth defaults to false, which selects the confirm view.
            this.needAuth = intent.getBooleanExtra("need_auth", false);
        }
    }

    /**
     * Shows a progress dialog that each callback dismisses. With a captcha target it sends the
     * captcha directly; otherwise it first asks the SDK for the verify record.
     */
    private void startVerify() {
        Logger.d(TAG, "doVerify");
        showProgress(AppUtils.getString(R.string.common_waiting));
        if(needCaptcha) {
            // Only the mail and mobile types are counted here.
            if(verifyType == 2) {
                StatisticsUtil.report(StatisticsUtil.EmCountReportItem.EncryptAuthMail, 1);
            } else if(verifyType == 3) {
                StatisticsUtil.report(StatisticsUtil.EmCountReportItem.EncryptAuthMobile, 1);
            }
            MessageEncryptUtil.SendCaptcha(this.sendCaptchaCallback);
        } else {
            MessageEncryptUtil.getSdkVerifyInfo(this.sdkVerifyInfoCallback);
        }
    }

    private void doExit() {
        ToastUtil.showDebugToast("doExit");
        // On logout the login state is set, the domain login screen is started from the
        // application context, and only then does this screen close.
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                AccountManager.setLoginState(2, -1);
                WeworkUtil.startLoginByDomain(AppUtils.appContext, false);
                try {
                    // Any failure from finish() is swallowed, so the rest of the logout path is
                    // not affected.
                    finish();
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Same type-to-text mapping as showAuthView. Unlike that method, it forces the sub-wording
     * visible regardless of needCaptcha.
     */
    private void showNoVerifyHint() {
        if (verifyType == 2) {
            subWordingView.setText(AppUtils.getString(R.string.login_third_part_auth_no_verify_wording, AppUtils.getString(R.string.setting_mail)));
        } else if (verifyType == 3) {
            subWordingView.setText(AppUtils.getString(R.string.login_third_part_auth_no_verify_wording, AppUtils.getString(R.string.setting_mobile)));
        } else if (verifyType == 0) {
            subWordingView.setText(AppUtils.getString(R.string.login_third_part_auth_no_verify_wording, AppUtils.getString(R.string.login_third_part_no_verify_type)));
        } else if (verifyType == 1) {
            subWordingView.setText(AppUtils.getString(R.string.login_third_part_user_no_match));
        }
        subWordingView.setVisibility(View.VISIBLE);
    }
    /**
     * Handles the SendCaptcha result. When check_verify_info is set, a response that is missing or
     * has type 0 or 1 shows the hint and stops. Otherwise the response replaces the stored record,
     * type and text before the error code is checked.
     */
    private SendCaptchaCallback sendCaptchaCallback = new SendCaptchaCallback() {
        @Override
        public void onResult(int errorType, boolean check_verify_info, byte[] verifyInfoBuffer) {
            dismissProgress();
            Security.VerifyInfo responseVerifyInfo = null;

            try {
                // A null or malformed buffer leaves responseVerifyInfo null; the error is logged
                // and the callback continues.
                responseVerifyInfo = Security.VerifyInfo.parseFrom(verifyInfoBuffer);
            } catch (Throwable e) {
                Logger.w(TAG, "mSendCaptchaCallback ", e);
            }
            Logger.d(TAG, "mSendCaptchaCallback", "SendCaptcha errorCode: ",
                    errorType, " srctype: ", (verifyInfo != null) ? verifyInfo.type : 0,  (verifyInfo == null) ? "" : StringUtils.toStringValue(verifyInfo.info),
                    " check_verify_info: ", check_verify_info,   (responseVerifyInfo == null) ? "" :  responseVerifyInfo.type,  (responseVerifyInfo == null) ? "" : StringUtils.toStringValue(responseVerifyInfo.info)
            );

            // Error type 3 shows a toast with the code appended and calls finish(), but the steps
            // below still run.
            if(errorType == 3) {
                ToastUtil.showToast(AppUtils.getString(R.string.do_not_need_check_permission) + errorType);
                finish();
            }

            if (check_verify_info) {
                if (responseVerifyInfo == null || responseVerifyInfo.type == 0 || responseVerifyInfo.type == 1) {
                    showNoVerifyHint();
                    return;
                } else {
                    verifyInfo = responseVerifyInfo;
                    verifyType = verifyInfo.type;
                    verifyInfoText = StringUtils.toStringValue(verifyInfo.info);
                }
            }

            // Only error type 0 moves on; the step-two screen receives the current verifyType and
            // verifyInfoText, which may have just been replaced from the response.
            if (errorType != 0) {
                showNoVerifyHint();
            } else {
                StatisticsUtil.report(StatisticsUtil.EmCountReportItem.EncryptAuthInput, 1);
                Intent intent = LoginThirdPartAuthStep2Activity.newIntent(LoginThirdPartAuthActivity.this,verifyType,verifyInfoText);
                AppUtils.startActivitySafely(LoginThirdPartAuthActivity.this,intent);
            }
        }
    };

    /**
     * Replaces verifyInfo with the SDK response, even when that response is null, and redraws so
     * needCaptcha is recomputed. A captcha is then sent only if the new record qualifies;
     * otherwise the redraw leaves the no-verify wording visible.
     */
    private GetSdkVerifyInfoCallback sdkVerifyInfoCallback =new GetSdkVerifyInfoCallback() {
        @Override
        public void onResult(int errorCode, byte[] verifyInfoBuffer) {
            dismissProgress();
            Security.VerifyInfo responseVerifyInfo = null;

            try {
                responseVerifyInfo = Security.VerifyInfo.parseFrom(verifyInfoBuffer);
            } catch (Throwable e) {
                Logger.w(TAG, "mGetSdkVerifyInfoCallback ", e);
            }
            Logger.d(TAG, "mGetSdkVerifyInfoCallback", errorCode, "has sdkVerifyInfo",  (responseVerifyInfo == null) ? false : true);

            verifyInfo = responseVerifyInfo;
            refreshView2();
            if(needCaptcha) {
                MessageEncryptUtil.SendCaptcha(sendCaptchaCallback);
            }
        }
    };

    /**
     * In auth mode the button starts verification; in confirm mode it just closes the screen.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(needAuth) {
                startVerify();
            } else {
                finish();
            }
        }
    };

    @Override
    public void onTPFEvent(String eventName, int what, int arg1, int arg2, Object data) {
        super.onTPFEvent(eventName, what, arg1, arg2, data);
        // A captcha event with what 2, or an activity-state event with what 100, closes this
        // screen; other codes are ignored.
        if ("wework.msg.captcha.event".equals(eventName)) {
            if (2 == what) {
                finish();
            }
        } else if ("topic_activity_state".equals(eventName)) {
            if (100 == what) {
                finish();
            }
        }
    }

    /**
     * Returning true for the back key consumes it, so the user cannot leave with back. Every other
     * key falls through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ban = false;
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                ban = true;
                break;
            default:
                ban = super.onKeyDown(keyCode, event);
        }
        return ban;

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY onResume: ", AccountManager.getCorpId());
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY onPause: ", AccountManager.getCorpId());
    }
}
