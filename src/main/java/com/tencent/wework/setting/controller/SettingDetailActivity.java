/*
 * Builds the settings detail screen: rows that open other settings screens, web pages or dialogs,
 * plus an exit button that offers logout or app shutdown. The base activity runs setup as
 * initData, initLayout, bindView, initView, and bindView must come before initView because
 * initItems and updateDebugItemVisibility use the views it looks up. onResume refreshes the
 * red-dot badges and the debug row, and onClick routes each row by view id, clearing the red-point
 * key of rows that have one. onPause marks the whole "rp.setting" group read. Logout is reached
 * from the exit confirm dialog, or when the login-config screen returns a changed flag under
 * request code 108.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseListActivity;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.launch.wxapp.WxAppBoot;
import com.tencent.wework.login.controller.LoginConfigActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ConfigFactory;
import unnamed.CustomDialog;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.ActivityTracker;
import unnamed.AccountManager;
import unnamed.LogUtil;
import unnamed.RedpointSetting;
import unnamed.SettingItem;
import unnamed.AppFeatureConfig;
import unnamed.AppUtils;
import unnamed.ViewUtil;
import unnamed.SettingEngine;
import unnamed.UserInfo;

public class SettingDetailActivity extends SuperActivity implements View.OnClickListener,
        TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {
    private TopBarView mTopBarView;
    private CommonItemView newNoticeItem;
    private CommonItemView generalItem;
    private CommonItemView thirdPartAuthItem;
    private CommonItemView accountItem;
    private CommonItemView aboutItem;
    private CommonItemView helpFeedbackItem;
    private CommonItemView debugFlagItem;
    private CommonItemView helpCenterItem;
    private CommonItemView contactProductItem;
    private CommonItemView privateItem;
    /**
     * Assigned in bindView; initItems dereferences it, so initItems must run after bindView.
     */
    private CommonItemView switchNameItem = null;
    private CommonItemView switchAccountItem;
    private View debugFlagDivider;
    private TextView exitButton;
    /**
     * User info handle: first the value returned by AccountManager.requestUserInfo in initData,
     * later replaced by the one passed to onUserInfoReady.
     */
    private UserInfo presenter;
    /**
     * Read once in initData and used as the checked state of the English-name switch row; it is
     * not reread on resume.
     */
    private boolean engNameMode;
    /**
     * Context given to initData, used as the host for the exit and confirm dialogs.
     */
    private Context mContext;
    private CommonItemView myEnterpriseItem;
    private CommonItemView loginItem;
    private View switchAccountDivider;

    /**
     * 需要维护的子项item
     */
    protected String[] redPointKeys = new String[]{"rp.setting.account", "rp.setting.notify",
            "rp.setting.font", "rp.setting.bg", "rp.setting.help",
            "rp.setting.feedback", "rp.setting.about"};

    /**
     * Marks the parent "rp.setting" key read each time the screen pauses, which also happens
     * whenever a row opens another activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        markRedRead("rp.setting");
    }

    /**
     * Button id 1 is the back arrow handled in onTopBarViewButtonClicked, and id 2 carries the
     * title text.
     */
    private void initTopBarView() {
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2,
                0, R.string.back_to_setting_main);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Recomputes every badge from its source on each resume. Most rows query SettingEngine by key,
     * while the about and switch-account rows read RedpointSetting flags that onClick sets to
     * false.
     */
    @Override
    public void refreshRedPoint() {
        accountItem.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.setting.account"));
        newNoticeItem.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.setting.notify"));
        helpCenterItem.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.setting.help"));
        aboutItem.setNewTipsVisible(RedpointSetting.aboutSetting.get());
        generalItem.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.setting.common"));
        myEnterpriseItem.setNewTipsVisible(SettingEngine.getInstance().hasRedPoint("rp.mycompany"));
        // The my-enterprise row gets a red count of -1 while the per-gid flag is set and 0
        // otherwise. Example: after the row is clicked and the flag is cleared, the next resume
        // sets 0.
        myEnterpriseItem.setRedCountText(ConfigFactory.isFlagSetForGid("key_setting_my_corp_item_need_show_red", false) ?
                -1 : 0);

        switchAccountItem.setNewTipsVisible(RedpointSetting.switchAccount.get());
    }

    /**
     * Gives each row its label, arrow icon and click listener, and hides rows whose feature is
     * off. It runs from initView after bindView has assigned every view field, and ends by filling
     * in the my-enterprise row.
     */
    private void initItems() {
        Drawable arrow = getResources().getDrawable(R.drawable.setting_next_normal);

        accountItem.setContentInfo(AppUtils.getString(R.string.setting_account_safety));
        accountItem.setButtonOne(arrow);
        accountItem.setOnClickListener(this);

        newNoticeItem.setContentInfo(AppUtils.getString(R.string.new_message_notice));
        newNoticeItem.setButtonOne(arrow);
        newNoticeItem.setOnClickListener(this);
        newNoticeItem.setBottomDividerIndented(false);

        privateItem.setContentInfo(AppUtils.getString(R.string.setting_privite));
        privateItem.setButtonOne(arrow);
        privateItem.setOnClickListener(this);
        privateItem.setBottomDividerIndented(false);
        // The privacy row stays visible only while external contacts are enabled.
        if (!EnterpriseManager.isExternalContactOpen()) {
            ViewUtil.hide(privateItem);
        }

        generalItem.setContentInfo(AppUtils.getString(R.string.common_general));
        generalItem.setButtonOne(arrow);
        generalItem.setOnClickListener(this);
        generalItem.setBottomDividerVisible(true, true);


        // The third-party auth row is visible and clickable only when message encryption is
        // enabled; it then shows an "open" label and the encryption icon in its second button
        // slot.
        if (MessageEncryptUtil.IsEncryptEnable()) {
            thirdPartAuthItem.setOnClickListener(this);
            thirdPartAuthItem.setVisibility(View.VISIBLE);
            thirdPartAuthItem.setButtonTwo(AppUtils.getString(R.string.third_part_auth_open));
            thirdPartAuthItem.setButtonTwo(R.drawable.icon_setting_encrypt_info, true);
        } else {
            thirdPartAuthItem.setVisibility(View.GONE);
        }

        helpCenterItem.setContentInfo(AppUtils.getString(R.string.setting_help_center));
        helpCenterItem.setButtonOne(arrow);
        helpCenterItem.setOnClickListener(this);
        helpCenterItem.setBottomDividerIndented(false);

        contactProductItem.setContentInfo(AppUtils.getString(R.string.conversation_menu_feedback));
        contactProductItem.setButtonOne(arrow);
        contactProductItem.setOnClickListener(this);
        contactProductItem.setBottomDividerIndented(false);
        if (AccountManager.isGuestAccount()) {
            contactProductItem.setVisibility(View.GONE);
        } else {
            contactProductItem.setVisibility(View.GONE);
        }

        helpFeedbackItem.setContentInfo(AppUtils.getString(R.string.help_and_feedback));
        helpFeedbackItem.setButtonOne(arrow);
        helpFeedbackItem.setOnClickListener(this);
        // Help-and-feedback stays visible only when the feature config enables it.
        if (!AppFeatureConfig.isHelpFeedbackEnabled()) {
            ViewUtil.hide(helpFeedbackItem);
        }
        aboutItem.setContentInfo(AppUtils.getString(R.string.about));
        aboutItem.setButtonOne(arrow);
        aboutItem.setOnClickListener(this);

        debugFlagItem.setContentInfo(AppUtils.getString(R.string.debug_flag));
        debugFlagItem.setButtonOne(arrow);
        debugFlagItem.setOnClickListener(this);

        switchAccountItem.setContentInfo(AppUtils.getString(R.string.switch_account));
        switchAccountItem.setButtonOne(arrow);
        switchAccountItem.setOnClickListener(this);

        // The switch-account row shows the current enterprise session's display name on its right;
        // with no session, no right text is set.
        EnterpriseEntity e = EnterpriseManager.getInstance().getCurrentEnterpriseSession();
        if (e != null) {
            switchAccountItem.setRightText(e.getDisplayName());
        }
        switchAccountItem.setNewTipsVisible(RedpointSetting.switchAccount.get());


        // The exit button only opens the choice dialog in onExit; nothing is logged out or closed
        // until a confirm dialog's positive button is pressed.
        exitButton.setOnClickListener(this);

        switchNameItem.setContentInfo(AppUtils.getString(R.string.setting_name_mode_english));
        switchNameItem.setTopDividerVisible(true);
        // The checked state comes from engNameMode read in initData, and this activity is passed
        // as the accessory's listener.
        switchNameItem.setAccessoryChecked(engNameMode, this);

        loginItem.setOnClickListener(this);

        updateMyEnterpriseItem();
    }

    /**
     * Counts enterprises whose isStatusTwo() is true and picks the row title from that count: more
     * than one gives the switch-enterprise title, zero or one gives the my-enterprise title.
     * Example: three enterprises with two matching give count 2 and the switch title; a null or
     * empty list gives 0. The row also shows the current full company name as its second button
     * text.
     */
    private void updateMyEnterpriseItem() {
        int count = 0;
        List<EnterpriseEntity> enterpriseList = EnterpriseService.getInstance().getAllEnterprises();
        if (enterpriseList != null && enterpriseList.size() > 0) {
            for (EnterpriseEntity enterprise : enterpriseList) {
                count = enterprise.isStatusTwo() ? count + 1 : count;
            }
        } else {
            count = 0;
        }
        int value = (count > 1) ? R.string.switch_enterprise : R.string.my_enterprise_str;

        myEnterpriseItem.setBlackTitle(AppUtils.getString(value));
        myEnterpriseItem.setRightIconShown(true);
        myEnterpriseItem.setOnClickListener(this);
        // The row is hidden in local mode.
        ViewUtil.setVisible(myEnterpriseItem, !AppConfig.localMode);
        String companyName = EnterpriseManager.getCurrentFullName();
        myEnterpriseItem.setButtonTwo(companyName);
    }

    /**
     * Picks one of two help-center pages. An enterprise account whose profile corp id is anything
     * but 1 counts as admin and gets the first page; every other case, including each
     * non-enterprise account, gets the second. Reached only from the help-center row, which
     * bindView hides.
     */
    private void openHelpCenter() {
        boolean isAdmin = false;
        if (AccountManager.isEnterpriseAccount()) {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            LogUtil.debug("SettingDetailActivity", "isEnterpriseAdmin corpInfo: ", profile.getCorpInfo().id);
            // Example: corp id 1 gives isAdmin false, and corp id 5 gives true.
            isAdmin = profile.getCorpInfo().id != 1;
        }
        //取得url地址
        String url = isAdmin ? "https://kf.qq.com/touch/scene_product.html?scene_id=kf1564"
                : "https://kf.qq.com/touch/scene_product.html?scene_id=kf1566";
        //发起跳转
        CommonWebViewActivity.launchBasic(
                AppUtils.getString(R.string.setting_help_center),
                url
        );
    }


    private void goBack() {
        finish();
    }


    /**
     * Shows a two-entry list whose positions must match the titles and icons arrays and the switch
     * below. Index 0 (exit current account) leads to showExitConfirm, and index 1 (app off) leads
     * to showAppOffConfirm. Reordering an array without changing the switch sends the user to the
     * wrong confirm.
     */
    private void onExit() {
        List<String> titles = new ArrayList<>();
        titles.add(AppUtils.getString(R.string.setting_exit_current_account));
        titles.add(AppUtils.getString(R.string.setting_app_off));
        int[] icons = new int[]{R.drawable.account_exit, R.drawable.app_off};
        DialogUtil.showRichList(mContext, null, titles, icons,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                showExitConfirm();
                                break;
                            case 1:
                                showAppOffConfirm();
                                break;
                        }
                    }
                });
    }

    /**
     * 展示「应用关闭」的弹框
     */
    private void showAppOffConfirm() {
        DialogUtil.showSimpleDialog(mContext, null,
                AppUtils.getString(R.string.setting_app_off_title),
                AppUtils.getString(R.string.common_ok),
                AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE: {
                                // Only the positive button acts. All activities are cleared and
                                // the dialog's checkbox state is saved through setReserved before
                                // the process ends, because nothing runs after System.exit.
                                ActivityTracker.getInstance().clearAllActivities();
                                // Reads the check state from the dialog built by showSimpleDialog,
                                // cast to CustomDialog.
                                CustomDialog customDialog = (CustomDialog) dialog;
                                SettingEngine.getInstance().setReserved(customDialog.isChecked());
                                // WeWork app强杀时，强制kill所有小程序进程
                                WxAppBoot.forceKillAllAppBrand();
                                // Brings the home screen to the front in a new task just before
                                // System.exit(0) ends the process.
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                System.exit(0);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Logout confirm. Only the positive button acts, and it calls onLoginConfigChanged, so this
     * path and a changed login config both end the session through AccountManager.logout.
     */
    private void showExitConfirm() {
        DialogUtil.showCancelableIconDialog(mContext, null,
                AppUtils.getString(R.string.setting_exit_dialog_title),
                null,
                32767,
                AppUtils.getString(R.string.common_ok),
                AppUtils.getString(R.string.common_cancel),
                true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                onLoginConfigChanged();
                                break;
                        }
                    }
                });
    }

    /**
     * First setup step. Stores the context for dialogs, reads the English-name mode and requests
     * user info before the base initData runs, then hands redPointKeys to the inherited
     * mSuperSettingCanShowRedItem field.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        mContext = context;

        engNameMode = SettingEngine.getInstance().isEngNameMode();
        presenter = AccountManager.requestUserInfo(this);
        super.initData(context, attrs);

        mSuperSettingCanShowRedItem = redPointKeys;
    }

    /**
     * Sets the content view directly and returns null, so the base class gets no inflated view;
     * views are looked up in bindView.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.setting_detail_activity_layout);
        return null;
    }

    /**
     * Looks up every row with findViewById after super.bindView. These fields stay null until
     * here, and initItems, refreshRedPoint and updateDebugItemVisibility all depend on them.
     */
    @Override
    public void bindView() {
        super.bindView();

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        newNoticeItem = (CommonItemView) findViewById(R.id.setting_newer_notice);
        generalItem = (CommonItemView) findViewById(R.id.setting_general);
        thirdPartAuthItem = (CommonItemView) findViewById(R.id.third_part_auth);
        accountItem = (CommonItemView) findViewById(R.id.setting_account_notice);
        aboutItem = (CommonItemView) findViewById(R.id.setting_about_rtx);
        helpFeedbackItem = (CommonItemView) findViewById(R.id.help_and_feedback);
        debugFlagItem = (CommonItemView) findViewById(R.id.setting_debug_flag);
        debugFlagDivider = findViewById(R.id.common_item_divider_above_debug_flag);

        helpCenterItem = (CommonItemView) findViewById(R.id.setting_help_center);
        contactProductItem = (CommonItemView) findViewById(R.id.setting_contact_product);
        privateItem = (CommonItemView) findViewById(R.id.setting_privite);
        switchNameItem = (CommonItemView) findViewById(R.id.swich_name);
        switchAccountItem = (CommonItemView) findViewById(R.id.switch_account);
        switchAccountDivider = findViewById(R.id.common_item_divider_switch_account);
        exitButton = (TextView) findViewById(R.id.setting_exit);
        myEnterpriseItem = (CommonItemView) findViewById(R.id.setting_my_enterprise);
        loginItem = (CommonItemView) findViewById(R.id.setting_login);

        //设置中的帮助中心删除
        helpCenterItem.setVisibility(View.GONE);

        // Sets the debug row's first visibility here; onResume repeats it so a change to debugMode
        // made on another screen shows on return.
        updateDebugItemVisibility();
    }

    /**
     * Configures the top bar, then the rows; both need the views from bindView.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        initItems();
    }

    /**
     * Rechecks badges and the debug row on every return, since screens opened from onClick can
     * change red points and debug mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.hideSoftInput(this);
        refreshRedPoint();
        updateDebugItemVisibility();
    }

    /**
     * Dispatches by view id. Most badged rows clear their red-point key after launching their
     * screen, and my-enterprise clears it before; the about and switch-account rows clear a
     * RedpointSetting flag instead. The login row starts the login-config screen for request 108,
     * handled in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help_and_feedback: {
                JsWebActivity.startWebActivity(AppUtils.appContext, "", "http://wwlocal.qq.com/wework_admin/help_feedback");
                break;
            }
            case R.id.setting_about_rtx: {
                // Clears the stored flag and hides the badge at once, without waiting for
                // refreshRedPoint on resume.
                RedpointSetting.aboutSetting.set(false);
                aboutItem.setNewTipsVisible(false);
                startActivity(new Intent(this, AboutRTXActivity.class));
                break;
            }
            case R.id.setting_account_notice: {
                // Local mode opens the local account screen instead of the regular one.
                startActivity(new Intent(this, AppConfig.localMode ? SettingLocalAccountActivity.class : SettingAccountActivity.class));
                SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.account");
                break;
            }
            case R.id.setting_contact_product: {
                MessageListActivity.startFeedbackConversation();
                SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.feedback");
                break;
            }
            case R.id.setting_debug_flag: {
                startActivity(new Intent(this, DebugFlagSettingActivity2.class));
                break;
            }
            case R.id.setting_exit: {
                onExit();
                break;
            }
            case R.id.setting_general: {
                GeneralSettingActivity.start(this);
                SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.common");
                break;
            }
            case R.id.setting_help_center: {
                openHelpCenter();
                SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.help");
                break;
            }

            case R.id.setting_login: {
                final Intent intent = LoginConfigActivity.createIntent(this);
                // Sets the force-not-fullscreen window flag before the login-config screen starts.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                AppUtils.startActivityForResultSafely(this, 108, intent);
                break;
            }
            case R.id.setting_my_enterprise: {
                SettingEngine.getInstance().clearRedPointsAndReport("rp.mycompany");
                // Also clears the per-gid flag, so refreshRedPoint sets the row's red count back
                // to 0.
                ConfigFactory.clearFlagForGid("key_setting_my_corp_item_need_show_red");
                startActivity(new Intent(this, EnterpriseListActivity.class));
                break;
            }
            case R.id.setting_newer_notice: {
                startActivity(new Intent(this, NewNoticeActivity.class));
                SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.notify");
                break;
            }
            case R.id.setting_privite: {
                startActivity(SettingPrivateActivity.newIntent(this));
                break;
            }
            // The flag is cleared whether the tip dialog or the account list is shown.
            case R.id.switch_account:
                switchAccount();
                RedpointSetting.switchAccount.set(false);
                break;
            case R.id.third_part_auth: {
                startActivity(new Intent(this, SettingThirdPartAuthTipActivity.class));
                break;
            }
        }
    }

    /**
     * Shows the tip dialog until the user has confirmed it; after that, the switch-account list
     * opens directly.
     */
    private void switchAccount() {
        if (ConfigFactory.isSwitchAccountTipsConfirmed()) {
            AppUtils.startActivitySafely(SwitchAccountListActivity.getIntent(this));
        } else {
            showSwitchAccountTip();
        }
    }

    private void showSwitchAccountTip() {
        // The only button records the tip as confirmed and opens the account list.
        DialogUtil.showSimpleDialog(this,
                AppUtils.getString(R.string.switch_account_title),
                AppUtils.getString(R.string.switch_account_tips),
                getString(R.string.common_I_know),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfigFactory.setSwitchAccountTipsConfirmed(true);
                        AppUtils.startActivitySafely(SwitchAccountListActivity.getIntent(SettingDetailActivity.this));
                    }
                });
    }

    /**
     * Only button id 1, the back arrow, is handled; other ids are ignored.
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1: {
                goBack();
                break;
            }
        }
    }

    /**
     * Replaces the handle stored in initData with the one delivered by the callback.
     */
    @Override
    public void onUserInfoReady(User selfUser, UserInfo userInfo) {
        presenter = userInfo;
    }

    /**
     * Shows the debug row and its divider together only while SettingItem.debugMode is true;
     * otherwise both are GONE.
     */
    private void updateDebugItemVisibility() {
        debugFlagItem.setVisibility(SettingItem.debugMode.get() ? View.VISIBLE : View.GONE);
        debugFlagDivider.setVisibility(SettingItem.debugMode.get() ? View.VISIBLE : View.GONE);
    }

    /**
     * Request 108 comes from the login row. Logout happens only when the screen returns RESULT_OK
     * with extra_key_has_changed set to true. Example: RESULT_OK with the extra false, or
     * RESULT_CANCELED, leaves the session as is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 108:
                if (resultCode == Activity.RESULT_OK &&
                        data.getBooleanExtra("extra_key_has_changed", false)) {
                    onLoginConfigChanged();
                }
                break;
        }
    }

    /**
     * Shared by the logout confirm and a changed login config; both log out through AccountManager
     * with this activity.
     */
    private void onLoginConfigChanged() {
        AccountManager.logout(this);
    }
}
