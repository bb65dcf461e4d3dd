/*
 * Shows the receipt detail for text messages by giving the base detail fragment its own header
 * layout.
 */
package com.tencent.wework.msg.controller;

import com.zhengwu.wuhan.R;

public class MessageReceiptionTextDetailFragment extends MessageReceiptionDetailFragment {
    @Override
    protected int getHeaderReplacementLayout() {
        return R.layout.msg_receiption_group_text_item_view_header_layout;
    }
}
