/*
 * A message-list row that shows a text card, opens the card's link in a web page when tapped, and
 * offers a forward, favorite, more and delete list when long-pressed. bindView must run before
 * initView, because initView sets listeners on the card view that bindView fetches. onBindItem
 * fills the card from the message item and keeps title, description and URL in fields, which the
 * tap and the favorite action read later. isWithHead and updateHeadAvatar are hooks that do
 * nothing here.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.FavoriteManager;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.AppUtils;
import unnamed.MessageItem2;

public abstract class MessageListTextCardBaseItemView extends MessageListBaseItemView implements View.OnClickListener {

    /**
     * Null until bindView runs; initView and setMessageListTextCardContent would throw before
     * that.
     */
    protected MessageListTextCardView textCardView;

    private String mDesc;
    private String mTitle;
    private String mUrl;

    public MessageListTextCardBaseItemView(Context context) {
        super(context);
    }

    protected MessageListTextCardView getTextCardView() {
        return textCardView;
    }

    @Override
    public int getType() {
        return 44;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_text_card_item_replacement_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        // The cast assumes the content layout inflates a MessageListTextCardView; any other view
        // type fails with ClassCastException.
        textCardView = (MessageListTextCardView) getContentView();
    }

    @Override
    public void initView() {
        // Both listeners are this object, so taps reach onClick and long presses reach onLongClick
        // below.
        textCardView.setOnClickListener(this);
        textCardView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.message_list_content_view:
                // Uses the cached title and URL from the last bind, passing empty strings, false,
                // zero and null for the remaining options.
                JsWebActivity.startWebActivityWithOpenAppId(MessageListTextCardBaseItemView.this.getContext(), mTitle, mUrl, "", false, "", 0L, null);
                break;
            default:
                break;
        }
    }

    /**
     * The card shows title, description and detail; title, description and URL are kept for the
     * tap and the menu, null title or description values as safe strings. The URL is stored as given.
     */
    public void setMessageListTextCardContent(CharSequence title, CharSequence desc, CharSequence detail, String url) {
        mTitle = StringUtils2.toStringSafe(title);
        mDesc = StringUtils2.toStringSafe(desc);
        mUrl = url;
        getTextCardView().setMessageListTextCardContent(title, desc, detail, url);
    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled = false;
        switch (v.getId()) {
            case R.id.message_list_content_view:
                showLongClickMenu();
                handled = true;
                break;
            default:
                // handled is still false here, so the result is exactly what the base class
                // returns.
                handled = super.onLongClick(v) || handled;
                break;
        }
        return handled;
    }

    @Override
    protected void favoriteMessage() {
        super.favoriteMessage();
        // The context is cast to Activity, so this fails if the row was built with a non-Activity
        // context.
        FavoriteManager.getInstance().addLinkFavorite((Activity) getContext(), conversationLocalId, mTitle, mDesc, mUrl, "");
    }

    /**
     * This menu does not check canShowContextMenu and always shows its list. The clicked index
     * maps to the order of the add calls.
     */
    @Override
    protected void showLongClickMenu() {
        super.showLongClickMenu();
        final DialogUtil.ActionList actions = new DialogUtil.ActionList();

        actions.add(AppUtils.getString(R.string.common_forward), new Runnable() {
            @Override
            public void run() {
                forwardMessage();
            }
        });

        actions.add(AppUtils.getString(R.string.make_favorite), new Runnable() {
            @Override
            public void run() {
                favoriteMessage();
            }
        });

        actions.add(AppUtils.getString(R.string.more), new Runnable() {
            @Override
            public void run() {
                showMoreActions(true);
            }
        });

        // The index depends on this check: with delete allowed, forward is 0, favorite 1, more 2
        // and delete 3; without it, the list holds only indices 0 to 2.
        if (canDelete()) {
            actions.add(AppUtils.getString(R.string.delete), new Runnable() {
                @Override
                public void run() {
                    deleteMessage();
                }
            });
        }
        // A null title is passed, and the labels come from the same list that runs the actions.
        DialogUtil.showStringList(getContext(), null, actions.getKeys(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actions.runAction(which);
            }
        });
    }

    /** Whether the card shows its sender's head; the with-head rows say so. */
    protected boolean isWithHead() {
        return false;
    }

    /** Shows the sender's head on a with-head card; the with-head rows fill it in. */
    protected void updateHeadAvatar() {
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);
        // The head is updated before the card content is set, so a with-head row draws its avatar
        // first.
        if (isWithHead()) {
            updateHeadAvatar();
        }
        // The message content becomes the title, the second content text becomes the description,
        // and the button label becomes the detail line.
        setMessageListTextCardContent(messageItem.getContent(), messageItem.getContentText2(), messageItem.getButtonLabel(), messageItem.getUrl());
    }
}
