/*
 * Shows the receipt detail for expression messages by giving the base detail fragment its own
 * header layout.
 */
package com.tencent.wework.msg.controller;

import com.zhengwu.wuhan.R;

public class MessageReceiptionExpressionDetailFragment extends MessageReceiptionDetailFragment {
    @Override
    protected int getHeaderReplacementLayout() {
        return R.layout.msg_receiption_group_expression_item_view_header_layout;
    }
}
