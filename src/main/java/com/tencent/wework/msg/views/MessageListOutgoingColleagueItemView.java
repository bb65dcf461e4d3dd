package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

/**
 * 同事名片发送消息布局
 */
public class MessageListOutgoingColleagueItemView extends MessageListColleagueItemView {

    public MessageListOutgoingColleagueItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 55;
    }

    @Override
    public void bindView() {
        super.bindView();

        // This runs after super.bindView(), so the outgoing background overrides any background
        // the base class sets on each bind.
        getContentView().setBackgroundResource(R.drawable.message_list_outgoing_file_item_background);
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }
}
