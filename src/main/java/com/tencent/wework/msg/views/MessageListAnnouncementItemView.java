/*
 * Shows an announcement as a picture-and-text card and reports clicks on it to AnnouncementHelper.
 * The card contents come either from a bound message in onBindItem or from an IAnnounceItem. The
 * IAnnounceItem is also kept as the click source for when no message is bound.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.model.IAnnounceItem;
import com.zhengwu.wuhan.R;

import unnamed.AnnouncementHelper;
import unnamed.AppUtils;
import unnamed.MessageItem2;

public class MessageListAnnouncementItemView extends MessageListPicTxtCardItemView {

    private IAnnounceItem announceItem;

    public MessageListAnnouncementItemView(Context context) {
        super(context);
    }

    public void setAnnouncementInfo(final CharSequence title, final CharSequence mainTitle, final CharSequence subTitle,
                                    final String picUrl, int attachmentCount) {
        CharSequence content = "";
        // Without a picture, the subtitle is shown as sub-info and the content stays empty; with
        // one, the subtitle becomes the card content instead.
        boolean imageVisible = !TextUtils.isEmpty(picUrl);
        getPicTxtView().setSubTitle(mainTitle);
        if (TextUtils.isEmpty(picUrl)) {
            // In this branch imageVisible is false, so the visibility passed is GONE.
            getPicTxtView().setSubInfo(subTitle, imageVisible ? View.INVISIBLE : View.GONE);
        } else {
            content = subTitle;
        }
        getPicTxtView().setMainTitleMaxLines(2);
        this.setPicTxtInfo(title, content, AppUtils.getString(R.string.common_detail), picUrl, "", null);
        getPicTxtView().setImageVisible(imageVisible);

        // Passes 0 when there are no attachments, so the attachment icon is requested only for a
        // count above 0.
        int resId = attachmentCount > 0 ? R.drawable.announce_conv_attach : 0;
        getPicTxtView().setMainTitleSuffixIcon(resId);
        getPicTxtView().setMainTitleMaxLines(2);

        getPicTxtView().setOnUrlClickListener(this);
    }

    public final void setAnnouncementInfo(IAnnounceItem item) {
        // Kept for onUrlClick, which uses it only when no message item is bound.
        announceItem = item;

        this.setAnnouncementInfo(item.getTitle(),
                item.getMainTitle(),
                item.getSubTitle(),
                item.getPicUrl(),
                item.getAttachmentCount());
    }

    @Override
    public boolean supportsEllipsize() {
        return true;
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    protected boolean isSubContentShown() {
        return false;
    }

    @Override
    public void onUrlClick(String url, String label) {
        super.onUrlClick(url, label);

        MessageItem2 item = getMessageItem();
        // The bound message's thumb URL takes precedence over the stored announcement's.
        if (null != item) {
            AnnouncementHelper.onAnnouncementClicked(item.getThumbUrl());
        } else if (null != announceItem) {
            AnnouncementHelper.onAnnouncementClicked(announceItem.getThumbUrl());
        }
    }

    @Override
    public void onBindItem(ConversationItem item, MessageItem2 messageItem) {
        super.onBindItem(item, messageItem);

        // Maps the message fields by position: title2 to title, subtitle to main title, link URL
        // to subtitle, image URL to picture and count to attachment count.
        this.setAnnouncementInfo(messageItem.getTitle2(),
                messageItem.getSubtitle(),
                messageItem.getLinkUrl(),
                messageItem.getImageUrl(),
                messageItem.getCount());
    }
}
