package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 web view's SSL error handler (android.webkit.SslErrorHandler underneath).
 */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
