/*
 * Builds the personal settings screen: a profile card at the top and a column of entry rows, each
 * of which opens another screen. The host calls initData, initLayout, bindView and initView in
 * turn. bindView fills the view fields, and initView and refreshRedPoint use them without null
 * checks. Profile data reaches the card either straight from AccountManager.fetchUserInfo in
 * updateData or later through UserInfoWeakListener; both routes store it in userInfo and redraw
 * the card with updatePersonalInfo2. Red dots come from SettingEngine keys and stored flags.
 * onResume redraws them with reporting; initView draws them without it.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.pb.collectionfile.controller.MyFavoriteActivity;
import com.tencent.pb.collectionfile.myfile.controller.CommonFileListActivity;
import com.tencent.wework.colleague.controller.ColleaguePostListActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.BbsWebActivity;
import com.tencent.wework.enterprise.mail.controller.MailEntranceActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopePersonalStatisticsActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseListActivity;
import com.tencent.wework.enterprisemgr.controller.ManageEnterpriseActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.controller.QRCodeVisitingCardActivity;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.BbsManager;
import unnamed.ConfigFactory;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.RedpointSetting;
import unnamed.SettingEngine;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UpdateFlagHelper;
import unnamed.UserInfo;
import unnamed.AppUtils;
import unnamed.ViewUtil;

/**
 * 设置-我的中心页面
 */
public class MainSettingFragment extends SuperFragment
        implements View.OnClickListener, TopBarView.OnButtonClickedListener {

    private Context mContext;
    /**
     * Topics registered in initView and unregistered in onDestroy; onTPFEvent compares incoming
     * names against these same two strings.
     */
    private String[] eventNames = new String[]{"topic_bbs_service", "wework.login.event"};
    private String mUserName;
    private String avatarUrl;
    private String engName;
    private String enterpriseName;

    private boolean isEnterpriseUser = false;

    private CommonItemView bbsItem;
    private CommonItemView colleagueBbsItem;
    private CommonItemView myEnterpriseItem;
    private CommonItemView collectItem;
    private CommonItemView detailItem;
    private CommonItemView noticeItem;
    private CommonItemView redEnvelopeItem;
    private CommonItemView enterpriseContactsItem;
    private CommonItemView enterpriseAppItem;
    private CommonItemView manageEnterpriseItem;
    private CommonItemView allFilesItem;

    /**
     * Created in initData and handed to fetchUserInfo; it holds the fragment only weakly, so
     * whatever keeps the callback does not keep the fragment alive.
     */
    private UserInfo.UserInfoCallback userInfoListener;
    private ViewGroup mRootView;
    private CommonInfoCardView infoCard;

    /**
     * Stays null until the first profile arrives; every card-filling method dereferences it, so
     * they may run only after it is set.
     */
    private UserInfo userInfo = null;

    /**
     * Photo, title and the card container all lead to the profile page, and the title also clears
     * the "rp.meinfo" dot; the share icon and QR footer open their own screens, while subtitle and
     * question-icon taps do nothing.
     */
    CommonInfoCardView.OnInfoCardClickListener cardClickListener = new CommonInfoCardView.OnInfoCardClickListener() {
        @Override
        public void onPhotoClick(View view) {
            goMineInfo();
        }

        @Override
        public void onTitleClick(View view) {
            SettingEngine.getInstance().clearRedPointsAndReport("rp.meinfo");
            goMineInfo();
        }

        @Override
        public void onSubTitle1Click(View view) {
        }

        @Override
        public void onSubTitle2Click(View view) {
        }

        @Override
        public void onSubTitle3Click(View view) {
        }

        @Override
        public void onShareIconClick(View view) {
            startActivity(FriendsShareWxCardActicity.createIntent(getActivity()));
        }

        @Override
        public void onSubTitle4Click(View view) {
        }

        @Override
        public void onSubTitle5Click(View view) {
        }

        @Override
        public void onQusIconClick(View view) {
        }

        @Override
        public void onQrcodeFooterClick(View view) {
            startActivity(MineQRCodeCardActivity.newIntent(getContext()));
        }
    };

    /**
     * Runs on every resume: it asks for the profile, then rebuilds the top bar title and buttons.
     */
    @Override
    public void updateData() {
        try {
            if (AccountManager.isLoggedIn()) {
                // A null result is not adopted; the data then arrives through onUserInfoUpdate2.
                UserInfo fetched = AccountManager.fetchUserInfo(userInfoListener, true);
                // A synchronous result is adopted only while no profile is held yet; once userInfo
                // is set, later fetches update the card only through the callback.
                if (userInfo == null && fetched != null) {
                    userInfo = fetched;
                    updatePersonalInfo2();
                }
            }
            getTopBar().setButton(2, 0, R.string.main_bottom_tab_setting);
            // Button id 8 carries the QR drawable and is the id onTopBarViewButtonClicked handles;
            // it is left out entirely when sharing is hidden.
            if(!AppConfig.hideShare) {
                getTopBar().setButton(8, R.drawable.qr_topbar, "");
            }
            getTopBar().setOnButtonClickedListener(this);
        } catch (Exception e) {
            LogUtil.warn("MainSettingFragment", "updateData: ", e);
        }
    }

    /**
     * Needs userInfo and its mUser set; it is called only after a callback delivers a non-null
     * profile.
     */
    private void updateQusIcon() {
        boolean isHasRealName = userInfo.mUser.isHasRealName();//是否有真实姓名
        infoCard.setQusIconVisible(!isHasRealName);
    }

    /**
     * Precondition: infoCard is bound and userInfo is non-null. Subtitles 2, 4 and 5 return early
     * when logged out, so in that case they keep whatever text they had before rather than being
     * cleared.
     */
    private void updatePersonalInfo2() {
        mUserName = userInfo.mName;
        avatarUrl = AccountManager.getAvatarUrl();
        engName = userInfo.englishName;
        LogUtil.debug("MainSettingFragment", "updatePersonalInfo()", userInfo.englishName, userInfo.mName, avatarUrl);

        infoCard.setShareIconVisibility(!AppConfig.hideShare);

        infoCard.setPhotoImage(avatarUrl, R.drawable.contact_avatar_default, false);
        infoCard.setOnItemClickListener(cardClickListener);
        updateSubTitle3();

        updateTitle();
        updateSubTitle1();
        updateSubTitle2();
        updateSubTitle4();
        updateSubTitle5();
        infoCard.adjustTitleMargin();
        infoCard.setContainerBackground(0);
        // The whole card container behaves like a title tap: it clears the profile dot and opens
        // the profile page.
        infoCard.setContainerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingEngine.getInstance().clearRedPointsAndReport("rp.meinfo");
                goMineInfo();
            }
        });
        infoCard.setMyQrcodeFooterViewVisible(AppConfig.isMyQrcodeFooterVisible());
    }

    /**
     * In English-name mode a non-blank englishName wins the title; for example englishName "Amy"
     * and mName "Li" give title "Amy". A blank englishName, or the mode turned off, gives "Li"
     * instead.
     */
    private void updateTitle() {
        infoCard.setTitleRightArrowVisible(false);
        String title = null;

        if (isEngNameShown() && !StringUtils2.isBlankOrNull(userInfo.englishName)) {
            title = userInfo.englishName;
        } else {
            title = userInfo.mName;
        }
        infoCard.setTitle(title);
        ViewUtil.makeInvisible(infoCard.getGenderIcon());
    }

    /**
     * Mirror of updateTitle: whichever name the title did not use goes here. With englishName
     * "Amy" the subtitle is "Li". With a blank englishName the subtitle gets that blank value.
     */
    private void updateSubTitle1() {
        if (isEngNameShown() && !StringUtils2.isBlankOrNull(userInfo.englishName)) {
            infoCard.setSubTitle1(userInfo.mName);
        } else {
            infoCard.setSubTitle1(userInfo.englishName);
        }
    }

    /**
     * The job line appears only when the profile setting "KEY_BOOL_VISITTINGCARD_POST" is true and
     * isExternalDisplayFieldVisible(3) is false; otherwise the subtitle is emptied.
     */
    private void updateSubTitle2() {
        if (!AccountManager.isLoggedIn())
            return;
        String result = "";
        //是我的名片visible
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_BOOL_VISITTINGCARD_POST")
                //外部联系人不容许可见
                && !EnterpriseManager.isExternalDisplayFieldVisible(3)) {
            result = userInfo.getJobInDepartment(-1L, false);
            infoCard.setSubTitle2(result, 32767);
        } else {
            infoCard.setSubTitle2("");
        }

    }

    /**
     * Icon priority: an admin of the current enterprise gets the verified icon; otherwise an
     * unlicensed enterprise gets the question icon; in every other case 0 is passed.
     */
    private void updateSubTitle3() {
        enterpriseName = EnterpriseManager.getCurrentFullName();
        infoCard.setSubTitle3(enterpriseName);
        infoCard.setSubTitle3ArrowVisible(false);
        int titleIconResId = 0;
        if (EnterpriseManager.isCurrentEnterpriseAdmin()) {
            titleIconResId = R.drawable.enterprise_verifyed_icon;
        } else if (!EnterpriseManager.isAuthedLicence()) {
            titleIconResId = R.drawable.enterprise_qus_icon;
        }
        infoCard.setmSubtitle3TextViewDrawable(titleIconResId);
    }

    /**
     * Same gating as subtitle 2, using the mail setting and field 2; a non-null extraTag is shown
     * in place of the email.
     */
    private void updateSubTitle4() {
        if (!AccountManager.isLoggedIn())
            return;
        String result = "";

        if (Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_BOOL_VISITTINGCARD_MAIL")
                && !EnterpriseManager.isExternalDisplayFieldVisible(2)) {
            result = (userInfo.extraTag == null) ? userInfo.email : userInfo.extraTag;
            infoCard.setSubTitle4(result);
        } else {
            infoCard.setSubTitle4("");
        }

    }

    /**
     * Same gating again, using the mobile setting and field 1; the mobile number is shown as
     * stored.
     */
    private void updateSubTitle5() {
        if (!AccountManager.isLoggedIn())
            return;
        String result = "";

        if (Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_BOOL_VISITTINGCARD_MOBILE")
                && !EnterpriseManager.isExternalDisplayFieldVisible(1)) {
            result = userInfo.mobile;
            infoCard.setSubTitle5(result);
        } else {
            infoCard.setSubTitle5("");
        }
    }

    private boolean isEngNameShown() {
        return SettingEngine.getInstance().isEngNameMode();
    }

    /**
     * Each call registers another listener with BbsManager. Its result decides, through
     * updateBbsItem, whether the board row is shown. The callback is called from
     * refreshEntranceState and from board-service event 100.
     */
    private void refreshBbsItemEntrance() {
        BbsManager.addStateListener(new BbsManager.BbsStateListener() {

            @Override
            public void onResult(boolean hasNewBbs) {
                LogUtil.debug("MainSettingFragment", "refreshBbsItemEntrance", "onResult", hasNewBbs);

                updateBbsItem(hasNewBbs);
            }
        });
    }

    /**
     * Badge and visibility come from two sources: the badge from BbsManager's stored state, the
     * row visibility from the listener's hasNewBbs argument. The method does nothing when the
     * board is disabled or the row is not yet bound.
     */
    private void updateBbsItem(boolean hasNewBbs) {
        if (!BbsManager.isBbsEnabled()) {
            return;
        }

        if (null == bbsItem) {
            return;
        }

        bbsItem.setBlackTitleWithIcon(AppUtils.getString(R.string.setting_bbs), R.drawable.setting_main_item_bbs);
        bbsItem.setButtonOne(AppUtils.getDrawable(R.drawable.setting_next_normal));
        bbsItem.setOnClickListener(this);
        bbsItem.setBottomDividerIndented(false);

        boolean newBbs = BbsManager.getBbsState().hasNewBbs();
        int newBbsUnreadCount = BbsManager.getBbsState().getBbsUnreadCount();

        LogUtil.debug("MainSettingFragment", "updateBbsItem", newBbs, newBbsUnreadCount);

        // An unread count takes precedence over the plain dot: a count of 3 shows 3; a count of 0
        // shows a dot only when the state reports new posts.
        if (newBbsUnreadCount > 0) {
            bbsItem.setNewTipsCount(newBbsUnreadCount);
        } else {
            if (newBbs) {
                bbsItem.setNewTipsVisible(true);
            } else {
                bbsItem.setNewTipsVisible(false);
            }
        }

        // With optional boards the row appears only when the listener reported new posts; without
        // that option it is always shown.
        if (AppConfig.bbsOptional && !hasNewBbs) {
            ViewUtil.setVisible(bbsItem, false);
        } else {
            ViewUtil.setVisible(bbsItem, true);
        }

        // The notice row gets a full-width bottom divider unless boards are optional and the
        // current enterprise has none.
        if (!AppConfig.bbsOptional || EnterpriseManager.getCorpConfig().hasBbs) {
            noticeItem.setBottomDividerIndented(false);
        }

    }

    /**
     * The enterprise name read here is what initView puts on the my-enterprise row, so it must run
     * before initView.
     */
    @Override
    public void initData(Context ctx, AttributeSet attrs) {
        this.mContext = ctx;
        super.initData(ctx, attrs);

        enterpriseName = EnterpriseManager.getCurrentFullName();
        isEnterpriseUser = AccountManager.isEnterpriseAccount();
        userInfoListener = new UserInfoWeakListener(MainSettingFragment.this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflated with no parent; the root is kept so bindView can look up every child view.
        mRootView = (ViewGroup) inflater.inflate(R.layout.setting_main_layout, null);
        return mRootView;
    }

    /**
     * Every field looked up here is used without null checks by initView and refreshRedPoint, so
     * this must run first.
     */
    @Override
    public void bindView() {
        super.bindView();

        setTopBar((TopBarView) mRootView.findViewById(R.id.top_bar_view));
        infoCard = (CommonInfoCardView) mRootView.findViewById(R.id.setting_brief_info_card_view);
        // A long press on any text in the card offers a one-item menu that copies that text to the
        // clipboard and confirms with a toast.
        infoCard.setAllTextOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final TextView textView = (TextView) view;
                final List<MenuItem2> menuItems = new ArrayList<>();

                menuItems.add(new MenuItem2(AppUtils.getString(R.string.menu_copy), R.string.copy));

                DialogUtil.showItemList(getActivity(), null, menuItems, new CustomListDialog.ItemSelectionListener() {
                    @Override
                    public void onItemSelected(MenuItem2 item) {
                        if (item != null) {
                            switch (item.menuId) {
                                case R.string.copy:
                                    AppUtils.copyToClipboard("copy", textView.getText().toString());
                                    ToastUtil.show(AppUtils.getString(R.string.has_copied), 1);
                                    break;
                            }
                        }
                    }
                });
                // Returning false leaves the long press unconsumed, per the Android listener
                // contract.
                return false;
            }
        });

        collectItem = (CommonItemView) mRootView.findViewById(R.id.setting_collect);
        noticeItem = (CommonItemView) mRootView.findViewById(R.id.setting_notice);
        bbsItem = (CommonItemView) mRootView.findViewById(R.id.setting_bbs);
        colleagueBbsItem = (CommonItemView) mRootView.findViewById(R.id.setting_colleague_bbs);
        allFilesItem = (CommonItemView) mRootView.findViewById(R.id.setting_all_files);
        enterpriseAppItem = (CommonItemView) mRootView.findViewById(R.id.setting_enterprise_app);
        myEnterpriseItem = (CommonItemView) mRootView.findViewById(R.id.setting_my_enterprise);
        enterpriseContactsItem = (CommonItemView) mRootView.findViewById(R.id.setting_enterprise_contacts);
        manageEnterpriseItem = (CommonItemView) mRootView.findViewById(R.id.setting_manage_enterprise);
        detailItem = (CommonItemView) mRootView.findViewById(R.id.setting_detail);
        redEnvelopeItem = (CommonItemView) mRootView.findViewById(R.id.setting_red_envelope);
    }

    /**
     * Reads the dots without reporting, unlike refreshAllRedPoints. The red-envelope dot is
     * touched only when initView made that row visible.
     */
    @Override
    public void refreshRedPoint() {
        myEnterpriseItem.setNewTipsVisible(SettingEngine.getInstance()
                .hasRedPoint("rp.mycompany"));

        collectItem.setNewTipsVisible(SettingEngine.getInstance()
                .hasRedPoint("rp.collect"));

        noticeItem.setNewTipsVisible(SettingEngine.getInstance()
                .hasRedPoint("rp.remind"));

        refreshAppRedPoint(false);
        refreshDetailRedPoint();
        if (redEnvelopeItem.getVisibility() == View.VISIBLE) {
            redEnvelopeItem.setNewTipsVisible(SettingEngine.getInstance()
                    .hasRedPoint("rp.redenvolope"));
        }
    }

    /**
     * The settings row shows a dot when either flag is set; choosing that row clears both in
     * onClick.
     */
    private void refreshDetailRedPoint() {
        if (detailItem != null) {
            detailItem.setNewTipsVisible(RedpointSetting.meSetting.get()
                    || RedpointSetting.meSettingKey.get());
        }
    }

    /**
     * The app row exists only while the bottom workbench tab is not showing, and is hidden
     * otherwise. report chooses between the reporting check and a plain read of "rp.application".
     * Any Throwable is logged and dropped.
     */
    public void refreshAppRedPoint(boolean report) {
        try {
            LogUtil.debug("MainSettingFragment", "refreshAppRedPoint isMainTabShowWorkbencgTab: ",
                    isMainTabShowWorkbenchTab(), "report: ", report);
            if (enterpriseAppItem != null) {
                boolean hasRedPoint = false;
                if (!isMainTabShowWorkbenchTab()) {
                    enterpriseAppItem.setVisibility(View.VISIBLE);
                    if (report) {
                        hasRedPoint = SettingEngine.getInstance().isShowItemRedAndReport("rp.application");
                    } else {
                        hasRedPoint = SettingEngine.getInstance().hasRedPoint("rp.application");
                    }
                    enterpriseAppItem.setNewTipsVisible(hasRedPoint);
                } else {
                    enterpriseAppItem.setVisibility(View.GONE);
                }
            }
        } catch (Throwable tr) {
            LogUtil.warn("MainSettingFragment", "refreshAppRedPoint report: ", report);
        }
    }

    /**
     * Reporting version of refreshRedPoint, called from onResume; each row is null-checked, so it
     * tolerates running before bindView.
     */
    public void refreshAllRedPoints() {
        if (myEnterpriseItem != null) {
            myEnterpriseItem.setNewTipsVisible(SettingEngine.getInstance()
                    .isShowItemRedAndReport("rp.mycompany"));
        }
        if (collectItem != null) {
            collectItem.setNewTipsVisible(SettingEngine.getInstance()
                    .isShowItemRedAndReport("rp.collect"));
        }
        if (noticeItem != null) {
            noticeItem.setNewTipsVisible(SettingEngine.getInstance()
                    .isShowItemRedAndReport("rp.remind"));
        }
        refreshAppRedPoint(true);
        refreshDetailRedPoint();
        if (redEnvelopeItem != null && redEnvelopeItem.getVisibility() == View.VISIBLE) {
            redEnvelopeItem.setNewTipsVisible(SettingEngine.getInstance()
                    .isShowItemRedAndReport("rp.redenvolope"));
        }
    }

    /**
     * All rows share one arrow drawable. Some rows are fully configured but then hidden with GONE;
     * they keep their click handlers in case something shows them later.
     */
    @Override
    public void initView() {
        super.initView();

        // my enterprise
        final Drawable nextNormal = getResources().getDrawable(
                R.drawable.setting_next_normal);
        myEnterpriseItem.setBlackTitle(AppUtils.getString(R.string.setting_my_enterprise));
        myEnterpriseItem.setButtonOne(nextNormal);
        myEnterpriseItem.setButtonTwo(enterpriseName);
        myEnterpriseItem.setOnClickListener(this);
        manageEnterpriseItem.setVisibility(View.GONE);

        // My Collection
        collectItem.setBlackTitleWithIcon(AppUtils.getString(R.string.setting_my_collection),R.drawable.item_icon_collection);
        collectItem.setTopDividerVisible(true);
        collectItem.setBottomDividerIndented(false);
        collectItem.setButtonOne(nextNormal);
        collectItem.setOnClickListener(this);

        // Notice
        noticeItem.setBlackTitleWithIcon(AppUtils.getString(R.string.setting_my_notice),R.drawable.item_icon_notice);
        noticeItem.setButtonOne(nextNormal);
        noticeItem.setOnClickListener(this);
        noticeItem.setBottomDividerIndented(false);

        // Colleague board
        colleagueBbsItem.setBlackTitleWithIcon(AppUtils.getString(R.string.colleague_bbs_title), R.drawable.setting_main_item_bbs);
        colleagueBbsItem.setButtonOne(nextNormal);
        colleagueBbsItem.setOnClickListener(this);

        // My All Files
        allFilesItem.setBlackTitleWithIcon(AppUtils.getString(R.string.setting_all_files),R.drawable.ic_gps_fixed_black_24dp);
        allFilesItem.setButtonOne(nextNormal);
        allFilesItem.setOnClickListener(this);
        allFilesItem.setVisibility(View.GONE);

        // Enterprise contacts
        enterpriseContactsItem.setBlackTitleWithIcon(AppUtils.getString(R.string.setting_enterprise_contacts),R.drawable.item_icon_enterprise_contacts);
        enterpriseContactsItem.setButtonOne(nextNormal);
        enterpriseContactsItem.setTopDividerVisible(true);
        enterpriseContactsItem.setOnClickListener(this);
        enterpriseContactsItem.setVisibility(View.GONE);

        // Enterprise App
        enterpriseAppItem.setBlackTitleWithIcon(AppUtils.getString(R.string.setting_enterprise_app),R.drawable.item_icon_my_app);
        enterpriseAppItem.setButtonOne(nextNormal);
        enterpriseAppItem.setTopDividerVisible(true);
        enterpriseAppItem.setOnClickListener(this);

        // Settings
        detailItem.setBlackTitleWithIcon(AppUtils.getString(R.string.back_to_setting_main),R.drawable.item_icon_setting);
        detailItem.setButtonOne(nextNormal);
        detailItem.setTopDividerVisible(true);
        detailItem.setOnClickListener(this);

        // Runs before the event registration below, so the first entrance state does not depend on
        // an event arriving.
        refreshEntranceState();

        AppUtils.getInstance().registerEvents(MainSettingFragment.this, eventNames);
        // Visibility is decided before refreshRedPoint, which draws the red-envelope dot only on a
        // visible row.
        if (EnterpriseManager.isSupportHongBao()) {
            redEnvelopeItem.setVisibility(View.VISIBLE);
            redEnvelopeItem.setBlackTitleWithIcon(AppUtils.getString(R.string.red_envelop), R.drawable.item_icon_redenv);
            redEnvelopeItem.setButtonOne(nextNormal);
            redEnvelopeItem.setTopDividerVisible(false);
            redEnvelopeItem.setOnClickListener(this);
        } else {
            redEnvelopeItem.setVisibility(View.GONE);
        }
        refreshRedPoint();
    }

    /**
     * Called from initView, onResume and login event 11. The enterprise-contacts dot stays until
     * goEnterpriseContacts stores its clicked flag.
     */
    public void refreshEntranceState() {
        if (enterpriseContactsItem != null) {
            final boolean hasClicked = loadBool("common_config_enterprise_contacts_clicked", false);
            enterpriseContactsItem.setNewTipsVisible(!hasClicked);
        }

        refreshDetailRedPoint();

        if (myEnterpriseItem != null) {
            //切换新公司后是否要显示小红点
            final String key = "key_setting_my_corp_item_need_show_red" + AccountManager.getGid();
            final boolean isNeedShow = ConfigFactory.getInstance().getCommonConfig().getBoolean(key, false);

            myEnterpriseItem.setRedCountText(isNeedShow ? -1 : 0);
        }

        refreshBbsItemEntrance();
    }

    /**
     * Id 8 is the QR button added in updateData; id 1 closes the screen.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 8:
                StatisticsUtil.reportCount(78502730,"ExternalContact_Me_QRCode",1);
                QRCodeVisitingCardActivity.startWithTopBar(getActivity());
                break;
            case 1:
                finish();
                break;
        }
    }

    /**
     * Most rows clear their red-point key before navigating, so the dot is already gone when the
     * user returns. onResume then recomputes every dot anyway.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_collect:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.collect");
                goMyCollection();
                break;

            case R.id.setting_my_enterprise:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.mycompany");
                //切换新公司后是否要显示小红点(点击后需消失)
                ConfigFactory.clearFlagForGid("key_setting_my_corp_item_need_show_red");
                goMyEnterpriseList();
                break;
            case R.id.setting_manage_enterprise:
                goManageEnterprise();
                break;
            case R.id.setting_detail:
                // Both flags must be cleared, because refreshDetailRedPoint shows the dot when
                // either one is set.
                RedpointSetting.meSetting.set(false);
                RedpointSetting.meSettingKey.set(false);
                goSettingDetail();
                break;
            case R.id.setting_brief_view:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.meinfo");
                goMineInfo();
                break;
            case R.id.setting_notice:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.remind");
                goNoticeList();
                break;
            case R.id.setting_enterprise_contacts:
                goEnterpriseContacts();
                break;
            case R.id.setting_bbs:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.bbs");
                goBbs();
                break;
            case R.id.setting_all_files:
                goAllFiles();
                break;
            case R.id.setting_enterprise_app:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.application");
                goEnterpriseApp();
                break;
            case R.id.setting_colleague_bbs:
                StatisticsUtil.reportItemCount(StatisticsUtil.EmCountReportItem.BBS_WORKBENCH_ENTRY_CLICK,1);
                AppUtils.startActivitySafely(getActivity(), ColleaguePostListActivity.obtainIntent(0, null));
                break;
            case R.id.setting_red_envelope:
                SettingEngine.getInstance().clearRedPointsAndReport("rp.redenvolope");
                goRedEnvelopeHistory();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the app screen with default, unfilled intent parameters after recording the statistic.
     */
    private void goEnterpriseApp() {
        StatisticsUtil.reportEvent(78502671,"appcenter");
        final EnterpriseAppActivity.IntentParams intentParams = new EnterpriseAppActivity.IntentParams();
        startActivity(EnterpriseAppActivity.newIntent(getActivity(), intentParams));
    }

    private void goNoticeList() {
        startActivity(new Intent(getActivity(), AlertListActivity.class));
    }

    private void goMyCollection() {
        startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
    }

    private void goBbs() {
        // The board is marked read right after its page is started, so the next updateBbsItem
        // shows no badge.
        BbsWebActivity.startDefaultBbsWebActivity();
        BbsManager.getBbsState().markBbsRead();
    }

    private void goAllFiles() {
        startActivity(new Intent(getActivity(), CommonFileListActivity.class));
    }

    private void goManageEnterprise() {
        startActivity(new Intent(getActivity(), ManageEnterpriseActivity.class));
    }

    private void goMyEnterpriseList() {
        LogUtil.debug("MainSettingFragment", "EnterpriseService setting goMyEnterpriseList");
        // Started for a result with request code 300; onActivityResult has no case for it, so the
        // result goes straight to the superclass.
        startActivityForResult(new Intent(getActivity(), EnterpriseListActivity.class),
                300);
    }

    /**
     * Clears update flag 1 and then redraws the settings dot from the reporting check on
     * "rp.setting". This overwrites what refreshDetailRedPoint drew just before launching.
     */
    private void goSettingDetail() {
        Intent intent = new Intent(getActivity(), SettingDetailActivity.class);
        UpdateFlagHelper.clearUpdateFlag(1);
        detailItem.setNewTipsVisible(SettingEngine.getInstance()
                .isShowItemRedAndReport("rp.setting"));
        startActivity(intent);
    }

    private void goMineInfo() {
        final Intent intent = new Intent(getActivity(), SettingMineInfoActivity.class);
        // Started with request code 1; the page is then marked as seen for the current enterprise.
        startActivityForResult(intent, 1);

        markMineInfoPageShown();
    }

    /**
     * Key is per enterprise: corp id 7 reads "key_setting_show_mine_info_page7". An absent key
     * counts as false.
     */
    private boolean isMineInfoPageShown() {
        final long epId = AccountManager.getCorpId();
        final String key = "key_setting_show_mine_info_page" + epId;

        return ConfigFactory.getInstance().getCommonConfig().hasKey(key) ?
                ConfigFactory.getInstance().getCommonConfig().getBoolean(key, false) : false;
    }

    /**
     * Corp id 0 or below is never recorded. The flag is written once and only turns from false to
     * true.
     */
    private void markMineInfoPageShown() {
        final long epId = AccountManager.getCorpId();
        if (epId > 0) {
            final String key = "key_setting_show_mine_info_page" + epId;
            if (!isMineInfoPageShown()) {
                ConfigFactory.getInstance().getCommonConfig().setBoolean(key, true);
            }
        }
    }

    private void goEnterpriseContacts() {
        // The flag is saved before leaving, so refreshEntranceState on resume hides this row's
        // dot.
        saveBool("common_config_enterprise_contacts_clicked", true);
        EnterpriseContactActivity.start(getActivity());
    }

    private void goRedEnvelopeHistory() {
        StatisticsUtil.reportCount(78502492, "c_hb_history_enter", 1);
        startActivity(new Intent(getActivity(), RedEnvelopePersonalStatisticsActivity.class));
    }


    /**
     * Order matters: the profile and top bar come first, then entrance state, then the reporting
     * red-point pass, and only then the superclass resume.
     */
    @Override
    public void onResume() {
        LogUtil.warn("MainSettingFragment","on resume");
        updateData();
        refreshEntranceState();
        refreshAllRedPoints();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registerEvents call in initView with the same name array.
        AppUtils.getInstance().unregisterEvents(eventNames, MainSettingFragment.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with RESULT_OK opens the mail entrance; every result is then passed
        // to the superclass.
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    MailEntranceActivity.start(getActivity());
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Unlike updateData, this replaces any profile already held, so callbacks keep the card
     * current. A null profile is ignored.
     */
    private void onUserInfoUpdate2(User user, UserInfo ui) {
        LogUtil.warn("MainSettingFragment", "onUserInfoUpdate()", ui);
        if (ui != null) {
            userInfo = ui;
            updatePersonalInfo2();
            updateQusIcon();
        }
    }

    /**
     * Writes go to the shared common configuration, not to per-fragment storage.
     */
    public void saveBool(final String key, final boolean value) {
        ConfigFactory.getInstance().getCommonConfig().setBoolean(key, value);
    }

    public boolean loadBool(final String key, final boolean fallback) {
        return ConfigFactory.getInstance().getCommonConfig().getBoolean(key, fallback);
    }
    /**
     * Static nested class, so it holds no hidden outer reference. Once the fragment has been
     * collected, incoming profiles are dropped.
     */
    static class UserInfoWeakListener implements UserInfo.UserInfoCallback {
        private WeakReference<MainSettingFragment> mWeakReference;

        public UserInfoWeakListener(MainSettingFragment fragment) {
            mWeakReference = new WeakReference<MainSettingFragment>(fragment);
        }

        @Override
        public void onUserInfoReady(User user, UserInfo ui) {
            MainSettingFragment fragment = mWeakReference.get();
            if (fragment != null) {
                fragment.onUserInfoUpdate2(user, ui);
            }
        }
    }

    @Override
    public void onTPFEvent(String eventName, int event, int errcode, int seq, Object data) {
        super.onTPFEvent(eventName, event, errcode, seq, data);
        LogUtil.debug("MainSettingFragment", "MainSettingFragment onTPFEvent", eventName, event);
        // Board event 100 registers a fresh board listener, login event 11 refreshes all entrance
        // rows, and other events only reach the superclass.
        if (TextUtils.equals("topic_bbs_service", eventName)) {
            switch (event) {
                case 100:
                    refreshBbsItemEntrance();
                    break;
            }
        } else if (TextUtils.equals("wework.login.event", eventName)) {
            switch (event) {
                case 11:
                    refreshEntranceState();
                    break;
            }
        }
    }

    /**
     * True only when the fragment is visible to the user, its host is WwMainActivity, and that
     * host reports the bottom workbench as enabled. A hidden fragment yields false, so
     * refreshAppRedPoint then shows the app row.
     */
    boolean isMainTabShowWorkbenchTab() {
        return isVisibleToUser && (getActivity() instanceof WwMainActivity)
                ? ((WwMainActivity) getActivity()).isBottomWorkbenchEnabled() : false;
    }
}
