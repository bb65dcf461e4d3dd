/*
 * Shows a red-envelope acknowledgement system row with a red link colour and a notification icon,
 * and opens the envelope detail screen when its link is tapped. A span tap goes through
 * handleMessageIntentSpanClicked to handleRedEnvelopeSpan, which checks the target and the label
 * before openRedEnvelopeDetail queries RedEnvelopesService. The query callback hides the progress
 * and works out whether the current account already received the envelope. It then either starts
 * RedEnvelopeDetailActivity or shows a dialog or toast chosen by the error code. One error path
 * offers a logout that clears app state and returns to the login screen.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeDetailActivity;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.AccountManager;
import unnamed.ActivityTracker;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.EmojiManager;
import unnamed.EnterpriseService;
import unnamed.IntentSpanClickListener;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.RedEnvelopeDataHelper;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;

public class MessageListRedEnvelopeAckItemView extends MessageListSystemInfoItemView implements IntentSpanClickListener {

    /**
     * Cleared when each query result arrives and set to true if the current account is among the
     * receivers.
     */
    private boolean alreadyReceived = false;
    /**
     * Starts at -1 so the first click always passes the one-second check in onClick.
     */
    private long mLastClickTime = -1;

    public MessageListRedEnvelopeAckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setAutoLinkMask(256);
    }

    public MessageListRedEnvelopeAckItemView(Context context) {
        this(context, null);
    }

    @Override
    protected void updateContentViews() {
        super.updateContentViews();
        // The icon is set only while the row is visible.
        if (ViewUtil.isVisible(this)) {
            getContentItemView().setLeftInfoIcon(R.drawable.redenv_notification_icon);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Registers this view so that span taps reach handleMessageIntentSpanClicked.
        getContentItemView().setMessageIntentSpanClickLisener(this);
    }

    @Override
    protected int getLinkForegroundColor() {

        return AppUtils.getColor(R.color.red_envelope_msg_list_red_color);
    }

    @Override
    public int getType() {

        return 36;
    }

    @Override
    public void onClick(View view) {
        final long currentTime = System.currentTimeMillis();

        // Clicks less than 1000 ms apart are dropped: after a click at 5000, a click at 5600 is
        // ignored and one at 6000 is accepted. Because of the absolute value, a click also gets
        // through if the clock moved back by a second or more.
        if (Math.abs(currentTime - mLastClickTime) >= 1000) {
            mLastClickTime = currentTime;

            super.onClick(view);
            switch (view.getId()) {
                default:
                    break;
            }
        }
    }

    /**
     * Returns true only when the intent targets RedEnvelopeDetailActivity and propChatId matches
     * the red_envelop string, both compared ignoring case. A null intent or any other target
     * returns false, so the tap is not treated as handled here.
     */
    private boolean handleRedEnvelopeSpan(Intent intent, String propChatId) {
        boolean res = false;

        Logger.d("MessageListBaseItemView", "handleIntentSpan ", intent, propChatId);

        if (intent != null) {
            if (intent.getComponent().getClassName()
                    .equalsIgnoreCase(RedEnvelopeDetailActivity.class.getName()) && AppUtils.getString(R.string.red_envelop).equalsIgnoreCase(propChatId)) {
                openRedEnvelopeDetail();

                res = true;
            }
        }

        return res;
    }

    /**
     * Does nothing if the row has no message item or the item carries no acknowledgement data.
     * Otherwise progress is shown before the asynchronous query, and the callback hides it
     * whatever the outcome.
     */
    private void openRedEnvelopeDetail() {
        final MessageItem2 item = this.getMessageItem();

        if (item == null || item.getRedEnvelopeAck() == null) {
            Logger.d("MessageListBaseItemView", "handleOpenRedEnvlopeDetail, get messageItem error");
            return;
        }

        setProgressShown(true);

        final String hongBaoId = item.getRedEnvelopeAck().hongbaoid;
        // The ticket goes through toSafeString once, so the same value is sent to the query and to
        // the detail screen.
        final String ticket = StringUtils2.toSafeString(item.getRedEnvelopeAck().hbticket);

        Logger.d("MessageListBaseItemView", "open redEnvelopeDetail ", hongBaoId,
                item.getRedEnvelopeAck().hongbaotype, ticket);

        RedEnvelopesService.getService().queryHongBaoDetail(hongBaoId, ticket,
                new IRedEnvelopesQueryDetailCallBack() {

                    @Override
                    public void onResult(boolean isSuccess, int errCode, RedEnvelopesQueryDetailResult result) {
                        Logger.d("MessageListBaseItemView", "open HongBao result", isSuccess, errCode);

                        setProgressShown(false);

                        // 是否领取过红包.
                        alreadyReceived = false;
                        // The receiver scan runs even when the query failed, but its result is
                        // used only on the success branch. The loop keeps going after a match,
                        // which leaves the flag set.
                        if (result != null && result.getReceiveInfoList() != null) {
                            for (int i = 0; i < result.getReceiveInfoList().length; i++) {
                                long vid = result.getReceiveInfoList()[i].getInfo().vid;

                                if (!alreadyReceived && vid == AccountManager.getVid()) {
                                    alreadyReceived = true;
                                }
                            }
                        }

                        // Success needs both isSuccess and a non-null result. The detail screen
                        // also receives the sender, the ticket, whether the conversation is
                        // flagged and the conversation id.
                        if (isSuccess && result != null) {
                            RedEnvelopeDetailActivity.startFromQueryResult(result, item.getSenderId(), ticket,
                                    alreadyReceived,
                                    ConversationEngine.getInstance().isConversationFlagged(conversationLocalId),
                                    new UserSceneType(conversationLocalId), conversationLocalId);
                        } else {
                            if (errCode == -1900014) {
                                RedEnvelopeDataHelper.showTicketValidDialog(getContext());
                            } else if (errCode == -1900015 && result != null && result.getInfo() != null && !StringUtils2.isBlankOrNull(StringUtils2.toSafeString(result.getInfo().errmsg))) {
                                RedEnvelopeDataHelper.showOkDialog(getContext(), StringUtils2.toSafeString(result.getInfo().errmsg));
                            } else if (errCode == -1900005) {
                                DialogUtil.showSimpleDialog(getContext(), AppUtils.getString(R.string.red_envelop_rebind_wx_before_collect), null, AppUtils.getString(R.string.red_envelop_to_re_login), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // Only the positive button logs out; cancel just
                                                // closes the dialog.
                                                onLogout();
                                                break;

                                            default:
                                                break;
                                        }
                                    }
                                });
                            } else if (errCode == -1900018) {
                                // The listener ignores every button, so this dialog only informs.
                                DialogUtil.showSimpleDialog(getContext(), AppUtils.getString(R.string.red_envelop_wx_account_banned_tips), null, AppUtils.getString(R.string.common_sure), null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {

                                            default:
                                                break;
                                        }
                                    }
                                });
                            } else {
                                ToastUtil.showToast(R.string.red_envelope_get_detail_fail, 0);
                            }
                        }
                    }
                });
    }

    private void setProgressShown(boolean isProcess) {
        final Context parent = getContext();

        // Progress is shown and dismissed only when the context is a SuperActivity; in any other
        // context both calls do nothing.
        if (parent instanceof SuperActivity) {
            if (isProcess) {
                ((SuperActivity) parent).showProgress(AppUtils.getString(R.string.login_waiting));
            } else {
                ((SuperActivity) parent).dismissProgress();
            }
        }
    }

    private void onLogout() {
        // These steps run only once the logout callback fires: tracked activities are closed and
        // the custom emoji group list is cleared before the login screen is started from this
        // view's context, which is cast to Activity.
        EnterpriseService.logout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                ActivityTracker.getInstance().clearAllActivities();

                EmojiManager.getCustomEmojiStore().clearGroupList();

                AccountManager.setLogoutState(2, -1);

                WeworkUtil.startLoginByDomain((Activity) getContext(), false);
            }
        });
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String propChatId) {
        // Returns false for any span that handleRedEnvelopeSpan does not recognise.
        return handleRedEnvelopeSpan(intent, propChatId);
    }
}
