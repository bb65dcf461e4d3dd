package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

/**
 * Stand-in for the X5 web view's SSL error (android.net.http.SslError underneath).
 */
public interface SslError {
    SslCertificate getCertificate();

    int getPrimaryError();
}
