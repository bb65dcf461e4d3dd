package com.tencent.wework.foundation.standin;

import com.tencent.pb.pblib.network.TalkRoomServer;
import com.tencent.wework.foundation.callback.IPVMergeSdkAddMemberCallBack;
import com.tencent.wework.foundation.callback.IPVMergeSdkNativeCallBack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.model.pb.WwUser;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.observer.IPVMergeServiceObserver;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GroupMessages;

/**
 * Stand-in for the native voice call service (PV merge) and the enterprise server behind it: it
 * hands the app a one-time auth code of the talk room server (TalkRoomServer) for its app id,
 * takes the members of a call to ring: a call needs at least one member, else it is refused, and
 * rings the app with a colleague's call through the observer the app set (ring), or with a
 * colleague's call in a group (ringGroup), whose room it answers as the group's active room while
 * the call goes on.
 */
@Implements(value = PvMergeService.class, isInAndroidSdk = false)
@DoNotInstrument // not instrumented (its package is): an instrumented copy loses the @ClassName of the observer's hidden type
public class ShadowPvMergeService {

    /** The group calls going on, by their conversation's remote id: the room's create message. */
    private static final Map<Long, WwPvmerge.PVMergeCreateMsg> activeRooms = new HashMap<>();
    /** The group of each active room, by the room's name. */
    private static final Map<String, Long> roomGroups = new HashMap<>();

    /**
     * A colleague calls: the server opens a room for the call (its name, id and key) on the talk
     * room server with the members' cards (the caller first, then the user) and pushes the
     * invitation (type 1, a one-to-one call) to the app; false when the app listens for none.
     */
    public static boolean ring(final long callerVid) {
        return call(callerVid, new long[] { callerVid, NativeCore.get().selfRemoteId() }, 1, 0);
    }

    /**
     * A colleague starts a voice call in a group conversation: the server opens its room with the
     * cards of the group's members (the caller first, in the talk; the others ring), keeps it as
     * the group's active room, tells the group's status change and pushes the invitation (type 4,
     * a group voice call) to the app; false when the app listens for none or no such group is held.
     */
    public static boolean ringGroup(final long callerVid, final long groupRemoteId) {
        Conversation group = NativeCore.get().cachedConversation(1, groupRemoteId);
        if (group == null) {
            return false;
        }
        WwConversation.Conversation.Member[] members = NativeCore.get().conversationInfo(group).memberList;
        long[] vids = new long[members.length + 1];
        vids[0] = callerVid;
        int count = 1;
        for (WwConversation.Conversation.Member member : members) {
            if (member.userRemoteId != callerVid) {
                vids[count++] = member.userRemoteId;
            }
        }
        return call(callerVid, java.util.Arrays.copyOf(vids, count), 4, groupRemoteId);
    }

    /** The room of a call with the members' cards, pushed to the app; a group's is its active room. */
    private static boolean call(final long callerVid, long[] vids, final int type, final long groupRemoteId) {
        final IPVMergeServiceObserver target = observer();
        if (target == null) {
            return false;
        }
        final GroupMessages.RoomInfo room = new GroupMessages.RoomInfo();
        room.roomName = "room_" + NativeCore.get().newRemoteId();
        room.roomTopic = room.roomName;
        room.role = (int) (NativeCore.get().newRemoteId() & 0xffff);
        room.roomkey = NativeCore.get().newRemoteId();
        List<GroupMessages.ExtraInfo> cards = new ArrayList<>();
        List<WwPvmerge.PVMergeMember> listed = new ArrayList<>();
        for (User member : NativeCore.get().usersById(vids)) {
            WwUser.User info = NativeCore.get().userInfo(member);
            GroupMessages.ExtraInfo card = new GroupMessages.ExtraInfo();
            card.vid = info.remoteId;
            card.status = 1;
            card.username = info.name;
            card.headurl = info.avatorUrl;
            card.convid = groupRemoteId;
            card.convtype = groupRemoteId == 0 ? 0 : 1;
            WwPvmerge.PVMergeMember listing = new WwPvmerge.PVMergeMember();
            listing.vid = card.vid;
            listing.username = card.username;
            listing.headurl = card.headurl;
            listing.convid = card.convid;
            listing.convtype = card.convtype;
            listed.add(listing);
            cards.add(card);
        }
        room.memberCount = cards.size();
        TalkRoomServer.get().openCall(room.roomName, cards, type == 1 || type == 3);
        if (groupRemoteId != 0) {
            WwPvmerge.PVMergeCreateMsg active = new WwPvmerge.PVMergeCreateMsg();
            active.memlist = listed.toArray(new WwPvmerge.PVMergeMember[0]);
            active.buff = MessageNano.toByteArray(room);
            active.createvid = callerVid;
            active.invitetype = type;
            activeRooms.put(groupRemoteId, active);
            roomGroups.put(room.roomName, groupRemoteId);
            statusChanged(groupRemoteId);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                target.onRecvPVMergeCreateNotify(new byte[0], callerVid, type, MessageNano.toByteArray(room));
            }
        });
        return true;
    }

    /**
     * The group call of the room has ended (no two of its members are in the talk): it is no
     * longer its group's active room, and the group's status change is told.
     */
    public static void endCall(String roomName) {
        Long convId = roomGroups.remove(roomName);
        if (convId != null) {
            activeRooms.remove(convId);
            statusChanged(convId);
        }
    }

    private static void statusChanged(final long convId) {
        final IPVMergeServiceObserver target = observer();
        if (target != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    target.onRecvPvMergeRoomStatusChangeNotify(convId);
                }
            });
        }
    }

    /** The active room of the conversation: its create message, or none while no call goes on there. */
    @Implementation
    protected byte[] nativeGetConvPvActiveRoomInfo(long handle, long convId) {
        WwPvmerge.PVMergeCreateMsg active = activeRooms.get(convId);
        return active == null ? null : MessageNano.toByteArray(active);
    }

    /** The same, answered later to the observer handed in (none: no answer), from no device in particular. */
    @Implementation
    protected void nativeAsyncGetConvPvActiveRoomInfo(long handle, final long convId,
            @ClassName("com.tencent.wework.foundation.logic.PvMergeService$PVMergeServiceObserverInternal") final Object observer) {
        final byte[] data = nativeGetConvPvActiveRoomInfo(handle, convId);
        if (observer != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    ((IPVMergeServiceObserver) observer).onAyncGetConvPvActiveRoomInfoCallback(convId, data, null);
                }
            });
        }
    }

    @Implementation
    protected void nativeReqSdkAuthCode(long handle, final String aid, final IPVMergeSdkNativeCallBack callback) {
        final boolean known = aid != null && !aid.isEmpty();
        final String code = known ? TalkRoomServer.get().issueCode(aid) : null;
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(known, known ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, code);
            }
        });
    }

    @Implementation
    protected void nativeCreatePVMergeRoom(long handle, byte[] memberList, int memberLocalId, int msgLocalId, byte[] uuid,
            IPVMergeSdkAddMemberCallBack callback) {
        ring(memberList, callback);
    }

    @Implementation
    protected void nativeAddPVMergeRoom(long handle, byte[] memberList, int msgLocalId, byte[] uuid, IPVMergeSdkAddMemberCallBack callback) {
        ring(memberList, callback);
    }

    /** No member failed: the answer carries no list (false) and code 0; no member at all is an error. */
    private static void ring(byte[] memberList, final IPVMergeSdkAddMemberCallBack callback) {
        int count;
        try {
            WwPvmerge.PVMergeMemberList list = WwPvmerge.PVMergeMemberList.parseFrom(memberList);
            count = list.memberList == null ? 0 : list.memberList.length;
        } catch (Exception e) {
            count = 0;
        }
        final int errorCode = count > 0 ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED;
        if (callback != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(false, errorCode, null);
                }
            });
        }
    }

    /** The observer the app set on the current account's service (the one the native side holds). */
    private static IPVMergeServiceObserver observer() {
        try {
            PvMergeService service = Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetPvMergeService();
            Field field = PvMergeService.class.getDeclaredField("mPvMergeObserver");
            field.setAccessible(true);
            return (IPVMergeServiceObserver) field.get(service);
        } catch (Exception e) {
            return null;
        }
    }

    @Resetter
    public static void reset() {
        activeRooms.clear();
        roomGroups.clear();
        TalkRoomServer.reset();
    }
}
