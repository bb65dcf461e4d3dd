package unnamed;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.primitives.Ints;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class MessageItem2<T extends MessageNano> extends MessageBase implements IMessageObserver {
    private CharSequence mTitle = null;
    private String photoUrl = null;
    protected String mUrl = null;
    protected String description = null;
    private CharSequence displayText = null;
    private byte[] extraData = null;

    private long mFileSize;

    private int displayType;
    private byte[] aesKey;

    private int sourceType = 0;

    private long expireTime = 0L;

    private WwRichmessage.RichMessage richMessage = null;

    //forward chat record
    private WwRichmessage.ForwardMessages forwardMessages = null;

    //visit card
    private WwRichmessage.Card card = null;

    private TeamCommon.ApplicationRecord appRecord = null;

    private WwRichmessage.AppMessage appMessage = null;

    // it's a MessageNano instance but must be cast as concrete target-class before using
    private MessageNano extensionMessage = null;

    private int atMeCount = 0;
    private int atAllCount = 0;

    private User mUser = null;

    private boolean highlighted = false;

    private boolean hidden2 = false;

    private int ackSendState = 0;

    // auto link mask
    protected int extraFlags = 0;

    // 红包消息
    protected WwRedenvelopes.HongBaoMsgContent hongBaoContent = null;

    //已领取紅包消息
    private WwRedenvelopes.HongBaoAckedMsgContent redEnvelopeAck = null;

    protected String displayText2 = null;

    private int iconRes = 0;

    protected CharSequence cardSubject = null;

    private int corpVerifyStatus = 0;

    // 卡片的按钮文字
    protected CharSequence buttonText = null;

    private String h5Link = null;

    private int hasAttachment = 0;

    /**
     * The first news article is kept in the main fields. This list holds only the second and later
     * articles.
     */
    private ArrayList<ExtraTextFields> articles;

    public static class ExtraTextFields {
        public String title;
        public String subtitle;
        public String extra;
    }

    public static class ExtraInfo {
        private CharSequence text;
        private int mode;
        private long value;
        public WwMessage.ExtraInviteRoomMessage inviteRoomMessage;

        public void setText(final CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }

        public void setMode(final int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }

        public long getValue() {
            return value;
        }

        public void setValue(final long value) {
            this.value = value;
        }
    }

    /**
     * A null type array or a null item never matches. Otherwise an item matches when the lookup of
     * its content type returns an index of 0 or more.
     */
    public static class ContentTypeFilter implements MessageFilter {
        private final int[] contentTypes;
        public ContentTypeFilter(final int[] types) {
            this.contentTypes = types;
        }
        
        @Override
        public boolean matches(final MessageItem2 item) {
            return this.contentTypes != null && item != null && Ints.h(this.contentTypes,
                    item.contentType) >= 0;
        }
    }

    /**
     * Takes extensions separated by "/", for example "pdf/doc" gives {"pdf", "doc"}. Names are
     * stored exactly as given but looked up with the item's extension lower-cased, so only
     * lower-case entries can match. A blank string gives an empty set, which matches nothing.
     */
    public static class ExtNameFilter implements MessageFilter {
        private final Set<String> extNames = new HashSet<String>();
        public ExtNameFilter(final String exts) {
            if (!PhoneUtils.isBlank(exts)) {
                final String[] names = exts.split("/");
                for (final String name : names) {
                    this.extNames.add(name);
                }
            }
        }
        
        @Override
        public boolean matches(final MessageItem2 item) {
            if (item != null) {
                final String ext = item.getExtName();
                return !PhoneUtils.isBlank(ext) && this.extNames.contains(ext.toLowerCase());
            }
            return false;
        }
    }


    // simple text builder
    public static CharSequence buildTextContent(final WwRichmessage.Message message,
            final AtomicReference<String> textOut) {
        if (message == null) {
            return "";
        }

        final SpannableStringBuilder builder = new SpannableStringBuilder();
        final int contentType = message.contentType;
        switch (contentType) {
        case 0:
        case 3:
            WwRichmessage.TextMessage textMessage = null;
            try {
                // Parse failures are only logged at debug level. The null check below turns them
                // into an empty result.
                textMessage = WwRichmessage.TextMessage.parseFrom(message.data);
            } catch (Exception e) {
                LogUtil.debug("MessageItem", "parseAsTextMessageForMessageContent",
                        message.contentType, e);
            }
            if (textMessage == null) {
                return "";
            }

            final String content = ByteStringUtil.bytesToString(textMessage.content);
            if (textOut != null) {
                // textOut receives the raw decoded content, before newline normalization and
                // expression parsing.
                textOut.set(content);
            }
            final String text = StringUtils2.normalizeNewlines(content, false);

            if (0 == contentType) {
                builder.append(text);
            } else {
                // 表情消息，需要解析表情
                final int messageSize = AppUtils
                        .getDimensionPixelSize2(R.dimen.message_item_text_size);
                final CharSequence emotionChar = ExpressionManager.getInstance()
                        .getExpressionString(text, messageSize);
                if (TextUtils.isEmpty(emotionChar)) {
                    builder.append(text);
                } else {
                    builder.append(emotionChar);
                }
            }
            return builder;

        default:
            return builder;
        }
    }

    /**
     * Builds the searchable text of one message. It returns "" for a null message, null info or a
     * content type that is not searchable. Any exception inside the outer try is only logged, so
     * the result may hold just the text gathered before the failure.
     */
    public static String extractMatchText(final Message msg, final String key) {
        WwRichmessage.FileMessage file = null;
        if (msg == null) {
            return "";
        }

        final WwMessage.Message info = msg.getInfo();
        if (info == null) {
            return "";
        }

        if (!isSearchableContentType(info.contentType)) {
            return "";
        }

        final StringBuilder sb = new StringBuilder();

        try {
            if (isNonRichContentType(info.contentType)) {
                switch (info.contentType) {
                case 4:  // forward chat record
                case 36: {
                    final WwRichmessage.ForwardMessages msgs = WwRichmessage.ForwardMessages.parseFrom(info.content);
                    // The chat record suffix is added before matching. A key found only in the
                    // suffix text therefore still matches the title.
                    final String title = StringUtils2.bytesToNormalizedString(msgs.messageTitle) + AppUtils
                            .getString(R.string.common_chat_record_suffix);
                    if (title.contains(key)) {
                        sb.append(title).append(" ");
                    }
                    // Inside a forward record, only rich text items and link titles that contain
                    // the key are collected, each followed by a space. Other nested types add
                    // nothing.
                    for (final WwRichmessage.ForwardMessage msg2 : msgs.messages) {
                        switch (msg2.contenttype) {
                            case 0: {
                                final WwRichmessage.Message[] items = ((WwRichmessage.RichMessage) msg2
                                        .getExtension(WwRichmessage.rICHMESSAGE)).messages;
                                for (final WwRichmessage.Message item : items) {
                                    final String text = StringUtils2.bytesToNormalizedString(item.data);
                                    if (text.contains(key)) {
                                        sb.append(text.trim());
                                        sb.append(" ");
                                    }
                                }
                                break;
                            }

                            case 13: {
                                final WwRichmessage.LinkMessage link = msg2.getExtension(WwRichmessage.lINKMESSAGE);
                                if (link != null) {
                                    final String text = StringUtils2.bytesToNormalizedString(link.title);
                                    if (text.contains(key)) {
                                        sb.append(AppUtils
                                                .getString(R.string.conversation_summary_link));
                                        sb.append(text);
                                    }
                                }
                                break;
                            }

                            default:
                                break;
                        }
                    }
                    break;
                }

                case 8:
                case 15:
                case 20:
                case 34:
                case 49:
                    try {
                        // Parse failures here are only logged. The append below still runs.
                        file = WwRichmessage.FileMessage.parseFrom(info.content);
                    } catch (final Exception ex) {
                        LogUtil.debug("MessageItem", "parseAsTextMessageForHighLight", "kContentFile",
                                ex);
                    }
                    sb.append(StringUtils2.bytesToStringSafe(file.fileName));
                    break;

                case 10:
                    // Type 10 contributes only for new mail or mail tips messages. Other type 10
                    // messages add nothing.
                    if (isNewMailMessage(msg)) {
                        sb.append(getNewMailSummary(info));
                    } else if (isMailTipsMessage(msg)) {
                        try {
                            final WwMail.NewMailTips mailTips = WwMail.NewMailTips.parseFrom(info.content);
                            sb.append(getMailTipsSummary(mailTips));
                        } catch (final Exception e) {
                            // A mail tips parse error is logged, and that message adds no text,
                            // while the rest of the search text is still built.
                            LogUtil.error("MessageItem",
                                    "parseAsTextMessageForHighLight MailMessage error", e.getMessage());
                        }
                    }
                    break;

                // Unlike nested links in forward records, a top-level link's title is appended
                // whether or not it contains the key.
                case 13: {
                    final WwRichmessage.LinkMessage link = WwRichmessage.LinkMessage.parseFrom(info.content);
                    if (link != null) {
                        final String title = StringUtils2.bytesToNormalizedString(link.title);
                        sb.append(AppUtils.getString(R.string.conversation_summary_link));
                        sb.append(title);
                    }
                    break;
                }

                default:
                    break;
                }
            } else {
                // Rich messages append all text and file names without checking the key or adding
                // separators. Null entries are skipped.
                WwRichmessage.RichMessage msg2 = null;
                msg2 = WwRichmessage.RichMessage.parseFrom(info.content);
                for (int i = 0; i < msg2.messages.length; i++) {
                    if (msg2.messages[i] == null) {
                        continue;
                    }
                    final int contentType = msg2.messages[i].contentType;
                    switch (contentType) {
                        case 0:
                        case 3:
                            WwRichmessage.TextMessage textMessage = null;
                            try {
                                textMessage = WwRichmessage.TextMessage.parseFrom(msg2.messages[i].data);
                            } catch (Exception e) {
                                LogUtil.debug("MessageItem", "parseAsTextMessageForHighLight",
                                        msg2.messages[i].contentType, e);
                            }
                            if (textMessage != null) {
                                sb.append(StringUtils2.bytesToStringSafe(textMessage.content));
                            }
                            break;

                        case 2:
                            WwRichmessage.FileMessage fileMessage = null;
                            try {
                                fileMessage = WwRichmessage.FileMessage.parseFrom(msg2.messages[i].data);
                            } catch (Exception e) {
                                LogUtil.debug("MessageItem", "parseAsTextMessageForHighLight",
                                        msg2.messages[i].contentType, e);
                            }
                            if (fileMessage != null) {
                                sb.append(StringUtils2.bytesToStringSafe(fileMessage.fileName));
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        } catch (final Exception ex) {
            LogUtil.warn("MessageItem", "parseAsTextMessageForHighLight", ex);
        }

        return sb.toString();
    }

    /**
     * A null or empty array gives false. Messages whose info is null are skipped, so an array
     * where no message has info gives true.
     */
    public static boolean isAllSelfSent(final Message[] selectedMessages) {
        if (selectedMessages == null || selectedMessages.length < 1) {
            return false;
        }

        final long profileId = AccountManager.getCurrentUserId();
        for (final Message message : selectedMessages) {
            // messages without info are skipped
            if (message.getInfo() != null && message.getInfo().sender != profileId) {
                return false;
            }
        }

        return true;
    }

    public boolean isSelfSender() {
        return AccountManager.getCurrentUserId() == getSenderId();
    }

    public static boolean isSelfMessage(final WwMessage.Message msg) {
        return msg != null && AccountManager.getCurrentUserId() == msg.sender;
    }

    /**
     * attachMessage must run first, because the fields below are read back through mMessage. If
     * info is null the message stays attached, but none of the fields are refreshed.
     */
    public void bindMessage2(Message message) {
        if (message == null) {
            return;
        }

        attachMessage(message);

        final WwMessage.Message info = mMessage.getInfo();
        if (info == null) {
            return;
        }

        setConversationRemoteId2(info.conversationId);
        setLocalId(info.id);
        setRemoteId(info.remoteId);
        setMessageType(info.convType);
        setExtraTime(info.seq);
        setSenderId(info.sender);
        setSceneFlags(info.devinfo);
        setContentType(info.contentType);
        setFlag(info.flag);
        setMsgSeq(info.sendTime);
        setUrlIfNotEmpty(info.url);
        setExtraBytes(info.appinfo);
        setStatus(info.state);
        setRetryCount(info.ackSendState);
        // Runs last, after state and ackSendState have been copied from the new info.
        updateReceiptState();
    }


    /**
     * Base version yields no entity, so setOriginalData passes null to setMessageEntity unless a
     * subclass overrides this to decode its own type.
     */
    protected MessageNano parseMessage(final byte[] bytes)
            throws InvalidProtocolBufferNanoException {
        return null;
    }

    /**
     * Keeps the raw bytes before parsing, so getOriginalData returns them even when parsing or
     * setMessageEntity fails. A parse failure is not fatal: setMessageEntity still runs, with
     * null. Any throwable from setMessageEntity is logged and reported as false, so callers only
     * see a boolean.
     */
    protected final boolean setOriginalData(final byte[] bytes) {
        this.extraData = bytes;

        MessageNano msgNano;
        try {
            msgNano = (MessageNano) AppUtils.cast(parseMessage(bytes));
        } catch (final Throwable e) {
            Log.w("MessageItem", "setOriginalDate parseMessage throwable", e);
            msgNano = null;
        }
        try {
            return setMessageEntity((T) msgNano);
        } catch (final Throwable e) {
            Log.w("MessageItem", "setOriginalDate setMessageEntity throwable", e);
            return false;
        }
    }

    /**
     * Never returns null. An item with no stored bytes yields a fresh zero-length array, so
     * callers can take its length directly.
     */
    public final byte[] getOriginalData() {
        // Returns the stored array itself, not a copy.
        return extraData == null ? (new byte[0]) : extraData;
    }

    public void setRichMessage(WwRichmessage.RichMessage msg) {
        this.richMessage = msg;
        refreshContent();
    }

    public WwRichmessage.RichMessage getRichMessage() {
        return this.richMessage;
    }

    public long getFileSize() {
        return mFileSize;
    }

    private void setDisplayText(final CharSequence text) {
        this.displayText = text;
    }

    @Override
    public CharSequence getDisplayText() {
        // Never null. An unset display text reads as empty.
        return StringUtils2.nullToEmptySequence(this.displayText);
    }

    public String getThumbUrl2() {
        return description;
    }

    public int getDisplayType() {
        return displayType;
    }

    @Override
    public int getSubtypeCode() {
        return atMeCount;
    }

    @Override
    public int getLengthValue() {
        return atAllCount;
    }

    public User getUser() {
        return mUser;
    }

    public static int getFlag3(final WwMessage.Message msg) {
        return msg == null ? 0 : msg.flag;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * False when there is no red envelope content or its vid list is null. Otherwise it defers to
     * isInVidList.
     */
    public boolean hasVidList() {
        return hongBaoContent != null && hongBaoContent.tovidlist != null ?
                isInVidList(hongBaoContent) : false;
    }

    /**
     * Only contact messages are checked against the current profile's star setting for the sender.
     */
    public boolean isContactStarred() {
        return isContactMessage() && Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getSettings().isContactStar(senderId);
    }

    /**
     * Bit 0x2 of the flag word.
     */
    public static boolean hasFlagSilent(final int value) {
        return (value & 2) != 0;
    }

    public static boolean isFlagSilent(final WwMessage.Message info) {
        return info == null ? false : hasFlagSilent(info.flag);
    }

    /**
     * Bit 0x10 of the flag word.
     */
    public static boolean hasFlagHidden(final int value) {
        return (value & 0x10) != 0;
    }

    public boolean isHidden() {
        return hidden2;
    }

    public int getAckSendState() {
        return ackSendState;
    }

    @Override
    public WwRichmessage.ForwardMessages getForwardMessages() {
        return forwardMessages;
    }

    public boolean isMarkedRead() {
        return isReadFlagged();
    }


    /**
     * A message whose forward content cannot be obtained counts as not a history forward.
     */
    public static boolean isHistoryForwardMessage(final WwMessage.Message msg) {
        final WwRichmessage.ForwardMessages message = parseForwardMessages(msg);
        return message == null ? false : message.isHistoryForward;
    }

    public static boolean isHistoryForward(final WwRichmessage.ForwardMessages message) {
        return message == null ? false : message.isHistoryForward;
    }


    public static IMessageItemDefine.MessageID getMessageID(Message msg) {
        return new IMessageItemDefine.MessageID(getLocalIdFromMessage(msg),
                getRemoteIdFromMessage(msg));
    }

    /**
     * Returns -1 when info is null. getLocalIdFromMessage returns 0 when the Message itself is
     * null, so callers can tell the two cases apart.
     */
    public static long getLocalId2(final WwMessage.Message msg) {
        return msg == null ? -1L : msg.id;
    }

    public static long getLocalIdFromMessage(final Message message) {
        if (message != null) {
            return getLocalId2(message.getInfo());
        }
        return 0L;
    }

    /**
     * Same convention as getLocalId2: -1 for null info, and 0 from getRemoteIdFromMessage for a
     * null Message.
     */
    public static long getRemoteId2(final WwMessage.Message msg) {
        return msg == null ? -1L : msg.remoteId;
    }

    public static long getRemoteIdFromMessage(final Message message) {
        if (message != null) {
            return getRemoteId2(message.getInfo());
        }
        return 0L;
    }

    public static long getConversationId(final WwMessage.Message msg) {
        return msg != null ? msg.conversationId : 0L;
    }

    public TeamCommon.ApplicationRecord getAppRecord() {
        return this.appRecord;
    }

    public WwRichmessage.AppMessage getAppMessage() {
        return this.appMessage;
    }

    public WwRedenvelopes.HongBaoMsgContent getRedEnvelope() {
        return this.hongBaoContent;
    }

    public WwRedenvelopes.HongBaoAckedMsgContent getRedEnvelopeAck() {
        return this.redEnvelopeAck;
    }

    public WwRichmessage.Card getCard() {
        return this.card;
    }

    public WwRichmessage.API_TaskCard getTaskCard() {
        return extensionMessage instanceof WwRichmessage.API_TaskCard ?
                (WwRichmessage.API_TaskCard) extensionMessage : null;
    }

    public WwRichmessage.RTXNotifyMessage getRtxNotify() {
        return (WwRichmessage.RTXNotifyMessage) AppUtils.cast(extensionMessage);
    }

    /**
     * Null or empty titles are stored as "", never as null.
     */
    public void setTitle(final CharSequence title) {
        this.mTitle = TextUtils.isEmpty(title) ? "" : title;
    }

    public void setPhotoUrl(final String url) {
        this.photoUrl = url;
    }

    /**
     * Null content is stored as an empty sequence.
     */
    @Override
    public void setContent(final CharSequence content) {
        this.content = StringUtils2.nullToEmptySequence(content);
    }

    public static boolean isNoticeContentType(final int contentType) {
        return 9 == contentType
                || 16 == contentType
                || 21 == contentType
                || 50 == contentType;
    }

    public static boolean isNoticeMessage(final Message msg) {
        return msg != null && isNoticeContentType(getContentTypeOf(msg));
    }

    public static boolean isVoiceContentType(final int contentType) {
        return 7 == contentType ||
                14 == contentType ||
                19 == contentType ||
                48 == contentType;
    }

    public boolean hasVoiceContent() {
        return isVoiceContentType(this.contentType);
    }

    public static boolean isVoiceMessage2(final WwMessage.Message message) {
        return message != null ? isVoiceContentType(message.contentType) : false;
    }

    public static boolean isFileContentType(final int contentType) {
        return 8 == contentType ||
                15 == contentType ||
                20 == contentType ||
                49 == contentType;
    }

    public boolean hasFileContent() {
        return isFileContentType(this.contentType);
    }

    public static boolean isVideoContentType(final int contentType) {
        return 5 == contentType ||
                17 == contentType ||
                23 == contentType ||
                22 == contentType ||
                51 == contentType;
    }

    public boolean hasVideoContent() {
        return isVideoContentType(this.contentType);
    }

    public boolean isReadFlagged() {
        return this.corpVerifyStatus > 0;
    }

    public int getReadFlag() {
        return this.corpVerifyStatus;
    }

    /**
     * Stores 1 or 0. isReadFlagged treats any positive value as read.
     */
    public void setReadFlag(final boolean value) {
        this.corpVerifyStatus = value ? 1 : 0;
    }

    public void setSourceType(final int type) {
        this.sourceType = type;
    }

    @Override
    public int getPriority() {
        return this.sourceType;
    }

    public boolean isRecallable() {
        return isSenderRecallable() || isManagerRecallable();
    }

    /**
     * True if bit 64 or bit 128 is set. A null message has flags 0, so it gives false.
     */
    public static boolean hasSecretFlag(final WwMessage.Message message) {
        final int flags = getFlag3(message);
        return AppUtils.hasFlag(flags, 64L) || AppUtils.hasFlag(flags, 128L);
    }

    /**
     * Appends the history message label when fromHistory is set, otherwise the chat record label,
     * using the joinTitle rules.
     */
    public static String buildHistoryTitle(final String key, final boolean fromHistory) {
        return joinTitle(key, AppUtils.getString(fromHistory ? R.string.common_history_message
                : R.string.common_chat_record));
    }

    /**
     * Returns title unchanged if the title or the suffix is empty, or if the title already ends
     * with the suffix. That keeps the suffix from being added twice. For example, "Team" with
     * "Chat Record" is joined through common_of, while "Team Chat Record" is returned as is.
     */
    public static String joinTitle(final String title, final String suffix) {
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(suffix)) {
                if (!title.endsWith(suffix)) {
                    return AppUtils.getString(R.string.common_of, title, suffix);
                }
            }
        }

        return title;
    }

    /**
     * Only error code 15 counts as a send failure.
     */
    public static boolean isSendFailed(final long errorCode) {
        return 15L == errorCode;
    }

    /**
     * Info without extras is never reported as failed.
     */
    public static boolean hasSendFailed(final WwMessage.Message info) {
        if (info != null && info.extras != null) {
            return isSendFailed(info.extras.sendErrorCode);
        }
        return false;
    }

    public static boolean isMessageSendFailed(final Message msg) {
        return msg != null ? hasSendFailed(msg.getInfo()) : false;
    }

    public boolean isExpired() {
        return isSendFailed(getExpireTime());
    }

    public long getExpireTime() {
        return expireTime;
    }

    public static boolean isForwardContentType(final int contentType) {
        return 4 == contentType
                || 36 == contentType;
    }

    public boolean isForwardContent() {
        return isForwardContentType(this.contentType);
    }

    public static boolean isCardContentType(final int t) {
        return 29 == t
                || 104 == t;
    }

    public boolean isCardContent() {
        return isCardContentType(this.getContentType());
    }

    public static boolean isLinkContentType(final int contentType) {
        return 13 == contentType;
    }

    public static boolean isLocationContentType(final int contentType) {
        return 6 == contentType;
    }

    /**
     * True if bit 2048 is set, or if the sender id counts as special whatever the flags are.
     */
    private static boolean isEncryptedFlag(final int flags, final long senderId) {
        return AppUtils.hasFlag(flags, 2048L) || ContactItem2.Utils.isSpecialRemoteId(senderId);
    }

    public static boolean isEncryptedMessage(final Message msg) {
        return msg != null ? isEncryptedInfo(msg.getInfo()) : false;
    }

    public static boolean isEncryptedInfo(final WwMessage.Message info) {
        return info != null ? isEncryptedFlag(info.flag, info.sender) : false;
    }

    public boolean isEncryptedState() {
        return isEncryptedFlag(this.flag, this.senderId);
    }

    public boolean isTextContent() {
        return isTextContentType(this.contentType);
    }

    public static boolean isTextContentType(final int contentType) {
        return contentType == 0 ||
                2 == contentType;
    }

    public static boolean isTextMessage(final WwMessage.Message message) {
        return message != null ? isTextContentType(message.contentType) : false;
    }

    public boolean isServiceCode() {
        return 502 == this.contentType;
    }

    public CharSequence getContentText() {
        return this.content;
    }

    public CharSequence getDescription2() {
        return this.cardSubject;
    }

    public CharSequence getCoverUrl() {
        return this.description;
    }

    public String getPicUrl() {
        return this.displayText2;
    }

    public String getLinkUrl2() {
        return this.mUrl;
    }

    public int getSubType() {
        return this.iconRes;
    }

    /**
     * Unchecked cast. The extension must really be of type T, or the caller fails on use.
     */
    public T getNanoMessage() {
        return (T) AppUtils.cast(this.extensionMessage);
    }

    public String getUrl() {
        return this.mUrl;
    }

    public String getMediaId() {
        // Never null, as a string, even when h5Link is unset.
        return StringUtils2.toStringSafe(this.h5Link);
    }

    public boolean hasLinks() {
        return this.hasAttachment > 0;
    }

    public CharSequence getButtonText() {
        return this.buttonText;
    }

    public CharSequence getButtonLabel() {
        return this.buttonText;
    }

    public byte[] getExtraData() {
        return this.aesKey;
    }

    /**
     * True only for content type 3 in conversation 10025.
     */
    public static boolean isSpecialEvent(final int contentType, final long conversationId) {
        return 3 == contentType
                && 10025L == conversationId;
    }

    public boolean isSpecialEventNow() {
        return isSpecialEvent(getConversationType(), getConversationRemoteId2());
    }

    public boolean hasLocationType() {
        return isLocationConversationType(this.getConversationType());
    }

    public static boolean isLocationConversationType(final int conversationType) {
        return 6 == conversationType;
    }

    public int getAutoLinkMask() {
        return extraFlags;
    }

    /**
     * Bits only accumulate. Nothing in this class clears them once added.
     */
    public final void addAutoLinkMask(final int mask) {
        this.extraFlags |= mask;
    }

    /**
     * Rewrites the array in place on the same object and returns it. Length and positions are
     * kept: a null entry stays null at its index. Each type 5 entry becomes a type 0 text entry
     * holding its plain text form. If that conversion throws, the original entry is kept.
     */
    public static WwRichmessage.RichMessage normalizeRichMessage(final WwRichmessage.RichMessage richMessage) {
        if (!AppUtils.isEmpty3(richMessage.messages)) {
            final int size = richMessage.messages.length;
            final WwRichmessage.Message[] messages = new WwRichmessage.Message[size];
            for (int i = 0; i < size; i++) {
                if (richMessage.messages[i] == null) {
                    continue;
                }
                final int contentType = richMessage.messages[i].contentType;
                switch (contentType) {
                case 5:
                    // replaced by its plain text form
                    try {
                        messages[i] = new WwRichmessage.Message();
                        messages[i].contentType = 0;
                        messages[i].data = MessageNano.toByteArray(MessageManager.buildTextMessage(StringUtils2
                                .toStringSafe(buildTextContent(convertToTextMessage(richMessage.messages[i]), null))));
                    } catch (final Exception ex) {
                        LogUtil.warn("MessageItem", "normalizeMessage", ex);
                        messages[i] = richMessage.messages[i];
                    }
                    break;

                default:
                    messages[i] = richMessage.messages[i];
                    break;
                }
            }
            richMessage.messages = messages;
        }
        return richMessage;
    }

    /**
     * The first article fills the main card fields: content, subject, button text, url and picture
     * url. Each later article is added to the articles list instead. A null or empty article array
     * returns before clear(), so the previous list and fields stay as they were.
     */
    protected void applyNewsMessage(final WwRichmessage.NewsMsg newsMsg) {
        if (newsMsg == null) {
            return;
        }
        final WwRichmessage.NewsMsg.Article[] articles = newsMsg.articles;
        if (AppUtils.isEmpty3(articles)) {
            return;
        }

        this.articles.clear();
        for (int i = 0; i < articles.length; i++) {
            final WwRichmessage.NewsMsg.Article atc = articles[i];
            if (i == 0){
                this.content = StringUtils2.bytesToStringSafe(atc.title);
                this.content = StringUtils2.trim(this.content);
                this.cardSubject = StringUtils2.bytesToStringSafe(atc.description);
                this.buttonText = StringUtils2.bytesToStringSafe(atc.btnTxt);
                this.mUrl = StringUtils2.bytesToStringSafe(atc.url);
                this.displayText2 = StringUtils2.bytesToStringSafe(atc.picurl);
            } else {
                final ExtraTextFields textFields = new ExtraTextFields();
                textFields.title = StringUtils2.bytesToStringSafe(atc.title);
                // The subtitle is decoded from the picurl bytes as GBK, unlike the other fields.
                textFields.subtitle = StringUtils2.gbkBytesToString(atc.picurl);
                LogUtil.debug("MessageItem", "generateContent", "WwRichmessage.NewsMsg2",
                        "mMainInfo", textFields.title, "mSubInfo", textFields.subtitle);
                textFields.extra = StringUtils2.bytesToStringSafe(atc.url);
                this.articles.add(textFields);
            }
        }
    }

    public List<ExtraTextFields> getArticles() {
        return articles;
    }

    public static long getSenderIdOf(final Message msg) {
        return msg != null ? getInfoSenderId(msg.getInfo()) : 0L;
    }

}
