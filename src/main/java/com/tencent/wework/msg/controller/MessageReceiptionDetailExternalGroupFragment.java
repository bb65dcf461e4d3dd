/*
 * Reuses the group receipt detail for external groups with its own adapter. Members with a WeChat
 * xid are counted as empty alongside those the base class already excludes. A footer text item is
 * always appended after the base list. Its text is set only when the conversation has WeChat
 * users, and its top margin depends on what precedes it.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.AppUtils;
import unnamed.CreateGroupChatItem;
import unnamed.ExternalGroupReceiptAdapter;
import unnamed.FooterTextItem;
import unnamed.ListItem;
import unnamed.ReceiptAdapter;

public class MessageReceiptionDetailExternalGroupFragment extends MessageReceiptionDetailGroupFragment
{
    @Override
    protected ReceiptAdapter createAdapter()
    {
        return new ExternalGroupReceiptAdapter();
    }

    @Override
    protected boolean isEmptyItem(ConversationItem.ConversationMemberItem member)
    {
        // Widens the base test: a member counts as empty if the base class says so or if it is
        // non-null with a WeChat xid.
        return (super.isEmptyItem(member)) || ((member != null) && (member.isWechatXid()));
    }

    @Override
    protected List<ListItem> buildItems()
    {
        // The footer is added to the list returned by AppUtils.copyList, not to the base result
        // passed into it.
        List<ListItem> items = AppUtils.copyList(super.buildItems());
        boolean hasCreateGroupItem = false;
        // Stops at the first CreateGroupChatItem found anywhere in the list; only its presence
        // matters.
        for (ListItem item : items) {
            if ((item instanceof CreateGroupChatItem)) {
                hasCreateGroupItem = true;
                break;
            }
        }
        FooterTextItem footTip = new FooterTextItem(4);

        // Without WeChat users the footer is still appended, just without this tip text.
        if((data.conversation != null) && (data.conversation.hasWechatUsers()))
        {
            footTip.setText(AppUtils.getString(R.string.external_group_receipt_detail_tips));
        }

        ListItem lastItem = AppUtils.getLast(items);

        // Margin choice in order: a last item of type 3 gets 0; otherwise a create-group item
        // anywhere gets the create-group button margin; otherwise the default footer margin
        // applies.
        if ((lastItem != null) && (lastItem.type == 3))
        {
            footTip.topMargin = 0;
        }
        else if (hasCreateGroupItem)
        {
            footTip.topMargin = AppUtils.getDimensionPixelSize2(R.dimen.message_receiption_member_grid_view_create_group_chat_btn_outward_margin);
        }
        else {
            footTip.topMargin = AppUtils.getDimensionPixelSize2(R.dimen.message_receipt_detail_footer_text_view_default_top_margin);
        }

        items.add(footTip);

        return items;
    }
}
