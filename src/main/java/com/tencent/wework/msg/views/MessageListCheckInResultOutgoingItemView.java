/*
 * Outgoing variant of the check-in result row. It reports type 59 and uses the outgoing container
 * with the same check-in content layout as the incoming row. After the base initView it applies
 * the outgoing file bubble background, and because isIncoming is not overridden it keeps the
 * inherited result.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.zhengwu.wuhan.R;

public class MessageListCheckInResultOutgoingItemView extends MessageListCheckInResultBaseItemView {
    public MessageListCheckInResultOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 59;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_common_check_in_result_item_layout;
    }

    @Override
    public void initView() {
        super.initView();
        getContentView().setBackgroundResource(R.drawable.message_list_outgoing_file_item_background);
    }
}
