/*
 * Shared base for the call-record bubbles. onBindItem copies the call type, the call status, a
 * summary text and two extra values from the message item into fields, and shows the summary in
 * the content text view. initView routes clicks and long presses on the inner container to this
 * view, and a long press there opens a list with more and delete. Subclasses read callType and
 * callStatus to choose icons, start calls and show the unread point.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.MessageItem2;

public abstract class MessageListPVMergeSingleBaseItemView extends MessageListBaseItemView implements View.OnLongClickListener {
    TextView messageContentTV = null;
    ImageView mIconView = null;

    View innerContainer = null;

    MessageListInfoItemView timeView = null;

    /**
     * These fields are filled by setPVMergeSingleMessageContent. Subclasses read callType for the
     * icon and to decide whether a call is video, and callStatus for the unread point.
     */
    int callType = 0;
    int callStatus = 0;
    CharSequence messageContent = null;
    int messageExtraInt = 0;
    String messageExtraText = null;

    public MessageListPVMergeSingleBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        // The content view is looked up before initView wires the inner container.
        getMessageContentTV();
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        innerContainer = findViewById(R.id.pvmerge_item_inner_container);

        // Both listeners point at this view, so the onClick and onLongClick here and in subclasses
        // receive pvmerge_item_inner_container.
        innerContainer.setOnClickListener(this);
        innerContainer.setOnLongClickListener(this);
    }

    public TextView getMessageContentTV() {
        if (messageContentTV == null) {
            messageContentTV = (TextView) findViewById(R.id.pvmerge_message_content);
        }
        return messageContentTV;
    }

    public ImageView getMessageIconView() {
        if (mIconView == null) {
            mIconView = (ImageView) findViewById(R.id.pvmerge_item_icon);
        }
        return mIconView;
    }

    public void setPVMergeSingleMessageContent(int callType, int callStatus,
                                               CharSequence content, int extraInt, String extraText) {
        this.callType = callType;
        this.callStatus = callStatus;
        this.messageContent = content;
        this.messageExtraInt = extraInt;
        this.messageExtraText = extraText;

        // Only the content text is shown here; the other values are just stored.
        getMessageContentTV().setText(messageContent);
    }

    @Override
    protected void showLongClickMenu() {
        // The base long-click behaviour runs first, and then this view builds its own list dialog
        // with the more and delete entries.
        super.showLongClickMenu();

        final DialogUtil.ActionList actionList = new DialogUtil.ActionList();

        actionList.add(AppUtils.getString(R.string.more), new Runnable() {

            @Override
            public void run() {
                showMoreActions(true);
            }
        });

        actionList.add(AppUtils.getString(R.string.delete), new Runnable() {

            @Override
            public void run() {
                deleteMessage();
            }
        });

        DialogUtil.showStringList(getContext(), null,
                actionList.getKeys(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actionList.runAction(which);
                    }
                });
    }

    @Override
    public void onBindItem(ConversationItem conversation, MessageItem2 messageItem) {
        super.onBindItem(conversation, messageItem);

        // The message item fields map in order: getInviteType to callType, getRecordType to
        // callStatus, getSummaryText2 to the content, getAcceptOrRejectPlatform to extraInt and
        // getImei to extraText.
        setPVMergeSingleMessageContent(messageItem.getInviteType(), messageItem.getRecordType(), messageItem.getSummaryText2(),
                messageItem.getAcceptOrRejectPlatform(), messageItem.getImei());
    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled = false;

        switch (v.getId()) {
            case R.id.pvmerge_item_inner_container:
                showLongClickMenu();
                handled = true;
                break;
        }

        // Any other view falls back to the base long-click handling.
        return handled || super.onLongClick(v);
    }
}
