package unnamed;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A message item built from protobuf-nano payloads, with static factories, filters and parse
 * helpers for each content type.
 */
public class MessageItem2<T extends MessageNano> extends MessageBase implements IMessageObserver {
    private long timeStamp2 = 0;

    public static MessageItem2 createFromInfo(WwMessage.Message message) {
        Message msg = Message.NewMessage();
        msg.setInfo(message);
        // Only the first built item is returned, and a null or empty list gives null. The message
        // id passed here is a fixed constant, not the id of any stored message.
        List<MessageItem2> list = createItems(-342354L, getConvType(message), msg);
        return !AppUtils.isEmpty(list) ? list.get(0) : null;
    }

    /**
     * Wraps an already-encoded nano message under the given content type, then builds the item
     * through createFromInfo.
     */
    public static MessageItem2 createFromNano(int contentType, MessageNano message) {
        WwMessage.Message msg = new WwMessage.Message();
        msg.contentType = contentType;
        // A null payload is encoded as an empty byte array, so content is never null on this path.
        msg.content = message == null ? new byte[0] : MessageNano.toByteArray(message);
        return createFromInfo(msg);
    }

    public static MessageItem2 createFromMessage(Message message) {

        // A null message returns null instead of reaching createFromInfo.
        return message != null ? createFromInfo(message.getInfo()) : null;
    }

    /**
     * Returns null when the conversation id is unknown to ConversationEngine. The remote id fills
     * the conversation, peer and sender fields alike. Only LinkMessage (content type 13) and
     * RichMessage (content type 0) set a content type and payload. Any other message, or null,
     * leaves both unset.
     */
    public static MessageItem2 createForConversation(long conversationId, MessageNano message) {
        ConversationItem item = ConversationEngine.getInstance().getConversationItem(conversationId);
        MessageItem2 result;
        if (item == null) {
            result = null;
        } else {
            result = new MessageItem2<>();
            result.setConversationId(item.getRemoteId());
            result.setPeerId(item.getRemoteId());
            // Send time is whole seconds since the epoch, cast to int. For example,
            // 1_700_000_123_456 ms becomes 1_700_000_123. Values past Integer.MAX_VALUE seconds
            // would wrap negative.
            result.setSendTime((int) (System.currentTimeMillis() / 1000L));
            result.setSenderId(item.getRemoteId());
            result.setMessageType(item.getMessageType());
            if (message instanceof WwRichmessage.LinkMessage) {
                result.setContentType(13);
                result.setLinkMessage((WwRichmessage.LinkMessage) message);
            } else if (message instanceof WwRichmessage.RichMessage) {
                result.setContentType(0);
                result.setRichMessage((WwRichmessage.RichMessage) message);
            }
        }
        return result;
    }

    public static void populateItem(MessageItem2 that, long messageId, int entityType, Message message) {
        buildItems(that, messageId, entityType, message);
    }

    /**
     * Like createFromNano, but takes raw bytes; null bytes are stored as given.
     */
    public static MessageItem2 createFromContent(int contentType, byte[] bytes) {
        WwMessage.Message msg = new WwMessage.Message();
        msg.contentType = contentType;
        msg.content = bytes;
        return createFromInfo(msg);
    }

    public static class ContentTypeFilter implements MessageFilter {

        private final int[] contentTypes;

        public ContentTypeFilter(final int[] contentTypes) {
            this.contentTypes = contentTypes;
        }

        @Override
        public boolean matches(MessageItem2 item) {
            // A null type array or a null item never matches. The lookup is a linear scan, so
            // duplicate types are harmless.
            return contentTypes != null && item != null && Ints.indexOf(contentTypes, item.contentType) >= 0;
        }

    }

    public static class ExtNameFilter implements MessageFilter {

        private final Set<String> extNames = new HashSet<>();

        /**
         * Splits on "/", so "doc/pdf" gives {"doc", "pdf"}. String.split drops trailing empty
         * pieces, and an inner "//" adds "", which matches() never accepts. Entries are stored as
         * given, while matches() lowercases only the item's extension, so only lowercase entries
         * can match. A null or empty string leaves the set empty, and then nothing matches.
         */
        public ExtNameFilter(final String extNameStr) {
            if (!StringUtil3.isNullOrEmpty(extNameStr)) {
                final String[] extNames = extNameStr.split("/");
                for (final String extName : extNames) {
                    this.extNames.add(extName);
                }
            }
        }

        @Override
        public boolean matches(MessageItem2 item) {
            if (item != null) {
                final String extName = item.getExtName();
                // An item with a null or empty extension never matches, whatever the set holds.
                if (!StringUtil3.isNullOrEmpty(extName) && extNames.contains(extName.toLowerCase())) {
                    return true;
                }
            }
            return false;
        }

    }

    public static List<MessageItem2> createItems(long messageId, int entityType, Message message) {

        // Passes no target item, whereas populateItem hands in an existing one.
        return buildItems(null, messageId, entityType, message);
    }

/**************************************************相关获取方法*****START*******************************************************************************************************/
    public static WwRichmessage.ForwardMessages parseAsForwardMessages(WwMessage.Message message) {
        WwRichmessage.ForwardMessages messages = null;
        // A null message throws inside the try and is caught here as well. Any failure is logged
        // and yields null, never an exception.
        try {
            messages = WwRichmessage.ForwardMessages.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsForwardMessages", e);
        }
        return messages;
    }

    public static WwRichmessage.AdminMessage parseAsAdminMessage(WwMessage.Message message) {
        WwRichmessage.AdminMessage adminMessage = null;
        try {
            adminMessage = WwRichmessage.AdminMessage.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsAdminMessage", e);
        }
        return adminMessage;
    }

    public static WwRichmessage.AppCardMessage parseAsAppCardMessage(byte[] bytes) {
        WwRichmessage.AppCardMessage appCardMessage = null;
        try {
            appCardMessage = WwRichmessage.AppCardMessage.parseFrom(bytes);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsAppCardMessage", e);
        }
        return appCardMessage;
    }

    public static WwRichmessage.AppCardMessage getAppCardMessage(WwMessage.Message message) {

        // A null message returns null without attempting a parse.
        return message != null ? parseAsAppCardMessage(message.content) : null;
    }

    private static CharSequence getModifyEmailContent(WwMessage.Message message) {
        String content = "";
        // A parse failure or a null message yields "" instead of throwing. This is printed to the
        // stack trace rather than sent through LogUtil.
        try {
            content = StringUtils2.bytesToStringSafe(WwRichmessage.ModifyEmailMessage.parseFrom(message.content).content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static WwRichmessage.NewsMsg getNewsMsg(WwMessage.Message message) {
        return message != null ? parseAsNewsMsg(message.content) : null;
    }

    public static WwRichmessage.NewsMsg parseAsNewsMsg(byte[] bytes) {
        WwRichmessage.NewsMsg msg = null;
        // Null bytes skip parsing and return null. A malformed payload is logged and also returns
        // null. The same pattern holds for the other parseAs helpers below that take bytes.
        if (bytes != null) {
            try {
                msg = WwRichmessage.NewsMsg.parseFrom(bytes);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "parseAsNewsMsg", e);
            }
        }
        return msg;
    }

    public static WwRichmessage.API_TextCard parseAsTextCard(byte[] bytes) {
        WwRichmessage.API_TextCard textCard = null;
        if (bytes != null) {
            try {
                textCard = WwRichmessage.API_TextCard.parseFrom(bytes);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "parseAsTextCard", e);
            }
        }
        return textCard;
    }

    public static WwRichmessage.API_RichMsg parseAsRichMessage(byte[] bytes) {
        WwRichmessage.API_RichMsg richMessage = null;
        if (bytes != null) {
            try {
                richMessage = WwRichmessage.API_RichMsg.parseFrom(bytes);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "parseAsRichMessage", e);
            }
        }
        return richMessage;
    }

    public static WwRichmessage.PersonalCard parseAsPersonalCard(byte[] bytes) {
        WwRichmessage.PersonalCard richMessage = null;
        if (bytes != null) {
            try {
                richMessage = WwRichmessage.PersonalCard.parseFrom(bytes);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "parseAsRichMessage", e);
            }
        }
        return richMessage;
    }

    public static WwRichmessage.API_TextCard getTextCard(WwMessage.Message message) {
        return message != null ? parseAsTextCard(message.content) : null;
    }

    public static WwRichmessage.API_RichMsg getRichMsg(WwMessage.Message message) {
        return message != null ? parseAsRichMessage(message.content) : null;
    }

    public static WwRichmessage.PersonalCard getPersonalCard(WwMessage.Message message) {
        return message != null ? parseAsPersonalCard(message.content) : null;
    }

    public static WwRichmessage.CloudDiskHelperAppMsg parseCloudDiskHelperAppMsg(WwMessage.Message message) {
        WwRichmessage.CloudDiskHelperAppMsg cloudDiskMsg = null;
        // A null message returns null without logging, and a parse failure is logged and returns
        // null.
        if (message != null) {
            try {
                cloudDiskMsg = WwRichmessage.CloudDiskHelperAppMsg.parseFrom(message.content);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "parseCloudDiskHelperAppMsg", e);
            }
        }

        return cloudDiskMsg;
    }

    private void applyExtraClockMessage(WwMessage.ExtraClockMessage clockMessage) {
        if (clockMessage != null) {
            // The long clock timestamp is truncated to int before use, so values outside the int
            // range wrap.
            long ts = clockMessage.clockTimeStamp;
            updateClockText((int) ts);
        }
    }

    private void applyClockMessage(WwRichmessage.ClockMessage clockMessage) {
        if (clockMessage != null) {
            // The same int truncation as for the extra clock message applies here.
            long ts = clockMessage.clockTimeStamp;
            updateClockText((int) ts);
        }
    }

    /**
     * Sets the item's timestamp in milliseconds from the seconds value, then derives the source
     * type and display text. flag64 is tested first, so an item with both flags gets source type 1
     * and no all_person prefix. Only flag128 gives type 2 and the prefix; neither flag gives type
     * 0. The formatted time is appended after two blank_space strings.
     */
    private void updateClockText(int timestamp) {
        long ts = timestamp;
        CharSequence text = "";
        setTimeStamp(TimeUtils.secondsToMillis((int) ts));

        if (hasFlag128() || hasFlag64()) {
            if (hasFlag64()) {
                setSourceType(1);
            } else if (hasFlag128()) {
                setSourceType(2);
                text = StringUtils2.toStringSafe(TextUtils.concat(text, AppUtils.getString(R.string.all_person)));
            }
        } else {
            setSourceType(0);
        }

        text = StringUtils2.toStringSafe(TextUtils.concat(
                text, AppUtils.getString(R.string.blank_space),
                AppUtils.getString(R.string.blank_space), TimeUtils.formatSmartDateTime(timeStamp2, false, true)));

        setDisplayText(text);
    }

    public static CharSequence getClockArriveText(WwRichmessage.ClockArriveMessage clockTime) {
        CharSequence text = "";
        text = getClockArriveTime(clockTime);
        return text;
    }

    public static CharSequence getRoomTipsText(WwRichmessage.RoomTipsList roomTipsList, long messageId) {
        CharSequence displayText = "";
        displayText = buildRoomTipsText(roomTipsList, messageId);
        return displayText;
    }

    public static CharSequence buildRoomTipsText(WwRichmessage.RoomTipsList roomTipsList, long messageId) {
        StringBuffer displayText = new StringBuffer();
        if (roomTipsList != null) {
            // Builds names joined by "、", followed by that entry's tips, for each RoomTips in
            // order. For example, vids resolving to A, B, C with tips "X" give "A、B、CX". Blank
            // names are skipped. Entries are concatenated with no separator, and a null list
            // yields an empty buffer.
            for (WwRichmessage.RoomTips tipsList : roomTipsList.tipslist) {
                if (tipsList.vid != null && tipsList.vid.length > 0) {
                    for (int i = 0; i < tipsList.vid.length; i++) {
                        String name = ConversationEngine.getInstance().getDisplayNameWithRefresh(tipsList.vid[i], messageId, false, R.string.you);
                        if (!StringUtils2.isBlankOrNull(name)) {
                            if (i < tipsList.vid.length - 1) {
                                displayText.append(name);
                                displayText.append("、");
                            } else if (i == tipsList.vid.length - 1) {
                                displayText.append(name);
                            }
                        }
                    }
                }
                if (!StringUtils2.isBlankOrNull(tipsList.tips)) {
                    displayText.append(tipsList.tips);
                }
            }
        }

        return displayText;
    }

    public static CharSequence formatClockTime(long time2) {
        return TimeFormatUtil.formatTime(time2, true, false, false, true, 2);
    }

    public static CharSequence getClockArriveTime(WwRichmessage.ClockArriveMessage clockTime) {
        CharSequence text = "";
        if (clockTime != null) {
            long time = clockTime.timeStamp;
            // The timestamp is in seconds; it is narrowed to int and then converted, so
            // 1_600_000_000 s becomes 1_600_000_000_000 ms.
            text = formatClockTime(TimeUtils.secondsToMillis((int) time));
        }
        return text;
    }

    public static String contentToString(byte[] bytes) {
        // Null bytes give "" rather than null, so callers can append the result directly.
        return bytes == null ? "" : StringUtils2.bytesToStringSafe(bytes);
    }

    public static String getContentString(WwMessage.Message message) {

        // A null message gives "", matching contentToString's handling of null bytes.
        return message != null ? contentToString(message.content) : "";
    }

    public static WwRichmessage.ClockArriveMessage parseAsClockArriveMessage(WwMessage.Message message) {
        WwRichmessage.ClockArriveMessage anchorArriveMsg = null;
        try {
            anchorArriveMsg = WwRichmessage.ClockArriveMessage.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsClockArriveMessage", e);
        }
        return anchorArriveMsg;
    }

    public static WwRichmessage.RoomTipsList parseAsRoomChangeTipsMessage(WwMessage.Message message) {
        WwRichmessage.RoomTipsList tipsList = null;
        try {
            tipsList = WwRichmessage.RoomTipsList.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsRoomChangeTipsMessage", e);
        }
        return tipsList;
    }

    public static WwRichmessage.AtMessage parseAsAtMessage(WwRichmessage.Message message) {
        WwRichmessage.AtMessage atMessage = null;
        try {
            atMessage = WwRichmessage.AtMessage.parseFrom(message.data);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsAtMessage", e);
        }
        return atMessage;
    }

    public static WwRichmessage.ClockMessage parseAsClockMessage(WwRichmessage.Message message) {
        WwRichmessage.ClockMessage clockMessage = null;
        try {
            clockMessage = WwRichmessage.ClockMessage.parseFrom(message.data);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsClockMessage", e);
        }
        return clockMessage;
    }

    public static WwMessage.ExtraClockMessage parseAsExtraClockMessage(WwMessage.Message message) {
        WwMessage.ExtraClockMessage clockMessage = null;
        // The clock data is read from the extension field, not from content. A missing
        // extraContent or a lookup failure returns null, and the log records the message rather
        // than the exception.
        try {
            clockMessage = message.extraContent.getExtension(WwMessage.eXTRACLOCK);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsExtraClockMessage", message);
        }
        return clockMessage;
    }

    public static WwRichmessage.ExtraMessageLink parseAsExtraMessageLink(WwMessage.Message message) {
        WwRichmessage.ExtraMessageLink messageLink = null;
        // As with the clock extension, this returns null on any lookup failure and logs the
        // message itself.
        try {
            messageLink = message.extraContent.getExtension(WwMessage.mESSAGELINK);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsExtraMessageLink", message);
        }
        return messageLink;
    }

    public static WwRichmessage.ExtraMessageLink getExtraMessageLink(Message message) {

        // A null wrapper returns null; otherwise this delegates to the info-based extension
        // lookup.
        return message != null ? parseAsExtraMessageLink(message.getInfo()) : null;
    }
        /**************************************************相关获取方法*****END**********************************************************************************************************/

    public static WwRichmessage.RTXNotifyMessage parseAsRTXNotifyMessage(WwMessage.Message message) {
        WwRichmessage.RTXNotifyMessage adminMessage = null;
        try {
            adminMessage = WwRichmessage.RTXNotifyMessage.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsAdminMessage", e);
        }
        return adminMessage;
    }

    public static TeamCommon.ApplicationRecord parseAsApplicationRecord(WwRichmessage.InviteMessage inviteMessage) {
        TeamCommon.ApplicationRecord record = null;
        // A null invite returns null. Only the record bytes inside the invite are parsed.
        if (inviteMessage != null) {
            try {
                record = TeamCommon.ApplicationRecord.parseFrom(inviteMessage.record);
            } catch (Exception e) {
                LogUtil.warn("MessageItem", "parseAsApplicationRecord", e);
            }
        }
        return record;
    }

	public static WwRichmessage.VideoMessage parseAsVideoMessage(WwMessage.Message message) {
		WwRichmessage.VideoMessage videoMessage = null;
		try {
			videoMessage = WwRichmessage.VideoMessage.parseFrom(message.content);
		} catch (Exception e) {
			LogUtil.warn("MessageItem", "parseAsVideoMessage ", e);
		}
		return videoMessage;
	}

    public static WwPvmerge.PVMergeMultiConvMsg parsePVMergeMultiConvMessage(WwMessage.Message message) {
        WwPvmerge.PVMergeMultiConvMsg videoMessage = null;
        try {
            videoMessage = WwPvmerge.PVMergeMultiConvMsg.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parsePVMergeMultiConvMessage", e);
        }
        return videoMessage;
    }

    public static WwPvmerge.PVMergeSingleConvMsg parsePVMergeSingleConvMessage(WwMessage.Message message) {
        WwPvmerge.PVMergeSingleConvMsg videoMessage = null;
        try {
            videoMessage = WwPvmerge.PVMergeSingleConvMsg.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parsePVMergeSingleConvMessage", e);
        }
        return videoMessage;
    }

    public static WwRichmessage.OutFileSendFailMsg parseAsOutFileSendFailMsg(WwMessage.Message message) {
        WwRichmessage.OutFileSendFailMsg outFileSendFailMsg = null;
        try {
            outFileSendFailMsg = WwRichmessage.OutFileSendFailMsg.parseFrom(message.content);
        } catch (Exception e) {
            LogUtil.warn("MessageItem", "parseAsClockArriveMessage", e);
        }
        return outFileSendFailMsg;
    }

    private static CharSequence getOutFileSendFailText(WwRichmessage.OutFileSendFailMsg outFileSendFailMsg) {
        CharSequence text = "";
        // A null message gives ""; otherwise the text bytes are decoded as UTF-8.
        text = outFileSendFailMsg != null ? StringUtils.bytesToUtf8String(outFileSendFailMsg.text) : "";
        return text;
    }

    /**
     * Holds a text, a mode and a value alongside an optional invite-room message; there is no
     * logic beyond the accessors.
     */
    public static class ExtraInfo {

        public WwMessage.ExtraInviteRoomMessage inviteRoomMessage;
        private CharSequence text;
        private int mode;
        private long value;

        public void setText(final CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return this.text;
        }

        public void setMode(final int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return this.mode;
        }

        public long getValue() {
            return this.value;
        }

        public void setValue(final long value) {
            this.value = value;
        }

    }
}
