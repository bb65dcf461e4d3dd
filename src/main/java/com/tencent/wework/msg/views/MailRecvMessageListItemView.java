package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import unnamed.TimeFormatUtil;

/**
 * 收件消息列表item view
 */
public class MailRecvMessageListItemView extends LinearLayout implements IMessageObserver {

    /**
     * Row for one received mail in the message list. It observes its bound Message so the row
     * re-renders when that message is updated.
     */
    private String TAG = "MailMessageListItemView";

    private Context mContext = null;

    private Message mMessage;

    protected int roundCornerRadius = AppUtils.getDimensionPixelSize(R.dimen.message_item_image_round_corner_radius);

    private EmojiconTextView subjectView = null;
    private EmojiconTextView attachmentView = null;
    private TextView timeView = null;

    private EmojiconTextView senderView = null;

    private EmojiconTextView contentView = null;

    private PhotoImageView photoView = null;

    private View blockView = null;

    private View replyView = null;

    private View unreadView = null;

    private View subjectLayout = null;

    private View mRoot = null;

    public MailRecvMessageListItemView(Context context) {
        this(context, null);
    }

    public MailRecvMessageListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The order matters: initLayout must inflate the children before initView looks them up, or
     * every view field stays null.
     */
    public MailRecvMessageListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;

        initLayout(LayoutInflater.from(context));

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

        unreadView = findViewById(R.id.mail_unread);
        subjectLayout = findViewById(R.id.mail_subject_layout);

        mRoot = findViewById(R.id.mail_message);
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.mail_message_recv_card_list_item_layout, this);

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(params);

        // Callers always get null here, because the layout is inflated directly into this view.
        return null;
    }

    /**
     * Detaches the observer when this view is collected. Any Throwable from super.finalize() is
     * swallowed.
     */
    @Override
    protected void finalize() {
        if (mMessage != null) {
            mMessage.RemoveObserver(this);
        }
        try {
            super.finalize();
        } catch (Throwable tx) {

        }
    }

    public void bindView() {
    }

    /**
     * The observer is removed from the previous message first, so a recycled row stops getting
     * updates for a mail it no longer shows. getRawMessage() must not return null, because
     * AddObserver is called on it directly.
     */
    public void setItemData(MessageItem2 messageItem) {
        if (mMessage != null) {
            mMessage.RemoveObserver(this);
        }

        mMessage = messageItem.getRawMessage();
        mMessage.AddObserver(this);

        String senderName = null;
        String title = null;
        String abstractInfo = null;
        String fromAddr = null;

        // When recvAddrs is non-empty, the byte fields are decoded with bytesToStringSafe.
        // Otherwise they are decoded as GBK.
        if (messageItem.getNewMailTips().recvAddrs != null && messageItem.getNewMailTips().recvAddrs.length > 0) {
            senderName = StringUtils2.bytesToStringSafe(messageItem.getNewMailTips().senderName);
            title = StringUtils2.bytesToStringSafe(messageItem.getNewMailTips().subject);
            abstractInfo = StringUtils2.bytesToStringSafe(messageItem.getNewMailTips().abstract_);
            fromAddr = StringUtils2.bytesToStringSafe(messageItem.getNewMailTips().fromAddr);
        } else {
            senderName = StringUtils2.gbkBytesToString(messageItem.getNewMailTips().senderName);
            title = StringUtils2.gbkBytesToString(messageItem.getNewMailTips().subject);
            abstractInfo = StringUtils2.gbkBytesToString(messageItem.getNewMailTips().abstract_);
            fromAddr = StringUtils2.gbkBytesToString(messageItem.getNewMailTips().fromAddr);
        }

        // The sequence is treated as seconds. The 1000L keeps the multiplication in long, so a
        // value like 1500000000 becomes 1500000000000 ms without int overflow.
        String timeString = TimeFormatUtil.formatTimeOrDate(messageItem.getMsgSeq() * 1000L, false, true);

        setItemData(title, MailUtil.stripQuotes(senderName), timeString, abstractInfo,
                MailUtil.countNormalAttachments(messageItem.getNewMailTips().attachments),
                MailUtil.extractEmailAddress(fromAddr));

        //如果有回复邮件就显示
        if (messageItem.getNewMailTips().convMails != null && messageItem.getNewMailTips().convMails.length > 0) {
            replyView.setVisibility(View.VISIBLE);
        } else {
            replyView.setVisibility(View.GONE);
        }

        //设置屏蔽邮件icon
        if (MailBlackListUtil.getMailBlackList(MailBlackListUtil.getCurrentMailAddress()).contains(fromAddr)) {
            blockView.setVisibility(View.VISIBLE);
        } else {
            blockView.setVisibility(View.GONE);
        }

        // Unread rows halve the sender's left margin to make room for the unread view, for example
        // 16 px becomes 8 px. The subject is anchored to the unread view instead of the sender.
        // addRule replaces the earlier ALIGN_LEFT anchor, so a recycled row flips cleanly between
        // the two states.
        if (messageItem.hasUnreadMail()) {
            unreadView.setVisibility(View.VISIBLE);

            MarginLayoutParams marginLayoutParams = (MarginLayoutParams)senderView.getLayoutParams();
            marginLayoutParams.leftMargin = ((MarginLayoutParams)unreadView.getLayoutParams()).leftMargin / 2;

            ((RelativeLayout.LayoutParams)subjectLayout.getLayoutParams()).addRule(RelativeLayout.ALIGN_LEFT, R.id.mail_unread);
        } else {
            unreadView.setVisibility(View.GONE);

            MarginLayoutParams marginLayoutParams = (MarginLayoutParams)senderView.getLayoutParams();
            marginLayoutParams.leftMargin = ((MarginLayoutParams)unreadView.getLayoutParams()).leftMargin;

            ((RelativeLayout.LayoutParams)subjectLayout.getLayoutParams()).addRule(RelativeLayout.ALIGN_LEFT, R.id.item_sender);
        }
    }

    /**
     * Line breaks are stripped so the title and abstract stay on one line. Blank values fall back
     * to the placeholder strings.
     */
    protected void setItemData(String title, final String senderName, String timeString, String abstractInfo,
                               int showAttachmentNum, final String emailAddress) {
        if (!StringUtil3.isBlank(title)) {
            title = title.replace("\n", "").replace("\r", "");
        }

        String tmpTitle = (StringUtil3.isBlank(title) ? AppUtils.getString(R.string.mail_no_subject) : title);
        subjectView.setText(tmpTitle);
        senderView.setText(senderName);

        if (!StringUtil3.isBlank(abstractInfo)) {
            abstractInfo = abstractInfo.replace("\n", "").replace("\r", "");
        }

        String tmpAbstractInfo = (StringUtil3.isBlank(abstractInfo) ? AppUtils.getString(R.string.mail_no_abstract) : abstractInfo);
        contentView.setText(tmpAbstractInfo);

        attachmentView.setVisibility((showAttachmentNum > 0 ? View.VISIBLE : View.GONE));

        // The time view is hidden when the string is blank, but its text is still set either way.
        if (!StringUtils2.isBlankOrNull(timeString)) {
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }
        timeView.setText(timeString);

        // The tag holds the address whose avatar last loaded successfully, so rebinding the same
        // sender skips the reload. emailAddress must be non-null here, because equals is called on
        // it.
        if (photoView != null &&
                !emailAddress.equals(photoView.getTag(R.id.image_loader_tag))) {
            photoView.clearImage();
            // The tag is cleared before the async request and set again only on success. A failed
            // request therefore leads to a retry on the next bind.
            photoView.setTag(R.id.image_loader_tag, null);
            photoView.setRoundedCornerMode(true, roundCornerRadius);
            // While the avatar loads, the sender name is drawn over a transparent image. With no
            // name, the default mail avatar is shown.
            if (senderName != null && senderName.length() > 0) {
                photoView.setText(senderName);
                photoView.setImageResource(R.drawable.transparent);
            } else {
                photoView.setImageResource(R.drawable.app_avatar_mail);
            }

            final int avatarSize = getMailAvatarSize();
            // A recycled row may be bound to another mail before the answer comes.
            final Message boundMessage = mMessage;

            Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetMailService().getAvatarUrl(emailAddress, avatarSize, new GetAvatarUrlCallback() {
                @Override
                public void onResult(int errorCode, String avatarUrl) {
                    LogUtil.debug(TAG, " emailAddress: ", emailAddress, " errorCode: ", errorCode, " size: ", avatarSize, " avatarUrl: ", avatarUrl, " sender: ", senderName);
                    if (errorCode == 0 && !TextUtils.isEmpty(avatarUrl) && boundMessage == mMessage) {
                        photoView.setImage(avatarUrl, -1, true, true);
                        photoView.setTag(R.id.image_loader_tag, emailAddress);
                    }
                }
            });

        }
    }

    /**
     * Maps screen density to a requested avatar size in pixels: at most 1 gives 64, exactly 1.5
     * gives 80, 3 or more gives 160. Anything else, such as 2.0 or 1.3, gives 100.
     */
    private int getMailAvatarSize() {
        float density = AppUtils.getDensity();
        int avatarSize = 100;
        if (density <= 1) {
            avatarSize = 64;
        } else if (density == 1.5) {
            avatarSize = 80;
        } else if (density >= 3) {
            avatarSize = 160;
        }

        return avatarSize;
    }

    @Override
    public void onMessageStateChange(Message message, int i) {

    }

    /**
     * Only an update for the bound message (same info id) re-renders the row. Any Throwable is
     * logged instead of being thrown back to the caller.
     */
    @Override
    public void onMsgUpdate(Message message) {
        try {
            if (message.getInfo().id == this.mMessage.getInfo().id) {
                setItemData(MessageItem2.isSystemConv10040(message));
            }
        } catch (Throwable tx) {
            LogUtil.warn(TAG, "onMsgUpdate", tx);
        }
    }

    @Override
    public void onSendProgress(Message message, long progress, long total) {

    }

    /**
     * true shows the root mail view and false removes it from layout.
     */
    public void setVisible(boolean isSimple) {
        mRoot.setVisibility(isSimple ? View.VISIBLE : View.GONE);
    }
}
