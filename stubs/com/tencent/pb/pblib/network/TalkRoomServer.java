package com.tencent.pb.pblib.network;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tencent.wework.foundation.standin.FileServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
 * shared in a room: the sharer gets the document's pages back as a pushed update, named by the
 * folder they are kept in on this machine (the renderer is not rebuilt: an uploaded picture is its
 * own page, any other document one plain page that bears its name), and the room keeps the share messages its
 * clients sync up; what another member's client sends is pushed to this one (relay). It keeps the
 * rooms the voice-call server opens for calls, with their members' cards and whether they are video
 * calls, for an invitation's check. Any other command finds no route (null).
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
    /** The rooms of video calls (the caller's camera on), by name. */
    private final Set<String> videoCalls = new HashSet<>();
    /** Message ids never repeat, not even across a new server: the app drops an id it has seen. */
    private static long nextMsgId = 1;
    /** The folder that keeps the pages of the documents shared, one folder a file. */
    private File pagesDir;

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
     * the signature it sent. A request without a file that the file server holds is refused as an
     * invalid file id.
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
        String pages = req.urlList == null || req.urlList.name == null || req.urlList.name.isEmpty() ? null
                : renderPages(req.urlList.name, req.file == null ? null : req.file.name);
        if (pages == null) {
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
        update.urlList.name = pages;
        update.urlList.entries = new GroupMessages.Page[] {new GroupMessages.Page()};
        update.urlList.entries[0].url = PAGE;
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

    /** The one page's name in the folder of a document's pages. */
    static final String PAGE = "1";

    /**
     * The renderer's stand-in: the pages of the uploaded file of the id, kept in a folder of their
     * own; the folder's path, as the pages' names begin; null for a file the file server does not hold.
     */
    private String renderPages(String fileId, byte[] name) {
        try {
            if (pagesDir == null) {
                pagesDir = Files.createTempDirectory("talkroom-pages").toFile();
            }
            File dir = new File(pagesDir, fileId);
            File page = new File(dir, PAGE);
            if (!FileServer.get().download(fileId, page.getPath())) {
                return null;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(page.getPath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                // not a picture: a white page of A4's proportions, the document's name at its top
                Bitmap sheet = Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(sheet);
                canvas.drawColor(Color.WHITE);
                Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
                text.setColor(Color.BLACK);
                text.setTextSize(32);
                canvas.drawText(name == null ? "" : new String(name, StandardCharsets.UTF_8), 48, 96, text);
                try (OutputStream out = new FileOutputStream(page)) {
                    sheet.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            return dir.getPath() + File.separator;
        } catch (IOException | RuntimeException e) {
            return null;
        }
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
    public synchronized void openCall(String roomName, List<GroupMessages.ExtraInfo> members, boolean video) {
        calls.put(roomName, new ArrayList<>(members));
        if (video) {
            videoCalls.add(roomName);
        }
    }

    /** Whether the call of the room is a video call (the caller's camera on). */
    public synchronized boolean isVideoCall(String roomName) {
        return videoCalls.contains(roomName);
    }

    /** The members' cards of a call's room; none for a room that no call opened. */
    public synchronized List<GroupMessages.ExtraInfo> callMembers(String roomName) {
        List<GroupMessages.ExtraInfo> members = calls.get(roomName);
        return members == null ? new ArrayList<GroupMessages.ExtraInfo>() : new ArrayList<>(members);
    }
}
