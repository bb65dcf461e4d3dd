/*
 * Shows a picture-and-text message built from the message item's own fields instead of a card.
 * setCardMessage is made a final no-op, so the base binding draws nothing, and setPicTxtInfo fills
 * the view afterwards. The main item gets up to eight article sub items, and URL clicks are
 * handled by this class, which opens them through the open API engine.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;

import java.util.List;

import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.OpenApiEngine;
import unnamed.StringUtils2;

public class MessageListPicTxtCardItemView extends MessageListPicTxtCardBaseItemView implements MessageListPicTxtCardView.OnUrlClickListener {
    private static String TAG = "MessageListPicTxtMessageItemView";
    /**
     * Set by setPicTxtInfo and used only in the click log.
     */
    private String jumpUrl = null;
    /**
     * This field hides the inherited mTitle. The base addFavorite reads the inherited one, which
     * is set in onCardLongClick.
     */
    protected String mTitle = null;

    public MessageListPicTxtCardItemView(Context context) {
        super(context);
        // getPicTxtView runs here during construction, so the ellipsize and sub-content hooks are
        // read at that point.
        getPicTxtView().setOnUrlClickListener(this);
    }

    public void setMainTitleMaxLines(int lineNumber) {
        getPicTxtView().setMainTitleMaxLines(lineNumber);
    }

    public int getType() {
        return 42;
    }

    /**
     * Final and empty, so the card content drawn by the base onBindItem is skipped and subclasses
     * cannot restore it.
     */
    public final void setCardMessage(WwRichmessage.Card message) {
    }

    /**
     * With no articles, a single item is shown with a two-line title and a button whose label
     * falls back to the "read all" string when blank or null. Otherwise the main item uses a
     * transparent placeholder and the articles become sub items with click callbacks to this view.
     */
    public void setPicTxtInfo(CharSequence title, CharSequence digest, CharSequence buttonLabel, String imageUrl, String jumpUrl, List<MessageItem2.ExtraTextFields> items) {
        this.jumpUrl = jumpUrl;
        this.mTitle = StringUtils2.toStringSafe(title);
        if (AppUtils.isEmpty(items)) {
            getPicTxtView().setMainTitleMaxLines(2);
            String charSequence = buttonLabel != null && !StringUtils2.isBlankOrNull(buttonLabel.toString())
                    ? buttonLabel.toString() : AppUtils.getString(com.zhengwu.wuhan.R.string.announce_read_all);
            getPicTxtView().setContentWithNoSub(this.mTitle, imageUrl, com.zhengwu.wuhan.R.drawable.card_item_blank, StringUtils2.toStringSafe(digest), jumpUrl, charSequence, "", 0, 0);
            return;
        }
        getPicTxtView().setCardItemMainTitleMaxLines(2);
        getPicTxtView().setContentWithSub(this.mTitle, imageUrl, com.tencent.R.drawable.transparent_background, StringUtils2.toStringSafe(digest), jumpUrl, "", 0, 0);
        int index = 1;
        for (MessageItem2.ExtraTextFields item : items) {
            // Articles fill positions 1 to 8; from the ninth one on, the method returns and the
            // rest are dropped.
            if (index <= 8) {
                getPicTxtView().addSubItem(getContext(), index, item.title, item.subtitle, item.extra, "", 0, this);
                index++;
            } else {
                return;
            }
        }
    }

    @Override
    public void onUrlClick(String task_title, String url) {
        Logger.d(TAG, "onUrlClick", "title", task_title, "mJumpUrl", this.jumpUrl, "url", url);
        // The title is passed along with the url, and the last argument is 0.
        OpenApiEngine.openAppUrl(task_title, url, 0L);
    }

    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);
        // The image url is taken from the message's extra id.
        setPicTxtInfo(messageItem.getContent(), messageItem.getContentText2(), messageItem.getButtonLabel(), messageItem.getExtraId(), messageItem.getUrl(), messageItem.getArticles());
    }
}
