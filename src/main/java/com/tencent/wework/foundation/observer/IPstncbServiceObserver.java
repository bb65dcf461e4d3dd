/*
 * Callbacks for network data bytes tagged with a message type, and for call log changes.
 */
package com.tencent.wework.foundation.observer;

public interface IPstncbServiceObserver {
    void OnPstncbNetworkDataNotify(int msgType, byte[] msgData);

    void OnPstncbCallLogDataChanged();
}
