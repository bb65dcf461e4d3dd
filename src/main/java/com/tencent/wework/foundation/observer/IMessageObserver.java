/*
 * Callbacks about one Message: its send progress as a count out of a total, a new state, or an
 * update.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Message;

public interface IMessageObserver {
    void onSendProgress(Message message, long progress, long total);

    void onMessageStateChange(Message message, int state);

    void onMsgUpdate(Message message);
}
