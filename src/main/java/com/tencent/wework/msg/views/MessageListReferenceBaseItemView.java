/*
 * Shows a chat message whose title and content live in a MessageListReferenceContentView child.
 * Binding sets the content and then the title. Tapping the content view opens the multi-item
 * detail screen, and long-pressing it shows a forward, favorite, revoke, more and delete menu.
 * getReferenceContentView finds the child once and in the same step makes this view the content
 * view's click and long-click listener, so nothing is wired until a setter first runs. Rows of
 * this kind can't be selected.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.tencent.pb.collectionfile.controller.MyFavoriteItemMultiDetailActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.CollectionEntity;
import unnamed.FavoriteManager;
import unnamed.DialogUtil;
import unnamed.AppUtils;
import unnamed.MessageItem2;
import unnamed.MessageManager;

public abstract class MessageListReferenceBaseItemView extends MessageListCommonItemView implements View.OnLongClickListener {
    /**
     * Child view cached by getReferenceContentView.
     */
    private MessageListReferenceContentView contentView = null;

    public MessageListReferenceBaseItemView(Context context) {
        super(context);
    }

    protected final MessageListReferenceContentView getReferenceContentView() {
        if (this.contentView == null) {
            // If findViewById finds nothing, the field stays null, so the lookup and the listener
            // setup run again on the next call.
            this.contentView = (MessageListReferenceContentView) getContentView().findViewById(R.id.message_list_reference_content_view);

            getContentView().setOnClickListener(this);
            getContentView().setOnLongClickListener(this);
        }

        return this.contentView;
    }

    @Override
    protected boolean canSelectMessage() {
        return false;
    }

    @Override
    protected final void favoriteMessage() {
        // Reloads the message from MessageManager by its ids instead of using the bound item.
        // Nothing happens if the message isn't found or has no forward messages.
        final MessageItem2 item = MessageManager.getInstance().findMessageItem(conversationLocalId, mRemoteId, localId, subId);
        if (item != null && item.getForwardMessages() != null) {

            CollectionEntity entity = new CollectionEntity(item, this.conversationLocalId, item.getRemoteId());
            // The context is cast to Activity, so the row must be hosted in one.
            FavoriteManager.getInstance().addFavorite(entity,0,(Activity) getContext());
        }
    }

    public void setReferenceContent(CharSequence title, List<CharSequence> referenceContent) {
        getReferenceContentView().setTitle(title);
    }

    public void setContent(CharSequence content) {
        getReferenceContentView().setContent(content);
    }

    @Override
    public void onClick(View v) {
        // The superclass handles every tap first; only a view with the message_list_content_view
        // id then opens the detail screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.message_list_content_view:
                MyFavoriteItemMultiDetailActivity.start(getContext(), conversationLocalId, localId, subId, 7);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the content view is consumed here; any other id falls back to the
        // superclass.
        boolean bRet = false;
        switch (v.getId()) {
            case R.id.message_list_content_view: {
                showLongClickMenu();
                bRet = true;
                break;
            }
        }
        if (!bRet) {
            bRet = super.onLongClick(v);
        }
        return bRet;
    }

    @Override
    protected void showLongClickMenu() {
        // Nothing appears when canShowContextMenu is false. Forward, favorite and more are always
        // listed, and revoke and delete only when allowed, so indices shift and actionList maps
        // the tapped index back to its Runnable.
        if (canShowContextMenu()) {
            super.showLongClickMenu();

            DialogUtil.ActionList actionList = new DialogUtil.ActionList();

                actionList.add(AppUtils.getString(R.string.forward), new Runnable() {
                    @Override
                    public void run() {
                        forwardMessage();
                    }
                });

            actionList.add(AppUtils.getString(R.string.make_favorite), new Runnable() {
                @Override
                public void run() {
                    favoriteMessage();
                }
            });

            if (canRevoke()) {
                actionList.add(AppUtils.getString(R.string.revoke), new Runnable() {
                    @Override
                    public void run() {
                        revokeMessageWithTip();
                    }
                });
            }

            actionList.add(
                    AppUtils.getString(R.string.more),
                    new Runnable() {
                        @Override
                        public void run() {
                            showMoreActions(true);
                        }
                    });

            if (canDelete()) {
                actionList.add(AppUtils.getString(R.string.delete), new Runnable() {
                    @Override
                    public void run() {
                        deleteMessage();
                    }
                });
            }

            DialogUtil.showStringList(getContext(), null, actionList.getKeys(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    actionList.runAction(which);
                }
            });
        }
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageitem) {
        super.onBindItem(conversationItem, messageitem);
        // Both setters go through getReferenceContentView, so the first bind also wires the click
        // listeners.
        setContent(messageitem.getContent());
        setReferenceContent(messageitem.getContentText2(), messageitem.getSplitParts());
    }
}
