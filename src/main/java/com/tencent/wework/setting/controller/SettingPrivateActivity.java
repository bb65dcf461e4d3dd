/*
 * Shows the current account's privacy switches: whether external contacts can find the user,
 * friend recommendation, recommendation by phone, and whether mobile, mail and position appear on
 * the card. bindView loads the stored flags from the profile settings and requests an open-corp id
 * and name through a callback. refreshItems binds each switch to its field. Each handler flips the
 * field, updates the row and writes the same settings key back. When a card field has no value
 * yet, the click opens an editor or an explanation instead. The mobile path retries itself after
 * its editor returns and fresh user info arrives in onUserInfoReady.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetOpenCorpInfo;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.StringUtil3;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;
import unnamed.UserInfo;
import unnamed.VisitingCardSettings;
import unnamed.SettingEngine;

public class SettingPrivateActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, UserInfo.UserInfoCallback {

    private CommonItemView allowSeeItem = null;
    private TextView allowSeeTips;
    private CommonItemView allowInviteItem = null;
    private CommonItemView phoneItem = null;
    private CommonItemView mailItem = null;
    private CommonItemView jobItem = null;

    private TextView allowInviteTip = null;
    private TextView titleText = null;

    // 顶部栏
    private TopBarView mTopBarView = null;

    private CommonItemView recommendFromPhoneItem;
    private LinearLayout recommendationContainer = null;

    /**
     * Mirrors KEY_BOOL_OUT_CONTACT; toggleOutContact flips it, and turning it on also forces the
     * recommend-friend flag to true.
     */
    private boolean outContactEnabled = false;

    // 推荐好友标记
    private boolean recommendFriendEnabled = false;

    // 手机号是否可见
    private boolean visitMobileEnabled = false;

    // 职务是否可见
    private boolean visitPositionEnabled = false;
    private boolean visitMailEnabled = false;
    private boolean recommendFromWechatPhone = false;

    // 多企业标记
    private boolean multiCorpFlag = false;
    /**
     * Stays 0 until getOpenCorpInfo reports code 0; onAllSeeItemClick treats 0 as no open corp, so
     * a late or failed callback just skips the confirmation dialog.
     */
    private long openCorpId = 0;
    /**
     * Emptied after the user confirms the dialog once, so later clicks fail the dialog condition
     * and toggle directly.
     */
    private String openCorpName = "";
    /**
     * Set in initData and replaced on every onUserInfoReady; hasMobile, hasMail and hasPosition
     * dereference it, so it must be set before refreshItems runs.
     */
    private UserInfo userProfile = null;
    /**
     * Set in onActivityResult after the phone editor succeeds and cleared when consumed in
     * onUserInfoReady, so one retry follows however many successes set it.
     */
    private boolean pendingMobileToggle = false;

    public static Intent newIntent(final Context context) {
        return new Intent(context, SettingPrivateActivity.class);
    }

    @Override
    public View initLayout(final LayoutInflater layoutInflater) {
        setContentView(R.layout.setting_privite_content);

        return null;
    }

    @Override
    public void bindView() {
        super.bindView();

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        allowSeeItem = (CommonItemView) findViewById(R.id.allow_see);
        allowSeeTips = (TextView) findViewById(R.id.allow_see_tips);
        allowInviteItem = (CommonItemView) findViewById(R.id.allow_invite);
        allowInviteTip = (TextView) findViewById(R.id.allow_invite_tip);
        titleText = (TextView) findViewById(R.id.private_layout_title_tv);
        recommendationContainer = (LinearLayout) findViewById(R.id.privacy_setting_wechat_phone_recommendation_container_view);
        phoneItem = (CommonItemView) findViewById(R.id.t_phone);
        mailItem = (CommonItemView) findViewById(R.id.t_mail);
        jobItem = (CommonItemView) findViewById(R.id.t_job);
        recommendFromPhoneItem  = (CommonItemView) findViewById(R.id.privacy_setting_wechat_phone_recommendation_view);

        // Without a logged-in account every switch keeps its false default. Each card flag is
        // ANDed with the negated isExternalFieldClosed check for that field, so a closed field
        // reads as off even when the stored value is true; the matching click handler repeats the
        // same check.
        if (AccountManager.isLoggedIn()) {
            final ProfileSettings settings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
            outContactEnabled = settings.getBool("KEY_BOOL_OUT_CONTACT");
            recommendFriendEnabled = settings.getBool("KEY_BOOL_RECOMMEND_FRIEND");
            recommendFromWechatPhone = settings.getBool("KEY_BOOL_RECOMMEND_FROM_WECHAT_PHONE");
            visitMailEnabled = settings.getBool("KEY_BOOL_VISITTINGCARD_MAIL") && !EnterpriseManager.isExternalFieldClosed(2);
            visitMobileEnabled = settings.getBool("KEY_BOOL_VISITTINGCARD_MOBILE") && !EnterpriseManager.isExternalFieldClosed(1);
            visitPositionEnabled = settings.getBool("KEY_BOOL_VISITTINGCARD_POST") && !EnterpriseManager.isExternalFieldClosed(3);
        }
        // Only code 0 updates the fields; on any other code openCorpId stays 0 and the corp
        // confirmation in onAllSeeItemClick is never shown.
        ContactService.getService().getOpenCorpInfo(new IGetOpenCorpInfo() {
            @Override
            public void onResult(final int code, final long openCorpId, final String openCorpName) {
                if (code == 0) {
                    SettingPrivateActivity.this.openCorpName = openCorpName;
                    SettingPrivateActivity.this.openCorpId = openCorpId;
                }
            }
        });
    }

    /**
     * Position counts as present when getJobInDepartment returns a non-empty string.
     */
    private boolean hasPosition() {
        return !StringUtil3.isEmpty(userProfile.getJobInDepartment(-1L, false));
    }

    /**
     * A non-null extraTag is the only value tested and email is ignored; email is checked only
     * when extraTag is null.
     */
    private boolean hasMail() {
        return !StringUtil3.isEmpty(userProfile.extraTag == null ? userProfile.email : userProfile.extraTag);
    }

    private boolean hasMobile() {
        return !StringUtil3.isEmpty(userProfile.mobile);
    }

    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);

        userProfile = AccountManager.getCurrentUserInfo(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the phone editor; this activity, which
        // implements UserInfoCallback, is passed in, and that is how onUserInfoReady gets the
        // fresh user and can finish a pending mobile toggle.
        AccountManager.refreshUserInfo(this, true);
    }

    @Override
    public void initView() {
        super.initView();

        initTopBarView();
        // refreshItems uses the views and flags from bindView and userProfile from initData, so
        // both must have run before initView.
        refreshItems();
    }

    private void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.setting_privite);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(final View v, final int buttonPosition) {
        // Position 1 is the back button installed in initTopBarView; the title position and any
        // other position are ignored.
        switch (buttonPosition) {
            case 1:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Hides the invite row and its tip on every call, then rebinds its checked state and click
     * handler to recommendFriendEnabled; toggleOutContact calls it again so the row tracks the
     * forced value.
     */
    private void setupInviteItem() {
        allowInviteItem.setVisibility(View.GONE);
        allowInviteTip.setVisibility(View.GONE);

        allowInviteItem.setContentInfo(AppUtils.getString(R.string.setting_allow_invite));
        allowInviteItem.setAccessoryChecked(recommendFriendEnabled, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Offline clicks only show a toast; the flag and the stored setting stay
                // unchanged. The other network-gated handlers follow the same rule.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(R.string.wording_no_network_text, 0);
                    return;
                }

                recommendFriendEnabled = !recommendFriendEnabled;
                allowInviteItem.setChecked(recommendFriendEnabled);
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_RECOMMEND_FRIEND", recommendFriendEnabled);
            }
        });
    }

    /**
     * Turning the switch on forces recommendFriendEnabled to true; turning it off leaves that flag
     * alone. For example, off/false becomes on/true, and on/true becomes off/true. Both keys are
     * written, a forced root refresh topic is broadcast, and one statistics event records the new
     * direction.
     */
    private void toggleOutContact() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.wording_no_network_text, 0);
            return;
        }

        outContactEnabled = !outContactEnabled;
        allowSeeItem.setChecked(outContactEnabled);

        recommendFriendEnabled = outContactEnabled ? true : recommendFriendEnabled;

        setupInviteItem();

        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_RECOMMEND_FRIEND", recommendFriendEnabled);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_OUT_CONTACT", outContactEnabled);

        AppUtils.getInstance().notifyTopic("topic_refresh_root_force", 0, 0, 0, null);

        if (outContactEnabled) {
            StatisticsUtil.report(78502730,"ExternalContact_privacy_isfound",1);
        } else {
            StatisticsUtil.report(78502730,"ExternalContact_privacy_isNotFound",1);
        }
    }

    /**
     * Rebinds every row from the current fields and userProfile, and onUserInfoReady calls it
     * again, so it runs repeatedly. When AppConfig disables external contacts, the find-me row,
     * its tip and the phone recommendation container are hidden, but their handlers are still
     * bound.
     */
    private void refreshItems() {
        titleText.setText(R.string.setting_person_card_tips_for_common);
        if(!AppConfig.externalContactEnabled) {
            allowSeeItem.setVisibility(View.GONE);
            allowSeeTips.setVisibility(View.GONE);
            recommendationContainer.setVisibility(View.GONE);
        }

        if (multiCorpFlag) {
            allowSeeItem.setContentInfo(AppUtils.getString(R.string.setting_allow_see_multi_corp));
        } else {
            allowSeeItem.setContentInfo(AppUtils.getString(R.string.setting_allow_see));
        }

        allowSeeItem.setAccessoryChecked(outContactEnabled, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onAllSeeItemClick();
            }
        });

        // This toggle has no network or closed-field check, and it reports a statistic only when
        // switching off.
        recommendFromPhoneItem.setAccessoryChecked(recommendFromWechatPhone, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                recommendFromWechatPhone = !recommendFromWechatPhone;

                if (!recommendFromWechatPhone) {
                    StatisticsUtil.report(78502730, "ExternalContact_privacy_notRecommend", 1);
                }
                recommendFromPhoneItem.setChecked(recommendFromWechatPhone);
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                        .setBool("KEY_BOOL_RECOMMEND_FROM_WECHAT_PHONE", recommendFromWechatPhone);
            }
        });

        setupInviteItem();

        phoneItem.setContentInfo(AppUtils.getString(R.string.setting_mobile_num));
        // The row shows checked only when the flag is on and a number exists. A stored true with
        // no number shows unchecked while visitMobileEnabled stays true, so the next click skips
        // the closed-field check and goes straight to the missing-number path.
        phoneItem.setAccessoryChecked(visitMobileEnabled && hasMobile(), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                toggleMobileVisible();
            }
        });

        jobItem.setContentInfo(AppUtils.getString(R.string.setting_job));
        jobItem.setAccessoryChecked(visitPositionEnabled && hasPosition(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(R.string.wording_no_network_text, 0);
                    return;
                }

                // The closed-field check blocks only switching on; a switch that is already on can
                // still be turned off.
                if (!visitPositionEnabled && EnterpriseManager.isExternalFieldClosed(3)) {
                    showCloseExternalTip();
                    return;
                }

                if (!hasPosition()) {
                    // With no position to show, the switch cannot turn on; this dialog only
                    // explains that, and its listener does nothing.
                    DialogUtil.showSimpleDialog(SettingPrivateActivity.this, AppUtils.getString(R.string.unable_open), AppUtils.getString(R.string.unable_open_job_content), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            switch (which) {
                                default:
                                    break;
                            }
                        }
                    });

                    return;
                }

                visitPositionEnabled = !visitPositionEnabled;
                jobItem.setChecked(visitPositionEnabled);
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_VISITTINGCARD_POST", visitPositionEnabled);

                if (visitPositionEnabled) {
                    StatisticsUtil.report(78502730,"ExternalContact_privacy_position_seen",1);
                }
            }
        });

        mailItem.setContentInfo(AppUtils.getString(R.string.setting_mail));
        mailItem.setAccessoryChecked(visitMailEnabled && hasMail(), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(R.string.wording_no_network_text, 0);
                    return;
                }

                if (!visitMailEnabled && EnterpriseManager.isExternalFieldClosed(2)) {
                    showCloseExternalTip();
                    return;
                }

                // When isCorpMailUser, isBizMailUser, isMailEditForbidden or
                // isProfileEditForbidden holds, a dialog explains why the mail cannot be shown;
                // otherwise the user-info editor opens. Either way the switch stays unchanged.
                if (!hasMail()) {
                    if (AccountManager.isCorpMailUser()
                            || AccountManager.isBizMailUser()
                            || EnterpriseManager.isMailEditForbidden()
                            || EnterpriseManager.isProfileEditForbidden()) {
                        DialogUtil.showSimpleDialog(SettingPrivateActivity.this, AppUtils.getString(R.string.unable_open), AppUtils.getString(R.string.unable_open_mail_content), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                switch (which) {
                                    default:
                                        break;
                                }
                            }
                        });
                    } else {
                        VisitingCardSettings.startUserInfoEdit(SettingPrivateActivity.this, 1, userProfile, 1);
                    }
                    return;
                }

                visitMailEnabled = !visitMailEnabled;
                mailItem.setChecked(visitMailEnabled);
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_VISITTINGCARD_MAIL", visitMailEnabled);

                if (visitMailEnabled) {
                    StatisticsUtil.report(78502730,"ExternalContact_privacy_email_seen",1);
                }
            }
        });
    }

    /**
     * Checks run in order: network, then the closed-field block when switching on, then a missing
     * number. A missing number opens the local phone editor when no phone is bound, otherwise page
     * 2 of the change-confirmation screen, under request code 2, and returns without toggling.
     */
    private void toggleMobileVisible() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.wording_no_network_text, 0);
            return;
        }

        if (!visitMobileEnabled && EnterpriseManager.isExternalFieldClosed(1)) {
            showCloseExternalTip();
            return;
        }

        if (!hasMobile()) {
            final Intent intent = !SettingEngine.getInstance().hasBindPhone() ? LocalPhoneNumberModifyActivity.createIntent(this) : PhoneNumberModifyConfirmActivity.createIntentWithPage(this, 2);
            AppUtils.startActivitySafely(this, 2, intent);

            return;
        }

        visitMobileEnabled = !visitMobileEnabled;
        phoneItem.setChecked(visitMobileEnabled);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_BOOL_VISITTINGCARD_MOBILE", visitMobileEnabled);
    }

    /**
     * Asks for confirmation only when switching on while a known, named open corp differs from the
     * current corp. For example, openCorpId 5 with current corp 7 and a non-empty name shows the
     * dialog, while openCorpId 0 or equal ids toggle at once.
     */
    private void onAllSeeItemClick() {
        LogUtil.warn("SettingPrivateActivity", "handleAllSeeItemClick()", outContactEnabled, openCorpName, openCorpId, userProfile.hasRealName());
        if (!outContactEnabled && openCorpId > 0
                && AccountManager.getCorpId() != openCorpId
                && !StringUtil3.isEmpty(openCorpName)) {
            DialogUtil.showSimpleDialog(this, null,
                    AppUtils.getString(R.string.setting_allow_see_dialog_content_corp,
                            openCorpName),
                    AppUtils.getString(R.string.common_ok),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog,
                        final int which) {
                    switch (which) {
                    // Only the positive button toggles, so cancelling changes nothing. Clearing
                    // the name afterwards keeps the dialog from appearing again on this activity.
                    case DialogInterface.BUTTON_POSITIVE:
                        toggleOutContact();
                        openCorpName = "";
                        break;
                    default:
                        break;
                    }
                }
            });
        } else {
            toggleOutContact();
        }
    }

    @Override
    public void onUserInfoReady(final User response, final UserInfo user) {
        LogUtil.warn("SettingPrivateActivity", "onUserInfoUpdate", user);
        // The new user is stored before posting, so the posted refresh and hasMobile read it.
        userProfile = user;

        // 更新用户信息
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Posting to the main looper keeps these view updates on the UI thread, whatever
                // thread delivers the callback. The retry runs after refreshItems has rebound the
                // rows.
                refreshItems();
                // The retry waits until the refreshed profile has a number; if it still has none,
                // the flag stays set for a later callback.
                if (pendingMobileToggle && hasMobile()) {
                    pendingMobileToggle = false;
                    toggleMobileVisible();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the request code used in toggleMobileVisible. On success the toggle is retried
        // once the refreshed user info arrives, and only when hasMobile then sees a number.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            pendingMobileToggle = true;
        }
    }

    /**
     * Shared by the mobile, mail and job handlers when a closed field blocks switching on; the
     * dialog has only an OK button and a no-op listener.
     */
    private void showCloseExternalTip() {
        DialogUtil.showSimpleDialog(this, AppUtils.getString(R.string.profile_private_external_close_tip_title),
                AppUtils.getString(R.string.profile_private_external_close_tip_content),
                AppUtils.getString(R.string.common_ok),
                null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                    }
                });
    }
}
