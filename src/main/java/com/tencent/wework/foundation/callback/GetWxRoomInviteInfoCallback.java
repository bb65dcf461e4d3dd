/*
 * Callback delivering an error code, URL, title, description, photo URL, error message and one
 * Conversation.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

public interface GetWxRoomInviteInfoCallback {
    void onResult(int errorCode, String url, String title, String description, String photoUrl, String errMsg, Conversation conv);
}
