/*
 * Callback reporting an integer wwRet and the affected Conversation object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

public interface ICoversationOperateCallback {
    void onResult(int wwRet, Conversation conv);
}
