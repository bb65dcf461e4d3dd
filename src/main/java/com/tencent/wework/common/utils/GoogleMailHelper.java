package com.tencent.wework.common.utils;

import android.app.Activity;
import android.net.Uri;

import com.tencent.wework.common.controller.CommonWebViewActivity;

import unnamed.LogUtil;
import unnamed.ProxyHelper;

/**
 * Stand-in for the Gmail sign-in: Google's sign-in service is not part of this build (no client
 * of it is registered for the app). The login page is opened in the app's web screen with the
 * address as a hint; the exchange of its code for tokens, and the lookup of the account, answer
 * with an error, so the mail setup reports that the sign-in failed.
 */
public enum GoogleMailHelper {
    INSTANCE;

    private static final String TAG = "GoogleMailHelper";
    private static final String AUTH_URL = "https://accounts.google.com/o/oauth2/v2/auth";
    /** The error the token requests answer with: the sign-in service is not available. */
    private static final int ERROR_NOT_AVAILABLE = -1;

    /**
     * The first value is the access token, or the token a request was made with; the second the
     * refresh token or the account's address.
     */
    public interface TokenCallback {
        void onFirstToken(int errCode, String first, String second);

        /** A renewed access token, with the account's info. */
        void onRefreshToken(int errCode, String accessToken, String userInfo);
    }

    /**
     * Opens the Google login page for the address in the web screen in sign-in mode; its result
     * comes back to the activity under the request code.
     */
    public void startWebViewForGmailLogin(Activity activity, String address, int requestCode) {
        String url = Uri.parse(AUTH_URL).buildUpon()
                .appendQueryParameter("scope", "https://mail.google.com/")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("login_hint", address == null ? "" : address)
                .build().toString();
        CommonWebViewActivity.startForResult(activity, "Gmail", url, 2, requestCode);
    }

    public void requestTokenFirst(String code, ProxyHelper.ProxyInfo proxyInfo, TokenCallback callback) {
        LogUtil.warn(TAG, "requestTokenFirst: the Google sign-in service is not available");
        callback.onFirstToken(ERROR_NOT_AVAILABLE, null, null);
    }

    public void requestEmailAccount(String refreshToken, ProxyHelper.ProxyInfo proxyInfo, TokenCallback callback) {
        LogUtil.warn(TAG, "requestEmailAccount: the Google sign-in service is not available");
        callback.onFirstToken(ERROR_NOT_AVAILABLE, refreshToken, null);
    }
}
