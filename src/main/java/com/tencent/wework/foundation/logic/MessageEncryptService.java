package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.CaptchaCallback;
import com.tencent.wework.foundation.callback.CryptMessageVctListCallback;
import com.tencent.wework.foundation.callback.DecryptFileCallback;
import com.tencent.wework.foundation.callback.GetSdkVerifyInfoCallback;
import com.tencent.wework.foundation.callback.SendCaptchaCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.Message;

import unnamed.AppUtils;
import unnamed.LogUtil;

/**
 * Java front for a native object. Calls that take the handle pass mNativeHandle as it is.
 * IsEncryptEnable, GetFavSessionId and the two static setters reach native code without any
 * handle.
 */
public class MessageEncryptService extends NativeHandleHolder {
    public static final String TAG = "MessageEncryptService";

    protected MessageEncryptService(long paramLong) {
        // A zero handle is rejected here, because every handle-taking call forwards mNativeHandle
        // to native code without checking it again.
        Check.checkTrue(paramLong != 0L, "");
        this.mNativeHandle = paramLong;
    }

    public static native void nativeSetEncryptLocalSwitch(boolean paramBoolean1, boolean paramBoolean2);

    @Override
    protected void finalize() {
        if (this.mNativeHandle != 0L) {}
        this.mNativeHandle = 0L;
    }

    public boolean IsEncryptEnable() {
        boolean bool = nativeIsEncryptEnable();
        LogUtil.debug("MessageEncryptService", "IsEncryptEnable ret: ", Boolean.valueOf(bool));
        return bool;
    }

    public void DecryptFile(byte[] paramArrayOfByte1, String paramString, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, int paramInt, DecryptFileCallback decryptFileCallback) {
        // The seventh native argument is fixed at false, so callers of this wrapper cannot set it.
        // The log runs after the native call returns, so it says nothing about whether the
        // callback has fired.
        nativeDecryptFile(this.mNativeHandle, paramArrayOfByte1, paramString, paramArrayOfByte2, paramArrayOfByte3, paramInt, false, decryptFileCallback);
        LogUtil.debug("MessageEncryptService", "DecryptFile handle: ", Long.valueOf(this.mNativeHandle), " filePath: ", paramString);
    }

    /**
     * Takes no handle. Callers turn the returned bytes into a string and compare it with message
     * session ids.
     */
    public byte[] GetFavSessionId() {
        return nativeGetFavSessionId();
    }

    public void VerifyCaptcha(String paramString, CaptchaCallback captchaCallback) {
        nativeVerifyCaptcha(this.mNativeHandle, paramString, captchaCallback);
        LogUtil.debug("MessageEncryptService", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY VerifyCaptcha handle: ", Long.valueOf(this.mNativeHandle));
    }

    public void getSdkVerifyInfo(GetSdkVerifyInfoCallback getSdkVerifyInfoCallback) {
        nativeGetSdkVerifyInfo(this.mNativeHandle, getSdkVerifyInfoCallback);
        LogUtil.debug("MessageEncryptService", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY getSdkVerifyInfo handle: ", Long.valueOf(this.mNativeHandle));
    }

    /**
     * The only route to the private native check.
     */
    public boolean isNativeMessageEncrypt(Message paramMessage) {
        return nativeIsMessageEncrypt(this.mNativeHandle, paramMessage);
    }

    public native void nativeDecryptFile(long paramLong1, byte[] paramArrayOfByte1, String paramString, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, int paramInt, boolean paramBoolean, DecryptFileCallback decryptFileCallback);

    public native byte[] nativeGetFavSessionId();

    public native void nativeGetSdkVerifyInfo(long paramLong, GetSdkVerifyInfoCallback getSdkVerifyInfoCallback);

    public native boolean nativeIsEncryptEnable();

    private native boolean nativeIsMessageEncrypt(long paramLong, Message paramMessage);

    public native void nativeSendCaptcha(long paramLong, SendCaptchaCallback sendCaptchaCallback);

    public native boolean nativeShouldShowVerifyPage(long paramLong);

    public native void nativeTransformThirdKeyMessageVctList(long paramLong1, long paramLong2, Message[] paramArrayOfMessage, byte[] paramArrayOfByte, CryptMessageVctListCallback cryptMessageVctListCallback);

    public native void nativeVerifyCaptcha(long paramLong, String paramString, CaptchaCallback captchaCallback);

    public void transformThirdKeyMessageVctList(long paramLong, Message[] paramArrayOfMessage, byte[] paramArrayOfByte, CryptMessageVctListCallback cryptMessageVctListCallback) {
        // The native side gets the stored handle first, then paramLong. The log prints the raw
        // session-id array and its length.
        nativeTransformThirdKeyMessageVctList(this.mNativeHandle, paramLong, paramArrayOfMessage, paramArrayOfByte, cryptMessageVctListCallback);
        LogUtil.debug("MessageEncryptService", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY nativeTransformThirdKeyMessageVctList handle: ", Long.valueOf(this.mNativeHandle), Long.valueOf(paramLong), " to_session_id: ", paramArrayOfByte, Integer.valueOf(AppUtils.getLength(paramArrayOfByte)));
    }

    public void SendCaptcha(SendCaptchaCallback sendCaptchaCallback) {
        nativeSendCaptcha(this.mNativeHandle, sendCaptchaCallback);
        LogUtil.debug("MessageEncryptService", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY SendCaptcha handle: ", Long.valueOf(this.mNativeHandle));
    }

    /**
     * Static, so it takes effect without an instance or handle.
     */
    public static void setEncryptLocalSwitch(boolean paramBoolean1, boolean paramBoolean2) {
        nativeSetEncryptLocalSwitch(paramBoolean1, paramBoolean2);
    }

    /**
     * The result is logged before it is returned.
     */
    public boolean shouldShowVerifyPage() {
        boolean bool = nativeShouldShowVerifyPage(this.mNativeHandle);
        LogUtil.debug("MessageEncryptService", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY shouldShowVerifyPage ", Boolean.valueOf(bool));
        return bool;
    }

    /**
     * Static like the local switch. Forwards the flag unchanged.
     */
    public static void setForceThirdEncryptFalied(boolean paramBoolean) {
        nativeSetForceThirdEncryptFalied(paramBoolean);
    }

    public static native void nativeSetForceThirdEncryptFalied(boolean paramBoolean);
}
