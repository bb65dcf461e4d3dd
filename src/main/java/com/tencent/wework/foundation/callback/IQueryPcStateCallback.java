/*
 * Callback reporting an error code plus online info bytes and QR code info bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IQueryPcStateCallback {
    void onResult(int errCode, byte[] byteOnlineInfo, byte[] byteQrCodeInfo);
}
