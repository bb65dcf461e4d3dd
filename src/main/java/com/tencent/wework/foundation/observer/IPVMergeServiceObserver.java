/*
 * Callbacks for PV merge create, add, accept, reject, missed-call and room status notifications,
 * and for an asynchronous result with active room info; six of the seven carry byte arrays.
 */
package com.tencent.wework.foundation.observer;

public interface IPVMergeServiceObserver {
    void onRecvPVMergeCreateNotify(byte[] array, long n, int n2, byte[] array2);

    void onRecvPVMergeAddNotify(byte[] array, long n, int n2, byte[] array2);

    void onRecvPVMergeAcceptNotify(byte[] array);

    void onRecvPVMergeRejectNotify(byte[] array);

    void onRecvPVMergeMissCallNotify(long n, int n2, byte[] array, byte[] array2);

    void onRecvPvMergeRoomStatusChangeNotify(long n);

    void onAyncGetConvPvActiveRoomInfoCallback(long n, byte[] array, String s);
}
