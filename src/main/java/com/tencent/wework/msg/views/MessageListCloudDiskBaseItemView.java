/*
 * Row for cloud-disk helper messages. On bind it takes the message's cloud-disk payload, writes
 * the topic name and wording into the lazily found helper view, and builds a CloudDiskHandler for
 * that payload with CloudDiskEngine. A tap on the helper view, wired in initView, is delegated to
 * that handler. A null payload is logged and leaves the previous texts and handler in place.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.CloudDiskHandler;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class MessageListCloudDiskBaseItemView extends MessageListBaseItemView {

    private MessageListCloudDiskView cloudDiskHelperView = null;
    /**
     * Replaced on every non-null bind and null until the first one; clicks are ignored while it is
     * null.
     */
    private CloudDiskHandler cloudDiskHandler = null;

    public MessageListCloudDiskBaseItemView(Context context) {
        super(context);
    }

    protected MessageListCloudDiskView getCloudDiskHelperView() {
        if (cloudDiskHelperView == null) {
            // The cast relies on the content layout placing a MessageListCloudDiskView under the
            // message_list_content_view id.
            cloudDiskHelperView = (MessageListCloudDiskView) ViewUtil.findViewByIdSafe(this, R.id.message_list_content_view);
        }
        return cloudDiskHelperView;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public int getType() {
        return 48;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_cloud_disk_replacement_layout;
    }

    @Override
    public void initView() {
        super.initView();
        // The helper view must exist once the base initView has run, since the listener is set on
        // it directly.
        getCloudDiskHelperView().setOnClickListener(this);
    }

    public void setCloudDiskHelperMsg(WwRichmessage.CloudDiskHelperAppMsg cloudDiskHelperMsg) {
        if (cloudDiskHelperMsg == null) {
            Logger.e("MessageListBaseItemView", "setCloudDiskHelperMsg null");
            return;
        }

        getCloudDiskHelperView().getTitleTv().setText(StringUtils2.bytesToStringSafe(cloudDiskHelperMsg.topicname));
        getCloudDiskHelperView().getDespTv().setText(StringUtils2.bytesToStringSafe(cloudDiskHelperMsg.wording));

        cloudDiskHandler = CloudDiskEngine.createHandler(getContext(), cloudDiskHelperMsg);
    }

    @Override
    public void onClick(View v) {
        // Only taps on the helper view reach the handler; other views are dropped without calling
        // the parent onClick.
        if (v instanceof MessageListCloudDiskView) {
            if (cloudDiskHandler != null) {
                cloudDiskHandler.handleClick();
            }
        }
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);
        setCloudDiskHelperMsg(messageItem.getCloudDiskHelperMsg());
    }
}
