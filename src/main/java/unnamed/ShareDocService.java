/*
 * A process-wide singleton that coordinates shared-document traffic for the current talk room.
 * sendShareDoc stamps each request with a millisecond token kept in mExtDataString, and
 * onShareDocMsg accepts a ResourceUpdate only when its signature matches that token, so results
 * depend on a prior send. startOrStopShareDoc and sendShareOps build GroupInfo headers carrying
 * syncTime and hand them to QcMsgEngine. The incoming handlers parse protobuf payloads, the state
 * and ops handlers drop messages for other rooms, and accepted data goes to ShareDocNotifier.
 * syncTime is shared state that is set on send and replaced by incoming results and state changes,
 * and it is mirrored into slot 3 of both ReportStats sets.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wecall.talkroom.model.TalkRoomService;

import java.util.Arrays;

public class ShareDocService {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ShareDocService msInstance = null;
    /**
     * Token from the latest sendShareDoc, which onShareDocMsg compares with incoming signatures;
     * reset clears it.
     */
    private String mExtDataString = "";
    /**
     * Holds the uptime at send time, or a server timestamp or group endTime once a result or state
     * arrives; outgoing GroupInfo.endTime copies it.
     */
    public long syncTime = 0;

    public static ShareDocService getInstance() {
        if (msInstance == null) {
            synchronized (ShareDocService.class) {
                if (msInstance == null) {
                    msInstance = new ShareDocService();
                }
            }
        }
        return msInstance;
    }

    /**
     * After clearing, a late ResourceUpdate carrying an earlier send's timestamp no longer matches
     * mExtDataString and is only logged.
     */
    public void reset() {
        mExtDataString = "";
    }

    /**
     * Returns true only when doScene gives a non-negative result. Bad parameters report code 1001
     * to the callback right away and return false, and an exception also returns false. The
     * network outcome arrives later through the callback. With keepSyncTime set, the existing
     * syncTime is reused instead of a fresh uptime stamp.
     */
    public boolean sendShareDoc(String openGroupId, String groupId, int roomId, long roomKey, int roundId, MessageItem2 msgItem, String extra, ShareDocCallback callback, boolean keepSyncTime) {
        boolean sent = false;
        try {
            if (TextUtils.isEmpty(groupId) || roomId == 0 || roomKey == 0 || roundId == 0 || msgItem == null) {
                Logger.w("ShareDocService", "sendShareDoc fail param is null ", groupId, roomId, roomKey, roundId);
                if (callback != null) {
                    callback.onSendShareDocCallback(1001, null, null);
                }
            } else {
                if (!keepSyncTime) {
                    syncTime = SystemClock.uptimeMillis();
                }
                // Each place that assigns syncTime also writes it to slot 3 of both stat sets,
                // keeping them in step.
                ReportStats.primaryStats.set(3, syncTime);
                ReportStats.secondaryStats.set(3, syncTime);
                // The send time doubles as a token to match the server's answer message.
                mExtDataString = String.valueOf(System.currentTimeMillis());
                // onShareDocMsg decodes an incoming signature back to a string and compares it
                // with this same token.
                byte[] bytes = mExtDataString.getBytes("UTF-8");
                ShareDocRequest request = new ShareDocRequest(openGroupId, groupId, roomId, roomKey, roundId, syncTime, bytes, msgItem, extra);
                int ret = request.doScene(new AuthResponseListener() {
                    @Override
                    public void onNetSceneEnd(int errType, int errCode, String errMsg, NetScene scene) {
                        try {
                            ShareDocRequest shareDocRequest = (ShareDocRequest) scene;
                            // The room check uses the ids stored on the request itself, so an
                            // answer that arrives after the user left that room gets no callback
                            // at all.
                            if (AudioManagerProvider.getTalkRoomService().isCurrentRoom(shareDocRequest.groupId, shareDocRequest.roomId, shareDocRequest.roomKey, false)) {
                                if (errCode != 0) {
                                    Logger.w("ShareDocService", "sendShareDoc onNetSceneEnd fail errorCode is ", errCode);
                                    if (callback != null) {
                                        callback.onSendShareDocCallback(errCode, null, null);
                                        return;
                                    }
                                    return;
                                }
                                // If the cast or field access here throws, the catch reports
                                // errCode, which is 0 on this path, so the callback can then see 0
                                // with null result and file.
                                GroupMessages.ShareDocResponse response = (GroupMessages.ShareDocResponse) shareDocRequest.getResponse();
                                if (callback != null) {
                                    callback.onSendShareDocCallback(errCode, response.result, response.file);
                                }
                                Logger.d("ShareDocService", "sendShareDoc succ errorCode: ", Integer.valueOf(errCode), shareDocRequest.groupId, shareDocRequest.roomId, shareDocRequest.roomKey);
                                return;
                            }
                            Logger.w("ShareDocService", "sendShareDoc onNetSceneEnd fail isCurrentRoom is not same");
                        } catch (Throwable th) {
                            Logger.w("ShareDocService", "sendShareDoc fail onNetSceneEnd: ", th);
                            if (callback != null) {
                                callback.onSendShareDocCallback(errCode, null, null);
                            }
                        }
                    }
                });
                // A negative value means the request was not issued; the method then returns false
                // without notifying the callback itself.
                if (ret < 0) {
                    Logger.w("ShareDocService", "sendShareDoc fail ret_int is ", Integer.valueOf(ret));
                } else {
                    Logger.d("ShareDocService", "sendShareDoc openGroupId: ", openGroupId, " groupId: ", groupId, " roomId: ", Integer.valueOf(roomId), " roomKey: ", Long.valueOf(roomKey), " rountId: ", Integer.valueOf(roundId));
                    sent = true;
                }
                return sent;
            }
        } catch (Exception e) {
            Logger.w("ShareDocService", "sendShareDoc fail: ", e);
        }
        return false;
    }

    /**
     * Handles the result of a share request. There is no room check here, because the token match
     * ties the message to this client's last send. On a match, the message timestamp becomes
     * syncTime, and result, file, URL list and flags go to the notifier.
     */
    public void onShareDocMsg(GroupMessages.ChatMessage item) {
        if (item == null) {
            Logger.w("ShareDocService", "onShareDocMsg QcMsgItem is null");
            return;
        }
        GroupMessages.ResourceUpdate parseFrom;
        try {
            // A malformed payload is logged and then handled the same way as a missing one.
            parseFrom = GroupMessages.ResourceUpdate.parseFrom(item.msgData);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.w("ShareDocService", "onShareDocMsg: ", e);
            parseFrom = null;
        }
        if (parseFrom == null) {
            Logger.w("ShareDocService", "onShareDocMsg parseFrom is null");
            return;
        }
        String bytesToStringSafe = StringUtils2.bytesToStringSafe(parseFrom.signature);
        if (StringUtils2.equalsNullSafe(bytesToStringSafe, this.mExtDataString)) {
            Logger.w("ShareDocService", "onShareDocMsg succ: ", parseFrom);
            this.syncTime = parseFrom.timestamp;
            ReportStats.primaryStats.set(3, this.syncTime);
            ReportStats.secondaryStats.set(3, this.syncTime);
            ShareDocNotifier.getInstance().onShareDocResult(parseFrom.result, parseFrom.file, parseFrom.urlList, parseFrom.flags);
            return;
        }
        Logger.w("ShareDocService", "onShareDocMsg isStringsEqual is false mExtDataString: ", this.mExtDataString, " QcMsgItem: ", bytesToStringSafe);
    }

    /**
     * Applies a share start or stop only if the group's groupId, sessionId and seq name the
     * current room. The notifier receives memberCount in its first argument and null entries.
     */
    public void onShareDocStateMsg(GroupMessages.ChatMessage item) {
        if (item == null) {
            Logger.w("ShareDocService", "onShareDocStateMsg QcMsgItem is null");
            return;
        }
        GroupMessages.DetailInfo parseFrom;
        try {
            parseFrom = GroupMessages.DetailInfo.parseFrom(item.msgData);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.w("ShareDocService", "onShareDocStateMsg: ", e);
            parseFrom = null;
        }
        if (parseFrom == null || parseFrom.group == null) {
            Logger.w("ShareDocService", "onShareDocStateMsg parseFrom is null");
        } else if (AudioManagerProvider.getTalkRoomService().isCurrentRoom(parseFrom.group.groupId, parseFrom.group.sessionId, parseFrom.group.seq, false)) {
            Logger.w("ShareDocService", "onShareDocStateMsg succ type: ", Integer.valueOf(parseFrom.type), parseFrom);
            // Runs before the notifier call, so syncTime and the report room are already updated
            // when listeners are told.
            applyShareState(parseFrom);
            ShareDocNotifier.getInstance().onShareDocState(parseFrom.group.memberCount, parseFrom.memberId, parseFrom.type, parseFrom.topic, parseFrom.header, null);
        } else {
            Logger.w("ShareDocService", "onShareDocStateMsg isCurrentRoom not same");
        }
    }

    /**
     * Follows the same parse-and-room-check flow as onShareDocStateMsg, but for operation entries,
     * and it leaves syncTime and stats untouched.
     */
    public void onShareDocOpsMsg(GroupMessages.ChatMessage item) {
        if (item == null) {
            Logger.w("ShareDocService", "onShareDocOpsMsg QcMsgItem is null");
            return;
        }
        GroupMessages.ItemInfo parseFrom;
        try {
            parseFrom = GroupMessages.ItemInfo.parseFrom(item.msgData);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.w("ShareDocService", "onShareDocOpsMsg: ", e);
            parseFrom = null;
        }
        if (parseFrom == null || parseFrom.group == null) {
            Logger.w("ShareDocService", "onShareDocOpsMsg parseFrom is null");
        } else if (AudioManagerProvider.getTalkRoomService().isCurrentRoom(parseFrom.group.groupId, parseFrom.group.sessionId, parseFrom.group.seq, false)) {
            Logger.w("ShareDocService", "onShareDocOpsMsg succ type: ", parseFrom);
            ShareDocNotifier.getInstance().onShareDocOps(parseFrom.group.memberCount, parseFrom.memberId, parseFrom.entries);
        } else {
            Logger.w("ShareDocService", "onShareDocStateMsg isCurrentRoom not same");
        }
    }

    /**
     * Broadcasts a share start or stop as a DetailInfo. A memberId of 0 is accepted and a negative
     * one is rejected; a null topic is sent as an empty string. endTime carries syncTime, which is
     * the field applyShareState adopts as syncTime when such a message is received.
     */
    public boolean startOrStopShareDoc(String groupId, int roomId, long roomKey, int memberId, int type, String topic, GroupMessages.Envelope envelope) {
        if (TextUtils.isEmpty(groupId) || roomId == 0 || roomKey == 0 || memberId < 0 || envelope == null) {
            Logger.w("ShareDocService", "startOrStopShareDoc fail param is null type: ", Integer.valueOf(type), groupId, roomId, roomKey, memberId, envelope);
            return false;
        }
        GroupMessages.DetailInfo detailInfo = new GroupMessages.DetailInfo();
        GroupMessages.GroupInfo groupInfo = new GroupMessages.GroupInfo();
        groupInfo.groupId = groupId;
        groupInfo.sessionId = roomId;
        groupInfo.seq = roomKey;
        groupInfo.from = 1;
        // The memberCount field carries this account's uuid rather than a count.
        groupInfo.memberCount = AccountEngine.getUuid();
        groupInfo.startTime = NetCallbackRegistry.getStartTime();
        groupInfo.endTime = this.syncTime;
        detailInfo.group = groupInfo;
        detailInfo.type = type;
        detailInfo.memberId = memberId;
        detailInfo.topic = topic == null ? "" : topic;
        detailInfo.header = envelope;
        boolean sendShareDocStateMsg = QcMsgEngine.getInstance().sendShareDocStateMsg(groupId, roomId, detailInfo);
        Logger.w("ShareDocService", "startOrStopShareDoc ret:", Boolean.valueOf(sendShareDocStateMsg), " type: ", Integer.valueOf(type), " groupId: ", groupId, " roomId: ", Integer.valueOf(roomId), " roomKey: ", Long.valueOf(roomKey), " memberId: ", Integer.valueOf(memberId), " topic: ", topic, envelope);
        return sendShareDocStateMsg;
    }

    /**
     * Sends one operation entry. Type 3 needs a shapeStyle, which is serialised as the payload,
     * and without one the method returns false. Type 1 sends a Position. Any other type sends only
     * the type and page, with no data.
     */
    public boolean sendShareOps(String groupId, int roomId, long roomKey, int memberId, int type, int pageIndex, GroupMessages.ShapeStyle shapeStyle) {
        if (TextUtils.isEmpty(groupId) || roomId == 0 || roomKey == 0 || memberId < 0) {
            Logger.w("ShareDocService", "oPsShareDoc fail param is null type: ", Integer.valueOf(type), groupId, roomId, roomKey, memberId);
            return false;
        } else if (type != 3 || shapeStyle != null) {
            GroupMessages.ItemInfo itemInfo = new GroupMessages.ItemInfo();
            GroupMessages.GroupInfo groupInfo = new GroupMessages.GroupInfo();
            groupInfo.groupId = groupId;
            groupInfo.sessionId = roomId;
            groupInfo.seq = roomKey;
            groupInfo.from = 1;
            groupInfo.memberCount = AccountEngine.getUuid();
            groupInfo.startTime = NetCallbackRegistry.getStartTime();
            groupInfo.endTime = this.syncTime;
            itemInfo.group = groupInfo;
            itemInfo.memberId = memberId;
            GroupMessages.Payload2 payload = new GroupMessages.Payload2();
            payload.type = type;
            // Pages are sent 1-based.
            payload.flags = pageIndex + 1;
            if (type == 3) {
                payload.data = MessageNano.toByteArray(shapeStyle);
            } else if (type == 1) {
                GroupMessages.Position position = new GroupMessages.Position();
                // Example: a pageIndex of 0 goes out as flags 1 and Position.index 1.
                position.index = pageIndex + 1;
                payload.data = MessageNano.toByteArray(position);
            }
            // Each message holds exactly one entry, which receivers get through the entries array
            // that onShareDocOpsMsg forwards.
            itemInfo.entries = new GroupMessages.Payload2[1];
            itemInfo.entries[0] = payload;
            boolean sendShareDocOpsMsg = QcMsgEngine.getInstance().sendShareDocOpsMsg(groupId, roomId, itemInfo);
            Logger.w("ShareDocService", "doSendSyncReq oPsShareDoc ret: ", Boolean.valueOf(sendShareDocOpsMsg), " type: ", Integer.valueOf(type), " groupId: ", groupId, " roomId: ", Integer.valueOf(roomId), " roomKey: ", Long.valueOf(roomKey), " memberId: ", Integer.valueOf(memberId), " pageIndex: ", Integer.valueOf(pageIndex), " shape: ", shapeStyle);
            return sendShareDocOpsMsg;
        } else {
            Logger.w("ShareDocService", "oPsShareDoc ShareDocOperation_Shape is null");
            return false;
        }
    }

    /**
     * Scans a batch of business payloads. Only entries with businessid 1 are parsed as
     * ResponseWrapper, and only state types 1 and 3 are applied and forwarded, with resultCode in
     * the notifier's first argument. Null elements are skipped. Unlike the per-message handlers,
     * this method makes no current-room check.
     */
    public void onShareDocExpressBox(GroupMessages.BusinessPayload[] businessPayloadArr) {
        if (businessPayloadArr == null) {
            Logger.w("ShareDocService", "onShareDocExpressBox ExpressBox is null");
            return;
        }
        for (GroupMessages.BusinessPayload businessPayload : businessPayloadArr) {
            if (businessPayload != null && businessPayload.businessid == 1) {
                GroupMessages.ResponseWrapper parseFrom;
                try {
                    parseFrom = GroupMessages.ResponseWrapper.parseFrom(businessPayload.buff);
                } catch (InvalidProtocolBufferNanoException e) {
                    Logger.w("ShareDocService", "onShareDocExpressBox ", e);
                    parseFrom = null;
                }
                if (parseFrom == null || parseFrom.detailInfo == null) {
                    Logger.w("ShareDocService", "onShareDocExpressBox docShareInfo is null");
                } else if (parseFrom.detailInfo.type == 1 || parseFrom.detailInfo.type == 3) {
                    int memberId = 0;
                    GroupMessages.Payload2[] entries = null;
                    GroupMessages.Envelope envelope = null;
                    String topic = "";
                    if (parseFrom.itemInfo != null) {
                        memberId = parseFrom.itemInfo.memberId;
                        entries = parseFrom.itemInfo.entries;
                    }
                    // detailInfo is known to be non-null here, so its memberId always overrides
                    // the one from itemInfo, and itemInfo contributes only the entries.
                    if (parseFrom.detailInfo != null) {
                        memberId = parseFrom.detailInfo.memberId;
                        envelope = parseFrom.detailInfo.header;
                        topic = parseFrom.detailInfo.topic;
                    }
                    Logger.d("ShareDocService", "onShareDocExpressBox succ shareUuid: ", parseFrom.resultCode, " memberId: ", Integer.valueOf(memberId), " state type: ", Integer.valueOf(parseFrom.detailInfo.type), " pics: ", envelope, " opts: ", Arrays.toString(entries));
                    // Applied before notifying, as in onShareDocStateMsg, so listeners see the
                    // adopted syncTime.
                    applyShareState(parseFrom.detailInfo);
                    ShareDocNotifier.getInstance().onShareDocState(parseFrom.resultCode, memberId, parseFrom.detailInfo.type, topic, envelope, entries);
                } else {
                    Logger.w("ShareDocService", "onShareDocExpressBox docShareInfo.stateMsg.type is ", Integer.valueOf(parseFrom.detailInfo.type));
                }
            }
        }
    }

    /**
     * For state types 1 and 3, adopts the group endTime as syncTime and points reporting at the
     * current room. Does nothing when group is not set.
     */
    private void applyShareState(GroupMessages.DetailInfo cSShareDetailInfo) {
        if (cSShareDetailInfo != null && cSShareDetailInfo.group != null) {
            if (cSShareDetailInfo.type == 1 || cSShareDetailInfo.type == 3) {
                TalkRoomService service = AudioManagerProvider.getTalkRoomService();
                // When slot 7 of primaryStats is positive, the pending stats are flushed with slot
                // 4 marked -10000. This happens before setRoom and the new syncTime replace the
                // reporting context.
                long value = ReportStats.primaryStats.get(7);
                if (0 < value) {
                    ReportStats.primaryStats.set(4, -10000);
                    ReportStats.flush(true, true);
                }
                this.syncTime = cSShareDetailInfo.group.endTime;
                ReportStats.setRoom(service.getGroupId(), service.getRoomId(), service.getRoomKey());
                ReportStats.primaryStats.set(3, this.syncTime);
                ReportStats.secondaryStats.set(3, this.syncTime);
            }
        }
    }
}
