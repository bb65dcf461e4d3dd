/*
 * Logout callback with no arguments, so being called is its only signal.
 */
package com.tencent.wework.foundation.callback;

public interface ILogoutCallback {
    void onLogout();
}
