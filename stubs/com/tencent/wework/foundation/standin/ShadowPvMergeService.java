package com.tencent.wework.foundation.standin;

import com.tencent.pb.pblib.network.TalkRoomServer;
import com.tencent.wework.foundation.callback.IPVMergeSdkAddMemberCallBack;
import com.tencent.wework.foundation.callback.IPVMergeSdkNativeCallBack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.model.pb.WwUser;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.observer.IPVMergeServiceObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.GroupMessages;

/**
 * Stand-in for the native voice call service (PV merge) and the enterprise server behind it: it
 * hands the app a one-time auth code of the talk room server (TalkRoomServer) for its app id,
 * takes the members of a call to ring: a call needs at least one member, else it is refused, and
 * rings the app with a colleague's call through the observer the app set (ring).
 */
@Implements(value = PvMergeService.class, isInAndroidSdk = false)
public class ShadowPvMergeService {

    /**
     * A colleague calls: the server opens a room for the call (its name, id and key) on the talk
     * room server with the members' cards (the caller first, then the user) and pushes the
     * invitation (type 1, a one-to-one call) to the app; false when the app listens for none.
     */
    public static boolean ring(final long callerVid) {
        final IPVMergeServiceObserver target = observer();
        if (target == null) {
            return false;
        }
        final GroupMessages.RoomInfo room = new GroupMessages.RoomInfo();
        room.roomName = "room_" + NativeCore.get().newRemoteId();
        room.roomTopic = room.roomName;
        room.role = (int) (NativeCore.get().newRemoteId() & 0xffff);
        room.roomkey = NativeCore.get().newRemoteId();
        room.memberCount = 2;
        List<GroupMessages.ExtraInfo> cards = new ArrayList<>();
        for (User member : NativeCore.get().usersById(new long[] { callerVid, NativeCore.get().selfRemoteId() })) {
            WwUser.User info = NativeCore.get().userInfo(member);
            GroupMessages.ExtraInfo card = new GroupMessages.ExtraInfo();
            card.vid = info.remoteId;
            card.status = 1;
            card.username = info.name;
            card.headurl = info.avatorUrl;
            cards.add(card);
        }
        TalkRoomServer.get().openCall(room.roomName, cards);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                target.onRecvPVMergeCreateNotify(new byte[0], callerVid, 1, MessageNano.toByteArray(room));
            }
        });
        return true;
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
        TalkRoomServer.reset();
    }
}
