package com.tencent.lbssearch.httpresponse;

/**
 * Stand-in for the Tencent place search SDK's answer base: a status and its message.
 */
public class BaseObject {
    public int status;
    public String message;
}
