/*
 * Shared row for check-in result link messages. Each bind looks up the content child and bottom
 * bar once and caches them in fields, wires click and long-click on the content view to this row,
 * fills the content from the message's link data, and gives the bar a fixed icon and label. A long
 * press on the content view opens an item-list dialog of forward, favorite, revoke, more and
 * delete actions, where canFavorite, canRevoke and canDelete decide the optional entries. A tap is
 * passed on to the content child, which opens the link.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.MessageItem2;

public class MessageListCheckInResultBaseItemView extends MessageListCommonItemView {
    private MessageListCheckInResultContentItemView contentItemView;
    private MessageListItemViewBottomBar bottomBar;

    public MessageListCheckInResultBaseItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        // Returns 0 here; the incoming and outgoing subclasses override it with their own row
        // types.
        return 0;
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);

        final WwRichmessage.LinkMessage linkMessage = messageItem.getLinkMessage();

        // The lookup and the listener wiring happen on the first bind only; later binds reuse the
        // cached child.
        if (contentItemView == null) {
            contentItemView = (MessageListCheckInResultContentItemView) getContentView().findViewById(R.id.message_list_check_in_result_content_view);

            getContentView().setOnLongClickListener(this);
            getContentView().setOnClickListener(this);
        }

        contentItemView.setData(linkMessage);

        if (bottomBar == null) {
            bottomBar = (MessageListItemViewBottomBar) getContentView().findViewById(R.id.bottom_bar);
        }

        bottomBar.setContent(R.drawable.attendance_share_msg_icon, AppUtils.getString(R.string.attendance_checkin_general));
    }

    @Override
    public boolean onLongClick(View view) {
        int id = view.getId();
        boolean consumedFlag = false;
        switch (id) {
            case R.id.message_list_content_view:
                showLongClickMenu();
                consumedFlag = true;
                break;
        }
        // Only the content view's long press is consumed here; any other view falls through to the
        // parent handler.
        if (consumedFlag) {
            return true;
        }
        return super.onLongClick(view);
    }

    @Override
    protected void showLongClickMenu() {
        // Nothing is shown when canShowContextMenu returns false; otherwise the parent's
        // showLongClickMenu runs first and this method then builds its own list.
        if (canShowContextMenu()) {
            super.showLongClickMenu();
            // The dialog runs the chosen entry by its position i, which follows the order of the
            // add calls below; for example, with favorite allowed and revoke and delete not, the
            // positions are forward 0, favorite 1, more 2.
            final DialogUtil.ActionList actions = new DialogUtil.ActionList();
            actions.add(AppUtils.getString(R.string.forward), new Runnable() {
                @Override
                public void run() {
                    forwardMessage();
                }
            });
            if (canFavorite()) {
                actions.add(AppUtils.getString(R.string.make_favorite), new Runnable() {
                    @Override
                    public void run() {
                        favoriteMessage();
                    }
                });
            }
            if (canRevoke()) {
                actions.add(AppUtils.getString(R.string.revoke), new Runnable() {
                    @Override
                    public void run() {
                        MessageListCheckInResultBaseItemView.this.revokeMessageWithTip();
                    }
                });
            }
            actions.add(AppUtils.getString(R.string.more), new Runnable() {

                @Override
                public void run() {
                    // The value true is passed to showMoreActions as it stands.
                    showMoreActions(true);
                }
            });
            if (canDelete()) {
                actions.add(AppUtils.getString(R.string.delete), new Runnable() {
                    @Override
                    public void run() {
                        deleteMessage();
                    }
                });
            }
            DialogUtil.showItemList(getContext(),
                                    null,
                                    actions.getKeys(),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            actions.runAction(i);
                                        }
                                    });
        }
    }

    @Override
    public void onClick(View view) {
        // The parent handler runs first for every view; only a tap on the content view is then
        // forwarded to the content child, which opens the link whatever view it receives.
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.message_list_content_view:
                contentItemView.onClick(view);
                break;
        }
    }
}
