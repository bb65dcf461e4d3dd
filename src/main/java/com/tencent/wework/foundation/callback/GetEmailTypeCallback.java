/*
 * Callback reporting an error code, an integer email type and a mail address string.
 */
package com.tencent.wework.foundation.callback;

public interface GetEmailTypeCallback {
    void onResult(int errCode, int emailType, String mailAddress);
}
