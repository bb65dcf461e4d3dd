/*
 * Shows recommended corporate accounts during login and lets the user either pick one of them or
 * say that none is theirs. createIntent puts the recommendation list and the current enterprise
 * into the AppConfig2 singleton, and only the scalar values go into the Intent; initData reads
 * both back, so an activity opened without createIntent starts with whatever AppConfig2 already
 * holds. Tapping an item either offers a relogin dialog for an active account or requests a
 * verification code by phone or email, and that code's callback opens the verify page for the
 * stored selectedCorp. The "not mine" button either creates a real corp or initialises an invite
 * corp, chosen by the source type, and on success moves on to the main screen. A captcha event of
 * type 1 closes the activity.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.EnterpriseListView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IInitVirtualCorpCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.tencent.wework.login.controller.SimpleWxAuthActivity;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.WeworkUtil;
import unnamed.AppContext;
import unnamed.EnterpriseEntity;
import unnamed.DialogUtil;
import unnamed.WeworkStringUtil;
import unnamed.AccountManager;
import unnamed.LoginState;
import unnamed.Logger2;
import unnamed.RecommendCorpListAdapter;
import unnamed.AppConfig2;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Serves as its own click, item-click and top-bar listener; the view fields are set in bindView
 * and the data fields in initData, so each stays null until those run.
 */
public class LoginEnterpriseRecommendListActivity extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private EnterpriseListView enterpriseList = null;
    private TextView bottomLinkButton = null;
    private TextView enterButton = null;
    //recommendlist
    private List<GrandLogin.RecommCorpVidInfo> recommendCorpList = null;
    /**
     * Set in onItemClick before handleRecommendedCorp runs, and read later by gotoVerifyPage from
     * the captcha callback, so the verify page always uses the last tapped item.
     */
    private GrandLogin.RecommCorpVidInfo selectedCorp = null;
    /**
     * Enterprise read back from AppConfig2; createRealCorp and initInviteCorp both do nothing
     * while it or its brief info is null, and initInviteCorp replaces it with the server's reply.
     */
    private EnterpriseEntity corpInfo = null;
    private RecommendCorpListAdapter recommendAdapter = null;

    /**
     * Value 0 sends "not mine" to createRealCorp and any other value to initInviteCorp; value 1
     * also picks verify types 17/18 instead of 19/20.
     */
    private int mSourceType = 0;
    /**
     * Becomes null, not "", if the Intent lacks the extra, because initData assigns
     * getStringExtra's result directly.
     */
    private String inputEmail = "";
    private String inputUserName = "";

    /**
     * The list and the enterprise travel through the AppConfig2 singleton rather than through
     * extras; the extra keys here must match the ones read in initData.
     */
    public static Intent createIntent(Context context, int sourceType, List<GrandLogin.RecommCorpVidInfo> recommCorpList, EnterpriseEntity corpInfo, String inputName, String inputEmail) {
        AppConfig2.getInstance().setRecommCorpList(recommCorpList);
        AppConfig2.getInstance().setCurrentEnterprise(corpInfo);
        Intent intent = new Intent(context, LoginEnterpriseRecommendListActivity.class);
        intent.putExtra("extra_source_type", sourceType);
        intent.putExtra("extra_input_user_name", inputName);
        intent.putExtra("extra_input_email", inputEmail);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with the same eventNames array that onDestroy unregisters; the field
        // initializer has run by now, so the array is not null.
        AppContext.getInstance().registerEvents(this, eventNames);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppContext.getInstance().unregisterEvents(eventNames, this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly on the activity, and null is returned in place of a view.
        setContentView(R.layout.sdk_login_enterprise_recommend_list_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();

        this.mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);

        this.enterpriseList = (EnterpriseListView) findViewById(R.id.enterprise_list);

        this.enterButton = (TextView) findViewById(R.id.enter_button);

        this.bottomLinkButton = (TextView) findViewById(R.id.bottom_link_btn);

        this.enterButton.setOnClickListener(this);
        this.bottomLinkButton.setOnClickListener(this);

        // The adapter starts empty; updateData later pushes recommendCorpList into it, and
        // requestVerifyCode and loginCallback set its selected vid.
        this.recommendAdapter = new RecommendCorpListAdapter(this);
        this.enterpriseList.setAdapter(this.recommendAdapter);
        this.enterpriseList.setOnItemClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Missing string extras come back as null and overwrite the "" defaults; the source type
        // falls back to 0.
        if (this.getIntent() != null) {
            this.mSourceType = this.getIntent().getIntExtra(
                    "extra_source_type", 0);

            this.inputUserName = this.getIntent().getStringExtra("extra_input_user_name");
            this.inputEmail = this.getIntent().getStringExtra("extra_input_email");
        }

        this.corpInfo = AppConfig2.getInstance().getCurrentEnterprise();
        this.recommendCorpList = AppConfig2.getInstance().getRecommCorpList();

        // Called here so that the list read just above reaches the adapter; the null check in
        // updateData covers a call made before bindView has built the adapter.
        updateData();
    }

    @Override
    public void updateData() {
        super.updateData();

        if (this.recommendAdapter != null) {
            this.recommendAdapter.setDataList(this.recommendCorpList);
        } // end if
    }

    @Override
    public void initView() {
        super.initView();

        setupTopBar();

    }

    private void setupTopBar() {
        // Button slot 1 becomes the back button; its background is then cleared so that only the
        // blue icon shows on the white bar.
        this.mTopBarView.setButton(
                1,
                R.drawable.top_bar_back_blue,
                null);
        this.mTopBarView.getButton(1)
                .setBackgroundResource(0);
        this.mTopBarView.setBackgroundColor(this.getResources().getColor(com.tencent.R.color.white));

        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onTopBarViewButtonClicked(View target, int buttonType) {
        // Only slot 1, the back button set up in setupTopBar, is handled; other button types are
        // ignored.
        if (buttonType == 1) {
            this.onBackClick();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the bottom link has a case; a click on the enter button, although registered in
        // bindView, reaches default and does nothing.
        switch (view.getId()) {

            case R.id.bottom_link_btn:
                // The statistic is reported on the tap itself, before the user answers the dialog.
                StatisticsUtil.report(78502730, "login_find_v2r_recommend_notMine", 1);
                showNotMineDialog();
                break;
            default:
                break;
        }
    }

    private void showNotMineDialog() {
        DialogUtil.showDialog(this, null, AppContext.getString(R.string.virtual_corp_not_mine_dialog_content), AppContext.getString(R.string.common_ok),
                AppContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // With source type 0 a real corp is created only once WeChat
                                // authorisation exists; otherwise the auth screen is opened and
                                // nothing else happens here.
                                if (mSourceType == 0) {
                                    // 登录完成后直接创建真实企业
                                    if (LoginState.isWxAuthorized()) {
                                        createRealCorp();
                                    } else {
                                        Intent intent = SimpleWxAuthActivity.createIntent(LoginEnterpriseRecommendListActivity.this);
                                        LoginEnterpriseRecommendListActivity.this.startActivity(intent);
                                    }
                                } else {
                                    initInviteCorp();
                                } // end if
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                            default:
                                break;
                        }
                    }
                });

    }

    /**
     * Returns false only for a null corp, and true otherwise; onItemClick ignores the result.
     * Account status 1 leads to a relogin dialog, while any other status tries to obtain a
     * verification code, first by phone and then by email, and shows a dialog only when neither is
     * available.
     */
    private boolean handleRecommendedCorp(GrandLogin.RecommCorpVidInfo corp) {
        if (corp == null) {
            return false;
        }

        if (corp.accountActiveStatus == 1) {
            String icode = corp.internationCode;
            String phone = corp.phone;
            //已经激活
            final String mobile = WeworkStringUtil.maskMobileNumber(icode, phone);
            String wxName = corp.wxInfo == null ? "" : corp.wxInfo.nickname;

            String content = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_none);
            String posStr = AppContext.getString(R.string.common_relogin);
            String negStr = AppContext.getString(R.string.common_cancel);

            // Picks the most specific message: both nickname and phone give the combined text,
            // then nickname alone, then phone alone, and with neither the _none text remains.
            // Example: wxInfo null with a phone set gives the mobile message.
            if (!StringUtils.isBlankOrNull(mobile) && !StringUtils.isBlankOrNull(wxName)) {
                content = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_wx_and_mobile, wxName, mobile);
            } else if (!StringUtils.isBlankOrNull(wxName)) {
                content = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_wx, wxName);
            } else if (!StringUtils.isBlankOrNull(mobile)) {
                content = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_mobile, mobile);
            } // end if

            StatisticsUtil.report(78502730, "login_find_v2r_active", 1);
            DialogUtil.showDialog(this, null, content, posStr,
                    negStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    StatisticsUtil.report(78502730, "login_find_v2r_active_reLogin", 1);
                                    // Relogin logs out and returns to domain login instead of
                                    // entering the tapped account.
                                    logoutAndFinish();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                                default:
                                    break;
                            } // end switch
                        }
                    });
        } else {
            //没有激活
            String icode = corp.internationCode;
            // The blank check runs on the masked number, but the code request below sends the raw
            // internationCode and phone.
            final String mobile = WeworkStringUtil.maskMobileNumber(icode, corp.phone);
            String email = corp.email;
            String wxName = corp.wxInfo == null ? "" : corp.wxInfo.nickname;
            final String posStr = AppContext.getString(R.string.common_relogin);
            final String negStr = AppContext.getString(R.string.common_cancel);

            String content = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_check_none);

            // A phone takes priority over an email; either one requests a code at once and returns
            // without showing a dialog.
            if (!StringUtils.isBlankOrNull(mobile)) {
                //手机
                requestVerifyCode(corp.vid, corp.internationCode, corp.phone, "");
                return true;
            } else if (!StringUtils.isBlankOrNull(email)) {
                //邮件
                requestVerifyCode(corp.vid, "", "", corp.email);
                return true;
            } else {
                // Fallback order: nickname text, then the unknown-WeChat text when wxInfo exists
                // but has a blank nickname, then the rtx text, and otherwise check_none.
                if (!StringUtils.isBlankOrNull(wxName)) {
                    content = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_check_wx_nick, wxName);
                } else if (corp.wxInfo != null) {
                    content = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_check_wx_unknown);
                } else if (!StringUtils.isBlankOrNull(corp.rtx)) {
                    content = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_check_rtx);
                } // end if
            } // end if

            // Shown only when both the masked mobile and the email are blank, because both of the
            // branches above return early.
            DialogUtil.showDialog(this, null, content, posStr,
                    negStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    if (!StringUtils.isBlankOrNull(mobile)) {
                                        requestVerifyCode(corp.vid, corp.internationCode, corp.phone, "");
                                    } else if (!StringUtils.isBlankOrNull(email)) {
                                        requestVerifyCode(corp.vid, "", "", corp.email);
                                    } else {
                                        logoutAndFinish();
                                    } // end if
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                                default:
                                    break;
                            } // end switch
                        }
                    });
        } // end if

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The item comes from the adapter and is cast to the recommendation type; a null item is
        // ignored.
        GrandLogin.RecommCorpVidInfo clickedItem = (GrandLogin.RecommCorpVidInfo) (adapterView.getAdapter().getItem(i));

        if (clickedItem != null) {
            // Stored before handling because gotoVerifyPage reads selectedCorp later from the
            // asynchronous captcha callback.
            selectedCorp = clickedItem;
            handleRecommendedCorp(clickedItem);
        } // end if
    }

    /**
     * Needs selectedCorp to be non-null, which holds because codes are requested only after an
     * item tap. Type derivation: source 1 gives 17 with a phone or 18 with email only, and other
     * sources give 19 or 20. Example: source 0, phone blank, email set, giving 20. With both phone
     * and email blank nothing happens.
     */
    private void gotoVerifyPage() {
        String code = selectedCorp.internationCode;
        String mobile = selectedCorp.phone;
        String email = selectedCorp.email;

        Logger2.debug("LoginEnterpriseRecommendListActivity", "gotoCorpConfirmPage", selectedCorp.corpid, code, mobile, email);

        if (!StringUtils.isBlankOrNull(mobile) || !StringUtils.isBlankOrNull(email)) {
            int type = mSourceType == 1 ? 17 : 19;
            if (StringUtils.isBlankOrNull(mobile) && !StringUtils.isBlankOrNull(email)) {
                type = mSourceType == 1 ? 18 : 20;
            } // end if

            StatisticsUtil.report(78502730, "login_find_v2r_unactive_verify", 1);
            Intent intent = LoginVeryfyStep2Activity.createIntent(this, type, code, mobile, email, false, false, false, selectedCorp.corpid);
            this.startActivity(intent);
        } // end if
    }

    /**
     * Login state is reset, domain login restarted and the activity finished only inside the
     * logout callback, so the steps run after the logout completes.
     */
    private void logoutAndFinish() {
        AccountManager.logout(new ILogoutCallback() {

            @Override
            public void onLogout() {
                LoginState.resetLoginState(2, -1);
                WeworkUtil.startLoginByDomain(LoginEnterpriseRecommendListActivity.this, false);
                LoginEnterpriseRecommendListActivity.this.finish();
            }
        });
    }

    /**
     * Copies the corp name, mail and owner from the current enterprise's brief info into the
     * request; recommType is fixed at 0.
     */
    private void createRealCorp() {
        if (this.corpInfo != null && this.corpInfo.getCorpBriefInfo() != null) {
            DialogUtil.showProgress(this, AppContext.getString(R.string.progressing));
            GrandLogin.CreateRealCorp reqParam = new GrandLogin.CreateRealCorp();
            reqParam.corpName = this.corpInfo.getCorpBriefInfo().corpName;
            reqParam.mail = this.corpInfo.getCorpBriefInfo().mail;
            reqParam.ownerName = this.corpInfo.getCorpBriefInfo().ownername;
            reqParam.recommType = 0;
            AccountManager.getInstance().createRealCorp(reqParam, new ICreateRealCorpCallback() {
                @Override
                public void onResult(int errCode, String errMsg, byte[] gidInfo, byte[] selfInfo) {
                    Logger2.debug("LoginEnterpriseRecommendListActivity", "doCreateRealCorp()->onResult", errCode, gidInfo == null, LoginState.getGid());
                    // Progress is dismissed before branching so that every result code clears it.
                    // Code 49 does nothing more; codes 48 and 0 both report the exit, finish the
                    // WeChat login and close the activity. Any other code shows the server
                    // message, or a generic failure message when that is blank.
                    DialogUtil.dismissProgress(LoginEnterpriseRecommendListActivity.this);
                    if (errCode == 49) {
                        // 49 时不做处理
                    } else if (errCode == 48) {
                        AccountManager.getInstance().reportFindRealExit(corpInfo);
                        AccountManager.onWxLoginFinished(LoginEnterpriseRecommendListActivity.this);
                        LoginEnterpriseRecommendListActivity.this.finish();
                    } else if (errCode == 0) {
                        AccountManager.getInstance().reportFindRealExit(corpInfo);
                        AccountManager.onWxLoginFinished(LoginEnterpriseRecommendListActivity.this);
                        LoginEnterpriseRecommendListActivity.this.finish();
                    } else {
                        if (!StringUtils.isBlankOrNull(errMsg)) {
                            ToastUtil.showText(errMsg);
                        } else {
                            ToastUtil.showTextRes(R.string.virtual_corp_failed);
                        } // end if
                    } // end if
                }
            });
        } // end if
    }

    /**
     * Sends only the corp id and the typed user name. When the enterprise has no mail but the user
     * typed an email, the typed one is first written into the brief info.
     */
    private void initInviteCorp() {
        if (this.corpInfo != null && this.corpInfo.getCorpBriefInfo() != null) {
            GrandLogin.CorpBriefInfo corpData = this.corpInfo.getCorpBriefInfo();
            Logger2.debug("LoginEnterpriseRecommendListActivity", "doInitInviteCorp()", corpInfo.getQyhInfo(),
                    corpInfo.getMail(), inputEmail, corpInfo.getCorpShortName(), corpInfo.getCorpFullName(), inputUserName);
            if (StringUtils.isBlankOrNull(corpInfo.getMail()) && !StringUtils.isBlankOrNull(inputEmail)) {
                corpData.mail = inputEmail;
            } // end if

            DialogUtil.showProgress(this, AppContext.getString(R.string.progressing));
            GrandLogin.InitInviteCorp reqParam = new GrandLogin.InitInviteCorp();
            reqParam.corpid = corpData.corpid;
            reqParam.name = inputUserName;
            AccountManager.getInstance().initInviteCorp(reqParam, new IInitVirtualCorpCallback() {
                @Override
                public void onResult(int errCode, byte[] rsp, byte[] userInfo) {
                    Logger2.debug("LoginEnterpriseRecommendListActivity", "doInitInviteCorp()->onResult:", errCode, rsp == null);
                    DialogUtil.dismissProgress(LoginEnterpriseRecommendListActivity.this);
                    if (errCode == 0) {
                        try {
                            // The reply is parsed as a CorpBriefInfo and replaces the corpInfo
                            // field; a parse error lands in the catch block and shows the generic
                            // failure message, as a nonzero code does.
                            GrandLogin.CorpBriefInfo corpData = GrandLogin.CorpBriefInfo.parseFrom(rsp);
                            corpInfo = new EnterpriseEntity(corpData);

                            AccountManager.getInstance().reportFindRealExit(corpInfo);
                            gotoConversationPage4(corpInfo);
                        } catch (Exception e) {
                            Logger2.warn("LoginEnterpriseRecommendListActivity", "doInitInviteCorp Exception. ", e);
                            ToastUtil.showTextRes(R.string.virtual_corp_failed);
                        } // end try
                    } else {
                        ToastUtil.showTextRes(R.string.virtual_corp_failed);
                    } // end if
                }
            });
        } // end if
    }

    /**
     * Selects the enterprise; only error 0 opens the main screen and finishes this activity, while
     * any other error just dismisses the progress and leaves the user on this list.
     */
    private void gotoConversationPage4(EnterpriseEntity userData) {
        Logger2.debug("LoginEnterpriseRecommendListActivity", "gotoConversationPage()", userData == null);
        if (userData != null) {
            DialogUtil.showProgress(this, AppContext.getString(R.string.progressing));
            AccountManager.getInstance().selectEnterprise(this, userData, false, new ICommonLoginWithUserInfoCallback() {
                @Override
                public void onLogin(int error, int corpId, int statusCode, String errorMsg, Common.UserInfo userInfo) {
                    Logger2.debug("LoginEnterpriseRecommendListActivity", "gotoConversationPage(): errorCode=", error, statusCode);
                    DialogUtil.dismissProgress(LoginEnterpriseRecommendListActivity.this);
                    if (error == 0) {
                        Intent intent = WeworkUtil.createWeworkMainIntent(true);
                        AppContext.startActivitySafely(intent);
                        LoginEnterpriseRecommendListActivity.this.finish();
                    } // end if
                }
            });
        } // end if
    }

    /**
     * Without a network it shows a message and returns before changing the selection or calling
     * the server. A phone request passes an empty email, and an email request passes an empty code
     * and phone.
     */
    private void requestVerifyCode(final long vid, final String internationCode, final String phoneNumber, final String emailAddr) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showResToast(R.string.login_verify_fail_net_error, 0);
            return;
        } // end if

        Logger2.debug("LoginEnterpriseRecommendListActivity", "getVerifyCode", vid, internationCode, phoneNumber, emailAddr);

        if (this.recommendAdapter != null) {
            // The selected vid is cleared again to 0 as the first step in loginCallback, whatever
            // the result.
            recommendAdapter.setSelectedVid(vid);
        }
        AccountManager.getCaptcha(phoneNumber, internationCode, emailAddr, loginCallback);
    }

    /**
     * Handles the captcha reply. Error 0 shows the unknown-login-failure tip, errors 47, 46 and 38
     * open the verify page for selectedCorp, and any other error shows the code-request failure
     * tip.
     */
    private ICommonLoginCallback loginCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(int error, int corpId, int statusCode, String errorMsg) {
            Logger2.debug("LoginEnterpriseRecommendListActivity", "mRecomnCorpConfirmGetCaptcharCallback GetCaptcha error:", error, corpId, statusCode, errorMsg);
            if (recommendAdapter != null) {
                recommendAdapter.setSelectedVid(0);
            }

            if (error == 0) {
                ToastUtil.showTip(AppContext.getString(R.string.login_fail_unknow), 3);
            } else if (error == 47 || error == 46 || error == 38) {
                gotoVerifyPage();
            } else {
                ToastUtil.showTip(AppContext.getString(R.string.login_get_verify_code_failed), 3);
            } // end if
        }
    };

    /**
     * Shared by registerEvents and unregisterEvents, so both calls act on the same single event
     * name.
     */
    private String[] eventNames = {"wework.msg.captcha.event"};

    @Override
    public void onTPFEvent(String eventName, int eventType, int success,
                           int msgIntValue, Object msgObjValue) {
        // Only event type 1 of the captcha event closes the activity; other types and other events
        // are ignored.
        if ("wework.msg.captcha.event".equals(eventName)) {
            if (1 == eventType) {
                this.finish();
            } // end if
        } // end if
    }
}
