/*
 * Adds receipt handling and send-state display on top of MessageListBaseItemView. setExtraState
 * stores receipt flags and tip data in fields. Incoming items apply them at once through
 * applyExtraState, while outgoing items use them later in setOutgoingStatus when setStatus
 * arrives. Outgoing status 1 posts handler message 102, which shows the sending indicator after
 * 600 ms unless a later status cancels it. Clicks are routed by direction: an outgoing receipt
 * view either adds a receipt through revokeByAck or opens the receipt detail, and an incoming one
 * offers to resend the acknowledgement.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.foundation.callback.IRevokeMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public abstract class MessageListCommonItemView<T extends MessageItem2> extends MessageListBaseItemView<T> {
    private static String TAG;
    /**
     * Zero means no receipt entry, which is the test in hasReceiptEntry. It is taken from
     * setExtraState's paramInt3 only when paramBoolean1 is true, and reset to 0 otherwise.
     */
    private int receiptEntryType;
    /**
     * Found lazily from the view stub on the first getReceiptStateView(true) call. Until then it
     * is null, so getReceiptStateView(false) may return null; callers pass that to ViewUtil.hide.
     */
    private MessageListItemReceiptStateView receiptStateView;
    protected CharSequence stateTipText;
    private boolean tipSwitchable;
    /**
     * True only when paramBoolean1 is true and the hide flag paramBoolean is false.
     */
    private boolean showReceipt;
    private boolean receiptAcked;
    private int stateTipStyle;

    public MessageListCommonItemView(Context paramContext) {
        super(paramContext);
        this.stateTipText = "";
        this.receiptEntryType = 0;
    }

    public MessageListCommonItemView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.stateTipText = "";
        this.receiptEntryType = 0;
    }

    private boolean isReceiptAllowed(Message paramMessage) {
        // True whenever isWw160MessageReceipt is on; otherwise true only for contentType 2 or 0.
        return AppUtils.runtimeService.isWw160MessageReceipt() ||
                (!AppUtils.runtimeService.isWw160MessageReceipt() && (paramMessage.getInfo().contentType == 2 || paramMessage.getInfo().contentType == 0));
    }

    static {
        TAG = "MessageListCommonItemView";
    }

    protected final boolean hasReceiptEntry() {
        return getReceiptEntryType() != 0;
    }

    protected boolean shouldShowReceiptTip() {
        return false;
    }

    protected final int getReceiptEntryType() {
        return this.receiptEntryType;
    }

    protected final MessageListItemReceiptStateView getReceiptStateView(boolean paramBoolean) {
        // With false, returns the cached view, possibly null, without inflating or showing it.
        // With true, the view is also made visible on every call. Even a null check written as
        // getReceiptStateView(true) != null therefore shows the view.
        if ((paramBoolean) && (this.receiptStateView == null)) {
            this.receiptStateView = ((MessageListItemReceiptStateView) ViewUtil.findStubbedView(this, R.id.vs_message_item_receipt_status, R.id.message_item_receipt_status));
        }
        if (paramBoolean) {
            ViewUtil.show(this.receiptStateView);
        }
        return this.receiptStateView;
    }

    @Override
    public void setExtraState(int paramInt1, CharSequence paramCharSequence1, boolean paramBoolean1, boolean paramBoolean4, CharSequence paramCharSequence2, int paramInt2, Message paramMessage, boolean paramBoolean5,
                              boolean paramBoolean10, int paramInt3, long paramLong, boolean paramBoolean2, int paramInt4, boolean paramBoolean6, int paramInt5, boolean paramBoolean, boolean receiptAcked
    ) {
        super.setExtraState(paramInt1, paramCharSequence1, paramBoolean1, paramBoolean4, paramCharSequence2, paramInt2, paramMessage, paramBoolean5, paramBoolean10, paramInt3, paramLong, paramBoolean2, paramInt4, paramBoolean6, paramInt5, paramBoolean, receiptAcked);
        // For example, paramBoolean1 true with paramBoolean false gives true; either flag flipped
        // gives false.
        this.showReceipt = ((paramBoolean1) && (!paramBoolean));
        this.receiptAcked = receiptAcked;
        // Clearing the tip fields when paramBoolean1 is false keeps values from an earlier bind
        // from carrying over to this message.
        if (paramBoolean1) {
            this.receiptEntryType = paramInt3;
            this.stateTipText = paramCharSequence2;
            this.stateTipStyle = paramInt4;
            this.tipSwitchable = paramBoolean6;
        } else {
            this.receiptEntryType = 0;
            this.stateTipText = "";
            this.stateTipStyle = 0;
            this.tipSwitchable = false;
        }
        if ((paramBoolean1) && (!receiptAcked) && (!EnterpriseManager.isForceReceipt(isReceiptModeConversation())) && (!EnterpriseManager.isContinuousReceipt()) && (isReceiptAllowed(paramMessage))) {
        }
        if ((!isOutgoing()) && (paramBoolean)) {
        }
        // Only incoming items apply receipt state here; outgoing ones wait for setOutgoingStatus,
        // which reads the fields set above.
        if (!isOutgoing()) {
            applyExtraState(paramInt1, paramCharSequence1, paramBoolean1, paramBoolean4, paramCharSequence2, paramInt2, paramMessage, paramBoolean5, paramBoolean10, paramInt3, paramLong, paramBoolean2, paramInt4, paramBoolean6, paramInt5, paramBoolean, receiptAcked);
        }
    }

    /** Whether the sender asked for a receipt on this message (the item's receipt flag). */
    private boolean isReceiptRequired() {
        MessageItem2 messageItem = getMessageItem();
        return messageItem != null && messageItem.isHighlighted();
    }

    /** A conversation in receipt mode forces a receipt on each of its messages. */
    private boolean isReceiptModeConversation() {
        ConversationItem conversationItem = getConversationItem();
        return conversationItem != null && conversationItem.isReceiptMode();
    }

    private boolean isOutgoing() {
        return !isIncoming();
    }

    @Override
    public void setStatus(int i) {
        // For outgoing items super.setStatus ends up called twice, once here and once inside
        // setOutgoingStatus.
        super.setStatus(i);
        if (isOutgoing()) {
            setOutgoingStatus(i);
        }
    }

    @Override
    protected boolean handleViewClick(View paramView) {
        // The direction-specific handler runs first, and the base class sees the click only when
        // it returns false. For example, an outgoing footer-view click returns false and goes to
        // super.
        boolean bool2 = isOutgoing() ? handleOutgoingClick(paramView) : handleIncomingClick(paramView);
        boolean bool1 = bool2;
        if (!bool2) {
            bool1 = super.handleViewClick(paramView);
        }
        return bool1;
    }

    // Message 102 switches the item to the sending state after a delay
    private void scheduleSendingTimeout() {
        // If the status leaves 1 within 600 ms, updateSendingState(false) removes this message, so
        // the indicator never appears for quick sends.
        this.mHandler.sendEmptyMessageDelayed(102, 600L);
    }

    private void updateSendingState(boolean paramBoolean) {
        // The true path comes from handleMessage: it hides the receipt view and shows the sending
        // state. The false path only cancels a pending 102.
        if (paramBoolean) {
            ViewUtil.hide(getReceiptStateView(false));
            getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
            return;
        } else {
            this.mHandler.removeMessages(102);
        }
    }

    private void revokeByAck(Message paramMessage, final IRevokeMessageCallback paramIRevokeMessageCallback) {
        // Captured before the asynchronous call, so the callback acts on the item bound at request
        // time rather than whatever is bound when the result arrives.
        final MessageItem2 requestItem = getMessageItem();
        MessageManager.revokeMessageByAck(paramMessage, new IRevokeMessageCallback() {
            @Override
            public void onResult(int n, Message message) {
                boolean bl = false;
                Logger.d(MessageListCommonItemView.TAG, "revokeByAck", "onResult", n, IMessageItemDefine.MessageID.getMessageID(message));
                // The caller's callback runs first for every result code; this is how
                // dismissProgress runs before any toast.
                if (paramIRevokeMessageCallback != null) {
                    paramIRevokeMessageCallback.onResult(n, message);
                }
                // Code 7 shows the timeout toast and any other nonzero code shows the failure
                // toast. Code 0 re-sends the raw message with a receipt. If the item or its
                // conversation cannot be found, or sendMessageWithReceipt returns false, code 0
                // also ends in the failure toast.
                switch (n) {
                    default: {
                        ToastUtil.show(R.string.common_add_failed);
                        break;
                    }
                    case 7: {
                        ToastUtil.show(R.string.message_list_receiption_by_ack_timeout);
                        break;
                    }
                    case 0: {
                        MessageItem2 messageItem2 = requestItem;
                        if (messageItem2 != null) {
                            ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(messageItem2.getConversationLocalId2());
                            if (conversationItem != null && conversationItem.getConversation() != null) {
                                bl = MessageManager.getInstance().sendMessageWithReceipt(conversationItem.getConversation(), messageItem2.getRawMessage(), false);
                            }
                        }
                        if (bl) {
                            StatisticsUtil.reportEvent(78502585, "add_receipt_count");
                            MessageManager.notifyAttachReceipt();
                            return;
                        }
                        ToastUtil.show(R.string.common_add_failed);
                    }
                }
            }
        });
    }

    private void handleReceiptEntryClick() {
        // This counter lives in the common config. While it is below 1, an explanatory dialog
        // comes first, and confirming raises it so later taps skip the dialog. Cancel leaves it
        // unchanged, so the dialog appears again next time.
        final int tipShowCount = ConfigFactory.getInstance().getCommonConfig().getInt("key_message_add_receiption_entry_tips_show_count", 0);
        if (tipShowCount < 1) {
            DialogUtil.showSimpleDialog(getContext(), null, AppUtils.getString(R.string.message_list_receiption_entry_tips), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface param21DialogInterface, int param21Int) {
                    switch (param21Int) {
                        default: {
                            return;
                        }
                        case DialogInterface.BUTTON_POSITIVE: {
                            MessageItem2 messageItem2 = getMessageItem();
                            ConfigFactory.getInstance().getCommonConfig().setInt("key_message_add_receiption_entry_tips_show_count", tipShowCount + 1);
                            showProgress(AppUtils.getString(R.string.message_list_adding_receiption));
                            if (messageItem2 != null) {
                                if (NetworkUtil.isNetworkConnected()) {
                                    // The event is reported only when the network is connected,
                                    // but the request is sent either way.
                                    StatisticsUtil.reportEvent(78502585, "icon_reply_message");
                                }
                                revokeByAck(messageItem2.getRawMessage(), new IRevokeMessageCallback() {
                                    @Override
                                    public void onResult(int param22Int, Message param22Message) {
                                        dismissProgress();
                                    }
                                });
                            }
                        }
                    }
                }
            });
            return;
        }
        // The path without the dialog: it shows progress and sends the same request straight away.
        MessageItem2 messageItem2 = getMessageItem();
        showProgress(AppUtils.getString(R.string.message_list_adding_receiption));
        if (NetworkUtil.isNetworkConnected()) {
            StatisticsUtil.reportEvent(78502585, "icon_reply_message");
        }
        revokeByAck(messageItem2.getRawMessage(), new IRevokeMessageCallback() {
            @Override
            public void onResult(int param21Int, Message param21Message) {
                dismissProgress();
            }
        });
    }

    protected void setOutgoingStatus(int status) {
        boolean bl = true;
        boolean bl2 = false;
        super.setStatus(status);
        switch (status) {
            // Status 1 hides the receipt view. If shouldShowReceiptTip is true (false in this
            // class), it hides the state view and stops. Otherwise it hides the state view unless
            // it already shows sending, then schedules the delayed sending indicator.
            case 1: {
                ViewUtil.hide(this.getReceiptStateView(false));
                if (this.shouldShowReceiptTip()) {
                    ViewUtil.hide(this.getStateView(false));
                    break;
                }
                if (ViewUtil.isVisible(this.getStateView(false)) && getStateView(false).getState() != MessageCommonStateView.CommonState.COMMON_STATE_SENDING) {
                    ViewUtil.hide(this.getStateView(false));
                }
                this.scheduleSendingTimeout();
                return;
            }
            // Status 3 cancels the pending indicator, hides the receipt view and shows the state
            // view as send-failed. Clicks then reach handleOutgoingClick and onStateViewClick.
            case 3: {
                updateSendingState(false);
                ViewUtil.hide(this.getReceiptStateView(false));
                if (!ViewUtil.setVisible(this.getStateView(true), true)) break;
                this.getStateView(true).setOnClickListener(this);
                this.getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                break;
            }
            // Any other status cancels the timer, hides the state view and decides how the receipt
            // view looks.
            default: {
                updateSendingState(false);
                ViewUtil.hide(this.getStateView(false));
                // With no tip text, a receipt entry of type 1 turns the receipt view into a
                // clickable entry and notifies MessageManager. Other entry types leave it shown,
                // because the lookup with true showed it, but with no click listener. With no
                // entry, the view is hidden.
                if (TextUtils.isEmpty(stateTipText) || this.mHandler.hasMessages(102)) {
                    if (this.hasReceiptEntry()) {
                        if (this.getReceiptStateView(true) != null) {
                            switch (this.getReceiptEntryType()) {
                                default: {
                                    break;
                                }
                                case 1: {
                                    this.getReceiptStateView(true).setEntry(false);
                                    bl2 = true;
                                    break;
                                }
                            }
                            if (bl2) {
                                this.getReceiptStateView(true).setOnClickListener(this);
                                MessageManager.getInstance().notifySendReceipt(this.mRemoteId);
                            }
                        }
                        break;
                    }
                    ViewUtil.hide(this.getReceiptStateView(false));
                    break;
                }
                // If showReceipt is false, the view is hidden. If it is acked or required, the
                // view is shown. Otherwise it is shown unless continuous or forced receipt is on.
                // For example, showReceipt true, not acked, not required and isContinuousReceipt
                // true gives false, so the view is hidden.
                bl2 = this.showReceipt;
                if (bl2) {
                    if (this.receiptAcked) {
                        bl2 = true;
                    } else if (this.isReceiptRequired()) {
                        bl2 = true;
                    } else {
                        if (EnterpriseManager.isContinuousReceipt() || EnterpriseManager.isForceReceipt(isReceiptModeConversation())) {
                            bl = false;
                        }
                        bl2 = bl;
                    }
                } else {
                    bl2 = false;
                }
                // Passing false does not inflate the view, so an absent view stays absent and the
                // branch stops here.
                if (!ViewUtil.setVisible(this.getReceiptStateView(bl2), bl2)) break;
                // Under force-receipt-default, the view is enabled only when tipSwitchable is
                // false, and the tip uses style 0 whether or not a receipt is required. Otherwise
                // the stored stateTipStyle applies and the enabled state is not touched.
                boolean bool = EnterpriseManager.isForceReceiptDefault();
                if (bool && !this.isReceiptRequired()) {
                    ViewUtil.setViewEnabled(this.getReceiptStateView(bl2), !this.tipSwitchable);
                    this.getReceiptStateView(bl2).setStateTip(this.stateTipText, 0, 0);
                } else if (bool) {
                    ViewUtil.setViewEnabled(this.getReceiptStateView(bl2), !this.tipSwitchable);
                    this.getReceiptStateView(bl2).setStateTip(this.stateTipText, 0, 0);
                } else {
                    this.getReceiptStateView(bl2).setStateTip(this.stateTipText, this.stateTipStyle, 0);
                }
                this.getReceiptStateView(bl2).setOnClickListener(this);
                break;
            }
        }
    }

    protected void onStateViewClick() {
        // Hook for state-view clicks in both directions; by default it delegates to
        // handleStateViewClick.
        handleStateViewClick();
    }

    private boolean handleOutgoingClick(View paramView) {
        boolean bool = true;
        switch (paramView.getId()) {
            // With an entry the tap adds a receipt; without one it opens the receipt detail for
            // mRemoteId.
            case R.id.message_item_receipt_status: {
                if (this.hasReceiptEntry()) {
                    handleReceiptEntryClick();
                    return bool;
                } else {
                    openReceiptDetail(this.mRemoteId);
                    return bool;
                }
            }
            // Returning false lets the base class handle footer clicks.
            case R.id.message_list_item_footer_view: {
                return false;
            }
            case R.id.message_list_item_state_view: {
                onStateViewClick();
                return bool;
            }
        }
        return false;
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // Returns false in every case, including after handling 102.
        boolean bl = false;
        switch (msg.what) {
            default:
                return bl;
            case 102:
                updateSendingState(true);
        }
        return bl;
    }

    private void showResendDialog() {
        // An expired message gets only an informational dialog, with no resend option.
        if (getMessageItem().isExpired()) {
            DialogUtil.showConfirmDialog(getContext(), null, AppUtils.getString(R.string.message_list_message_expired), AppUtils.getString(R.string.common_ok), null);
            return;
        }
        DialogUtil.showSimpleDialog(getContext(), null, AppUtils.getString(R.string.message_list_item_receiption_send_failed), AppUtils.getString(R.string.resend), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface param21DialogInterface, int param21Int) {
                switch (param21Int) {
                    default: {
                        return;
                    }
                    // -1 is DialogInterface.BUTTON_POSITIVE. Passing null makes sendReceiptAck
                    // fetch the message again by its ids.
                    case -1:
                        MessageListCommonItemView.this.sendReceiptAck(null);
                }
            }
        });
    }

    private void sendReceiptAck(Message paramMessage) {
        // With null, the message is looked up by conversationLocalId, localId and subId. If none
        // is found, a warning is logged and nothing is sent.
        if (paramMessage == null) {
            MessageItem2 messageItem = MessageManager.getInstance().getMessageItemById(this.conversationLocalId, this.localId, this.subId);
            if (messageItem == null) {
                Logger.w(TAG, "sendReceiptionAck", "Argument is null");
                return;
            }
            paramMessage = messageItem.getRawMessage();
        }
        MessageManager.getInstance().sendReceiptionAck(paramMessage);
    }

    private boolean isAcked() {
        return this.receiptAcked;
    }

    private void showReceiptLoading() {
        // Loading appears only while not acked; the non-null check itself also shows the view.
        if ((!isAcked()) && (getReceiptStateView(true) != null)) {
            getReceiptStateView(true).setProgressVisible(true);
        }
    }

    protected void applyExtraState(int paramInt1, CharSequence paramCharSequence1, boolean paramBoolean1, boolean paramBoolean4, CharSequence paramCharSequence2, int ackState, Message paramMessage, boolean paramBoolean5,
                                   boolean paramBoolean10, int entryType, long paramLong, boolean paramBoolean2, int tipStyle, boolean paramBoolean6, int paramInt5, boolean hideReceipt, boolean receiptAcked) {
        super.setExtraState(paramInt1, paramCharSequence1, paramBoolean1, paramBoolean4, paramCharSequence2, ackState, paramMessage, paramBoolean5, paramBoolean10, entryType, paramLong, paramBoolean2, tipStyle, paramBoolean6, paramInt5, hideReceipt, receiptAcked);
        // Calling with true finds and shows the view; the method returns early only when the view
        // cannot be found.
        if (getReceiptStateView(true) == null) return;
        if (paramBoolean1) {
            boolean shouldShowEntry;
            // setExtraState stores receiptAcked in the field before calling here, so on that path
            // this equals the receiptAcked parameter.
            boolean cacheReceiptAcked = isAcked();
            // Hidden or acked gives false and required gives true. Otherwise the result is true
            // unless continuous or forced receipt is on. For example, all flags false with neither
            // setting on gives true.
            if (hideReceipt) {
                shouldShowEntry = false;
            } else if (receiptAcked) {
                shouldShowEntry = false;
            } else if (isReceiptRequired()) {
                shouldShowEntry = true;
            } else {
                shouldShowEntry = EnterpriseManager.isContinuousReceipt() || EnterpriseManager.isForceReceipt(isReceiptModeConversation()) ? false : true;
            }
            // The listener is cleared and the view enabled before branching, so each branch sets
            // only what it needs and no earlier click handler stays attached.
            getReceiptStateView(true).setOnClickListener(null);
            getReceiptStateView(true).setEnabled(true);
            // Grouping: (paramBoolean4 && ackState == 0) || ackState == 3, so 3 always enters and
            // 0 enters only with paramBoolean4. The style is 0 for an empty tip or under
            // force-receipt-default; otherwise it is the stateTipStyle field, which setExtraState
            // has just refreshed.
            if ((paramBoolean4) && (ackState == 0) || 3 == ackState) {
                getReceiptStateView(shouldShowEntry).setStateTip(paramCharSequence2, (TextUtils.isEmpty(paramCharSequence2)) || (EnterpriseManager.isForceReceiptDefault()) ? 0 : stateTipStyle, 0);
                getReceiptStateView(true).setEnabled(false);
            } else if (1 == ackState) {
                showReceiptLoading();
            } else if (2 == ackState) {
                Logger.d(TAG, "setExtraState", "ackState", ackState);
                // ackState 2 re-sends the acknowledgement when paramBoolean5 is set or the receipt
                // is cached as acked. Otherwise it shows a clickable failed state, and a tap goes
                // through handleIncomingClick to showResendDialog.
                if ((paramBoolean5) || (cacheReceiptAcked)) {
                    showReceiptLoading();
                    sendReceiptAck(paramMessage);
                } else if (!cacheReceiptAcked) {
                    getReceiptStateView(true).setFailedState(true);
                    getReceiptStateView(true).setOnClickListener(this);
                }
            } else if (ackState == 0) {
                // Reached for ackState 0 only when paramBoolean4 is false.
                if ((paramBoolean5) || (cacheReceiptAcked)) {
                    showReceiptLoading();
                    sendReceiptAck(paramMessage);
                }
            } else if ((paramBoolean4) && (shouldShowEntry)) {
                getReceiptStateView(true).setStateTip(paramCharSequence2, 0, 0);
            }
            // Final visibility follows shouldShowEntry; with false the existing view is fetched
            // without being shown first.
            ViewUtil.setVisible(getReceiptStateView(shouldShowEntry), shouldShowEntry);
        } else {
            // The view that the lookup at the top made visible is hidden again.
            ViewUtil.hide(getReceiptStateView(false));
        }
    }

    private boolean handleIncomingClick(View view) {
        switch (view.getId()) {
            // An incoming receipt-status tap always offers the resend dialog; a state-view tap
            // goes to onStateViewClick, and anything else returns false to the base handler.
            case R.id.message_item_receipt_status:
                showResendDialog();
                return true;
            case R.id.message_list_item_state_view:
                onStateViewClick();
                return true;
            default:
                break;
        }
        return false;
    }
}
