/*
 * Login callback carrying an error code, a hint type, a minutes count and a message.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonLoginCallback {
    void onLogin(int errCode, int hintType, int minutesCount, String errorMsg);
}
