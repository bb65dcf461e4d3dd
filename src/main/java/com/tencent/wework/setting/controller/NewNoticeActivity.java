/*
 * Builds the settings screen for new-message notifications. It has switches for push, message
 * detail, sound, vibration, night mode and important-contact-only alerts, plus rows that open
 * related setting screens. initData copies each stored flag from the SettingEngine singleton into
 * a boolean field, bindView looks up the rows, and initView configures them. Each switch handler
 * writes the inverse of its cached field to SettingEngine, then calls a matching refresh method
 * that reads the stored value back into both the field and the switch. Turning push off hides most
 * rows, and red dots on two rows are cleared when those rows are opened.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.SingleSelectItem;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.AuthJumpHelper;
import unnamed.LogUtil;
import unnamed.OpenApiEngine;
import unnamed.RingtoneUtil;
import unnamed.SettingEngine;
import unnamed.ViewUtil;

/**
 * Acts as its own click listener for the top bar and for the two rows that open other screens,
 * dispatching by button id or view id.
 */
public class NewNoticeActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {

    private TopBarView mTopBarView = null;
    /**
     * Cached copy of the stored push flag; the switch handler negates it to compute the value to
     * write, so it must be reloaded after every write or a second click would store the same value
     * again.
     */
    private boolean receiveNewNotice;
    private CommonItemView receiveNewNoticeView = null;

    private CommonItemView systemNotificationView = null;

    /**
     * Cached user preference; the switch shows it checked only when the corporation also allows
     * message detail.
     */
    private boolean showMessageDetail;
    private CommonItemView showMessageDetailView = null;
    private TextView showMessageDetailText = null;
    private CommonItemView soundSwitchView = null;
    private CommonItemView vibrationSwitchView = null;
    private TextView soundVibrationTips = null;
    private CommonItemView pcOlMobileNoticeView = null;
    private TextView pcOlMobileNoticeTips = null;
    private CommonItemView nightNoDisturbView = null;
    private TextView nightNoDisturbTips = null;
    private CommonItemView importantContactOnlyView = null;
    private CommonItemView importantContactVoiceView = null;
    private CommonItemView importantContactFolderView = null;
    private CommonItemView enterpriseMessageReceiveTypeView = null;

    private CommonItemView enterpriseOtherCorpMsgItemView = null;

    /**
     * Settings singleton that both supplies the initial flags and receives every toggle.
     */
    private SettingEngine noticeConfig = null;
    /**
     * These defaults are replaced in initData before any row is built.
     */
    private boolean soundEnabled = false;
    private boolean vibrationEnabled = false;
    private boolean nightNoDisturbEnabled = false;
    private boolean importantContactOnly = false;

    /**
     * Red-dot keys for the two rows that carry a new-tip badge; they are handed to the base class
     * in initData.
     */
    protected String[] redPointKeys = new String[] {
            "rp.setting.notify.pconline",
            "rp.setting.notify.sound"
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the parent notify red point read whenever the user leaves the screen, separately
        // from the per-row keys cleared by clicks.
        markRedRead("rp.setting.notify");
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        noticeConfig = SettingEngine.getInstance();

        receiveNewNotice = noticeConfig.isPushEnabled();
        showMessageDetail = noticeConfig.isShowMessageDetail();
        soundEnabled = noticeConfig.isUseVoice();
        vibrationEnabled = noticeConfig.isUseShake();
        nightNoDisturbEnabled = noticeConfig.isNoPushAtNight();
        importantContactOnly = noticeConfig.isOnlyStarContactAlert();

        // Tells the base class which red-dot keys this screen may display.
        mSuperSettingCanShowRedItem = redPointKeys;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly on the activity, so null is returned instead of a view.
        setContentView(R.layout.new_notice_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView)findViewById(R.id.top_bar_view);

        receiveNewNoticeView = (CommonItemView)findViewById(R.id.receive_new_notice_view);
        systemNotificationView = (CommonItemView)findViewById(R.id.system_notification_setting);
        showMessageDetailView = (CommonItemView)findViewById(R.id.show_message_detail_view);
        showMessageDetailText = (TextView)findViewById(R.id.show_message_detail_text);
        soundSwitchView = (CommonItemView)findViewById(R.id.sound_switch_view);
        vibrationSwitchView = (CommonItemView)findViewById(R.id.vibration_switch_view);
        soundVibrationTips = (TextView)findViewById(R.id.sound_vibration_tips);
        pcOlMobileNoticeView = (CommonItemView)findViewById(R.id.pc_ol_mobile_notice);
        pcOlMobileNoticeTips = (TextView)findViewById(R.id.pc_ol_mobile_notice_tips);
        nightNoDisturbView = (CommonItemView)findViewById(R.id.night_no_disturb_view);
        nightNoDisturbTips = (TextView)findViewById(R.id.night_no_disturb_tips);
        importantContactOnlyView = (CommonItemView)findViewById(R.id.important_contact_only_view);
        importantContactVoiceView = (CommonItemView)findViewById(R.id.important_contact_voice);
        importantContactFolderView = (CommonItemView)findViewById(R.id.important_contact_folder);
        enterpriseMessageReceiveTypeView = (CommonItemView) findViewById(R.id.enterprise_message_receive_type);

        enterpriseOtherCorpMsgItemView = (CommonItemView) findViewById(R.id.enterprise_other_corp_msg_item);
    }

    @Override
    public void initView() {
        // The top bar is set up first, then the rows; both rely on the views found in bindView.
        initTopBarView();
        initNoticeItems();
    }

    private void initTopBarView() {
        // Button 1 is the back icon, and onTopBarViewButtonClicked finishes the activity on that
        // id.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.setting_new_notice);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initNoticeItems() {

        String receiveNewNoticeText = AppUtils.getString(R.string.setting_rcv_new_notice);
        receiveNewNoticeView.setContentInfo(receiveNewNoticeText);
        receiveNewNoticeView.setTopDividerVisible(true);
        // The click stores the negated cached value, then refreshReceiveNotice reloads it, so
        // setItemsVisible sees the new stored state. For example, a click while the field is true
        // stores false and hides the dependent rows.
        receiveNewNoticeView.setAccessoryChecked(receiveNewNotice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeConfig.setPushEnabled(!receiveNewNotice);
                refreshReceiveNotice();
                setItemsVisible(receiveNewNotice);
            }
        });

        // Corporation-level permission, read once and captured by the click handler; when false,
        // the switch shows unchecked and ignores clicks whatever the user's stored preference.
        boolean showAppmsgDetail = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().isShowAppmsgDetail;
        String showMessageDetailText = AppUtils.getString(R.string.setting_show_msg_detail);
        showMessageDetailView.setContentInfo(showMessageDetailText);
        showMessageDetailView.setTopDividerVisible(true);
        // Checked only when both flags hold; for example, user true and corporation false shows
        // unchecked.
        showMessageDetailView.setAccessoryChecked(showMessageDetail && showAppmsgDetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(showAppmsgDetail) {
                    noticeConfig.setShowMessageDetail(!showMessageDetail);
                    refreshShowMessageDetail();
                }
            }
        });
        // When the corporation forbids message detail, the text under the row changes to the
        // server-disabled message.
        this.showMessageDetailText.setText(showAppmsgDetail ? R.string.setting_show_mag_detail_text : R.string.setting_server_not_show_msg_detail_text);

        String soundSwitchText = AppUtils.getString(R.string.setting_sound_switch);
        soundSwitchView.setContentInfo(soundSwitchText);
        soundSwitchView.setBottomDividerIndented(false);
        soundSwitchView.setTopDividerVisible(true);
        soundSwitchView.setAccessoryChecked(soundEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The field still holds the old value here, so the statistic is reported only when
                // sound is being turned off.
                if (soundEnabled) {
                    StatisticsUtil.report(78502137, "close_music", 1);
                }
                noticeConfig.setUseVoice(!soundEnabled);
                refreshSoundSwitch();
            }
        });

        String vibrationSwitchText = AppUtils.getString(R.string.setting_vibration_switch);
        vibrationSwitchView.setContentInfo(vibrationSwitchText);
        vibrationSwitchView.setAccessoryChecked(vibrationEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeConfig.setUseShake(!vibrationEnabled);
                refreshVibrationSwitch();
            }
        });

        soundVibrationTips.setText(R.string.setting_sound_vibration_tips);

        String pcOlMobileNoticeText = AppUtils.getString(R.string.setting_pc_ol_mobile_notice);
        pcOlMobileNoticeView.setContentInfo(pcOlMobileNoticeText);
        pcOlMobileNoticeView.setTopDividerVisible(true);
        pcOlMobileNoticeView.setRightIconShown(true);
        // A plain navigation row, not a switch: it clears its red dot, opens the PC-online notice
        // screen, then redraws both badges.
        pcOlMobileNoticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.notify.pconline");

                AppUtils.startActivitySafely(new Intent(NewNoticeActivity.this, SettingPcOLMobileNoticeActivity.class));

                refreshRedPoint();
            }
        });
        pcOlMobileNoticeTips.setText(R.string.setting_pc_ol_mobile_notice_tips);

        String nightNoDisturbText = AppUtils.getString(R.string.setting_night_no_distrub_mode);
        nightNoDisturbView.setContentInfo(nightNoDisturbText);
        nightNoDisturbView.setTopDividerVisible(true);
        nightNoDisturbView.setAccessoryChecked(nightNoDisturbEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeConfig.setNoPushAtNight(!nightNoDisturbEnabled);
                refreshNightNoDisturb();
            }
        });
        nightNoDisturbTips.setText(R.string.setting_night_no_distrub_tips);

        String importantContactOnlyText = AppUtils.getString(R.string.only_message_special_notify);
        importantContactOnlyView.setContentInfo(importantContactOnlyText);
        importantContactOnlyView.setTopDividerVisible(true);
        importantContactOnlyView.setAccessoryChecked(importantContactOnly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeConfig.setOnlyStarContactAlert(!importantContactOnly);
                refreshImportantContactOnly();

                // After the important-contact-only filter changes, the conversation service is
                // asked to report its unread count again.
                Application.getInstance().GetProfileManager()
                        .GetCurrentProfile()
                        .getServiceManager()
                        .GetConversationService()
                        .ReportUnreadCount();
            }
        });

        String importantContactVoiceText = AppUtils.getString(R.string.message_specail_notify_sound);
        importantContactVoiceView.setContentInfo(importantContactVoiceText);
        importantContactVoiceView.setTopDividerVisible(true);
        importantContactVoiceView.setRightIconShown(true);
        importantContactVoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the sound red dot before opening the picker, so the following
                // refreshRedPoint hides that badge.
                SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.notify.sound");

                pickImportantContactRingtone();

                refreshRedPoint();
            }
        });

        String importantContactFolderText = AppUtils.getString(R.string.message_specail_contact);
        importantContactFolderView.setContentInfo(importantContactFolderText);
        importantContactFolderView.setRightIconShown(true);
        importantContactFolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEnterpriseContact();
            }
        });

        // The row is shown only when OpenApiEngine reports enterprise message tips, and its
        // listener is attached only in that case; clicks then reach onClick by view id.
        ViewUtil.setVisible(enterpriseMessageReceiveTypeView, OpenApiEngine.hasEnterpriseMessageTips());
        if(ViewUtil.isVisible(enterpriseMessageReceiveTypeView)) {
            enterpriseMessageReceiveTypeView.setRightIconShown(true);
            enterpriseMessageReceiveTypeView.setOnClickListener(this);
        }

        enterpriseOtherCorpMsgItemView.setContentInfo(AppUtils.getString(R.string.other_corp_title));
        enterpriseOtherCorpMsgItemView.setTopDividerVisible(true);
        enterpriseOtherCorpMsgItemView.setRightIconShown(true);
        // Handled in onClick by its view id.
        enterpriseOtherCorpMsgItemView.setOnClickListener(this);

        // The stored ringtone lookup is timed and logged, and its title fills the
        // important-contact sound row.
        long elapse1 = System.currentTimeMillis();
        SingleSelectItem importantConctactRingtoneSelectedItem = SettingEngine.getInstance().findImportantContactRingtone();
        setImportantContactVoiceText(importantConctactRingtoneSelectedItem);
        LogUtil.debug("NewNoticeActivity", "init sys ringtone time length", (System.currentTimeMillis() - elapse1));


        // Must run before setItemsVisible: it decides whether the system notification row is shown
        // at all. setItemsVisible changes that row only when guidance is needed, so a GONE row is
        // never turned into INVISIBLE.
        initSystemNotificationView();
        setItemsVisible(receiveNewNotice);

        refreshRedPoint();
    }

    private void initSystemNotificationView(){
        // The system notification row appears only when AuthJumpHelper says guidance is needed;
        // tapping it jumps to the keep-alive permission flow.
        if(AuthJumpHelper.isNeedGuideAuth()){
            receiveNewNoticeView.setBottomDividerIndented(false);
            systemNotificationView.setVisibility(View.VISIBLE);
            systemNotificationView.setContentInfo(AppUtils.getString(R.string.system_notification_setting));
            systemNotificationView.setRightIconShown(true);
            systemNotificationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuthJumpHelper.jumpKeepAliveAuth();
                }
            });
        }else{
            systemNotificationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshRedPoint() {
        // Each badge follows SettingEngine's current state for its key, so calling this right
        // after a clear hides that badge.
        pcOlMobileNoticeView.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.setting.notify.pconline"));
        importantContactVoiceView.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.setting.notify.sound"));
    }

    private void setImportantContactVoiceText(SingleSelectItem selectedItem) {
        // Returns without change when there is no selection or no row, leaving the previous text
        // in place.
        if(selectedItem == null || importantContactVoiceView == null || selectedItem == null)
            return;
        // Puts the ringtone title into the row's right-hand text.
        StringBuilder sb = new StringBuilder(selectedItem.getmTitle());
        importantContactVoiceView.setButtonTwo(sb);
    }

    private void pickImportantContactRingtone() {
        // The stored ringtone is passed to the selector as the current choice.
        final SingleSelectItem selectedItem = SettingEngine.getInstance().findImportantContactRingtone();

        LogUtil.debug("NewNoticeActivity", "showStarContactNoticeDialog", selectedItem);

        SettingEngine.showRingtoneSelector(selectedItem, this, getResources(), new RingtoneUtil.OnSelectListener() {
            @Override
            public void onSelected(SingleSelectItem item) {
                // A null selection is logged and ignored, so the stored ringtone and the row text
                // stay unchanged.
                if(item == null) {
                    LogUtil.warn("NewNoticeActivity", "onSelectedRingtoneItem selectedItem null");
                    return;
                }

                StatisticsUtil.report(78502137, "keyman_music", 1);

                LogUtil.debug("NewNoticeActivity", "showStarContactNoticeDialog", "setImportantContactVoice before", item);
                // Persists the choice first, then updates the row text from the same item.
                SettingEngine.getInstance().setImportantContactRingtone(item);
                LogUtil.debug("NewNoticeActivity", "showStarContactNoticeDialog", "setImportantContactVoice after", item);

                setImportantContactVoiceText(item);
            }
        });
    }

    private void finishActivity() {
        finish();
    }

    private void setItemsVisible(boolean isVisible) {
        // The system row is only touched when initSystemNotificationView made it visible.
        if(AuthJumpHelper.isNeedGuideAuth()){
            systemNotificationView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
        // Uses INVISIBLE rather than GONE, so hidden rows keep their space in the layout; the
        // night-mode row and the two enterprise rows are left as they are.
        showMessageDetailView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        showMessageDetailText.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        soundSwitchView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        vibrationSwitchView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        soundVibrationTips.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        pcOlMobileNoticeView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        pcOlMobileNoticeTips.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        importantContactOnlyView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        importantContactVoiceView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        importantContactFolderView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each refresh method reads back from SettingEngine rather than reusing the value just
     * written, which keeps the cached field, the switch and storage in step.
     */
    private void refreshReceiveNotice() {
        receiveNewNotice = noticeConfig.isPushEnabled();
        receiveNewNoticeView.setChecked(receiveNewNotice);
    }

    private void refreshShowMessageDetail() {
        showMessageDetail = noticeConfig.isShowMessageDetail();
        // Shows the stored preference alone; this runs only when the corporation allows detail, so
        // it matches the combined check in initNoticeItems.
        showMessageDetailView.setChecked(showMessageDetail);
    }

    private void refreshSoundSwitch() {
        soundEnabled = noticeConfig.isUseVoice();
        soundSwitchView.setChecked(soundEnabled);
    }

    private void refreshVibrationSwitch() {
        vibrationEnabled = noticeConfig.isUseShake();
        vibrationSwitchView.setChecked(vibrationEnabled);
    }

    private void refreshNightNoDisturb() {
        nightNoDisturbEnabled = noticeConfig.isNoPushAtNight();
        nightNoDisturbView.setChecked(nightNoDisturbEnabled);
    }

    private void refreshImportantContactOnly() {
        importantContactOnly = noticeConfig.isOnlyStarContactAlert();
        importantContactOnlyView.setChecked(importantContactOnly);
    }

    private void openEnterpriseMessageReceiveType() {
        EnterpriseMessageReceiveTypeActivity.start(NewNoticeActivity.this);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only button 1, the back button, is handled; other ids are ignored.
        switch (buttonId) {
            case 1:
                finishActivity();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from the two rows that were given this activity as their listener.
        int id = v.getId();
        switch (id) {
            case R.id.enterprise_message_receive_type:
                openEnterpriseMessageReceiveType();
                break;
            case R.id.enterprise_other_corp_msg_item:
                startActivity(new Intent(this, OtherCorpMsgNotifySettingActivity.class));
                break;
        }
    }

    private void openEnterpriseContact() {
        EnterpriseContactActivity.startWithTypeTwo(NewNoticeActivity.this);
    }
}
