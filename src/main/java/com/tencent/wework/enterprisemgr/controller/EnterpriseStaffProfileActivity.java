/*
 * Runs a form screen where a user enters a name, plus a corp name for a personal corp, and then
 * creates, initializes, applies to or leaves a corp through EnterpriseService callbacks. Launch
 * parameters arrive as intent extras, and the chosen corp is handed over through
 * EnterpriseManager; initData copies both into fields that the rest of the class reads. The
 * integer mType picks the submit path: 0 creates a corp from the typed fields, 2 goes through
 * join-verification handling, and any other value initializes the preselected corp. Text watchers
 * and every server callback call updateBtnState2, so the enter button follows isInputValid once a
 * request finishes. A successful create or init ends in gotoConversationPage3, which logs into the
 * corp and opens the main screen.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IInitVirtualCorpCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.controller.SimpleWxAuthActivity;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseMemberCallback;
import unnamed.EnterpriseService;
import unnamed.InputFilterBuilder;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;

/**
 * Acts as its own click, top-bar and user-info listener, so the shared onClick dispatches on the
 * view id.
 */
public class EnterpriseStaffProfileActivity
        extends SuperActivity
        implements View.OnClickListener, TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {
    private final String TAG = "EnterpriseStaffProfileActivity";

    private TopBarView mTopBarView = null;
    private PhotoImageView headPortraitView = null;
    private EditText memberNameEdit = null;
    private EmojiconEditText briefNameEdit = null;
    private TextView memberNameErrorText = null;
    private TextView enterButton = null;
    private TextView bottomLinkButton = null;
    /**
     * A single ButtonStateWatcher instance, created in initData and attached to both edit fields
     * in initView.
     */
    private TextWatcher textWatcher = null;

    /**
     * When true, the top-bar back button logs the account out and returns to login instead of just
     * going back.
     */
    private boolean isBackHome = false;
    private UserInfo userInfo = null;
    private String headUrl = null;
    private String corpMail = null;
    private String inputMobile = null;
    private String workCardFaceUrl = null;
    private EnterpriseEntity corpInfo = null;
    /**
     * 0 means a personal corp typed by the user, 2 means a corp that may need join verification,
     * and any other value (1 in practice from the reports) means a preselected corp to initialize.
     */
    private int mType = 0;
    /**
     * Never reassigned; it is passed to the create methods, which only write it to the log.
     */
    private boolean loginFirstFlag = true;
    /**
     * Set after a successful create or init, so that a later press of enter in
     * createQyhOrCorpMailCorp2 goes straight to login instead of initializing the corp again.
     */
    private boolean virtualCorpCreated = false;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
        }
    };

    public static void start(Context context, String corpEmail, String inputMobile, EnterpriseEntity corpInfo, int type, boolean isBackHome) {
        context.startActivity(buildIntent(context, corpEmail, inputMobile, corpInfo, type, isBackHome));
    }

    /**
     * Stores corpInfo in EnterpriseManager instead of the intent, so initData must read it back
     * from there. The work-card face URL extra is always an empty string.
     */
    public static Intent buildIntent(Context context, String corpEmail, String inputMobile, EnterpriseEntity corpInfo, int type, boolean isBackHome) {
        EnterpriseManager.getInstance().setCurrentEnterprise(corpInfo);

        Intent intent = new Intent(context, EnterpriseStaffProfileActivity.class);
        intent.putExtra("extra_corp_mail", corpEmail);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_work_card_face_url", "");
        intent.putExtra("is_back_home", isBackHome);
        intent.putExtra("extra_input_mobile", inputMobile);
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        setContentView(R.layout.sdk_virtual_enterprise_create_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        headPortraitView = (PhotoImageView) findViewById(R.id.setting_head_portrait);
        memberNameEdit = (EditText) findViewById(R.id.member_name);
        briefNameEdit = (EmojiconEditText) findViewById(R.id.enterprise_brief_name);
        enterButton = (TextView) findViewById(R.id.enter_button);
        this.memberNameErrorText = (TextView) findViewById(R.id.member_name_errmsg_tv);
        bottomLinkButton = (TextView) findViewById(R.id.bottom_link_btn);
        // Only the bottom link gets its click listener here; the enter button is wired at the end
        // of initView.
        bottomLinkButton.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // With no intent the fields keep their defaults: not back-home, null mail and mobile, and
        // type 0.
        if (getIntent() != null) {
            isBackHome = getIntent().getBooleanExtra("is_back_home", false);
            corpMail = getIntent().getStringExtra("extra_corp_mail");
            workCardFaceUrl = getIntent().getStringExtra("extra_work_card_face_url");
            mType = getIntent().getIntExtra("extra_type", 0);
            inputMobile = getIntent().getStringExtra("extra_input_mobile");
        }
        corpInfo = EnterpriseManager.getInstance().getCurrentEnterprise();
        userInfo = AccountManager.getUserInfo(this);

        headUrl = AccountManager.getHeadUrl();
        // Needs to exist before initView, which attaches this watcher to both edit fields.
        textWatcher = new ButtonStateWatcher(this);

        LogUtil.debug(TAG, "initData mType: ", mType, " mCorpEmail: ", corpMail, " mHeadUrl: ", headUrl);
    }

    @Override
    public void onUserInfoReady(User user, UserInfo userInfo) {
        LogUtil.warn(TAG, "onUserInfoUpdate", userInfo);
        this.userInfo = userInfo;
        updateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        this.adjustSystemStatusBar(null, AppUtils.getColor(com.tencent.R.color.white), true);
        // Runs before the text watchers are attached, so the corp name that updateView pre-fills
        // does not trigger updateBtnState2 or its statistics report.
        updateView();

        briefNameEdit.addTextChangedListener(textWatcher);
        briefNameEdit.setOnEditorActionListener(briefNameActionListener);

        memberNameEdit.addTextChangedListener(textWatcher);
        memberNameEdit.setOnEditorActionListener(memberNameActionListener);

        // Caps the member name at 32 characters and restricts its characters with two accept
        // patterns. Filter reasons 1 and 2 show the max-length toast, 3 shows the format toast,
        // and any other reason is only logged.
        ViewUtil.addInputFilter(memberNameEdit, InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
            @Override
            public void onFilter(int i) {
                LogUtil.warn(TAG, "mUserNameEditTextItem onFilter reason: ", i);
                switch (i) {
                    case 1:
                    case 2:
                        ToastUtil.show(R.string.toast_member_name_edit_max_length, 0);
                        break;
                    case 3:
                        ToastUtil.show(R.string.toast_member_name_edit_format, 0);
                        break;
                    default:
                        break;
                }
            }
        }).maxLength(32).acceptPattern("[a-zA-Z0-9.\\-_ ]*", false)
                .acceptPattern("[^\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffdC\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]*",
                        true).build());

        // Registered last, after the filters and watchers, so the button only becomes usable once
        // the screen is fully wired.
        enterButton.setOnClickListener(this);
    }

    /**
     * For types 1 and 2, a known corp's name is filled in and locked, while type 0 leaves the
     * field editable for the user. The hint under the name asks for name and corp name only for
     * type 0. The "not mine" link is shown only for a corp whose status check isStatusTwelve
     * passes, and is hidden otherwise or when corpInfo is null.
     */
    private void updateView() {
        headPortraitView.setContact(headUrl);

        if ((mType == 1) && (corpInfo != null)) {
            briefNameEdit.setText(corpInfo.getCorpName());
            briefNameEdit.setEnabled(false);
        } else if ((mType == 2) && (corpInfo != null)) {
            briefNameEdit.setText(corpInfo.getCorpName());
            briefNameEdit.setEnabled(false);
        }

        if (mType == 0) {
            memberNameErrorText.setText(R.string.suggest_use_real_name_and_corp_name);
        } else if (mType == 2) {
            memberNameErrorText.setText(R.string.suggest_use_real_name);
        } else {
            memberNameErrorText.setText(R.string.suggest_use_real_name);
        }

        if (this.corpInfo != null && corpInfo.isStatusTwelve()) {
            bottomLinkButton.setVisibility(View.VISIBLE);
        } else {
            bottomLinkButton.setVisibility(View.GONE);
        }
    }

    /**
     * Button 1 is the back arrow and button 2 carries the title text; only button 1 is handled in
     * onTopBarViewButtonClicked.
     */
    private void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_blue, 0);
        mTopBarView.getButton(1).setBackgroundResource(0); // 设置透明背景
        mTopBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopBarView.setButton(2, 0, AppUtils.getString(R.string.complete_work_identidy));
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // The keyboard is hidden for any top-bar button, even one the switch ignores.
        AppUtils.hideSoftInput(view);
        switch (buttonId) {
            case 1: {
                onBackAction();
            }
            break;
        }
    }

    private void onBackAction() {
        if (isBackHome) {
            doLogout3();
        } else {
            onBackClick();
        }
    }

    /**
     * Next, done or the Enter key in the member name field submits the form. Returning true
     * consumes the event, so the IME does not also move focus.
     */
    private TextView.OnEditorActionListener memberNameActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                handleEditorAction(2);
                return true;
            }
            return false;
        }
    };

    /**
     * The same keys in the corp name field only move focus on to the member name field.
     */
    private TextView.OnEditorActionListener briefNameActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                handleEditorAction(1);
                return true;
            }
            return false;
        }
    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {

        }
    };

    private TextView.OnEditorActionListener defaultActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                handleEditorAction(3);
                return true;
            }
            return false;
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_button:
                onEnterButtonClicked();
                break;
            case R.id.bottom_link_btn:
                showNotMineDialog();
                break;
        }
    }

    /**
     * Only type 0 requires both fields to be non-blank; every other type checks the member name
     * alone. For example, type 0 with name "Ann" and an empty corp name gives false, while type 1
     * with "Ann" gives true.
     */
    private boolean isInputValid() {
        boolean isValid = true;

        if (mType == 0) {
            if (StringUtils2.isBlankOrNull(memberNameEdit.getText().toString())
                    || StringUtils2.isBlankOrNull(briefNameEdit.getText().toString())) {
                isValid = false;
            }
        } else if (mType == 2) {
            if (StringUtils2.isBlankOrNull(memberNameEdit.getText().toString())) {
                isValid = false;
            }
        } else {
            if (StringUtils2.isBlankOrNull(memberNameEdit.getText().toString())) {
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Fills both the local CorpBriefInfo and the CreateRealCorp request from the form. The mail
     * and corp name are only set when they are non-blank. The button is disabled and a progress
     * dialog shown until the callback, which always dismisses the dialog and recomputes the button
     * state before branching.
     */
    private void createPersonCorp2(final boolean loginFirst) {

        GrandLogin.CorpBriefInfo corpBriefInfo = new GrandLogin.CorpBriefInfo();
        GrandLogin.StaffInfo staffInfo = new GrandLogin.StaffInfo();

        final String userName = memberNameEdit.getText().toString();
        String briefName = briefNameEdit.getText().toString();

        staffInfo.name = userName;

        corpBriefInfo.ownername = userName;

        if (!StringUtils2.isBlankOrNull(corpMail)) {
            staffInfo.corpMail = corpMail;
            corpBriefInfo.mail = corpMail;
        }

        corpBriefInfo.staffInfo = staffInfo;

        if (!StringUtils2.isBlankOrNull(briefName)) {
            corpBriefInfo.corpFullName = briefName;
            corpBriefInfo.corpName = briefName;
        }

        LogUtil.debug(TAG, "createPersonCorp()", loginFirst, userName, briefName, corpMail, workCardFaceUrl);
        enterButton.setEnabled(false);
        // Built from the locally typed data, not from the server reply, and only used when the
        // server returns a recommendation list.
        final EnterpriseEntity entity = new EnterpriseEntity(corpBriefInfo);
        DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));

        GrandLogin.CreateRealCorp createRealCorp = new GrandLogin.CreateRealCorp();
        createRealCorp.corpName = corpBriefInfo.corpName;
        createRealCorp.mail = corpBriefInfo.mail;
        createRealCorp.ownerName = corpBriefInfo.ownername;
        createRealCorp.recommType = 1;

        EnterpriseService.getInstance().createRealCorp(createRealCorp, new ICreateRealCorpCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, byte[] corpBriefInfoByteArray/*CorpBriefInfo*/, byte[] userItemRecommendCorpByteArray/*RecommCorpInfoList*/) {
                LogUtil.debug(TAG, "createPersonCorp()->onResult", errorCode, corpBriefInfoByteArray == null, AccountManager.getGid());
                DialogUtil.dismissProgress3(EnterpriseStaffProfileActivity.this);
                updateBtnState2();
                // A non-empty recommendation list wins over any error code: the recommendation
                // screen opens and this screen finishes. An empty or unparseable list returns
                // false and falls through to the error-code checks.
                if (userItemRecommendCorpByteArray != null && handleVirtualCreateOk2(0, userItemRecommendCorpByteArray, entity, userName, corpMail)) {
                    EnterpriseStaffProfileActivity.this.finish();
                } else if (errorCode == 0) {
                    try {
                        // Any exception from parsing the reply or from the login-success step is
                        // caught and shown as the generic failure toast.
                        GrandLogin.CorpBriefInfo briefInfo = GrandLogin.CorpBriefInfo.parseFrom(corpBriefInfoByteArray);
                        corpInfo = new EnterpriseEntity(briefInfo);
                        EnterpriseService.getInstance();
                        EnterpriseService.onLoginSuccess(0, 0, null);
                        virtualCorpCreated = true;

                        gotoConversationPage3(corpInfo);
                    } catch (Exception e) {
                        LogUtil.warn(TAG, "handleCreateVirtualEnterprise Exception. ", e);
                        ToastUtil.showResource(R.string.virtual_corp_failed);
                    }
                } else if (errorCode == 48) {
                    try {
                        GrandLogin.CorpBriefInfo briefInfo = GrandLogin.CorpBriefInfo.parseFrom(corpBriefInfoByteArray);
                        corpInfo = new EnterpriseEntity(briefInfo);
                        EnterpriseService.getInstance();
                        EnterpriseService.onLoginSuccess(0, 0, null);
                        gotoConversationPage3(corpInfo);
                    } catch (Exception e) {
                        LogUtil.warn(TAG, "createPersonCorp() Exception. ", e);
                        ToastUtil.showResource(R.string.virtual_corp_failed);
                    }
                } else if (errorCode == 53) {
                    Intent intent = SimpleWxAuthActivity.createIntent(EnterpriseStaffProfileActivity.this);
                    startActivity(intent);
                } else {
                    if (!StringUtils2.isBlankOrNull(errorMsg)) {
                        ToastUtil.showText(errorMsg);
                    } else {
                        ToastUtil.showResource(R.string.virtual_corp_failed);
                    }
                }
            }
        });
    }

    /**
     * A null corp does nothing. On a login error the dialog is dismissed and the button state
     * restored, but no toast is shown. On success, the report is sent before the main screen
     * starts and this one finishes.
     */
    private void gotoConversationPage3(final EnterpriseEntity corpInfo) {
        LogUtil.debug(TAG, "gotoConversationPage()", corpInfo == null);
        if (corpInfo != null) {
            enterButton.setEnabled(false);
            DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));

            EnterpriseService.getInstance().loginCorp(EnterpriseStaffProfileActivity.this, corpInfo, false, new ICommonLoginWithUserInfoCallback() {
                @Override
                public void onLogin(int errorCode, int corpId, int arg2, String errorMsg, Common.UserInfo userInfo) {
                    LogUtil.debug(TAG, "gotoConversationPage(): errorCode=", errorCode, arg2);
                    DialogUtil.dismissProgress3(EnterpriseStaffProfileActivity.this);
                    updateBtnState2();

                    if (errorCode == 0) {
                        reportVirtualCorpLogin();
                        AppUtils.startActivity(WeworkUtil.createWeworkMainIntent(true));
                        EnterpriseStaffProfileActivity.this.finish();
                    }
                }
            });
        }
    }

    /**
     * Returns early without a request when there is no corp or brief info. In that case the enter
     * button, already disabled by onEnterButtonClicked, stays disabled until a text change runs
     * updateBtnState2.
     */
    private void handlerCreateVirtualCorp2(final boolean loginFirst) {
        if (corpInfo == null || corpInfo.getCorpBriefInfo() == null) {
            return;
        }

        GrandLogin.CorpBriefInfo corpBriefInfo = corpInfo.getCorpBriefInfo();
        final String userName = memberNameEdit.getText().toString();
        // Taken before the async call, because the callback replaces corpInfo with the server's
        // version.
        final int loginFirstType = corpInfo.isStatusTwelve() ? 1 : 0;

        LogUtil.debug(TAG, "handlerCreateVirtualCorp()", loginFirst, corpInfo.getQyhInfo(), corpInfo.getMail(), corpMail, corpInfo.getCorpShortName(), corpInfo.getCorpFullName(), userName);

        // Copies the launch mail into the corp's own brief info object, only when the corp has no
        // mail of its own.
        if (StringUtils2.isBlankOrNull(corpInfo.getMail()) && !StringUtils2.isBlankOrNull(corpMail)) {
            corpBriefInfo.mail = corpMail;
        }

        enterButton.setEnabled(false);
        DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));

        GrandLogin.InitInviteCorp initInviteCorp = new GrandLogin.InitInviteCorp();
        initInviteCorp.corpid = corpBriefInfo.corpid;
        initInviteCorp.name = userName;

        EnterpriseService.getInstance().initInviteCorp(initInviteCorp, new IInitVirtualCorpCallback() {
            @Override
            public void onResult(int resultCode, byte[] corpBriefInfoByteArray/*CorpBriefInfo*/, byte[] userItemRecommendCorpByteArray/*RecommCorpInfoList*/) {
                LogUtil.debug(TAG, "handlerCreateVirtualCorp()->onResult:", resultCode, corpBriefInfoByteArray == null);
                updateBtnState2();
                DialogUtil.dismissProgress3(EnterpriseStaffProfileActivity.this);

                if (resultCode == 0) {
                    try {
                        GrandLogin.CorpBriefInfo briefInfo = GrandLogin.CorpBriefInfo.parseFrom(corpBriefInfoByteArray);
                        corpInfo = new EnterpriseEntity(briefInfo);
                        EnterpriseService.getInstance();
                        EnterpriseService.onLoginSuccess(0, 0, null);

                        // The "login first" success report fires only when the corp passed
                        // isStatusTwelve before the request.
                        if (loginFirstType == 1) {
                            StatisticsUtil.report(78502868, "login_first_enter_success", 1);
                        }

                        virtualCorpCreated = true;
                        gotoConversationPage3(corpInfo);
                    } catch (Exception e) {
                        LogUtil.warn(TAG, "handleCreateVirtualEnterprise Exception. ", e);
                        ToastUtil.showResource(R.string.virtual_corp_failed);
                    }
                } else {
                    ToastUtil.showResource(R.string.virtual_corp_failed);
                }
            }
        });
    }

    /**
     * Shared by the default type and by type 2 without verification. A second press after a
     * successful init goes straight to the corp login.
     */
    private void createQyhOrCorpMailCorp2() {
        LogUtil.debug(TAG, "createQyhOrCorpMailCorp()", virtualCorpCreated);
        if (virtualCorpCreated) {
            gotoConversationPage3(corpInfo);
        } else {
            handlerCreateVirtualCorp2(loginFirstFlag);
        }
    }

    /**
     * The isEnabled check, together with disabling the button at once, stops a second press from
     * starting a parallel request while one is in flight. The callbacks re-enable the button
     * through updateBtnState2.
     */
    private void onEnterButtonClicked() {
        if (isInputValid() && enterButton.isEnabled()) {
            enterButton.setEnabled(false);

            if (this.mType == 0) {
                createPersonCorp2(loginFirstFlag);
            } else if (this.mType == 2) {
                handleEnterRoomRecommCorp2();
            } else {
                createQyhOrCorpMailCorp2();
            }
        }
    }

    /**
     * Static, and holds the activity only weakly, so the edit fields that own this watcher do not
     * keep the activity strongly reachable. Only afterTextChanged does work.
     */
    static class ButtonStateWatcher implements TextWatcher {
        private WeakReference<EnterpriseStaffProfileActivity> activityRef = null;

        public ButtonStateWatcher(EnterpriseStaffProfileActivity activity) {
            activityRef = new WeakReference<EnterpriseStaffProfileActivity>(activity);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            EnterpriseStaffProfileActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateBtnState2();
            }
        }
    }

    /**
     * Makes the fill report fire at most once for each activity instance.
     */
    private boolean fillEventReported = false;

    /**
     * The report fires only the first time the input becomes valid while no account is logged in,
     * and only types 0 and 1 send one. The button is then set to match validity, so a blank field
     * disables it again. Exceptions are logged, not thrown, because this also runs from server
     * callbacks.
     */
    public void updateBtnState2() {
        try {
            boolean isInputValid = isInputValid();
            LogUtil.debug(TAG, "updateBtnState()", fillEventReported, AccountManager.isLoggedIn(), isInputValid);

            if (!fillEventReported && !AccountManager.isLoggedIn() && isInputValid) {
                if (mType == 0) {
                    StatisticsUtil.report(78502731, "phone_login_personal_fill", 1);
                } else if (mType == 1) {
                    StatisticsUtil.report(78502731, "phone_login_mail_virtual_fill", 1);
                }

                fillEventReported = true;
            }
            if (this.enterButton != null) {
                this.enterButton.setEnabled(isInputValid);
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, "updateBtnState: ", e);
        }
    }

    // 1: move focus to the member name, 2: submit
    private void handleEditorAction(int wechatType) {
        // Any other value, such as the 3 sent by defaultActionListener, does nothing.
        if (wechatType == 1) {
            this.memberNameEdit.requestFocus();
        } else if (wechatType == 2) {
            this.onEnterButtonClicked();
        }
    }

    /**
     * The report is sent before the dialog opens, for status-twelve corps only. Only the positive
     * button goes on to exit the corp.
     */
    private void showNotMineDialog() {
        if (this.corpInfo != null && this.corpInfo.isStatusTwelve()) {
            StatisticsUtil.report(78502868,
                    "login_not_my_company",
                    1);
        }

        DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.virtual_corp_not_mine_dialog_content),
                AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            doExitVirtualCorp2();
                        }
                    }
                });
    }

    /**
     * Does nothing when corpInfo is null. The enterprise count is taken before exitCorp, so the
     * callback sees the count from before the exit.
     */
    private void doExitVirtualCorp2() {
        LogUtil.debug(TAG, "doExitVirtualCorp()");
        if (this.corpInfo != null) {
            DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));

            final int numberOfEnterpriseBeforeQuit;
            List<EnterpriseEntity> enterpriseEntities = EnterpriseService.getInstance().getAllEnterprises();
            if (enterpriseEntities != null) {
                numberOfEnterpriseBeforeQuit = enterpriseEntities.size();
            } else {
                numberOfEnterpriseBeforeQuit = 0;
            }

            EnterpriseService.getInstance().exitCorp(
                    this.corpInfo.getCorpId(),
                    this.corpInfo.getVid(),
                    this.corpInfo.getQyhInfo(), new ICommonResultCallback() {
                        @Override
                        public void onResult(int errorCode) {
                            LogUtil.debug(TAG, "doExitVirtualCorp()-->onResult:", errorCode);
                            DialogUtil.dismissProgress3(EnterpriseStaffProfileActivity.this);

                            if (errorCode == 0) {
                                EnterpriseService.getInstance();
                                EnterpriseService.reportFindRealExit(corpInfo);

                                if (corpInfo.isStatusTwelve()) {
                                    // A status-twelve corp goes back to the enterprise list if the
                                    // user has joined a real corp or had more than one enterprise.
                                    // Otherwise a logged-in user goes to registration and anyone
                                    // else to login. For example, with a single enterprise and no
                                    // real corp, a logged-in user lands on
                                    // EnterpriseRegisterInfoActivity.
                                    if (AccountManager.hasJoinedRealCorp() || numberOfEnterpriseBeforeQuit > 1) {
                                        EnterpriseService.getInstance();
                                        EnterpriseService.jumpToEnterpriseView(EnterpriseStaffProfileActivity.this, true, corpMail, -1);
                                    } else {
                                        if (AccountManager.isLoggedIn()) {
                                            EnterpriseRegisterInfoActivity.start(EnterpriseStaffProfileActivity.this,
                                                    0,
                                                    true,
                                                    true,
                                                    "",
                                                    "", 0);
                                        } else {
                                            WeworkUtil.startLoginByDomain(EnterpriseStaffProfileActivity.this, false);
                                        }
                                    }
                                } else {
                                    EnterpriseService.getInstance();
                                    EnterpriseService.jumpToEnterpriseView(EnterpriseStaffProfileActivity.this, true, corpMail, -1);
                                }

                                // Finishes only on success; on failure the screen stays and shows
                                // a toast.
                                EnterpriseStaffProfileActivity.this.finish();
                            } else {
                                ToastUtil.showResource(R.string.process_fail);
                            }
                        }
                    });
        }
    }

    /**
     * A parse failure is logged and leaves corpList null, so the method returns false. Only a list
     * with at least one corp opens LoginEnterpriseRecommendListActivity and returns true. For
     * example, three recommended corps are copied into a three-item list for the intent.
     */
    private boolean handleVirtualCreateOk2(int userItemType, byte[] userItemRecommendCorpByteArray, EnterpriseEntity myBriefInfo, String userName, String corpMail) {
        boolean hasResult = false;

        GrandLogin.RecommCorpInfoList corpList = null;

        try {
            corpList = GrandLogin.RecommCorpInfoList.parseFrom(userItemRecommendCorpByteArray);
        } catch (Exception e) {
            LogUtil.warn(TAG, "handleVirtualCreateOk()");
        }

        LogUtil.debug(TAG, "handleVirtualCreateOk()", corpList == null ? "null" : corpList.corps.length);

        if (corpList != null && corpList.corps.length > 0) {
            hasResult = true;
            List<GrandLogin.RecommCorpVidInfo> list = new ArrayList<GrandLogin.RecommCorpVidInfo>();
            for (GrandLogin.RecommCorpVidInfo item : corpList.corps) {
                list.add(item);
            }

            startActivity(LoginEnterpriseRecommendListActivity.createIntent(this, userItemType, list, myBriefInfo, userName, corpMail));
        }

        return hasResult;
    }

    /**
     * Sends nothing when an account is already logged in, or for types other than 0 and 1.
     */
    public void reportVirtualCorpLogin() {
        boolean isLogined = AccountManager.isLoggedIn();

        LogUtil.debug(TAG, "handleLoginEnterVirtualCorpReport()", isLogined, this.mType);
        if (!isLogined) {
            if (this.mType == 0) {
                StatisticsUtil.report(78502731, "phone_login_personal_in", 1);

            } else if (this.mType == 1) {
                StatisticsUtil.report(78502731, "phone_login_mail_virtual_in", 1);
            }
        }
    }

    private void handleEnterRoomRecommCorp2() {
        LogUtil.debug(TAG, "handleEnterRoomRecommCorp()", this.mType, inputMobile, corpInfo == null ? "null" : corpInfo.isJoinNeedVerify());
        // A null corpInfo does nothing, leaving the enter button disabled as onEnterButtonClicked
        // set it.
        if (corpInfo != null) {
            // Without join verification, this follows the same path as type 1. On the
            // verification path, the reApply callback restores the enter button state.
            if (!corpInfo.isJoinNeedVerify()) {
                createQyhOrCorpMailCorp2();
            } else {
                StatisticsUtil.report(78502731,
                        "login_wx_group_suggestion_join_review",
                        1);

                GrandLogin.AppliInfo appliInfo = buildAppliInfo();
                EnterpriseService.getInstance().reApply(corpInfo.getCorpId(), appliInfo, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        LogUtil.debug(TAG, "invoke reApply(),errorCode:", errorCode);
                        updateBtnState2();
                        // Code 13 and every other non-zero code end on a toast. Only code 0 sends
                        // the filled report and moves on to card verification.
                        if (errorCode == 13) {
                            ToastUtil.showResource(R.string.join_request_has_been_accepted_toast);
                        } else if (errorCode != 0) {
                            ToastUtil.showText(AppUtils.getString(R.string.join_request_failed_toast));
                        } else {
                            StatisticsUtil.report(78502731,
                                    "login_wx_group_suggestion_join_review_filled",
                                    1);

                            gotoVerifyCard2(corpInfo);
                        }
                    }
                });
            }
        }
    }

    /**
     * Reloads the corp list and opens verification with the refreshed entry whose id matches, not
     * with the stale one passed in. An error, an empty list or no match opens nothing.
     */
    private void gotoVerifyCard2(final EnterpriseEntity finalCorpInfo) {
        LogUtil.debug(TAG, "gotoVerifyCard()");
        EnterpriseService.getInstance().refreshMyEnterpriseList(new EnterpriseMemberCallback() {
            @Override
            public void onResult(int errorCode, String memberId, ArrayList<EnterpriseEntity> corps) {
                LogUtil.debug(TAG, "refreshMyEnterpriseList:", errorCode, corps != null ? corps.size() : 0);

                if (errorCode == 0 && corps != null && corps.size() > 0) {
                    for (EnterpriseEntity corp : corps) {
                        if (corp.getCorpId() == finalCorpInfo.getCorpId()) {
                            startActivity(VerifyEnterpriseInfoActivity.createIntent(EnterpriseStaffProfileActivity.this, corp, true, 2));

                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * The name and phone are set only when non-blank; otherwise those fields stay at the defaults
     * of a new AppliInfo.
     */
    private GrandLogin.AppliInfo buildAppliInfo() {
        GrandLogin.AppliInfo appliInfo = new GrandLogin.AppliInfo();

        if (memberNameEdit != null) {
            if (!StringUtils2.isBlankOrNull(memberNameEdit.getText().toString())) {
                appliInfo.name = memberNameEdit.getText().toString();
            }
        }

        if (!StringUtils2.isBlankOrNull(inputMobile)) {
            appliInfo.phone = inputMobile;
        }

        return appliInfo;
    }

    /**
     * The login state change, the login screen and finishing this one all wait for the logout
     * callback, so the screen stays open until the logout completes.
     */
    private void doLogout3() {
        LogUtil.debug(TAG, "doLogout()");
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                AccountManager.setLoginState(2, -1);
                WeworkUtil.startLoginByDomain(EnterpriseStaffProfileActivity.this, false);
                EnterpriseStaffProfileActivity.this.finish();
            }
        });
    }

    /**
     * Returns true for every instance of this screen.
     */
    @Override
    public boolean isLoginActivity() {
        return true;
    }
}
