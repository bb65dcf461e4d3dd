/*
 * Reports the int error code when a mail authentication attempt finishes.
 */
package com.tencent.wework.foundation.callback;

public interface MailAuthCallback {
    void onResult(int errorCode);
}
