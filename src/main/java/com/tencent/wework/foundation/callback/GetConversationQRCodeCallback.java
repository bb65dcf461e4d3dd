/*
 * Callback returning a return code and the QR code data as a byte array.
 */
package com.tencent.wework.foundation.callback;

public interface GetConversationQRCodeCallback {
    void onResult(int retCode, byte[] qrCodeData);
}
