package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native result of opening (grabbing) of a red envelope: the bytes the red envelope stand-in kept, and
 * one receive record for each share taken.
 */
@Implements(value = RedEnvelopesGrabHongBaoResult.class, isInAndroidSdk = false)
public class ShadowRedEnvelopesGrabHongBaoResult extends ShadowNativeHandleHolder {
    @RealObject
    private RedEnvelopesGrabHongBaoResult mRealResult;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealResult.getNativeHandle());
    }

    @Implementation
    protected RedEnvelopesRecvInfo[] nativeGetReceiveInfoList() throws Exception {
        return ShadowRedEnvelopesService.recvInfos(WwRedenvelopes.WWGrabHongBaoResult.parseFrom(nativeGetInfo()).recvinfo);
    }
}
