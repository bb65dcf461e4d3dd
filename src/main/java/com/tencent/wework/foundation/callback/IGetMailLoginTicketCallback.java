/*
 * Callback reporting an error code and an array of ticket strings.
 */
package com.tencent.wework.foundation.callback;

public interface IGetMailLoginTicketCallback {
    void onResult(int errorCode, String[] tickets);
}
