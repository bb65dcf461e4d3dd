package com.tencent.pb.pblib.network;

import com.google.protobuf.nano.MessageNano;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.CryptoUtil;
import unnamed.GroupMessages;

/**
 * Stand-in for the talk room server (not part of the app and not rebuilt), as the native network
 * library's transport reaches it. It issues the one-time auth codes the enterprise server hands
 * the app, and activates a client that brings one: each client id gets its own uuid and a new
 * session key, sent back encrypted with the session id of the request. Any other command finds
 * no route (null).
 */
public class TalkRoomServer {

    /** CsCmd.Cmd_CSSDKActiveReq. */
    static final int CMD_SDK_ACTIVE = 219;

    private static TalkRoomServer instance = new TalkRoomServer();

    private final Map<String, Integer> uuids = new HashMap<>();
    private final Set<String> codes = new HashSet<>();
    private int nextCode = 1;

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
}
