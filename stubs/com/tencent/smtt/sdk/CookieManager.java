/*
 * Offers fewer calls than X5's CookieManager, which also has flush and removeSessionCookie.
 */
package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 web view's cookie manager: hands on to android.webkit.CookieManager.
 */
public class CookieManager {
    private static CookieManager sInstance;

    public static synchronized CookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieManager();
        }
        return sInstance;
    }

    private android.webkit.CookieManager system() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        system().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        system().setCookie(url, value);
    }

    public String getCookie(String url) {
        return system().getCookie(url);
    }

    public void removeAllCookie() {
        system().removeAllCookies(null);
    }
}
