package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 web view's HTTP auth handler (android.webkit.HttpAuthHandler underneath).
 */
public interface HttpAuthHandler {
    void proceed(String username, String password);

    void cancel();
}
