package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IAddMessageAlertCallback;
import com.tencent.wework.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IGetHistoryMessageCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.callback.IRevokeMessageCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The messages of the open conversations, and every way the app builds, sends, forwards, marks
 * and deletes one. Items are cached per conversation local id as the conversation service hands
 * them over; sending goes through {@link ConversationService}, whose results reach the callers'
 * callbacks.
 */
public class MessageManager {

    private static final String TAG = "MessageManager";

    /** Marker characters in edited text: a tag starts with one of these and ends with END_MARK. */
    public static final String[] placeholderTokens = {"\ufff1", "\ufff2", "\ufff3", "\ufff4"};
    private static final String END_MARK = "\ufff0";
    /** Label of the mention-all tag. */
    public static String anonymousText = "@" + AppUtils.getString(R.string.all_person);

    private static volatile MessageManager instance = null;
    private static MessageItem2 sharedMessage = null;
    private static long longPressedLocalId = 0;
    private static int longPressedSubId = 0;
    private static long currentMessageSize = 0;
    private static int currentMessageType = 0;

    /** Conversation local id to its cached items, in list order. */
    private final HashMap<Long, List<MessageItem2>> messageCache = new HashMap<>();
    /** Item local id to the progress of its upload. */
    private final HashMap<Long, Progress> uploads = new HashMap<>();

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    private MessageManager() {
    }

    private static ConversationService getService() {
        return ConversationEngine.getConversationService();
    }

    private static Conversation findConversation(long conversationId) {
        ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        return item == null ? null : item.getConversation();
    }

    /** Progress of one transfer: done of total bytes, for the message with this id. */
    public static class Progress {
        public long current;
        public long total;
        public long id;
        private float percent = 0f;

        public Progress(long current, long total, long id) {
            this.current = current;
            this.total = total;
            this.id = id;
        }

        /** The id this progress is kept under (the item's id). */
        public long getConversationId() {
            return id;
        }

        /** The bytes sent or received so far. */
        public long getTransferred() {
            return current;
        }

        public void setTransferred(long transferred) {
            this.current = transferred;
        }

        public long getTotal() {
            return total;
        }

        /** The share done, 0 to 1, as the one who tracks it last worked it out. */
        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }
    }

    /** Receives each message of a history request, then the end flag. */
    public static class MessageCallback {
        public void onResult(Message message, boolean remoteEnded, Object extra) {
            onResult10(message, remoteEnded, extra);
        }

        public void onResult10(Message message, boolean end, Object extra) {
        }
    }

    /** Extras that go with a send: a comment text, a receipt request and a clock time. */
    public static class SendOptions {
        private CharSequence content = null;
        private WwRichmessage.RichMessage richMessage = null;
        private boolean serialSend = false;
        private boolean receipt = false;
        private long timestamp = 0;

        public SendOptions() {
        }

        /** The note typed with a forward: it follows the message once the message is sent. */
        public SendOptions(WwRichmessage.RichMessage note) {
            this.richMessage = note;
            this.serialSend = true;
        }

        public CharSequence getContent() {
            return content;
        }

        public void setContent(CharSequence content) {
            this.content = content;
        }

        public WwRichmessage.RichMessage getRichMessage() {
            if (richMessage != null) {
                return richMessage;
            }
            return TextUtils.isEmpty(content) ? null : parseRichMessage(content);
        }

        /** A comment already in message form; it wins over the content text. */
        public void setRichMessage(WwRichmessage.RichMessage richMessage) {
            this.richMessage = richMessage;
        }

        /** Each recipient is sent to on its own, one after the other. */
        public void setSerialSend(boolean serialSend) {
            this.serialSend = serialSend;
        }

        public boolean isSerialSend() {
            return serialSend;
        }

        public boolean hasReceipt() {
            return receipt;
        }

        public void setReceipt(boolean receipt) {
            this.receipt = receipt;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    //------------------------------------------ cache -------------------------------------------

    /** Messages the conversation service added to a conversation. */
    public void onMessagesAdded(long conversationId, long remoteId, Message[] messages) {
        ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        updateCacheBatch(conversationId, item == null ? 0 : item.getType(), messages);
    }

    public void updateMessage(long conversationId, long remoteId, Message message) {
        if (message != null) {
            onMessagesAdded(conversationId, remoteId, new Message[] {message});
            // The open lists redraw the message as it now is.
            AppContext.getDispatcher().publish("topic_message_list_update", 100, 0, 0, Long.valueOf(conversationId));
        }
    }

    /** Drops the cached items with these local ids. */
    public void removeMessages(long conversationId, Collection<Long> localIds) {
        if (localIds == null) {
            return;
        }
        List<MessageItem2> list = getOrCreateList(conversationId);
        synchronized (list) {
            Iterator<MessageItem2> it = list.iterator();
            while (it.hasNext()) {
                if (localIds.contains(it.next().getLocalId())) {
                    it.remove();
                }
            }
        }
        // The open chat redraws without the removed messages.
        AppContext.getDispatcher().publish("topic_message_list_update", 100, 0, 0, Long.valueOf(conversationId));
    }

    public void clearMessages(long conversationId) {
        synchronized (messageCache) {
            messageCache.remove(conversationId);
        }
    }

    /** Rebuilds the cached items of the conversation from their messages (names, states). */
    public void refreshMessageContent(long conversationId) {
        List<MessageItem2> list = getOrCreateList(conversationId);
        List<Message> messages = new ArrayList<>();
        int type = 0;
        synchronized (list) {
            for (MessageItem2 item : list) {
                if (item.getRawMessage() != null) {
                    messages.add(item.getRawMessage());
                    type = item.getConversationType();
                }
            }
            list.clear();
        }
        updateCacheBatch(conversationId, type, messages.toArray(new Message[messages.size()]));
        // The open chat redraws its rows with the senders and states they now have.
        AppContext.getDispatcher().publish("topic_message_list_update", 100, 0, 0, Long.valueOf(conversationId));
    }

    /** Deletes the message from the conversation service and the cache. */
    public void deleteMessageByLocalId(long conversationId, long localId) {
        deleteMessageByRemoteId(conversationId, localId);
    }

    /** The sent fraction of the upload of this item, 0 when none runs. */
    public float getUploadProgress(long id) {
        Progress progress;
        synchronized (uploads) {
            progress = uploads.get(id);
        }
        return progress == null || progress.total <= 0 ? 0f : (float) progress.current / progress.total;
    }

    /** Adds or replaces the items built from these messages in the conversation's cache. */
    public void updateCacheBatch(long conversationId, int conversationType, Message[] messages) {
        if (messages == null) {
            return;
        }
        List<MessageItem2> list = getOrCreateList(conversationId);
        synchronized (list) {
            for (Message message : messages) {
                // One item per part of the message, each of the class its content type draws.
                for (MessageItem2 item : MessageItem2.buildItems(null, conversationId, conversationType, message)) {
                    int index = indexOf(list, item.getLocalId(), item.getSubId());
                    if (index >= 0) {
                        list.set(index, item);
                    } else {
                        list.add(item);
                    }
                }
            }
            Collections.sort(list);
        }
    }

    private List<MessageItem2> getOrCreateList(long conversationId) {
        synchronized (messageCache) {
            List<MessageItem2> list = messageCache.get(conversationId);
            if (list == null) {
                list = new ArrayList<>();
                messageCache.put(conversationId, list);
            }
            return list;
        }
    }

    private static int indexOf(List<MessageItem2> list, long localId, long subId) {
        for (int i = 0; i < list.size(); ++i) {
            MessageItem2 item = list.get(i);
            if (item.getLocalId() == localId && item.getSubId() == subId) {
                return i;
            }
        }
        return -1;
    }

    /** A copy of the conversation's cached items; empty when none are cached. */
    public List<MessageItem2> getMessageList(long conversationId) {
        List<MessageItem2> list = getOrCreateList(conversationId);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** Keeps only the newest maxCount items of the conversation. */
    public void trimMessageCache(long conversationId, int maxCount) {
        List<MessageItem2> list = getOrCreateList(conversationId);
        synchronized (list) {
            while (list.size() > maxCount) {
                list.remove(0);
            }
        }
    }

    public MessageItem2 findMessage(long conversationId, long localId, long subId) {
        List<MessageItem2> list = getOrCreateList(conversationId);
        synchronized (list) {
            int index = indexOf(list, localId, subId);
            return index < 0 ? null : list.get(index);
        }
    }

    public MessageItem2 getMessage(long conversationId, long localId, int subId) {
        return findMessage(conversationId, localId, subId);
    }

    public MessageItem2 getMessageItemByLocalId(long conversationId, long localId) {
        return findMessage(conversationId, localId, 0);
    }

    public MessageItem2 getMessageItemById(long conversationId, long localId, long subId) {
        return findMessage(conversationId, localId, subId);
    }

    /** The item of a message in a scene: scene 0 is a conversation, the others have no cache. */
    public MessageItem2 getMessageItemById(int sceneType, long conversationId, long localId) {
        return sceneType == 0 ? findMessage(conversationId, localId, 0) : null;
    }

    public MessageItem2 getMessageItem(IMessageItemDefine.MessageID messageId) {
        if (messageId == null) {
            return null;
        }
        return findMessage(messageId.getConversationLocalId(), messageId.getLocalId(), messageId.getSubId());
    }

    public MessageItem2 getMessageItem(long conversationId, long remoteId, long localId, long subId) {
        return findMessageItem(conversationId, remoteId, localId, subId);
    }

    /** Finds by remote id when it is set, else by local id. */
    public MessageItem2 findMessageItem(long conversationId, long remoteId, long localId, long subId) {
        List<MessageItem2> list = getOrCreateList(conversationId);
        synchronized (list) {
            for (MessageItem2 item : list) {
                boolean sameId = remoteId != 0 ? item.getRemoteId() == remoteId : item.getLocalId() == localId;
                if (sameId && item.getSubId() == subId) {
                    return item;
                }
            }
        }
        return null;
    }

    /** Finds a message of a web page's chat: chatType 1 is a single chat with peerId, else chatId. */
    public MessageItem2 findMessageItem(long remoteMessageId, long peerId, long chatId, int chatType) {
        ConversationItem conv = ConversationEngine.getInstance().findItemByRemoteId(chatType == 1 ? peerId : chatId);
        return conv == null ? null : findMessageItem(conv.getId(), remoteMessageId, 0, 0L);
    }

    public void deleteMessageByRemoteId(long conversationId, long localId) {
        MessageItem2 item = findMessage(conversationId, localId, 0);
        Conversation conv = findConversation(conversationId);
        if (item != null && conv != null) {
            getService().DeleteMsg(conv, item.getRawMessage());
        }
        List<MessageItem2> list = getOrCreateList(conversationId);
        synchronized (list) {
            Iterator<MessageItem2> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().getLocalId() == localId) {
                    it.remove();
                }
            }
        }
    }

    public void deleteMessageInItem(Context context, ConversationItem conversationItem, MessageItem2 messageItem) {
        if (conversationItem == null || messageItem == null) {
            return;
        }
        deleteMessageByRemoteId(conversationItem.getId(), messageItem.getLocalId());
    }

    public static void showDeleteConfirmDialog(Context context, int count, DialogInterface.OnClickListener listener) {
        DialogUtil.showSimpleDialog(context, null, AppUtils.getString(R.string.common_delete_count, count),
                AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), listener);
    }

    public static void showMessageDeletedPrompt(Context context) {
        ToastUtil.show(R.string.message_deleted_prompt);
    }

    public void clearConversation(Context context, ConversationItem item, ICommonResultCallback callback) {
        if (item == null || item.getConversation() == null) {
            return;
        }
        synchronized (messageCache) {
            messageCache.remove(item.getId());
        }
        getService().ClearConvMsgs(item.getConversation(), callback);
    }

    //------------------------------------------ reading -----------------------------------------

    public void markAllRead(long conversationId) {
        Conversation conv = findConversation(conversationId);
        if (conv != null) {
            getService().MarkReaded(conv);
        }
    }

    public void markRead(long conversationId) {
        markAllRead(conversationId);
    }

    public void markMessagesRead(long conversationId) {
        markAllRead(conversationId);
    }

    public void markMessageRead(long conversationId, long localId, long remoteId) {
        MessageItem2 item = findMessageItem(conversationId, remoteId, localId, 0L);
        Conversation conv = findConversation(conversationId);
        if (item != null && conv != null) {
            getService().MarkMessageHandled(conv, new Message[] {item.getRawMessage()});
        }
    }

    public void markVoiceRead(long conversationId, long localId, long subId) {
        MessageItem2 item = findMessage(conversationId, localId, subId);
        Conversation conv = findConversation(conversationId);
        if (item != null && conv != null) {
            getService().MarkMessageHandled(conv, new Message[] {item.getRawMessage()});
        }
    }

    /** Opening (or closing) a burn-after-reading message burns it. */
    public void markBurnMessageRead(Message message, int operateType, ICommonResultCallback callback) {
        if (message == null) {
            return;
        }
        getService().BurnMessages(new Message[] {message}, null);
        if (callback != null) {
            callback.onResult(0);
        }
    }

    public static void pickMessage(long conversationRemoteId, long messageRemoteId, IPickMessageCallback callback) {
        getService().PickMessage(messageRemoteId, callback);
    }

    public void addMessageAlert(Conversation conversation, IMessageItemDefine.MessageID messageId, long remindTime, String alertText,
                                IAddMessageAlertCallback callback) {
        MessageItem2 item = getMessageItem(messageId);
        if (conversation == null || item == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        getService().AddMessageAlert(conversation, item.getRawMessage(), new Date(remindTime), alertText, callback);
    }

    public void cancelMessageAlert(Message message, ICancelMessageAlertCallback callback) {
        getService().CancelMessageAlert(message, 0, callback);
    }

    public void cancelMessageAlert(IMessageItemDefine.MessageID messageId, ICancelMessageAlertCallback callback) {
        MessageItem2 item = getMessageItem(messageId);
        if (item != null) {
            cancelMessageAlert(item.getRawMessage(), callback);
        }
    }

    public void revokeMessage(Message message, IRevokeMessageCallback callback) {
        getService().RevokeMessage(message, callback);
    }

    public static void revokeMessageByAck(Message message, IRevokeMessageCallback callback) {
        getService().RevokeMessageByAck(message, callback);
    }

    public void sendReceiptionAck(Message message) {
        getService().SendAck(message);
    }

    /** The long-pressed message of the list; its menu acts on it. */
    public static void setLongPressedMessage(long localId, int subId) {
        longPressedLocalId = localId;
        longPressedSubId = subId;
    }

    public static void setCurrentMessageId(long size, int type) {
        currentMessageSize = size;
        currentMessageType = type;
    }

    /** The message handed from one screen to the next (forward, detail). */
    public static void setSharedMessage(MessageItem2 item) {
        sharedMessage = item;
    }

    public static MessageItem2 getSharedMessage() {
        if (sharedMessage == null) {
            sharedMessage = new MessageItem2();
        }
        return sharedMessage;
    }

    /** Topic for receipt changes, published to the list. */
    public static void notifyAttachReceipt() {
        AppContext.getDispatcher().publish("topic_message_list_attach_receipt", 0, 0, 0, null);
    }

    public void notifySendReceipt(long remoteId) {
        AppContext.getDispatcher().publish("topic_message_list_send_receipt", 0, 0, 0, Long.valueOf(remoteId));
    }

    //------------------------------------------ building ----------------------------------------

    /** Text with markers to a rich message: plain runs, smileys (3), at-members (0 is everyone). */
    public static WwRichmessage.RichMessage parseRichMessage(CharSequence text) {
        List<WwRichmessage.Message> parts = new ArrayList<>();
        String str = text == null ? "" : text.toString();
        int start = 0;
        while (start < str.length()) {
            int tag = -1;
            for (String token : placeholderTokens) {
                int pos = str.indexOf(token, start);
                if (pos >= 0 && (tag < 0 || pos < tag)) {
                    tag = pos;
                }
            }
            int end = tag < 0 ? -1 : str.indexOf(END_MARK, tag);
            if (tag < 0 || end < 0) {
                addTextParts(parts, str.substring(start));
                break;
            }
            addTextParts(parts, str.substring(start, tag));
            String body = str.substring(tag + 1, end);
            char kind = str.charAt(tag);
            if (kind == '\ufff3' || kind == '\ufff2') {
                WwRichmessage.AtMessage at = new WwRichmessage.AtMessage();
                at.uin = kind == '\ufff2' ? 0 : parseLong(body);
                WwRichmessage.Message part = new WwRichmessage.Message();
                part.contentType = 5;
                part.data = MessageNano.toByteArray(at);
                parts.add(part);
            }
            start = end + 1;
        }
        WwRichmessage.RichMessage rich = new WwRichmessage.RichMessage();
        rich.messages = parts.toArray(new WwRichmessage.Message[parts.size()]);
        return rich;
    }

    /**
     * The text of a text message as the edit bar holds it, the reverse of parseRichMessage: its
     * words, and a marker for each mention. Content that is no text message gives "".
     */
    public static String toInputText(byte[] content) {
        StringBuilder text = new StringBuilder();
        try {
            for (WwRichmessage.Message part : WwRichmessage.RichMessage.parseFrom(content).messages) {
                if (part.contentType == 0 || part.contentType == 3) {
                    text.append(StringUtils2.bytesToStringSafe(WwRichmessage.TextMessage.parseFrom(part.data).content));
                } else if (part.contentType == 5) {
                    long uin = WwRichmessage.AtMessage.parseFrom(part.data).uin;
                    text.append(uin == 0 ? getSecondMarker() : buildMentionMarker(String.valueOf(uin)));
                }
            }
        } catch (Exception e) {
            return "";
        }
        return text.toString();
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The run's words as text parts, each smiley of the expression panel in it a part of its own (3). */
    private static void addTextParts(List<WwRichmessage.Message> parts, String text) {
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            int end = text.charAt(i) == '[' ? text.indexOf(']', i) + 1 : text.offsetByCodePoints(i, 1);
            if (end > i && ExpressionManager.getInstance().getExpressionSpan(text.substring(i, end), 1) != null) {
                if (i > start) {
                    parts.add(buildTextPart(text.substring(start, i)));
                }
                parts.add(buildTextPart(text.substring(i, end)));
                parts.get(parts.size() - 1).contentType = 3;
                start = end;
                i = end - 1;
            }
        }
        if (start < text.length()) {
            parts.add(buildTextPart(text.substring(start)));
        }
    }

    private static WwRichmessage.Message buildTextPart(String text) {
        WwRichmessage.Message part = new WwRichmessage.Message();
        part.contentType = 0;
        part.data = MessageNano.toByteArray(buildTextMessage(text));
        return part;
    }

    public static WwRichmessage.TextMessage buildTextMessage(CharSequence text) {
        WwRichmessage.TextMessage message = new WwRichmessage.TextMessage();
        message.content = StringUtils2.stringToBytesOrEmpty(text == null ? "" : text.toString());
        return message;
    }

    /** The rich message carried by a select result, or null. */
    public static WwRichmessage.RichMessage extractRichMessage(Intent data) {
        CharSequence text = data == null ? null : data.getCharSequenceExtra("extra_key_input_content");
        return TextUtils.isEmpty(text) ? null : parseRichMessage(text);
    }

    /** Mention marker for the cursor: the edit bar opens the member list behind it. */
    public static String getFirstMarker() {
        return placeholderTokens[0] + END_MARK;
    }

    /** Mention-all marker: a mention of member 0, which may follow text as any mention does. */
    public static String getSecondMarker() {
        return buildMentionMarker("0");
    }

    /** Mention of the member with this id, as the edit bar shows it ("@name"). */
    public static String buildMentionMarker(String memberId) {
        return placeholderTokens[2] + memberId + END_MARK;
    }

    public static String buildTimestampMarker(long timeSecs) {
        return placeholderTokens[3] + timeSecs + END_MARK;
    }

    /** "@name" of a member in the conversation; 0 mentions everyone. */
    public static CharSequence formatAtMessage(long memberId, ConversationItem.ConversationID conversationId, Paint paint) {
        if (memberId == 0) {
            return anonymousText;
        }
        long localId = conversationId == null ? 0 : conversationId.getConversationLocalId();
        return "@" + StringUtils2.toStringSafe(ConversationEngine.getInstance().getDisplayNameNoFetch(memberId, localId));
    }

    public static String getConversationTitle(long conversationId) {
        ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        return item == null ? "" : StringUtils2.toStringSafe(item.getName());
    }

    /** "[Red envelope] wishing" of a red envelope message. */
    public static CharSequence buildRedEnvelopeText(WwRedenvelopes.LiShiMsgContent content) {
        String wishing = content == null ? "" : StringUtils2.bytesToStringSafe(content.wishing);
        return TextUtils.concat(AppUtils.getString(R.string.common_summary_label, AppUtils.getString(R.string.message_summary_red_envelope)), wishing);
    }

    public SpannableStringBuilder buildApplyChatSystemInfo(Context context, int systemType, long fromUserId) {
        String name = StringUtils2.toStringSafe(ConversationEngine.getInstance().getDisplayNameByUserId(fromUserId, false));
        return new SpannableStringBuilder(context.getString(systemType == 0 ? R.string.apply_chat_with_you : R.string.apply_chat_with_you_approved, name));
    }

    /** A message of this content type carrying the payload. */
    public static Message buildMessage(int contentType, MessageNano payload) {
        WwMessage.Message info = new WwMessage.Message();
        info.contentType = contentType;
        info.content = payload == null ? new byte[0] : MessageNano.toByteArray(payload);
        Message message = Message.NewMessage();
        message.setInfo(info);
        return message;
    }

    public static Message setSender(long senderId, Message message) {
        if (message != null) {
            WwMessage.Message info = message.getInfo();
            info.sender = senderId;
            message.setInfo(info);
        }
        return message;
    }

    /** An app card: its kind, title, description, link and picture. */
    public static Bundle buildAppCardMessage(int kind, String title, String description, String url, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("kind", kind);
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("url", url);
        bundle.putString("imageUrl", imageUrl);
        return bundle;
    }

    /** A card message from the bundle of buildAppCardMessage, carried as a link. */
    public static Message buildMessage(int contentType, Bundle card) {
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        if (card != null) {
            link.title = StringUtils2.stringToBytesOrEmpty(card.getString("title"));
            link.description = StringUtils2.stringToBytesOrEmpty(card.getString("description"));
            link.linkUrl = StringUtils2.stringToBytesOrEmpty(card.getString("url"));
            link.imageUrl = StringUtils2.stringToBytesOrEmpty(card.getString("imageUrl"));
        }
        return buildMessage(contentType, link);
    }

    public static WwRichmessage.FileMessage buildFileMessageDefault(String path, int width, int height, int voiceTime) {
        File file = new File(path);
        WwRichmessage.FileMessage message = new WwRichmessage.FileMessage();
        message.fileName = StringUtils2.stringToBytesOrEmpty(file.getName());
        message.url = StringUtils2.stringToBytesOrEmpty(path);
        message.size = file.length();
        message.width = width;
        message.height = height;
        message.voiceTime = voiceTime;
        return message;
    }

    static WwRichmessage.FileMessage buildImageFileMessage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return buildFileMessageDefault(path, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0), 0);
    }

    public static EmojiInfo buildEmojiInfo(WwRichmessage.FileMessage file) {
        EmojiInfo info = new EmojiInfo();
        info.setFileId(StringUtils2.bytesToStringSafe(file.fileId));
        info.setEmoUrl(StringUtils2.bytesToStringSafe(file.url));
        info.setSize((int) file.size);
        info.setAeskey(file.aesKey);
        // the file's own md5 where it has one (a received picture), else the md5 of its url
        String md5 = StringUtils2.bytesToStringSafe(file.md5);
        info.setMd5(TextUtils.isEmpty(md5) ? FileUtil.getMd5Key(StringUtils2.bytesToStringSafe(file.url)) : md5);
        info.mWidth = file.width;
        info.mHeight = file.height;
        return info;
    }

    public static WwRichmessage.EmotionMessage buildEmotionMessage(EmojiInfo info) {
        WwRichmessage.EmotionMessage message = new WwRichmessage.EmotionMessage();
        message.fileId = StringUtils2.stringToBytesOrEmpty(info.getFileId());
        message.md5 = StringUtils2.stringToBytesOrEmpty(info.getMd5());
        message.groupId = StringUtils2.stringToBytesOrEmpty(info.getGroupId());
        message.url = StringUtils2.stringToBytesOrEmpty(info.getEmoUrl());
        message.size = info.getSize();
        message.width = info.mWidth;
        message.height = info.mHeight;
        // The message's kind, as its readers take it: 3 a game's, 2 one the emoji store keeps (by md5).
        message.type = info.getType() == EmojiInfo.TYPE_GAME ? 3 : 2;
        message.aesKey = info.getAeskey() == null ? new byte[0] : info.getAeskey();
        message.description = StringUtils2.stringToBytesOrEmpty(info.mDesc);
        return message;
    }

    /** A GIF under 1 MB is sent as an expression rather than a picture. */
    public static boolean isSmallGif(String path) {
        if (TextUtils.isEmpty(path) || !path.toLowerCase().endsWith(".gif")) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.length() < 1024 * 1024;
    }

    /** Revoking is forbidden in a conversation that is unknown or read-only. */
    public static boolean isRevokeForbidden(MessageItem2 item, long conversationId) {
        ConversationEngine engine = ConversationEngine.getInstance();
        return engine.findItemById(conversationId) == null || engine.isReadOnly(conversationId);
    }

    /** The system text of a content type, as the server's config gives it. */
    public CharSequence buildSystemText(Context context, int contentType, long userId) {
        return ConversationEngine.getContentTypeTip(contentType);
    }

    //------------------------------------------ sending -----------------------------------------

    /** Whether a message may go to this conversation now (it exists and may be sent to). */
    public static boolean isMessageSendValid(Context context, long conversationId) {
        return ConversationEngine.getInstance().findItemById(conversationId) != null
                && ConversationEngine.getInstance().isSendable(conversationId);
    }

    /** Whether a message may not go to this conversation now: the callers stop their send on true. */
    public static boolean checkCanSendMessage(Context context, long conversationId) {
        return !isMessageSendValid(context, conversationId);
    }

    public static boolean checkCanSend(Context context, long conversationId) {
        return isMessageSendValid(context, conversationId);
    }

    /** Whether a picked file may go out: to the conversation, when one is named (a mail's pick names none). */
    public static boolean canSendFile(Context context, long conversationId, Object entity) {
        return conversationId == 0 || isMessageSendValid(context, conversationId);
    }

    private static void applyOptions(Message message, SendOptions options) {
        if (options == null) {
            return;
        }
        WwMessage.Message info = message.getInfo();
        if (options.hasReceipt()) {
            info.flag |= 2;
        }
        message.setInfo(info);
    }

    /** Sends to the conversation; false when it is unknown. */
    static boolean send(long conversationId, Message message, SendOptions options, ISendMessageCallback callback) {
        Conversation conv = findConversation(conversationId);
        if (conv == null || message == null) {
            return false;
        }
        return send(conv, message, options, callback);
    }

    static boolean send(Conversation conv, Message message, final SendOptions options, final ISendMessageCallback callback) {
        applyOptions(message, options);
        // a comment left empty is none
        final WwRichmessage.RichMessage comment = options == null || isRichMessageEmpty(options.getRichMessage()) ? null : options.getRichMessage();
        final boolean serial = options != null && options.isSerialSend();
        getService().SendMessage(conv, message, new ISendMessageCallback() {
            @Override
            public void onProgress(Message msg, long bytesSent, long totalBytesToSend) {
                getInstance().onUploadProgress(msg, bytesSent, totalBytesToSend);
                if (callback != null) {
                    callback.onProgress(msg, bytesSent, totalBytesToSend);
                }
            }

            @Override
            public void onResult(int result, Conversation conversation, Message sent) {
                getInstance().onUploadProgress(sent, -1, -1);
                // A serial send puts the comment after the message once the message is sent.
                if (serial && comment != null && result == 0 && conversation != null) {
                    getService().SendMessage(conversation, buildMessage(0, comment), null);
                }
                if (callback != null) {
                    callback.onResult(result, conversation, sent);
                }
            }
        });
        if (!serial && comment != null) {
            getService().SendMessage(conv, buildMessage(0, comment), null);
        }
        return true;
    }

    public boolean sendTextualMessage(long conversationId, CharSequence text, boolean receipt, boolean anonymous) {
        SendOptions options = new SendOptions();
        options.setReceipt(receipt);
        return send(conversationId, buildMessage(0, parseRichMessage(text)), options, null);
    }

    public static boolean sendTextualMessage(long conversationId, WwRichmessage.RichMessage rich, SendOptions options, ISendMessageCallback callback) {
        return !isRichMessageEmpty(rich) && send(conversationId, buildMessage(0, rich), null, callback);
    }

    /** The content, if any, goes out with the options; with none, the options' own note goes out alone. */
    public static boolean sendWithOptions(long conversationId, CharSequence content, SendOptions options, ISendMessageCallback callback) {
        if (TextUtils.isEmpty(content)) {
            return options != null && sendTextualMessage(conversationId, options.getRichMessage(), null, callback);
        }
        return send(conversationId, buildMessage(0, parseRichMessage(content)), options, callback);
    }

    public boolean sendImage(long conversationId, String path) {
        return !TextUtils.isEmpty(path) && send(conversationId, buildMessage(14, buildImageFileMessage(path)), null, null);
    }

    /** A recorded voice note of the given length in seconds. */
    public boolean sendVoice(long conversationId, String path, int seconds) {
        return !TextUtils.isEmpty(path) && send(conversationId, buildMessage(16, buildFileMessageDefault(path, 0, 0, seconds)), null, null);
    }

    /** A location: its place name, address, coordinates and zoom, as the location rows show it. */
    public boolean sendLocation(long conversationId, LocationListManager.LocationData data) {
        if (data == null) {
            return false;
        }
        WwRichmessage.LocationMessage location = new WwRichmessage.LocationMessage();
        location.title = StringUtils2.stringToBytesOrEmpty(data.getName());
        location.address = StringUtils2.stringToBytesOrEmpty(data.getAddress());
        location.latitude = data.getLatitude();
        location.longitude = data.getLongitude();
        location.zoom = data.getZoom();
        return send(conversationId, buildMessage(6, location), null, null);
    }

    public boolean sendFileMessageByPath(long conversationId, String path, boolean deleteAfterSend) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        return send(conversationId, buildMessage(8, buildFileMessageDefault(path, 0, 0, 0)), null, null);
    }

    public boolean sendFileMessage(long conversationId, String path, boolean deleteAfterSend) {
        return sendFileMessageByPath(conversationId, path, deleteAfterSend);
    }

    /** A picture as an expression (a small GIF) or as an image. */
    public boolean sendEmojiByPathDefault(long conversationId, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (isSmallGif(path)) {
            EmojiInfo info = buildEmojiInfo(buildImageFileMessage(path));
            return send(conversationId, buildMessage(29, buildEmotionMessage(info)), null, null);
        }
        return sendImage(conversationId, path);
    }

    public boolean sendEmojiByPathDefault(ConversationItem item, String path) {
        return item != null && sendEmojiByPathDefault(item.getId(), path);
    }

    /** Burn-after-reading: a text, or one message per picture. */
    public void sendMessageWithFiles(long conversationId, String text, List<String> paths, ISendMessageCallback callback) {
        // One burn-after-reading message (type 202): the text, or every picture as a part.
        WwRichmessage.BurnMessage burn = new WwRichmessage.BurnMessage();
        if (paths == null || paths.isEmpty()) {
            burn.messages = parseRichMessage(text).messages;
        } else {
            List<WwRichmessage.Message> parts = new ArrayList<>();
            for (String path : paths) {
                WwRichmessage.Message part = new WwRichmessage.Message();
                part.contentType = 1;
                part.data = MessageNano.toByteArray(buildImageFileMessage(path));
                parts.add(part);
            }
            burn.messages = parts.toArray(new WwRichmessage.Message[parts.size()]);
        }
        send(conversationId, buildMessage(202, burn), null, callback);
    }

    public boolean sendMessageWithReceipt(Conversation conversation, Message message, boolean receipt) {
        if (conversation == null || message == null) {
            return false;
        }
        SendOptions options = new SendOptions();
        options.setReceipt(receipt);
        return send(conversation, message, options, null);
    }

    public void resendMessage(Context context, long conversationId, long localId, long subId) {
        MessageItem2 item = findMessage(conversationId, localId, subId);
        Conversation conv = findConversation(conversationId);
        if (item != null && conv != null) {
            getService().ReSendMessage(conv, item.getRawMessage(), null);
        }
    }

    public void sendCardMessage(Conversation conversation, MessageNano card, int contentType, SendOptions options, ISendMessageCallback callback) {
        if (conversation != null) {
            send(conversation, buildMessage(contentType, card), options, callback);
        }
    }

    public static void sendPersonalMessage(Conversation conversation, MessageNano card, int contentType, SendOptions options, ISendMessageCallback callback) {
        if (conversation != null) {
            send(conversation, buildMessage(contentType, card), null, callback);
        }
    }

    public static void sendPersonalMessageWithParams(Context context, User[] users, final MessageNano card, final int contentType,
                                                     final SendOptions options, final ISendMessageCallback callback) {
        withConversation(users, new ConversationAction() {
            @Override
            public void run(Conversation conversation) {
                send(conversation, buildMessage(contentType, card), options, callback);
            }
        });
    }

    public boolean sendMessage(Context context, long conversationId, MessageItem2 item, SendOptions options) {
        return item != null && send(conversationId, copyForSend(item), options, null);
    }

    public boolean sendMessageToUsers(Context context, User[] users, final MessageItem2 item) {
        return sendToUsers(users, item, null, null);
    }

    private interface ConversationAction {
        void run(Conversation conversation);
    }

    private static void withConversation(User[] users, final ConversationAction action) {
        if (users == null || users.length == 0) {
            return;
        }
        getService().CreateConversation(users, new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conversation, String errorMessage) {
                if ((errorCode == 0 || errorCode == 6) && conversation != null) {
                    action.run(conversation);
                }
            }
        });
    }

    /** A new message with the item's content, ready to go to another conversation. */
    private static Message copyForSend(MessageItem2 item) {
        // an item that the app builds to share (a page's link) carries its payload, and no message
        if (item.getMessage() == null && item.getLinkMessage() != null) {
            return buildMessage(item.getContentType(), item.getLinkMessage());
        }
        WwMessage.Message source = item.getMessageProto();
        Message message = Message.NewMessage();
        WwMessage.Message info = new WwMessage.Message();
        if (source != null) {
            info.contentType = source.contentType;
            info.content = source.content;
        } else {
            info.contentType = item.getContentType();
        }
        message.setInfo(info);
        return message;
    }

    /** Keeps the progress of an upload and tells the file rows; a negative total ends it. */
    private void onUploadProgress(Message message, long sent, long total) {
        if (message == null || message.getInfo() == null) {
            return;
        }
        long id = message.getInfo().id;
        Progress progress = new Progress(sent, total, id);
        synchronized (uploads) {
            if (total < 0) {
                uploads.remove(id);
            } else {
                uploads.put(id, progress);
            }
        }
        AppContext.getDispatcher().publish("topic_message_list_file_upload", 108, 0, 0, progress);
    }

    //------------------------------------------ drafts ------------------------------------------

    /** The rich message of edited text; a time tag in it goes to options as the clock time. */
    public static WwRichmessage.RichMessage buildRichMessage(CharSequence text, SendOptions options) {
        String str = text == null ? "" : text.toString();
        String timeTag = placeholderTokens[3];
        int tag = str.indexOf(timeTag);
        int end = tag < 0 ? -1 : str.indexOf(END_MARK, tag);
        if (tag >= 0 && end > tag) {
            if (options != null) {
                options.setTimestamp(parseLong(str.substring(tag + 1, end)));
            }
            str = str.substring(0, tag) + str.substring(end + 1);
        }
        if (str.trim().isEmpty()) {
            return new WwRichmessage.RichMessage();
        }
        return parseRichMessage(str);
    }

    public static boolean isRichMessageEmpty(WwRichmessage.RichMessage message) {
        return message == null || message.messages == null || message.messages.length == 0;
    }

    public static WwMessage.ExtraClockMessage buildTimeExtra(long timestamp) {
        WwMessage.ExtraClockMessage clock = new WwMessage.ExtraClockMessage();
        clock.clockTimeStamp = (int) timestamp;
        return clock;
    }

    public static WwMessage.ExtraContent toExtraContent(WwMessage.ExtraClockMessage clock) {
        WwMessage.ExtraContent extra = new WwMessage.ExtraContent();
        extra.setExtension(WwMessage.eXTRACLOCK, clock);
        return extra;
    }

    /** Receipt mode stays while this conversation keeps sending with receipts. */
    public static boolean shouldKeepReceiptMode(Context context, long conversationId) {
        return ConversationEngine.isContinuousReceipt(conversationId);
    }

    /** Whether the app can show this message: user content (types below 1000), or a system type the server config names. */
    public static boolean isSupportedMessage(Message message) {
        if (message == null || message.getInfo() == null) {
            return false;
        }
        int type = message.getInfo().contentType;
        return type < 1000 || !TextUtils.isEmpty(ConversationEngine.getContentTypeTip(type));
    }

    /** A message asks for a notification unless it is silent (flag 0x20000). */
    public static boolean isNeedPushMessage(Message message) {
        return message != null && message.getInfo() != null && (message.getInfo().flag & 0x20000) == 0;
    }

    //------------------------------------------ forwarding --------------------------------------

    public boolean forwardMessage(Context context, long conversationId, MessageItem2 item, SendOptions options) {
        return sendMessage(context, conversationId, item, options);
    }

    public boolean forwardMessage(Context context, long conversationId, MessageItem2 item, long delay, SendOptions options, ISendMessageCallback callback) {
        return item != null && send(conversationId, copyForSend(item), options, callback);
    }

    public boolean forwardToConversation(Context context, long conversationId, MessageItem2 item, long delay, SendOptions options, ISendMessageCallback callback) {
        return forwardMessage(context, conversationId, item, delay, options, callback);
    }

    public boolean forwardItemToUsers(Context context, User[] users, MessageItem2 item) {
        return sendMessageToUsers(context, users, item);
    }

    public boolean forwardToUsers(Context context, User[] users, MessageItem2 item, SendOptions options) {
        return sendToUsers(users, item, options, null);
    }

    public boolean forwardItemToUsersWithParams(Context context, User[] users, MessageItem2 item, SendOptions options) {
        return sendToUsers(users, item, options, null);
    }

    public boolean forwardItemToUsersWithCallback(Context context, User[] users, MessageItem2 item, SendOptions options, ISendMessageCallback callback) {
        return sendToUsers(users, item, options, callback);
    }

    private static boolean sendToUsers(User[] users, final MessageItem2 item, final SendOptions options, final ISendMessageCallback callback) {
        if (item == null || users == null || users.length == 0) {
            return false;
        }
        withConversation(users, new ConversationAction() {
            @Override
            public void run(Conversation conversation) {
                send(conversation, copyForSend(item), options, callback);
            }
        });
        return true;
    }

    /** The picked conversations and users of a select result. */
    private static ContactItem[] selectedItems(Intent data) {
        return SelectFactory.getSelectedContactItems(data);
    }

    /** Sends the item to each conversation and user picked in the select screen. */
    public static boolean forwardItemFromIntent(Context context, Intent data, MessageItem2 item) {
        ContactItem[] items = selectedItems(data);
        if (item == null || items == null || items.length == 0) {
            return false;
        }
        boolean sent = false;
        List<User> users = new ArrayList<>();
        for (ContactItem contact : items) {
            if (contact.mConversationItem != null) {
                sent = getInstance().forwardMessage(context, contact.getItemId(), item, (SendOptions) null) || sent;
            } else if (contact.mUser != null) {
                users.add(contact.mUser);
            }
        }
        if (!users.isEmpty()) {
            for (User user : users) {
                sent = getInstance().sendMessageToUsers(context, new User[] {user}, item) || sent;
            }
        }
        return sent;
    }

    public static boolean forwardFromIntent(Context context, Intent data) {
        return forwardItemFromIntent(context, data, getSharedMessage());
    }

    public static boolean forwardMessage(Context context, Intent data, MessageItem2 item) {
        return forwardItemFromIntent(context, data, item);
    }

    /** Without a list, the message is the one that the picker's ids name (see forwardMessages). */
    public static boolean forwardItemsFromIntentWithMode(Context context, Intent data, List<MessageItem2> items, boolean merge, int mode) {
        if (items == null) {
            return forwardMessages(context, data, null, merge, mode);
        }
        boolean sent = false;
        for (MessageItem2 item : items) {
            sent = forwardItemFromIntent(context, data, item) || sent;
        }
        return sent;
    }

    /**
     * Without a list, the message is the one whose ids the forward picker was started with and
     * hands back (conversation, local id, sub id), else the shared message.
     */
    public static boolean forwardMessages(Context context, Intent data, List<MessageItem2> items, boolean merge, int mode) {
        String subId = data == null ? null : data.getStringExtra("extra_key_extra_data_str");
        MessageItem2 byIds = items != null || data == null ? null : getInstance().findMessage(data.getLongExtra("extra_key_extra_data_long1", 0),
                data.getLongExtra("extra_key_extra_data_long2", 0), !TextUtils.isEmpty(subId) && TextUtils.isDigitsOnly(subId) ? Long.parseLong(subId) : 0);
        List<MessageItem2> list = items != null ? items : Collections.singletonList(byIds != null ? byIds : getSharedMessage());
        return forwardItemsFromIntentWithMode(context, data, list, merge, mode);
    }

    public static boolean forwardMessagesSeparately(Context context, Intent data, List<MessageItem2> items, boolean merge) {
        return forwardMessages(context, data, items, merge, 0);
    }

    public static boolean handleForwardResult(Context context, Intent data, MessageItem2 item, boolean merge, int fromType) {
        return item != null ? forwardItemFromIntent(context, data, item) : forwardMessages(context, data, null, merge, fromType);
    }

    /** Sends the local image to the chat with these users, which is opened or created first. */
    public static boolean forwardImageMessageByLocalPath(Context context, User[] receivers, String path, final SendOptions options) {
        if (receivers == null || receivers.length == 0 || TextUtils.isEmpty(path)) {
            return false;
        }
        final WwRichmessage.FileMessage image = buildImageFileMessage(path);
        withConversation(receivers, new ConversationAction() {
            @Override
            public void run(Conversation conversation) {
                send(conversation, buildMessage(14, image), options, null);
            }
        });
        return true;
    }

    /** The forward records of a merged forward: one per item. */
    public static List<WwRichmessage.ForwardMessage> generateForwardMessages(MessageItem2 item) {
        List<WwRichmessage.ForwardMessage> list = new ArrayList<>();
        if (item == null) {
            return list;
        }
        WwRichmessage.ForwardMessages merged = item.getForwardMessages();
        if (merged != null && merged.messages != null) {
            Collections.addAll(list, merged.messages);
            return list;
        }
        WwRichmessage.ForwardMessage forward = new WwRichmessage.ForwardMessage();
        forward.contenttype = item.getContentType();
        forward.uin = item.getSenderId();
        forward.time = (int) item.getMsgSeq();
        forward.conversationId = item.getConversationRemoteId2();
        list.add(forward);
        return list;
    }

    public static void prepareForwardMessages(Intent data, int mode) {
        if (data != null) {
            data.putExtra("extra_key_forward_mode", mode);
        }
    }

    /**
     * Fetches the senders of a chat record's messages in the given user scene, so their names and
     * photos are known when the record's rows show.
     */
    public static void prepareForwardMessages(WwRichmessage.ForwardMessages data, int sceneType) {
        if (data == null || data.messages == null || data.messages.length == 0) {
            return;
        }
        long[] senders = new long[data.messages.length];
        for (int i = 0; i < data.messages.length; i++) {
            senders[i] = data.messages[i] == null ? 0L : data.messages[i].uin;
        }
        UserManager.getUsersByIdWithScene(senders, sceneType, 0L, null);
    }

    public static void prepareMessageList(List<MessageItem2> messages, int mode, int count) {
        if (messages != null) {
            while (messages.size() > count) {
                messages.remove(messages.size() - 1);
            }
        }
    }

    /** Checks each target before a forward: the callback gets true when all may receive it. */
    public static void checkConversationsBeforeForward(Context context, User[] users, ConversationItem conversation, SendOptions options,
                                                       ICommonResultCallback callback) {
        boolean ok = conversation == null || isMessageSendValid(context, conversation.getId());
        if (callback != null) {
            callback.onResult(ok ? 0 : -1);
        }
    }

    /**
     * Checks the targets of a forward before its confirm dialog: the callback gets 0 with the
     * targets when every conversation may receive messages, -1 when one may not; the temporary
     * conversation (local id 0) stands for the selected users. Nothing is sent here: the screen
     * that asked for the targets forwards once the user confirms.
     */
    public static void checkConversationsBeforeForward(Context context, Collection<User> users,
                                                       Map<ConversationItem.ConversationID, MutablePair<Conversation, Collection<Message>>> targets,
                                                       final SendOptions options, ForwardLoader.LoadCallback callback) {
        int code = 0;
        ForwardLoader.LoadResult result = new ForwardLoader.LoadResult();
        if (users != null) {
            result.users.addAll(users);
        }
        for (MutablePair<Conversation, Collection<Message>> target : targets.values()) {
            long localId = ConversationItem.localIdOf(target.first);
            if (localId == 0) {
                continue;
            }
            if (isMessageSendValid(context, localId)) {
                result.conversations.add(target.first);
            } else {
                code = -1;
            }
        }
        if (callback != null) {
            callback.onLoaded(code, result);
        }
    }

    /** Fetches count messages before lastMessage and hands each file message to the callback. */
    public void preRequestFileMessageList(long conversationId, Message lastMessage, int count, boolean includeLast, final MessageCallback callback) {
        Conversation conv = findConversation(conversationId);
        if (conv == null) {
            if (callback != null) {
                callback.onResult(null, true, null);
            }
            return;
        }
        getService().GetHistoryMessage(conv, lastMessage, count, includeLast, new IGetHistoryMessageCallback() {
            @Override
            public void onResult(int errorCode, Message[] messages) {
                if (callback == null) {
                    return;
                }
                if (messages != null) {
                    for (Message message : messages) {
                        int type = message.getInfo().contentType;
                        if (type == 8 || type == 14 || type == 5 || type == 7) {
                            callback.onResult(message, false, null);
                        }
                    }
                }
                callback.onResult(null, messages == null || messages.length < count, null);
            }
        });
    }
}
