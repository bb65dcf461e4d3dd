/*
 * Shows one recommended enterprise on a card and lets the user either claim it (enter button) or
 * reject it (bottom link). createIntent stores the recommendation list and the current enterprise
 * in the EnterpriseManager singleton and puts the typed user name and email in the intent.
 * initData reads these back, and updateCorpCard draws the card from the first recommendation.
 * Claiming leads to a relogin dialog or a verification-code request whose callback opens the
 * verification page. Rejecting creates a real corp from the current enterprise and then selects it
 * to open the main screen.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.CommonVirtualRecommCorpCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.WeworkUtil;
import unnamed.AppContext;
import unnamed.DialogUtil;
import unnamed.WeworkStringUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.LogUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class LoginEnterpriseRecommendSingleActivity extends SuperActivity implements View.OnClickListener {

    /**
     * Tag for every LogUtil call in this activity.
     */
    private final String TAG = "RoomInviteRecommCorpInfoActivity";
    private TopBarView mTopBarView = null;

    private CommonVirtualRecommCorpCardView corpCardView;

    private TextView enterButton;

    private TextView bottomLinkButton;

    /**
     * Compared with 1 in gotoCorpConfirmPage; any other value, including the starting 0, picks
     * verification type 20 for email or 19 for phone.
     */
    private int mSourceType = 0;

    /**
     * Set from the intent extra in initData; getStringExtra gives null when the extra is absent,
     * replacing this empty default.
     */
    private String email = "";

    private String userName = "";
    
    /**
     * Current enterprise from EnterpriseManager; doCreateRealCorp reads its name, mail and owner,
     * and gotoConversationPage selects it.
     */
    private EnterpriseEntity corpInfo = null;
    
    /**
     * First element of the stored recommendation list; stays null when initData finds the list
     * empty.
     */
    private GrandLogin.RecommCorpVidInfo recommCorpInfo = null;

    /**
     * Hands the recommendation and enterprise over through the EnterpriseManager singleton,
     * replacing any list stored before; a null recomm stores an empty list, which makes initData
     * finish the activity.
     */
    public static Intent createIntent(Context context, GrandLogin.RecommCorpVidInfo recomm, EnterpriseEntity enterpriseEntity, String username, String email) {
        List<GrandLogin.RecommCorpVidInfo> corpLists = new ArrayList<GrandLogin.RecommCorpVidInfo>();
        if (recomm != null) {
            corpLists.add(recomm);
        }
        EnterpriseManager.getInstance().setRecommCorpList(corpLists);
        EnterpriseManager.getInstance().setCurrentEnterprise(enterpriseEntity);
        Intent intent = new Intent(context, LoginEnterpriseRecommendSingleActivity.class);
        intent.putExtra("extra_input_user_name", username);
        intent.putExtra("extra_input_email", email);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception ex) {
            LogUtil.w(TAG, "onCreate Exception. ", ex);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        // bindView's findViewById lookups depend on this layout having been set; the method
        // returns null because the content view is already installed here.
        setContentView(R.layout.sdk_login_enterprise_recomm_single_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        corpCardView = (CommonVirtualRecommCorpCardView)findViewById(R.id.enterprise_info_card);
        enterButton = (TextView)findViewById(R.id.enter_button);
        bottomLinkButton = (TextView)findViewById(R.id.bottom_link_btn);
        // Both buttons share this activity's onClick, which dispatches on the view id.
        enterButton.setOnClickListener(this);
        bottomLinkButton.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        List<GrandLogin.RecommCorpVidInfo> infoList = EnterpriseManager.getInstance().getRecommCorpList();
        // Only the first entry is used, so a list of three recommendations still shows just the
        // first.
        if (infoList != null && infoList.size() > 0) {
            recommCorpInfo = infoList.get(0);
            corpInfo = EnterpriseManager.getInstance().getCurrentEnterprise();
            // Extras are read only in the valid-data branch, so userName and email keep their
            // defaults when the list is missing.
            if (getIntent() != null) {
                this.userName = getIntent().getStringExtra("extra_input_user_name");
                this.email = getIntent().getStringExtra("extra_input_email");
            }
            
            fadeSlideAnimation1 = new FadeSlideAnimationSet();
            fadeSlideAnimation2 = new FadeSlideAnimationSet();
            fadeSlideAnimation3 = new FadeSlideAnimationSet();
            
            slideUpAnimation1 = new SlideUpAnimationSet();
            slideUpAnimation2 = new SlideUpAnimationSet();
            slideUpAnimation3 = new SlideUpAnimationSet();
        } else { // 到这里说明上一页的数据传送有问题，直接返回上一页面
            LogUtil.w(TAG, "invalid data. RecommendCorpInfoList is null! ");
            // recommCorpInfo stays null in this branch, so updateCorpCard leaves the card
            // untouched if initView still runs.
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        setupTopBar();
        // Passes white as the status bar colour so it matches the white top bar set in
        // setupTopBar.
        adjustSystemStatusBar(null, AppContext.getColor(com.tencent.R.color.white), true);
        updateView();
    }

    private void setupTopBar() {
        // Clears the background resource of the top bar's button at index 1.
        mTopBarView.getButton(1).setBackgroundResource(0);
        mTopBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
    }
    
    public void updateView() {
        updateCorpCard();
    }
    
    private void updateCorpCard() {
        // The card is filled only when both the recommendation and its real-corp part exist;
        // otherwise it keeps the layout's defaults.
        if (recommCorpInfo != null && recommCorpInfo.realRecommInfo != null) {
            // Wraps the brief corp info in an EnterpriseEntity to obtain the full name and owner
            // name.
            EnterpriseEntity entity = new EnterpriseEntity(recommCorpInfo.realRecommInfo.corpBrifeInfo);
            corpCardView.setCorpName(entity.getCorpFullName());
            // The creator line is set only for a non-blank owner name, so a blank one leaves that
            // line as the layout defines it.
            if (!StringUtils.isBlankOrNull(entity.getOwnerName())) {
                corpCardView.setCorpJoinDescLine1Text(AppContext.getString(R.string.virtual_recomm_corp_card_creator_desc, entity.getOwnerName()));
            }
            
            GrandLogin.RecommFriendInfo[] friendInfo = recommCorpInfo.realRecommInfo.friendInfo;
            if (friendInfo != null && friendInfo.length > 0) {
                List<String> headList = new ArrayList<String>();
                StringBuilder sb = new StringBuilder();
                int i = 0;
                // Collects each friend's head URL in array order for the avatar row; names are
                // joined with a full-width comma, so A, B and C give "A，B，C".
                for (GrandLogin.RecommFriendInfo info : friendInfo) {
                    headList.add(info.headUrl);
                    
                    if (i != 0) {
                        sb.append("，");
                    }
                    sb.append(info.name);
                    i++;
                }
                
                // The text uses friendNum, not the array length: three avatars with friendNum 10
                // still picks the "more" string showing 10, while friendNum 4 or less picks the
                // "less" string.
                if (recommCorpInfo.realRecommInfo.friendNum <= 4) {
                    corpCardView.setWxFriendJoinDesc(AppContext.getString(R.string.virtual_recomm_corp_card_wx_friend_desc_less, recommCorpInfo.realRecommInfo.friendNum));
                } else {
                    corpCardView.setWxFriendJoinDesc(AppContext.getString(R.string.virtual_recomm_corp_card_wx_friend_desc_more, recommCorpInfo.realRecommInfo.friendNum));
                }
                corpCardView.setHeadImageLayou(headList);
                corpCardView.setDivider0Visible(true);
                corpCardView.setDividerEmptyVisible(false);
            } else {
                // With no friend info the plain divider is hidden and the empty-state divider is
                // shown, the reverse of the branch above.
                corpCardView.setDivider0Visible(false);
                corpCardView.setDividerEmptyVisible(true);
            }
        }
    }

    private void handleEnterEnterprise() {
        LogUtil.d(TAG, "handleEnterEnterprise()");
        // Decides between a relogin dialog and a verification-code request based on the stored
        // recommendation.
        checkRecommendAccount(recommCorpInfo);
    }

    private AnimationSet slideUpAnimation1;
    private AnimationSet slideUpAnimation2;
    private AnimationSet slideUpAnimation3;

    /**
     * Moves the view from its place down by the parent's full height over 500 ms, with no
     * horizontal change; super(true) makes child animations share the set's interpolator.
     */
    class SlideUpAnimationSet extends AnimationSet {
        public SlideUpAnimationSet() {
            super(true);
            TranslateAnimation slideUpAnimation = new TranslateAnimation(AnimationSet.RELATIVE_TO_SELF, 0.0f, AnimationSet.RELATIVE_TO_SELF, 0.0f,
                    AnimationSet.RELATIVE_TO_SELF, 0.0f, AnimationSet.RELATIVE_TO_PARENT, 1.0f);
            slideUpAnimation.setDuration(500);
            addAnimation(slideUpAnimation);
        }
    }
    
    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            // The enter button leads to the account check; the bottom link asks whether to create
            // a new corp instead.
            case R.id.enter_button:
                handleEnterEnterprise();
                break;
            case R.id.bottom_link_btn:
                showNotMineDialog();
                break;
            default:
                break;
        }
        
    }


    private void showNotMineDialog() {
        DialogUtil.showSimpleDialog(this, null, AppContext.getString(R.string.virtual_corp_not_mine_dialog_content), AppContext.getString(R.string.common_ok), AppContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button acts; cancelling or dismissing the dialog does nothing.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Reports a statistics event before starting corp creation.
                        StatisticsUtil.report(78502731, "login_wx_create_suggestion_not", 1);
                        //创建企业
                        doCreateRealCorp();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void doCreateRealCorp() {
        // The progress dialog stays until the callback dismisses it; corpInfo must be non-null
        // here, since its brief info is read right away.
        DialogUtil.showProgress(this, "");
        GrandLogin.CreateRealCorp param = new GrandLogin.CreateRealCorp();
        param.corpName = corpInfo.getCorpBriefInfo().corpName;
        param.mail = corpInfo.getCorpBriefInfo().mail;
        param.ownerName = corpInfo.getCorpBriefInfo().ownername;
        // recommType is always 0 from this screen.
        param.recommType = 0;
        EnterpriseService.getInstance().createRealCorp(param, new ICreateRealCorpCallback() {

            @Override
            public void onResult(int errCode, String msg, final byte[] corpIds, final byte[] corpInfos) {
                LogUtil.d(TAG, "doCreatRealCorp()->onResult", errCode, null == corpIds, AccountManager.getGid());
                // Progress is dismissed before branching, so it closes on success and failure
                // alike.
                DialogUtil.dismissProgress3(LoginEnterpriseRecommendSingleActivity.this);
                switch (errCode) {
                    // Codes 0 and 48 are both handled as success and lead to entering the corp;
                    // any other code shows the server message, or a fixed failure text when the
                    // message is blank.
                    case 0:
                    case 48:
                        EnterpriseService.getInstance().reportFindRealExit(corpInfo);
                        gotoConversationPage(corpInfo);
                        break;
                    default:
                        if (!StringUtils.isBlankOrNull(msg)) {
                            ToastUtil.showText(msg);
                        } else {
                            ToastUtil.showRes(R.string.virtual_corp_failed);
                        }
                        break;
                }
            }
        });
    }
    
    private void gotoConversationPage(EnterpriseEntity corpInfo) {
        LogUtil.d(TAG, "gotoConversationPage()", null == corpInfo);
        // A null corpInfo only logs and leaves the user on this screen.
        if (corpInfo != null) {
            // Marks login as successful before switching to the enterprise.
            EnterpriseService.getInstance().onLoginSuccess(0, 0, null);
            DialogUtil.showProgress(this, "");
            EnterpriseService.getInstance().selectEnterprise(this, corpInfo, false, new ICommonLoginWithUserInfoCallback() {
                @Override
                public void onLogin(int result, int loginType,  final int errCode, String key, Common.UserInfo userInfo) {
                    LogUtil.d(TAG, "gotoConversationPage(): errorCode=", result, errCode);
                    DialogUtil.dismissProgress3(LoginEnterpriseRecommendSingleActivity.this);
                    // Only result 0 opens the main screen and closes this one; any other result
                    // just dismisses progress and leaves the user here.
                    if (result == 0) {
                        AppContext.startActivitySafely(WeworkUtil.createWeworkMainIntent(true));
                        finish();
                    }
                }
            });
        }
    }
    
    private void logoutAndRelogin() {
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                // Runs only after logout completes: sets the login status, restarts domain login
                // and closes this screen.
                AccountManager.updateLoginStatus(2, -1);
                WeworkUtil.startLoginByDomain(LoginEnterpriseRecommendSingleActivity.this, false);
                finish();
            }
        });
    }
    
    // 推荐帐号为空时返回 false
    private boolean checkRecommendAccount(GrandLogin.RecommCorpVidInfo recommCorpInfo) {
        // Returns true for any non-null recommendation. Status 1 shows a relogin dialog; otherwise
        // a phone or email sends a verification code at once, and only when both are absent is a
        // dialog shown.
        boolean isValidAccount = false;
        if (recommCorpInfo != null) {
            isValidAccount = true;
            if (recommCorpInfo.accountActiveStatus == 1) {
                // The masked phone is used only for display and blank checks; nickname becomes
                // empty when wxInfo is absent.
                final String phone = WeworkStringUtil.maskMobileNumber(recommCorpInfo.internationCode, recommCorpInfo.phone);
                final String nickname = recommCorpInfo.wxInfo == null ? "" : recommCorpInfo.wxInfo.nickname;

                String infoContent = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_none);
                final String infoOkButtonText = AppContext.getString(R.string.common_relogin);
                String infoCancelButtonText = AppContext.getString(R.string.common_cancel);

                // Text choice: nickname and phone both present use the combined text, e.g.
                // nickname "Lee" plus the masked phone; then nickname alone, then phone alone;
                // neither keeps the generic text.
                if (!StringUtils.isBlankOrNull(phone) && !StringUtils.isBlankOrNull(nickname)) {
                    infoContent = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_wx_and_mobile, nickname, phone);
                } else if (!StringUtils.isBlankOrNull(nickname)) {
                    infoContent = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_wx, nickname);
                } else if (!StringUtils.isBlankOrNull(phone)) {
                    infoContent = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_mobile, phone);
                }
                StatisticsUtil.report(78502730, "login_find_v2r_active", 1);
                // Only the positive button logs out and restarts login; cancel leaves the user on
                // the card.
                DialogUtil.showSimpleDialog(this, null, infoContent, infoOkButtonText, infoCancelButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                StatisticsUtil.report(78502730, "login_find_v2r_active_reLogin", 1);
                                logoutAndRelogin();
                                break;
                            default:
                                break;
                        }
                    }
                });

            } else {
                // The masked phone is tested for blankness, but the raw phone and international
                // code are what getVerifyCode sends.
                final String phone = WeworkStringUtil.maskMobileNumber(recommCorpInfo.internationCode, recommCorpInfo.phone);
                final String email = recommCorpInfo.email;
                final String nickname = recommCorpInfo.wxInfo == null ? "" : recommCorpInfo.wxInfo.nickname;
                
                String infoOkButtonText = AppContext.getString(R.string.common_relogin);
                String infoCancelButtonText = AppContext.getString(R.string.common_cancel);
                String infoContent = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_check_none);
                // Phone takes precedence over email; both branches return early, so no dialog
                // appears when either is present.
                if (!StringUtils.isBlankOrNull(phone)) {
                    getVerifyCode(recommCorpInfo.vid, recommCorpInfo.internationCode, recommCorpInfo.phone, "");
                    return isValidAccount;
                } else if (!StringUtils.isBlankOrNull(email)) {
                    getVerifyCode(recommCorpInfo.vid, "", "", recommCorpInfo.email);
                    return isValidAccount;
                    
                } else if (!StringUtils.isBlankOrNull(nickname)) {
                    infoContent = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_check_wx_nick, nickname);
                } else if (recommCorpInfo.wxInfo != null) {
                    infoContent = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_check_wx_unknown);
                } else if (!StringUtils.isBlankOrNull(recommCorpInfo.rtx)) {
                    infoContent = AppContext.getString(R.string.login_enterprise_recommend_suggest_dialog_content_check_rtx);
                }
                // This dialog is reached only when phone and email are both blank, so its positive
                // button ends in logoutAndRelogin.
                DialogUtil.showSimpleDialog(this, null, infoContent, infoOkButtonText, infoCancelButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                if (!StringUtils.isBlankOrNull(phone)) {
                                    getVerifyCode(recommCorpInfo.vid, recommCorpInfo.internationCode, recommCorpInfo.phone, "");
                                } else if (!StringUtils.isBlankOrNull(email)) {
                                    getVerifyCode(recommCorpInfo.vid, "", "", recommCorpInfo.email);
                                } else {
                                    logoutAndRelogin();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
        
        return isValidAccount;
    }
    
    private void getVerifyCode(final long vid, final String internationCode, final String phone, final String email) {
        // Without a network only a toast is shown and no progress dialog opens; vid is used only
        // in the log.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastRes(R.string.login_verify_fail_net_error, 0);
        } else {
            LogUtil.d(TAG, "getVerifyCode", vid, internationCode, phone, email);
            DialogUtil.showProgress(this, "");
            // The result goes to loginCallback, which dismisses the progress shown here.
            EnterpriseService.getCaptcha(phone, internationCode, email, loginCallback);
        }
    }
    
    /**
     * Shared captcha callback: codes 47, 46 and 38 open the verification page, 0 shows the
     * unknown-failure toast, and any other code shows the verify-code failure toast.
     */
    private ICommonLoginCallback loginCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(final int errorCode, final int retryTime, final int envCheck, String key) {
            LogUtil.d(TAG, "mRecomnCorpConfirmGetCaptcharCallback GetCaptcha error:", errorCode, retryTime, envCheck, key);
            DialogUtil.dismissProgress3(LoginEnterpriseRecommendSingleActivity.this);
            if (errorCode == 0) {
                ToastUtil.showToast(AppContext.getString(R.string.login_fail_unknow), 3);
            } else if (errorCode == 47 || errorCode == 46 || errorCode == 38) {
                gotoCorpConfirmPage();
            } else {
                ToastUtil.showToast(AppContext.getString(R.string.login_get_verify_code_failed), 3);
            }
        }
    };

    /**
     * Requires recommCorpInfo to be non-null; nothing is started when both phone and email are
     * blank.
     */
    private void gotoCorpConfirmPage() {
        String internationalCode = recommCorpInfo.internationCode;
        String phone = recommCorpInfo.phone;
        String email = recommCorpInfo.email;
        LogUtil.d(TAG, "gotoCorpConfirmPage", recommCorpInfo.corpid, internationalCode, phone, email);
        if (!StringUtils.isBlankOrNull(phone) || !StringUtils.isBlankOrNull(email)) {
            int type;
            // Email is used only when the phone is blank; a phone wins even if an email is
            // present. Example: blank phone, email set and mSourceType 0 give type 20.
            if (StringUtils.isBlankOrNull(phone) && !StringUtils.isBlankOrNull(email)) {
                // 邮箱登陆
                if (mSourceType == 1) {
                    type = 18;
                } else {
                    type = 20;
                }
            } else {
                // 手机号登陆
                if (mSourceType == 1) {
                    type = 17;
                } else {
                    type = 19;
                }
            }
            // Passes the chosen type, the raw contact fields, three false flags and the
            // recommended corp id to the verification screen.
            startActivity(LoginVeryfyStep2Activity.createIntent(this, type, internationalCode, phone, email, false, false, false, recommCorpInfo.corpid));
        }
    }

    private AnimationSet fadeSlideAnimation1;
    private AnimationSet fadeSlideAnimation2;
    private AnimationSet fadeSlideAnimation3;

    /**
     * Slides the view up into place while fading it in: the fade runs 0 to 300 ms, the slide waits
     * 200 ms and then runs 300 ms, so it ends at 500 ms. setFillAfter keeps the final state, and
     * the shared interpolator applies to both.
     */
    class FadeSlideAnimationSet extends AnimationSet {

        /**
         * Starts 0.7 of the parent's height below the view's resting place and ends at that place,
         * with no horizontal move.
         */
        private TranslateAnimation translateAnimation = new TranslateAnimation(AnimationSet.RELATIVE_TO_SELF, 0.0f, AnimationSet.RELATIVE_TO_SELF, 0.0f, AnimationSet.RELATIVE_TO_PARENT, 0.7f, AnimationSet.RELATIVE_TO_SELF, 0.0f);
        private AlphaAnimation alphaAnimation;
        
        public FadeSlideAnimationSet() {
            super(true);
            translateAnimation.setStartOffset(200);
            translateAnimation.setDuration(300);
            alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            addAnimation(translateAnimation);
            addAnimation(alphaAnimation);
            
            setFillAfter(true);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
}
