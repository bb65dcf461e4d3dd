/*
 * Shows the bound mail account's detail settings and lets the user change or unbind that account.
 * onCreateView inflates the layout, then initUI looks up every row and attaches listeners. Next,
 * updateSettingSummaries uses LoginState flags to choose which rows are visible and fills their
 * summaries from MailService. Last, refreshCapacityInfo fills the capacity and type rows from an
 * asynchronous callback. Detail sub-fragments report back through dispatchCallback, and launched
 * activities report back through onActivityResult with request codes 1 and 2; both paths re-run
 * the summary refresh. initUI must run first, because the other methods read the fields it
 * assigns.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetUserMailInfoCallback;
import com.tencent.wework.foundation.callback.IHideConversationCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.MailSettingInfo;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.controller.EnterpriseAppActivity;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.CalendarSettings;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.SettingEngine;
import unnamed.LayoutUtil;
import unnamed.Logger2;
import unnamed.LoginState;
import unnamed.MailAppUtil;
import unnamed.EnterpriseAppBaseHelper;
import unnamed.CustomListDialog;
import unnamed.MainThreadHelper;
import unnamed.MenuItem2;
import unnamed.PermissionHelper;
import unnamed.ResultAction;
import unnamed.StringUtils2;
import unnamed.MailUtil;

/**
 * Handles two kinds of click: row clicks go through onClick, which switches on the view ID, and
 * top-bar clicks go through onTopBarViewButtonClicked, which switches on the button number.
 */
public class MailDetailSettingFragment extends SuperFragment implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    /**
     * Used as the log tag in dispatchCallback.
     */
    private static String TAG = "MailDetailSetting";
    private TopBarView mTopBarView;
    /**
     * All of these are assigned in initUI and are null until it runs; the summary and capacity
     * methods assume they are set.
     */
    private CommonItemView mailServerItem, mailKeepItem, mailImgItem, mailUpdateItem,
            mailBoxItem, blackListItem, mailAddrItem, mailSizeItem, mailTypeItem;

    /**
     * Shown together with mailDescText only while KEY_RECV_MAIL_TIPS is false.
     */
    private CommonItemView mailPushItem;
    private ConfigurableTextView mailDescText;

    /**
     * Toggle backed by CalendarSettings.isSaveCalendar and setSaveCalendar.
     */
    private CommonItemView mailCalendarItem;
    /**
     * Kept in the layout's default visibility unless app 10049 is enabled.
     */
    private CommonItemView mailScheduleCalendarItem;
    /**
     * Opens the bind/unbind menu through showChangeBindDialog.
     */
    private Button changeButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView must be assigned before initUI, because every row lookup goes through it.
        mRootView = inflater.inflate(R.layout.enterprise_maildetail_settings_layout, null);
        initUI();
        updateSettingSummaries();
        refreshCapacityInfo();
        // The permission request is sent on every view creation; the rows are already filled
        // before it and do not depend on its outcome.
        PermissionHelper.with(AppContext.appContext)
                .request(Manifest.permission.WRITE_CALENDAR)
                .subscribe(new ResultAction<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // the result is not used here
                    }
                });
        return mRootView;
    }

    /**
     * 更新邮箱各个配置项数据
     */
    private void updateSettingSummaries() {
        // The address row only displays the account and is disabled, so tapping it does nothing.
        mailAddrItem.setContentInfo(AppContext.getString(R.string.mail_entrance_account));
        mailAddrItem.setButtonTwo(LoginState.getAccountInfo(null).mailAddress);
        mailAddrItem.setEnabled(false);

        // The sync interval row is hidden if any of the four account flags is true, so it appears
        // only for accounts set up entirely on the client.
        if (LoginState.isServerManagedMail() || LoginState.isActiveSyncMail() || LoginState.hasMailCapacity() || LoginState.isServerFixedMail()) {
            mailUpdateItem.setVisibility(View.GONE);
        } else {
            mailUpdateItem.setVisibility(View.VISIBLE);
        }
        // For server-managed accounts or accounts with capacity, the whole else branch is skipped,
        // so no summary text is set on the update, image or keep rows.
        if (LoginState.isServerManagedMail() || LoginState.hasMailCapacity()) {
            mailServerItem.setVisibility(View.GONE);
            mailImgItem.setVisibility(View.GONE);
        } else {
            mailServerItem.setVisibility(View.VISIBLE);
            mailImgItem.setVisibility(View.VISIBLE);
            // A fixed-server account keeps the image row but loses the server row.
            if (LoginState.isServerFixedMail()) {
                mailServerItem.setVisibility(View.GONE);
            }

            // The keep row applies only to ActiveSync, IMAP or POP3 accounts.
            if (LoginState.isActiveSyncMail() || MailUtil.isImapProtocol() || MailUtil.isPop3Protocol()) {
                mailKeepItem.setVisibility(View.VISIBLE);
            } else {
                mailKeepItem.setVisibility(View.GONE);
            }

            // Settings are read fresh on every call, so a refresh after a sub-fragment callback
            // shows the values that were just changed.
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            MailService mailService = profile.getServiceManager().GetMailService();
            MailSettingInfo.MailSetting settings = mailService.GetMailSetting();

            // applyErrorText is a scratch string reused for each row's summary; if no case below
            // matches, it stays empty for the update row.
            String applyErrorText = "";
            // Intervals are compared as multiples of 60: a value of 1800 (30*60) selects
            // mail_sync_30, 3600 selects the hourly string and 7200 selects the two-hour string.
            if (settings.syncInterval == 30 * 60) {
                applyErrorText = AppContext.getString(R.string.mail_sync_30);
            } else if (settings.syncInterval == 60 * 60) {
                applyErrorText = AppContext.getString(R.string.mail_sync_houre);
            } else if (settings.syncInterval == 120 * 60) {
                applyErrorText = AppContext.getString(R.string.mail_sync_2houre);
            }
            mailUpdateItem.setButtonTwo(applyErrorText);
            mailUpdateItem.setButtonTwoTextColor(AppContext.getColor(R.color.common_blue_link_color));

            // Picture fetch modes 0, 1 and 2 map to the all, Wi-Fi and none strings.
            switch (settings.fetchPicMode) {
                case 0: {
                    applyErrorText = AppContext.getString(R.string.mail_img_all);
                    break;
                }
                case 1: {
                    applyErrorText = AppContext.getString(R.string.mail_img_wifi);
                    break;
                }
                case 2: {
                    applyErrorText = AppContext.getString(R.string.mail_img_none);
                    break;
                }
            }
            mailImgItem.setButtonTwo(applyErrorText);
            mailImgItem.setButtonTwoTextColor(AppContext.getColor(R.color.common_blue_link_color));

            // ActiveSync is checked before IMAP and POP3, so an ActiveSync account always shows
            // its filter range rather than a message count.
            if (LoginState.isActiveSyncMail()) {
                applyErrorText = getActiveSyncFilterText(mailService);
            } else if (MailUtil.isImapProtocol()) {
                applyErrorText = getSyncCountText(mailService.GetImapSyncMailCount());
            } else if (MailUtil.isPop3Protocol()) {
                applyErrorText = getSyncCountText(mailService.GetPop3SyncMailCount());
            }
            mailKeepItem.setButtonTwo(applyErrorText);
            mailKeepItem.setButtonTwoTextColor(AppContext.getColor(R.color.common_blue_link_color));

        }
    }

    /**
     * Maps the ActiveSync filter code to a label: 0, 1, 2, 3 and 5 have strings, and code 4 or any
     * other code returns an empty string.
     */
    private String getActiveSyncFilterText(MailService mailService) {
        String applyErrorText = "";
        switch (mailService.GetActiveSyncFilterType()) {
            case 0:
                applyErrorText = AppContext.getString(R.string.mail_sync_no_filter);
                break;
            case 1:
                applyErrorText = AppContext.getString(R.string.mail_sync_1day);
                break;
            case 2:
                applyErrorText = AppContext.getString(R.string.mail_sync_3day);
                break;
            case 3:
                applyErrorText = AppContext.getString(R.string.mail_sync_1week);
                break;
            case 5:
                applyErrorText = AppContext.getString(R.string.mail_sync_1month);
                break;
        }
        return applyErrorText;
    }

    /**
     * Only the counts 100, 200 and 500 have labels; any other count, such as 300, returns an empty
     * string.
     */
    private String getSyncCountText(int count) {
        String applyErrorText = "";
        switch (count) {
            case 100:
                applyErrorText = AppContext.getString(R.string.mail_sync_count_low);
                break;
            case 200:
                applyErrorText = AppContext.getString(R.string.mail_sync_count_middle);
                break;
            case 500:
                applyErrorText = AppContext.getString(R.string.mail_sync_count_high);
                break;
        }
        return applyErrorText;
    }

    /**
     * For accounts with capacity, the size and type rows first show a loading placeholder, and the
     * async result overwrites it; other accounts hide both rows.
     */
    private void refreshCapacityInfo() {
        if (LoginState.hasMailCapacity()) {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            MailAppUtil.refreshMailSettings();


            mailSizeItem.setContentInfo(AppContext.getString(R.string.mail_entrance_capacity));
            mailSizeItem.setButtonTwo(AppContext.getString(R.string.mail_entrance_cap_loading));
            mailSizeItem.setVisibility(View.VISIBLE);
            mailSizeItem.setEnabled(false);

            mailTypeItem.setContentInfo(AppContext.getString(R.string.mail_entrance_type));
            mailTypeItem.setButtonTwo(AppContext.getString(R.string.mail_entrance_cap_loading));
            mailTypeItem.setVisibility(View.VISIBLE);
            mailTypeItem.setEnabled(false);


            // The callback ignores errCode: if info is null, both rows keep the loading text.
            profile.getServiceManager().GetMailService().GetUserMailInfo(new IGetUserMailInfoCallback() {

                @Override
                public void onResult(int errCode, WwMail.UserMailInfo info) {
                    if (info != null) {
                        String vipDesc = StringUtils2.bytesToStringSafe(info.vip);
                        // The account counts as paid when the decoded vip bytes contain the
                        // email_charge string; it then shows unlimited capacity and the paid
                        // label.
                        if (vipDesc != null && vipDesc.contains(AppContext.getString(R.string.email_charge))) {
                            mailSizeItem.setButtonTwo(AppContext.getString(R.string.mail_entrance_capacity_unlimt));
                            mailTypeItem.setButtonTwo(AppContext.getString(R.string.mail_entrance_paid));
                        } else {
                            // Total size is treated as megabytes and shown in gigabytes, for
                            // example 5120 / 1024.0 gives "5.0G"; used size keeps its unit with
                            // one decimal, for example 350 gives "350.0M".
                            String totalStr = String.format("%.1fG", info.mailTotalSize / 1024.0);
                            String usedStr = String.format("%.1fM", Double.valueOf(info.mailUsedSize));
                            mailSizeItem.setButtonTwo(AppContext.getString(R.string.mail_entrance_capacity_limt, totalStr, usedStr));
                            mailTypeItem.setButtonTwo(AppContext.getString(R.string.mail_entrance_free));
                        }
                    }
                }
            });
        } else {
            mailSizeItem.setVisibility(View.GONE);
            mailTypeItem.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each row, sets titles, arrow icons and click listeners, and sets up the push,
     * calendar and schedule rows.
     */
    private void initUI() {
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
        // Button 1 is the back icon that onTopBarViewButtonClicked handles; button 2 only carries
        // the title.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.mail_setting_detail);
        mTopBarView.setOnButtonClickedListener(this);
        mailPushItem = (CommonItemView) mRootView.findViewById(R.id.mail_push);
        mailDescText = (ConfigurableTextView) mRootView.findViewById(R.id.ml_desc);
        mailServerItem = (CommonItemView) mRootView.findViewById(R.id.mail_server);
        mailKeepItem = (CommonItemView) mRootView.findViewById(R.id.mail_keep);
        mailBoxItem = (CommonItemView) mRootView.findViewById(R.id.mail_box);
        blackListItem = (CommonItemView) mRootView.findViewById(R.id.black_list);
        mailUpdateItem = (CommonItemView) mRootView.findViewById(R.id.mail_update);
        mailImgItem = (CommonItemView) mRootView.findViewById(R.id.mail_img);

        mailAddrItem = (CommonItemView) mRootView.findViewById(R.id.mail_addr);
        mailSizeItem = (CommonItemView) mRootView.findViewById(R.id.mail_size);
        mailTypeItem = (CommonItemView) mRootView.findViewById(R.id.mail_type);
        changeButton = (Button) mRootView.findViewById(R.id.ml_change);

        mailServerItem.setBlackTitle(AppContext.getString(R.string.mail_server_setting));
        // IMAP and POP3 accounts get the message-count title, and all others get the sync-range
        // title, which matches the text chosen in updateSettingSummaries.
        if (MailUtil.isImapProtocol() || MailUtil.isPop3Protocol()) {
            mailKeepItem.setBlackTitle(AppContext.getString(R.string.mail_sync_count_setting));
        } else {
            mailKeepItem.setBlackTitle(AppContext.getString(R.string.mail_sync_setting));
        }
        mailBoxItem.setBlackTitle(AppContext.getString(R.string.mail_setting_box));
        blackListItem.setBlackTitle(AppContext.getString(R.string.mail_setting_black_list));
        mailUpdateItem.setBlackTitle(AppContext.getString(R.string.mail_update_setting));
        mailImgItem.setBlackTitle(AppContext.getString(R.string.mail_image_setting));

        mailServerItem.setRightIconShown(true);
        mailKeepItem.setRightIconShown(true);
        mailBoxItem.setRightIconShown(true);
        blackListItem.setRightIconShown(true);
        mailUpdateItem.setRightIconShown(true);
        mailImgItem.setRightIconShown(true);


        // All six navigable rows share this fragment's onClick, which tells them apart by view ID.
        mailServerItem.setOnClickListener(this);
        mailKeepItem.setOnClickListener(this);
        mailBoxItem.setOnClickListener(this);
        blackListItem.setOnClickListener(this);
        mailUpdateItem.setOnClickListener(this);
        mailImgItem.setOnClickListener(this);

        changeButton.setVisibility(View.VISIBLE);
        changeButton.setOnClickListener(this);

        // Once KEY_RECV_MAIL_TIPS is true, the push switch and its description are hidden, so the
        // switch can only be seen while the setting is off.
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_RECV_MAIL_TIPS")) {
            LayoutUtil.setVisibilityAndCheck(mailDescText, View.GONE);
            LayoutUtil.setVisibilityAndCheck(mailPushItem, View.GONE);
        } else {
            mailPushItem.setContentInfo(getString(R.string.mail_setting_push));
            // The initial checked state reads the same key, which is false in this branch.
            mailPushItem.setAccessoryChecked(Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_RECV_MAIL_TIPS"), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the current check state, inverts it, saves it to the profile settings,
                    // and only then updates the switch.
                    final boolean enable = (!mailPushItem.isChecked());
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_RECV_MAIL_TIPS", enable);
                    mailPushItem.setChecked(enable);
                }
            });
            LayoutUtil.setVisibilityAndCheck(mailDescText, View.VISIBLE);
            LayoutUtil.setVisibilityAndCheck(mailPushItem, View.VISIBLE);
        }

        mailCalendarItem = mRootView.findViewById(R.id.mail_calender);
        mailCalendarItem.setBlackTitle(getString(R.string.mail_sync_calender));
        mailCalendarItem.setAccessoryChecked(CalendarSettings.isSaveCalendar(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the switch first and then saves its new state, so the stored value always
                // matches what is shown.
                mailCalendarItem.setChecked(!mailCalendarItem.isChecked());
                CalendarSettings.setSaveCalendar(mailCalendarItem.isChecked());
            }
        });

        //日程同步类型控制
        mailScheduleCalendarItem = mRootView.findViewById(R.id.mail_schedule_calender);
        // This code only ever makes the row visible; it never hides it.
        if (EnterpriseAppBaseHelper.isAppEnabled(10049)) {
            mailScheduleCalendarItem.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mail_server: {
                final Intent intent = MailConfigActivity.buildProtocolIntent(getActivity());
                // Started from the host activity with request code 1; onActivityResult refreshes
                // summaries and capacity for that code when the result is RESULT_OK.
                getActivity().startActivityForResult(intent, 1);
                break;
            }
            case R.id.mail_keep: {
                // Type 2 opens the keep setting, 0 the update interval and 1 the image mode;
                // registering this fragment as listener routes changes back to dispatchCallback.
                MailSettingInfoDetailFragment fragment = new MailSettingInfoDetailFragment();
                fragment.setTabIndex(R.id.fragment_container);
                fragment.setType(2);
                fragment.setCallbackListener(this);
                addFragment(fragment, R.id.fragment_container);
                break;
            }
            case R.id.mail_update: {
                MailSettingInfoDetailFragment fragment = new MailSettingInfoDetailFragment();
                fragment.setTabIndex(R.id.fragment_container);
                fragment.setType(0);
                fragment.setCallbackListener(this);
                addFragment(fragment, R.id.fragment_container);
                break;
            }
            case R.id.mail_box: {
                // The box and blacklist fragments get no callback listener, so returning from them
                // does not refresh the summaries.
                MailBoxSettingFragment fragment = new MailBoxSettingFragment();
                fragment.setTabIndex(R.id.fragment_container);
                addFragment(fragment, R.id.fragment_container);
                break;
            }
            case R.id.black_list: {
                MailSettingBlackListFragment fragment = new MailSettingBlackListFragment();
                fragment.setTabIndex(R.id.fragment_container);
                addFragment(fragment, R.id.fragment_container);
                break;
            }

            case R.id.mail_img: {
                MailSettingInfoDetailFragment fragment = new MailSettingInfoDetailFragment();
                fragment.setTabIndex(R.id.fragment_container);
                fragment.setType(1);
                fragment.setCallbackListener(this);
                addFragment(fragment, R.id.fragment_container);
                break;
            }

            case R.id.ml_change:
                showChangeBindDialog();
                break;
        }


    }

    /**
     * Builds a two-item menu titled with the account address; item type 0 leads to rebinding and
     * type 1 to the unbind confirmation.
     */
    private void showChangeBindDialog() {
        String mailAddress = LoginState.getAccountInfo(null).mailAddress;
        List<MenuItem2> menuList = new ArrayList<>();
        menuList.add(new MenuItem2(AppContext.getString(R.string.change_mail_bind), 0));
        menuList.add(new MenuItem2(AppContext.getString(R.string.change_mail_unbind), 1));
        DialogUtil.showItemList(getContext(), mailAddress, menuList, new CustomListDialog.ItemSelectionListener() {
            @Override
            public void onItemSelected(MenuItem2 menuItem) {
                switch (menuItem.type) {
                    case 0: {
                        startBindVerify();
                        break;
                    }
                    case 1: {
                        showUnbindConfirm();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Only the positive button goes on to unbind; cancel just closes the dialog.
     */
    private void showUnbindConfirm() {
        DialogUtil.showSimpleDialog(getActivity(), AppContext.getString(R.string.mail_info_unbond_bt),
                AppContext.getString(R.string.mail_info_unbond_tip), AppContext.getString(R.string.mail_info_unbond_bt2),
                AppContext.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // The progress dialog and the unbind request are posted to the main
                            // thread instead of running inside the dialog click.
                            MainThreadHelper.post(new Runnable() {

                                @Override
                                public void run() {
                                    showProgressDialog(AppContext.getString(R.string.mail_info_unbond_progress));
                                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SetEmailUnBind(LoginState.getAccountInfo(null).mailAddress, new ISuccessCallback() {

                                        @Override
                                        public void onResult(int errCode) {
                                            // The progress dialog closes whatever errCode is; on a
                                            // non-zero code nothing else happens.
                                            dismissProgressDialog();
                                            if (errCode == 0) {
                                                // On success, the local mail profile is reset, and
                                                // the cached conversation for key (3, 10004L) is
                                                // marked read and hidden if it exists; the hide
                                                // result is ignored.
                                                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().ResetMailProfileUnBind();
                                                final Conversation conversation = ConversationEngine.getConversationService().GetCacheConversationByKey(3, 10004L);
                                                if (conversation != null && conversation.getInfo() != null) {
                                                    ConversationEngine.getConversationService().MarkReaded(conversation);
                                                    ConversationEngine.getConversationService().HideConversation(conversation, new IHideConversationCallback() {
                                                        @Override
                                                        public void onResult(int hideErrCode, Conversation hiddenConversation) {

                                                        }
                                                    });
                                                }
                                                // With a corporate default mail, the user goes to
                                                // verification with 5; otherwise they go to the
                                                // not-supported screen. Both calls pass a trailing
                                                // 2, the same request code that onActivityResult
                                                // handles for this flow.
                                                if (!TextUtils.isEmpty(Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetCorpDefaultMail())) {
                                                    MailVerifyActivity.startForResult(getActivity(), 5, 2);
                                                } else {
                                                    MailNotSupportActivity.startForResult(getActivity(), 2);
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Rebinding passes 5 when a corporate default mail exists and 2 otherwise, with 1 as the
     * second argument in both cases.
     */
    private void startBindVerify() {
        if (!TextUtils.isEmpty(Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetCorpDefaultMail())) {
            MailVerifyActivity.startForResult(getActivity(), 5, 1);
        } else {
            MailVerifyActivity.startForResult(getActivity(), 2, 1);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int buttontName) {
        switch (buttontName) {
            case 1:
                onBackClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void dispatchCallback(int method, int err, int type, String cookie, Object args) {
        Logger2.debug(TAG, "commonCallback", method);
        updateSettingSummaries();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the server config row and refreshes only on RESULT_OK.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                updateSettingSummaries();
                refreshCapacityInfo();
            }
        }

        // For request code 2, a non-OK result leaves this screen; with mailFlag set it always goes
        // to WwMainActivity, otherwise to WwMainActivity or EnterpriseAppActivity depending on
        // SettingEngine.isAvailable.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                updateSettingSummaries();
                refreshCapacityInfo();
            } else {
                if (MailAppUtil.mailFlag) {
                    Intent intent = new Intent(getActivity(), WwMainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of
                    // the target, so the settings stack is dropped before finish closes this
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SettingEngine.getInstance().isAvailable() ? WwMainActivity.class : EnterpriseAppActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            }
        }
    }

}
