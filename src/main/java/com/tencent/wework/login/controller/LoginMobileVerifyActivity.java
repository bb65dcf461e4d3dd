/*
 * Shows which enterprise and staff member a phone number is already tied to, and lets the user
 * either prove identity with a different phone number or register or bind the number anyway.
 * createIntent packs seven extras. initData reads them back, and loadEnterpriseInfo parses the
 * serialized corp list, picks an enterprise and fills the header views. refreshHeaderViews writes
 * to views found in bindView, so bindView must already have run when initData reaches
 * loadEnterpriseInfo. When mFromSource is 1 or 3 the page works in a binding mode: the buttons are
 * relabelled, the register button changes the account's mobile number instead of creating an
 * account, and back simply closes the page.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.controller.InternationalCodeEngine;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.controller.EnterpriseCreateActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseListActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseRegisterInfoActivity;
import com.tencent.wework.enterprisemgr.controller.LoginEnterpriseListActivity;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.setting.controller.SettingAccountActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.CountryCode;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseService;
import unnamed.InternationalPhoneInputDialog;
import unnamed.LogUtil;
import unnamed.OnPhoneInputActionListener;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;

public class LoginMobileVerifyActivity extends SuperActivity implements
        View.OnClickListener, TopBarView.OnButtonClickedListener,
        OnPhoneInputActionListener {
    private TopBarView mTopBarView = null;

    private TextView mEnterpriseNameView = null;
    private ConfigurableTextView mAccountExistNameView = null;
    private PhotoImageView mAccountExistAvatarView = null;
    private TextView mLoginButton = null;
    private TextView mRegisterButton = null;

    private InternationalPhoneInputDialog mVerifyDialog = null;

    /**
     * The enterprise chosen by loadEnterpriseInfo; its corp id feeds both the verification request
     * and the enterprise selector.
     */
    private EnterpriseEntity mCorpInfo = null;
    /**
     * Compared with 1 in gotoEnterpriseInfoPage, which takes the email path, and with 2 when
     * choosing which statistics ids and labels to report.
     */
    private int mLoginType = 0;
    /**
     * 1 and 3 switch the page into binding mode. After a successful verification, 1 opens the
     * enterprise list, 3 returns to account settings, and any other value finishes the login.
     */
    private int mFromSource = 0;
    /**
     * Kept so the list can be parsed again when another enterprise is picked, and forwarded
     * unchanged to the selector.
     */
    private byte[] mCorpData = null;
    /**
     * Read only in showVerifyDialog, where the value 35 blocks the phone dialog unless mFromSource
     * is 1.
     */
    private int mLoginErrorCode = 0;

    private String mCorpName = null;
    private String mStaffName = null;
    private String mStaffHeadImage = null;
    /**
     * The phone number of the existing account; verifying with this same number is refused.
     */
    private String mPhoneNumber = null;
    /**
     * initData overwrites this with the intent extra, which is null when the intent does not carry
     * that key.
     */
    private String mInternationalCode = "";
    private String mInputEmail = "";

    /**
     * Every extra is stored under the key that initData reads back. FLAG_ACTIVITY_NEW_TASK lets
     * the intent be started from the application context it is built with. Any exception is
     * logged, so the caller still gets an intent back, possibly with fewer extras.
     */
    public static Intent createIntent(int fromSource, int loginType,
                                      String internationCode, String phoneNumber, String inputEmail,
                                      byte[] corpData, int loginErrorCode) {

        Intent intent = new Intent(AppUtils.appContext, LoginMobileVerifyActivity.class);
        try {
            intent.putExtra("extra_key_from_source",
                    fromSource);
            intent.putExtra("extra_key_login_type",
                    loginType);
            intent.putExtra("extra_key_corp_data", corpData);
            intent.putExtra(
                    "extra_key_exist_account_phone",
                    phoneNumber);
            intent.putExtra(
                    "extra_key_international_code",
                    internationCode);
            intent.putExtra(
                    "extra_key_input_email",
                    inputEmail);
            intent.putExtra(
                    "extra_key_login_error_code",
                    loginErrorCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            LogUtil.e("LoginMobileVerifyActivity", e);
        }
        return intent;
    }

    /**
     * Slot 1 gets the back icon with its background cleared, and slot 2 gets the title. Clicks are
     * reported to onTopBarViewButtonClicked, which acts only on slot 1.
     */
    private void initTopBarView() {
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_blue, "");
        mTopBarView.getButton(1).setBackgroundResource(0);
        mTopBarView.setButton(2, 0,
                AppUtils.getString(R.string.login_verfiy_indentity));
        mTopBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void refreshHeaderViews() {
        mEnterpriseNameView.setText(mCorpName);
        mAccountExistNameView.setText(mStaffName);
        mAccountExistAvatarView.setContact(mStaffHeadImage);
    }

    private void bindClickListeners() {
        mLoginButton.setOnClickListener(this);
        mRegisterButton.setOnClickListener(this);
    }

    /**
     * The phone dialog opens when mFromSource is 1 or the login error code is anything but 35. For
     * example, source 0 with code 35 gets a close-only notice, while source 1 with code 35 still
     * gets the dialog. The country code data is loaded before the dialog is built. A failing
     * show() is only logged, and the keyboard is requested either way.
     */
    private void showVerifyDialog() {
        if (mFromSource == 1 || mLoginErrorCode != 35) {
            // 初始化地区码
            InternationalCodeEngine.INSTANCE.initData(this);
            mVerifyDialog = new InternationalPhoneInputDialog(this);
            mVerifyDialog.setParams(getString(R.string.enterprise_identity_verify), getString(R.string.enterprise_identity_dialog_content), CountryCode.getDefaultCountryCode(), getString(R.string.login_verify_str), getString(R.string.common_cancel), this);
            try {
                mVerifyDialog.show();
            } catch (Exception e) {
                LogUtil.w("LoginMobileVerifyActivity", "doLoginClick err:", e);
            }
            AppUtils.showKeyboardOnFocus(mVerifyDialog.getPhoneInput());
        } else {
            DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.enterprise_identity_verify_virtual_corp_need_wechat_login),
                    AppUtils.getString(R.string.common_close), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The switch has only a default branch, so the close button triggers
                            // no further action here.
                            switch (which) {

                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    @Override
    public void onPhoneInputAction(int action, String internationCode, final String phoneNumber) {
        switch (action) {
            // confirm
            case 1: {
                if (StringUtils2.equalsNullSafe(mPhoneNumber, phoneNumber)) {
                    ToastUtil.show(R.string.enterprise_identity_verify_not_allow_my_phone);
                } else {
                    DialogUtil.showProgress(this, AppUtils.getString(R.string.enterprise_identity_verifying));
                    LogUtil.debug("LoginMobileVerifyActivity", "verifyCorpInfo()", mCorpInfo.getCorpId(), mInternationalCode, mPhoneNumber, internationCode, phoneNumber);
                    EnterpriseService.verifyCorpInfo(mCorpInfo.getCorpId(), mInternationalCode, mPhoneNumber, internationCode, phoneNumber,
                            new ILoginCallback() {

                                @Override
                                public void onLogin(int getDomainResultCode,
                                                    int getDomainResultValue, int retryLeftCount) {
                                    LogUtil.debug("LoginMobileVerifyActivity",
                                            "verifyCorpInfo()->onLogin:", getDomainResultCode, getDomainResultValue, retryLeftCount);

                                    DialogUtil.dismissProgress3(LoginMobileVerifyActivity.this);

                                    // The three success routes differ in lifetime: source 1 opens
                                    // the enterprise list but leaves this page open, while source
                                    // 3 and the default branch both finish it.
                                    if (getDomainResultCode == 0) {
                                        if (mFromSource == 1) {

                                            gotoEnterpriseListPage();
                                        } else if (mFromSource == 3) {

                                            backToSettingAccount();
                                        } else {

                                            EnterpriseService.onWxLoginFinished(LoginMobileVerifyActivity.this);
                                            finish();
                                        }

                                    } else if (getDomainResultCode == 34) {
                                        ToastUtil.show(R.string.enterprise_identity_verify_limited);
                                    } else if (getDomainResultCode == 36) {
                                        ToastUtil.show(R.string.enterprise_identity_verify_fail_need_member);
                                    } else {
                                        ToastUtil.show(R.string.enterprise_identity_verify_fail);
                                    }
                                }
                            });
                }
                break;
            }
            // cancel
            case 2: {
                mVerifyDialog.dismiss();
                break;
            }
            // pick the international code
            case 3: {
                Intent intent = InternationalCodeSelectorActivity.createIntent(this, 1);
                // Request code 2 is matched in onActivityResult, which pushes the picked country
                // code into the open dialog.
                startActivityForResult(intent, 2);
                break;
            }

            default:
                break;
        }
    }


    private void gotoEnterpriseListPage() {
        LogUtil.debug("LoginMobileVerifyActivity", "gotoEnterpriseListPage()", mFromSource);
        Intent intent = new Intent(this, EnterpriseListActivity.class);
        startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing SettingAccountActivity
     * instance. The broadcast event is sent before this page finishes.
     */
    private void backToSettingAccount() {
        LogUtil.debug("LoginMobileVerifyActivity", "backToSettingAccount()", mFromSource);
        Intent intent = new Intent(this, SettingAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        AppUtils.getInstance().broadcastEvent("mobile_phone_number_modify_success", 0, 0, 0, null);
        finish();
    }

    /**
     * In binding mode, the page's own international code and phone number are converted to bytes
     * with the platform default charset and submitted as the account's new mobile number.
     * Otherwise a confirmation dialog is shown, and only its positive button goes on to create a
     * new account.
     */
    private void handleRegisterClick() {
        LogUtil.debug("LoginMobileVerifyActivity", "handleRegisterClick()", mPhoneNumber, mLoginType);

        if (mFromSource == 1 || mFromSource == 3) {
            Common.PhoneItem phoneItem = new Common.PhoneItem();
            phoneItem.internationalCode = mInternationalCode.getBytes();
            phoneItem.phoneNumber = mPhoneNumber.getBytes();
            DepartmentService.getDepartmentService().ModifyMobileNumber(phoneItem, new ICommonResultWithMessageCallback() {
                @Override
                public void onResult(int result, String msg) {
                    if (result == 0) {
                        // The application context is used because backToSettingAccount() right
                        // after finishes this page.
                        Toast.makeText(AppUtils.appContext, getString(R.string.tip_modify_mobile_success), Toast.LENGTH_SHORT).show();
                        backToSettingAccount();
                    } else {
                        ToastUtil.showMessage(msg, getString(R.string.tip_modify_mobile_fail), 3);
                    }
                }
            });
        } else {

            DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.login_verify_tips_dialog_content),
                    AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                doRegisterForNewAccount();
                            }
                        }
                    });
        }
    }

    /**
     * Creates a fresh account for the stored phone number through freshUserLogin and reports the
     * outcome to statistics. On success it sets the sync status, opens the enterprise info page
     * and closes this page. On failure it shows a dialog and the page stays open.
     */
    private void doRegisterForNewAccount() {
        LogUtil.debug("LoginMobileVerifyActivity", "doRegisterFroNewAccount()", mPhoneNumber, mLoginType);
        EnterpriseService.freshUserLogin(mLoginType, mInternationalCode, mPhoneNumber,
                new ILoginCallback() {
                    @Override
                    public void onLogin(int resultCode, int arg1, int arg2) {
                        LogUtil.debug("LoginMobileVerifyActivity", "doRegisterClick()-- onLogin():", resultCode);
                        if (resultCode != 0) {
                            // For example, a failure with mLoginType 2 reports 40238 and
                            // "mobile_login", while any other type reports 40161 and "wx_login".
                            // The success branch pairs 40239 and 40158 the same way.
                            StatisticsUtil.report(mLoginType == 2 ? 40238 : 40161, 78502494, "weixin_login_fail", 1,
                                    mLoginType == 2 ? "mobile_login" : "wx_login", arg2, resultCode, "failed");
                            DialogUtil.showConfirmDialog(LoginMobileVerifyActivity.this, null, AppUtils.getString(R.string.login_fail),
                                    AppUtils.getString(R.string.common_ok), null);
                        } else {
                            StatisticsUtil.report(mLoginType == 2 ? 40239 : 40158, 78502494, "weixin_login_success", 1,
                                    mLoginType == 2 ? "mobile_login" : "wx_login", arg2, resultCode, "succ");
                            AccountManager.setSyncAccountStatus(12, -1);
                            gotoEnterpriseInfoPage();

                            finish();
                        }
                    }
                });
    }

    /**
     * Only login type 1 takes the email creation page; every other type goes to mobile
     * registration using the stored code and number.
     */
    private void gotoEnterpriseInfoPage() {
        if (mLoginType == 1) {
            //mail
            EnterpriseCreateActivity.start(this, false, mInputEmail);
        } else {
            //mobile
            EnterpriseRegisterInfoActivity.start(this,
                    1,
                    true, true, mInternationalCode, mPhoneNumber, 0);
        }
    }

    /**
     * If there is no intent, the fields keep their defaults and mCorpData stays null, so parsing
     * fails quietly. The argument 0 asks loadEnterpriseInfo to take the first enterprise.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            mLoginType = getIntent().getIntExtra("extra_key_login_type", 0);
            mPhoneNumber = getIntent().getStringExtra("extra_key_exist_account_phone");
            mLoginErrorCode = getIntent().getIntExtra("extra_key_login_error_code", 0);
            mInternationalCode = getIntent().getStringExtra("extra_key_international_code");
            mFromSource = getIntent().getIntExtra("extra_key_from_source", 0);
            mCorpData = getIntent().getByteArrayExtra("extra_key_corp_data");
            mInputEmail = getIntent().getStringExtra("extra_key_input_email");

            LogUtil.debug("LoginMobileVerifyActivity",
                    "initData ", mLoginType, mFromSource, mPhoneNumber, mInputEmail);
        }

        loadEnterpriseInfo(0L);
    }

    /**
     * Parse errors are swallowed, leaving corpList null for parseEnterpriseList. An id of 0 or
     * less selects the first entry; otherwise the whole list is scanned and the last matching id
     * wins. With no match, mCorpInfo keeps its previous value. A null or empty list only logs a
     * warning and leaves the header as it was.
     */
    private void loadEnterpriseInfo(long selectedEnterpriseId) {
        GrandLogin.CorpInfoList corpList = null;
        try {
            corpList = GrandLogin.CorpInfoList.parseFrom(mCorpData);
        } catch (Throwable ignore) {
        }
        ArrayList<EnterpriseEntity> myEnterpriseList = EnterpriseService
                .getInstance()
                .parseEnterpriseList(4,
                        corpList);
        if (myEnterpriseList != null
                && myEnterpriseList.size() > 0) {

            if (selectedEnterpriseId <= 0L) {
                mCorpInfo = myEnterpriseList.get(0);
            } else {
                for (EnterpriseEntity corpInfo : myEnterpriseList) {
                    if (selectedEnterpriseId == corpInfo.getCorpId()) {
                        mCorpInfo = corpInfo;
                    }
                }
            }

            if (mCorpInfo != null) {
                mCorpName = mCorpInfo.getCorpName();
            }

            // Staff name and avatar are replaced only when staffInfo is present; otherwise the
            // values from an earlier selection remain.
            if (mCorpInfo.getCorpBriefInfo().staffInfo != null) {
                mStaffName = mCorpInfo.getCorpBriefInfo().staffInfo.name;
                mStaffHeadImage = mCorpInfo.getCorpBriefInfo().staffInfo.headImage;
            }
            refreshHeaderViews();
        } else {
            LogUtil.warn("LoginMobileVerifyActivity", "getMyEnterpriseList is null!");
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set here before the superclass call, so findViewById in bindView can
        // resolve these views.
        setContentView(R.layout.login_mobile_verify_layout);
        return super.initLayout(inflater);
    }

    /**
     * Only the enterprise name gets its listener here; the login and register buttons are wired
     * later in initView.
     */
    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);

        mEnterpriseNameView = (TextView) findViewById(R.id.enterprise_name);
        mAccountExistNameView = (ConfigurableTextView) findViewById(R.id.account_exist_name);
        mAccountExistAvatarView = (PhotoImageView) findViewById(R.id.account_exist_avatar);
        mLoginButton = (TextView) findViewById(R.id.login_button);
        mRegisterButton = (TextView) findViewById(R.id.register_button);

        mEnterpriseNameView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        initTopBarView();
        bindClickListeners();

        // Binding mode keeps the same two buttons and handlers but changes their labels.
        if (mFromSource == 1 || mFromSource == 3) {
            mLoginButton.setText(R.string.bind_mobile_verify_to_get);
            mRegisterButton.setText(R.string.bind_mobile_verify_to_bind);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonPos) {
        switch (buttonPos) {
            // left (back) button
            case 1:
                onTopBarBackClick();
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enterprise_name:
                gotoEnterpriseSelector();
                break;
            case R.id.login_button:
                showVerifyDialog();
                break;
            case R.id.register_button:
                handleRegisterClick();
                break;

            default:
                break;
        }
    }

    /**
     * Passes the current corp id, the same list type 4 that loadEnterpriseInfo uses, and the raw
     * corp data. Request code 1 routes the result back to onEnterpriseChanged.
     */
    private void gotoEnterpriseSelector() {
        Intent intent = LoginEnterpriseListActivity
                .createIntent(this, mCorpInfo.getCorpId(),
                        4,
                        mCorpData);
        startActivityForResult(intent, 1);
    }

    /**
     * Results other than RESULT_OK are ignored. For request 1, a missing id defaults to 0, which
     * reloads the first enterprise.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    long selectedEnterpriseId = data.getLongExtra(
                            "extra_key_selected_enterprise_id",
                            0L);
                    onEnterpriseChanged(selectedEnterpriseId);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    mVerifyDialog.setCountryCode(CountryCode.fromIntent(data));
                }
                break;

            default:
                break;
        }

    }

    private void onEnterpriseChanged(long selectedEnterpriseId) {
        LogUtil.debug("LoginMobileVerifyActivity",
                "handlerEnterpriseChanged() enterpriseId=",
                selectedEnterpriseId);
        loadEnterpriseInfo(selectedEnterpriseId);
    }

    /**
     * Binding mode only closes the page. The login flow logs out first and, in the callback,
     * resets the sync status, restarts domain login and then finishes.
     */
    private void onTopBarBackClick() {
        if (mFromSource == 1 || mFromSource == 3) {
            finish();
        } else {
            EnterpriseService.logout(
                    new ILogoutCallback() {
                        @Override
                        public void onLogout() {
                            AccountManager.setSyncAccountStatus(2, -1);
                            WeworkUtil.startLoginByDomain(LoginMobileVerifyActivity.this, false);
                            finish();
                        }
                    });
        }
    }

    /**
     * The page counts as part of login only outside binding mode, so the answer follows
     * mFromSource.
     */
    @Override
    public boolean isLoginActivity() {
        return !(mFromSource == 1 || mFromSource == 3);
    }
}
