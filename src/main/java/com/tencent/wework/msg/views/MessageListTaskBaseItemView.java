/*
 * Base for task card rows: it binds the message's task card into a MessageListTaskCardView and
 * handles the card's buttons. On bind, setTaskMessage copies up to five API buttons into a
 * ButtonState kept in the item's saved data, marks the button that matches the card's clicked id,
 * and redraws the card. A callback-style button (style 1) reports a click event through
 * OpenApiEngine and shows progress. Its result becomes handler message 1000, which shows a failure
 * toast unless a rebind with a clicked button removes it first. Other buttons open their URL, and
 * the footer opens the card's detail page.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TaskCardButtonView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.callback.ReportAppEventCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.Logger;
import unnamed.StringUtils2;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import unnamed.MessageItem2;
import unnamed.OpenApiEngine;

public abstract class MessageListTaskBaseItemView extends MessageListBaseItemView implements TaskCardButtonView.OnButtonClickListener {
    /**
     * Per-message button data, keyed by the button's position in the card's button array.
     */
    public class ButtonState {
        public SparseArray<TaskCardButtonView.TaskCardButtonData> buttons;

        public ButtonState() {
            this.buttons = new SparseArray<TaskCardButtonView.TaskCardButtonData>();
        }

        /**
         * True when any stored button carries the enabled flag, which updateButtons sets only on
         * buttons whose id equals the card's clicked id.
         */
        public boolean hasClickedButton() {
            for (int i = 0; i < this.buttons.size(); i++) {
                TaskCardButtonView.TaskCardButtonData data = this.buttons.valueAt(i);
                if (data.enabled) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Rebuilt on every bind and read by onButtonClick, so a bind has to happen before any button
     * click.
     */
    private ButtonState buttonState;
    private String detailUrl;
    private View footerView;
    private String mTitle;
    private MessageListTaskCardView taskCardView;

    public MessageListTaskBaseItemView(Context context) {
        super(context);
    }

    /**
     * Reuses the ButtonState from the item's saved data when there is one, so the
     * TaskCardButtonData objects survive rebinds, then overwrites their fields from the current
     * card.
     */
    private void updateButtons(int clickedButtonId, WwRichmessage.API_TaskCard_Button[] buttons) {
        Object savedData = getSavedData();
        if (savedData instanceof ButtonState) {
            this.buttonState = (ButtonState) savedData;
        } else {
            this.buttonState = new ButtonState();
        }
        for (int i = 0; i < buttons.length; i++) {
            // Only positions 0 to 4 are kept; a card with seven buttons shows five.
            if (i <= 4) {
                TaskCardButtonView.TaskCardButtonData data = this.buttonState.buttons.get(i);
                if (data == null) {
                    data = new TaskCardButtonView.TaskCardButtonData();
                }
                WwRichmessage.API_TaskCard_Button button = buttons[i];
                data.style = button.type;
                data.text = button.buttonname;
                data.hint = button.displacename;
                // buttonId receives the API's buttonnameColour field; MessageListTaskCardView
                // passes it as the third setTaskButton argument for callback buttons.
                data.buttonId = button.buttonnameColour;
                data.url = button.url;
                // Only buttons whose buttonid equals clickedButtonId are enabled; for example,
                // clickButtonid 2 with button ids 1, 2 and 3 enables only the second.
                data.enabled = button.buttonid == clickedButtonId;
                this.buttonState.buttons.put(i, data);
            }
        }
        // Stores the state back so the next bind of this message picks it up.
        setSavedData(this.buttonState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_task_card_item_replacement_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Both views come from the replacement content layout; initView depends on them having
        // been found here first.
        this.taskCardView = (MessageListTaskCardView) getContentView().findViewById(R.id.message_list_task_card_item_view);
        this.footerView = getContentView().findViewById(R.id.message_list_task_card_item_footer_view);
    }

    @Override
    public void initView() {
        super.initView();
        this.taskCardView.setTaskButtonListener(this);
        this.footerView.setOnClickListener(this);
    }

    protected boolean useReplacementLayout() {
        return true;
    }

    private void setTaskMessage(WwRichmessage.API_TaskCard card, CharSequence info) {
        // A message without a task card leaves the previous title, info and buttons in place.
        if (card == null) {
            Logger.e("MessageListTaskBaseItemView", "setTaskMessage items is null");
            return;
        }
        updateButtons(card.clickButtonid, card.buttons);
        this.mTitle = StringUtils.toText(card.title);
        this.detailUrl = StringUtils.toText(card.linkUrl);
        this.taskCardView.setTitle(this.mTitle);
        this.taskCardView.setInfo(info);
        // hasClickedButton switches the card into its processed display.
        this.taskCardView.setButtons(this.buttonState.hasClickedButton(), this.buttonState.buttons);
        // A pending report result is resolved once the card comes back with a clicked button
        if (this.buttonState.hasClickedButton() && this.mHandler.hasMessages(1000)) {
            this.mHandler.removeMessages(1000);
            dismissProgress();
            ToastUtil.showTip(R.string.common_process_success);
        }
    }

    @Override
    public void onButtonClick(int buttonIndex) {
        Logger.d("MessageListTaskBaseItemView", "onButtonClick", "task card button click", buttonIndex);
        if (NetworkUtil.isNetworkConnected()) {
            // buttonIndex serves both as the SparseArray position and as the index into
            // card.buttons; the two match because updateButtons keys entries 0–4 by array
            // position.
            TaskCardButtonView.TaskCardButtonData buttonData = this.buttonState.buttons.valueAt(buttonIndex);
            if (buttonData == null) {
                Logger.e("MessageListTaskBaseItemView", "task card button click error", Integer.valueOf(buttonIndex));
                return;
            } else if (buttonData.style == 1) {
                Logger.d("MessageListTaskBaseItemView", "task card button cb click", Integer.valueOf(buttonIndex), buttonData.text, buttonData.hint);
                MessageItem2 item = getMessageItem();
                WwRichmessage.API_TaskCard card = item.getTaskCard();
                // With no task card on the item, nothing is sent and no progress is shown.
                if (card != null) {
                    showProgress(AppUtils.getString(R.string.common_waiting));
                    WwOpenapi.EventClickTask eventClickTask = new WwOpenapi.EventClickTask();
                    eventClickTask.msgid = item.getRemoteId();
                    eventClickTask.cardid = card.cardId;
                    eventClickTask.clickBtnId = card.buttons[buttonIndex].buttonid;
                    OpenApiEngine.reportAppEventWithObject(item.getConversationRemoteId2(), "", 13, eventClickTask, new ReportAppEventCallback() {
                        public void onResult(int errorCode) {
                            Logger.d("MessageListTaskBaseItemView", "onButtonClick", "onResult", "errorCode", Integer.valueOf(errorCode));
                            // Any earlier pending result message is dropped, so only the latest
                            // report counts.
                            MessageListTaskBaseItemView.this.mHandler.removeMessages(1000);
                            Message msg = MessageListTaskBaseItemView.this.mHandler.obtainMessage();
                            msg.what = 1000;
                            msg.arg1 = errorCode;
                            switch (errorCode) {
                                case 0:
                                    // Success is not final here: message 1000 is armed as a 3000
                                    // ms timeout, and only a rebind whose card carries a clicked
                                    // button cancels it and shows success.
                                    MessageListTaskBaseItemView.this.mHandler.sendMessageDelayed(msg, 3000);
                                    return;
                                default:
                                    // A nonzero code posts message 1000 at once, so the failure
                                    // toast appears immediately.
                                    MessageListTaskBaseItemView.this.mHandler.sendMessage(msg);
                                    return;
                            }
                        }
                    });
                    return;
                }
                return;
            } else {
                // Non-callback buttons open their URL directly, without progress or a report.
                OpenApiEngine.openAppUrl("", buttonData.url, 0);
                Logger.d("MessageListTaskBaseItemView", "task card button url click", Integer.valueOf(buttonIndex), buttonData.url);
                return;
            }
        }
        // An offline click of either kind only shows the no-network text.
        ToastUtil.showText(R.string.wording_no_network_text);
    }

    @Override
    public void onBindItem(ConversationItem conversation, MessageItem2 messageItem) {
        super.onBindItem(conversation, messageItem);
        setTaskMessage(messageItem.getTaskCard(), messageItem.getContentText2());
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            // Message 1000 always means failure here, whether it came from an error code or from
            // the success timeout running out.
            case 1000:
                dismissProgress();
                ToastUtil.showWithIcon(AppUtils.getString(R.string.common_process_failed), R.drawable.icon_fail);
                result = true;
                break;
        }
        if (result) {
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The footer opens the card's linkUrl under its title; the base onClick runs first for
            // every view.
            case R.id.message_list_task_card_item_footer_view:
                Logger.d("MessageListTaskBaseItemView", "onClick", "mTitle", this.mTitle, "mDetailUrl", this.detailUrl);
                JsWebActivity.startWebActivity(getContext(), this.mTitle, this.detailUrl);
                return;
            default:
                return;
        }
    }
}
