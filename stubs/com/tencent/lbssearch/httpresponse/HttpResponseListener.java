package com.tencent.lbssearch.httpresponse;

/**
 * Stand-in for the Tencent place search SDK's answer listener.
 */
public interface HttpResponseListener {
    void onSuccess(int statusCode, BaseObject object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
