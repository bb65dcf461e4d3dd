package com.tencent.wework.foundation.standin;

import com.tencent.pb.pblib.network.TalkRoomServer;
import com.tencent.wework.foundation.callback.IPVMergeSdkAddMemberCallBack;
import com.tencent.wework.foundation.callback.IPVMergeSdkNativeCallBack;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.pb.WwPvmerge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native voice call service (PV merge) and the enterprise server behind it: it
 * hands the app a one-time auth code of the talk room server (TalkRoomServer) for its app id, and
 * takes the members of a call to ring: a call needs at least one member, else it is refused.
 */
@Implements(value = PvMergeService.class, isInAndroidSdk = false)
public class ShadowPvMergeService {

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

    @Resetter
    public static void reset() {
        TalkRoomServer.reset();
    }
}
