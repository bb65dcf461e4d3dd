/*
 * Abstract base for one chat message item. It holds the display fields of a message (content,
 * summary, status, flags, view and content type, sender, sequence) around a wrapped Message and a
 * lazily created MessageID, which carries the local, remote and sub ids as well as the
 * conversation ids. All ordering goes through one private comparison: compareTo and compareWith
 * call it without sort indexes, and ItemComparator calls it with them when asked. Static helpers
 * inspect raw Message or WwMessage.Message objects and map null input to false, a zero id or empty
 * text. The content-type checks delegate to MessageItem2, and many getters return null, 0 or ""
 * until a subclass overrides them.
 */
package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class MessageItem implements IMessageItemDefine, IMessageItem, Comparable {
    /**
     * Never null after construction or setContent, but subclasses can assign it directly, so
     * getContent guards it again.
     */
    protected CharSequence content;
    /**
     * Only setConversation writes this, and it ignores null, so once set it stays non-null.
     */
    private WwConversation.Conversation conversationInfo;
    protected long timeStamp;
    protected long senderId = 0;
    protected long msgSeq;
    protected int mStatus = 0;
    protected int flag =0;

    private int extraFlag = 0;

    protected int mViewType = 4;
    protected int contentType = 0;
    protected CharSequence mSummary = "";
    /**
     * -1 means no sort index; compareItems only honours values greater than -1.
     */
    private int sortIndex = -1;
    protected Message mMessage;
    /**
     * Always read through getMessageID, which creates it on first use, so id accessors never see
     * null here.
     */
    private IMessageItemDefine.MessageID messageId;
    private long extraTime = 0;

    public MessageItem() {
        this.content = "";
    }

    @Override
    public int compareTo(Object object) {
        return compareWith((MessageItem) object);
    }

    /**
     * Criteria in order: identity and null, then sort index (only if prefer), then remote ids,
     * then message seq, then local id, then subId. For example, items with remote ids 5 and 9 are
     * ordered by those ids alone, whatever their seqs or local ids.
     */
    private static int compareItems(MessageItem a, MessageItem b, boolean prefer) {
        // The same reference, or two nulls, compare equal; a null sorts before any non-null item.
        if (a == b) {
            return 0;
        } else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else {
            // The sort index decides only when prefer is set, the two indexes differ and both are
            // set; equal indexes fall through to the id rules.
            if (prefer
                    && a.getSortIndex() != b.getSortIndex()
                    && a.getSortIndex() > -1
                    && b.getSortIndex() > -1) {
                return AppUtils.compare(a.getSortIndex(), b.getSortIndex());
            } else if (a.getRemoteId() > 0 && b.getRemoteId() > 0) {
                // 云端消息
                return AppUtils.compare(a.getRemoteId(), b.getRemoteId());
            } else {
                // 按照消息seq排序
                int ret = 0;
                // Seq is used only when both are positive and different; for seqs 7 and 7 with
                // local ids 3 and 4, the local ids decide instead.
                if (a.getMsgSeq() > 0 && b.getMsgSeq() > 0 && a.getMsgSeq() != b.getMsgSeq()) {
                    ret = AppUtils.compare(a.getMsgSeq(), b.getMsgSeq());
                } else if (a.getLocalId() > 0 && b.getLocalId() > 0) {
                    // 本地ID
                    ret = AppUtils.compare(a.getLocalId(), b.getLocalId());
                }
                // When seq and local id are missing or give a tie, subId breaks it, so parts that
                // share one message's ids still get a stable order.
                if (ret == 0) {
                    // subid排序
                    ret = AppUtils.compare(a.getSubId(), b.getSubId());
                }
                return ret;
            }
        }
    }

    /**
     * Raw Comparator whose arguments must be MessageItem2 instances, or the cast throws; prefer
     * decides whether sort indexes take precedence over ids.
     */
    public static class ItemComparator implements Comparator {

        private boolean prefer = false;

        public ItemComparator(boolean prefer) {
            this.prefer = prefer;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareMessages((MessageItem2) o1, (MessageItem2) o2);
        }

        public int compareMessages(MessageItem2 a, MessageItem2 b) {
            return compareItems(a, b, prefer);
        }

    }

    final public Message getMessage() {
        return this.mMessage;
    }

    final public Message getRawMessage() {
        return getMessage();
    }

    /**
     * With no wrapped message this returns a new empty proto rather than null; otherwise it
     * returns the wrapped message's info object itself.
     */
    public WwMessage.Message getMessageProto() {
        WwMessage.Message m = new WwMessage.Message();
        if (getMessage() != null) {
            m = getMessage().getInfo();
        }
        return m;
    }


    /**
     * Every id and conversation-id accessor goes through here, so reading an id on a fresh item
     * creates the MessageID and returns its defaults instead of throwing.
     */
    final public IMessageItemDefine.MessageID getMessageID() {
        IMessageItemDefine.MessageID messageID = messageId;
        if (messageID == null) {
            messageId = messageID = new IMessageItemDefine.MessageID();
        }
        return messageID;
    }

    final public void setLocalId(long id) {
        getMessageID().setLocalId(id);
    }

    final public long getLocalId() {
        return getMessageID().getLocalId();
    }

    final public void setRemoteId(long remoteId) {
        getMessageID().setRemoteId(remoteId);
    }

    final public long getRemoteId() {
        return getMessageID().getRemoteId();
    }

    final public void setSubId(int subId) {
        getMessageID().setSubId(subId);
    }

    final public int getSubId() {
        return getMessageID().getSubId();
    }

    /**
     * Alias for the local id, not the remote one.
     */
    final public long getId() {
        return getLocalId();
    }

    final public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    final public int getContentType() {
        return this.contentType;
    }

    /**
     * 设置消息序号
     *
     * @param msgSeq 序号
     */
    public final void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    /**
     * 获取消息序号
     *
     * @return 消息序号
     */
    public final long getMsgSeq() {
        return msgSeq;
    }

    final public int getSortIndex() {
        return sortIndex;
    }

    final public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    protected abstract IMessageItemDefine.SummaryHolder buildSummary();

    /**
     * Stored inside the MessageID, so conversation ids share its lazy creation.
     */
    final public ConversationItem.ConversationID getConversationID() {
        return getMessageID().getConversationID();
    }

    final public void setConversationId(long conversationLocalId) {
        getConversationID().setConversationLocalId(conversationLocalId);
    }

    final public long getConversationLocalId2() {
        return getConversationID().getConversationLocalId();
    }

    final public void setConversationRemoteId2(long conversationRemoteId) {
        getConversationID().setConversationRemoteId(conversationRemoteId);
    }

    final public long getConversationRemoteId2() {
        return getConversationID().getConversationRemoteId();
    }

    final public void setConversationType(int convType) {
        getConversationID().setConversationType(convType);
    }

    final public int getConversationType() {
        return getConversationID().getConversationType();
    }

    final public WwConversation.Conversation getConversation() {
        return conversationInfo;
    }

    /**
     * A null argument is ignored, which leaves the previous conversation and its ids in place;
     * otherwise the local id, remote id and type are copied into the ConversationID.
     */
    final public void setConversation(WwConversation.Conversation conv) {
        if (conv == null) {
            return;
        }
        conversationInfo = conv;
        if (conversationInfo != null) {
            getConversationID().setConversationLocalId(conversationInfo.id);
            getConversationID().setConversationRemoteId(conversationInfo.remoteId);
            getConversationID().setConversationType(conversationInfo.type);
        }
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    final public void setExtraTime(long extraTime) {
        this.extraTime = extraTime;
    }

    final public long getExtraTime() {
        return extraTime;
    }

    final public void setSenderId(long uid) {
        this.senderId = uid;
    }

    public long getSenderId() {
        return senderId;
    }

    /**
     * Reads the current user id on every call rather than caching it.
     */
    public static boolean isSelfUserId(long uid) {
        return uid == AccountManager.getCurrentUserId();
    }

    public boolean isSentBySelf() {
        return isSelfUserId(getSenderId());
    }

    final public void setStatus(int status) {
        this.mStatus = status;
    }

    final public int getStatus() {
        return mStatus;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    final public int getFlag() {
        return this.flag;
    }

    final public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    final public int getViewType() {
        return this.mViewType;
    }

    public void setContent(CharSequence content) {
        this.content = StringUtils.nullToEmpty(content);
    }

    final public CharSequence getContent() {
        return StringUtils.nullToEmpty(this.content);
    }

    public CharSequence getDisplayContent() {
        return getContent();
    }

    /**
     * True only for a conversation that ConversationEngine finds and whose type is 1, and only
     * when a cached contact with a user exists for uid; every other case returns false.
     */
    public static boolean isConversationApiUser(long convId, long uid) {
        ConversationItem conv = ConversationEngine.getInstance().findItemById(convId);

        if (conv != null && conv.getConversationType() == 1) {
            ContactModels.ContactItem2 item = ConversationEngine.getInstance().getContactCacheEntry(uid, convId);
            if (item != null && item.getUser() != null) {
                return item.getUser().isConversationApi();
            }
        }

        return false;
    }

    /**
     * Same ordering as compareTo, with sort indexes not consulted.
     */
    public int compareWith(MessageItem that) {
        return compareItems(this, that, false);
    }


    public CharSequence getSummary() {
        return StringUtils.nullToEmpty(this.mSummary);
    }

    public void setSummary(CharSequence summary) {
        this.mSummary = StringUtils.nullToEmpty(summary);
    }



    public int getSubtypeCode() {
        return 0;
    }

    public int getLengthValue() {
        return 0;
    }

    public int getPriority() {
        return 0;
    }

    protected abstract int getItemType(boolean full);

    public CharSequence getDisplayText() {
        return "";
    }

    public String getTitle2() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public String getLinkUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getThumbUrl() {
        return null;
    }

    public int getCount() {
        return 0;
    }

    public void bindEmotion(WwRichmessage.EmotionMessage e, boolean isLocalChange, boolean isSearch) {

    }

    public WwRichmessage.EmotionMessage getEmotionMessage() {
        return null;
    }

    public void setEmojiInfo(EmojiInfo emojiInfo) {
    }

    public EmojiInfo getEmojiInfo() {
        return null;
    }

    /**
     * Returns an empty read-only list, so a caller that tries to add to it gets
     * UnsupportedOperationException.
     */
    public List<CharSequence> getSplitParts() {
        List<CharSequence> result = new ArrayList<>();
        return Collections.unmodifiableList(result);
    }

    public String getHint() {
        return "";
    }

    public WwRichmessage.ForwardMessages getForwardMessages() {
        return null;
    }

    //------------------------------------ helpers on a raw message ------------------------------

    public static long getLogId(WwMessage.Message message) {
        // A null message logs as id 0.
        return message == null ? 0 : message.id;
    }

    public static String getLogSummary(WwMessage.Message message) {
        // A message with contentType 2 and flag 0 yields "type 2 flag 0"; null yields "".
        return message == null ? "" : "type " + message.contentType + " flag " + message.flag;
    }

    public static boolean isSentBySelf(Message message) {
        // False when the message or its info is null, so missing data never counts as self.
        return message != null && message.getInfo() != null && isSelfUserId(message.getInfo().sender);
    }

    public static long getLocalIdOf(Message message) {
        return message == null || message.getInfo() == null ? 0 : message.getInfo().id;
    }

    public static IMessageItemDefine.MessageID getMessageID(Message message) {
        return IMessageItemDefine.MessageID.getMessageID(message);
    }

    public static long getSenderId(Message message) {
        return message == null || message.getInfo() == null ? 0 : message.getInfo().sender;
    }

    /** True when every message was sent by the current user. */
    public static boolean isSelfMessage(Message[] messages) {
        // A null or empty array returns false, and one null element also makes the result false
        // through isSentBySelf.
        if (messages == null || messages.length == 0) {
            return false;
        }
        for (Message message : messages) {
            if (!isSentBySelf(message)) {
                return false;
            }
        }
        return true;
    }

    /** Base content types (0 to 999) are what users send. */
    public static boolean isUserContentType(int contentType) {
        // Negative types are excluded; 999 passes and 1000 does not.
        return contentType >= 0 && contentType < 1000;
    }

    public static boolean isRedEnvelopeMessage(Message message) {
        return MessageItem2.isRedEnvelope(message);
    }

    public static boolean hasRedEnvelopeContent(WwMessage.Message message) {
        return MessageItem2.isRedEnvelopeForMe(message);
    }

    /** Messages of the mail conversation (system conversation 10040). */
    public static boolean isMailMessage(Message message) {
        return message != null && MessageItem2.isConversation10040(message.getInfo());
    }

    //------------------------------- content a subclass may carry -------------------------------

    /** The conversation's local id. */
    public long getConversationId() {
        // Returns the local conversation id, not the remote one.
        return getConversationLocalId2();
    }

    /** The send time (the message sequence time), in seconds. */
    public long getSendTime() {
        return getMsgSeq();
    }

    public WwMail.NewMailTips getNewMailTips() {
        return null;
    }

    public WwRichmessage.ModifyEmailMessage getModifyEmailMessage() {
        return null;
    }

    public String getFileId() {
        return "";
    }

    public String getUrl() {
        return "";
    }

    public byte[] getExtraData() {
        return null;
    }

    public String getExtraIdSafe() {
        return "";
    }

    public long getFileSize() {
        return 0;
    }

    public int getDisplayType() {
        return 0;
    }

    public boolean hasFileContent() {
        return false;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public boolean hasVoiceContent() {
        return false;
    }

    public void setLinkMessage(WwRichmessage.LinkMessage linkMessage) {
    }

    public void setFileMessage(WwRichmessage.FileMessage fileMessage) {
    }

    //------------------------------------ content types -----------------------------------------

    public static boolean isVideoType(int contentType) {
        // Each content-type check below only forwards to the matching MessageItem2 method.
        return MessageItem2.isVideoContentType(contentType);
    }

    /** The types that MessageItem2.isVoiceContentType names: 7, 14, 19 and 48, drawn as pictures. */
    public static boolean isVoiceType(int contentType) {
        return MessageItem2.isVoiceContentType(contentType);
    }

    public static boolean isFileType(int contentType) {
        return MessageItem2.isFileContentType(contentType);
    }

    public static boolean isTextType(int contentType) {
        return MessageItem2.isTextContentType(contentType);
    }

    public static boolean isLinkType(int contentType) {
        return MessageItem2.isLinkContentType(contentType);
    }

    public static boolean isLocationType(int contentType) {
        return MessageItem2.isLocationContentType(contentType);
    }

    public static boolean isCardType(int contentType) {
        return MessageItem2.isCardContentType(contentType);
    }

    public static boolean isForwardType(int contentType) {
        return MessageItem2.isForwardContentType(contentType);
    }

    public static boolean isImageResource(int contentType) {
        return MessageItem2.isImageLikeType(contentType);
    }
}
