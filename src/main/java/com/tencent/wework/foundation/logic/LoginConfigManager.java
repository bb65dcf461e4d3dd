/*
 * Wraps a native login-config object held by handle: reads locally stored login info as bytes,
 * decodes them into a protobuf message, and passes a domain type down to native code.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import unnamed.LogUtil;

public class LoginConfigManager extends NativeHandleHolder
{
    String TAG = "LoginConfigManager";

    public LoginConfigManager(long nativeHandle)
    {
        // The assert runs only with assertions enabled, so a zero handle may otherwise slip
        // through.
        assert(nativeHandle != 0);
        mNativeHandle = nativeHandle;
    }

    public WwLoginKeys.LocalLoginInfo getLocalLoginInfo()
    {
        WwLoginKeys.LocalLoginInfo result = null;
        try
        {
            result = WwLoginKeys.LocalLoginInfo.parseFrom(nativeLocalLoginInfo(mNativeHandle));
        }
        catch (Exception expName)
        {
            LogUtil.w(TAG, "getLocalLoginInfo", expName);
        }
        return result;
    }

    public void saveLoginDomainType(int _val)
    {
        nativeSaveLoginDomainType(mNativeHandle, _val);
    }

    // //////////////////////////////////////////////////////////
    // native member
    // //////////////////////////////////////////////////////////
    native byte[] nativeLocalLoginInfo(long self);

    native void nativeSaveLoginDomainType(long self, int _val);
}
