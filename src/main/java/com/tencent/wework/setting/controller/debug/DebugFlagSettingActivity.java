/*
 * Builds a developer settings page made of checkable switches and navigation entries. Once the
 * layout is set, bindView looks up most items by id. initView then gives each switch a label, a
 * starting check state and a listener. Most switches flip a static flag in AppConfig,
 * ConversationEngine, ExpressionManager or MailAuthHelper, and some also pass the new value to
 * Application or store it in a preferences or config object. Entries without a check mark go to
 * onClick, which dispatches on view id to helpers that open other screens, often with fixed sample
 * data. The relax label is built from SettingEngine's end time and its work-day mask.
 */
package com.tencent.wework.setting.controller.debug;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.CommonDebugActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.enterprisemgr.controller.EnterpriseCreateGuideActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseRegisterInfoActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseStaffProfileActivity;
import com.tencent.wework.enterprisemgr.controller.LoginEnterpriseRecommendListActivity;
import com.tencent.wework.enterprisemgr.controller.ManageEnterpriseActivity;
import com.tencent.wework.enterprisemgr.controller.RealEnterpriseCreateActivity;
import com.tencent.wework.enterprisemgr.controller.VirtualEnterpriseCreateGuideActivity;
import com.tencent.wework.enterprisemgr.controller.VirtualEnterpriseModifyInfoActivity;
import com.tencent.wework.enterprisemgr.controller.VirtualEnterpriseWaitingApplyActivity;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.friends.controller.FriendsAddMenuActivity;
import com.tencent.wework.login.controller.LoginVeryfyCorpMailActivity;
import com.tencent.wework.login.controller.LoginVeryfyStep1Activity;
import com.tencent.wework.manufacturer.DebugManufacturerActivity;
import com.tencent.wework.namecard.controller.NameCardWallActivity;
import com.tencent.wework.setting.controller.DebugAttendanceLocalpushEggActivity;
import com.tencent.wework.setting.controller.DebugJsWebSettingActivity;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.ConversationEngine;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.EnterpriseService;
import unnamed.ExpressionManager;
import unnamed.FileTransferEngine;
import unnamed.Logger;
import unnamed.LogUtil;
import unnamed.MenuItem2;
import unnamed.Preferences;
import unnamed.OpenApiEngine;
import unnamed.SettingEngine;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;

/**
 * The activity is both the click listener for the navigation items and the top bar's button
 * listener, so one onClick and one onTopBarViewButtonClicked serve the whole page.
 */
@Deprecated
public class DebugFlagSettingActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView;
    private CommonItemView localNameCardItem;
    private CommonItemView logEncryptItem;
    private CommonItemView fourTabItem;
    private CommonItemView texterModeItem;
    private CommonItemView slidingBarItem;
    
    private CommonItemView globalCdnItem;
    private CommonItemView pvMergeItem;
    private CommonItemView imageCdnItem;
    private CommonItemView videoFullCdnItem;
    private CommonItemView wwftnModeItem;
    private CommonItemView pushSdkItem;
    private CommonItemView closeLongTcpItem;
    private CommonItemView cdnDebugIpItem;
    private CommonItemView bbsTestEntryItem;
    private CommonItemView dynamicExpressionItem;
    private CommonItemView tempTestSwitchItem;
    private CommonItemView closeDbEncryptItem;

    private CommonItemView loginIdentityVerifyItem;
    private CommonItemView findCorpResultItem;
    private CommonItemView loginVerifyPhoneOrEmailItem;
    // 虚拟企业资料填写页
    private CommonItemView virtualEnterpriseProfileItem;
    // 虚拟企业创建
    private CommonItemView virtualEnterpriseCreateItem;
    private CommonItemView virtualEnterpriseCreateGuideItem;
    private CommonItemView virtualEnterpriseUploadCardItem;
    private CommonItemView completeProfileItem;
    private CommonItemView corpApplyWaitingItem;
    private CommonItemView fetchCorpItem;
    private CommonItemView modifyCorpInfoItem;
    private CommonItemView loginRecommendCorpListItem;
    private CommonItemView manageEnterpriseItem;
    private CommonItemView enterpriseCreateGuideItem;
    private CommonItemView enterpriseCreateItem;

    private CommonItemView manufacturerItem;
    
    /**
     * Cached copy of SettingEngine's sliding-menu flag, read in initData and reloaded by
     * refreshSlidingMenuItem. The sliding-menu toggle negates this cached value, so it has to
     * match the engine before each click.
     */
    private boolean useSlidingMenu;
    
    /**
     * Set in initData from SettingEngine.getInstance(). The sliding-menu listener dereferences it,
     * so initData has to run before that item is clicked.
     */
    private SettingEngine sideMenuSetting = null;
    private CommonItemView redEnvelopeSmallModelItem;

    private CommonItemView wtloginPageItem;
    private CommonItemView relaxItem;
    private CommonItemView forceFetchItem;
    private CommonItemView debugInfoItem;
    private CommonItemView closeDefaultMailItem;
    private CommonItemView redPointItem;
    private CommonItemView clearConfigItem;
    private CommonItemView loginVerifyCorpMailItem;
    private CommonItemView receiptEntryItem;
    private CommonItemView receiptModeItem;
    private CommonItemView personalModeItem;

    private CommonItemView openExternalContactItem;
    private CommonItemView localCloudDiskItem;
    private CommonItemView openActivityItem;
    private CommonItemView bbsEntryItem;
    private CommonItemView localColleagueBbsItem;
    private CommonItemView friendAddPageItem;

    private CommonItemView attendanceLocalPushItem;
    private CommonItemView lishiTestSwitchItem;
    private CommonItemView groupManagerSwitchItem;
    private CommonItemView groupManagerAdminItem;

    /**
     * Holds the array returned by SettingEngine.getWorkStartHourMinute. It starts null, and each
     * formatRelaxEndTime call passes it back in and replaces it.
     */
    private int[] relaxDayCache = null;

    /**
     * Java already starts object fields at null, so these assignments repeat that default. Fields
     * not listed here, such as friendAddPageItem and the group-manager items, are null just the
     * same until bindView runs.
     */
    public DebugFlagSettingActivity() {
        mTopBarView = null;
        localNameCardItem = null;
        logEncryptItem = null;
        fourTabItem = null;
        texterModeItem = null;
        slidingBarItem = null;
        globalCdnItem = null;
        pvMergeItem = null;
        imageCdnItem = null;
        videoFullCdnItem = null;
        wwftnModeItem = null;
        pushSdkItem = null;
        closeLongTcpItem = null;
        cdnDebugIpItem = null;
        bbsTestEntryItem = null;
        dynamicExpressionItem = null;
        tempTestSwitchItem = null;
        closeDbEncryptItem = null;
        loginIdentityVerifyItem = null;
        findCorpResultItem = null;
        loginVerifyPhoneOrEmailItem = null;
        virtualEnterpriseProfileItem = null;
        virtualEnterpriseCreateItem = null;
        virtualEnterpriseCreateGuideItem = null;
        virtualEnterpriseUploadCardItem = null;
        completeProfileItem = null;
        corpApplyWaitingItem = null;
        fetchCorpItem = null;
        modifyCorpInfoItem = null;
        loginRecommendCorpListItem = null;
        manageEnterpriseItem = null;
        enterpriseCreateGuideItem = null;
        enterpriseCreateItem = null;
        manufacturerItem = null;
        sideMenuSetting = null;
        redEnvelopeSmallModelItem = null;
        wtloginPageItem = null;
        relaxItem = null;
        forceFetchItem = null;
        debugInfoItem = null;
        closeDefaultMailItem = null;
        redPointItem = null;
        clearConfigItem = null;
        loginVerifyCorpMailItem = null;
        receiptEntryItem = null;
        receiptModeItem = null;
        personalModeItem = null;
        openExternalContactItem = null;
        localCloudDiskItem = null;
        openActivityItem = null;
        bbsEntryItem = null;
        localColleagueBbsItem = null;
        attendanceLocalPushItem = null;
        relaxDayCache = null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Both values are read before initView builds the switches, because the sliding-menu item
        // uses useSlidingMenu as its starting check state.
        sideMenuSetting = SettingEngine.getInstance();
        useSlidingMenu = sideMenuSetting.isUseSlidingMenu();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set here directly, so null is returned instead of an inflated view.
        setContentView(R.layout.setting_debug_flag_layout);
        return null;
    }

    @Override
    public void bindView() {
        // Each lookup is cast to the item type. An id missing from the layout leaves null here,
        // and initItemListeners later dereferences these fields without checking them.
        mTopBarView = ((TopBarView) findViewById(R.id.top_bar_view));
        localNameCardItem = ((CommonItemView) findViewById(R.id.enable_local_name_card));
        logEncryptItem = ((CommonItemView) findViewById(R.id.enable_log_encrpte));
        fourTabItem = ((CommonItemView) findViewById(R.id.use_fourTab));
        texterModeItem = ((CommonItemView) findViewById(R.id.texter_mode));
        slidingBarItem = ((CommonItemView) findViewById(R.id.use_sliding_bar));

        globalCdnItem = ((CommonItemView) findViewById(R.id.use_global_cdn));
        imageCdnItem = ((CommonItemView) findViewById(R.id.use_image_cdn));
        videoFullCdnItem = ((CommonItemView) findViewById(R.id.use_video_full_cdn));
        wwftnModeItem = ((CommonItemView) findViewById(R.id.use_wwftn_mode));

        pushSdkItem = ((CommonItemView) findViewById(R.id.use_push_sdk));
        closeLongTcpItem = ((CommonItemView) findViewById(R.id.close_long_tcp));
        cdnDebugIpItem = ((CommonItemView) findViewById(R.id.open_cdn_debuip));
        bbsTestEntryItem = ((CommonItemView) findViewById(R.id.bbs_test_entry));
        redEnvelopeSmallModelItem = ((CommonItemView) findViewById(R.id.red_envelope_small_model));

        loginIdentityVerifyItem = ((CommonItemView) findViewById(R.id.login_indentity_verify_page));
        findCorpResultItem = ((CommonItemView) findViewById(R.id.find_corp_result_list_page));
        loginVerifyPhoneOrEmailItem = ((CommonItemView) findViewById(R.id.login_verify_by_phone_or_email_page));
        virtualEnterpriseProfileItem = ((CommonItemView) findViewById(R.id.debug_virtual_enterprise_profile_page));
        virtualEnterpriseCreateItem = ((CommonItemView) findViewById(R.id.debug_virtual_enterprise_create_page));
        virtualEnterpriseCreateGuideItem = ((CommonItemView) findViewById(R.id.debug_virtual_enterprise_create_guide_page));
        virtualEnterpriseUploadCardItem = ((CommonItemView) findViewById(R.id.debug_virtual_enterprise_upload_card_page));
        completeProfileItem = ((CommonItemView) findViewById(R.id.debug_complete_profile_page));
        corpApplyWaitingItem = ((CommonItemView) findViewById(R.id.debug_corp_apply_waiting_page));
        fetchCorpItem = ((CommonItemView) findViewById(R.id.debug_fetch_corp_page));
        modifyCorpInfoItem = ((CommonItemView) findViewById(R.id.debug_modify_corp_info_page));
        loginRecommendCorpListItem = ((CommonItemView) findViewById(R.id.debug_login_recommend_corp_list_page));
        manageEnterpriseItem = ((CommonItemView) findViewById(R.id.debug_manage_enterprise_page));
        enterpriseCreateGuideItem = ((CommonItemView) findViewById(R.id.debug_enterprise_create_guide_page));
        enterpriseCreateItem = ((CommonItemView) findViewById(R.id.debug_enterprise_create_page));
        manufacturerItem = ((CommonItemView) findViewById(R.id.debug_manufacturer));
        dynamicExpressionItem = ((CommonItemView) findViewById(R.id.dynamic_expression_entry));
        tempTestSwitchItem = ((CommonItemView) findViewById(R.id.temp_test_entry));
        closeDbEncryptItem = ((CommonItemView) findViewById(R.id.close_db_encrypt));
        groupManagerSwitchItem = ((CommonItemView) findViewById(R.id.group_manager_switch));
        lishiTestSwitchItem = ((CommonItemView) findViewById(R.id.lishi_test_switch));
        groupManagerAdminItem = ((CommonItemView) findViewById(R.id.group_manager_admin_item));
        wtloginPageItem = ( (CommonItemView) findViewById(R.id.debug_wtlogin_page));
        pvMergeItem = ( (CommonItemView) findViewById(R.id.enable_pv_merge));
        relaxItem = ( (CommonItemView) findViewById(R.id.debug_relax_item));
        forceFetchItem = ( (CommonItemView) findViewById(R.id.debug_force_fetch_item));
        debugInfoItem = ( (CommonItemView) findViewById(R.id.debug_info_item));
        closeDefaultMailItem = ( (CommonItemView) findViewById(R.id.close_default_mail));
        redPointItem = ( (CommonItemView) findViewById(R.id.red_point_test));
        clearConfigItem = ( (CommonItemView) findViewById(R.id.debug_clear_config));
        loginVerifyCorpMailItem = ( (CommonItemView) findViewById(R.id.login_verify_corp_mail_page));
        friendAddPageItem = ( (CommonItemView) findViewById(R.id.friend_add_page));
        receiptEntryItem = ((CommonItemView) findViewById(R.id.debug_receipt_entry));
        receiptModeItem = ((CommonItemView) findViewById(R.id.debug_receipt_mode));
        personalModeItem = ((CommonItemView) findViewById(R.id.debug_personal_mode));
        openExternalContactItem = (CommonItemView) findViewById(R.id.debug_open_external_contact);
        localCloudDiskItem = (CommonItemView) findViewById(R.id.debug_open_local_cloud_disk);
        openActivityItem = (CommonItemView) findViewById(R.id.debug_open_activity);
        bbsEntryItem = (CommonItemView) findViewById(R.id.debug_bbs_entry);
        localColleagueBbsItem = (CommonItemView) findViewById(R.id.debug_open_local_colleague_bbs);
        attendanceLocalPushItem = (CommonItemView) findViewById(R.id.debug_attendance_local_push_list);
    }

    @Override
    public void initView() {
        // bindView must have filled the fields first, because both calls below dereference them.
        initTopBarView();
        initItemListeners();
    }

    private void initTopBarView() {
        // Button 1 gets the back icon and no text, and onTopBarViewButtonClicked treats index 1 as
        // the exit button.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        // Button 2 carries the page title string with a default avatar icon. Its clicks reach the
        // listener but fall through unhandled.
        mTopBarView.setButton(2, R.drawable.avatar_default_small, R.string.debug_flag);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initItemListeners() {

        // Each switch follows one pattern: setContentInfo sets the label, and setAccessoryChecked
        // supplies the starting check state and a listener. The assignment inside setChecked flips
        // the static flag and passes on the new value, so flag and check mark change together; a
        // flag of true becomes false and the box clears.
        texterModeItem.setContentInfo("测试模式");
        texterModeItem.setAccessoryChecked(AppConfig.texterMode, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                texterModeItem.setChecked(AppConfig.texterMode = !(AppConfig.texterMode));
            }
        });

        localNameCardItem.setContentInfo("使用本地名片夹数据");
        localNameCardItem.setAccessoryChecked(AppConfig.useLocalNameCard, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                localNameCardItem.setChecked(AppConfig.useLocalNameCard = !(AppConfig.useLocalNameCard));
            }
        });

        // Only the AppConfig flag is flipped here. Unlike the CDN switches further down, nothing
        // forwards the new value to Application.
        logEncryptItem.setContentInfo("日志加密 我是热补丁11010");
        logEncryptItem.setAccessoryChecked(AppConfig.logEncrypt, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logEncryptItem.setChecked(AppConfig.logEncrypt = !(AppConfig.logEncrypt));
            }
        });

        slidingBarItem.setContentInfo(AppUtils.getString(R.string.setting_use_sliding_menu));
        slidingBarItem.setAccessoryChecked(useSlidingMenu, new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The engine is set to the negation of the cached value. refreshSlidingMenuItem
                // then reloads both the cache and the check mark from the engine, so the item
                // shows what the engine now reports.
                sideMenuSetting.setUseSlidingMenu(!useSlidingMenu);
                refreshSlidingMenuItem();
                // Posts a message on the sliding-menu update topic only after the new state is
                // stored, so a receiver that reads the engine sees the new value. The code 256 and
                // the zero arguments are passed as they stand.
                AppUtils.getInstance().sendMessage("event_topic_use_sliding_menu_update", 256, 0, 0, null);
            }
        });

        fourTabItem.setVisibility(View.VISIBLE);
        fourTabItem.setContentInfo("四tab模式");
        // The starting state comes from SettingEngine.isAvailable(), but clicks work on the stored
        // "fouthTab" preference, which reads as true when absent. Each click reads the preference,
        // flips it, shows and writes the flipped value, and then calls notifyMainTabChange after
        // the write.
        fourTabItem.setAccessoryChecked(SettingEngine.getInstance().isAvailable(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean on = AppConfig.getInstance().getPreferences().getBoolean("fouthTab", true);
                fourTabItem.setChecked(on = !(on));
                AppConfig.getInstance().getPreferences().setBoolean("fouthTab", on);
                Logger.d("fouthTab", "fouthTab write: ", on);
                SettingEngine.notifyMainTabChange();
            }
        });

        globalCdnItem.setContentInfo("全局CDN");
        globalCdnItem.setAccessoryChecked(AppConfig.globalCdnMode, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each CDN-style switch assigns its AppConfig flag first and then passes that flag
                // to the matching Application setter, so the setter always receives the state now
                // shown.
                globalCdnItem.setChecked(AppConfig.globalCdnMode = !(AppConfig.globalCdnMode));
                Application.getInstance().setCdnMode(AppConfig.globalCdnMode);
            }
        });

        imageCdnItem.setContentInfo("图片CDN");
        imageCdnItem.setAccessoryChecked(AppConfig.imageCdnMode, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imageCdnItem.setChecked(AppConfig.imageCdnMode = !(AppConfig.imageCdnMode));
                Application.getInstance().setImageCdnMode(AppConfig.imageCdnMode);
            }
        });

        videoFullCdnItem.setContentInfo("视频缩略图CDN");
        videoFullCdnItem.setAccessoryChecked(AppConfig.videoFullCdnMode, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                videoFullCdnItem.setChecked(AppConfig.videoFullCdnMode = !(AppConfig.videoFullCdnMode));
                Application.getInstance().setVideoFullCdnMode(AppConfig.videoFullCdnMode);
            }
        });

        wwftnModeItem.setContentInfo("WWFTN模式");
        wwftnModeItem.setAccessoryChecked(AppConfig.wwftnMode, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wwftnModeItem.setChecked(AppConfig.wwftnMode = !(AppConfig.wwftnMode));
                Application.getInstance().setWWftnMode(AppConfig.wwftnMode);
            }
        });

        pushSdkItem.setContentInfo("打开push sdk");
        pushSdkItem.setAccessoryChecked(AppConfig.usePushSdk, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the AppConfig flag changes here; this switch does not start or stop any
                // service itself.
                pushSdkItem.setChecked(AppConfig.usePushSdk = !(AppConfig.usePushSdk));
            }
        });
        closeLongTcpItem.setContentInfo("断开长连接");
        // longTcpClosed is static, so the check mark keeps the last choice when the page is opened
        // again in the same process.
        closeLongTcpItem.setAccessoryChecked(longTcpClosed, new View.OnClickListener() {

            @SuppressWarnings("deprecation")
			@Override
            public void onClick(View v) {
                closeLongTcpItem.setChecked(longTcpClosed = !longTcpClosed);
                // true stops the current profile's push service and false starts it. Every click
                // walks through the profile manager to the current profile, so a current profile
                // must exist.
                if (longTcpClosed)
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPushService().stop();
                else
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPushService().start();
            }
        });
        cdnDebugIpItem.setContentInfo("切换到CDN测试环境");
        cdnDebugIpItem.setAccessoryChecked(AppConfig.cdnDebugServer, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cdnDebugIpItem.setChecked(AppConfig.cdnDebugServer = !(AppConfig.cdnDebugServer));
                // updateDebugIP() takes no argument, so AppConfig.cdnDebugServer is assigned
                // before the call.
                FileTransferEngine.getInstance().updateDebugIP();
            }
        });

        bbsTestEntryItem.setContentInfo("BBS测试环境");
        bbsTestEntryItem.setAccessoryChecked(AppConfig.bbsTestEnv, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is flipped first and then read back for the check mark, which has the
                // same effect as the assignment-in-argument form above.
                AppConfig.bbsTestEnv = !(AppConfig.bbsTestEnv);
                bbsTestEntryItem.setChecked(AppConfig.bbsTestEnv);
            }
        });

        dynamicExpressionItem.setContentInfo("动态表情");
        dynamicExpressionItem.setAccessoryChecked(ExpressionManager.expressionEnabled, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ExpressionManager.expressionEnabled = !(ExpressionManager.expressionEnabled);
                dynamicExpressionItem.setChecked(ExpressionManager.expressionEnabled);
            }
        });

        tempTestSwitchItem.setContentInfo("临时测试开关");
        // The starting state is the item's own check state, so no outside flag backs this switch.
        // Each click flips the mark and then calls onTempTestChanged.
        tempTestSwitchItem.setAccessoryChecked(tempTestSwitchItem.isChecked(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean check = tempTestSwitchItem.isChecked();
                tempTestSwitchItem.setChecked(!check);
                onTempTestChanged();
            }
        });

        closeDbEncryptItem.setContentInfo("DB手动加密");
        closeDbEncryptItem.setAccessoryChecked(Application.getInstance().getUseDbEncrypt(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The current setting is read from Application on each click and its negation is
                // stored. The item shows that same negation without reading it back.
                boolean check = Application.getInstance().getUseDbEncrypt();
                Application.getInstance().setUseDbEncrypt(!check);
                closeDbEncryptItem.setChecked(!check);
            }
        });

        groupManagerSwitchItem.setContentInfo(AppUtils.getString(R.string.debug_enable_group_manager_item));
        groupManagerSwitchItem.setAccessoryChecked(AppConfig.enableGroupManager, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// Both the in-memory flag and the preference key are written on every click, so
            	// the stored value follows the flag.
            	AppConfig.enableGroupManager = !(AppConfig.enableGroupManager);
                groupManagerSwitchItem.setChecked(AppConfig.enableGroupManager);
                AppConfig.getInstance().getPreferences().setBoolean("key_is_enable_group_manager", AppConfig.enableGroupManager);
            }
        });

        groupManagerAdminItem.setContentInfo(AppUtils.getString(R.string.debug_enable_group_mgr_admin_item));
        groupManagerAdminItem.setAccessoryChecked(AppConfig.groupAdminDebug, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // As with the group-manager switch, one click updates both the AppConfig flag and
                // its own preference key.
                AppConfig.groupAdminDebug = !(AppConfig.groupAdminDebug);
                groupManagerAdminItem.setChecked(AppConfig.groupAdminDebug);
                AppConfig.getInstance().getPreferences().setBoolean("key_is_group_admin_debug", AppConfig.groupAdminDebug);
            }
        });

        redEnvelopeSmallModelItem.setContentInfo(AppUtils.getString(R.string.red_envelope_small_model));
        redEnvelopeSmallModelItem.setAccessoryChecked(AppConfig.redEnvelopeSmallModel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppConfig.redEnvelopeSmallModel = !(AppConfig.redEnvelopeSmallModel);
                redEnvelopeSmallModelItem.setChecked(AppConfig.redEnvelopeSmallModel);
            }
        });
        
        wtloginPageItem.setContentInfo("邮箱全协议");
        wtloginPageItem.setAccessoryChecked(MailAuthHelper.SUPPORT_MULTTY_PROTOCOL, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// The static MailAuthHelper flag is flipped, and then the new value is written to
            	// the common config under "key_support_multi_proto".
            	wtloginPageItem.setChecked(MailAuthHelper.SUPPORT_MULTTY_PROTOCOL = !(MailAuthHelper.SUPPORT_MULTTY_PROTOCOL));
            	ConfigFactory.getInstance().getCommonConfig().setBoolean("key_support_multi_proto", MailAuthHelper.SUPPORT_MULTTY_PROTOCOL);
            }
        });

        closeDefaultMailItem.setContentInfo("关闭邮箱默认配置");
        closeDefaultMailItem.setAccessoryChecked(AppConfig.closeDefaultMailConfig, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // AppConfig.closeDefaultMailConfig is flipped and then forwarded to Application,
                // in that order, so the setter gets the value now shown.
                closeDefaultMailItem.setChecked(AppConfig.closeDefaultMailConfig = !(AppConfig.closeDefaultMailConfig));
                Application.getInstance().setDefaultMailConfigClose(AppConfig.closeDefaultMailConfig);
            }
        });


        // Fills the relax label once while the page is built; no listener in this class refreshes
        // it later.
        refreshRelaxItem();

        // Navigation items use the activity itself as their listener, and onClick tells them apart
        // by view id.
        loginIdentityVerifyItem.setOnClickListener(this);
        findCorpResultItem.setOnClickListener(this);
        loginVerifyPhoneOrEmailItem.setOnClickListener(this);
        manageEnterpriseItem.setOnClickListener(this);
        enterpriseCreateGuideItem.setOnClickListener(this);
        enterpriseCreateItem.setOnClickListener(this);
        // 虚拟企业
        virtualEnterpriseProfileItem.setOnClickListener(this);
        virtualEnterpriseCreateItem.setOnClickListener(this);
        virtualEnterpriseCreateGuideItem.setOnClickListener(this);
        virtualEnterpriseUploadCardItem.setOnClickListener(this);
        completeProfileItem.setOnClickListener(this);
        corpApplyWaitingItem.setOnClickListener(this);
        fetchCorpItem.setOnClickListener(this);
        modifyCorpInfoItem.setOnClickListener(this);
        // These three navigation items get their labels from string resources here.
        modifyCorpInfoItem.setContentInfo(AppUtils.getString(R.string.modify_corp_name_str));
        virtualEnterpriseUploadCardItem.setContentInfo(AppUtils.getString(R.string.verify_work_identidy));
        virtualEnterpriseCreateGuideItem.setContentInfo(AppUtils.getString(R.string.enterprisemgr_create_guide_title));
        loginRecommendCorpListItem.setOnClickListener(this);
        manufacturerItem.setOnClickListener(this);
        forceFetchItem.setOnClickListener(this);
        debugInfoItem.setOnClickListener(this);
        redPointItem.setOnClickListener(this);
        clearConfigItem.setOnClickListener(this);
        loginVerifyCorpMailItem.setOnClickListener(this);

        friendAddPageItem.setOnClickListener(this);

        // 企业相关
        if (EnterpriseService.getInstance().canCreateCrop()) {
            enterpriseCreateItem.setVisibility(View.VISIBLE);
        } else {
            enterpriseCreateItem.setVisibility(View.GONE);
        }
        
        //wxjs api web address
        ViewUtil.setClickListenerByIds(findViewById(android.R.id.content), this, new int[]{R.id.debug_wxjs_api_web});
        // This item is looked up here rather than in bindView. setButtonOne(null) is applied, and
        // the item gets only a check toggle for AppConfig.jsRealtimePermission.
        final CommonItemView debugJsWebItem = (CommonItemView) findViewById(R.id.debug_js_web);
        debugJsWebItem.setButtonOne(null);
        debugJsWebItem.setContentInfo("Js实时权限");
        debugJsWebItem.setAccessoryChecked(AppConfig.jsRealtimePermission, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				debugJsWebItem.setChecked(AppConfig.jsRealtimePermission = !(AppConfig.jsRealtimePermission));
			}
		});

        redPointItem.setContentInfo(AppUtils.getString(R.string.debug_red_point));
        redPointItem.setAccessoryChecked(AppConfig.redPointTest, new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                AppConfig.redPointTest = !(AppConfig.redPointTest);
                redPointItem.setChecked(AppConfig.redPointTest);
            }
        });

        // The starting state is the effective value reported by ConversationEngine, not the raw
        // override field.
        receiptEntryItem.setAccessoryChecked(ConversationEngine.isReceiptAllowed(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The override is set to the opposite of the current effective value. The check
                // mark is then read back from isReceiptAllowed(), so it shows what the engine
                // reports.
                ConversationEngine.canAddReceiptOverride  = !ConversationEngine.isReceiptAllowed();
                receiptEntryItem.setChecked(ConversationEngine.isReceiptAllowed());
            }
        });

        receiptModeItem.setAccessoryChecked(ConversationEngine.isMeetingModeEnabled(1), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same read-back pattern as the receipt switch, calling
                // isMeetingModeEnabled(1) both to compute the new override and to show the result.
                ConversationEngine.meetingModeOverride = !ConversationEngine.isMeetingModeEnabled(1);
                receiptModeItem.setChecked(ConversationEngine.isMeetingModeEnabled(1));
            }
        });
        
        // A missing key reads as false.
        final boolean debugPersonalMode = ConfigFactory.getInstance().getCommonConfig().getBoolean("debug_personal_mode", false);
        personalModeItem.setAccessoryChecked(debugPersonalMode, new View.OnClickListener() {
        	// The listener keeps its own next value, which starts opposite to the stored one. If
        	// the stored value is false, on is true: the first click shows and stores true and
        	// sets on to false for the next click. The config is not read again, so a change made
        	// elsewhere while the page is open is not seen.
        	private boolean on = !debugPersonalMode;
            @Override
            public void onClick(View view) {
                personalModeItem.setChecked(on);
                ConfigFactory.getInstance().getCommonConfig().setBoolean("debug_personal_mode", on);
                on = !on;
            }
        });

        // Uses the same self-held toggle as personal mode, but a missing key counts as true, so on
        // an empty config the first click stores false.
        final boolean debugCloudDisk = ConfigFactory.getInstance().getCommonConfig().getBoolean("debug_show_cloud_disk",
                true);
        localCloudDiskItem.setAccessoryChecked(debugCloudDisk, new View.OnClickListener() {
        	private boolean on = !debugCloudDisk;
            @Override
            public void onClick(View view) {
                localCloudDiskItem.setChecked(on);
                ConfigFactory.getInstance().getCommonConfig().setBoolean("debug_show_cloud_disk", on);
                on = !on;
            }
        });

        openActivityItem.setOnClickListener(this);
        attendanceLocalPushItem.setOnClickListener(this);
        bbsEntryItem.setOnClickListener(this);

        // A third self-held toggle, for the colleague BBS key, which also reads as true when
        // missing.
        final boolean debugColleagueBbs = ConfigFactory.getInstance().getCommonConfig().getBoolean("debug_show_colleague_bbs",
                true);
        localColleagueBbsItem.setAccessoryChecked(debugColleagueBbs, new View.OnClickListener() {
            private boolean on = !debugColleagueBbs;
            @Override
            public void onClick(View view) {
                localColleagueBbsItem.setChecked(on);
                ConfigFactory.getInstance().getCommonConfig().setBoolean("debug_show_colleague_bbs", on);
                on = !on;
            }
        });
    }

    private void onTempTestChanged() {
    }

    private void exitPage() {
        finish();
    }
    
    /**
     * Reloads the cached flag from the engine. The null check covers a call made before bindView
     * has set the item.
     */
    private void refreshSlidingMenuItem() {
        useSlidingMenu = sideMenuSetting.isUseSlidingMenu();
        if (slidingBarItem != null) {
            slidingBarItem.setChecked(useSlidingMenu);
        }
    }
    
    private void startIdentityVerifyTest() {
        // Picks login type 1 when isLocalBindWx() is true and 2 otherwise, then starts mobile
        // verification with a fixed sample country code and phone number, an empty string and 0.
        int loginType = EnterpriseService.getInstance().isLocalBindWx() ? 1 : 2;
        EnterpriseService.getInstance().jumpToLoginMobileVerify(loginType, "86", "13800138000", "", 0);
    }

	private void forceFetchConfig(){
        // Requests system info with a null first argument and true, then forces the corp app
        // detail list. The toast is shown right after both calls return.
        Application.getInstance().GetSettingManager().getSystemInfo(null, true);
        OpenApiEngine.forceGetAllCorpAppDetailList();
        ToastUtil.showToast(R.string.debug_force_fetch_config);
    }

    private void clearLocationConfig() {
        // Stores an empty map under the location-config key, replacing whatever object was stored
        // there.
        Preferences.putObject("open_api_location_config", new HashMap<String, String>());
    }

    private void showDebugInfoDialog() {
        // getDebugInfo is called once for the dialog text and again when copying, so the copied
        // text is built at the moment the button is pressed.
        DialogUtil.showSimpleDialog(this, null,
                WeworkUtil.getDebugInfo(),
                AppUtils.getString(R.string.copy),
                AppUtils.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button copies; every other button value falls to the
                        // empty default.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                AppUtils.copyText("debugInfo", WeworkUtil.getDebugInfo());
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int paramInt) {
        // Only index 1, the back button set in initTopBarView, is handled; any other index falls
        // through.
        switch (paramInt) {
        case 1:
            exitPage();
            break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. A view that uses this listener but has no case here
        // ends at the empty default and does nothing.
        switch (view.getId()) {
        case R.id.login_indentity_verify_page:
            startIdentityVerifyTest();
            break;
        case R.id.login_verify_by_phone_or_email_page:
            showLoginVerifyChooser();
            break;
        case R.id.find_corp_result_list_page:
            openFindCorpResult();
            break;
        case R.id.debug_manage_enterprise_page:
            openManageEnterprise();
            break;
        case R.id.debug_enterprise_create_guide_page:
            openEnterpriseCreateGuide();
            break;
        case R.id.debug_virtual_enterprise_profile_page:
            openVirtualStaffProfile();
            break;
        case R.id.debug_virtual_enterprise_upload_card_page:
            openVirtualUploadCard();
            break;
        case R.id.debug_enterprise_create_page:
            openCreateEnterprise();
            break;
        case R.id.debug_complete_profile_page:
            openEnterpriseRegisterInfo();
            break;
        case R.id.debug_virtual_enterprise_create_guide_page:
            openVirtualCreateGuide();
            break;
        case R.id.debug_open_activity:
            openCommonDebug();
            break;
        case R.id.debug_corp_apply_waiting_page:
            openVirtualWaitingApply();
            break;
        case R.id.debug_fetch_corp_page:
            openFetchCorp();
            break;
        case R.id.debug_manufacturer:
        	// The manufacturer page is started from the intent its own factory method builds.
        	startActivity(DebugManufacturerActivity.createIntent(this));
        	break;
        case R.id.debug_force_fetch_item:
            forceFetchConfig();
            break;
        case R.id.debug_info_item:
            // testHotfixNativeCrash(true) is called before the dialog is shown, on every click of
            // this item.
            Application.getInstance().testHotfixNativeCrash(true);
            showDebugInfoDialog();
            break;
        case R.id.debug_js_web:
            openJsWebSetting();
            break;
        case R.id.debug_wxjs_api_web:
            // Opens the JS API test page in a web activity, with the current user name and corp id
            // appended as query parameters.
            JsWebActivity.startWebActivitySimple(getString(R.string.debug_wxjs_api_web),
                    "http://jsapi.example/index?username=" + AccountManager.getUserName() + "&corpid="
                    + AccountManager.getCorpId());
            break;
        case R.id.debug_clear_config:
            clearLocationConfig();
            break;
        case R.id.login_verify_corp_mail_page:
            // Passes a fixed sample address to openCorpMailVerify, which opens the screen with
            // verify type 9.
            openCorpMailVerify("corpmail@mail.example");
            break;
        case R.id.debug_bbs_entry:
            // This entry goes through AppUtils.startActivitySafely, while most other entries call
            // startActivity directly.
            AppUtils.startActivitySafely(this, new Intent(this, NameCardWallActivity.class));
            break;
            case R.id.debug_modify_corp_info_page:
                openVirtualModifyInfo();
                break;
            case R.id.debug_login_recommend_corp_list_page:
                openRecommendCorpList();
                break;

            case R.id.debug_attendance_local_push_list:
                startActivity(new Intent(this, DebugAttendanceLocalpushEggActivity.class));
                break;

        case R.id.friend_add_page:
                openFriendAddMenu();
                break;
        default:
        }
    }

    private void openRecommendCorpList() {
        // Builds five sample entries with ids 1 to 5, all with recommGid 0. They mix activation
        // status 0 and 1 and leave the phone, email or country code empty in different
        // combinations.
        List<GrandLogin.RecommCorpVidInfo> recommendCorpVidInfos = new ArrayList<>();

        GrandLogin.RecommCorpVidInfo recommCorpVidInfo = new GrandLogin.RecommCorpVidInfo();
        recommCorpVidInfo.corpid = 1;
        recommCorpVidInfo.vid = 1;
        recommCorpVidInfo.recommGid = 0;
        recommCorpVidInfo.accountActiveStatus = 0;
        recommCorpVidInfo.userName = "张三未激活";
        recommCorpVidInfo.corpName = "推荐企业-1";
        recommCorpVidInfo.phone = "13800138000";
        recommCorpVidInfo.email = "sample@mail.example";
        recommCorpVidInfo.internationCode = "86";
        recommendCorpVidInfos.add(recommCorpVidInfo);


        recommCorpVidInfo = new GrandLogin.RecommCorpVidInfo();
        recommCorpVidInfo.corpid = 2;
        recommCorpVidInfo.vid = 2;
        recommCorpVidInfo.recommGid = 0;
        recommCorpVidInfo.accountActiveStatus = 1;
        recommCorpVidInfo.userName = "张三激活";
        recommCorpVidInfo.corpName = "推荐企业-2";
        recommCorpVidInfo.phone = "13800138001";
        recommCorpVidInfo.email = "sample@mail.example";
        recommCorpVidInfo.internationCode = "86";
        recommendCorpVidInfos.add(recommCorpVidInfo);


        recommCorpVidInfo = new GrandLogin.RecommCorpVidInfo();
        recommCorpVidInfo.corpid = 3;
        recommCorpVidInfo.vid = 3;
        recommCorpVidInfo.recommGid = 0;
        recommCorpVidInfo.accountActiveStatus = 1;
        recommCorpVidInfo.userName = "张三无手机";
        recommCorpVidInfo.corpName = "推荐企业-3";
        recommCorpVidInfo.phone = "";
        recommCorpVidInfo.email = "sample@mail.example";
        recommCorpVidInfo.internationCode = "86";
        recommendCorpVidInfos.add(recommCorpVidInfo);


        recommCorpVidInfo = new GrandLogin.RecommCorpVidInfo();
        recommCorpVidInfo.corpid = 4;
        recommCorpVidInfo.vid = 4;
        recommCorpVidInfo.recommGid = 0;
        recommCorpVidInfo.accountActiveStatus = 1;
        // Entry 4 leaves the phone, email and country code all empty.
        recommCorpVidInfo.userName = "张三emtpy";
        recommCorpVidInfo.corpName = "推荐企业-4";
        recommCorpVidInfo.phone = "";
        recommCorpVidInfo.email = "";
        recommCorpVidInfo.internationCode = "";
        recommendCorpVidInfos.add(recommCorpVidInfo);

        recommCorpVidInfo = new GrandLogin.RecommCorpVidInfo();
        recommCorpVidInfo.corpid = 5;
        recommCorpVidInfo.vid = 5;
        recommCorpVidInfo.recommGid = 0;
        // Entry 5 is inactive and has only an email, with no phone and no country code.
        recommCorpVidInfo.accountActiveStatus = 0;
        recommCorpVidInfo.userName = "张三未激活only email";
        recommCorpVidInfo.corpName = "推荐企业-5";
        recommCorpVidInfo.phone = "";
        recommCorpVidInfo.email = "sample@mail.example";
        recommCorpVidInfo.internationCode = "";
        recommendCorpVidInfos.add(recommCorpVidInfo);

        // Hands the list page 0, the sample list, the enterprise for the current corp id, and a
        // fixed name and address.
        Intent recommendListIntent = LoginEnterpriseRecommendListActivity.createIntent(DebugFlagSettingActivity.this, 0, recommendCorpVidInfos, EnterpriseService.getInstance().getEnterpriseByCorpId(AccountManager.getCorpId()), "testName", "sample@mail.example");
        startActivity(recommendListIntent);
    }

    private void openFriendAddMenu() {
        final Intent intent = new Intent(this, FriendsAddMenuActivity.class);
        startActivity(intent);
    }

    private void openCorpMailVerify(String mailAddress) {
        // The screen opens with verify type 9 and the given address. This class uses types 1, 8, 9
        // and 14 for the verification screens it opens.
        LoginVeryfyCorpMailActivity.start(this, 9, mailAddress);
    }

    private void openJsWebSetting() {
        Intent intent = new Intent(this, DebugJsWebSettingActivity.class);
        startActivity(intent);
    }

    private void openFindCorpResult() {
        // Opens the search result page with every enterprise that EnterpriseService returns from
        // getAllEnterprises, without running a search.
        EnterpriseService.jumpToEnterpriseSearchResult(this, EnterpriseService.getInstance().getAllEnterprises());
    }

    private void showLoginVerifyChooser() {
        showLoginVerifyDialog();
    }

    private void openPhoneVerify() {
        // Type 1 is the phone branch of showLoginVerifyDialog; openEmailVerify opens the same
        // screen with type 8.
        LoginVeryfyStep1Activity.start(this, 1, false);
    }

    private void openEmailVerify() {
        LoginVeryfyStep1Activity.start(this, 8, false);
    }

    private void openManageEnterprise() {
        final Intent intent = new Intent(this, ManageEnterpriseActivity.class);
        startActivity(intent);
    }

    private void openEnterpriseCreateGuide() {
        final Intent intent = new Intent(this, EnterpriseCreateGuideActivity.class);
        startActivity(intent);
    }

    private void openVirtualStaffProfile() {
        // Passes two empty strings, the current enterprise entity from
        // getCurrentEnterpriseEntity2, 1 and false.
        EnterpriseStaffProfileActivity.start(this, "", "", EnterpriseService.getInstance().getCurrentEnterpriseEntity2(), 1, false);
    }

    private void openVirtualUploadCard() {
        // Uses mode 1 for the current corp's enterprise; openVirtualModifyInfo opens the same
        // screen with mode 0.
        VirtualEnterpriseModifyInfoActivity.start(this, EnterpriseService.getInstance().getEnterpriseByCorpId(AccountManager
                .getCorpId()), 1);
    }

    private void openEnterpriseRegisterInfo() {
        // Opens the register-info screen with zero, false and empty-string arguments only.
        EnterpriseRegisterInfoActivity.start(this, 0, false, false, "", "", 0);
    }

    private void openVirtualCreateGuide() {
        // Logs the call first, then launches the guide with a fixed sample address and false.
        LogUtil.debug("DebugFlagSettingActivity", "gotoVirtualCorpCreateGuidePage()", "guide@mail.example");
        VirtualEnterpriseCreateGuideActivity.launch(this, "guide@mail.example", false);
    }

    private void openVirtualModifyInfo() {
        VirtualEnterpriseModifyInfoActivity.start(this, (EnterpriseService.getInstance().getEnterpriseByCorpId(AccountManager
                .getCorpId())), 0);
    }

    private void openCommonDebug() {
    	// When AppConfig.crashOnOpenDebug is set, calling toString on a null reference throws a
    	// NullPointerException here, and CommonDebugActivity is not started.
    	if(AppConfig.crashOnOpenDebug){
    		String nullString = null;
    		nullString.toString();
    	}
        CommonDebugActivity.start(this);
    }

    private void openVirtualWaitingApply() {
        // The factory builds the intent for the current corp's enterprise with 0 and false, and
        // the result is started at once.
        startActivity(VirtualEnterpriseWaitingApplyActivity.createIntent(this, EnterpriseService.getInstance()
                .getEnterpriseByCorpId(AccountManager.getCorpId()), 0, false));
    }

    private void openFetchCorp() {
        // Opens the step-one verification screen with type 14.
        LoginVeryfyStep1Activity.start(this, 14, false);
    }

    private void showLoginVerifyDialog() {
        // Each menu item carries a type, 0 for the phone text and 1 for the corp-info text.
        // onItemSelected maps these to openPhoneVerify and openEmailVerify.
        List<MenuItem2> introList = new ArrayList<MenuItem2>();

        introList.add(new MenuItem2(AppUtils.getString(R.string.login_complement_phone), 0));
        introList.add(new MenuItem2(AppUtils.getString(R.string.login_search_corpinfo), 1));

        DialogUtil.showItemListWithType(this, null, true, introList,
                new CustomListDialog.ItemSelectionListener() {

                    @Override
                    public void onItemSelected(MenuItem2 item) {
                        // A null selection is ignored, and any type other than 0 or 1 ends at the
                        // empty default.
                        if (item != null) {
                            switch (item.type) {
                            case 0:
                                openPhoneVerify();
                                break;
                            case 1:
                                openEmailVerify();
                                break;
                            default:
                            }
                        }
                    }
                });
    }

    private void refreshRelaxItem() {
        // An end time of zero or less shows the work-on text; a positive value is formatted by
        // formatRelaxEndTime.
        int stat = SettingEngine.getInstance().getRelaxEndTime();
        if (stat <= 0) {
            relaxItem.setContentInfo(AppUtils.getString(R.string.debug_relax_item_work_on));
        } else {
            relaxItem.setContentInfo(formatRelaxEndTime(stat));
        }
    }

    /**
     * Turns a relax end time in seconds into a label. If the end falls on today's day of the year
     * it uses the today text; otherwise it uses the text picked by pickRestDayStringRes. Both
     * forms take the end hour and minute as format arguments.
     */
    private String formatRelaxEndTime(int stopTime) {
        String ret;
        Date now = new Date();
        int dayDiff;

        // The work-start array is fetched before the early return, so relaxDayCache is replaced
        // even for a zero or negative stop time.
        relaxDayCache = SettingEngine.getWorkStartHourMinute(relaxDayCache);

        // Non-positive times give the work-on text, the same result refreshRelaxItem produces
        // before calling here.
        if (stopTime <= 0) {
            return AppUtils.getString(R.string.debug_relax_item_work_on);
        }

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(now.getTime());
        calendar.get(Calendar.YEAR);
        // Today's day of the year, taken from a GregorianCalendar in the default time zone and
        // locale.
        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);

        // Seconds become milliseconds as a long. 1,700,000,000 seconds times 1000 is 1.7e12, far
        // above the int limit of about 2.1e9, which is why the cast comes before the multiply.
        calendar.setTimeInMillis((long) stopTime * 1000);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        // Only the day of the year is compared: day 45 now and day 45 at the end give dayDiff 0
        // and the today text.
        dayDiff = day - nowDay;

        // Hour and minute are read while the calendar still holds the end time.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        if (dayDiff == 0) {
            ret = AppUtils.getString(R.string.rest_to_today_9, hour, minute);
        } else {
            // The calendar is reset to now because pickRestDayStringRes reads today's weekday from
            // it; hour and minute were already taken from the end time.
            calendar.setTimeInMillis(now.getTime());
            ret = AppUtils.getString(pickRestDayStringRes(calendar), hour, minute);
        }
        return ret;
    }

    /**
     * Returns the string resource for the next work day after today according to SettingEngine's
     * work-day mask. If that day is tomorrow, the tomorrow text is kept.
     */
    private int pickRestDayStringRes(GregorianCalendar nowCalendar) {
        int ret = R.string.rest_to_tomorrow_9;
        int i = 0;
        final int workDayMaskPerMonday = SettingEngine.getWorkDayMask();

        int day = nowCalendar.get(Calendar.DAY_OF_WEEK);
        int offset;
        // Converts Calendar.DAY_OF_WEEK, which runs from Sunday 1 to Saturday 7, into a
        // Monday-based index: Monday 2 gives 0, Sunday 1 gives 6 and Saturday 7 gives 5.
        int beginOffset = (day + 5) % 7;

        // find the next work day; bit 0 of the mask is Monday
        for (i = 1; i <= 7; ++i) {
            // Tests the mask bit for the day i days ahead. For Friday (day 6, index 4) with mask
            // 31 covering Monday to Friday, it tests bit 5 (Saturday), then bit 6 (Sunday), then
            // bit 0 (Monday), which is set, so i stops at 3.
            int bit = 1 << ((beginOffset + i) % 7);
            if ((bit & workDayMaskPerMonday) > 0) {
                break;
            }
        }

        // If no bit in the mask is set, the loop leaves i at 8. The mapping below then gives (day
        // + 7) % 7 + 1, which is the weekday after today.
        offset = i;

        // When the next work day is tomorrow, the tomorrow text is returned without the weekday
        // mapping.
        if (offset == 1) {
            return ret;
        }

        // map to Calendar.SUNDAY (1) .. Calendar.SATURDAY (7)
        switch ((day + offset - 1) % 7 + 1) {
        // Continuing the Friday example: (6 + 3 - 1) % 7 + 1 = 2, which is Calendar.MONDAY, so the
        // Monday text is returned.
        case Calendar.MONDAY:
            ret = R.string.rest_to_monday_9;
            break;
        case Calendar.TUESDAY:
            ret = R.string.rest_to_tuesday_9;
            break;
        case Calendar.WEDNESDAY:
            ret = R.string.rest_to_wednesday_9;
            break;
        case Calendar.THURSDAY:
            ret = R.string.rest_to_thursday_9;
            break;
        case Calendar.FRIDAY:
            ret = R.string.rest_to_friday_9;
            break;
        case Calendar.SATURDAY:
            ret = R.string.rest_to_saturday_9;
            break;
        case Calendar.SUNDAY:
            ret = R.string.rest_to_sunday_9;
            break;
        default:
            break;
        }
        return ret;
    }

    private void openCreateEnterprise() {
        // Creating a real enterprise goes through a confirmation dialog when isLocalBindWx() is
        // false, and the dialog offers to bind first.
        if (!EnterpriseService.getInstance().isLocalBindWx()) {
            DialogUtil.showSimpleDialog(this, null, AppUtils
                            .getString(R.string.create_enterprise_need_wx_tip), AppUtils.getString(R.string.common_ok),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch(which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // On the positive button, bindWechat runs with this activity.
                                    // The callback opens the creation screen only when loginType
                                    // is 0.
                                    EnterpriseService.getInstance().bindWechat(DebugFlagSettingActivity.this, new ICommonLoginCallback() {
                                        @Override
                                        public void onLogin(
                                                int loginType, int errorCode,
                                                int externalErrorCode, String tip) {
                                            if (loginType == 0) {
                                                Intent createIntent = new Intent(DebugFlagSettingActivity.this, RealEnterpriseCreateActivity.class);
                                                startActivity(createIntent);
                                            } else {
                                                // Any other loginType shows the returned tip, or the
                                                // generic bind-failed text when the tip is null or
                                                // blank.
                                                if (StringUtils2.isBlankOrNull(tip)) {
                                                    ToastUtil.showToast(R.string.bind_fail);
                                                } else {
                                                    ToastUtil.showToastText(tip);
                                                }
                                            }
                                        }
                                    });
                                    break;
                                default:
                            }
                        }
                    });
        } else {
            // When already bound, the creation screen opens without a dialog.
            final Intent intent = new Intent(this, RealEnterpriseCreateActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Static, so it outlives each activity instance and is shared by all of them in the process.
     * initItemListeners reads it as the long-connection switch's starting state.
     */
    private static boolean longTcpClosed = false;
}
