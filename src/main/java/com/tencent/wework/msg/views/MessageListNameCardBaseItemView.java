/*
 * Chat row for a shared business card. Each bind passes the message's link payload to the embedded
 * name card view and labels the bottom bar with the card icon and title. A long press on the
 * content opens a menu of forward, favorite, revoke, more and delete, the last three checks coming
 * from the base class, and a tap is handed to the card view, which loads and opens the card.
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

public class MessageListNameCardBaseItemView extends MessageListBaseItemView {
    private MessageListNameCardContentItemView nameCardContentView;
    private MessageListItemViewBottomBar bottomBar;

    public MessageListNameCardBaseItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);
        WwRichmessage.LinkMessage linkMessage = messageItem.getLinkMessage();

        // Lookups and listeners happen on the first bind only; the card data is set again on every
        // bind.
        if (nameCardContentView == null) {
            nameCardContentView = (MessageListNameCardContentItemView) getContentView()
                    .findViewById(R.id.message_list_name_card_content_view);
            getContentView().setOnLongClickListener(this);
            getContentView().setOnClickListener(this);
        }
        nameCardContentView.setData(linkMessage);

        if (bottomBar == null) {
            bottomBar = (MessageListItemViewBottomBar) getContentView()
                    .findViewById(R.id.bottom_bar);
        }
        bottomBar.setContent(R.drawable.message_bottom_icon_card,
                AppUtils.getString(R.string.name_card_wall_title));
    }

    @Override
    public boolean onLongClick(View v) {
        boolean bRet = false;
        int id = v.getId();

        // A long press on the content view is always consumed here; other views fall back to the
        // base handler, whose result becomes the return value.
        switch (id) {
            case R.id.message_list_content_view:
                showLongClickMenu();
                bRet = true;
                break;
        }

        if (!bRet) {
            if (super.onLongClick(v)) {
                bRet = true;
            }
        }

        return bRet;
    }

    @Override
    protected void showLongClickMenu() {
        // The menu is built only when the base class allows a context menu;
        // super.showLongClickMenu runs before the list is built.
        if (canShowContextMenu()) {
            super.showLongClickMenu();

            // Actions are added in display order and the dialog's index picks by that order: with
            // favorite off and revoke allowed, the list is forward, revoke, more, delete, so index
            // 1 revokes.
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
                        revokeMessageWithTip();
                    }
                });
            }

            actions.add(AppUtils.getString(R.string.more), new Runnable() {
                @Override
                public void run() {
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

            DialogUtil.showStringList(getContext(), null, actions.getKeys(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    actions.runAction(which);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.message_list_content_view:
                // Tap handling for the card itself lives in the content view, which fetches the
                // card before opening it.
                nameCardContentView.onClick(v);
                break;
        }
    }
}
