/*
 * Callback receiving only a Mail object, with no error code at all.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Mail;

public interface IGetDraftMailCallback {
    void onResult(Mail mail);
}
