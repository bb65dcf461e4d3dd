/*
 * Base for chat rows whose content is a location card. On the first bind it finds the card inside
 * the content view, registers this row as the card's click and long-click handler, and gives it
 * the row's type. Each bind then pushes the item's media info to the card, together with the
 * conversation and message ids. A tap on the card opens ShowLocationActivity with the card's
 * current data. A long press opens an action menu built from the base class's permission checks.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.tencent.wework.msg.controller.ShowLocationActivity;
import com.tencent.wework.msg.model.ConversationItem;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.LocationListManager;
import unnamed.MessageItem2;

public abstract class MessageListLocationBaseItemView extends MessageListCommonItemView {
    /**
     * Found and wired on the first setLocationData call; onClick reads its data back when the card
     * is tapped.
     */
    protected MessageListLocationContentItemView locationContentView;

    public MessageListLocationBaseItemView(Context context) {
        super(context);
    }

    public void setLocationData(LocationListManager.LocationData locationData) {
        // The lookup and listener wiring happen only once. Later calls, as on rebinding, just pass
        // new data along with conversationLocalId, localId and subId from the base class.
        if (this.locationContentView == null) {
            this.locationContentView = (MessageListLocationContentItemView) getContentView().findViewById(com.zhengwu.wuhan.R.id.message_list_location_content_view);
            this.locationContentView.setOnLongClickListener(this);
            this.locationContentView.setOnClickListener(this);
            this.locationContentView.setViewType(getType());
        }
        this.locationContentView.setData(locationData, this.conversationLocalId, this.localId, this.subId);
    }

    @Override
    protected void showLongClickMenu() {
        // Forward and more are always listed. Favorite, revoke and delete appear only when their
        // can* check passes. The order is forward, favorite, revoke, more, delete, and the dialog
        // index selects the action at the same position.
        if (canShowContextMenu()) {
            super.showLongClickMenu();
            final DialogUtil.ActionList actionList = new DialogUtil.ActionList();
            actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.forward), new Runnable() {
                @Override
                public void run() {
                    MessageListLocationBaseItemView.this.forwardMessage();
                }
            });
            if (canFavorite()) {
                actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.make_favorite), new Runnable() {
                    @Override
                    public void run() {
                        MessageListLocationBaseItemView.this.favoriteMessage();
                    }
                });
            }
            if (canRevoke()) {
                actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.revoke), new Runnable() {
                    @Override
                    public void run() {
                        MessageListLocationBaseItemView.this.revokeMessageWithTip();
                    }
                });
            }
            actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.more), new Runnable() {
                @Override
                public void run() {
                    MessageListLocationBaseItemView.this.showMoreActions(true);
                }
            });
            if (canDelete()) {
                actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.delete), new Runnable() {
                    @Override
                    public void run() {
                        MessageListLocationBaseItemView.this.deleteMessage();
                    }
                });
            }
            DialogUtil.showItemList(getContext(), null, actionList.getKeys(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    actionList.runAction(i);
                }
            });
        }
    }

    @Override
    public boolean onLongClick(View view) {
        boolean handled;
        // A long press on the location card is always consumed and opens the menu. For any other
        // view the base class decides, and false is returned when it does not handle the press.
        switch (view.getId()) {
            case com.zhengwu.wuhan.R.id.message_list_location_content_view:
                showLongClickMenu();
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        if (handled) {
            return true;
        }
        if (super.onLongClick(view)) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // The base click runs first for every view. Only the card's id then launches the location
        // screen with the row's ids, the mode value 1 and the card's current data.
        super.onClick(view);
        switch (view.getId()) {
            case com.zhengwu.wuhan.R.id.message_list_location_content_view:
                ShowLocationActivity.launchMessage(getContext(), this.conversationLocalId, this.localId, this.subId, 1, this.locationContentView.getData());
                return;
            default:
                return;
        }
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem2) {
        // Base binding first, then the item's media info is sent to the card as its location data.
        super.onBindItem(conversationItem, messageItem2);
        setLocationData(messageItem2.getMediaInfo());
    }
}
