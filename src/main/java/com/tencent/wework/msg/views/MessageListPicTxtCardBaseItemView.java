/*
 * Shows a rich-message card as a row in a message list and gives it a long-press action menu.
 * Binding a message passes its card to setCardMessage, which fills a picture-and-text card view
 * that is looked up lazily on first use. The card view reports long presses back through
 * onCardLongClick. That method stores the pressed item's title, url, description and icon in
 * fields that the favorite action reads later. Subclasses change the behavior by overriding the
 * boolean hooks for long click, ellipsizing and sub-content.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.FavoriteManager;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.SettingItem;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class MessageListPicTxtCardBaseItemView extends MessageListBaseItemView implements MessageListPicTxtCardView.OnItemLongClickListener {
    private String mDesc;
    protected String mTitle;
    private String mUrl;
    protected MessageListPicTxtCardView picTxtView;
    private String shareIcon;

    /**
     * The view is found once and cached in picTxtView. The ellipsize and sub-content hooks are
     * applied only on that first lookup, so a hook's value at creation time is the one that
     * sticks.
     */
    protected MessageListPicTxtCardView getPicTxtView() {
        if (this.picTxtView == null) {
            this.picTxtView = (MessageListPicTxtCardView) ViewUtil.findViewByIdSafe(this, com.zhengwu.wuhan.R.id.message_list_content_view);
            this.picTxtView.setSupportEllipsize(supportsEllipsize());
            if (!isSubContentShown()) {
                this.picTxtView.hideSubContent();
            }
        }
        return this.picTxtView;
    }

    /**
     * Reads the field directly instead of using the lazy getter, so this returns null until
     * getPicTxtView has run at least once.
     */
    protected LinearLayout getWrapViewList() {
        return this.picTxtView != null ? this.picTxtView.getSubWrapList() : null;
    }

    protected boolean isLongClickEnabled() {
        return true;
    }

    protected boolean supportsEllipsize() {
        return false;
    }

    protected boolean isSubContentShown() {
        return true;
    }

    public MessageListPicTxtCardBaseItemView(Context context) {
        super(context);
        // Every construction of a row view reports one exposure statistic.
        StatisticsUtil.report(80000175, "expo", 1);
    }

    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    public int getType() {
        return 41;
    }

    protected int getContainerLayoutId() {
        return com.zhengwu.wuhan.R.layout.message_list_item_container_layout;
    }

    protected int getContentLayoutId() {
        return com.zhengwu.wuhan.R.layout.message_list_card_app_replacement_layout;
    }

    public void initView() {
        super.initView();
        // The card opens its own page: the row's listener set above would end in the empty onItemClick.
        getPicTxtView().setOnClickListener(getPicTxtView());
        // The card view gets a long-press listener only when this hook returns true; a subclass
        // returning false gets no action menu.
        if (isLongClickEnabled()) {
            getPicTxtView().setOnLongClickListener((MessageListPicTxtCardView.OnItemLongClickListener) this);
        }
    }

    public void setCardMessage(WwRichmessage.Card card) {
        // A null or empty item array only logs an error and sets no content on the card view.
        if (card.items == null || card.items.length == 0) {
            Logger.e("MessageListBaseItemView", "setCardMessage items is null");
        } else if (card.items.length > 1) {
            WwRichmessage.Card.Item item = card.items[0];
            getPicTxtView().setContentWithSub(StringUtils2.toSafeString(item.title), StringUtils2.toSafeString(item.picUrl), com.zhengwu.wuhan.R.drawable.card_item_blank, StringUtils2.toSafeString(item.abstract_), StringUtils2.toSafeString(item.appJumpUrl), StringUtils2.toSafeString(item.loginType), card.cardId, item.id);
            // At most 8 sub items follow the first one
            for (int i = 1; i < card.items.length && i <= 8; i++) {
                getPicTxtView().addSubItem(getContext(), i, StringUtils2.toSafeString(card.items[i].title), StringUtils2.toSafeString(card.items[i].picUrl), StringUtils2.toSafeString(card.items[i].appJumpUrl), StringUtils2.toSafeString(card.items[i].loginType), card.items[i].id);
            }
        } else {
            // A single item uses the layout without sub items, which is the only path that passes
            // the item's button text.
            WwRichmessage.Card.Item item2 = card.items[0];
            getPicTxtView().setContentWithNoSub(StringUtils2.toSafeString(item2.title), StringUtils2.toSafeString(item2.picUrl), StringUtils2.toSafeString(item2.abstract_), StringUtils2.toSafeString(item2.appJumpUrl), StringUtils2.toSafeString(item2.btnTxt), StringUtils2.toSafeString(item2.loginType), card.cardId, item2.id);
        }
    }

    protected boolean showSendState() {
        return false;
    }

    protected boolean showReadState() {
        return false;
    }

    protected void addFavorite() {
        // Uses the fields set by the most recent onCardLongClick, so it is meant to run from the
        // long-press menu. It also requires the view's context to be an Activity.
        FavoriteManager.getInstance().addLinkFavorite((Activity) getContext(), this.conversationLocalId, this.mTitle, this.mDesc, this.mUrl, this.shareIcon);
    }

    /**
     * Forward, favorite and more are always offered. Delete is added only when canDelete allows
     * it, and debug info only when either debug flag is on. The pressed item's index is passed
     * through to forward.
     */
    protected void showLongClickMenu(final int index, String title, String url) {
        super.showLongClickMenu();
        final DialogUtil.ActionList actionList = new DialogUtil.ActionList();
        actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.common_forward), new Runnable() {
            public void run() {
                MessageListPicTxtCardBaseItemView.this.startSelectForResult(index);
            }
        });
        actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.make_favorite), new Runnable() {
            public void run() {
                MessageListPicTxtCardBaseItemView.this.addFavorite();
            }
        });
        actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.more), new Runnable() {
            public void run() {
                MessageListPicTxtCardBaseItemView.this.showMoreActions(true);
            }
        });
        if (canDelete()) {
            actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.delete), new Runnable() {
                public void run() {
                    MessageListPicTxtCardBaseItemView.this.deleteMessage();
                }
            });
        }
        if (AppUtils.debugMode || SettingItem.debugMode.get().booleanValue()) {
            actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.debug_info), new Runnable() {
                public void run() {
                    MessageListPicTxtCardBaseItemView.this.showDebugInfo();
                }
            });
        }
        // The position a user taps in the list matches the order in which actions were added
        // above, so runAction(which) runs the matching Runnable.
        DialogUtil.showItemList(getContext(), null, actionList.getKeys(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                actionList.runAction(which);
            }
        });
    }

    @Override
    public void onCardLongClick(int index, String title, String url, String desc, String icon) {
        Logger.d("MessageListBaseItemView", "onCardLongClick", "index", Integer.valueOf(index), "title", title, "url", url);
        // The pressed item's details are stored before the menu opens because the menu's favorite
        // action reads them afterwards.
        this.mTitle = title;
        this.mUrl = url;
        this.mDesc = desc;
        this.shareIcon = icon;
        showLongClickMenu(index, title, url);
    }

    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);
        // The card content is filled in only after the base class has bound the common row state.
        setCardMessage(messageItem.getCard());
    }
}
