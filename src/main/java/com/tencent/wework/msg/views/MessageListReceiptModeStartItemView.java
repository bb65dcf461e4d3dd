/*
 * Shows a system-message row whose text can end with a clickable exit link, and handles taps on
 * that link. The plain text, the showExit/startTime pair and the conversation's flagged state
 * arrive through setContent, setExtraState and onBindItem, in any order. Each of these stores its
 * part and calls refreshContent, which rebuilds the full text from whatever has arrived so far. A
 * tap on a type-105 row asks ConversationEngine to exit receipt mode and shows progress until
 * resultCallback fires.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.ConversationEngine;
import unnamed.IntentExtras;
import unnamed.Logger;
import unnamed.AppUtils;
import unnamed.MessageItem2;

/**
 * Row for a system message that may append a clickable exit link. The text depends on three inputs
 * that arrive through separate calls (setContent, setExtraState, onBindItem), so each call rebuilds
 * the text through refreshContent.
 */
public class MessageListReceiptModeStartItemView extends MessageListSystemInfoItemView {

    /**
     * Last text given to setContent, kept without the link so each rebuild starts from the plain
     * text instead of appending the link a second time.
     */
    private CharSequence content;
    /**
     * Boxed so that null means setExtraState has not run yet; refreshContent treats null the same
     * as false.
     */
    private Boolean showExit;
    private long startTime;
    /**
     * Created in initData and passed to exitReceiptModeIfAllowed; any result code, success or not,
     * only dismisses the progress shown by the tap handler.
     */
    private ICommonResultCallback resultCallback;
    private Boolean itemFlag;

    public MessageListReceiptModeStartItemView(Context paramContext) {
        super(paramContext);
    }

    @Override
    public void initData(Context paramContext, AttributeSet attrs) {
        super.initData(paramContext, attrs);
        this.resultCallback = new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                dismissProgress();
            }
        };
    }

    /**
     * Calls super.setContent and not setContent, because the override below calls back here and
     * would recurse without end. Example: content "X", showExit true, type 105, sendTime 2000,
     * startTime 1000 and itemFlag false give "X" + " " + link; with startTime 3000 the suffix is
     * empty and "X" is shown unchanged.
     */
    private void refreshContent() {
        CharSequence text = this.content;
        if (this.content != null && this.showExit != null && this.showExit) {
            CharSequence exit = this.shouldShowExit() ? TextUtils.concat(" ", IntentExtras.toLinkText(AppUtils.getString(R.string.common_exit)))
                    : "";
            text = TextUtils.concat(content, exit);
        }
        super.setContent(text);
    }

    /**
     * All four must hold: type 105, a message time not before startTime, and itemFlag explicitly
     * false. A null itemFlag, which is the state before onBindItem runs, hides the link.
     */
    private boolean shouldShowExit() {
        return this.extraContentType == 105
                && this.sendTime >= this.startTime
                && this.itemFlag != null
                && this.itemFlag == false;
    }

    /**
     * The first super call is followed at once by refreshContent, which sets the text again; the
     * stored content is what later rebuilds use.
     */
    @Override
    public void setContent(CharSequence content) {
        super.setContent(content);
        this.content = content;
        refreshContent();
    }

    @Override
    public void setExtraState(int paramInt1,
                              CharSequence paramCharSequence1,
                              boolean paramBoolean1,
                              boolean paramBoolean2,
                              CharSequence paramCharSequence2,
                              int paramInt2,
                              Message paramMessage, boolean paramBoolean3, boolean showExit, int paramInt3, long startTime, boolean paramBoolean4, int paramInt6, boolean paramBoolean5, int paramInt7, boolean colorLinks, boolean paramBoolean6) {
        super.setExtraState(paramInt1, paramCharSequence1, paramBoolean1, paramBoolean2, paramCharSequence2, paramInt2, paramMessage, paramBoolean3, showExit, paramInt3, startTime, paramBoolean4, paramInt6, paramBoolean5, paramInt7, colorLinks, paramBoolean6);
        this.showExit = showExit;
        this.startTime = startTime;
        refreshContent();
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);
        this.itemFlag = conversationItem.isFlagged();
        refreshContent();
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String propChatId) {
        Logger.d("MessageListReceiptModeStartItemView", "handleMessageIntentSpanClicked",
                "name", propChatId);
        // Only type 105 acts; every other type falls through, yet the method still returns true,
        // so the tap counts as handled for any row. Progress is shown only when
        // exitReceiptModeIfAllowed returns true, and resultCallback later dismisses it.
        switch (this.extraContentType) {
            case 105: {
                ConversationEngine conversationEngine = ConversationEngine.getInstance();
                if (conversationEngine.exitReceiptModeIfAllowed(getContext(), conversationLocalId, resultCallback)) {
                    showProgress(AppUtils.getString(R.string.message_list_exiting_receipt_mode));
                }
            }
            break;
        }
        return true;
    }
}
