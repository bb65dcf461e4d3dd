package com.tencent.pb.pblib.network;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CryptoUtil;
import unnamed.GroupMessages;
import unnamed.ShareDocNotifier;

/**
 * Stand-in for the talk room server (not part of the app and not rebuilt), as the native network
 * library's transport reaches it. It issues the one-time auth codes the enterprise server hands
 * the app, and activates a client that brings one: each client id gets its own uuid and a new
 * session key, sent back encrypted with the session id of the request. It takes a document
 * shared in a room: the sharer gets the document's pages back as a pushed update (the renderer is
 * not rebuilt: the uploaded file is the one page), and the room keeps the share messages its
 * clients sync up; what another member's client sends is pushed to this one (relay). It keeps the
 * rooms the voice-call server opens for calls, with their members' cards, for an invitation's
 * check. Any other command finds no route (null).
 */
public class TalkRoomServer {

    /** CsCmd.Cmd_CSSDKActiveReq. */
    static final int CMD_SDK_ACTIVE = 219;
    /** CsCmd.Cmd_CSSyncReq. */
    static final int CMD_SYNC = 205;
    /** CsCmd.Cmd_CSShareDocReq. */
    static final int CMD_SHARE_DOC = 231;
    /** The long link's notify that carries a list of messages. */
    static final int NOTIFY_CMD_LIST = -1000;

    /** The share's file can't be found (as the share-doc error codes name it). */
    static final int ERR_FILE_ID_INVALID = 35251;

    private static TalkRoomServer instance = new TalkRoomServer();

    private final Map<String, Integer> uuids = new HashMap<>();
    private final Set<String> codes = new HashSet<>();
    private int nextCode = 1;
    private final List<GroupMessages.ChatMessage> roomMessages = new ArrayList<>();
    private final List<byte[]> pushes = new ArrayList<>();
    /** The rooms opened for calls, by name: their members' cards, the caller first. */
    private final Map<String, List<GroupMessages.ExtraInfo>> calls = new HashMap<>();
    /** Message ids never repeat, not even across a new server: the app drops an id it has seen. */
    private static long nextMsgId = 1;

    public static synchronized TalkRoomServer get() {
        return instance;
    }

    /** Forgets every client and code, as a new server would. */
    public static synchronized void reset() {
        instance = new TalkRoomServer();
    }

    /** A new one-time code for a client of the app to activate with. */
    public synchronized String issueCode(String appId) {
        String code = appId + ":" + (nextCode++) + ":" + Long.toHexString(System.nanoTime());
        codes.add(code);
        return code;
    }

    /** The server's answer to a request, or null when the command has no route here. */
    synchronized byte[] answer(int cmdId, byte[] reqData) {
        if (cmdId == CMD_SHARE_DOC && reqData != null) {
            return shareDoc(reqData);
        }
        if (cmdId == CMD_SYNC && reqData != null) {
            return sync(reqData);
        }
        if (cmdId != CMD_SDK_ACTIVE || reqData == null) {
            return null;
        }
        GroupMessages.AuthRequest req;
        try {
            req = GroupMessages.AuthRequest.parseFrom(reqData);
        } catch (Exception e) {
            return null;
        }
        // a code is good once, for the app it was issued to
        if (req.clientId == null || req.clientId.isEmpty() || req.sessionId == null || req.code == null
                || !req.code.startsWith(req.appId + ":") || !codes.remove(req.code)) {
            return null;
        }
        Integer uuid = uuids.get(req.clientId);
        if (uuid == null) {
            uuid = uuids.size() + 10001;
            uuids.put(req.clientId, uuid);
        }
        GroupMessages.HeaderWrapper resp = new GroupMessages.HeaderWrapper();
        resp.header = new GroupMessages.SessionMessage();
        resp.header.uuid = uuid;
        resp.header.sessionKey = Long.toHexString(System.nanoTime() ^ uuid);
        resp.header.rKey = Integer.toHexString(uuid * 31 + nextCode);
        return CryptoUtil.aesEncrypt(MessageNano.toByteArray(resp), req.sessionId.getBytes());
    }

    /**
     * A document shared in a room: answered with the file, and its pages pushed to the sharer under
     * the signature it sent. A request without a file to show is refused as an invalid file id.
     */
    private byte[] shareDoc(byte[] reqData) {
        GroupMessages.ResourceUpdate req;
        try {
            req = GroupMessages.ResourceUpdate.parseFrom(reqData);
        } catch (Exception e) {
            return null;
        }
        GroupMessages.ShareDocResponse resp = new GroupMessages.ShareDocResponse();
        resp.result = new GroupMessages.ResultStatus();
        resp.file = req.file;
        if (req.urlList == null || req.urlList.name == null || req.urlList.name.isEmpty()) {
            resp.result.retCode = ERR_FILE_ID_INVALID;
            return MessageNano.toByteArray(resp);
        }
        GroupMessages.ResourceUpdate update = new GroupMessages.ResourceUpdate();
        update.signature = req.signature;
        update.timestamp = req.timestamp;
        update.flags = req.flags;
        update.file = req.file;
        update.result = new GroupMessages.ResultStatus();
        update.urlList = new GroupMessages.Envelope();
        update.urlList.name = req.urlList.name;
        update.urlList.entries = new GroupMessages.Page[] {new GroupMessages.Page()};
        update.urlList.category = update.urlList.entries.length;
        GroupMessages.ChatMessage msg = new GroupMessages.ChatMessage();
        msg.msgId = nextMsgId++;
        msg.msgType = ShareDocNotifier.MSG_SHARE_DOC_RESULT;
        msg.msgData = MessageNano.toByteArray(update);
        GroupMessages.ItemBatch push = new GroupMessages.ItemBatch();
        push.items = new GroupMessages.ChatMessage[] {msg};
        pushes.add(MessageNano.toByteArray(push));
        return MessageNano.toByteArray(resp);
    }

    /** A sync: the messages the client sends are kept for its room; none waits for the sender. */
    private byte[] sync(byte[] reqData) {
        GroupMessages.ItemBatch up;
        try {
            up = GroupMessages.ItemBatch.parseFrom(reqData);
        } catch (Exception e) {
            return null;
        }
        for (GroupMessages.ChatMessage item : up.items) {
            item.msgId = nextMsgId++;
            roomMessages.add(item);
        }
        return MessageNano.toByteArray(new GroupMessages.ItemBatch());
    }

    /**
     * A message that another member's client sends to the room: kept for the room, and pushed to
     * this client over the long link.
     */
    public void relay(GroupMessages.ChatMessage item) {
        final byte[] push;
        synchronized (this) {
            item.msgId = nextMsgId++;
            roomMessages.add(item);
            GroupMessages.ItemBatch batch = new GroupMessages.ItemBatch();
            batch.items = new GroupMessages.ChatMessage[] {item};
            push = MessageNano.toByteArray(batch);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                C2Java.onNotify(NOTIFY_CMD_LIST, 0, push);
            }
        });
    }

    /** The pushes waiting for the long link, in order; taking them empties the queue. */
    synchronized List<byte[]> takePushes() {
        List<byte[]> taken = new ArrayList<>(pushes);
        pushes.clear();
        return taken;
    }

    /** The messages the room's clients synced up, oldest first. */
    public synchronized List<GroupMessages.ChatMessage> roomMessages() {
        return new ArrayList<>(roomMessages);
    }

    /** The voice-call server opens the room of a call with its members' cards, the caller first. */
    public synchronized void openCall(String roomName, List<GroupMessages.ExtraInfo> members) {
        calls.put(roomName, new ArrayList<>(members));
    }

    /** The members' cards of a call's room; none for a room that no call opened. */
    public synchronized List<GroupMessages.ExtraInfo> callMembers(String roomName) {
        List<GroupMessages.ExtraInfo> members = calls.get(roomName);
        return members == null ? new ArrayList<GroupMessages.ExtraInfo>() : new ArrayList<>(members);
    }
}
