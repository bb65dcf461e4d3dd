package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native detail of a red envelope: the bytes the red envelope stand-in kept, and
 * one receive record for each share taken.
 */
@Implements(value = RedEnvelopesQueryDetailResult.class, isInAndroidSdk = false)
public class ShadowRedEnvelopesQueryDetailResult extends ShadowNativeHandleHolder {
    @RealObject
    private RedEnvelopesQueryDetailResult mRealResult;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealResult.getNativeHandle());
    }

    @Implementation
    protected RedEnvelopesRecvInfo[] nativeGetReceiveInfoList() throws Exception {
        return ShadowRedEnvelopesService.recvInfos(WwRedenvelopes.WWQueryHongBaoDetailResult.parseFrom(nativeGetInfo()).recvinfolist);
    }
}
