/*
 * Form for creating a real enterprise from a corporation name and the owner's real name,
 * optionally tagged with a corp mail passed in through start. Edits in either field go through
 * CreateActivityTextWatcher to updateCreateButtonState, which enables the create button only when
 * both fields are non-blank. A button tap, or an editor action on the real-name field, calls
 * onCreateClick, which disables the button and runs createEnterprise. The server callback then
 * opens a recommendation screen, opens an authorization screen, shows an error, or selects the new
 * enterprise through gotoConversationPage and opens the main screen. The isBackHome flag decides
 * whether back logs out or simply leaves.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ClearableEditText;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.controller.SimpleWxAuthActivity;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseService;
import unnamed.AccountManager;

public class EnterpriseCreateActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private final String TAG = "EnterpriseCreateActivity.corefee";
    private TopBarView mTopBarView = null;
    private ClearableEditText corpNameEdit = null;
    private ClearableEditText realNameEdit = null;
    private TextView createButton = null;
    private TextWatcher textWatcher = null;
    /**
     * When true, the top bar back button logs the account out and restarts domain login instead of
     * doing a plain back navigation.
     */
    private boolean isBackHome = false;
    /**
     * Replaced in initData by the extra_corp_mail extra, and becomes null when that extra is
     * absent; createEnterprise copies it into the request only when it is not blank.
     */
    private String corpMail = "";

    public EnterpriseCreateActivity() {
        this.mTopBarView = null;
        this.corpNameEdit = null;
        this.realNameEdit = null;
        this.createButton = null;
        this.textWatcher = null;
        this.isBackHome = false;
        this.corpMail = "";
        this.hasReportedFilled = false;
    }

    /**
     * Ensures the filled statistic is reported at most once per activity instance, the first time
     * both fields become non-blank.
     */
    private boolean hasReportedFilled = false;
    /**
     * Action ids 5 and 6 are EditorInfo.IME_ACTION_NEXT and IME_ACTION_DONE, and key code 66 is
     * KeyEvent.KEYCODE_ENTER. Any of these submits the form and is reported as handled, while
     * other actions return false so the default handling still runs.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = true;
            if (actionId != 5 && actionId != 6) {
                if (event != null && event.getKeyCode() == 66) {
                    onCreateClick();
                } else {
                    handled = false;
                }
            } else {
                onCreateClick();
            }

            return handled;
        }
    };

    /**
     * Launches the form with the two extras that initData reads back, and reports the create-entry
     * statistic right after startActivity.
     */
    public static void start(Context context, boolean isBackHome, String corpMail) {
        Intent intent = new Intent(context, EnterpriseCreateActivity.class);
        intent.putExtra("is_back_home", isBackHome);
        intent.putExtra("extra_corp_mail", corpMail);
        context.startActivity(intent);
        StatisticsUtil.report(78502731, "login_wx_create", 1);
    }

    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        this.setContentView(R.layout.sdk_enterprise_create_layout);
        return null;
    }

    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView)this.findViewById(R.id.top_bar_view);
        this.corpNameEdit = (ClearableEditText)this.findViewById(R.id.et_corp_name);
        this.realNameEdit = (ClearableEditText)this.findViewById(R.id.et_real_name);
        this.createButton = (TextView)this.findViewById(R.id.create_button);
        this.createButton.setOnClickListener(this);
        this.textWatcher = new EnterpriseCreateActivity.CreateActivityTextWatcher(this);
        this.corpNameEdit.addTextChangedListener(this.textWatcher);
        this.corpNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    corpNameEdit.setBackgroundResource(R.drawable.login_input_verify_edittext_divider_selected);
                } else {
                    corpNameEdit.setBackgroundResource(R.drawable.login_input_verify_edittext_divider_normal);
                }
            }
        });

        this.realNameEdit.addTextChangedListener(this.textWatcher);
        this.realNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    realNameEdit.setBackgroundResource(R.drawable.login_input_verify_edittext_divider_selected);
                } else {
                    realNameEdit.setBackgroundResource(R.drawable.login_input_verify_edittext_divider_normal);
                }
            }
        });

        this.realNameEdit.setOnEditorActionListener(this.editorActionListener);
    }

    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Without an intent the defaults stay, so isBackHome is false and corpMail is the empty
        // string.
        if(this.getIntent() != null) {
            this.isBackHome = this.getIntent().getBooleanExtra("is_back_home", false);
            this.corpMail = this.getIntent().getStringExtra("extra_corp_mail");
        }

    }

    protected void onResume() {
        super.onResume();
    }

    public void initView() {
        super.initView();
        this.initTopBarView();
        // Called once here so the button starts disabled until both fields hold text; after that
        // the text watcher keeps it in sync.
        this.updateCreateButtonState();
    }

    private void initTopBarView() {
        // 1: back button
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_blue, 0);
        this.mTopBarView.setBackgroundColor(this.getResources().getColor(com.tencent.R.color.white));
        this.mTopBarView.getButton(1).setBackgroundResource(0);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    public boolean isLoginActivity() {
        return true;
    }

    public void onTopBarViewButtonClicked(View v, int id) {
        switch (id) {
            case 1:
                this.onTopBarBackClick();
                break;
            default:
                break;
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_button:
                this.onCreateClick();
                break;
            default:
                break;
        }

    }

    private void onTopBarBackClick() {
        LogUtil.d(TAG, "handleTopLeftBackClick():", this.isBackHome);
        AppUtils.hideActivitySoftInput(this);
        // The keyboard is hidden before either branch runs, so it does not stay over the next
        // screen.
        if(this.isBackHome) {
            this.logoutAndExit();
        } else {
            super.onBackClick();
        }

    }

    private void onCreateClick() {
        LogUtil.d(TAG, "handleCreateBtnClick()", this.isBackHome);
        // Disabling before the request means a second tap or Enter press while the request is
        // pending fails this enabled check and is ignored. The callback re-enables the button
        // through updateCreateButtonState.
        if(this.createButton.isEnabled()) {
            this.createButton.setEnabled(false);
            this.createEnterprise();
        }
    }

    private void logoutAndExit() {
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                AccountManager.setAccountState(2, -1);
                WeworkUtil.startLoginByDomain(EnterpriseCreateActivity.this, false);
                finish();
            }
        });
    }

    private void updateCreateButtonState() {
        try {
            // For example, a corp name of "Acme" with a real name of only spaces gives filled
            // false and a disabled button; typing a letter into the real name flips it to true.
            boolean filled = !StringUtils2.isBlankOrNull(this.corpNameEdit.getText().toString()) && !StringUtils2.isBlankOrNull(this.realNameEdit.getText().toString());
            if(!this.hasReportedFilled && filled) {
                this.hasReportedFilled = true;
                StatisticsUtil.report(78502731, "login_wx_create_filled", 1);
            }

            if(this.createButton != null) {
                this.createButton.setEnabled(filled);
            }
        } catch (Throwable ignored) {
            ;
        }

    }

    private void createEnterprise() {
        final GrandLogin.CorpBriefInfo info = new GrandLogin.CorpBriefInfo();
        final GrandLogin.StaffInfo staffInfo = new GrandLogin.StaffInfo();
        final String corpName = this.corpNameEdit.getText().toString();
        final String realName = this.realNameEdit.getText().toString();
        staffInfo.name = realName;
        info.ownername = realName;
        // Mail is copied into both the staff info and the corp info only when a non-blank corp
        // mail was passed in; otherwise those fields keep their defaults.
        if(!StringUtils2.isBlankOrNull(this.corpMail)) {
            staffInfo.corpMail = this.corpMail;
            info.mail = this.corpMail;
        }

        info.staffInfo = staffInfo;
        // The button is enabled only with a non-blank corp name, so this branch normally runs, and
        // the full and short names get the same text.
        if(!StringUtils2.isBlankOrNull(corpName)) {
            info.corpFullName = corpName;
            info.corpName = corpName;
        }

        LogUtil.d(TAG, "createEnterprise()", realName, corpName, this.corpMail);
        this.createButton.setEnabled(false);
        // This entity, built from the local draft, is handed only to the recommendation screens;
        // the success path builds a fresh entity from the server's reply.
        final EnterpriseEntity entity = new EnterpriseEntity(info);
        DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));
        // The request carries only the name, mail and owner copied from info, with recommType
        // fixed at 1.
        GrandLogin.CreateRealCorp corp = new GrandLogin.CreateRealCorp();
        corp.corpName = info.corpName;
        corp.mail = info.mail;
        corp.ownerName = info.ownername;
        corp.recommType = 1;
        EnterpriseService.getInstance().createRealCorp(corp, new ICreateRealCorpCallback() {
            public void onResult(int errorCode, String msg, byte[] data, byte[] recommData) {
                LogUtil.d(TAG, "createEnterprise()->onResult", errorCode, data == null, AccountManager.getGid());
                DialogUtil.dismissProgress(EnterpriseCreateActivity.this);
                // Re-evaluating the fields here re-enables the button after every outcome, so a
                // failed attempt can be retried.
                updateCreateButtonState();
                // Recommendations win over the error code: when recommData parses to at least one
                // corp, a recommendation screen opens and this form finishes, whatever errorCode
                // is.
                if(recommData != null && checkRecommData(0, recommData, entity, realName, corpMail)) {
                    StatisticsUtil.report(78502731, "login_wx_create_suggestion", 1);
                    finish();
                } else {
                    // Codes 0 and 48 both take the path that parses data as the created corp. Code
                    // 53 opens SimpleWxAuthActivity, and any other code shows the server message,
                    // or a generic failure text when the message is blank.
                    if(errorCode != 0 && errorCode != 48) {
                        if(errorCode == 53) {
                            Intent intent = SimpleWxAuthActivity.createIntent(EnterpriseCreateActivity.this);
                            startActivity(intent);
                        } else if(!StringUtils2.isBlankOrNull(msg)) {
                            ToastUtil.showText(msg);
                        } else {
                            ToastUtil.showTextRes(R.string.virtual_corp_failed);
                        }
                    } else {
                        try {
                            // A payload that fails to parse throws here and is caught below, which
                            // ends in the generic failure toast.
                            GrandLogin.CorpBriefInfo createdInfo = GrandLogin.CorpBriefInfo.parseFrom(data);
                            EnterpriseService.getInstance();
                            EnterpriseService.onLoginSuccess(0, 0, (ICommonLoginWithUserInfoCallback)null);
                            gotoConversationPage(new EnterpriseEntity(createdInfo));
                            StatisticsUtil.report(78502731, "login_wx_create_success", 1);
                        } catch (Exception e) {
                            LogUtil.w(TAG, "createEnterprise() Exception. ", e);
                            ToastUtil.showTextRes(R.string.virtual_corp_failed);
                        }
                    }
                }

            }
        });
    }

    /**
     * Returns true after starting a recommendation screen when data parses to a list with at least
     * one corp. Returns false when parsing fails or when the list is null or empty. The errorCode
     * argument is forwarded only to the list screen.
     */
    private boolean checkRecommData(int errorCode, byte[] data, EnterpriseEntity newEnterprise, String realName, String mail) {
        GrandLogin.RecommCorpInfoList recommCorpInfoList = null;

        try {
            recommCorpInfoList = GrandLogin.RecommCorpInfoList.parseFrom(data);
        } catch (Exception e) {
            LogUtil.w(TAG, "checkRecommData() RecommCorpInfoList.parseFrom Exception. ", e);
        }

        LogUtil.d(TAG, "checkRecommData()", recommCorpInfoList == null?"null":(recommCorpInfoList.corps == null?"null":Integer.valueOf(recommCorpInfoList.corps.length)));
        if(recommCorpInfoList != null && recommCorpInfoList.corps != null && recommCorpInfoList.corps.length > 0) {
            GrandLogin.RecommCorpVidInfo corpInfo;
            // A single corp goes to the single-recommendation screen, which receives the corpMail
            // field rather than the mail argument.
            if(recommCorpInfoList.corps.length == 1) {
                corpInfo = recommCorpInfoList.corps[0];
                this.startActivity(LoginEnterpriseRecommendSingleActivity.createIntent(this, corpInfo, newEnterprise, realName, this.corpMail));
            } else {
                List<GrandLogin.RecommCorpVidInfo> corpList = new ArrayList<>();
                GrandLogin.RecommCorpVidInfo[] corps = recommCorpInfoList.corps;
                int length = corps.length;

                // Null entries are dropped, so three corps with one null give a list of two. The
                // method still returns true if every entry was null and the list ends up empty.
                for(int i = 0; i < length; ++i) {
                    GrandLogin.RecommCorpVidInfo corpVidInfo = corps[i];
                    if(corpVidInfo != null) {
                        corpList.add(corpVidInfo);
                    }
                }

                StatisticsUtil.report(78502731, "login_wx_create_suggestions", 1);
                this.startActivity(LoginEnterpriseRecommendListActivity.createIntent(this, errorCode, corpList, newEnterprise, realName, mail));
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * A null entity is ignored. Otherwise the button is disabled and a progress dialog is shown
     * again while selectEnterprise runs. Error code 0 opens the main screen and finishes this
     * form, and any other code shows an enter-corp failure toast.
     */
    private void gotoConversationPage(final EnterpriseEntity enterpriseEntity) {
        LogUtil.d(TAG, "gotoConversationPage()", Boolean.valueOf(enterpriseEntity == null));
        if(enterpriseEntity != null) {
            this.createButton.setEnabled(false);
            DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));
            EnterpriseService.getInstance().selectEnterprise(this, enterpriseEntity, false, new ICommonLoginWithUserInfoCallback() {
                public void onLogin(int errorCode, int wxErrCode, int hasEnterprise, final String errorMsg, Common.UserInfo userInfo) {
                    LogUtil.d(TAG, "gotoConversationPage(): errorCode=", errorCode, hasEnterprise);
                    DialogUtil.dismissProgress(EnterpriseCreateActivity.this);
                    updateCreateButtonState();
                    if(errorCode == 0) {
                        AppUtils.startActivitySafely(WeworkUtil.createWeworkMainIntent(true));
                        finish();
                    } else {
                        ToastUtil.showTextRes(R.string.enter_corp_failed);
                    }
                }
            });
        }
    }

    /**
     * Holds the activity through a WeakReference, so the watcher does not keep it reachable, and
     * text changes are ignored once the activity is collected. Only afterTextChanged does work, so
     * the check runs after each edit has been applied.
     */
    static class CreateActivityTextWatcher implements TextWatcher {
        private WeakReference<EnterpriseCreateActivity> activityRef = null;

        public CreateActivityTextWatcher(EnterpriseCreateActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            EnterpriseCreateActivity activity = this.activityRef.get();
            if(activity != null) {
                activity.updateCreateButtonState();
            }

        }
    }
}
