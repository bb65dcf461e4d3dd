/*
 * Incoming variant of the check-in result row. It reports type 58, uses the incoming container and
 * the common check-in content layout, and marks itself incoming. After the base initView it sets
 * the incoming file bubble background on the content view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

public class MessageListCheckInResultInComingItemView extends MessageListCheckInResultBaseItemView {
    public MessageListCheckInResultInComingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 58;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_common_check_in_result_item_layout;
    }

    @Override
    protected boolean isIncoming() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        getContentView().setBackgroundResource(R.drawable.message_incoming_file_background);
    }
}
