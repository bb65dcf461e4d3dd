/*
 * Builds and runs the settings screen for one conversation, whose id arrives in the launching
 * Intent under "extra_key_conversation". initData loads the conversation into the shared
 * ConversationEngine2 singleton and subscribes to member-update events. bindView, initView and
 * bindSettingItems then wire every row and work out which rows are visible from conversation type,
 * role, dissolved state and the app/corp flags; several passes run in a fixed order, and later
 * passes overwrite the visibility set by earlier ones. Engine events, the no-disturb countdown
 * timers and results from child screens all come back through updateView, updateRestTimer and
 * onActivityResult, which re-read ConversationEngine2. onDestroy unregisters the event topics,
 * releases the engine and cancels the timers.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.pb.collectionfile.myfile.controller.CommonFileListActivity;
import com.tencent.pb.pstn.controller.MultiPstnOutCallActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.callback.IExitConversationCallback;
import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.callback.ISendMessagePermissionCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.callback.SetConversationOpenCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.ConversationMemberInfoView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ContactModels;
import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppFeatureConfig;
import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.ConversationEngine2;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.ImageCacheEngine;
import unnamed.ImageLoadCallback;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.MailAppUtil;
import unnamed.MessageManager;
import unnamed.OpenApiEngine;
import unnamed.PhoneCallHelper;
import unnamed.PstnCallManager;
import unnamed.SelectFactory;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.TpfEventListener;
import unnamed.UserInfo;
import unnamed.ViewUtil;
import unnamed.VoipManager;

/**
 * Listens to two channels: engine topic events through onTPFEvent, registered in onCreate with
 * TOPICS, and top-bar button presses through onTopBarViewButtonClicked, registered in initTopBar.
 */
public class GroupSettingActivity extends SuperActivity implements TpfEventListener, TopBarView.OnButtonClickedListener {
    private static final String TAG = "GroupSettingActivity";
    private TopBarView mTopBarView = null;
    private ConversationMemberInfoView memberInfoView = null;
    private CommonItemView addMemberItem = null;
    private CommonItemView addMemberFromWxItem = null;
    private CommonItemView groupNameItem = null;
    private CommonItemView qrCodeItem = null;
    private CommonItemView setTopItem = null;
    private CommonItemView noDisturbItem = null;
    private CommonItemView saveItem = null;
    private CommonItemView encryptItem = null;
    private CommonItemView fileItem = null;
    private TextView exitButton = null;
    private View groupNameDivider = null;
    private View exitAboveDivider = null;
    private View exitBelowDivider = null;
    private View groupMgrDivider = null;
    private View noDisturbDivider = null;
    private CommonItemView managerItem = null;
    private TextView notificationTitleView = null;
    private TextView notificationStatView = null;
    private TextView notificationContentView = null;
    private View notificationLayout = null;
    private View notificationDivider = null;
    private CommonItemView mailItem = null;
    private CommonItemView voipItem = null;
    private CommonItemView backgroundItem;
    private CommonItemView clearAllItem;
    private CommonItemView searchChatItem;
    /**
     * Read from the launching Intent in initData, defaulting to 0 when the extra is missing;
     * almost every ConversationEngine and ConversationEngine2 query in this screen is keyed on
     * this value.
     */
    private long conversationId;
    private String groupName;
    private int conversationType;
    /**
     * Cached copy of ConversationEngine2's member count, set in initData and updateView; it drives
     * the top-bar title, canQuitGroup, and the baseline count handed to scheduleRefresh after
     * members are added.
     */
    private int memberCount;
    private TextView exitTipView;
    private boolean isTop = false;
    /**
     * Set from the Intent extra "extra_key_conv_type_app" in initData. When true, bindSettingItems
     * hides the name, voip, mail, search, file and exit rows, and the member-info, add-member and
     * notification checks also exclude it.
     */
    private boolean isAppConversation = false; //判断是否APP消息
    private boolean isNoDisturb = false;
    private boolean isSaved = false;
    /**
     * Looked up by id in initData; loadAppDetail replaces a null result with an empty
     * ConversationItem, so from then on the null branches of the helper checks near the end of the
     * class can no longer be taken.
     */
    private ConversationItem conversationItem;
    /**
     * Request codes for startActivityForResult. Other screens use literal codes instead: 100
     * (add-member selection), 5 (member list), 8 (group manager) and 321 (nickname edit), all
     * handled in onActivityResult.
     */
    private static final int modify_group_name = 2;
    private static final int REQUEST_CODE_EDIT_NOTIFICATION = 7;
    private static final int REQUEST_CODE_MAIL_SELECT = 3;
    private static final int REQUEST_CODE_MSG_SELECT = 4;
    private static final int REQUEST_CODE_VOIP_SELECT = 9;
    private ConversationEngine2 engine = null;
    private TpfEventListener topicListener = null;
    private CommonItemView nickNameItem;

    private CommonItemView appItem = null;
    /**
     * Filled asynchronously by loadAppDetail's callback only when errCode is 0; until then it is
     * null, and openAppDetail passes whatever it holds at the moment of the click.
     */
    private WwOpenapi.WSNewCorpAppDetail appDetail = null;

    /**
     * Main-screen handler: what 100 re-reads the conversation through updateView, what 101 closes
     * the screen. It also carries the 500 ms delayed icon load posted by loadAppIcon.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    updateView();
                    break;
                case 101:
                    finish();
                default:
                    break;
            }
        }
    };


    /**
     * One listener shared by many rows; it tells them apart by comparing the clicked View with the
     * cached row fields, so a row only reaches its branch if bindSettingItems or a visibility
     * helper gave it this listener.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == groupNameItem) {
                openGroupNameEdit();
            } else if (v == qrCodeItem) {
                // QR access needs both checks: hasSendPermission is a synchronous gate, then
                // checkSendMessagePermission answers asynchronously; errCode 0 opens the QR screen
                // and any other code shows the create-permission dialog.
                if (ConversationEngine2.getInstance().hasSendPermission(GroupSettingActivity.this)) {
                    ConversationEngine.checkSendMessagePermission(new ISendMessagePermissionCallback() {
                        @Override
                        public void onResult(int errCode, String errMsg) {
                            if (errCode == 0) {
                                GroupQrCodeAvtivity.launch(conversationId);
                            } else {
                                ConversationEngine.showCreatePermissionDialog(GroupSettingActivity.this, null);
                            }
                        }
                    });
                }
            } else if (v == exitButton) {
                // The exit button has two roles. When canToggleConversationOpen holds, it opens or
                // closes a whole-staff conversation; otherwise it confirms and leaves the group
                // through exitGroup. updateExitButtonText labels it to match.
                if (canToggleConversationOpen()) {
                    // The requested state is the opposite of the current one. For example, if
                    // isWholeStaffOpen returns true, open is false, and the dialog shows the close
                    // wording and the close button.
                    final boolean open = !ConversationEngine.getInstance().isWholeStaffOpen(conversationId);
                    DialogUtil.showSimpleDialog(GroupSettingActivity.this, null, AppUtils.getString(open ? R.string.group_setting_open_dialog_wording : R.string.group_setting_close_dialog_wording),
                            AppUtils.getString(open ? R.string.common_open : R.string.common_close),
                            AppUtils.getString(R.string.common_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE: {
                                            ConversationEngine.getInstance().setWholeStaffOpen(open, new SetConversationOpenCallback() {
                                                @Override
                                                public void onResult(int errorCode) {
                                                    LogUtil.logFormatted(Log.INFO, TAG, "setWholeStaffConversationEnabled", "onResult", errorCode);
                                                    switch (errorCode) {
                                                        case 0:
                                                            // Result 1 is the value this screen returns after a
                                                            // successful exit, open/close toggle or member
                                                            // addition. It lets the caller learn that the
                                                            // conversation changed before this screen finishes.
                                                            setResult(1);
                                                            finish();
                                                            break;
                                                        default: {
                                                            // A failed toggle only shows a toast when the device
                                                            // is offline; other error codes are only logged
                                                            // above, and the screen stays open.
                                                            if (!NetworkUtil.isNetworkConnected()) {
                                                                ToastUtil.show(R.string.toast_no_network, 1);
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                            });
                                            break;
                                        }
                                    }
                                }
                            });
                } else {
                    // Plain exit path: the group is left only after the positive button is
                    // pressed, and exitGroup then does its own network check.
                    DialogUtil.showSimpleDialog(GroupSettingActivity.this, AppUtils.getString(R.string.group_setting_exit_dialog_title),
                            AppUtils.getString(R.string.group_setting_exit_dialog_wording),
                            AppUtils.getString(R.string.common_ok),
                            AppUtils.getString(R.string.common_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE: {
                                            exitGroup();
                                            break;
                                        }
                                    }
                                }
                            });
                }
            } else if (v == fileItem) {
                openGroupFiles(conversationId);
            } else if (v == mailItem) {
                openMailToGroup();
            } else if (v == voipItem) {
                openVoipCall(GroupSettingActivity.this, conversationId, REQUEST_CODE_VOIP_SELECT);
            }
            // 搜索聊天记录
            else if (v == searchChatItem) {
                MessageSearchActivity.startSearch(GroupSettingActivity.this, conversationId);
            }
            //群背景
            else if (v == backgroundItem) {
                startActivity(ConversationBackgroundSettingEntryActivity.createIntent(GroupSettingActivity.this, 1, conversationId));
            }
            // 群管理
            else if (v == managerItem) {
                startActivityForResult(createGroupManagerIntent(), 8);
            }
            // 群公告
            else if (v == notificationLayout) {
                openNotificationEdit();
            }
        }
    };

    /**
     * Builds the Intent for the group manager screen, passing the id wrapped in
     * ConversationItem.ConversationID under "conversation_id". Being protected, it can be
     * overridden by a subclass. It is started with request code 8, and a result of 1 closes this
     * screen.
     */
    protected Intent createGroupManagerIntent() {
        Intent intent = GroupManagerActivity.newIntent(this);
        intent.putExtra("conversation_id", new ConversationItem.ConversationID(conversationId));

        return intent;
    }

    /**
     * Message codes for the second handler: MSG_UPDATE_REST_TIME is posted by the countdown timer
     * tasks, MSG_MEMBER_COUNT_CHANGED by scheduleRefresh.
     */
    private static final int MSG_UPDATE_REST_TIME = 0;
    private static final int MSG_MEMBER_COUNT_CHANGED = 1;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * countdown ticks posted from the Timer threads are handled on that thread, where the
     * no-disturb row is updated.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_REST_TIME:
                    updateRestTimer();
                    break;
                // msg.obj holds the member count boxed by scheduleRefresh; any other payload
                // leaves count null, and onMemberCountChanged then shows the success toast without
                // comparing.
                case MSG_MEMBER_COUNT_CHANGED:
                    Integer count = null;
                    if (msg.obj instanceof Integer) {
                        count = (Integer) msg.obj;
                    }
                    onMemberCountChanged(count);
            }
        }

    };
    /**
     * restTimer fires every 60 s and restSecondTimer every second; both are created as daemon
     * timers (new Timer(true)) and are cancelled in startRestTimer, updateRestTimer and onDestroy.
     */
    private Timer restTimer = null;
    private Timer restSecondTimer = null;
    private TimerTask restTimerTask = null;

    /**
     * Chooses the refresh rate for the no-disturb countdown from
     * ConversationEngine2.getRestEndTime, a value in seconds. -1 means no rest period, so any
     * running timers are cancelled; otherwise a timer is started that runs its first tick at once.
     */
    private void startRestTimer() {
        long endTs = ConversationEngine2.getInstance().getRestEndTime();
        if (endTs == -1) {
            if (restTimer != null) {
                restTimer.cancel();
                restTimer = null;
            }
            if (restSecondTimer != null) {
                restSecondTimer.cancel();
                restSecondTimer = null;
            }
        } else {
            long now = System.currentTimeMillis() / 1000;
            // When the end time equals the current second, no timer is started; onRefresh calls
            // startRestTimer again on the next resume because both timer fields are still null.
            if (endTs != now) {
                restTimerTask = newRestTimerTask();
                long dur = (endTs - now);
                // Example: endTs - now = 300 gives a per-minute timer; 90 gives a per-second
                // timer. A past end time makes dur negative, so it also takes the per-second
                // branch.
                if (dur > 120) {// 剩余超过2分钟时每分钟更新一次，否则每秒更新一次
                    restTimer = new Timer(true);
                    restTimer.schedule(restTimerTask, 0, 60000);
                } else {
                    restSecondTimer = new Timer(true);
                    restSecondTimer.schedule(restTimerTask, 0, 1000);
                }
            }
        }
    }

    /** A new task each time: a Timer refuses a task that was already scheduled or cancelled. */
    private TimerTask newRestTimerTask() {
        return new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer's own thread and only posts MSG_UPDATE_REST_TIME, so the view
                // work in updateRestTimer happens on the handler's thread.
                Message msg = new Message();
                msg.what = MSG_UPDATE_REST_TIME;
                handler.sendMessage(msg);
            }
        };
    }

    /**
     * Handles each countdown tick: it computes the remaining-time text for the no-disturb row and,
     * once 120 s or less remain, moves from the per-minute timer to the per-second one.
     */
    private void updateRestTimer() {
        long endTs = ConversationEngine2.getInstance().getRestEndTime();
        long now = System.currentTimeMillis() / 1000;
        String txt = "";
        // An expired end time only stops the countdown when no-disturb is also reported off. If
        // no-disturb is still on, the else branch runs with endTs < now, txt stays "" and the
        // right text is cleared.
        if (endTs < now && !ConversationEngine2.getInstance().isNoDisturbOn()) {
            noDisturbItem.setChecked(false);
            if (restTimer != null) {
                restTimer.cancel();
                restTimer = null;
            }
            if (restSecondTimer != null) {
                restSecondTimer.cancel();
                restSecondTimer = null;
            }
        } else {
            if (endTs >= now) {
                // Example: 300 s left shows rest_left_minute with 300 / 60 = 5; 70 s shows 70 / 60
                // = 1 minute, integer division; 45 s shows rest_left_seconds with 45.
                if ((endTs - now) > 60) {
                    txt = String.format(AppUtils.getString(R.string.rest_left_minute), (endTs - now) / 60);
                } else {
                    txt = String.format(AppUtils.getString(R.string.rest_left_seconds), (endTs - now));
                }
                long dur = (endTs - now);
                // Example: a per-minute tick at 70 s remaining cancels restTimer and starts
                // restSecondTimer with a 1 s delay, so the text then counts down by the second.
                // The restSecondTimer == null check stops a second per-second timer from being
                // stacked.
                if (dur <= 120) {
                    if (restTimer != null) {
                        restTimer.cancel();
                        restTimer = null;
                    }
                    if (restSecondTimer == null) {
                        restSecondTimer = new Timer(true);
                        // java.util.Timer.schedule throws IllegalStateException for a task that
                        // was already scheduled or cancelled. A new restTimerTask instance is
                        // passed here, and any throw is logged instead of leaving the screen.
                        restTimerTask = newRestTimerTask();
                        try {
                            restSecondTimer.schedule(restTimerTask, 1000, 1000);
                        } catch (Throwable th) {
                            LogUtil.logWithThrowable(Log.WARN, TAG, "schedule: ", th);
                        }
                    }
                }

            }
        }
        // Runs for every branch, so an expired countdown, or one with no-disturb still on, writes
        // an empty string over the previous text.
        noDisturbItem.setRightText(txt);
    }


    /**
     * Button 1 is the back button, handled in onTopBarViewButtonClicked; button 2 is the title
     * text; button 8 is set with no resources but still reaches the QR branch of
     * onTopBarViewButtonClicked when pressed.
     */
    private void initTopBar() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        // Only conversation type 1 shows a count. For example, memberCount 12 is formatted into
        // conversation_member_number as "12"; every other type shows conversation_member_single.
        mTopBarView.setButton(2,
                0,
                ConversationEngine2.getInstance().getConversationType() == 1 ?
                        String.format(AppUtils.getString(R.string.conversation_member_number), memberCount + "") :
                        AppUtils.getString(R.string.conversation_member_single));
        mTopBarView.setButton(8, 0, 0);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * The member strip is shown only for non-app conversations whose type is not 4, that are not
     * dismissed, and for which isCorpGroup is false.
     */
    private boolean shouldShowMemberInfo() {
        return !isAppConversation
                && ConversationEngine2.getInstance().getConversationType() != 4
                && !ConversationEngine.getInstance().isDismissed(conversationId) && !isCorpGroup();
    }

    private void initMemberInfoView() {
        if (!shouldShowMemberInfo()) {
            memberInfoView.setVisibility(View.GONE);
        } else {
            // When isSpecialConversation holds, the strip is shown but disabled and stripped of
            // its single-member detail and bottom divider; updateView is still called afterwards
            // so the content is filled.
            if (isSpecialConversation()) {
                memberInfoView.setBottomDividerVisible(false);
                memberInfoView.setEnabled(false);
                memberInfoView.hideSingleDetail();
            }
            memberInfoView.updateView();
            memberInfoView.setBottomDividerIndent(false);
            memberInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 opens the single member's contact detail with request code 102; type
                    // 1 opens the member list with request code 5, whose result 1 closes this
                    // screen; other types ignore the click.
                    switch (ConversationEngine2.getInstance().getConversationType()) {
                        case 0:
                            ContactDetailActivity.openContactDetail(GroupSettingActivity.this,
                                    memberInfoView.getSingleUser(), 102, -1, false, new UserSceneType(conversationId));
                            break;
                        case 1:
                            startActivityForResult(GroupMemberActivity.newIntent(GroupSettingActivity.this, ConversationEngine2.getInstance().getConversationId(), 0), 5);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }

    /**
     * Not used inside this class; subclasses or other callers can override the rule. In
     * bindSettingItems it decides whether the voip row can appear.
     */
    protected boolean canAddMember() {
        return ConversationEngine2.getInstance().getConversationType() != 4 && !isSpecialConversation();
    }

    /**
     * Sets up every toggle and row, then runs the follow-up passes at the end in a fixed order.
     * Each later pass may overwrite visibility set earlier, and updateMailVoipDividers reads the
     * visibility left by the passes before it.
     */
    private void bindSettingItems() {
        setTopItem.setContentInfo(AppUtils.getString(R.string.conversation_set_top));
        isTop = ConversationEngine2.getInstance().isTopOn();
        setTopItem.setAccessoryChecked(isTop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(R.string.toast_no_network, 2);
                    return;
                }
                // The request asks for the opposite of the switch's current state, so rapid taps
                // each send the inverse of whatever the switch then shows. The network check
                // returns early with no request sent.
                ConversationEngine2.getInstance().setTop(!setTopItem.isChecked(), new ISetConversationTopCallback() {
                    @Override
                    public void onResult(int errCode, Conversation conversation) {
                        if (errCode != 0) {
                            Log.e(TAG, "set top error code " + errCode);
                            if (!NetworkUtil.isNetworkConnected()) {
                                ToastUtil.show(R.string.toast_no_network, 1);
                            }
                        }
                        // The switch is set from the conversation returned by the callback in both
                        // the success and error branches, not from the value that was requested.
                        boolean isTop = conversation.getInfo().isStickied;
                        setTopItem.setChecked(isTop);
                    }
                });
            }
        });
        noDisturbItem.setContentInfo(AppUtils.getString(R.string.conversation_no_disturb));
        isNoDisturb = ConversationEngine2.getInstance().isNoDisturbOn();
        noDisturbItem.setBottomDividerIndented(false);
        noDisturbItem.setAccessoryChecked(isNoDisturb, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(R.string.toast_no_network, 2);
                    return;
                }
                // Same pattern as the top toggle: it sends the inverse of the current state and
                // then shows the state reported by the returned conversation.
                ConversationEngine2.getInstance().setNoDisturb(!noDisturbItem.isChecked(), new ISetShieldCallback() {
                    @Override
                    public void onResult(int errCode, Conversation conversation) {
                        if (errCode != 0) {
                            Log.e(TAG, "conv active err " + errCode);
                            if (!NetworkUtil.isNetworkConnected()) {
                                ToastUtil.show(R.string.toast_no_network, 1);
                            }
                        }
                        // The no-disturb state comes from the conversation's inactive flag; when
                        // it is off, the countdown text is cleared here rather than waiting for
                        // the next timer tick.
                        boolean isNoDis = conversation.getIsInactive();
                        noDisturbItem.setChecked(isNoDis);
                        if (!isNoDis) {
                            noDisturbItem.setRightText("");
                        }
                    }

                });

            }
        });
        // When no-disturb is hidden, the top row keeps its indented divider; otherwise the top
        // row's divider is made flush because the no-disturb row follows it.
        if (ConversationEngine2.getInstance().isNoDisturbHidden()) {
            noDisturbItem.setVisibility(View.GONE);
        } else {
            setTopItem.setBottomDividerIndented(false);
        }
        // isThirdPartEncryptEnabled returns false, so this takes the else branch and hides
        // encryptItem; initEncryptItem, called later in this method and in onRefresh, runs the
        // same test.
        if (isThirdPartEncryptEnabled()) {
            encryptItem.setContentInfo(AppUtils.getString(R.string.login_third_part_group_tips));
            encryptItem.setRightIconShown(true);
            encryptItem.setTopDividerVisible(true);
            encryptItem.setVisibility(View.VISIBLE);
            encryptItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openThirdPartEncryptPage();
                }
            });
        } else {
            encryptItem.setVisibility(View.GONE);
        }

        groupNameItem.setContentInfo(AppUtils.getString(R.string.conversation_name));
        // groupName already holds the common_untitled string when the conversation's name is
        // empty; see getGroupName.
        groupNameItem.setRightText(groupName);
        // canShowQrCode combines config, feature, type, role and flag checks; the row only gets
        // the shared click listener when all of them pass.
        if (canShowQrCode()) {
            qrCodeItem.setContentInfo(AppUtils.getString(R.string.group_qrcode_title));
            qrCodeItem.setRightTextDrawable(R.drawable.friends_add_qrcode_gray, false);
            qrCodeItem.setRightIconShown(true);
            qrCodeItem.setOnClickListener(itemClickListener);
        } else {
            qrCodeItem.setVisibility(View.GONE);
        }
        addMemberItem.setBlackTitleWithIcon(AppUtils.getString(R.string.group_setting_add_member),
                R.drawable.group_member_add);
        addMemberItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMember();
            }
        });
        fileItem.setVisibility(View.VISIBLE);
        fileItem.setBottomDividerShown(true);
        fileItem.setBottomDividerIndented(false);

        fileItem.setTopDividerVisible(true);

        fileItem.setContentInfo(AppUtils.getString(R.string.collection_group_file));
        fileItem.setRightIconShown(true);
        fileItem.setOnClickListener(itemClickListener);


        // The voip row is hidden when members cannot be added or the conversation is an external
        // one; the mail row then takes the section's top margin and top divider.
        if (!canAddMember() || ConversationEngine.getInstance().isExternalItem(conversationId)) {
            voipItem.setVisibility(View.GONE);
            mailItem.setTopDividerVisible(true);
            ViewUtil.setMargins(mailItem, -1, AppUtils.getDimensionPixelSize2(R.dimen.setting_main_item_margine), -1, -1);
        } else {
            voipItem.setBottomDividerShown(true);
            voipItem.setContentInfo(AppUtils.getString(R.string.voip_call_group_member));
            voipItem.setOnClickListener(itemClickListener);
            voipItem.setRightIconShown(true);
            voipItem.setBottomDividerIndented(false);
            voipItem.setVisibility(View.VISIBLE);
        }

        mailItem.setContentInfo(AppUtils.getString(R.string.mail_to_chat_group_member));
        mailItem.setOnClickListener(itemClickListener);
        mailItem.setRightIconShown(true);

        // The mail row needs a group item whose type is not 4, that is not special, and for which
        // isSendAllowed holds. Later passes may still hide it.
        if (ConversationEngine.getInstance().isGroupItem(conversationId)
                && ConversationEngine2.getInstance().getConversationType() != 4
                && !isSpecialConversation()
                && isSendAllowed()) {
            mailItem.setVisibility(View.VISIBLE);
        } else {
            mailItem.setVisibility(View.GONE);
        }

        searchChatItem.setTopDividerVisible(false);
        searchChatItem.setBottomDividerShown(true);
        searchChatItem.setRightIconShown(true);
        searchChatItem.setOnClickListener(itemClickListener);
        searchChatItem.setContentInfo(AppUtils.getString(R.string.group_setting_search_history));

        // Types 0 and 4 lose the exit button and the mail and voip rows, whatever was decided
        // above.
        if (ConversationEngine2.getInstance().getConversationType() != 4
                && ConversationEngine2.getInstance().getConversationType() != 0) {
            exitButton.setVisibility(View.VISIBLE);
            exitAboveDivider.setVisibility(View.VISIBLE);
            exitBelowDivider.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
            mailItem.setVisibility(View.GONE);
            voipItem.setVisibility(View.GONE);
        }

        exitButton.setOnClickListener(itemClickListener);
        // Stays disabled for a one-member group that is not whole-staff; see canQuitGroup.
        exitButton.setEnabled(canQuitGroup());

        backgroundItem.setContentInfo(getString(R.string.conversation_bg_setting));
        backgroundItem.setOnClickListener(itemClickListener);
        backgroundItem.setRightIconShown(true);

        // An app conversation overrides the rows set up above. The top, no-disturb and background
        // rows stay as configured.
        if (isAppConversation) {
            groupNameItem.setVisibility(View.GONE);

            voipItem.setVisibility(View.GONE);
            mailItem.setVisibility(View.GONE);
            searchChatItem.setVisibility(View.GONE);
            fileItem.setVisibility(View.GONE);

            exitButton.setVisibility(View.GONE);
            exitAboveDivider.setVisibility(View.GONE);
            exitBelowDivider.setVisibility(View.GONE);
        }

        clearAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClearAllMessages();
            }
        });

        // initEncryptItem then the add-member, group-name and notification passes run first,
        // because applyCorpGroupLayout and applyDissolvedLayout must override their results;
        // updateMailVoipDividers must follow the passes that decide mail and voip visibility.
        initEncryptItem();

        updateAddMemberVisibility();

        updateGroupNameVisibility();

        updateNotificationVisibility();

        applyCorpGroupLayout();

        updateMailVoipDividers();

        // Runs after the divider pass, so a dismissed conversation hides rows no matter what the
        // earlier passes decided.
        applyDissolvedLayout();
        initSaveItem();
        refreshNickNameItem();
        // Uses the cached view; refreshNickNameItem on the line before has already re-inflated and
        // cached it.
        getNickNameItem(false).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing is refused only for non-external conversations whose nickname setting is
                // closed. Managers and members get different dialog wording, the member wording
                // including the owner's name; the dialog's button does nothing further.
                if (!ConversationEngine.getInstance().isExternalItem(conversationId) && !conversationItem.isOpenNickName()) {
                    String content = ConversationEngine2.getInstance().isManager() ? AppUtils.getString(R.string.group_mgr_nickname_modify_forbidden_dialog_content) : AppUtils.getString(R.string.group_member_nickname_modify_forbidden_dialog_content, ConversationEngine2.getInstance().getOwnerName());
                    DialogUtil.showSimpleDialog(GroupSettingActivity.this, null, content,
                            AppUtils.getString(R.string.common_I_know), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                } else {
                    openNickNameEdit();
                }
            }
        });
        // The nickname row is hidden unless AppFeatureConfig is enabled and the conversation is a
        // group item; setVisibilityAndCheck is applied to the cached view.
        if (!AppFeatureConfig.isEnabled() || !ConversationEngine.getInstance().isGroupItem(conversationId)) {
            ViewUtil.setVisibilityAndCheck(getNickNameItem(false), View.GONE);
        }

        //群昵称显示后处理布局
        if (ViewUtil.isVisible(getNickNameItem(false))) {
            // When the nickname row is visible it supplies its own top divider of type 1, so the
            // notification divider is hidden instead.
            ViewUtil.makeInvisible(notificationDivider);
            getNickNameItem(false).setTopDividerVisible(true);
            getNickNameItem(false).setTopDividerType(1);
        }

    }

    /**
     * 刷新群关联应用头像
     */
    private void refreshAppIcon(BitmapDrawable drawable, CharSequence rightText) {
        // Puts the app's icon in front of its name in appItem's right text. A null drawable leaves
        // the plain text set earlier by loadAppIcon unchanged.
        if (drawable == null || drawable == null) {
            return;
        }

        // Any failure while scaling or building the span is swallowed, so appItem keeps the plain
        // name.
        try {
            LogUtil.warn(TAG, "refreshGroupAppItem has", drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth());
            // The bitmap is scaled to 55 dp converted to pixels by dip2px, so the icon height does
            // not depend on the source image size.
            Bitmap headBitmap = ImageUtils.scaleBitmap(drawable.getBitmap(), AppUtils.dip2px(55.0F));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The span text is icon, one space, then the name, for example [icon] followed by the
            // app's display name.
            spannableStringBuilder.append(StringUtils2.imageSpanFromBitmap(headBitmap, "APPHEADICON", 0));
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(rightText);

            appItem.setRightText(spannableStringBuilder);

            if (drawable.getBitmap() != headBitmap && !headBitmap.isRecycled()) {
            }
        } catch (Throwable th3) {
        }

    }

    /**
     * 加载群关联应用头像
     */
    private void loadAppIcon(final CharSequence rightText, final String iconUrl) {
        // The plain display name is shown at once; the icon is added later only when iconUrl is
        // not blank.
        appItem.setRightText(rightText);

        LogUtil.debug(TAG, "iconUrl-->: " + iconUrl);
        if (!StringUtils2.isBlankOrNull(iconUrl)) {
            // The cache lookup is delayed 500 ms on mHandler, so it runs after the rest of
            // initView has finished.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The cache may return a drawable at once and may also report one through the
                    // callback; either path calls refreshAppIcon, which rebuilds the whole right
                    // text, so a second call replaces rather than appends.
                    BitmapDrawable bitmapDrawable = ImageCacheEngine.getInstance().getDrawable(iconUrl, 1, new ImageLoadCallback() {
                        @Override
                        public void onImageLoaded(Object obj, int resultCode, BitmapDrawable bitmapDrawable2) {
                            if (bitmapDrawable2 != null) {
                                refreshAppIcon(bitmapDrawable2, rightText);
                            }
                        }
                    });
                    if (bitmapDrawable != null) {
                        refreshAppIcon(bitmapDrawable, rightText);
                    }
                }
            }, 500);

        }
    }

    /**
     * appDetail may still be null if loadAppDetail's callback has not arrived or reported an
     * error; it is passed to navToAppDetail as is.
     */
    private void openAppDetail() {
        OpenApiEngine.navToAppDetail(GroupSettingActivity.this, appDetail, conversationId);
    }

    /**
     * The save toggle follows the same network-check and inverse-request pattern as the top and
     * no-disturb toggles, with its state read from ConversationEngine2.isCollected.
     */
    private void initSaveItem() {
        saveItem.setContentInfo(AppUtils.getString(R.string.group_save));
        isSaved = ConversationEngine2.getInstance().isCollected();
        saveItem.setAccessoryChecked(isSaved, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(R.string.toast_no_network, 2);
                    return;
                }
                ConversationEngine.getInstance().saveGroupToContactList(conversationId, !saveItem.isChecked(), new ICommonConversationOperateCallback() {
                    @Override
                    public void onResult(int i, Conversation conversation, String s) {
                        Log.d(TAG, "collectionConversation-->onResult() " + i);

                        if (i == 0 && conversation != null) {
                            WwConversation.Conversation WwConversation = conversation.getInfo();
                            // A missing info or extras object counts as not collected, so the
                            // switch turns off instead of throwing.
                            boolean isCollected = ((WwConversation != null) && (WwConversation.extras != null)) && WwConversation.extras.isCollected;
                            saveItem.setChecked(isCollected);
                        } else {
                            // On failure the switch keeps its current state, and a toast appears
                            // only when offline.
                            if (!NetworkUtil.isNetworkConnected()) {
                                ToastUtil.show(R.string.toast_no_network, 1);
                            }
                        }
                    }
                });
            }
        });

        // Only group items show the save row; the top row's divider is then made flush because
        // more rows follow in the same block.
        if (ConversationEngine.getInstance().isGroupItem(conversationId)) {
            saveItem.setVisibility(View.VISIBLE);
            saveItem.setBottomDividerIndented(false);
            setTopItem.setBottomDividerIndented(false);
        } else {
            saveItem.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the login user's display name as seen in this conversation, reading the contact
     * cache by the login user id; a missing cache entry passes "" to toStringSafe.
     */
    private String getNickName() {
        ContactModels.ContactItem2 loginItem = ConversationEngine.getInstance().getContactCacheEntryById(AccountManager.getLoginUserId());
        String nickName = StringUtils.toStringSafe(loginItem != null ? loginItem.getDisplayName(new ConversationItem.ConversationID(conversationId), false) : "");
        return nickName;
    }

    /**
     * With inflateIt true, or before the first call, the row is resolved again through its
     * ViewStub container; otherwise the cached reference is returned.
     */
    private CommonItemView getNickNameItem(boolean inflateIt) {
        if (nickNameItem == null || inflateIt) {
            nickNameItem = (CommonItemView) ViewUtil.findStubbedView(findViewById(R.id.group_setting_layout),
                    R.id.vs_group_nick_name_item_view,
                    R.id.group_nick_name_item_view);
            // Every lookup resets the width to 180 dp. refreshNickNameItem overrides this
            // afterwards, so the row ends at 235 dp when that method is the last to touch it.
            nickNameItem.setButtonTwoMaxWidth(AppUtils.dip2px(180.0F));
        }
        return nickNameItem;
    }

    private void openNickNameEdit() {
        GroupNickNameEditActivity.Param param = new GroupNickNameEditActivity.Param();
        param.mConversationID = new ConversationItem.ConversationID(conversationId);
        param.setNickName(getNickName());
        GroupNickNameEditActivity.start(this, 321, param);
    }

    /**
     * Each getNickNameItem(true) call looks the row up again and resets its width to 180 dp before
     * the setter runs; the third call's 235 dp is applied after the lookup, so it is the final
     * width.
     */
    private void refreshNickNameItem() {
        getNickNameItem(true).setContentInfo(AppUtils.getString(R.string.external_group_my_nick_name));
        getNickNameItem(true).setRightText(getNickName());
        getNickNameItem(true).setButtonTwoMaxWidth(AppUtils.dip2px(235.0F));
        getNickNameItem(false).setRightIconType(1);
    }

    /**
     * Called from bindSettingItems and from onRefresh on every resume, so the row's visibility
     * follows isThirdPartEncryptEnabled each time the screen returns.
     */
    private void initEncryptItem() {
        if (isThirdPartEncryptEnabled()) {
            encryptItem.setContentInfo(AppUtils.getString(R.string.login_third_part_group_tips));
            encryptItem.setRightIconShown(true);
            encryptItem.setTopDividerVisible(true);
            encryptItem.setVisibility(View.VISIBLE);
            encryptItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openThirdPartEncryptPage();
                }
            });
        } else {
            encryptItem.setVisibility(View.GONE);
        }
    }

    /**
     * Add-member is offered only when every condition holds, including management rights or the
     * wechat invite limit and checkConfirmAllowed with an empty message. Any single failure hides
     * the row and the group-name divider.
     */
    private void updateAddMemberVisibility() {
        if (!isAppConversation
                && ConversationEngine2.getInstance().getConversationType() != 4
                && !isSpecialConversation()
                && (ConversationEngine2.getInstance().canManageMembers() || ConversationEngine2.getInstance().isWxInviteLimited())
                && ConversationEngine.checkConfirmAllowed(this, conversationId, "")
                && !isCorpGroup() && !ConversationEngine.getInstance().isDismissed(conversationId)) {
            // A conversation for which isWechatXid holds hides the add-member row even when all
            // the permission checks passed.
            if (conversationItem != null && conversationItem.isWechatXid()) {
                addMemberItem.setVisibility(View.GONE);

                groupNameDivider.setVisibility(View.GONE);
            } else {
                addMemberItem.setVisibility(View.VISIBLE);

                groupNameDivider.setVisibility(View.VISIBLE);
            }
        } else {
            addMemberItem.setVisibility(View.GONE);
            groupNameDivider.setVisibility(View.GONE);
        }

        if (ConversationEngine2.getInstance().getConversationType() == 4) {
            noDisturbDivider.setVisibility(View.GONE);
        }

        // Single chats never show the group-name divider, even when the add-member branch made it
        // visible.
        if (ConversationEngine.getInstance().isSingleChat(conversationId)) {
            groupNameDivider.setVisibility(View.GONE);
        }

        // The wechat invite row has its own check in isWxInviteAllowed and is set up independently
        // of the add-member result above.
        if (isWxInviteAllowed()) {
            addMemberFromWxItem.setBlackTitleWithIcon(AppUtils.getString(R.string.group_setting_add_member_from_wx),
                    R.drawable.group_member_add_wx);
            addMemberFromWxItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addMemberFromWx();
                }
            });
            addMemberFromWxItem.setVisibility(View.VISIBLE);
        } else {
            addMemberFromWxItem.setVisibility(View.GONE);
        }

    }

    /**
     * The name row appears for non-app, non-dismissed conversations of types other than 0 and 4.
     * It is clickable only when the user can manage members and checkConfirmAllowed passes;
     * otherwise the listener is removed, so a tap does nothing.
     */
    private void updateGroupNameVisibility() {
        if (!isAppConversation
                && ConversationEngine2.getInstance().getConversationType() != 4
                && ConversationEngine2.getInstance().getConversationType() != 0
                && !ConversationEngine.getInstance().isDismissed(conversationId)) {
            groupNameItem.setVisibility(View.VISIBLE);
            groupNameItem.setBottomDividerIndented(false);
            if (ConversationEngine2.getInstance().canManageMembers()
                    && ConversationEngine.checkConfirmAllowed(this, conversationId, "")) {
                groupNameItem.setRightIconShown(true);
                groupNameItem.setOnClickListener(itemClickListener);
            } else {
                groupNameItem.setRightIconShown(false);
                groupNameItem.setOnClickListener(null);
            }
        } else {
            groupNameItem.setVisibility(View.GONE);
        }

        // Corp groups override the result above: the row is shown only when
        // EnterpriseManager.isWeworkCorp holds, otherwise hidden.
        if (isCorpGroup()) {
            if (EnterpriseManager.isWeworkCorp()) {
                groupNameItem.setVisibility(View.VISIBLE);
            } else {
                groupNameItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The manager row and the notification block are shown only for non-app group conversations
     * that are not single, system or dismissed; the manager row also needs
     * AppConfig.groupManagerEnabled, a manager user and a non-external conversation.
     */
    private void updateNotificationVisibility() {
        if (!isAppConversation
                && !ConversationEngine.getInstance().isSingleChat(conversationId)
                && !ConversationEngine.getInstance().isSystemItem(conversationId)
                && !ConversationEngine.getInstance().isDismissed(conversationId)) {
            if (AppConfig.groupManagerEnabled
                    && ConversationEngine2.getInstance().isManager()
                    && !ConversationEngine2.getInstance().isExternal()) {
                managerItem.setContentInfo(AppUtils.getString(R.string.group_manager));
                managerItem.setBottomDividerShown(true);
                managerItem.setBottomDividerIndented(false);
                managerItem.setTopDividerVisible(false);
                managerItem.setRightIconShown(true);
                managerItem.setOnClickListener(itemClickListener);
                managerItem.setVisibility(View.VISIBLE);
            } else {
                managerItem.setVisibility(View.GONE);
            }

            notificationTitleView.setText(AppUtils.getString(R.string.group_notification));
            notificationLayout.setOnClickListener(itemClickListener);

            CharSequence notification = ConversationEngine2.getInstance().getNotification();
            // A null or empty notification becomes "", which updateNotificationContent shows as
            // the placeholder status view instead of content.
            updateNotificationContent((notification != null && notification.length() > 0) ? notification.toString() : "");
        } else {
            // This branch hides the content view but does not touch notificationLayout itself.
            groupMgrDivider.setVisibility(View.GONE);

            managerItem.setVisibility(View.GONE);
            notificationContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Also called with the edited text from onActivityResult. For example, "" shows
     * notificationStatView and hides the content; "Meeting at 3" hides the status view and shows
     * the text. In both cases the layout is made visible.
     */
    private void updateNotificationContent(String notification) {
        if (ConversationEngine.getInstance().isSingleChat(conversationId)) {
            groupMgrDivider.setVisibility(View.GONE);
            notificationContentView.setVisibility(View.GONE);
        } else {
            if (StringUtils2.isNullOrEmpty(notification)) {
                notificationStatView.setVisibility(View.VISIBLE);
                notificationContentView.setVisibility(View.GONE);
            } else {
                notificationStatView.setVisibility(View.GONE);
                notificationContentView.setText(notification);
                notificationContentView.setVisibility(View.VISIBLE);
            }

            notificationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For corp groups, overrides what the earlier passes set: add-member, voip, mail and exit are
     * hidden, files are shown, and the name follows isWeworkCorp.
     */
    private void applyCorpGroupLayout() {
        if (isCorpGroup()) {
            addMemberItem.setVisibility(View.GONE);

            groupNameDivider.setVisibility(View.GONE);

            if (EnterpriseManager.isWeworkCorp()) {
                groupNameItem.setVisibility(View.VISIBLE);
            } else {
                groupNameItem.setVisibility(View.GONE);
            }

            fileItem.setVisibility(View.VISIBLE);

            voipItem.setVisibility(View.GONE);
            ViewUtil.setMargins(mailItem, -1, AppUtils.getDimensionPixelSize2(R.dimen.setting_main_item_margine), -1, -1);
            mailItem.setTopDividerVisible(true);
            mailItem.setVisibility(View.GONE);

            exitButton.setVisibility(View.GONE);
            exitAboveDivider.setVisibility(View.GONE);
            exitBelowDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Dismissed conversations keep only the rows not listed here, such as the top, no-disturb,
     * save and clear rows.
     */
    private void applyDissolvedLayout() {
        if (ConversationEngine.getInstance().isDismissed(conversationId)) {
            addMemberItem.setVisibility(View.GONE);
            addMemberFromWxItem.setVisibility(View.GONE);

            groupNameDivider.setVisibility(View.GONE);
            groupNameItem.setVisibility(View.GONE);

            fileItem.setVisibility(View.GONE);
            voipItem.setVisibility(View.GONE);
            mailItem.setVisibility(View.GONE);
            searchChatItem.setVisibility(View.GONE);
            backgroundItem.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
            exitAboveDivider.setVisibility(View.GONE);
            exitBelowDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Example: voip and mail both visible gives voip a top divider and a non-full bottom divider;
     * voip alone gives it a full bottom divider; mail alone gets the section margin and its own
     * top divider.
     */
    private void updateMailVoipDividers() {
        if (ViewUtil.isVisible(voipItem)) {
            voipItem.setTopDividerVisible(true);
            if (ViewUtil.isVisible(mailItem)) {
                voipItem.setBottomDividerVisible(true, false);
            } else {
                voipItem.setBottomDividerVisible(true, true);
            }
        } else if (ViewUtil.isVisible(mailItem)) {
            ViewUtil.setMargins(mailItem, -1, AppUtils.getDimensionPixelSize2(R.dimen.setting_main_item_margine), -1, -1);
            mailItem.setTopDividerVisible(true);
        }
    }


    /**
     * Example: memberCount 1 in a non-whole-staff group returns false and the exit button is
     * disabled; any whole-staff conversation returns true whatever the count.
     */
    private boolean canQuitGroup() {
        return memberCount > 1 || ConversationEngine.getInstance().isWholeStaff(conversationId);
    }

    // 退出群聊
    private void exitGroup() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.toast_no_network, 2);
            return;
        }
        // The screen finishes after the callback whether or not the exit succeeded; only success
        // sets result 1 for the caller.
        ConversationEngine2.getInstance().exitConversation(new IExitConversationCallback() {
            @Override
            public void onResult(int errorCode, Conversation conversation) {
                LogUtil.log(Log.INFO, TAG, "onExitConversation" + " errorCode:" + errorCode + ",id:" + ConversationItem.toIdString(conversation));
                if (errorCode == 0) {
                    setResult(1);
                } else {
                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.show(R.string.toast_no_network, 1);
                    }
                }
                finish();
            }
        });
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Re-reads everything after the engine changes. loadConversation runs first so that the count,
     * name and member view read the fresh state; it then re-runs the three visibility passes but
     * not the corp or dismissed overrides.
     */
    private void updateView() {
        ConversationEngine2.getInstance().loadConversation(conversationId);
        memberCount = ConversationEngine2.getInstance().getMemberCount();
        groupName = getGroupName();
        memberInfoView.updateData();
        memberInfoView.updateView();
        mTopBarView.setButton(2, 0,
                ConversationEngine2.getInstance().getConversationType() == 1
                        ? String.format(AppUtils.getString(R.string.conversation_member_number), "" + memberCount)
                        : AppUtils.getString(R.string.conversation_member_single));
        mTopBarView.setButton(8, 0, 0);
        groupNameItem.setRightText(groupName);
        exitButton.setEnabled(canQuitGroup());

        updateAddMemberVisibility();
        updateGroupNameVisibility();
        updateNotificationVisibility();
    }

    /**
     * An empty name is shown as the common_untitled string; openGroupNameEdit checks isNameEmpty
     * again so that this label is not handed to the editor.
     */
    private String getGroupName() {
        return ConversationEngine2.getInstance().isNameEmpty() ? AppUtils.getString(R.string.common_untitled) : ConversationEngine2.getInstance().getGroupName();
    }

    /**
     * Runs before the views are built. It loads the conversation into ConversationEngine2,
     * subscribes to member updates, reads the app flag, asks the server to refresh the
     * conversation and starts loading the app detail, then hands over to SuperActivity.initData.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        engine = ConversationEngine2.getInstance();
        conversationType = ConversationEngine2.getInstance().getConversationType();
        if (getIntent() != null) {
            // With no extra, the id is 0 and the engine is loaded with 0.
            conversationId = getIntent().getLongExtra("extra_key_conversation", 0L);
            ConversationEngine2.getInstance().loadConversation(conversationId);
            memberCount = ConversationEngine2.getInstance().getMemberCount();
            groupName = getGroupName();
            conversationItem = ConversationEngine.getInstance().findItemById(conversationId);

        }
        // Only event 256 on the member-update topic is handled: the member data is refreshed on
        // the event's thread while the view update is posted to the UI thread.
        topicListener = new TpfEventListener() {
            @Override
            public void onTPFEvent(String eventName, int event, int subEvent, int arg0, Object obj) {
                if (eventName != null && eventName.equals("event_topic_conversation_member_updata")) {
                    switch (event) {
                        case 256:
                            memberInfoView.updateData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    memberInfoView.updateView();
                                }
                            });
                            onMemberUpdated();
                            break;
                    }
                }
            }
        };
        String[] mTopics = {"event_topic_conversation_member_updata"};
        ConversationEngine2.getInstance().registerTopicListener(topicListener, mTopics);
        memberInfoView.updateData();
        // Read here, before initView, because bindSettingItems and the visibility passes all
        // depend on it.
        isAppConversation = getIntent().getBooleanExtra("extra_key_conv_type_app", false);

        // The server refresh runs only for a valid remote id and a known conversation; on success
        // the id is added through addPendingPushId.
        if (ConversationEngine.getInstance().isRemoteIdValid(conversationId) && conversationItem != null) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().UpdateConversationsFromSvr(conversationItem.getConversation(), new ICoversationOperateCallback() {
                @Override
                public void onResult(int i, Conversation conversation) {
                    if (i == 0) {
                        ConversationEngine.getInstance().addPendingPushId(conversationId);
                    }
                }
            });
        }

        loadAppDetail();
        super.initData(context, attributeSet);
    }

    private User appUser = null;

    /**
     * Looks up the app user bound to the conversation and, if there is one, fetches the corp app
     * detail by its remote id. updateAppItem later shows the row from appUser, whether or not the
     * detail has arrived.
     */
    private void loadAppDetail() {
        if (conversationItem == null) {
            // Guarantees a non-null conversationItem for the rest of the screen's life, so
            // isSpecialConversation, isCorpGroup and the other checks read this empty item's flags
            // instead of returning their null defaults.
            conversationItem = new ConversationItem();
        }
        appUser = conversationItem.getConversationApiUser();
        if (appUser != null) {
            OpenApiEngine.getOneCorpAppDetailByAppId(appUser.getRemoteId(), new OpenApiEngine.AppDetailCallback() {
                @Override
                public void onAppDetail(int errCode, WwOpenapi.WSNewCorpAppDetail wsNewCorpAppDetail) {
                    switch (errCode) {
                        case 0:
                            appDetail = wsNewCorpAppDetail;
                            break;
                        default:
                            LogUtil.log(Log.INFO, TAG, "initAppData errorCode:" + errCode + ", appId:" + appUser.getRemoteId());
                            break;
                    }
                }
            });
        }
    }

    /**
     * The app row is shown only when loadAppDetail found an app user; its text starts as the
     * user's display name, and the icon is added later by loadAppIcon.
     */
    private void updateAppItem() {
        if (appUser != null) {
            appItem.setVisibility(View.VISIBLE);
            appItem.setContentInfo(AppUtils.getString(R.string.group_setting_app_content));
            appItem.setRightIconShown(true);
            appItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAppDetail();
                }
            });
            appItem.setRightTextColorToDefault();
            appItem.setTopDividerVisible(true);
            appItem.setButtonTwoMaxWidth(AppUtils.dip2px(200.0F));
            loadAppIcon(appUser.getDisplayName(), appUser.getHeadUrl());
        } else {
            appItem.setVisibility(View.GONE);
        }
    }

    /**
     * Returns conversationItem.isTeamConv(); false only before conversationItem has been set.
     */
    private boolean isSpecialConversation() {
        return conversationItem != null ? conversationItem.isTeamConv() : false;
    }

    /**
     * Returns conversationItem.isAppConvOf(); addMember passes its inverse to the member picker.
     */
    private boolean isOutsideConversation() {
        return conversationItem != null ? conversationItem.isAppConvOf() : false;
    }

    /**
     * Returns conversationItem.hasDraft(); true makes applyCorpGroupLayout and the visibility
     * checks apply their corp-group rules.
     */
    private boolean isCorpGroup() {
        return conversationItem != null ? conversationItem.hasDraft() : false;
    }


    /**
     * Returns conversationItem.hasAllContactsWithAlias(); the mail row needs it to be true.
     */
    private boolean isSendAllowed() {
        return conversationItem != null ? conversationItem.hasAllContactsWithAlias() : false;
    }

    /**
     * Sets the content view directly and returns null instead of a view for SuperActivity.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.group_setting_layout);
        return null;
    }

    /**
     * Caches every row and divider by id; the nickname row is not fetched here because it lives in
     * a ViewStub and is resolved lazily by getNickNameItem.
     */
    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        memberInfoView = (ConversationMemberInfoView) findViewById(R.id.member_info_view);
        //---Add----
        addMemberItem = (CommonItemView) findViewById(R.id.group_add_member);
        addMemberFromWxItem = (CommonItemView) findViewById(R.id.group_add_member_from_wx);
        //-----------

        //---GroupName----
        groupNameItem = (CommonItemView) findViewById(R.id.group_name);
        qrCodeItem = (CommonItemView) findViewById(R.id.group_qr_code);
        groupMgrDivider = findViewById(R.id.common_item_divider_group_mgr);
        noDisturbDivider = findViewById(R.id.common_item_divider_no_disturbing);
        //----------------

        //---Notification----
        managerItem = (CommonItemView) findViewById(R.id.group_manager_item);
        notificationTitleView = (TextView) findViewById(R.id.group_notification_item_title);
        notificationStatView = (TextView) findViewById(R.id.group_notification_item_stat);
        notificationContentView = (TextView) findViewById(R.id.tv_notification_content);
        notificationLayout = findViewById(R.id.group_notification_layout);
        notificationDivider = findViewById(R.id.group_notification_divider);
        //-------------------

        //setTopItem-----------------
        setTopItem = (CommonItemView) findViewById(R.id.set_top);
        //No disturb--------------------
        noDisturbItem = (CommonItemView) findViewById(R.id.no_disturbing);
        //save ------------
        saveItem = (CommonItemView) findViewById(R.id.group_conv_save);
        //encrypt ------------
        encryptItem = (CommonItemView) findViewById(R.id.third_part_encrypt);
        //群文件
        fileItem = (CommonItemView) findViewById(R.id.group_file);
        //exitButton----------------
        exitButton = (TextView) findViewById(R.id.setting_exit);
        //--------------------
        groupNameDivider = findViewById(R.id.group_settting_group_name_divider);
        exitAboveDivider = findViewById(R.id.common_item_divider_exit_above);
        exitBelowDivider = findViewById(R.id.common_item_divider_exit_below);

        appItem = (CommonItemView) findViewById(R.id.group_reletive_app);

        //群来信
        mailItem = (CommonItemView) findViewById(R.id.group_mail);
        //Voip逻辑
        voipItem = (CommonItemView) this.findViewById(R.id.voip_call);
        //搜索聊天
        searchChatItem = (CommonItemView) findViewById(R.id.search_chat);
        exitTipView = (TextView) findViewById(R.id.message_list_group_setting_exit_tip_view);

        backgroundItem = (CommonItemView) findViewById(R.id.conversation_bg_setting);
        clearAllItem = (CommonItemView) findViewById(R.id.conversation_clear_all_message);
    }

    @Override
    public void updateData() {

    }

    /**
     * Order matters: the title and member strip come first, bindSettingItems decides row
     * visibility, the exit label depends on canToggleConversationOpen, and the countdown and app
     * row are started last.
     */
    @Override
    public void initView() {
        initTopBar();
        initMemberInfoView();
        bindSettingItems();
        updateExitButtonText();
        startRestTimer();
        updateAppItem();
    }

    /**
     * Each return to the screen re-reads the conversation and the no-disturb state; see onRefresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void refreshView() {

    }

    /**
     * True only for a whole-staff conversation while EnterpriseManager.isDemoCorp holds; it
     * switches the exit button into its open/close role.
     */
    private boolean canToggleConversationOpen() {
        return ConversationEngine.getInstance().isWholeStaff(conversationId) && EnterpriseManager.isDemoCorp();
    }

    /**
     * Labels the toggle with the action it will take: an open conversation shows
     * conversation_close, a closed one conversation_open.
     */
    private void updateExitButtonText() {
        if (canToggleConversationOpen()) {
            exitButton.setText(AppUtils.getString(
                    ConversationEngine.getInstance().isWholeStaffOpen(conversationId) ? R.string.conversation_close : R.string.conversation_open));
        } else {
            exitButton.setText(AppUtils.getString(R.string.conversation_exit));
        }
    }

    /**
     * Refreshes no-disturb after a resume: it re-reads the switch, restarts the countdown only if
     * no timer exists, then recomputes the text. Any exception is logged instead of closing the
     * screen.
     */
    private void onRefresh() {

        try {
            ConversationEngine2.getInstance().loadConversation(conversationId);
            noDisturbItem.setChecked(ConversationEngine2.getInstance().isNoDisturbOn());
            // Avoids stacking a second timer on top of one started by initView or by an earlier
            // resume.
            if (restTimer == null && restSecondTimer == null) {
                startRestTimer();
            }
            updateRestTimer();
            initEncryptItem();
        } catch (Exception e) {
            LogUtil.logWithThrowable(Log.WARN, TAG, "onRefresh err: ", e);
        }

    }

    private void onMemberUpdated() {
    }

    /**
     * Example: scheduleRefresh(5) after adding two members, then the engine reports 7; 7 > 5, so
     * the success toast appears. A count of 5 or less shows nothing.
     */
    private void onMemberCountChanged(Integer newCount) {
        if (newCount == null || ConversationEngine2.getInstance().getMemberCount() > newCount.intValue()) {
            ToastUtil.show(R.string.add_department_succ, 1);
            return;
        }
    }

    /**
     * Debounces: a pending count message is removed before the new one is posted, so several adds
     * within one second produce a single check, carrying the latest baseline.
     */
    private void scheduleRefresh(int passMemCount) {
        handler.removeMessages(MSG_MEMBER_COUNT_CHANGED);
        Message msg = handler.obtainMessage();
        msg.what = MSG_MEMBER_COUNT_CHANGED;
        msg.obj = passMemCount;
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Clears the messages with no result callback, so this screen gets no signal when clearing
     * finishes.
     */
    private void clearAllMessages() {
        MessageManager.getInstance().clearConversation((Context) this, conversationItem, (ICommonResultCallback) null);
    }

    /**
     * Asks for confirmation first; only the positive button clears the messages.
     */
    private void confirmClearAllMessages() {
        DialogUtil.showSimpleDialog(this, null,
                AppUtils.getString(R.string.group_setting_clear_all_message_warning),
                AppUtils.getString(R.string.common_ok),
                AppUtils.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE: {
                                clearAllMessages();
                                break;
                            }
                        }
                    }
                });
    }


    /**
     * Dispatches the results of child screens. Most cases fall through to the super call at the
     * end; case 321 and an empty selection under code 100 return early, so super runs once or, for
     * the empty selection, not at all.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case modify_group_name:
                if (data != null) {
                    final String newName = data.getStringExtra("name");
                    // The rename runs asynchronously; the row is updated from the conversation
                    // returned by the callback, even when the call failed.
                    ConversationEngine2.getInstance().setConversationName(newName, new IModifyConversationNameCallback() {
                        @Override
                        public void onResult(int errCode, Conversation conversation) {
                            if (errCode != 0) {
                                LogUtil.log(Log.ERROR, TAG, "modify name err " + errCode);
                                if (!NetworkUtil.isNetworkConnected()) {
                                    ToastUtil.show(R.string.toast_no_network, 1);
                                } else {
                                    ToastUtil.show(R.string.group_mgr_modify_group_name_failed, 1);
                                }
                            }
                            groupName = conversation.getInfo().name;
                            groupNameItem.setRightText(groupName);
                        }
                    });
                }
                // Runs at once, before the rename callback, and even when data is null; the name
                // row is set again when the callback arrives.
                updateView();
                break;
            case 100:
                if (data != null) {
                    // Each selected ContactItem contributes its mUser. An empty selection returns
                    // before the super call.
                    ContactItem[] contactItems = SelectFactory.getSelectedContactItems(data);
                    if (AppUtils.isEmpty3(contactItems)) {
                        return;
                    }

                    ArrayList memberUsers = new ArrayList();
                    for (ContactItem item : contactItems) {
                        memberUsers.add(item.mUser);
                    }
                    Log.w(TAG, "onActivityResult" + " type:" + ConversationEngine2.getInstance().getConversationType() + ",size:" + memberUsers.size());
                    // Two add paths: when isMemberInList holds, addMembersToConversation is used
                    // and success closes the screen; otherwise addMembers is used and the screen
                    // stays, waiting for the count check.
                    if (ConversationEngine2.isMemberInList(conversationId, memberUsers)) {
                        ConversationEngine2.getInstance().addMembersToConversation(memberUsers, this.conversationId, new MessageListActivity.OnResultCallback() {
                            @Override
                            public void onResult(int errCode, String errStr) {
                                LogUtil.logFormatted(Log.INFO, TAG, "GroupSettingEngine.getInstance() onResult errorCode: ", errCode);
                                // Codes 0 and 6 both count as success: result 1 is set and the
                                // screen closes.
                                if ((errCode == 0) || (errCode == 6)) {
                                    setResult(1);
                                    finish();
                                } else if (ConversationEngine.checkConversationErrorCode(GroupSettingActivity.this, errCode, errStr, true, memberUsers)) {
                                    if (!NetworkUtil.isNetworkConnected()) {
                                        ToastUtil.show(R.string.toast_no_network, 1);
                                    }
                                }
                            }
                        });
                    } else {
                        ConversationEngine2.getInstance().addMembers(memberUsers, new ICommonConversationOperateCallback() {
                            @Override
                            public void onResult(int errorCode, Conversation conversation, String msg) {
                                LogUtil.logFormatted(Log.INFO, TAG, "add member err ", errorCode, msg);
                                if (errorCode != 0) {
                                    if (!NetworkUtil.isNetworkConnected()) {
                                        ToastUtil.show(R.string.toast_no_network, 1);
                                    } else {
                                        ConversationEngine.checkConversationErrorCode(GroupSettingActivity.this, errorCode, msg, false, memberUsers, conversation, contactItems);
                                    }
                                } else {
                                    // After a successful add, the conversation is also refreshed
                                    // from the server when account sync is enabled; the outcome is
                                    // only logged.
                                    if (AccountManager.isSyncEnabled()) {
                                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().UpdateConversationsFromSvr(conversation, new ICoversationOperateCallback() {
                                            @Override
                                            public void onResult(int errCode, Conversation conv) {
                                                Log.d(TAG, "errorCode :" + errCode);
                                            }
                                        });
                                    }
                                    // Passes the count from before the add as the baseline;
                                    // onMemberCountChanged compares it with the engine's count one
                                    // second later.
                                    scheduleRefresh(memberCount);
                                }
                            }
                        });
                    }
                    break;
                }
                break;
            case REQUEST_CODE_EDIT_NOTIFICATION:
                // Reads the edited notification only on RESULT_OK; a cancelled edit leaves the
                // block unchanged.
                if (resultCode == RESULT_OK) {
                    updateNotificationContent(data.getStringExtra("extra_key_group_notification"));
                }
                break;
            case 321:
                // Both branches call super and return, so the shared super call at the end is
                // skipped and super runs exactly once; only RESULT_OK refreshes the nickname row.
                switch (resultCode) {
                    case RESULT_OK:
                        refreshNickNameItem();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }
            case REQUEST_CODE_MAIL_SELECT:
                // The mail and call handlers receive data without checking resultCode; both return
                // without action when data is null.
                sendMailToContacts(data);
                break;
            case REQUEST_CODE_MSG_SELECT:
                startPstnCall(data);
                break;
            // 群成员退出
            case 5:
                if (resultCode == 1) {
                    // Result 1 from the member list or the group manager means the user is no
                    // longer in the conversation, so this screen closes too.
                    finish();
                }
                break;
            // 群管理，主动退出群聊
            case 8:
                if (resultCode == 1) {
                    finish();
                }
                break;
            case REQUEST_CODE_VOIP_SELECT: {
                startGroupVoipCall(this, conversationId, data);
                break;
            }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Button 1 closes the screen; button 8 repeats the QR access path of the QR row, both
     * permission checks included.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                finishActivity();
                break;
            case 8:
                if (ConversationEngine2.getInstance().hasSendPermission(this)) {
                    ConversationEngine.checkSendMessagePermission(new ISendMessagePermissionCallback() {
                        @Override
                        public void onResult(int errCode, String errMsg) {
                            if (errCode == 0) {
                                GroupQrCodeAvtivity.launch(conversationId);
                            } else {
                                ConversationEngine.showCreatePermissionDialog(GroupSettingActivity.this, null);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * TOPICS is an instance field, so it is already initialised when onCreate runs even though it
     * is declared below.
     */
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        AppUtils.getInstance().registerListener(this, TOPICS);
    }

    /**
     * The same array is used to register in onCreate and to unregister in onDestroy, so both calls
     * cover the same two topics.
     */
    private String[] TOPICS = {
            "event_topic_conversation_updata",
            "topic_set_conv_bg_success"
    };

    /**
     * Unregisters the topics and releases ConversationEngine2 before cancelling the timers, so no
     * later tick posts to the handler of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        AppUtils.getInstance().unregisterListener(TOPICS, this);
        ConversationEngine2.getInstance().release();
        if (restTimer != null) {
            restTimer.cancel();
            restTimer = null;
        }
        if (restSecondTimer != null) {
            restSecondTimer.cancel();
            restSecondTimer = null;
        }

        super.onDestroy();
    }

    /**
     * Conversation-update events refresh the screen through updateView. A successful background
     * change closes it, so the previous screen shows the new background.
     */
    @Override
    public void onTPFEvent(String eventName, int event, int subEvent, int arg0, Object obj) {
        if (TextUtils.equals(eventName, "event_topic_conversation_updata")) {
            LogUtil.log(Log.INFO, TAG, "member update " + event);
            switch (event) {
                // For a whole-staff conversation, event 102 only refreshes while
                // isWholeStaffConversationOpen holds; otherwise the screen closes. Other
                // conversations always refresh.
                case 102:
                    if (ConversationEngine.getInstance().isWholeStaff(conversationId)) {
                        if (ConversationEngine.getInstance().isWholeStaffConversationOpen()) {
                            updateView();
                            break;
                        }
                        finishActivity();
                        break;
                    }
                    updateView();
                    break;

                case 104:
                case 105:
                case 116:
                    updateView();
                    break;
            }
        } else if (eventName.equals("topic_set_conv_bg_success")) {
            finish();
        }
    }

    /**
     * 打开群文件
     */
    private void openGroupFiles(long conversationId) {
        // The file list is opened with the conversation's remote id and the "open_water_mask" flag
        // taken from isFeatureEnabled; an unknown id is logged and nothing opens.
        ConversationItem mConv = ConversationEngine.getInstance().findItemById(conversationId);
        if (mConv == null) {
            LogUtil.logFormatted(Log.WARN, TAG, "goAllFilePage(), invliad conversationId! ", conversationId);
        } else {
            Intent intent = new Intent(this, CommonFileListActivity.class);
            intent.putExtra("collection_file_conversation_id", mConv.getRemoteId());
            boolean open = ConversationEngine.getInstance().isFeatureEnabled(conversationId);
            intent.putExtra("open_water_mask",open);
            startActivity(intent);
        }
    }

    /**
     * The forward picker returns its selection under REQUEST_CODE_MAIL_SELECT, which
     * onActivityResult sends to sendMailToContacts.
     */
    private void openMailToGroup() {
        SelectFactory.startMsgForwardSelectWithOp(this, REQUEST_CODE_MAIL_SELECT, conversationId);
    }

    /** The group's call: the members to call are picked, their result coming under the request code (the call row, the chat's add button). */
    static void openVoipCall(Activity activity, long conversationId, int requestCode) {
        // The picker is not opened when checkConfirmAllowed refuses; that call receives the
        // closed-department message.
        if (!ConversationEngine.checkConfirmAllowed(activity, conversationId, AppUtils.getString(R.string.message_send_in_close_department_room_conversation))) {
            return;
        }
        SelectFactory.startVideoTalkSelect(activity, requestCode, conversationId, false);
    }

    /**
     * Builds one mail to the picked contacts. Each contact needs both a display name and an
     * address; for example, three picks where one has neither extraTag nor email send a mail to
     * two. No mail starts when no pick qualifies.
     */
    private void sendMailToContacts(Intent data) {
        if (data != null) {
            ContactItem[] contactItems = SelectFactory.getSelectedContactItems(data);
            List<String> names = new ArrayList<String>();
            List<String> emails = new ArrayList<String>();
            for (ContactItem item : contactItems) {
                if (item.mUser != null) {
                    UserInfo uinfo = UserInfo.load(item.mUser, null);
                    // extraTag is preferred as the address; email is used only when extraTag is
                    // blank.
                    String address = uinfo.extraTag;
                    if (StringUtils2.isBlankOrNull(address)) {
                        address = uinfo.email;
                    }

                    if (!StringUtils2.isBlankOrNull(uinfo.getDisplayName(false)) && !StringUtils2.isBlankOrNull(address)) {
                        names.add(uinfo.getDisplayName(false));
                        emails.add(address);
                    }
                }
            }

            if (names.size() > 0) {
                MailAppUtil.sendMail(this, null, null, names, emails, null, null);
            }
        }
    }

    /**
     * Opens a multi-party phone call to the picked contacts, only when isPstnEnabledWithMulti
     * holds and the picker returned data.
     */
    private void startPstnCall(Intent data) {
        if (!PstnCallManager.isPstnEnabledWithMulti()) {
            return;
        }
        if (data != null) {
            MultiPstnOutCallActivity.openFromContacts(this, SelectFactory.getSelectedContactItems(data), 1, new UserSceneType(conversationId));
        }
    }

    /**
     * Starts a group voip call for the picked members. It returns quietly on null data, an ongoing
     * phone call, an empty pick or an unknown conversation, and logs any exception instead of
     * throwing.
     */
    static void startGroupVoipCall(Activity activity, long conversationId, Intent data) {
        if (data == null) {
            Log.w(TAG, "onGroupVoipContactSelect null");
            return;
        }
        if (PhoneCallHelper.isInCall(activity)) {
            return;
        }
        try {
            ContactItem[] contactItems = SelectFactory.getSelectedContactItems(data);
            if ((contactItems == null) || (contactItems.length == 0)) {
                return;
            }
            ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(conversationId);
            if (conversationItem == null) {
                return;
            }
            List<Long> selectValues = new ArrayList();
            boolean bHasWxXid = false;
            for (int i = 0; i != contactItems.length; i++) {
                // Collects each picked member's remote id in pick order; these ids are passed to
                // startOutCall.
                selectValues.add(Long.valueOf(contactItems[i].mUser.getRemoteId()));
                if (User.isWeixinXidUser(contactItems[i].mUser.getRemoteId())) {
                    bHasWxXid = true;
                }
            }
            long cid = conversationItem.getRemoteId();
            // The call starts only when VoipManager.isAvailable(1) holds, using the conversation's
            // remote id and the config built by buildCallConfig.
            if (VoipManager.isAvailable(1)) {
                VoipManager.getInstance().startOutCall(activity, cid,
                        PhoneCallHelper.buildCallConfig(true, false), true, selectValues);
            }
        } catch (Exception e) {
            Log.w(TAG, "onGroupVoipContactSelect err: ", e);
        }
    }

    // 邀请成员
    private void addMember() {
        // In a single chat with an outside friend, when external contacts are not open, the user
        // gets a notice instead of the picker, and its button does nothing.
        if (isOutFriend() && !EnterpriseManager.isExternalContactOpen() && ConversationEngine.getInstance().isSingleChat(conversationId)) {
            DialogUtil.showSimpleDialog(this,
                    null, AppUtils.getString(R.string.group_mgr_add_external_friend_group_no_permission_tips),
                    AppUtils.getString(R.string.common_ok), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            return;
        }
        // After both permission checks pass, the group picker opens with request code 100; a
        // refusal reports error 29 through checkConversationErrorCode with the server message.
        if (ConversationEngine2.getInstance().hasSendPermission(this)) {
            ConversationEngine.checkSendMessagePermission(new ISendMessagePermissionCallback() {
                @Override
                public void onResult(int errCode, String errMsg) {
                    switch (errCode) {
                        case 0:
                            // The fourth argument is the inverse of isOutsideConversation; the
                            // selection comes back to onActivityResult under code 100.
                            SelectFactory.startGroupSettingSelect(GroupSettingActivity.this, 100,
                                    ConversationEngine2.getInstance().getRemoteId(), !isOutsideConversation(), true);
                            break;
                        default:
                            ConversationEngine.checkConversationErrorCode(GroupSettingActivity.this, 29, errMsg, false, null);
                    }
                }
            });
        }

    }

    /**
     * True only when the member strip exists and its single user reports isOutFriend; a missing
     * view or user gives false.
     */
    private boolean isOutFriend() {
        if (memberInfoView != null) {
            User user = memberInfoView.getSingleUser();
            if (user != null && user.isOutFriend()) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the wechat invite is limited, only a warning dialog appears; otherwise the same
     * permission checks as addMember run before inviteMemberFromWx.
     */
    private void addMemberFromWx() {
        if (ConversationEngine2.getInstance().isWxInviteLimited()) {
            DialogUtil.showConfirmDialog(this,
                    null,
                    AppUtils.getString(R.string.group_setting_add_member_from_wx_warning),
                    AppUtils.getString(R.string.common_I_know),
                    "");
            return;
        }
        if (ConversationEngine2.getInstance().hasSendPermission(this)) {
            ConversationEngine.checkSendMessagePermission(new ISendMessagePermissionCallback() {
                @Override
                public void onResult(int errCode, String errMsg) {
                    switch (errCode) {
                        case 0:
                            ConversationEngine.getInstance().inviteMemberFromWx(GroupSettingActivity.this, conversationItem.getRemoteId());
                            break;
                        default:
                            ConversationEngine.checkConversationErrorCode(GroupSettingActivity.this, 29, errMsg, false, null);
                    }
                }
            });
        }
    }

    /**
     * checkEditable may show the forbidden dialog and return false, in which case the editor is
     * not opened.
     */
    private void openGroupNameEdit() {
        if (!ConversationEngine2.getInstance().checkEditable(this, R.string.group_mgr_modify_group_name_forbinden_dialog_content)) {
            return;
        }

        Intent intent = new Intent(this, GroupNameEditActivity.class);
        intent.putExtra("popupAnimation", true);
        // An empty name is sent as "" rather than the untitled label, so the editor starts blank.
        intent.putExtra("extra_key_group_name", ConversationEngine2.getInstance().isNameEmpty() ? "" : groupName);
        startActivityForResult(intent, modify_group_name);
    }

    // 群公告
    private void openNotificationEdit() {

        // Two gates must pass: checkConfirmAllowed with the closed-department message, then
        // checkNotificationEditable; the editor's result returns under
        // REQUEST_CODE_EDIT_NOTIFICATION.
        if (!ConversationEngine.checkConfirmAllowed(this, conversationId, AppUtils.getString(R.string.message_send_in_close_department_room_conversation))) {
            return;
        }

        if (!checkNotificationEditable(this,
                AppUtils.getString(R.string.group_mgr_notification_modify_forbidden_dialog_content, ConversationEngine2.getInstance().getOwnerName()),
                AppUtils.getString(R.string.common_sure))) {
            return;
        }

        startActivityForResult(GroupNotificationEditActivity.createIntent(this, conversationId), REQUEST_CODE_EDIT_NOTIFICATION);
    }

    /**
     * Returns false, after showing the forbidden dialog, only when the notification is empty, the
     * user is not a manager and canEditNotification returns true; every other combination returns
     * true.
     */
    private boolean checkNotificationEditable(Context context, String forbidden, String hit) {
        boolean canEdit = true;
        CharSequence notification = ConversationEngine2.getInstance().getNotification();
        if ((notification == null || notification.length() <= 0) && !ConversationEngine2.getInstance().isManager()) {

            if (ConversationEngine2.getInstance().canEditNotification()) {
                DialogUtil.showConfirmDialog(
                        context,
                        null,
                        forbidden,
                        hit,
                        "");
                canEdit = false;
            }
        }

        return canEdit;
    }


    /**
     * Returns false, so initEncryptItem and bindSettingItems both hide encryptItem.
     */
    private boolean isThirdPartEncryptEnabled() {
        return false;
    }

    /**
     * Exchanges a login ticket and, whenever loginKeys is non-null whatever the errCode, opens a
     * web page whose query carries the ticket hex-encoded with bytesToHexString, plus the vid,
     * corp id, full version and platform.
     */
    private void openThirdPartEncryptPage() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().ExchangeSt(new IExchangeStCallback() {
            @Override
            public void onResult(int errCode, WwLoginKeys.LoginKeys loginKeys, Common.UserInfo userInfo) {
                Log.d(TAG, "onJumpThirdPartEncryptWebView ExchangeSt:" + errCode);
                if (loginKeys != null) {
                    String url = AppUtils.resolveUrl("http://local.example/wwopen/info/3rd_encrypt?&st=" + StringUtils2.bytesToHexString(loginKeys.st) + ",&vid="
                            + AccountManager.getVid() + "&corpid=" + AccountManager.getCorpId() + "&version=" + AppUtils.getFullVersion() + "&platform=android");
                    Log.d(TAG, "onJumpThirdPartEncryptWebView");
                    JsWebActivity.startWebActivity(GroupSettingActivity.this, AppUtils.getString(R.string.login_third_part_group_title), url);
                }
            }
        });
    }

    /**
     * The wechat invite row needs every condition: the feature on, type 1, not whole-staff,
     * isCorpGroup false, member-management rights, not an app conversation and not dismissed.
     */
    private boolean isWxInviteAllowed() {
        return ConversationEngine.isOpenWxRoomInvite()
                && ConversationEngine2.getInstance().getConversationType() == 1
                && !ConversationEngine.getInstance().isWholeStaff(conversationId)
                && !isCorpGroup()
                && ConversationEngine2.getInstance().canManageMembers()
                && !isAppConversation
                && !ConversationEngine.getInstance().isDismissed(conversationId);
    }

    /**
     * Falls back to the application context when context is null; FLAG_ACTIVITY_CLEAR_TOP brings
     * an existing instance of this screen to the top rather than stacking another.
     */
    public static Intent createIntent(Context context, long conversationID) {
        final Context localContext = context != null ? context : AppUtils.appContext;
        final Intent intent = new Intent(localContext, GroupSettingActivity.class);
        intent.putExtra("extra_key_conversation", conversationID);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Every condition must hold; isExternal, the last one, is read from conversationItem.
     */
    private boolean canShowQrCode() {
        return AppConfig.qrCodeEnabled
                && ConversationEngine.isOpenQrRoomInvite()
                && ConversationEngine2.getInstance().getConversationType() == 1
                && !ConversationEngine.getInstance().isWholeStaff(conversationId)
                && !isCorpGroup()
                && ConversationEngine2.getInstance().canManageMembers()
                && !AppUtils.runtimeService.isHideRoomQrcode()
                && !isExternal(); //只有企业群显示
    }

    /**
     * Returns conversationItem.isExternal(), or false only before conversationItem is set.
     */
    private boolean isExternal() {
        return conversationItem != null ? conversationItem.isExternal() : false;
    }

}
