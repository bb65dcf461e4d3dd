package unnamed;
import android.util.Log;

import com.google.common.primitives.Ints;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.zhengwu.wuhan.R;
import java.util.HashSet;
import java.util.Set;

public class MessageItem2<T extends MessageNano> extends ExtendedMessageItem implements IMessageObserver {

    private String extraText2 = null;

    public static class ExtraTextFields {
        public String title;
        public String subtitle;
        public String extra;
    }

    public static class Counters {
        public int count = 0;
        public int end = 0;
    }

    public static class ContentTypeFilter implements MessageFilter {

        private final int[] contentTypes;

        public ContentTypeFilter(int[] contentTypes) {
            this.contentTypes = contentTypes;
        }

        @Override
        public boolean matches(MessageItem2 message2) {
            // A null type list or null message never matches; otherwise the message's content type
            // must appear in the list.
            if (contentTypes == null || message2 == null) return false;

            int msgContentType = message2.contentType;
            return Ints.indexOf(contentTypes, msgContentType) >= 0;
        }
    }

    public static class ExtNameFilter implements MessageFilter {
        private final Set<String> extNames = new HashSet<>();

        public ExtNameFilter(String extStrings) {
            // Empty input leaves the set empty, so this filter then rejects every message.
            if (StringUtil3.isEmpty(extStrings)) {
                return;
            }

            // Extensions are separated by "/", e.g. "doc/docx/pdf" gives three entries.
            String[] split = extStrings.split("/");
            for (String s : split) {
                extNames.add(s);
            }
        }

        @Override
        public boolean matches(MessageItem2 message) {
            if (message == null) return false;
            String fileExtName = message.getExtName();
            if (StringUtil3.isEmpty(fileExtName)) return false;

            // Only the incoming extension is lowercased, not the stored entries, so an entry
            // written as "PDF" never matches; entries must be given in lowercase.
            return extNames.contains(fileExtName.toLowerCase());
        }
    }

    private static WwRedenvelopes.LiShiMsgContent parseLiShiContent(WwMessage.Message content) {
        WwRedenvelopes.LiShiMsgContent lishi_content = null;

        // Parse failures are logged and give null, so callers must handle a null result.
        try {
            lishi_content = WwRedenvelopes.LiShiMsgContent.parseFrom(content.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "parseAsLishiMessage", localException);
        }
        return lishi_content;
    }

    private static CharSequence recommendCorpSummary(GrandLogin.VirtualRecommCorpVidInfo corpInfo) {
        String name = "";
        // Falls back to an empty name when the corp info or its brief info is missing.
        if (corpInfo != null && corpInfo.corpBrifeInfo != null) {
            name = corpInfo.corpBrifeInfo.corpFullName;
        }
        return AppUtils.getString(R.string.message_list_summary_for_recommend_new_corp_card, name);
    }

    private static CharSequence journalSummary(WwJournal.JournalSumNotifyContent obj) {
        return obj == null ? "" : obj.title;
    }

    private static CharSequence checkinSummary(WwRichmessage.CheckinPushMessage obj) {
        return obj == null ? "" : StringUtils2.asString(obj.title);
    }

    private static GrandLogin.VirtualRecommCorpVidInfo parseRecommCorpInfo(WwMessage.Message content) {
        GrandLogin.VirtualRecommCorpVidInfo recomm_content = null;
        try {
            recomm_content = GrandLogin.VirtualRecommCorpVidInfo.parseFrom(content.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "parseRecommNewCorpMessage", localException);
        }
        return recomm_content;
    }

    private static WwJournal.JournalSumNotifyContent parseJournalSumNotify(WwMessage.Message content) {
        try {
            // Returns the nested notify field, which can itself be null even when the parse
            // succeeds.
            WwJournal.JournalAppMsgContent obj = WwJournal.JournalAppMsgContent.parseFrom(content.content);
            LogUtil.w("MessageItem", "parseAsJournalSumNotifyContentMessage subtype=", obj.subtype, " content=[null]?", obj.notify == null);
            return obj.notify;
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "parseAsJournalSumNotifyContentMessage", localException);
        }
        return null;
    }

    private static WwRichmessage.CheckinPushMessage parseCheckinPush(WwMessage.Message content) {
        WwRichmessage.CheckinPushMessage res = null;

        try {
            res = WwRichmessage.CheckinPushMessage.parseFrom(content.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "parseAsJournalSumNotifyContentMessage", localException);
        }
        return res;
    }

    private static CharSequence personalCardSummary(WwRichmessage.PersonalCard card) {
        final String name = (card != null) ? StringUtils2.asString(card.name) : "";
        return AppUtils.getString(R.string.friends_card_summery, name);
    }

    private static CharSequence cloudDiskSummary(WwRichmessage.CloudDiskHelperAppMsg message) {
        return (message != null) ? StringUtils2.asString(message.wording) : "";
    }

    protected static CharSequence redEnvelopeSummary(WwMessage.Message message) {
        WwRedenvelopes.HongBaoMsgContent content = null;
        try {
            content = WwRedenvelopes.HongBaoMsgContent.parseFrom(message.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "generateRedEnvelopeSummary error", localException.getMessage());
        }

        String res;
        // A parse failure yields an empty summary rather than null.
        if(content == null) {
            res = "";
        } else {
            String wishing = StringUtils2.asString(content.wishing);

            String prefix = null;
            // Only types 1, 2 and 3 get a prefix; any other type falls through to the bare wishing
            // text.
            switch (content.hongbaotype) {
                case 1:
                    prefix = AppUtils.getString(R.string.conversation_summary_identification, AppUtils.getString(R.string.red_envelop));
                    break;
                case 2:
                    prefix = AppUtils.getString(R.string.conversation_summary_identification, AppUtils.getString(R.string.red_envelop_random));
                    break;
                case 3:
                    prefix = AppUtils.getString(R.string.conversation_summary_identification, AppUtils.getString(R.string.red_envelop_directional));
                    break;
                default:
                    break;
            }

            // A directed envelope naming the current user takes precedence over the type prefix
            // and the wishing text.
            if (isRedEnvelopeForMe(content)) {
                String name = ConversationEngine.getInstance().getDisplayNameNoFetch(message.sender, message.conversationId);
                // The display name is looked up without fetching and can be missing, so it is
                // replaced by an empty string before formatting.
                if (name == null) name = "";
                res = AppUtils.getString(R.string.conversation_red_envelope_title_incentive_at_me, name);
            } else if(!StringUtils2.isBlankOrNull(prefix)) {
                res = String.format("%s%s", prefix, wishing);
            } else {
                res = wishing;
            }
        }
        return res;
    }

    protected static CharSequence cardSummary(WwMessage.Message message){
        WwRichmessage.Card card = null;
        try {
            card = WwRichmessage.Card.parseFrom(message.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "generateSummary error", localException.getMessage());
        }

        String res = "";
        if(card != null){
            // Type 32 uses the card text and types 31 and 33 use the first item's title; every
            // other type, or a failed parse, gives an empty string.
            if (message.contentType == 32){
                res= StringUtils2.asString(card.text);
            }else if((message.contentType == 31 || message.contentType==33)&& card.items!=null){
                res= StringUtils2.asString(card.items[0].title);
            }
        }
        return res;
    }

    /* 生成任务摘要 */
    private static CharSequence taskCardSummary(WwMessage.Message message){
        WwRichmessage.API_TaskCard card = null;
        try {
            card = WwRichmessage.API_TaskCard.parseFrom(message.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "generateSummary error", localException.getMessage());
        }

        String res = "";
        if(card != null){
            // Only content type 46 with a title produces a summary; everything else stays empty.
            if (message.contentType == 46 && card.title != null){
                res = StringUtils2.asString(card.title);
            }
        }
        return res;
    }

    /* 判断红包是否为定向红包且接收人包含我 */
    public static boolean isRedEnvelopeForMe(WwRedenvelopes.HongBaoMsgContent redEnvelopeMessage) {
        boolean isRedEnvelopeForMe = false;
        // Only type 3 envelopes with a receiver list are checked; every other type returns false
        // without looking at the list.
        if (redEnvelopeMessage != null && redEnvelopeMessage.tovidlist != null && redEnvelopeMessage.hongbaotype == 3) {
            for(int i = 0; i < redEnvelopeMessage.tovidlist.length; ++i) {
                // Each receiver vid is compared with the current account's vid, stopping at the
                // first match.
                if(redEnvelopeMessage.tovidlist[i] == AccountManager.getVid()){
                    isRedEnvelopeForMe = true;
                    break;
                }
            }
        }
        return isRedEnvelopeForMe;
    }


    private static CharSequence applySummary(WwRichmessage.ApplyMessage message) {
        String res = "";
        if (message == null) {

        } else if(message.isRealComm) {
            res = StringUtils2.asString(message.commMsg.commTitle);
        } else if (message.applyType == 1) {
            res = StringUtils2.asString(message.title);
        } else if (message.applyType == 2) {
            res = StringUtils2.asString(message.title);
        } else {
            // For other apply types the commMsg title is used when present, otherwise the
            // message's own title.
            res = message.commMsg != null ? StringUtils2.asString(message.commMsg.commTitle) : StringUtils2.asString(message.title);
        }
        return res;
    }

    public static CharSequence linkSummary(WwRichmessage.LinkMessage message) {
        return message != null ? StringUtils2.asString(message.title) : "";
    }

    private static CharSequence otherCorpSummary(WwRichmessage.OtherCorpMsg corpMsg) {
        if (corpMsg == null) {
            return "";
        }

        long vid = corpMsg.vid;
        EnterpriseEntity enterpriseEntity = EnterpriseService.getInstance().getEnterpriseByVid(vid);
        // A known enterprise with non-empty content and a known enterprise with empty content use
        // different strings; an unknown enterprise gives an empty string.
        if (enterpriseEntity != null && corpMsg.content != null && corpMsg.content.length > 0) {
            return AppUtils.getString(R.string.conversation_list_other_corp_message_summary, enterpriseEntity.getCorpShortName());
        }

        if (enterpriseEntity != null) {
            return AppUtils.getString(R.string.conversation_list_other_corp_message_none_summary, enterpriseEntity.getCorpShortName());
        }


        return "";
    }

    private static WwRichmessage.ApplyMessage parseApplyMessage(WwMessage.Message content) {
        WwRichmessage.ApplyMessage localApplyMessage = null;

        try {
            localApplyMessage = WwRichmessage.ApplyMessage.parseFrom(content.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "parseAsAdminMessage", localException);
        }
        return localApplyMessage;
    }

    private static WwRichmessage.OtherCorpMsg parseOtherCorpMessage(WwMessage.Message content) {
        WwRichmessage.OtherCorpMsg corpMessage = null;

        try {
            // Only content type 2059 is parsed; for any other type this returns null without
            // touching the bytes.
            boolean res = (content.contentType == 2059);
            if (res) {
                corpMessage = WwRichmessage.OtherCorpMsg.parseFrom(content.content);
            }
        } catch (Exception e1) {
            Log.w("MessageItem", "parseOtherCorpMessage", e1);
            corpMessage = null;
        }
        return corpMessage;
    }

    private static CharSequence calendarShareSummary(String name) {
        return String.format(AppUtils.getString(R.string.calendar_share), name);
    }

    public static WwRichmessage.CalendarNotifyMsg parseCalendarNotify(WwMessage.Message content) {
        WwRichmessage.CalendarNotifyMsg calendarNotifyMsg = null;
        if (content != null) {
            // Any Throwable from the parse is swallowed, so null input and bad bytes both give
            // null.
            try {
                calendarNotifyMsg = WwRichmessage.CalendarNotifyMsg.parseFrom(content.content);
            } catch (Throwable ignore) {
            }
        }

        return calendarNotifyMsg;
    }

    private static CharSequence calendarNotifySummary(WwRichmessage.CalendarNotifyMsg calendarNotify) {
        if (calendarNotify != null) {
            String description = StringUtils2.asCharSequence(calendarNotify.description);
            return  StringUtils2.trim(description);
        }

        return "";
    }

    public static WwRichmessage.ChatApplicationMsg parseChatApplication(WwMessage.Message content) {
        WwRichmessage.ChatApplicationMsg appMsg = null;

        if (content != null) {
            // Null content and any parse failure both return null.
            try {
                appMsg = WwRichmessage.ChatApplicationMsg.parseFrom(content.content);
            } catch (Throwable ignore) {
            }
        }

        return appMsg;
    }

    private static CharSequence chatApplicationSummary(long conversationId, WwRichmessage.ChatApplicationMsg chatApplicationMsg) {
        CharSequence chatApploicaionSummary = "";

        if (chatApplicationMsg != null) {
            chatApploicaionSummary = ConversationEngine.getInstance().getDisplayNameNoFetch(chatApplicationMsg.vid, conversationId);
            chatApploicaionSummary = String.format(AppUtils.getString(R.string.apply_chat_with_you_without_column), chatApploicaionSummary);
        }

        return chatApploicaionSummary;
    }

    @Override
    public boolean equals(Object o) {
        boolean rst = super.equals(o);

        if (o instanceof MessageItem2) {
            MessageItem2 another = (MessageItem2)o;

            // Two items are equal when local id and sub id both match, or when this item's remote
            // id is positive and both remote id and sub id match. For any MessageItem2 argument
            // this replaces the result of super.equals; items whose remote id is 0 can only match
            // by local id.
            rst = (another.getLocalId() == this.getLocalId() && another.getSubId() == this.getSubId()) ||
                    (this.getRemoteId() > 0 && another.getRemoteId() == this.getRemoteId() && another.getSubId() == this.getSubId());
        }

        return rst;
    }

    // 未设置隐藏标记位（0x1）
    public static boolean isNotHidden(int flag) {
        // Bit 0x1 set means hidden; any other bits are ignored here.
        return !AppUtils.hasFlag(flag, 1L);
    }

    public static boolean isMessageAvailable(WwMessage.Message message) {
        // A null raw message counts as unavailable.
        return message != null ? isNotHidden(message.flag) : false;
    }

    public static boolean isMessageAvailable(Message message) {
        return message != null ? isMessageAvailable(message.getInfo()) : true;
    }

    /* 是否可见 */
    public boolean isAvailable() {
        return isNotHidden(this.flag);
    }

    private static boolean isUnsupportedType(int contentType){
        return false;
    }

    private static boolean isVoipType(int contentType) {
        // Types 40 and 30 only count as displayable when the app supports VoIP.
        if (!AppUtils.isSupportVoip()) {
            return false;
        }

        return contentType == 40 || contentType == 30;
    }

    /* 是否是可显示类型消息 */
    private static boolean isDisplayableType(int contentType){
        // Besides the listed values, extension types accepted by ContentTypeUtil and VoIP types
        // are displayable.
        return contentType == 0 || contentType == 1 || contentType == 2 || contentType == 3 || contentType == 8
                || contentType == 7 || contentType == 4 || contentType == 36 || contentType == 9 || contentType == 5
                || contentType == 6 || contentType == 13 || contentType == 14 || contentType == 15 || contentType == 34
                || contentType == 16 || contentType == 17 || contentType == 23 || contentType == 19 || contentType == 20
                || contentType == 49 || contentType == 21 || contentType == 50 || contentType == 22 || contentType == 51
                || contentType == 48 || contentType == 501 || contentType == 502 || contentType == 10 || contentType == 18
                || contentType == 56 || isUnsupportedType(contentType) || contentType == 28 || contentType == 29
                || contentType == 26 || contentType == 33 || contentType == 31 || contentType == 32 || contentType == 35
                || contentType == 46 || contentType == 38 || contentType == 37 || contentType == 41 || contentType == 42
                || contentType == 43 || contentType == 45 || isVoipType(contentType) || contentType == 52
                || contentType == 54 || contentType == 55 || contentType == 61 || contentType == 62 || contentType == 63
                || contentType == 64 || contentType == 202 || ContentTypeUtil.isDisplayableExtType(contentType)
                || contentType == 78;
    }

    private static boolean isDisplayableMessage(WwMessage.Message content) {
        return (content != null) ? isDisplayableType(content.contentType) : false;
    }

    /* 是否是可显示类型消息 */
    private boolean hasDisplayableType() {
        return isDisplayableType(contentType);
    }

    /* 是否可以显示在会话界面 */
    public boolean isListVisible() {
        return (!CardUtils.isCardMessage(this))
                && !hasFlag262144() && isShowable(this);
    }

    public boolean ensureLinkMessage() {
        if (contentType == 13) {
            try {
                this.getLinkMessage();
            } catch (Exception e) {
            }
        }
        return true;
    }

    public static boolean isShowable(MessageItem2 message) {
        final int contentType = message.contentType;

        // Safe-file messages and encrypted messages that failed to decrypt are rejected before the
        // type whitelist is checked.
        if(contentType == 13 && !message.ensureLinkMessage()) {
            return false;
        }

        if(message.isSafeFileMessage()) {
            return false;
        }

        if(message.isEncrypted() && !message.isDecryptSucceeded()) {
            return false;
        }

        // 以下类型的消息可显示
        if(contentType == 0 || contentType == 1 || contentType == 2 || contentType == 3 || contentType == 8
                || contentType == 7 || contentType == 5 || contentType == 6 || contentType == 13 || contentType == 14
                || contentType == 15 || contentType == 34 || contentType == 17 || contentType == 23 || contentType == 19
                || contentType == 20 || contentType == 49 || contentType == 22 || contentType == 51 || contentType == 48
                || contentType == 25 || contentType == 29 || contentType == 26 || contentType == 31 || contentType == 33
                || contentType == 32 || contentType == 35 || contentType == 38 || contentType == 37 || contentType == 45
                || contentType == 62 || contentType == 64 || contentType == 78) {
            return true;
        }

        // Forward types are showable in addition to the listed types.
        if(isForwardType(contentType)) {
            return true;
        }

        return false;
    }

    /* 是否高亮显示 */
    public boolean isHighlighted2() {
        // Card messages are always highlighted, even though isListVisible excludes them; this
        // check runs before the safe-file check.
        if (CardUtils.isCardMessage(this)) {
            return true;
        }

        if(isSafeFileMessage()) {
            return false;
        }

        // Beyond list-visible items, types 13, 4, 36, 41, 63 and 78 are highlighted too.
        return isListVisible() || contentType == 13 || contentType == 4 || contentType == 36
                || contentType == 41 || contentType == 63 || contentType == 78;
    }

    /* 判断消息是否可以回复 */
    public boolean isReplyableType(int contentType) {
        return contentType == 0 || contentType == 1 || contentType == 2 || contentType == 3 || contentType == 8
                || contentType == 7 || contentType == 15 || contentType == 14 || contentType == 20 || contentType == 49
                || contentType == 19 || contentType == 48 || contentType == 5 || contentType == 17 || contentType == 23
                || contentType == 22 || contentType == 51 || contentType == 6 || contentType == 4 || contentType == 36
                || contentType == 13 || contentType == 29 || contentType == 35 || contentType == 33 || contentType == 31
                || contentType == 32 || contentType == 38 || contentType == 37 || contentType == 41 || contentType == 45
                || contentType == 42 || isExtraReplyable();
    }

    /* 判断消息是否可以回复 */
    public boolean isReplyableMessage(MessageItem2 message) {
        if (message == null) return false;
        // Uses the given message's content type, not this item's.
        final int contentType = message.getContentType();
        return isReplyableType(contentType);
    }

    //会话中显示
    public boolean hasVisibleContent() {
        // Items with flag 262144 set and card messages have no visible content.
        if(hasFlag262144() || CardUtils.isCardMessage(this)) {
            return false;
        }

        if(isSafeFileMessage()) {
            return false;
        }

        // Types 26, 34 and 41 are never shown in the conversation, whatever their view type.
        if (this.contentType == 26 || this.contentType == 34 || this.contentType == 41) {
            return false;
        }

        // 以下类型即使contentType是合法的，但是get不到内容，则不应该显示
        switch (this.getViewType()) {
            case 2:
            case 3:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
                return !StringUtils2.isBlankOrNull(this.getLocalPath());
            case 12:
            case 13:
            case 45:
            case 46:
                return false;
        }

        return true;
    }

    /* 是否是IM基础消息 */
    public boolean isBaseContentType() {
        return isBaseType(this.contentType);
    }
    /* 是否是IM拓展消息 */
    public boolean isExtendedContentType() {
        return isExtendedType(this.contentType);
    }

    /* 是否包含公告消息 */
    public static boolean hasAnnouncement(Message message) {
        return message == null ? false : isAnnouncementInfo(message.getInfo());
    }

    public static boolean isBaseType(int contentType){
        // Base types are 0 to 999, extended types 4 to 999, custom types 1001 to 1998; 1000 and
        // 1999 fall in none of these ranges.
        return contentType >= 0 && contentType < 1000;
    }
    public static boolean isCustomType(int contentType){
        return contentType > 1000 && contentType < 1999;
    }
    public static boolean isExtendedType(int contentType){
        return contentType >= 4 && contentType < 1000;
    }
    public boolean isCustomContentType(){
        return isCustomType(this.contentType);
    }

    private static boolean isSilentType(int messageType){
        // Only content type 64 is silent.
        return messageType == 64;
    }
    public boolean isSilentContent(){
        return isSilentType(this.contentType);
    }

    public static MessageItem2 fillFromMessage(MessageItem2 messageItem, WwConversation.Conversation conversation, Message message) {
        // Sub id 0 is used with the bytes of the whole message.
        return fillFromMessageWithBytes(messageItem, conversation, message, 0, getMessageBytes(message));
    }

    public static MessageItem2 fillFromMessageWithBytes(MessageItem2 messageItem, WwConversation.Conversation conversation, Message message, int subId, byte[] originalData) {
        messageItem = fillFromMessageAtSub(messageItem, conversation, message, subId);
        if (messageItem != null) {
            // 纯文本消息按收发方向选择视图类型
            if(messageItem.isPlainText()){
                if (messageItem.isSentBySelf()) {
                    messageItem.setViewType(68);
                } else {
                    messageItem.setViewType(67);
                }
            }
            // The raw bytes are attached last and only when the fill succeeded; a null item is
            // returned unchanged.
            messageItem.setOriginalData(originalData);
        }

        return messageItem;
    }

    public static MessageItem2 fillFromMessageAtSub(MessageItem2 messageItem, WwConversation.Conversation conversation, Message message, int index){
        // Returns null when the message or its info is missing; otherwise the given item is
        // reused, or a new one is created if it is null.
        if (message == null) {
            return null;
        }

        WwMessage.Message wMsg = message.getInfo();
        if (wMsg == null) {
            return null;
        }

        if (messageItem == null) {
            messageItem = new MessageItem2();
        }

        messageItem.setSubId(index);
        messageItem.setConversation(conversation);
        messageItem.bindMessage2(message);
        return messageItem;
    }

    private static MessageItem2 createFromMessageAtSub(long conversationId, int conversationType, Message message, int subId) {
        if(message != null) {
            return fillFromConversation(null, conversationType, conversationId, message, subId);
        }

        return null;
    }

    private static MessageItem2 createFromMessage(long conversationId, int conversationType, Message message) {
        return createFromMessageAtSub(conversationId, conversationType, message, 0);
    }

    public static MessageItem2 copyOf(MessageItem2 source) {
        MessageItem2 dest = null;

        // Only the fields listed here and extraText2 are copied; others, such as flag, keep the
        // defaults of a new item.
        if (source != null) {
            dest = new MessageItem2();

            dest.setLocalId(source.getLocalId());
            dest.setSubId(source.getSubId());
            dest.setRemoteId(source.getRemoteId());
            dest.setMessageType(source.getMessageType());
            dest.setConversationId(source.getConversationId());
            dest.setExtraTime(source.getExtraTime());
            dest.setSenderId(source.getSenderId());
            dest.setContentType(source.getContentType());
            dest.setMsgSeq(source.getMsgSeq());
            dest.setUrlIfNotEmpty(source.getUrl2());
            dest.setReadFlag(source.isReadFlagged());
            dest.setExtraBytes(source.getExtraBytes());
            dest.setStatus(source.getStatus());

            dest.extraText2 = source.extraText2;
            // Receiver data is refreshed after the ids and type are copied so it derives from the
            // copied values.
            dest.updateReceiver();
        }

        return dest;
    }

    public static MessageItem2 fromEmotion(WwRichmessage.EmotionMessage emotion) {
        MessageItem2 item = new MessageItem2();
        item.setContentType(29);
        item.bindEmotion(emotion, false, true);

        return item;
    }

    public static MessageItem2 fromFile(WwRichmessage.FileMessage file, int contentType) {
        MessageItem2 item = MessageManager.getSharedMessage();
        item.setContentType(contentType);
        item.setFileMessage(file);
        item.setSenderId(AccountManager.getSelfId());
        // Milliseconds divided by 1,000,000 give a coarse sequence value, e.g. 2,500,000,000 ms
        // becomes 2,500.
        item.setMsgSeq(System.currentTimeMillis() / 1000000L);
        // The file's extra bytes become the item's extra bytes.
        item.setExtraBytes(file.extra);
        return item;
    }

    public static MessageItem2 fromRawMessage(MessageItem2 messageItem, long conversationDatabaseId, WwMessage.Message info, int subId,
                                              long defaultSenderId, long defaultSendTime) {
        if (info == null) {
            return null;
        }

        if (messageItem == null) {
            messageItem = new MessageItem2();
        }

        Message message = Message.NewMessage();
        message.setInfo(info);
        // The setters below run after bindMessage2, so their values from info are the ones the
        // item keeps.
        messageItem.bindMessage2(message);
        messageItem.setSceneFlags(info.devinfo);
        messageItem.setLocalId(info.id);
        messageItem.setSubId(subId);
        messageItem.setRemoteId(info.remoteId);
        messageItem.setMessageType(info.convType);
        messageItem.setConversationRemoteId2(info.conversationId);
        messageItem.setConversationId(conversationDatabaseId);
        messageItem.setExtraTime(info.seq);
        // A zero sender or zero send time in the raw message is replaced by the given defaults.
        messageItem.setSenderId(info.sender != 0L ? info.sender : defaultSenderId);
        messageItem.setContentType(info.contentType);
        messageItem.setMsgSeq(info.sendTime != 0 ? info.sendTime : defaultSendTime);
        messageItem.setUrlIfNotEmpty(info.url);
        messageItem.setExtraBytes(info.appinfo);
        messageItem.setStatus(info.state);

        // Time text is formatted after the send time is set so it uses the final value.
        messageItem.formatTimeText(0L, false, true);
        messageItem.setFlag(info.flag);
        // The decrypt result is only copied when extras exist; otherwise the item keeps its
        // current value.
        if (info.extras != null) {
            messageItem.setDecryptRet(info.extras.decryptRet);
        }
        return messageItem;
    }

    public static MessageItem2 fillFromConversation(MessageItem2 messageItem, int conversationType, long conversationId, Message message, int index) {
        // Same null rules as fillFromMessageAtSub, but the conversation is set by id and type
        // instead of by object.
        if(message == null){
            return null;
        }

        WwMessage.Message wMsg = message.getInfo();
        if(wMsg == null){
            return null;
        }

        if(messageItem == null){
            messageItem = new MessageItem2();
        }
        messageItem.setSubId(index);
        messageItem.setConversationId(conversationId);
        messageItem.setConversationType(conversationType);
        messageItem.bindMessage2(message);

        return messageItem;
    }

    public static MessageItem2 fromLocation(WwRichmessage.LocationMessage location) {
        MessageItem2 item = null;
        if (location == null) {
            return item;
        }

        Message message = Message.NewMessage();

        // A synthetic raw message with content type 6 and the serialized location is built so the
        // normal fill path can run.
        WwMessage.Message info = new WwMessage.Message();
        info.contentType = 6;
        info.content = MessageNano.toByteArray(location);
        message.setInfo(info);

        // Conversation id and type are 0 because the item belongs to no conversation; the result
        // is non-null since message and info are both set.
        item = MessageItem2.createFromMessage(0L, 0, message);
        item.setLocationMessage(location);
        item.refreshContent();
        return item;
    }

    public static WwRichmessage.FileMessage parseFileMessage(WwMessage.Message content) {
        WwRichmessage.FileMessage fileMessage = null;
        try {
            fileMessage =  WwRichmessage.FileMessage.parseFrom(content.content);
        } catch (Exception e) {
            LogUtil.w("MessageItem", "build", "kContentImage", e);
        }

        return fileMessage;
    }

    public static WwRichmessage.LocationMessage parseLocationMessage(WwMessage.Message content) {
        WwRichmessage.LocationMessage localMessage = null;
        try {
            localMessage = WwRichmessage.LocationMessage.parseFrom(content.content);
        } catch (Exception localException) {
            LogUtil.w("MessageItem", "parseAsForwardMessages", localException);
        }
        return localMessage;
    }
}
