/*
 * Callback reporting an integer error value and an integer device type.
 */
package com.tencent.wework.foundation.callback;

public interface ILoginByQrCodeCallback {
    void onResult(int erro, int deviceType);
}
