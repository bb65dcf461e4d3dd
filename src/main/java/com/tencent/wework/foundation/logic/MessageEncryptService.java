/*
 * Wraps a native message-encryption module: the constructor stores a handle, and most instance
 * methods pass it as the first argument to a matching native method. Most public wrappers log
 * after the native call returns, though GetFavSessionId and isNativeMessageEncrypt do not log. The
 * decrypt, captcha, verify-info and transform operations return void and report their results
 * through the callback object passed in. A few natives take no handle: the two static switches,
 * nativeGetFavSessionId and nativeIsEncryptEnable.
 */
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

public class MessageEncryptService extends NativeHandleHolder {
    public static final String TAG = "MessageEncryptService";

    /**
     * Protected, so instances come from the owning code. The handle is checked to be nonzero
     * before it is stored, and that stored value is what every handle-taking wrapper forwards.
     */
    protected MessageEncryptService(long handle) {
        Check.checkTrue(handle != 0L, "");
        this.mNativeHandle = handle;
    }

    /**
     * Static and handle-free, so it acts without any instance; setEncryptLocalSwitch passes both
     * flags through unchanged.
     */
    public static native void nativeSetEncryptLocalSwitch(boolean paramBoolean1, boolean paramBoolean2);

    @Override
    protected void finalize() {
        if (this.mNativeHandle != 0L) {}
        this.mNativeHandle = 0L;
    }

    /**
     * No handle argument is passed to the native query here, unlike the captcha and decrypt calls.
     */
    public boolean IsEncryptEnable() {
        boolean enabled = nativeIsEncryptEnable();
        LogUtil.debug("MessageEncryptService", "IsEncryptEnable ret: ", Boolean.valueOf(enabled));
        return enabled;
    }

    /**
     * The seventh native argument is fixed to false on this path, and callers cannot set it. The
     * outcome arrives through decryptFileCallback, and the log line runs after the native call has
     * returned.
     */
    public void DecryptFile(byte[] sessionId, String filePath, byte[] randomKey, byte[] encryptKey, int encryptType, DecryptFileCallback decryptFileCallback) {
        nativeDecryptFile(this.mNativeHandle, sessionId, filePath, randomKey, encryptKey, encryptType, false, decryptFileCallback);
        LogUtil.debug("MessageEncryptService", "DecryptFile handle: ", Long.valueOf(this.mNativeHandle), " filePath: ", filePath);
    }

    /**
     * Returns the native array as is, with no logging; MessageEncryptUtil converts it to a string
     * before comparing session ids.
     */
    public byte[] GetFavSessionId() {
        return nativeGetFavSessionId();
    }

    public void VerifyCaptcha(String captcha, CaptchaCallback captchaCallback) {
        nativeVerifyCaptcha(this.mNativeHandle, captcha, captchaCallback);
        LogUtil.debug("MessageEncryptService", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY VerifyCaptcha handle: ", Long.valueOf(this.mNativeHandle));
    }

    public void getSdkVerifyInfo(GetSdkVerifyInfoCallback getSdkVerifyInfoCallback) {
        nativeGetSdkVerifyInfo(this.mNativeHandle, getSdkVerifyInfoCallback);
        LogUtil.debug("MessageEncryptService", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY getSdkVerifyInfo handle: ", Long.valueOf(this.mNativeHandle));
    }

    /**
     * The only public route to the private nativeIsMessageEncrypt; it adds no logging.
     */
    public boolean isNativeMessageEncrypt(Message message) {
        return nativeIsMessageEncrypt(this.mNativeHandle, message);
    }

    public native void nativeDecryptFile(long handle, byte[] sessionId, String filePath, byte[] randomKey, byte[] encryptKey, int encryptType, boolean paramBoolean, DecryptFileCallback decryptFileCallback);

    public native byte[] nativeGetFavSessionId();

    public native void nativeGetSdkVerifyInfo(long handle, GetSdkVerifyInfoCallback getSdkVerifyInfoCallback);

    public native boolean nativeIsEncryptEnable();

    private native boolean nativeIsMessageEncrypt(long handle, Message message);

    public native void nativeSendCaptcha(long handle, SendCaptchaCallback sendCaptchaCallback);

    public native boolean nativeShouldShowVerifyPage(long handle);

    /**
     * Argument order is handle, vid, messages, target session id, callback; the Java wrapper below
     * must keep this order.
     */
    public native void nativeTransformThirdKeyMessageVctList(long handle, long vid, Message[] messages, byte[] toSessionId, CryptMessageVctListCallback cryptMessageVctListCallback);

    public native void nativeVerifyCaptcha(long handle, String captcha, CaptchaCallback captchaCallback);

    public void transformThirdKeyMessageVctList(long vid, Message[] messages, byte[] toSessionId, CryptMessageVctListCallback cryptMessageVctListCallback) {
        // The native side gets the stored handle first, then vid. The log prints the raw
        // session-id array and its length.
        nativeTransformThirdKeyMessageVctList(this.mNativeHandle, vid, messages, toSessionId, cryptMessageVctListCallback);
        LogUtil.debug("MessageEncryptService", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY nativeTransformThirdKeyMessageVctList handle: ", Long.valueOf(this.mNativeHandle), Long.valueOf(vid), " to_session_id: ", toSessionId, Integer.valueOf(AppUtils.getLength(toSessionId)));
    }

    public void SendCaptcha(SendCaptchaCallback sendCaptchaCallback) {
        nativeSendCaptcha(this.mNativeHandle, sendCaptchaCallback);
        LogUtil.debug("MessageEncryptService", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY SendCaptcha handle: ", Long.valueOf(this.mNativeHandle));
    }

    public static void setEncryptLocalSwitch(boolean paramBoolean1, boolean paramBoolean2) {
        nativeSetEncryptLocalSwitch(paramBoolean1, paramBoolean2);
    }

    /**
     * The native answer is logged before it is returned, so the log always matches what the caller
     * sees.
     */
    public boolean shouldShowVerifyPage() {
        boolean showVerifyPage = nativeShouldShowVerifyPage(this.mNativeHandle);
        LogUtil.debug("MessageEncryptService", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY shouldShowVerifyPage ", Boolean.valueOf(showVerifyPage));
        return showVerifyPage;
    }

    /**
     * The native name keeps the spelling "Falied"; a JNI method name must match its native symbol,
     * so renaming it would break the binding.
     */
    public static void setForceThirdEncryptFalied(boolean forceFailed) {
        nativeSetForceThirdEncryptFalied(forceFailed);
    }

    public static native void nativeSetForceThirdEncryptFalied(boolean forceFailed);
}
