package unnamed;
import android.graphics.Point;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;
import java.util.HashSet;
import java.util.Set;

/**
 * 消息条目数据, WwMessage.message的包装
 */
public class MessageItem2<T extends MessageNano> extends ExtendedMessageItem implements IMessageObserver {
    private int decryptStatus;

    private boolean flagAck;

    protected long duration;

    protected String mUrl = null;

    /**
     * 图片的宽高.
     */
    private Point imageSize = null;

    protected String description = null;

    // 系统消息的附加数据
    private byte[] extraData = null;

    private boolean highlighted = false;

    private boolean hidden2 = false;

    private boolean isFlagHidden = false;

    protected int extraFlags = 0;

    /**
     * 红包回执消息解析结果
     */
    private WwRedenvelopes.HongBaoAckedMsgContent redEnvelopeAck = null;

    private String extraText = null;

    private long conversationVid = 0L;

    /**
     * 邀请成员链接解析结果
     */
    protected WwMessage.ExtraInviteRoomMessage extraInviteRoom = null;

    private int receiptEntryType = 0;

    protected String displayText2 = null;

    /*
     * 关联管理消息类型
     * */
    protected int adminContentType = -1;

    /**
     * 名片消息的副标题
     */
    protected CharSequence cardSubject = null;

    private int hasAttachment = 0;

    public final int getReceiptEntryType() {
        return receiptEntryType;
    }

    public final boolean isFlagAck() {
        return flagAck;
    }

    public final boolean isFlagFull() {
        // 16384 is bit 14 of the flag.
        return AppUtils.hasAnyFlag(flag, 16384L);
    }

    public static boolean isHiddenBits(int flagBits) {
        // 131072 is bit 17.
        return AppUtils.hasAnyFlag(flagBits, 131072L);
    }

    public final boolean isFlagHiddenSet() {
        return isHiddenBits(getFlag());
    }

    protected final Point getImageSize() {
        return imageSize;
    }

    public static class ExtraInfo {
        private CharSequence text;

        private int mode;

        private long value;

        public WwMessage.ExtraInviteRoomMessage inviteRoomMessage;

        public void setText(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return this.mode;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }

    public static class ExtraTextFields {
        public String title;
        public String subtitle;
        public String extra;
    }

    public static class ContentTypeFilter implements MessageFilter {
        private final int[] contentTypes;

        public ContentTypeFilter(int[] types) {
            contentTypes = types;
        }

        @Override
        public boolean matches(MessageItem2 item) {
            // A null type array or a null item never matches. A result of zero or more counts as a
            // match.
            if (contentTypes != null && item != null) {
                if (Ints.h(contentTypes, item.contentType) >= 0) return true;
            }

            return false;
        }

    }

    public static class ExtNameFilter implements MessageFilter {
        private final Set<String> extNames = new HashSet<String>();

        public ExtNameFilter(String extName) {
            if (!StringUtil3.isEmpty(extName)) {
                // Entries are stored exactly as split on "/". The item's extension is lowercased
                // before lookup, so only lowercase entries can match. An empty argument gives a
                // filter that matches nothing.
                final String[] splitArray = extName.split("/");
                for (String ext : splitArray) {
                    extNames.add(ext);
                }
            }
        }

        @Override
        public boolean matches(MessageItem2 item) {
            if (item != null) {
                final String itemExt = item.getExtName();
                if (!StringUtil3.isEmpty(itemExt)) {
                    return extNames.contains(itemExt.toLowerCase());
                }
            }
            return false;
        }
    }

    public static long getSenderId(WwMessage.Message msg) {
        return msg != null ? msg.sender : 0;
    }

    public static String getImageMd5(WwMessage.Message msg) {
        String md5 = "";

        // Only messages accepted by isVoiceMessage2 are parsed. A parse failure is logged and
        // yields "".
        if (msg != null && isVoiceMessage2(msg)) {
            try {
                md5 = StringUtils2.bytesToStringSafe(WwRichmessage.FileMessage.parseFrom(msg.content).md5);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "getImageMessageMD5", e);
            }
        }
        return md5;
    }

    public static String getImageMd5FromInfo(Message msg) {
        return msg != null ? getImageMd5(msg.getInfo()) : "";
    }

    /**
     * 根据news消息形成linkMessage数组
     */
    public static WwRichmessage.LinkMessage[] buildNewsLinks(WwRichmessage.NewsMsg newsm) {
        WwRichmessage.LinkMessage[] linkMessages = null;
        // Returns null, not an empty array, for a null message or no articles. The description of
        // each link is left empty.
        if (newsm != null && !AppUtils.isEmpty3(newsm.articles)) {
            int size = AppUtils.getArrayLength(newsm.articles);
            linkMessages = new WwRichmessage.LinkMessage[size];
            for (int i = 0; i < size; i++) {
                linkMessages[i] = buildLinkMessage(newsm.articles[i].title, newsm.articles[i].url,
                        newsm.articles[i].picurl);
            }
        }
        return linkMessages;
    }

    /**
     * Returns null when pos is negative or not below the article count. Unlike the card variant,
     * this link keeps the article description.
     */
    public static WwRichmessage.LinkMessage newsLinkAt(WwRichmessage.NewsMsg newsm, long pos) {
        WwRichmessage.LinkMessage linkMessage = null;
        if (newsm != null && !AppUtils.isEmpty3(newsm.articles)) {
            int size = AppUtils.getArrayLength(newsm.articles);
            for (int i = 0; i < size; i++) {
                if (i == pos) {
                    linkMessage = buildLinkMessage(newsm.articles[i].title, newsm.articles[i].description, newsm.articles[i].url,
                            newsm.articles[i].picurl);
                }
            }
        }
        return linkMessage;
    }

    /**
     * 构造一个基本完备的linkMessage
     */
    public static WwRichmessage.LinkMessage buildLinkMessage(byte[] title, byte[] desc, byte[] url, byte[] img) {
        WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
        linkMessage.title = title;
        linkMessage.description = desc;
        linkMessage.linkUrl = url;
        linkMessage.imageUrl = img;
        return linkMessage;
    }

    /**
     * 根据card消息的items形成linkMessage数组
     */
    public static WwRichmessage.LinkMessage[] buildCardLinks(WwRichmessage.Card card) {
        WwRichmessage.LinkMessage[] linkMessages = null;
        // Returns null for a null card or no items. Links take appJumpUrl as their URL and have an
        // empty description.
        if (card != null && !AppUtils.isEmpty3(card.items)) {
            int size = AppUtils.getArrayLength(card.items);
            linkMessages = new WwRichmessage.LinkMessage[size];
            for (int i = 0; i < size; i++) {
                linkMessages[i] = buildLinkMessage(card.items[i].title, card.items[i].appJumpUrl, card.items[i].picUrl);
            }
        }
        return linkMessages;
    }

    public static WwRichmessage.LinkMessage buildTextCardLink(WwRichmessage.API_TextCard card) {
        WwRichmessage.LinkMessage textCardLink = null;
        if (card != null) {
            // A null normalized description becomes the text "null" through String.valueOf. The
            // image is always an empty array.
            CharSequence description = normalizeDescription(StringUtils2.bytesToStringSafe(card.description));
            textCardLink = buildLinkMessage(card.title, String.valueOf(description).getBytes(), card.url, new byte[0]);
        }

        return textCardLink;
    }

    /**
     * 根据位置从card消息中取出linkMessage
     */
    public static WwRichmessage.LinkMessage cardLinkAt(WwRichmessage.Card card, long pos) {
        WwRichmessage.LinkMessage linkMessage = null;
        if (card != null && !AppUtils.isEmpty3(card.items)) {
            int size = AppUtils.getArrayLength(card.items);
            for (int i = 0; i < size; i++) {
                if (i == pos) {
                    linkMessage = buildLinkMessage(card.items[i].title, card.items[i].appJumpUrl,
                            card.items[i].picUrl);
                }
            }
        }
        return linkMessage;
    }

    /**
     * 构造一个基本完备的linkMessage
     */
    public static WwRichmessage.LinkMessage buildLinkMessage(byte[] title, byte[] url, byte[] img) {
        // The description is set to an empty array rather than null.
        return buildLinkMessage(title, new byte[0], url, img);
    }

    public void setSenderName(String str) {
        extraText = str;
    }

    public String getSenderName() {
        return StringUtils2.toStringSafe(extraText);
    }

    public long getConversationVid() {
        return conversationVid;
    }

    public void setConversationVid(long conversationVid) {
        this.conversationVid = conversationVid;
    }

    /**
     * 消息来自外部企业时，文本后增加 @xxx 的标记
     */
    public static CharSequence appendAtUser(CharSequence title, long sender, long vid, String appendUiPrefix, int suffixAppearance, int color) {
        // Only messages whose conversation vid is not the current corp get the suffix, and only
        // when the sender is cached and has a non-empty masked corp name. Otherwise the title is
        // returned unchanged.
        if (!TextUtils.isEmpty(title) && !EnterpriseManager.isCurrentCorp(vid)) {
            // 消息来自外部企业时, 需要带上@企业简称
            ContactModels.ContactItem2 cacheItem = ConversationEngine.getInstance().getContactCacheEntryCached(sender);
            if (cacheItem != null && cacheItem.getUser() != null) {
                String name = EnterpriseManager.getMaskedCorpName(cacheItem.getUser(), false, appendUiPrefix);

                if (!TextUtils.isEmpty(name)) {
                    // With a positive appearance, only "@name" is styled; the separating space
                    // stays plain.
                    if (suffixAppearance > 0) {
                        title = TextUtils.concat(title, " ", StringUtils2.applyTextAppearance(TextUtils.concat("@", name), suffixAppearance));
                    } else {
                        title = TextUtils.concat(title, " @", name);
                    }
                }
            }
        }

        return title;
    }

    public CharSequence appendAtUserToTitle(String appendUiPrefix, int suffixAppearance, int color) {
        return appendAtUser(getTitle(), getSenderId(), getConversationVid(), appendUiPrefix, suffixAppearance, color);
    }

    public CharSequence appendSuffix(String appendUiPrefix) {
        // Uses the outer-corp suffix style, so the appended "@name" is styled.
        return appendAtUserToTitle(appendUiPrefix, R.style.outer_corp_suffix, -1);
    }

    public CharSequence getSenderNameText() {
        String name = "";

        // For the current corp, or for an external sender missing from the cache, an empty name is
        // returned.
        if (!EnterpriseManager.isCurrentCorp(getConversationVid())) {
            // 消息来自外部企业时, 需要带上@企业简称
            ContactModels.ContactItem2 cacheItem = ConversationEngine.getInstance().getContactCacheEntryCached(getSenderId());
            if (cacheItem != null && cacheItem.getUser() != null) {
                name = EnterpriseManager.getMaskedCorpName(cacheItem.getUser(), false, "");
            } else {
                return name;
            }
        }

        return StringUtils2.toStringSafe(name);
    }

    @Override
    public String getTitle2() {
        return StringUtils2.toStringSafe(content);
    }

    @Override
    public String getSubtitle() {
        return StringUtils2.toStringSafe(cardSubject);
    }

    @Override
    public String getLinkUrl() {
        return StringUtils2.toStringSafe(description);
    }

    @Override
    public String getImageUrl() {
        return StringUtils2.toStringSafe(mUrl);
    }

    @Override
    public String getThumbUrl() {
        return StringUtils2.toStringSafe(displayText2);
    }

    @Override
    public int getCount() {
        return hasAttachment;
    }

    /**
     * 根据系统消息内容生成显示文本, 返回是否有可显示的内容
     */
    private boolean generateSystemMessage() {
        boolean hasContent = true;
        String paramMessage = "";
        if (isCurrentType1010()) {
            WwRichmessage.ClockArriveMessage message = null;
            mViewType = 26;
            try {
                message = WwRichmessage.ClockArriveMessage.parseFrom(extraData);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "generateSystemMessage", e);
            } finally {
                // This runs after a parse failure too. Without a parsed message, extraData is read
                // as a numeric timestamp, and the text is formatted from msgSeq, converted from
                // seconds to milliseconds.
                if (message == null) {
                    final String msgidStr = StringUtils2.bytesToStringSafe(extraData);
                    if (StringUtils2.isNumeric(msgidStr)) {
                        timeStamp = Long.valueOf(msgidStr);
                    }
                    paramMessage = StringUtils2.toStringSafe(formatTimeText(DateUtils3.secondsToMillis(msgSeq)));
                } else {
                    timeStamp = message.msgid;
                    paramMessage = StringUtils2.toStringSafe(buildClockArriveText(message));
                }
            }
        } else if (isCurrentType1007()) {
            final String msgidStr = StringUtils2.bytesToStringSafe(extraData);
            mViewType = 8;
            if (StringUtils2.isNumeric(msgidStr)) {
                timeStamp = Long.valueOf(msgidStr);
            }
            paramMessage = bytesToDisplayText(extraData);
        } else if (isCurrentType1002()) {
            mViewType = 16;
            paramMessage = bytesToDisplayText(extraData);
        } else if (isCurrentType1013()) {
            parseRedEnvelopeAck();
        } else if (isCurrentType1022()) {
            mViewType = 4;
            WwRichmessage.RoomTipsList roomTipsList = null;
            try {
                roomTipsList = WwRichmessage.RoomTipsList.parseFrom(extraData);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "generateSystemMessage RoomTipsList: ", e);
            } finally {
                // Runs even when parsing failed, so buildRoomTipsText receives null in that case.
                paramMessage = StringUtils2.toStringSafe(buildRoomTipsText(roomTipsList, getConversationLocalId2()));
            }
        } else if (isCurrentType1019()) {
            mViewType = 53;
            paramMessage = bytesToDisplayText(extraData);
        } else if (isCurrentType1500()) {
            WwRichmessage.OutFileSendFailMsg failMsg = null;
            mViewType = 133;
            try {
                failMsg = WwRichmessage.OutFileSendFailMsg.parseFrom(extraData);
                setOutFileSendFailMsg(failMsg);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "generateSystemMessage failMsg: ", e);
            } finally {
                // Runs even when parsing failed, so buildOutFileSendFailText receives null in that
                // case.
                paramMessage = StringUtils2.toStringSafe(buildOutFileSendFailText(failMsg));
            }
        } else {
            mViewType = 4;
            paramMessage = bytesToDisplayText(extraData);
        }
        // This second chain chooses the final content by type and overrides the paramMessage built
        // above. Only the last branch can make hasContent false; the others always report content.
        if (isCurrentType1013()) {
            // Relies on parseRedEnvelopeAck having run in the first chain. If that parse failed,
            // the text stays empty.
            content = buildRedEnvelopeAckText(getConversationLocalId2());
        } else if (isCurrentCallType()) {
            content = getPvMergeText();
        } else if (isCurrentType1023()) {
            // 群解散
            content = getDissolveText();
        } else if (isType1090To1094(getContentType())) {
            // For types 1090 to 1094, content is just the numeric type, and the view type set
            // earlier is replaced.
            mViewType = 130;
            content = String.valueOf(getContentType());
        } else {
            // 显示文本
            ExtraInfo extraInfo = new ExtraInfo();
            extraInfo.inviteRoomMessage = extraInviteRoom;
            content = buildAdminMessageText(getConversationLocalId2(), senderId, contentType, paramMessage,
                    false, extraInfo);

            switch (extraInfo.getMode()) {
                case 100:
                case 104: {
                    String suffix = "";
                    // Adds a full stop only if the text does not already end with one, so the
                    // extra text never follows a doubled stop.
                    if (!StringUtils2.toStringSafe(content).endsWith("。")) {
                        suffix = "。";
                    }
                    content = TextUtils.concat(content, suffix, extraInfo.getText());
                    adminContentType = extraInfo.getMode();
                    break;
                }
                case 105: {
                    adminContentType = extraInfo.getMode();
                    extraFlags = 256;
                    break;
                }
                case 106: {
                    adminContentType = extraInfo.getMode();
                    duration = extraInfo.getValue();
                    mViewType = 16;
                    break;
                }
                case 107: {
                    // Mode 107 is set by appendExternalTag. It takes effect only when the
                    // conversation is not found or is not in conversation.
                    if (!isInConversation()) {
                        cardSubject = extraInfo.getText();
                        adminContentType = extraInfo.getMode();
                        // A positive value takes priority. Otherwise view type 135 applies only to
                        // content type 1006 with invite type 4.
                        if (extraInfo.getValue() > 0) {
                            mViewType = 16;
                            duration = extraInfo.getValue();
                        } else if (contentType == 1006
                                && extraInfo.inviteRoomMessage != null
                                && extraInfo.inviteRoomMessage.inviteType == 4) {
                            mViewType = 135;
                            duration = extraInfo.getValue();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            hasContent = !TextUtils.isEmpty(content);
        }
        replaceLinks();
        return hasContent;
    }

    public boolean isInConversation() {
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(getConversationLocalId2());
        // A conversation that cannot be found counts as not in conversation.
        return conversationItem != null ? conversationItem.isInConversation() : false;
    }

    /**
     * 把content里的文本超链接替换上
     */
    protected void replaceLinks() {
        if (isCustomContentType()) {
            WwRichmessage.ExtraMessageLink extraMsgLink = getExtraMessageLink(mMessage);
            int contentLength = StringUtils2.length2(content);
            if (extraMsgLink != null && !AppUtils.isEmpty3(extraMsgLink.items) && contentLength > 0) {
                // Single-element arrays are reused for each item, and content is replaced one link
                // at a time.
                String[] sources = new String[1];
                String[] targets = new String[1];
                for (WwRichmessage.ExtraMessageLink.Item item : extraMsgLink.items) {
                    // Item end positions are inclusive, so one is added, then clamped to the
                    // content length. With content of length 10, startPos 3 and endPos 5 take
                    // characters 3 to 5; an endPos of 12 is cut to 10. Items whose start is not
                    // before the clamped end are skipped.
                    int endPos = Math.min(item.endPos + 1, contentLength);
                    if (item.startPos < endPos) {
                        String text = TextUtils.substring(content, item.startPos, endPos);
                        sources[0] = text;
                        String url = StringUtils2.bytesToStringSafe(item.jumpUrl);
                        // This flag is set before the scheme is checked, so an item that is
                        // skipped below still marks the message.
                        extraFlags = 256;
                        Uri uri = Uri.parse(url);
                        String scheme = uri.getScheme();
                        if (StringUtils2.startsWithIgnoreCase(scheme, "http")) {
                            adminContentType = 101;
                            targets[0] = IntentExtras.buildUrlLink(text, url, 1, text);
                        } else if (StringUtils2.startsWithIgnoreCase(scheme, "wework")) {
                            String authority = uri.getAuthority();

                            if (StringUtils2.startsWithIgnoreCase(authority, "notfriend")) {
                                adminContentType = 102;
                                targets[0] = IntentExtras.buildNotFriendLink(text);
                            } else {
                                // Only the "notfriend" authority of the wework scheme is linked;
                                // any other authority leaves the text unchanged.
                                continue;
                            }
                        } else {
                            // Any scheme other than http(s) or wework leaves the text unchanged.
                            continue;
                        }

                        content = TextUtils.replace(content, sources, targets);
                    }
                }
            }
        }
    }

    private static CharSequence getDismissRoomText(WwMessage.Message msg) {
        String text = "";

        if (msg != null && msg.contentType == 1023) {
            WwRichmessage.DismissRoomContent content = null;
            try {
                content = WwRichmessage.DismissRoomContent.parseFrom(msg.content);
            } catch (Exception e) {
                LogUtil.error("MessageItem", e.getMessage());
            }

            if (content != null) {
                // The current user dissolved the room: the wording depends on whether the
                // conversation has the department flag.
                if (content.adminVid == AccountManager.getVid()) {
                    final ConversationItem conv = ConversationEngine.getInstance().getConversationItem(
                            ConversationItem.ConversationID.fromMessage(msg));
                    if (conv != null && conv.hasDepartmentFlag()) {
                        text = AppUtils.getString(R.string.group_mgr_dissolve_for_dept_conversation_room);
                    } else {
                        text = AppUtils.getString(R.string.group_mgr_dissolve_msg_manager);
                    }
                } else {
                    String adminName = ConversationEngine.getInstance().getDisplayNameNoFetch(
                            content.adminVid, msg.conversationId);

                    ContactModels.ContactItem2 adminItem = ConversationEngine.getInstance().getContactCacheEntry(
                            content.adminVid, msg.conversationId);

                    // A conversation-API user gets the app wording; otherwise, or on a cache miss,
                    // the common wording is used.
                    if (adminItem != null && adminItem.getUser() != null
                            && adminItem.getUser().isConversationApi()) {
                        text = AppUtils.getString(R.string.group_mgr_app_dissolve_msg_common, adminName);
                    } else {
                        text = AppUtils.getString(R.string.group_mgr_dissolve_msg_common, adminName);
                    }
                }
            }
        }

        return text;
    }

    private void parseRedEnvelopeAck() {
        mViewType = 36;
        try {
            redEnvelopeAck = WwRedenvelopes.HongBaoAckedMsgContent.parseFrom(extraData);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseRedEnvelopeAckSystemMessage redEnv Ack error", e);
        }
    }

    private static CharSequence getRedEnvelopeAckText(WwMessage.Message msg, long localId) {
        String text = "";

        if (msg != null && msg.contentType == 1013) {
            CharSequence senderName = getRedEnvelopeAckSender(msg, localId);
            // The third argument is the plain red-envelope word. buildRedEnvelopeAckText passes
            // the clickable packet text there instead.
            text = AppUtils.getString(R.string.message_red_envelope_ack_msg,
                    getRedEnvelopeAckTarget(msg, localId),
                    senderName,
                    AppUtils.getString(R.string.red_envelop));
        }

        return text;
    }

    private static CharSequence getRedEnvelopeAckSender(WwMessage.Message msg, long localId) {
        String text = "";

        if (msg != null && msg.contentType == 1013) {
            if (msg.sender == AccountManager.getVid()) {
                text = AppUtils.getString(R.string.message_red_envelope_ack_self);
            } else {
                WwRedenvelopes.HongBaoAckedMsgContent content = null;
                try {
                    content = WwRedenvelopes.HongBaoAckedMsgContent.parseFrom(msg.content);
                } catch (Exception e) {
                    LogUtil.error("MessageItem", e.getMessage());
                }

                // For subtype 1 the sender's display name is used. Any other subtype, or a failed
                // parse, shows "you".
                if (content != null && content.subtype == 1) {
                    text = ConversationEngine.getInstance().getDisplayNameNoFetch(msg.sender, localId);

                    // 没有名字时使用消息中的发送者名称
                    if (StringUtils2.isBlankOrNull(text)) {
                        if (msg.extras != null) {
                            text = msg.extras.sendername;
                        }
                    }
                } else {
                    text = AppUtils.getString(R.string.you);
                }
            }
        }

        return text;
    }

    private static CharSequence getRedEnvelopeAckTarget(WwMessage.Message msg, long localId) {
        String text = "";

        if (msg != null && msg.contentType == 1013) {
            if (msg.sender == AccountManager.getVid()) {
                text = AppUtils.getString(R.string.you);
            } else {
                WwRedenvelopes.HongBaoAckedMsgContent content = null;
                try {
                    content = WwRedenvelopes.HongBaoAckedMsgContent.parseFrom(msg.content);
                } catch (Exception e) {
                    LogUtil.error("MessageItem", e.getMessage());
                }

                text = ConversationEngine.getInstance().getDisplayNameNoFetch(msg.sender, localId);

                // 没有名字时使用消息中的发送者名称
                if (StringUtils2.isBlankOrNull(text)) {
                    if (msg.extras != null) {
                        text = msg.extras.sendername;
                    }
                }

                // For subtype 1 the name worked out above is always replaced by "you".
                if (content != null && content.subtype == 1) {
                    text = AppUtils.getString(R.string.you);
                }
            }
        }

        return text;
    }

    private CharSequence buildRedEnvelopeAckText(long localId) {
        CharSequence text = "";

        // Returns an empty string unless the ack payload parsed successfully.
        if (isCurrentType1013() && redEnvelopeAck != null) {
            CharSequence senderName = getRedEnvelopeAckSender(mMessage.getInfo(), localId);
            CharSequence targetName = getRedEnvelopeAckTarget(mMessage.getInfo(), localId);
            // The packet id text carries the conversation local id and this item's local id.
            CharSequence packetId = TextUtils.concat("",
                    AppUtils.getString(R.string.message_list_item_clickable_red_envelope_ack,
                            Long.valueOf(getConversationLocalId2()), Long.valueOf(getLocalId())));
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    AppUtils.getString(R.string.message_red_envelope_ack_msg,
                            StringUtil3.wrapWith((String) targetName, 34),
                            StringUtil3.wrapWith((String) senderName, 34),
                            packetId));

            // The full-send note is added only for subtype 3 when the sub type is not also 3.
            if (redEnvelopeAck.subtype == 3 &&
                    redEnvelopeAck.subhongbaotype != 3) {
                builder.append(", ");
                builder.append(AppUtils.getString(R.string.message_red_envelope_full_send));
            }

            text = builder;
        }

        return text;
    }

    private CharSequence getPvMergeText() {
        String text = "";

        if (isCurrentCallType()) {
            final WwPvmerge.PVMergeMultiConvMsg multiMsg = getPvMergeMultiConvMsg(mMessage.getInfo());
            // Without a parsed merge message the text stays empty.
            if (multiMsg == null) return text;
            text = multiMsg.recordwording;
        }

        return text;
    }

    private CharSequence getDissolveText() {
        // Only type 1023 gets dissolve text; any other type gives an empty string.
        return !isCurrentType1023() ? "" : getDismissRoomText(mMessage.getInfo());
    }

    @Override
    public void setFlag(int flag) {
        this.flag = flag;
        // The flag field is assigned first because updateHiddenFlag reads it.
        highlighted = (this.flag & 2) != 0;
        hidden2 = hasFlagHidden(flag);
        updateHiddenFlag();
    }

    private void setDecryptRet(int decryptRet) {
        this.decryptStatus = decryptRet;
    }

    private static boolean isFlag4Clear(int flag) {
        return (flag & 4) == 0;
    }

    private void updateHiddenFlag() {
        // isFlagHidden is true when bit value 4 is clear.
        isFlagHidden = isFlag4Clear(flag);
    }

    protected static String[] splitExts(String exts) {
        // An empty input gives an empty array. Entries are separated by ';', unlike
        // ExtNameFilter's '/'.
        return TextUtils.isEmpty(exts) ? new String[0] : exts.split(";");
    }

    private static CharSequence appendExternalTag(ExtraInfo extraInfo, CharSequence content) {
        CharSequence result = "";
        if (!TextUtils.isEmpty(content)) {
            String tips = AppUtils.getString(R.string.message_add_room_with_external1,
                    TextUtils.indexOf(content, AppUtils.getString(R.string.common_comma)) < 0 ?
                            AppUtils.getString(R.string.common_come_from, "") : "");
            result = TextUtils.concat(tips, content, AppUtils.getString(R.string.message_add_room_with_external2));
            if (extraInfo != null) {
                // Mode 107 tells generateSystemMessage to show this text as the card subtitle.
                extraInfo.setMode(107);
                extraInfo.setText(result);
            }
        }
        return result;
    }

}
