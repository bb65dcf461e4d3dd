/*
 * Serves a record page from the bytes NativeCore keeps for this object's handle, and parses them
 * again on each list call into wrapped receive or send records.
 */
package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.RedEnvelopesQueryRecordResult;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.RedEnvelopesSendInfo;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native page of a user's red envelope records: the bytes the red envelope
 * stand-in kept, with one record for each envelope received or sent.
 */
@Implements(value = RedEnvelopesQueryRecordResult.class, isInAndroidSdk = false)
public class ShadowRedEnvelopesQueryRecordResult extends ShadowNativeHandleHolder {
    @RealObject
    private RedEnvelopesQueryRecordResult mRealResult;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealResult.getNativeHandle());
    }

    @Implementation
    protected RedEnvelopesRecvInfo[] nativeGetReceiveInfoList() throws Exception {
        return ShadowRedEnvelopesService.recvInfos(WwRedenvelopes.WWHongBaoRecordResult.parseFrom(nativeGetInfo()).recvlist);
    }

    @Implementation
    protected RedEnvelopesSendInfo[] nativeGetSendInfoList() throws Exception {
        WwRedenvelopes.HongBaoSendInfo[] infos = WwRedenvelopes.WWHongBaoRecordResult.parseFrom(nativeGetInfo()).sendlist;
        RedEnvelopesSendInfo[] list = new RedEnvelopesSendInfo[infos == null ? 0 : infos.length];
        for (int i = 0; i < list.length; i++) {
            list[i] = NativeCore.get().newObject(RedEnvelopesSendInfo.class, infos[i]);
        }
        return list;
    }
}
