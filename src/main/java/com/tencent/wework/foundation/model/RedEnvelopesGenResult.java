/*
 * Read-only wrapper around a native handle. Its data is decoded into a
 * WwRedenvelopes.WWGenHongBaoResult on the first getInfo call and cached after that.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import unnamed.LogUtil;

public class RedEnvelopesGenResult extends NativeHandleHolder {

    private boolean mInfoChanged = true;
    private String TAG = "RedEnvelopesGenResult";
    private WwRedenvelopes.WWGenHongBaoResult mInfo = null;

    private RedEnvelopesGenResult(long handle) {
        init( handle );
    }

    private void init( long handle ) {
        assert (handle != 0);
        mNativeHandle = handle;
    }

    public WwRedenvelopes.WWGenHongBaoResult getInfo() {
        if (mInfoChanged) {
            synchronized (this) {
                if (mInfoChanged) {
                    try {
                        mInfo = WwRedenvelopes.WWGenHongBaoResult.parseFrom( nativeGetInfo());
                    } catch (Exception e){
                        LogUtil.error( TAG, e.getMessage() );
                    }

                    // The flag is cleared even when decoding throws, and nothing in this class
                    // sets it again. A failure therefore leaves mInfo null for the object's
                    // lifetime, with no retry.
                    mInfoChanged = false;
                }
            }
        }
        return mInfo;
    }

    @Override
    protected void finalize(){
        assert (mNativeHandle != 0);
        if (mNativeHandle != 0) {
            Free(40);
            mNativeHandle = 0;
        }
    }

    private native byte[] nativeGetInfo();
}
