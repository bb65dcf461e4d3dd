/*
 * Callback receiving an error code and upgradeInfo as a byte array.
 */
package com.tencent.wework.foundation.callback;

public interface IGetUpgradeInfoCallback {
    void onResult(int errorCode, byte[] upgradeInfo);
}
