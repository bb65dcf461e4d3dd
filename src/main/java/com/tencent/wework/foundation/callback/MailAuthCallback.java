package com.tencent.wework.foundation.callback;

public interface MailAuthCallback {
    void onResult(int errorCode);

    /** A mail login that renews its token hears the new one here. */
    default void onRefreshToken(int errCode, String accessToken, String userInfo) {
    }
}
