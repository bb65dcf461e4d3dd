package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.OtherCorpMsg;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the server's notices to the account from its other enterprises: the messages that
 * arrived for each of its memberships (by vid), read or unread, as the conversation service's
 * stand-in hands them to the multi-corp notification screen.
 */
public final class OtherCorpMessages {
    private static final Map<NativeCore, Map<Long, OtherCorpMsg.CoprMsgInfo>> INFOS = new WeakHashMap<>();

    private OtherCorpMessages() {
    }

    private static synchronized Map<Long, OtherCorpMsg.CoprMsgInfo> infos() {
        Map<Long, OtherCorpMsg.CoprMsgInfo> map = INFOS.get(NativeCore.get());
        if (map == null) {
            map = new LinkedHashMap<>();
            INFOS.put(NativeCore.get(), map);
        }
        return map;
    }

    /**
     * A notice with the text arrives for the account's membership vid, unread; the conversation
     * list hears of the notices' conversation (special, 10031) when the first makes it, and the
     * notice's text is its last message.
     */
    public static void receive(long vid, String text) {
        NativeCore core = NativeCore.get();
        int before = core.conversations().length;
        Conversation notices = core.specialConversation(3, 10031L);
        if (core.conversations().length > before) {
            core.announceConversation(notices);
        }
        core.receiveMessage(notices, 0, 0, ShadowRemindService.richText(NativeCore.bytes(text)));
        OtherCorpMsg.CoprMsgInfo info = infos().get(vid);
        if (info == null) {
            info = new OtherCorpMsg.CoprMsgInfo();
            info.vid = vid;
            info.message = new WwMessage.Message[0];
            infos().put(vid, info);
        }
        WwRichmessage.OtherCorpMsg content = new WwRichmessage.OtherCorpMsg();
        content.content = NativeCore.bytes(text);
        WwMessage.Message message = new WwMessage.Message();
        message.remoteId = NativeCore.get().newRemoteId();
        message.sendTime = (int) NativeCore.nowSeconds();
        message.content = MessageNano.toByteArray(content);
        List<WwMessage.Message> messages = new ArrayList<>(java.util.Arrays.asList(info.message));
        messages.add(message);
        info.message = messages.toArray(new WwMessage.Message[0]);
        info.lastMessage = message;
        info.unread = true;
        info.unreadCount++;
    }

    /** The notices of every membership, serialized as the screen reads them. */
    static byte[] list() {
        OtherCorpMsg.CorpMsgList list = new OtherCorpMsg.CorpMsgList();
        list.corpMsgInfo = infos().values().toArray(new OtherCorpMsg.CoprMsgInfo[0]);
        return MessageNano.toByteArray(list);
    }

    /** The memberships' notices are read: none is unread any more. */
    static void markRead(long[] vids) {
        for (long vid : vids == null ? new long[0] : vids) {
            OtherCorpMsg.CoprMsgInfo info = infos().get(vid);
            if (info != null) {
                info.unread = false;
                info.unreadCount = 0;
            }
        }
    }

    /** Whether the membership has unread notices. */
    public static boolean hasUnread(long vid) {
        OtherCorpMsg.CoprMsgInfo info = infos().get(vid);
        return info != null && info.unread;
    }
}
