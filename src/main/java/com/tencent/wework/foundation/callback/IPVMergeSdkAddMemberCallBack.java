/*
 * Callback reporting a boolean, an integer error code and a byte array.
 */
package com.tencent.wework.foundation.callback;

public interface IPVMergeSdkAddMemberCallBack {
    void onResult(boolean b, int errorCode, byte[] array);
}
