/*
 * Callbacks that receive invite and multi-device notifications as raw bytes.
 */
package com.tencent.wework.foundation.observer;

public interface IWxVoipServiceObserver {
    void onWxVoipInviteNotify(byte[] notify);

    void onWxVoipdMultiDeviceNotify(byte[] notify);
}
