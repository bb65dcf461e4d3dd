/*
 * Reads the func extra in onCreate and closes at once when it is missing or not positive.
 * Otherwise it adds one fragment with func in its arguments: MailDefaultCorpFragment for 4 and 5,
 * MailInfoInputFragment for any other positive value. The fragments use the public progress and
 * binding methods here. bindDefaultMail and onActivityResult both end in onMailVerified, which
 * refreshes the mail settings, sets the result and finishes.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.SetUserEmailCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.zhengwu.wuhan.R;

import unnamed.LogUtil;
import unnamed.MailAppUtil;
import unnamed.ToastUtil;

/**
 * Hosts the steps that bind or verify the user's mail account. func 1 binds, 2 changes the
 * address, 3 binds from the profile, 4 binds the corp default mail at once, 5 offers it first.
 * The steps report back through onMailVerified, which returns RESULT_OK with the address.
 */
public class MailVerifyActivity extends SuperActivity {

    private static final String TAG = "MailVerifyActivity";
    public static final String EXTRA_FUNC = "func";
    /**
     * Result extra key of the verified address; the result also carries a boolean under "is_diff".
     */
    public static final String EXTRA_MAIL_ADDRESS = "mail_addr";

    /**
     * Set once in onCreate; 0 stands for no usable func.
     */
    private int funcType = 0;

    public static Intent buildIntent(Context context, int func) {
        Intent intent = new Intent(context, MailVerifyActivity.class);
        intent.putExtra(EXTRA_FUNC, func);
        return intent;
    }

    /**
     * The from extra is written only here, and startActivity is used, so the caller gets no result
     * back.
     */
    public static void start(Context context, int func, int from) {
        Intent intent = buildIntent(context, func);
        intent.putExtra("from", from);
        // A context that is not an Activity has no task to start into, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int func, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, func), requestCode);
    }

    /**
     * Passes func and requestCode through to startForResult unchanged.
     */
    public static void startForFunc(Activity activity, int func, int requestCode) {
        startForResult(activity, func, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        funcType = getIntent().getIntExtra(EXTRA_FUNC, 0);
        // A missing extra defaults to 0, so an intent built without func, or with a negative one,
        // closes before any fragment is added.
        if (funcType <= 0) {
            finish();
            return;
        }
        Bundle args = new Bundle();
        args.putInt(EXTRA_FUNC, funcType);
        Fragment fragment = (funcType == 4 || funcType == 5) ? new MailDefaultCorpFragment() : new MailInfoInputFragment();
        fragment.setArguments(args);
        addFragment(fragment, R.id.fragment_container);
    }

    public void showProgress() {
        showProgress(getString(R.string.mail_verify_loading), 0);
    }

    /**
     * Alternative names for showProgress and dismissProgress, so fragments can use either.
     */
    public void showLoadingDialog() {
        showProgress();
    }

    public void hideLoadingDialog() {
        dismissProgress();
    }

    /** Binds the corp's default address; the profile takes it without a password. */
    public void bindDefaultMail() {
        final String address = MailService.getService().GetCorpDefaultMail();
        // Without a corp address the activity finishes without setting a result, so the caller
        // receives RESULT_CANCELED.
        if (TextUtils.isEmpty(address)) {
            finish();
            return;
        }
        showProgress();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .SetEmailBind(address, 2, true, false, new SetUserEmailCallback() {
                    @Override
                    public void onResult(int errCode, int errType, String errCodeStr, String tips) {
                        dismissProgress();
                        LogUtil.info(TAG, "bindDefaultMail", errCode, errType);
                        if (errCode == 0) {
                            onMailVerified(address, 0, false);
                        } else {
                            ToastUtil.showToast(TextUtils.isEmpty(tips) ? getString(R.string.mail_verify_failed) : tips);
                        }
                    }
                });
    }

    /** The mail set-up screen that the password step opens (request 2) set the account up. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // The address is read back from the mail service, not from data, and this path always
            // reports isDiff true.
            onMailVerified(MailService.getService().GetProtocolInfo().emailAddress, 2, true);
        }
    }

    /** type 0 is a password login, 1 a mail already verified, 2 a second password. */
    public void onMailVerified(String address, int type, boolean isDiff) {
        LogUtil.info(TAG, "onMailVerified", type, isDiff);
        // Settings are refreshed before the result is set, on every verification path.
        MailAppUtil.refreshMailSettings();
        Intent data = new Intent();
        data.putExtra(EXTRA_MAIL_ADDRESS, address);
        data.putExtra("is_diff", isDiff);
        setResult(RESULT_OK, data);
        finish();
    }
}
