/*
 * Incoming colleague row that reports view type 54, uses the incoming container layout, and sets
 * the incoming file background on the content view after the base class has bound it.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

public class MessageListIncomingColleagueItemView extends MessageListColleagueItemView {

    public MessageListIncomingColleagueItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 54;
    }

    @Override
    public void bindView() {
        super.bindView();

        getContentView().setBackgroundResource(R.drawable.message_incoming_file_background);
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }
}
