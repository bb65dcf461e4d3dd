/*
 * Links the call's document sharing to ShareDocService on one side and to registered callbacks on
 * the other. On the way out, startShareDoc sends the document and startShareDocMsg records the
 * topic and envelope and announces the start. The page and stroke methods send operations, and
 * stopShareDoc announces the end only when a start was recorded, then forgets it. On the way in,
 * the constructor's observer routes room messages to ShareDocService, and the onShareDoc methods
 * pass reports to every callback. The callback list and the share state are guarded by the
 * instance lock, and fan-out iterates over a copy.
 */
package unnamed;

import com.tencent.wecall.talkroom.engine.TalkRoomEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The document shared in the current call's room: sends the start, the pages and the strokes
 * through ShareDocService, and hands what the room reports back on to the call's listeners.
 */
public class ShareDocNotifier {
    /** Share states: a document shared, its end; a screen shared, its end. Operations: a page turned; a stroke drawn. */
    public static final int TYPE_DOC = 1;
    /**
     * onShareDocState treats both TYPE_STOP and TYPE_SCREEN_STOP as a share's end and every other
     * type as a start.
     */
    public static final int TYPE_STOP = 2;
    public static final int TYPE_SCREEN_STOP = 4;
    public static final int OP_PAGE = 1;
    public static final int OP_STROKE = 3;
    /** Room messages: the server's answer to a share with its pages; a share's start or stop; its operations. */
    public static final int MSG_SHARE_DOC_RESULT = 30;
    public static final int MSG_SHARE_DOC_STATE = 31;
    public static final int MSG_SHARE_DOC_OPS = 32;

    /**
     * Created when the class loads, so the observer in the constructor is registered once for the
     * process.
     */
    private static final ShareDocNotifier instance = new ShareDocNotifier();
    /**
     * Read and changed only under the instance lock; fan-out loops use a copy from snapshot.
     */
    private final List<ShareDocCallback> callbacks = new ArrayList<>();
    /**
     * Never null: an empty topic means none was given or the share was forgotten.
     */
    private String topic = "";
    /**
     * Null until startShareDocMsg runs, and again after clearNotify; while it is null,
     * stopShareDoc sends nothing.
     */
    private GroupMessages.Envelope envelope;

    private ShareDocNotifier() {
        // the room's share messages, as the long link and the sync hand them on
        AppUtils.getInstance().addObserver(new TpfEventListener() {
            @Override
            public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
                GroupMessages.ChatMessage item = (GroupMessages.ChatMessage) data;
                if (what == MSG_SHARE_DOC_RESULT) {
                    ShareDocService.getInstance().onShareDocMsg(item);
                } else if (what == MSG_SHARE_DOC_STATE) {
                    ShareDocService.getInstance().onShareDocStateMsg(item);
                } else if (what == MSG_SHARE_DOC_OPS) {
                    ShareDocService.getInstance().onShareDocOpsMsg(item);
                }
            }
        }, new String[] {"topic_new_notify_msg"});
    }

    public static ShareDocNotifier getInstance() {
        return instance;
    }

    public synchronized void addCallback(ShareDocCallback callback) {
        // Null and already registered callbacks are ignored, so a callback added twice still gets
        // each event once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** After a failed share the document it was for is forgotten. */
    public synchronized void clearNotify() {
        topic = "";
        envelope = null;
    }

    /**
     * Finds this account's member id in the current room by matching its vid, as text, against
     * each member's clientId and skipping negative ids. For example, vid 12345 matches clientId
     * "12345". Returns 0 when there is no room or no match.
     */
    private static int selfMemberId() {
        TalkRoom room = TalkRoomEngine.getInstance().getRoom();
        if (room != null) {
            String self = String.valueOf(AccountManager.getVid());
            for (RoomMember member : room.getMembers()) {
                if (self.equals(member.clientId) && member.memberId >= 0) {
                    return member.memberId;
                }
            }
        }
        return 0;
    }

    /**
     * Given to sendShareDoc so that the send's result reaches every registered callback; the other
     * callback methods keep the adapter's behaviour.
     */
    private final ShareDocCallback dispatcher = new VoipSdkStub.ShareDocCallbackAdapter() {
        @Override
        public void onSendShareDocCallback(int errorCode, GroupMessages.ResultStatus resultStatus, GroupMessages.FileInfo fileInfo) {
            for (ShareDocCallback callback : snapshot()) {
                callback.onSendShareDocCallback(errorCode, resultStatus, fileInfo);
            }
        }
    };

    /**
     * Iterating over a copy lets a callback add callbacks, or take its time, without holding the
     * lock or disturbing the loop.
     */
    private synchronized List<ShareDocCallback> snapshot() {
        return new ArrayList<>(callbacks);
    }

    /** Sends the document of the message to the room. */
    public boolean startShareDoc(MessageItem2 messageItem, boolean keepSyncTime, String extra) {
        TalkRoomEngine engine = TalkRoomEngine.getInstance();
        // Not synchronized: it uses the current room's ids and key, and its result comes back
        // later through dispatcher.
        return ShareDocService.getInstance().sendShareDoc(engine.getGroupId(), engine.getGroupId(), engine.getRoomId(), engine.getRoomKey(), engine.getRoomId(), messageItem, extra, dispatcher, keepSyncTime);
    }

    /** Tells the room the document has started, under its topic. */
    public synchronized boolean startShareDocMsg(String topic, GroupMessages.Envelope envelope) {
        // A null topic is stored as empty, and the stop message later sends that same value.
        this.topic = topic == null ? "" : topic;
        this.envelope = envelope;
        TalkRoomEngine engine = TalkRoomEngine.getInstance();
        return ShareDocService.getInstance().startOrStopShareDoc(engine.getGroupId(), engine.getRoomId(), engine.getRoomKey(), selfMemberId(), TYPE_DOC, this.topic, envelope);
    }

    public synchronized boolean stopShareDoc() {
        TalkRoomEngine engine = TalkRoomEngine.getInstance();
        // With no recorded envelope nothing is sent and false is returned; the recorded share is
        // forgotten in both cases.
        boolean sent = envelope != null && ShareDocService.getInstance().startOrStopShareDoc(engine.getGroupId(), engine.getRoomId(), engine.getRoomKey(), selfMemberId(), TYPE_STOP, topic, envelope);
        clearNotify();
        return sent;
    }

    public boolean notifyPageChanged(int page) {
        TalkRoomEngine engine = TalkRoomEngine.getInstance();
        // A page turn is sent as OP_PAGE with no shape; a stroke is sent as OP_STROKE with its
        // shape.
        return ShareDocService.getInstance().sendShareOps(engine.getGroupId(), engine.getRoomId(), engine.getRoomKey(), selfMemberId(), OP_PAGE, page, null);
    }

    public boolean notifyStroke(int page, GroupMessages.ShapeStyle shape) {
        TalkRoomEngine engine = TalkRoomEngine.getInstance();
        return ShareDocService.getInstance().sendShareOps(engine.getGroupId(), engine.getRoomId(), engine.getRoomKey(), selfMemberId(), OP_STROKE, page, shape);
    }

    public void onShareDocResult(GroupMessages.ResultStatus result, GroupMessages.FileInfo file, GroupMessages.Envelope envelope, int flags) {
        for (ShareDocCallback callback : snapshot()) {
            // flags is passed through as the callback's last argument.
            callback.onNotifyShareDocMsg(result, file, envelope, flags);
        }
    }

    public void onShareDocState(int uuid, int memberId, int type, String topic, GroupMessages.Envelope envelope, GroupMessages.Payload2[] operations) {
        for (ShareDocCallback callback : snapshot()) {
            // The type picks the call for each callback: for example, 2 or 4 reports a stop, while
            // 1 reports a start with its topic, envelope and operations.
            if (type == TYPE_STOP || type == TYPE_SCREEN_STOP) {
                callback.onNotifyShareDocStopMsg(uuid, memberId, type);
            } else {
                callback.onNotifyShareDocStartMsg(uuid, memberId, type, topic, envelope, operations);
            }
        }
    }

    public void onShareDocOps(int uuid, int memberId, GroupMessages.Payload2[] operations) {
        for (ShareDocCallback callback : snapshot()) {
            callback.onNotifyShareDocOperations(uuid, memberId, operations);
        }
    }
}
