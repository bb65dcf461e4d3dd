/*
 * Observer of merge notices: create and add carry message bytes, creator id, invite type and an
 * opaque SDK buffer; accept and reject only that buffer; other notices are keyed by conversation
 * id.
 */
package com.tencent.wework.foundation.observer;

public interface IPVMergeServiceObserver {
    void onRecvPVMergeCreateNotify(byte[] notifyMessage, long createVid, int inviteType, byte[] sdkBuff);

    void onRecvPVMergeAddNotify(byte[] notifyMessage, long createVid, int inviteType, byte[] sdkBuff);

    void onRecvPVMergeAcceptNotify(byte[] sdkBuff);

    void onRecvPVMergeRejectNotify(byte[] sdkBuff);

    void onRecvPVMergeMissCallNotify(long convId, int notifyTime, byte[] notifyText, byte[] sdkBuff);

    void onRecvPvMergeRoomStatusChangeNotify(long convId);

    /**
     * Asynchronous reply carrying a conversation's active room data and a device id.
     */
    void onAyncGetConvPvActiveRoomInfoCallback(long convId, byte[] outData, String deviceId);
}
