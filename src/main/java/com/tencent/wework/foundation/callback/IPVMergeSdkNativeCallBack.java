/*
 * Callback reporting a boolean, an int and a string, named as they stand.
 */
package com.tencent.wework.foundation.callback;

public interface IPVMergeSdkNativeCallBack {
    void onResult(boolean b, int n, String s);
}
