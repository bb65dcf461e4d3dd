/*
 * Builds one list row for a mail message. The constructor inflates the layout into this
 * LinearLayout and then looks up the child views. setItemData(MessageItem2) decodes the mail tip
 * fields, re-registers this view as an observer of the bound message and fills the texts and
 * markers. The avatar is requested asynchronously from the mail service and is applied only if the
 * row is still bound to the same message. onMsgUpdate rebinds the row when an update arrives for
 * the bound message.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.GetAvatarUrlCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.MailBlackListUtil;
import unnamed.MailUtil;
import unnamed.MessageItem2;
import unnamed.StringUtil3;
import unnamed.StringUtils2;

public class MailMessageListItemView extends LinearLayout implements IMessageObserver {

    private String TAG = "MailMessageListItemView";
    private Context mContext = null;
    /**
     * The message this row shows. It is used for observer registration and to reject stale avatar
     * results.
     */
    private Message mMessage;

    // 四个圆角
    protected int roundCornerRadius = AppUtils.getDimensionPixelSize2(R.dimen.message_item_image_round_corner_radius);

    private EmojiconTextView subjectView = null;
    private EmojiconTextView attachmentView = null;
    private TextView timeView = null;
    private EmojiconTextView senderView = null;
    private EmojiconTextView contentView = null;
    private PhotoImageView photoView = null;
    private View blockView = null;
    private View replyView = null;
    private View mRoot = null;

    public MailMessageListItemView(Context context) {
        this(context, null);
    }
    public MailMessageListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }
    public MailMessageListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        // initLayout must run before initView, because the findViewById calls search the inflated
        // children; bindView and initData are empty in this class.
        initLayout(LayoutInflater.from(mContext));
        bindView();
        initData(context, null);
        initView();
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
        timeView = (TextView) findViewById(R.id.item_time);
        subjectView = (EmojiconTextView) findViewById(R.id.item_subject);
        attachmentView = (EmojiconTextView) findViewById(R.id.item_attachment);
        senderView = (EmojiconTextView) findViewById(R.id.item_sender);
        contentView = (EmojiconTextView) findViewById(R.id.item_content);
        photoView = (PhotoImageView) findViewById(R.id.mail_message_list_photo_image);
        blockView = findViewById(R.id.mail_block);
        replyView = findViewById(R.id.mail_relpy);
        mRoot = findViewById(R.id.mail_message);
    }

    public View initLayout(LayoutInflater inflater) {
        // Inflates into this view itself; the list-style layout params let the row sit in an
        // AbsListView, and the method always returns null.
        inflater.inflate(R.layout.mail_message_list_item_view_layout, this);
        AbsListView.LayoutParams layout = new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(layout);

        return null;
    }

    @Override
    protected void finalize() {
        // Drops the observer registration when the view is collected; any Throwable from
        // super.finalize is swallowed.
        if (null != mMessage) {
            mMessage.RemoveObserver(this);
        }
        try {
            super.finalize();
        } catch (Throwable e) {
        }
    }

    public void bindView() {
    }

    public void setItemData(MessageItem2 itemData) {
        // Unregisters from the previous message first, so a recycled row stops receiving updates
        // for the mail it showed before.
        if (null != mMessage) {
            mMessage.RemoveObserver(this);
        }
        mMessage = itemData.getMessage();
        mMessage.AddObserver(this);
        String senderName;
        String subject;
        String content;
        String fromAddr;

        // A non-empty recvAddrs selects bytesToStringSafe for all four fields; otherwise
        // gbkBytesToString decodes them.
        if (itemData.getNewMailTips().recvAddrs != null && itemData.getNewMailTips().recvAddrs.length > 0) {
            senderName = StringUtils2.bytesToStringSafe(itemData.getNewMailTips().senderName);
            subject = StringUtils2.bytesToStringSafe(itemData.getNewMailTips().subject);
            content = StringUtils2.bytesToStringSafe(itemData.getNewMailTips().abstract_);
            fromAddr = StringUtils2.bytesToStringSafe(itemData.getNewMailTips().fromAddr);
        } else {
            senderName = StringUtils2.gbkBytesToString(itemData.getNewMailTips().senderName);
            subject = StringUtils2.gbkBytesToString(itemData.getNewMailTips().subject);
            content = StringUtils2.gbkBytesToString(itemData.getNewMailTips().abstract_);
            fromAddr = StringUtils2.gbkBytesToString(itemData.getNewMailTips().fromAddr);
        }
        setItemData(
                subject,
                MailUtil.stripQuotes(senderName),
                itemData.getTimeText(),
                content,
                MailUtil.countNormalAttachments(itemData.getNewMailTips().attachments),
                MailUtil.extractEmailAddress(fromAddr));

        // 是否回复
        if (itemData.getNewMailTips().convMails != null && itemData.getNewMailTips().convMails.length > 0) {
            // The reply marker shows only when convMails is non-null and non-empty.
            replyView.setVisibility(View.VISIBLE);
        } else {
            replyView.setVisibility(View.GONE);
        }

        // 是否在黑名单
        if (MailBlackListUtil.getMailBlackList(MailBlackListUtil.getCurrentMailAddress()).contains(fromAddr)) {
            // The blacklist is read for the current mail address on each bind and matched against
            // the full decoded fromAddr, not the extracted address.
            blockView.setVisibility(View.VISIBLE);
        } else {
            blockView.setVisibility(View.GONE);
        }
    }

    public void setItemData(String subject, final String senderName,
                            String dateStr, String content, int numAttachments, final String emailAdrs) {
        if (!StringUtil3.isBlank(subject)) {
            // Line breaks are removed so the subject shows on one line; a blank subject is
            // replaced by the no-subject string.
            subject = subject.replace("\n", "").replace("\r", "");
        }
        subject = StringUtil3.isBlank(subject) ? AppUtils.getString(R.string.mail_no_subject) : subject;
        subjectView.setText(subject);

        senderView.setText(senderName);

        if (!StringUtil3.isBlank(content)) {
            content = content.replace("\n", "").replace("\r", "");
        }
        content = StringUtil3.isBlank(content) ? AppUtils.getString(R.string.mail_no_abstract) : content;
        contentView.setText(content);

        attachmentView.setVisibility((numAttachments > 0) ? View.VISIBLE : View.GONE);

        // A blank time hides the view, but its text is still set below.
        if (StringUtils2.isBlankOrNull(dateStr)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
        }

        timeView.setText(dateStr);

        if (null != photoView) {
            // The avatar is reset and requested again only when the address differs from the tag,
            // which is set only after a successful load.
            if (!emailAdrs.equals(photoView.getTag(R.id.image_loader_tag))) {
                photoView.clearImage();
                photoView.setTag(R.id.image_loader_tag, null);
                photoView.setRoundedCornerMode(true, roundCornerRadius);
                // Until the image arrives, the sender name is drawn over a transparent image, or
                // the default mail avatar shows when there is no name.
                if (null != senderName && senderName.length() > 0) {
                    photoView.setText(senderName);
                    photoView.setImageResource(R.drawable.transparent);
                }
                else {
                    photoView.setImageResource(R.drawable.app_avatar_mail);
                }
                final int avatarSize = getMailAvatarSize();
                // A recycled row may be bound to another mail before the answer comes.
                final Message boundMessage = mMessage;
                // The request goes through the current profile's mail service with the size that
                // matches the screen density.
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().getAvatarUrl(emailAdrs, avatarSize, new GetAvatarUrlCallback() {
                    @Override
                    public void onResult(int errorCode, String avatarUrl) {
                        LogUtil.debug(TAG, " emailAddress: ", emailAdrs,
                                " errorCode: ", errorCode, " size: ", avatarSize,
                                " avatarUrl: ", avatarUrl, " sender: ", senderName);
                        // Example: a request for mail A is still pending when the row is rebound
                        // to mail B; A's result then fails the identity check and is ignored.
                        if (errorCode == 0 && !TextUtils.isEmpty(avatarUrl) && boundMessage == mMessage) {
                            photoView.setImage(avatarUrl, -1, true, true);
                            // Tagging with the address lets a later bind for the same sender skip
                            // reloading.
                            photoView.setTag(R.id.image_loader_tag, emailAdrs);
                        }
                    }

                });
            }
        }
    }

    /**
     * Maps density to a pixel size: at most 1.0 gives 64, exactly 1.5 gives 80, 3.0 or more gives
     * 160, and any other value, such as 2.0 or 2.75, gives 100.
     */
    private int getMailAvatarSize()
    {
        float density = AppUtils.getDensity();
        int size = 100;
        if (density <= 1.0F) {
            size = 64;
        } else if (density == 1.5) {
            size = 80;
        } else if (density >= 3.0F) {
            size = 160;
        } else {
            size = 100;
        }
        return size;
    }

    @Override
    public void onMessageStateChange(Message message, int state) {
    }
    @Override
    public void onSendProgress(Message message, long sentLen, long totalLen) {
    }
    @Override
    public void onMsgUpdate(Message message) {
        try {
            // Only updates whose id matches the bound message rebind the row; any error, such as
            // no message bound yet, is caught and logged.
            if (message.getInfo().id == mMessage.getInfo().id) {
                this.setItemData(MessageItem2.isSystemConv10040(message));
            }
        } catch (Throwable e) {
            LogUtil.warn(TAG, "onMsgUpdate", e);
        }
    }

    public void setVisible(boolean visible){
        // Hides only the inner root view; this row itself stays in the list.
        mRoot.setVisibility(visible? View.VISIBLE : View.GONE);
    }

}
