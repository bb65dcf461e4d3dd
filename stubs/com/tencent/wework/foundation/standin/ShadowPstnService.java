package com.tencent.wework.foundation.standin;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.PstnService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.PstnMessage;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.observer.IConversationObserver;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.RoomProtocol;
import unnamed.RoomProtos;

/**
 * Stand-in for the native multi-party phone call service and the phone network behind it: a room
 * is set up with the members whose numbers can be dialled (5 to 20 digits after an optional '+',
 * spaces and dashes aside); the others come back as failed. The room stays active until left.
 * Each call placed, a group call here or a call to one number (ShadowCollectionProtocol), is
 * logged in the store for the call log. A call to this account that rings out unanswered
 * (missedCall) is logged too, and the server posts it in the missed-call conversation.
 */
@Implements(value = PstnService.class, isInAndroidSdk = false)
public class ShadowPstnService {

    /** The room now in progress; a new one goes with every new native core. */
    public static final class Store {
        final List<RoomProtocol.MemberInfo> members = new ArrayList<>();
        String groupId;
        /** The calls placed, newest first, as their log records (RoomEvent bytes). */
        final List<byte[]> callLogs = new ArrayList<>();
        /** The answers to the calls to one number going on, by the app's invite sequence, which a re-invite repeats. */
        final Map<Long, RoomProtocol.ContactSync> invites = new HashMap<>();
        private int nextCallId = 1;
        /** The enterprise's free-call minutes (the server's setting, which a test may change). */
        public long corpFreeMinutes = 1000;

        /** Logs a call placed: subtype 1 a call to one number, 2 a group call. */
        void log(RoomProtocol.RoomEvent event) {
            callLogs.add(0, MessageNano.toByteArray(event));
            ShadowCollectionProtocol.callLogChanged();
        }

        int newCallId() {
            return nextCallId++;
        }

        public List<RoomProtocol.MemberInfo> members() {
            return new ArrayList<>(members);
        }

        public boolean isActive() {
            return groupId != null;
        }

        /** The free minutes less each call placed, from its start to its end in whole minutes begun; never below 0. */
        long remainingMinutes() {
            long used = 0;
            for (byte[] log : callLogs) {
                try {
                    RoomProtocol.RoomEvent event = RoomProtocol.RoomEvent.parseFrom(log);
                    long start = event.callRecord != null ? event.callRecord.startTime : event.detail.startTime;
                    long end = event.callRecord != null ? event.callRecord.endTime : event.detail.endTime;
                    used += (Math.max(0, end - start) + 59) / 60;
                } catch (Exception e) {
                    // a log the app can't read either
                }
            }
            return Math.max(0, corpFreeMinutes - used);
        }
    }

    /** The special conversation (type 3) the server posts missed calls in. */
    static final int MISSED_CALL_CONVERSATION_TYPE = 3;
    static final long MISSED_CALL_CONVERSATION = 10007L;

    private static NativeCore sCore;
    private static Store sStore;

    public static synchronized Store store() {
        if (sCore != NativeCore.get()) {
            sCore = NativeCore.get();
            sStore = new Store();
        }
        return sStore;
    }

    static boolean isDialable(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[ \\-]", "");
        if (digits.startsWith("+")) {
            digits = digits.substring(1);
        }
        return digits.matches("[0-9]{5,20}");
    }

    @Implementation
    protected boolean nativeCreatePstnRoom(long handle, PstnMessage[] messages, final ICommonCallback callback) {
        if (messages == null || messages.length == 0) {
            return false;
        }
        List<RoomProtocol.MemberInfo> dialled = new ArrayList<>();
        List<RoomProtocol.MemberInfo> failed = new ArrayList<>();
        for (PstnMessage message : messages) {
            try {
                RoomProtocol.MemberInfo member = RoomProtocol.MemberInfo.parseFrom(NativeCore.get().getInfo(message.getNativeHandle()));
                (isDialable(member.phone) ? dialled : failed).add(member);
            } catch (Exception e) {
                return false;
            }
        }
        final int srvRetCode = dialled.isEmpty() ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE;
        RoomProtos.RoomInfoRequestExt rsp = new RoomProtos.RoomInfoRequestExt();
        rsp.items = dialled.toArray(new RoomProtocol.MemberInfo[0]);
        rsp.extraItems = failed.toArray(new RoomProtocol.MemberInfo[0]);
        if (!dialled.isEmpty()) {
            Store store = store();
            store.members.clear();
            store.members.addAll(dialled);
            store.groupId = "pstn-room-" + NativeCore.get().newRemoteId();
            rsp.groupId = store.groupId;
            RoomProtocol.RoomEvent event = new RoomProtocol.RoomEvent();
            event.subtype = 2;
            event.detail = new RoomProtocol.RoomInfo();
            event.detail.groupId = store.groupId;
            event.detail.count = store.newCallId();
            event.detail.members = rsp.items;
            event.detail.startTime = System.currentTimeMillis() / 1000;
            event.detail.storeid = event.detail.count;
            store.log(event);
        }
        final byte[] data = MessageNano.toByteArray(rsp);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.call(srvRetCode, NativeCore.ERR_NONE, 0, data);
            }
        });
        return true;
    }

    @Implementation
    protected boolean nativeExitPstnRoom(long handle) {
        boolean wasActive = store().isActive();
        // the group call ends: its log record gets its end
        for (int i = 0; wasActive && i < store().callLogs.size(); i++) {
            try {
                RoomProtocol.RoomEvent event = RoomProtocol.RoomEvent.parseFrom(store().callLogs.get(i));
                if (event.detail != null && store().groupId.equals(event.detail.groupId)) {
                    event.detail.endTime = System.currentTimeMillis() / 1000;
                    store().callLogs.set(i, MessageNano.toByteArray(event));
                    ShadowCollectionProtocol.callLogChanged();
                }
            } catch (Exception e) {
                // a log the app can't read either
            }
        }
        store().members.clear();
        store().groupId = null;
        return wasActive;
    }

    /**
     * The phone network, as the far phone of the call to one number placed last: the service puts
     * the call through this phone, whose states reach the app as the system's phone-state
     * broadcasts, the device's call state going with them. The far phone rings out unanswered, or
     * answers; answered, it hangs up.
     */
    public static void farPhoneDoesNotAnswer() {
        phoneStates(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE);
    }

    public static void farPhoneAnswers() {
        phoneStates(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK);
    }

    public static void farPhoneHangsUp() {
        phoneStates(TelephonyManager.EXTRA_STATE_IDLE);
    }

    /** Each state is the device's call state (TelephonyManager.getCallState), then broadcast. */
    private static void phoneStates(String... states) {
        TelephonyManager phone = (TelephonyManager) AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        for (String state : states) {
            Shadows.shadowOf(phone).setCallState(TelephonyManager.EXTRA_STATE_RINGING.equals(state) ? TelephonyManager.CALL_STATE_RINGING
                    : TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) ? TelephonyManager.CALL_STATE_OFFHOOK : TelephonyManager.CALL_STATE_IDLE);
            AppUtils.appContext.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        }
    }

    /**
     * The phone network: a call from the number (a colleague's, or 0 for an outsider) to this
     * account rang out unanswered. It is logged as an incoming call (type 1) that never connected,
     * and posted in the missed-call conversation (made with the first) as an unread message, whose
     * observers hear of it and of the new count.
     */
    public static void missedCall(long callerVid, String callerPhone) {
        final NativeCore core = NativeCore.get();
        final int before = core.conversations().length;
        final Conversation conversation = core.specialConversation(MISSED_CALL_CONVERSATION_TYPE, MISSED_CALL_CONVERSATION);
        final boolean made = core.conversations().length > before;
        RoomProtocol.CallRecord record = new RoomProtocol.CallRecord();
        record.reasonCode = 1;
        record.nameA = callerPhone;
        record.beginTime = callerVid;
        record.startTime = NativeCore.nowSeconds();
        record.endTime = record.startTime;
        record.count = store().newCallId();
        record.storeid = record.count;
        RoomProtocol.RoomEvent event = new RoomProtocol.RoomEvent();
        event.subtype = 1;
        event.callRecord = record;
        store().log(event);
        WwMessage.Message notice = new WwMessage.Message();
        notice.contentType = 12;
        notice.content = MessageNano.toByteArray(event);
        final Message message = core.postNotice(conversation, notice);
        WwConversation.Conversation convInfo = core.conversationInfo(conversation);
        final int unread = ++core.extras(convInfo).unreadCount;
        core.setInfo(conversation.getNativeHandle(), MessageNano.toByteArray(convInfo));
        if (made) {
            core.announceConversation(conversation);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                Object bridge = NativeCore.bridgeOf(conversation, "mInternalObserver");
                if (bridge != null) {
                    ((IConversationObserver) bridge).onAddMessages(conversation, new Message[] { message }, false);
                    ((IConversationObserver) bridge).onUnReadCountChanged(conversation, unread - 1, unread);
                }
            }
        });
    }
}
