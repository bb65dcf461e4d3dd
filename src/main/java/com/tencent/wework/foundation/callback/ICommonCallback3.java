/*
 * Callback reporting an error code, a long id, a chat id string and a room id.
 */
package com.tencent.wework.foundation.callback;

public interface ICommonCallback3 {
    void onResult(int errorCode, long id, String chatId, long roomId);
}
