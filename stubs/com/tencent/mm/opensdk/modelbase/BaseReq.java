package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat open SDK's request base: what every request to WeChat carries.
 */
public abstract class BaseReq {
    public String transaction;
}
