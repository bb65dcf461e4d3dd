/*
 * Callbacks that receive hongbao pay data as text or control messages as bytes.
 */
package com.tencent.wework.foundation.observer;

public interface IRedEnvelopesServiceObserver {
    void onRecvHongBaoMsg(String payData);

    void onRecvHongBaoControlMsg(byte[] msgContent);
}
