/*
 * Read-and-burn row for messages received by this user, with fixed type 131 and its own layout.
 * Tapping it opens the content through the base and then reports the open with
 * OperateType.TYPE_OPEN. While the message is in the reading state the subtitle shows "has read"
 * and the burn animation starts after one second.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.ThreadUtil;
import unnamed.AppUtils;
import unnamed.MessageManager;

public class MessageListReadBurnIncomingItemView extends MessageListReadBurnBaseItemView {

    public MessageListReadBurnIncomingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 131;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_read_burn_incoming_item_view_layout, this);
    }

    @Override
    public void setTime(String time) {
        super.setTime(time);
        // Besides the base handling, the time is also written into the time view, creating it when
        // needed.
        getTimeView(true).setContent(time);
    }

    @Override
    public void onClick(View v) {
        // The base has already opened the reader when the read mark is sent, and no callback is
        // given.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.message_list_read_burn_view:
                // 标记阅后即焚消息已读
                MessageManager.getInstance().markBurnMessageRead(message, OperateType.TYPE_OPEN.value, null);
                break;
        }
    }

    @Override
    protected void updateReadState(boolean hasReading, boolean hasRead, final long remoteId) {
        // startBurnAnimation still drops this delayed call if the row now holds another message.
        if (hasReading) {
            setSubTitle(AppUtils.appContext.getText(R.string.read_burn_has_read));
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startBurnAnimation(remoteId);
                }
            }, 1000);
        } else if (hasRead) {
            // Read and reading use the same subtitle; only the reading state starts the burn.
            setSubTitle(AppUtils.appContext.getText(R.string.read_burn_has_read));
        } else {
            setSubTitle(AppUtils.appContext.getText(R.string.unread));
        }
    }
}
