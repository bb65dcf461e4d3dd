/*
 * Login callback reporting two separate auth result codes and an error id.
 */
package com.tencent.wework.foundation.callback;

public interface ILoginCallback {
    void onLogin(int appAuthRet, int corpAuthRet, int errId);
}
