/*
 * Holds a native handle and lazily parses the bytes from nativeGetInfo into a RecvHongBaoRankItem
 * protobuf, caching it after the first getInfo call; finalize frees the native object.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import unnamed.LogUtil;

public class RedEnvelopesRecvRankItem extends NativeHandleHolder {
    private boolean mInfoChanged = true;
    private String TAG = "RecvRankItem";
    private WwRedenvelopes.RecvHongBaoRankItem mInfo = null;

    private RedEnvelopesRecvRankItem(long nativeHandle) {
        init(nativeHandle);
    }

    private void init(long nativeHandle) {
        assert nativeHandle != 0;
        this.mNativeHandle = nativeHandle;
    }

    public WwRedenvelopes.RecvHongBaoRankItem getInfo() {
        // The outer check avoids locking once data is loaded. The inner check keeps a thread that
        // waited on the lock from parsing again. On a parse exception the error is logged, and
        // every call returns null from then on.
        if (mInfoChanged) {
            synchronized (this) {
                if (mInfoChanged) {
                    try {
                        mInfo = WwRedenvelopes.RecvHongBaoRankItem.parseFrom(nativeGetInfo());
                    } catch (Exception e) {
                        LogUtil.error(TAG, e.getMessage());
                    }

                    mInfoChanged = false;
                }
            }
        }

        return mInfo;
    }

    private native byte[] nativeGetInfo();

    @Override
    protected void finalize() {
        assert mNativeHandle != 0;
        if (mNativeHandle != 0) {
            Free(44);
            mNativeHandle = 0;
        }
    }
}
