/*
 * Values are fixed once the response is built: there are no setters such as setMimeType, setData
 * or setStatusCodeAndReasonPhrase, which X5's response, like android.webkit's, offers.
 */
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;
import java.util.Map;

/**
 * Stand-in for the X5 web view's resource response: the data a web view client hands back for
 * a request; the stand-in web view passes it on as an android.webkit.WebResourceResponse.
 */
public class WebResourceResponse {
    private String mMimeType;
    private String mEncoding;
    private int mStatusCode = 200;
    private String mReasonPhrase = "OK";
    private Map<String, String> mResponseHeaders;
    private InputStream mInputStream;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        mMimeType = mimeType;
        mEncoding = encoding;
        mInputStream = data;
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map<String, String> responseHeaders, InputStream data) {
        this(mimeType, encoding, data);
        mStatusCode = statusCode;
        mReasonPhrase = reasonPhrase;
        mResponseHeaders = responseHeaders;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getEncoding() {
        return mEncoding;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getReasonPhrase() {
        return mReasonPhrase;
    }

    public Map<String, String> getResponseHeaders() {
        return mResponseHeaders;
    }

    public InputStream getData() {
        return mInputStream;
    }

    public android.webkit.WebResourceResponse toSystem() {
        if (mResponseHeaders == null && mStatusCode == 200) {
            return new android.webkit.WebResourceResponse(mMimeType, mEncoding, mInputStream);
        }
        return new android.webkit.WebResourceResponse(mMimeType, mEncoding, mStatusCode, mReasonPhrase, mResponseHeaders, mInputStream);
    }
}
