package unnamed;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwAnnouncement;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMessageObserver;
import com.tencent.wework.launch.core.AppBrandLaunchConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List item for one chat message, typed by the nano payload it holds. buildItems turns one Message
 * into zero or more of these.
 */
public class MessageItem2<T extends MessageNano> extends MessageBase implements IMessageObserver {

    public static class ExtraTextFields
    {
        public String title;
        public String subtitle;
        public String extra;
    }

    /**
     * Holder whose getters return exactly what was last set; text is null and mode and value are 0
     * until set.
     */
    public static class ExtraInfo
    {
        public WwMessage.ExtraInviteRoomMessage inviteRoomMessage;

        private CharSequence text;

        private int mode;

        private long value;

        public void setText(CharSequence text)
        {
            this.text = text;
        }

        public CharSequence getText()
        {
            return this.text;
        }

        public void setMode(int mode)
        {
            this.mode = mode;
        }

        public int getMode()
        {
            return this.mode;
        }

        public long getValue()
        {
            return this.value;
        }

        public void setValue(long value)
        {
            this.value = value;
        }
    }

    /**
     * Both counters start at zero.
     */
    public static class Counters
    {
        public int count = 0;
        public int end = 0;
    }

    /**
     * Matches items whose contentType is in the given array. A null array or a null item never
     * matches, and an empty array matches nothing, because Ints.indexOf returns -1 when the value
     * is absent.
     */
    public static class ContentTypeFilter implements MessageItem2.MessageFilter
    {
        private final int[] contentTypes;

        public ContentTypeFilter(int[] contentTypes)
        {
            this.contentTypes = contentTypes;
        }

        @Override
        public boolean matches(MessageItem2 messageItem)
        {
            return ((this.contentTypes != null)
                && (messageItem != null)
                && (Ints.indexOf(this.contentTypes, messageItem.contentType) >= 0));
        }
    }

    /**
     * Matches items by extension. Example: "jpg/png" accepts items whose extension is jpg, JPG or
     * Png, because only the item's extension is lowercased before lookup; entries given in upper
     * case can never match.
     */
    public static class ExtNameFilter implements MessageItem2.MessageFilter
    {
        private final Set<String> extNames = new HashSet<String>();

        // extNames holds the accepted extensions separated by '/'
        public ExtNameFilter(String extNames)
        {
            // An empty string leaves the set empty, so the filter matches nothing. An empty piece
            // such as the one from "a//b" can never match, because empty item extensions are
            // rejected.
            if (!PhoneUtils.isEmpty(extNames))
            {
                String[] names = extNames.split("/");
                for (String name : names)
                {
                    this.extNames.add(name);
                }
            }
        }

        @Override
        public boolean matches(MessageItem2 messageItem)
        {
            if (messageItem != null)
            {
                String extName = messageItem.getExtName();
                if (!PhoneUtils.isEmpty(extName) && this.extNames.contains(extName.toLowerCase()))
                {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Builds the list items for one message. When reuseItem is given, it is filled in place of a
     * new item wherever the branch allows, so callers must not rely on it keeping its old content.
     * A rich message can expand into several items, one per group of parts.
     */
    public static List<MessageItem2> buildItems(MessageItem2 reuseItem, long conversationId, int
        conversationType, Message message)
    {
        // An empty list is returned, never null, when message or its info is null. The 50 is only
        // the initial capacity.
        List<MessageItem2> results = new ArrayList<MessageItem2>(50);
        if (message != null)
        {
            WwMessage.Message msg = message.getInfo();
            if (msg != null)
            {
                MessageItem2 item = reuseItem;

                // This Conversation only carries the id and type into fillFromMessage and
                // fillFromMessageWithBytes; no other field is set.
                WwConversation.Conversation conversation = new WwConversation.Conversation();
                conversation.id = conversationId;
                conversation.type = conversationType;

                if (MessageItem2.isAnnouncementMessage(msg))
                {
                    // Only messages that are files and not links go through the content-type
                    // switch. Every other message on this path is parsed as a RichMessage and
                    // split into parts below.
                    boolean fileApprove = MessageItem2.isFileMessage(msg) && !MessageItem2.isLinkMessage(msg);
                    if(fileApprove) {
                        MessageItem2 resultItem = null;

                        switch (msg.contentType) {
                            case 4:
                            case 36:
                                try {
                                    // The forward payload is parsed before any item exists, so a
                                    // parse failure leaves resultItem null and this message adds
                                    // nothing to the list.
                                    WwRichmessage.ForwardMessages forwardMessage = MessageItem2.parseForwardMessages(msg);

                                    // Only an item created here may be swapped for a
                                    // MultipleMessageItem. A reuse item keeps its own class even
                                    // when the forwarded set is mixed.
                                    boolean createdHere = false;
                                    if(item== null){
                                        item = new ForwardMessageItem();
                                        createdHere = true;
                                    }

                                    resultItem = fillFromMessage(item,conversation,message);

                                    // a newly built forward item that turns out to be mixed is rebuilt as a multiple item
                                    if (createdHere && resultItem instanceof ForwardMessageItem
                                            && resultItem.getNanoMessage() instanceof WwRichmessage.ForwardMessages
                                            && ((WwRichmessage.ForwardMessages)resultItem.getNanoMessage()).isMixedMessage) {
                                        // The replacement is filled from the same message, and
                                        // forwardMessage is then set on whichever item is
                                        // returned.
                                        resultItem = new MultipleMessageItem();
                                        resultItem = fillFromMessage(resultItem,conversation,message);
                                    }
                                    resultItem.setForwardMessages(forwardMessage);

                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", 4, ex);
                                }

                                break;

                            case 5:
                            case 17:
                            case 22:
                            case 23:
                            case 51:
                                try {
                                    // This is the pattern for most branches below. With no reuse
                                    // item, a new one comes from createFromMessage; otherwise the
                                    // reuse item is updated through cardSummary. The parsed
                                    // payload is set afterwards.
                                    WwRichmessage.VideoMessage videoMessage = MessageItem2.parseVideoMessage(msg);
                                    if(item == null){
                                        resultItem = MessageItem2.createFromMessage(conversationId,conversationType,message);
                                    }else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setVideoMessage(videoMessage);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", "kVideo", ex);
                                }
                                break;

                            case 6:
                                try {
                                    WwRichmessage.LocationMessage location = parseLocationMessage(msg);
                                    // LocationMessageItem is used only when no item is passed in.
                                    // A reuse item keeps its class and is filled in place, as in
                                    // the other fillFromMessage branches.
                                    resultItem = fillFromMessage(item == null ? new LocationMessageItem() : item,conversation,message);

                                    resultItem.setLocationMessage(location);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", 4, ex);
                                }
                                break;

                            case 7:
                            case 14:
                            case 19:
                            case 48:
                                try {
                                    WwRichmessage.FileMessage fileMessage = parseFileMessage(msg);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    }else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setFileContent(fileMessage);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", "kContentImage", ex);
                                }
                                break;

                            case 8:
                            case 15:
                            case 20:
                            case 34:
                            case 49:
                                try
                                {
                                    WwRichmessage.FileMessage fileMessage = MessageItem2.parseFileMessage(msg);
                                    if (item == null) {
                                        resultItem = new FileMessageItem();
                                    } else {
                                        resultItem = item;
                                    }
                                    // Unlike the createFromMessage branches, a reuse item here
                                    // goes through fillFromMessage rather than cardSummary, and
                                    // the returned item is kept.
                                    resultItem = fillFromMessage(resultItem,conversation,message);

                                    resultItem.setFileMessage(fileMessage);
                                }
                                catch(Exception ex) {
                                    LogUtil.warn("MessageItem", "build", "kContentFile", ex);
                                }
                                break;
                            case 9:
                            case 16:
                            case 21:
                            case 50:
                                try {
                                    WwRichmessage.FileMessage fileMessage = parseFileMessage(msg);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    }else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setFileMessageAndSync(fileMessage);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", "kVoice", ex);
                                }
                                break;

                            case 10:
                                // The three checks run in this order and the first match wins.
                                // When none matches, resultItem stays null, and even a reuse item
                                // is not added.
                                if (isNewMailTipsMessage(message)) {
                                    try {
                                        WwMail.NewMailTips tips = WwMail.NewMailTips.parseFrom(msg.content);
                                        if (item == null) {
                                            resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                        } else {
                                            resultItem = item;
                                            resultItem.cardSummary(message);
                                        }
                                        resultItem.setNewMailTips(tips);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    break;
                                }
                                if (CheckinMessageHelper.isCheckinPushMessage(message)) {
                                    try {
                                        WwRichmessage.CheckinPushMessage checkinPush = WwRichmessage.CheckinPushMessage.parseFrom(msg.content);
                                        if (item == null) {
                                            resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                        } else {
                                            resultItem = item;
                                            resultItem.cardSummary(message);
                                        }
                                        resultItem.setCheckinPushMessage(checkinPush);
                                    } catch (Throwable ex) {
                                        ex.printStackTrace();
                                    }
                                    break;
                                }
                                if (isAnnounceInfoMessage(message)) {
                                    try {
                                        WwAnnouncement.AnnounceInfo announceInfo = WwAnnouncement.AnnounceInfo.parseFrom(msg.content);
                                        if (item == null) {
                                            resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                        } else {
                                            resultItem = item;
                                            resultItem.cardSummary(message);
                                        }
                                        resultItem.setNanoMessage(announceInfo);
                                    } catch (Exception ex) {
                                        LogUtil.warn("MessageItem", "Announcement", ex);
                                    }
                                }
                                break;

                            case 13:
                                try {
                                    WwRichmessage.LinkMessage rich = parseLinkMessage(msg);

                                    resultItem = fillFromMessage(item == null ? new LinkCardItem() : item,conversation,message);

                                    resultItem.setLinkMessage(rich);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", 4, ex);
                                }
                                break;

                            case 18:
                                try
                                {
                                    if (item == null)
                                    {
                                        resultItem = MessageItem2.createFromMessage(conversationId,conversationType,message);
                                    }else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }

                                    // The item is assigned before ApplyMessage is parsed, so a
                                    // parse failure still adds the item, only without an apply
                                    // message.
                                    resultItem.setApplyMessage(WwRichmessage.ApplyMessage.parseFrom(msg.content));
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kApplyNotify", conversationType, ex);
                                }
                                break;

                            case 25:
                                if (item == null) {
                                    item = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                } else {
                                    item.cardSummary(message);
                                }
                                // This branch has no try, so an exception thrown here is not
                                // caught in this method and reaches the caller.
                                item.setNanoMessage(parseAppMessageContent(msg));
                                resultItem = item;
                                break;

                            case 26:
                                try {
                                    resultItem = fillFromMessage(item == null ? new RedPacketMessageItem() : item,conversation,message);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build contentType kHongBaoMsg", msg.contentType, ex);
                                }
                                break;

                            case 28:
                                try {
                                    WwRichmessage.ModifyEmailMessage modifyEmail = WwRichmessage.ModifyEmailMessage.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setModifyEmailMessage(modifyEmail);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;

                            case 29:
                                // The parse runs before any item exists and outside a try, so an
                                // exception thrown here reaches the caller.
                                WwRichmessage.EmotionMessage emotion = MessageItem2.parseEmotionMessage(msg);

                                if (item == null)
                                {
                                    item = MessageItem2.createFromMessage(conversationId,conversationType,message);
                                }else {
                                    item.cardSummary(message);
                                }
                                item.bindEmotion(emotion,true,false);
                                resultItem = item;

                                break;

                            case 30:
                            case 40:
                                try {
                                    WwPvmerge.PVMergeSingleConvMsg convMsg = parsePvMergeSingle(msg);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }

                                    resultItem.setPvMergeMessage(convMsg);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", "kPVMergeSingleMsg", ex);
                                }
                                break;

                            case 31:
                            case 32:
                            case 33:
                                try {
                                    // For senders that isConversationApiUser accepts, the item is
                                    // filled from the message and the Card payload is never
                                    // parsed. The break inside the try leaves the switch.
                                    if (MessageItem2.isConversationApiUser(conversationId, MessageItem2.getSenderIdOf(message))) {
                                        resultItem = fillFromMessage(item == null ? new CardItem() : item,conversation,message);
                                        break;
                                    }
                                    WwRichmessage.Card card = WwRichmessage.Card.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setCard(card);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;

                            case 35:
                                try {
                                    // Same sender check as for cards: a matching sender skips the
                                    // NewsMsg parse entirely.
                                    if (isConversationApiUser(conversationId, getSenderIdOf(message))) {
                                        resultItem = fillFromMessage(item == null ? new NewsItem() : item,conversation,message);
                                        break;
                                    }
                                    WwRichmessage.NewsMsg newsMsg = WwRichmessage.NewsMsg.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setNanoMessage(newsMsg);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kAppNews", ex);
                                }
                                break;

                            case 37:
                                try {
                                    WwRichmessage.API_RichMsg richMessage = parseApiRichMsg(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setNanoMessage(richMessage);
                                }catch (Exception ex){
                                    LogUtil.warn("MessageItem", "kAppTextCard", ex);
                                }
                                break;

                            case 38:
                                try {
                                    // Same sender check: a matching sender skips the API_TextCard
                                    // parse.
                                    if(isConversationApiUser(conversationId, getSenderIdOf(message))){
                                        resultItem = fillFromMessage(item == null ? new TextCardItem() : item,conversation,message);
                                        break;
                                    }
                                    WwRichmessage.API_TextCard apiCard = WwRichmessage.API_TextCard.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setNanoMessage(apiCard);
                                }catch (Exception ex){
                                    LogUtil.warn("MessageItem", "kAppTextCard", ex);
                                }
                                break;

                            case 41:
                                try {
                                    WwRichmessage.PersonalCard personalCard = WwRichmessage.PersonalCard.parseFrom(msg.content);
                                    resultItem = fillFromMessage(item == null ? new PersonalCardItem() : item,conversation,message);
                                    resultItem.setPersonalCard(personalCard);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kPersonalCard", ex);
                                }
                                break;

                            case 42:
                                try {
                                    WwRichmessage.CloudDiskHelperAppMsg cloudDiskMsg = WwRichmessage.CloudDiskHelperAppMsg.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setCloudDiskHelperMsg(cloudDiskMsg);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kCloudDisk", ex);
                                }
                                break;

                            case 43:
                                try {
                                    WwRichmessage.RichMessage checkinNotice = WwRichmessage.RichMessage.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setCheckinNotice(checkinNotice);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kCheckinNotice", ex);
                                }
                                break;

                            case 46:
                                try {
                                    WwRichmessage.API_TaskCard taskCard = WwRichmessage.API_TaskCard.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.bindTaskCard(taskCard);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kAppTaskCard", ex);
                                }
                                break;

                            case 52:
                                try {
                                    GrandLogin.VirtualRecommCorpVidInfo corpInfo = GrandLogin.VirtualRecommCorpVidInfo.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setRecommendCorpInfo(corpInfo);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kRecommendNewCorpCard", ex);
                                }
                                break;

                            case 54:
                                try {
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    // As with ApplyMessage above, a failure in parseLogReport
                                    // still leaves the assigned item to be added.
                                    resultItem.setNanoMessage(parseLogReport(msg));
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kLogReport", conversationType, ex);
                                }
                                break;

                            case 55:
                                try {
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setNanoMessage(parseLogReportExtra(msg));
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kLogReport", conversationType, ex);
                                }
                                break;

                            case 56:
                                try {
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setApplyMessage(WwRichmessage.ApplyMessage.parseFrom(msg.content));
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kCommApplyNotify", conversationType, ex);
                                }
                                break;

                            case 61:
                                try {
                                    WwRichmessage.CalendarNotifyMsg calendarNotify = WwRichmessage.CalendarNotifyMsg.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setCalendarNotifyMsg(calendarNotify);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kLogReport", conversationType, ex);
                                }
                                break;

                            case 62:
                                try {
                                    WwRichmessage.CalendarCardMsg calendarCard = WwRichmessage.CalendarCardMsg.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setCalendarCardMsg(calendarCard);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kLogReport", conversationType, ex);
                                }
                                break;

                            case 63:
                                try {
                                    WwRichmessage.ChatApplicationMsg chatApplication = WwRichmessage.ChatApplicationMsg.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setChatApplicationMsg(chatApplication);
                                } catch (Exception ex) {
                                    // failures are ignored; whatever item was built so far is kept
                                }
                                break;

                            case 78:
                                try {
                                    // The outcome depends on a runtime setting. When it is off, a
                                    // reuse item is ignored, and a new item is always created and
                                    // refreshed.
                                    if (AppBrandLaunchConfig.isAppBrandEnabled()) {
                                        resultItem = fillFromMessage(item == null ? new LinkCardItem() : item,conversation,message);
                                    } else {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                        resultItem.refreshContent();
                                    }
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "build", 13, ex);
                                }
                                break;

                            case 202:
                                try {
                                    WwRichmessage.BurnMessage burnMessage = WwRichmessage.BurnMessage.parseFrom(msg.content);
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        item.cardSummary(message);
                                        resultItem = item;
                                    }
                                    resultItem.setBurnMessage(burnMessage);
                                } catch (Exception ex) {
                                    // A BurnMessage that fails to parse still yields an item,
                                    // built the same way but without the burn payload.
                                    if (item == null) {
                                        item = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        item.cardSummary(message);
                                    }
                                    resultItem = item;
                                }
                                break;

                            case 501:
                                if (item == null) {
                                    item = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                } else {
                                    item.cardSummary(message);
                                }
                                // No try surrounds this call, so an exception thrown here is not
                                // caught in this method.
                                item.setAdminMessage(parseAdminMessage(msg));
                                resultItem = item;
                                break;

                            case 502:
                                try {
                                    if (item == null) {
                                        resultItem = MessageItem2.createFromMessage(conversationId, conversationType, message);
                                    } else {
                                        resultItem = item;
                                        resultItem.cardSummary(message);
                                    }
                                    resultItem.setRtxTeamMessage(parseRtxTeamMessage(msg));
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "kRTXTeam", msg.contentType, ex);
                                }
                                break;

                            default:
                                // Content types with no branch of their own use the item class
                                // that ContentTypeUtil provides, or PlainMessageItem when it has
                                // none. A reuse item is not used here.
                                try {
                                    resultItem = !ContentTypeUtil.hasItem(msg.contentType) ? new PlainMessageItem() : ContentTypeUtil.createItem(msg.contentType);
                                    resultItem = fillFromMessage(resultItem,conversation,message);
                                } catch (Exception ex) {
                                    LogUtil.warn("MessageItem", "other message", msg.contentType, ex);
                                }
                                break;
                        }

                        // Branches that fail before assigning resultItem leave it null and add
                        // nothing, so a failed parse can yield an empty list. Branches that assign
                        // resultItem first and fail afterwards still add the partly filled item.
                        if (resultItem != null)
                            results.add(resultItem);
                    }
                    else
                    {
                        WwRichmessage.RichMessage richMessage = null;
                        try
                        {
                            // Parse errors are logged and leave richMessage null, which leads to
                            // the fallback below.
                            richMessage = WwRichmessage.RichMessage.parseFrom(msg.content);
                        }
                        catch (Exception ex)
                        {
                            LogUtil.warn("MessageItem", "generate", ex);
                        }

                        // Reached when the RichMessage parse failed. On a decrypt failure an item
                        // is always added, falling back to a new RichTextMessageItem. Otherwise an
                        // item is added only when one was passed in, and with no reuse item the
                        // list stays empty.
                        if (richMessage == null)
                        {
                            if (MessageEncryptUtil.IsMessageDecryptFail(msg)) {
                                MessageItem2 resultItem = item != null ? item : new RichTextMessageItem();

                                // Sub index 0 and the raw, unparsed content are passed on.
                                resultItem = fillFromMessageWithBytes(resultItem,conversation, message, 0, msg.content);

                                resultItem.refreshContent();

                                results.add(resultItem);
                            }else if (item != null) {
                                results.add(MessageItem2.fillFromMessageWithBytes(item, conversation,message, 0, msg.content));
                            }
                        }
                        else
                        {
                            MessageItem2 resultItem;
                            WwRichmessage.RichMessage subRichMessage = new WwRichmessage.RichMessage();
                            List<WwRichmessage.Message> messageList = new ArrayList<WwRichmessage.Message>();
                            // Sub-item indices start at -1 and are incremented before each use, so
                            // emitted items get 0, 1, 2 in part order. Example: parts with content
                            // types 1, 7, 2, 3 give index 0 to the group [1], index 1 to [7] and
                            // index 2 to the trailing group [2, 3].
                            int index = -1;

                            // Consecutive parts of the listed inline types are gathered into one
                            // item. Every other part closes the current group and becomes an item
                            // of its own, so the returned list keeps the order of the parts.
                            for (int i = 0; i < richMessage.messages.length; i++)
                            {
                                WwRichmessage.Message itemMsg = richMessage.messages[i];
                                switch (itemMsg.contentType) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 5:
                                    case 8:
                                    case 64:
                                        messageList.add(itemMsg);
                                        break;

                                    default:
                                        // flush the collected inline parts before this part starts a new item
                                        if (messageList.size() > 0)
                                        {
                                            subRichMessage.messages = new WwRichmessage.Message[messageList.size()];
                                            subRichMessage.messages = messageList.toArray(subRichMessage.messages);

                                            index++;

                                            resultItem = MessageItem2.createFromMessageAtSub(conversationId,conversationType,message, index);

                                            resultItem.setRichMessage(subRichMessage);

                                            results.add(resultItem);

                                            messageList.clear();
                                        }
                                        // The item for a part outside the inline types is created
                                        // with its own new RichMessage object, and it takes the
                                        // next sub index after any group flushed just before it.
                                        WwRichmessage.RichMessage richMessage1 = new WwRichmessage.RichMessage();
                                        messageList.add(itemMsg);

                                        index++;

                                        resultItem = createFromMessageAtSub(conversationId,conversationType,message, index);

                                        resultItem.setRichMessage(richMessage1);

                                        results.add(resultItem);

                                        // A new object is started so the next group is not written
                                        // into the one handed to an earlier item.
                                        subRichMessage = new WwRichmessage.RichMessage();
                                        break;
                                }
                            }

                            if (messageList.size() > 0)
                            {
                                subRichMessage.messages = new WwRichmessage.Message[messageList.size()];
                                subRichMessage.messages = messageList.toArray(subRichMessage.messages);

                                index++;

                                // Only the trailing inline group goes into the reuse item. All
                                // earlier groups always become new items from
                                // createFromMessageAtSub.
                                resultItem =  item != null ? item : new RichTextMessageItem();

                                // The item is filled from the bytes of this trailing group alone,
                                // serialized with MessageNano.toByteArray, not from the full
                                // msg.content.
                                resultItem = fillFromMessageWithBytes(resultItem,conversation, message, index, MessageNano.toByteArray(subRichMessage));

                                resultItem.setRichMessage(subRichMessage);

                                results.add(resultItem);
                            }
                            else if (MessageItem2.hasFlag322(message))
                            {
                                // Reached when the last part is outside the inline types or there
                                // are no parts at all. With no parts, index is still -1, so a new
                                // item gets sub index 0. When hasFlag322 is false here, nothing
                                // more is added and a reuse item is not returned.
                                resultItem = item;

                                if (resultItem == null) {
                                    resultItem = createFromMessageAtSub(conversationId,conversationType,message, index + 1);
                                    // updateRevokeContent runs only on a newly created item. A
                                    // reuse item goes through cardSummary instead, and both then
                                    // get refreshContent.
                                    resultItem.updateRevokeContent();
                                } else {
                                    resultItem.cardSummary(message);
                                }

                                resultItem.refreshContent();

                                results.add(resultItem);
                            }
                        }
                    }
                }
                else if (MessageItem2.isVoiceMessage(msg))
                {
                    // For types that ContentTypeUtil provides a class for, a reuse item is filled
                    // in place whatever its class.
                    if (ContentTypeUtil.hasItem(msg.contentType)) {
                        if (item == null) {
                            item = ContentTypeUtil.createItem(msg.contentType);
                        }
                        item = fillFromMessage(item,conversation,message);
                    } else {
                        int inviteType = 0;

                        WwMessage.ExtraInviteRoomMessage extraInviteRoomMessage = null;
                        // A failed extension read is logged and treated as no extension.
                        try {
                            extraInviteRoomMessage = msg.extraContent.getExtension(WwMessage.eXTRAINVITEROOM);
                        } catch (Throwable ex) {
                            LogUtil.log(6, "MessageItem", "extraInviteRoomMessage exception:" + ex);
                        }
                        // inviteType is read only for content type 1006. For any other type, or
                        // when the extension is absent, it stays 0.
                        if ((msg.contentType == 1006) && (extraInviteRoomMessage != null)) {
                            inviteType = extraInviteRoomMessage.inviteType;
                        }

                        // An inviteType of 4 always builds a new InviteMessageItem, even when a
                        // reuse item was given.
                        if (inviteType == 4) {
                            item = fillFromMessage(new InviteMessageItem(),conversation,message);
                        } else {
                            if (item == null) {
                                item = MessageItem2.createFromMessage(conversationId,conversationType,message);
                            }else {
                                item.cardSummary(message);
                            }

                        }

                        // The raw message bytes are stored on the item in both the invite and the
                        // ordinary case.
                        item.setOriginalData(msg.content);
                    }
                    // An item is added only when it is non-null and has non-empty content, so a
                    // message without text on this path returns an empty list.
                    if ((item != null) && (!TextUtils.isEmpty(item.getContent())))
                        results.add(item);
                }
            }
        }
        return results;
    }
}
