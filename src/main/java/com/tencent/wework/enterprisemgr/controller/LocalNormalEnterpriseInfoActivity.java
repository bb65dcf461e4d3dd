/*
 * Shows one enterprise as a card and lets the user enter it or log out. Launchers go through
 * createIntent, which stores the chosen enterprise as EnterpriseManager's current one. initData
 * reads that same current enterprise back, so this shared state carries the choice into the
 * screen. bindView finds the views and wires the enter button, initData copies the staff contact
 * fields, and initView fills the card. The enter button starts the main screen and background
 * work, and the back button logs out.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.login.util.LoginModeUtil;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import moai.oss.OssDefine;

import unnamed.AccountManager;
import unnamed.ActivityTracker;
import unnamed.ConfigFactory;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.GesturePasswordManager;
import unnamed.ImageEngineHolder;
import unnamed.LogUtil;
import unnamed.PushManager;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.ThreadUtil;
import unnamed.UpgradeManager;
import unnamed.WeworkUtil;
import unnamed.AppUtils;

public class LocalNormalEnterpriseInfoActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {

    // 顶部操作layout
    private TopBarView mTopBarView;

    // 经典的名片样式
    private CommonInfoCardView infoCardView;

    // 进入
    private TextView enterButton;

    // 当前的企业
    private EnterpriseEntity enterprise;

    /**
     * Staff contact fields copied in initData; they stay null when the brief info has no
     * staffInfo, and the card shows them as subtitles 2, 4 and 5.
     */
    private String phone = null;
    private String corpMail = null;
    private String corpPosition = null;
    private String headImage = null;

    /**
     * Returns early when this activity is already on top, so repeated calls don't stack copies;
     * otherwise it reports login success with zero codes and no callback before launching.
     */
    public static void start(Activity activity, int requestCodeJoinedEnterpriseFragment) {
        if (ActivityTracker.getInstance().getTopActivity() instanceof LocalNormalEnterpriseInfoActivity) {
            LogUtil.info("LocalNormalEnterpriseInfoActivity", "duplicate activity");
            return;
        }
        EnterpriseService.onLoginSuccess(0, 0, (ICommonLoginWithUserInfoCallback) null);
        startFromList(activity, requestCodeJoinedEnterpriseFragment);
    }

    private static void startFromList(Context context, int requestCode) {
        LogUtil.debug("LocalNormalEnterpriseInfoActivity", "start", "requestCode", requestCode);
        // The enterprise entered is shown (the current one of the list), else the first. An empty
        // list is logged and nothing is started.
        ArrayList<EnterpriseEntity> enterpriseList = EnterpriseService.getInstance().getCorpInfoEnterpriseList();
        if (AppUtils.isEmpty(enterpriseList)) {
            LogUtil.debug("LocalNormalEnterpriseInfoActivity", "start", "enterpriseList size", AppUtils.getSize(enterpriseList));
        } else {
            EnterpriseEntity current = EnterpriseService.getInstance().getCurrentEnterpriseEntity();
            Intent intent = createIntent(context, current != null ? current : enterpriseList.get(0), true);
            intent.setClass(context, LocalNormalEnterpriseInfoActivity.class);
            AppUtils.startActivitySafely(context, requestCode, intent);
        }
    }

    public static void startWithEnterprise(Context context, EnterpriseEntity enterprise, int requestCode) {
        // createIntent targets NormalEnterpriseInfoActivity, so setClass retargets the intent to
        // this activity.
        Intent intent = createIntent(context, enterprise, true);
        intent.setClass(context, LocalNormalEnterpriseInfoActivity.class);
        AppUtils.startActivitySafely(context, requestCode, intent);
    }

    /**
     * Has a side effect: the enterprise becomes EnterpriseManager's current one, which is what
     * initData later reads. isNewTask only adds FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static Intent createIntent(Context context, EnterpriseEntity enterprise, boolean isNewTask) {
        EnterpriseManager.getInstance().setCurrentEnterprise(enterprise);
        Intent intent = new Intent(context, NormalEnterpriseInfoActivity.class);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        setContentView(R.layout.sdk_local_normal_enterprise_info_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        // 企业信息
        infoCardView = (CommonInfoCardView) findViewById(R.id.enterprise_info_card);
        infoCardView.setBackGroundColor(com.tencent.R.color.white);
        // 确认
        enterButton = (TextView) findViewById(R.id.enter_button);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalNormalEnterpriseInfoActivity.this.onEnterButtonClick();
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        enterprise = EnterpriseManager.getInstance().getCurrentEnterprise();
        // Without an enterprise or brief info the screen closes at once, and in switch-account
        // logout mode finish also reopens the enterprise list.
        if (enterprise == null || enterprise.getCorpBriefInfo() == null) {
            finish();
        } else {
            if (enterprise.getCorpBriefInfo().staffInfo != null) {
                phone = enterprise.getCorpBriefInfo().staffInfo.phone;
                corpMail = enterprise.getCorpBriefInfo().staffInfo.corpMail;
                corpPosition = enterprise.getCorpBriefInfo().staffInfo.corpPosition;
                headImage = enterprise.getCorpBriefInfo().staffInfo.headImage;
                // A blank avatar is replaced by the account's avatar URL from
                // AccountManager.getVid, and any cached image for that URL is removed first.
                if (StringUtil3.isBlank(headImage)) {
                    headImage = ConfigFactory.getWxAvatarUrl(AccountManager.getVid());
                    ImageEngineHolder.getEngine().removeCache(headImage);
                }
            }
            // Marks the gesture password as passed whenever a valid enterprise is loaded.
            GesturePasswordManager.getInstance().setGesturePwdPassed(true);
        }

    }

    @Override
    public void initView() {
        super.initView();
        // 初始化顶部操作区
        initTopBarView();

        // 填充名片
        fillInfoCard();
    }

    private void initTopBarView() {
        // Requires bindView to have run first, since mTopBarView is found there.
        mTopBarView.setButton(1, R.drawable.top_bar_back_blue, null);
        mTopBarView.getButton(1).setBackgroundResource(0);
        mTopBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
        mTopBarView.setOnButtonClickedListener(this);
        adjustSystemStatusBar(null, Integer.valueOf(AppUtils.getColor(com.tencent.R.color.white)), Boolean.valueOf(true));
    }

    private void fillInfoCard() {
        infoCardView.setShareIconVisibility(false);
        // Falls back to the default contact avatar when headImage is null or cannot be shown.
        infoCardView.setPhotoImage(headImage, R.drawable.contact_avatar_default, false);
        setSubTitle3Info();
        setTitleInfo();
        setSubTitle1Info();
        setSubTitle2Info();
        setSubTitle4Info();
        setSubTitle5Info();
        infoCardView.adjustTitleMargin();
    }

    private void setTitleInfo() {
        infoCardView.setTitleRightArrowVisible(false);
        String name;
        // Title and subtitle 1 mirror each other: with English language and a non-blank English
        // name, the title is the English name and subtitle 1 the staff name; otherwise they swap.
        if (enterprise.isEnglishLanguage() && !StringUtils2.isBlankOrNull(enterprise.getEnglishName())) {
            name = enterprise.getEnglishName();
        } else {
            name = enterprise.getStaffName();
        }
        infoCardView.setTitle(name);
        // The question icon appears only when the real name is blank.
        infoCardView.setQusIconVisible(StringUtils2.isBlankOrNull(enterprise.getRealName()));
    }

    private void setSubTitle1Info() {
        if (enterprise.isEnglishLanguage() && !StringUtils2.isBlankOrNull(enterprise.getEnglishName())) {
            infoCardView.setSubTitle1(enterprise.getStaffName());
        } else {
            infoCardView.setSubTitle1(enterprise.getEnglishName());
        }
    }

    private void setSubTitle2Info() {
        // When the enterprise hides the item for this flag, the subtitle is set to an empty string
        // rather than left with old text; subtitles 4 and 5 follow the same rule.
        boolean isHide = enterprise.isInfoItemHide(2097152);
        if (!isHide) {
            infoCardView.setSubTitle2(corpPosition);
        } else {
            infoCardView.setSubTitle2("");
        }
    }

    private void setSubTitle3Info() {
        // 显示
        // 全称/简称
        String name = enterprise.getCorpShortName();
        // The short name is preferred and the full name is used only when the short name is empty.
        if (StringUtil3.isEmpty(name)) {
            name = enterprise.getCorpFullName();
        }
        infoCardView.setSubTitle3(name);
        infoCardView.setSubTitle3ArrowVisible(false);
        // 经典企业企业未实名认证和已实名认证分别 和 ？图标
        int drawable = 0;
        // A drawable of 0 means no icon, which happens when the enterprise is unverified and
        // either the licence is authed or no brief info exists.
        if (EnterpriseManager.isEnterpriseVerified(enterprise)) {
            drawable = R.drawable.enterprise_verifyed_icon;
        } else if (enterprise.getCorpBriefInfo() != null && !enterprise.getCorpBriefInfo().bAuthedLicence) {
            drawable = R.drawable.enterprise_qus_icon;
        }
        infoCardView.setmSubtitle3TextViewDrawable(drawable);
    }

    private void setSubTitle4Info() {
        if (!enterprise.isInfoItemHide(1048576)) {
            infoCardView.setSubTitle4(corpMail);
        } else {
            infoCardView.setSubTitle4("");
        }
    }

    private void setSubTitle5Info() {
        if (!enterprise.isInfoItemHide(262144)) {
            infoCardView.setSubTitle5(phone);
        } else {
            infoCardView.setSubTitle5("");
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        switch (buttonId) {
            case 1: {
                // Back does not simply close; it logs out, and the logout callback does the
                // navigation.
                logout();
            }
            break;
            default:
                break;
        }
    }

    private void logout() {
        EnterpriseService.logoutWithSwitch(new ILogoutCallback() {
            @Override
            public void onLogout() {
                // After logout, the login status is set, domain login is started and this screen
                // is closed, in that order.
                AccountManager.setLoginStatus(2, -1);
                WeworkUtil.startLoginByDomain(LocalNormalEnterpriseInfoActivity.this, false);
                LocalNormalEnterpriseInfoActivity.this.finish();
            }
        }, LoginModeUtil.isSwitchAccountLogoutLogin());
    }

    private void onEnterButtonClick() {
        LoginModeUtil.resetSwitchAccountFlags();
        handleEnterClick(LocalNormalEnterpriseInfoActivity.this);
        // The button is disabled after the first tap so a second tap cannot start the main screen
        // again.
        enterButton.setEnabled(false);
    }

    private static void handleEnterClick(Activity activity) {
        LogUtil.log(Log.INFO, "LocalNormalEnterpriseInfoActivity", "handleEnterBtnClick");
        OssDefine.LOGIN.report();
        AppUtils.hideSoftInput(activity);

        // The upgrade check runs one second later and push registration runs asynchronously, so
        // neither blocks the launch below.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpgradeManager.checkUpgrade(false, null);
            }
        }, 1000L);
        ThreadUtil.runAsync(new Runnable() {

            @Override
            public void run() {
                PushManager.register();
            }
        });

        EnterpriseService.reportRealCorpEnter();
        // The main intent is started from the application context rather than from this activity.
        AppUtils.startActivityWithAppContext(WeworkUtil.createWeworkMainIntent(false));
        GesturePasswordManager.getInstance().setGesturePwdPassed(true);
    }

    @Override
    public void finish() {
        super.finish();
        // In switch-account logout mode, closing clears every tracked activity and reopens the
        // enterprise list with page type 4, with no transition animation.
        if (LoginModeUtil.isSwitchAccountLogoutLogin()) {
            ActivityTracker.getInstance().clearAllActivities();
            AppUtils.startActivity(this, LocalLoginEnterpriseListActivity.createIntent(AppUtils.appContext, 4));
            overridePendingTransition(0, 0);
        }
    }

}
