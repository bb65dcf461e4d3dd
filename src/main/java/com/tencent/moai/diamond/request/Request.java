/*
 * Base request type that holds shared constants: a size sentinel, a tag marker interface with an
 * empty tag, and a network error.
 */
package com.tencent.moai.diamond.request;

public abstract class Request<T> {

    /** 请求大小设置：原始大小 */
    public static int SIZE_ORIGINAL = Integer.MIN_VALUE;

    public interface RequestTag {}

    /**
     * One shared placeholder tag instance, told apart by identity.
     */
    public static final RequestTag EMPTY_TAG = new RequestTag() {};

    /**
     * 网路请求返回数据有问题。
     */
    public static class NetworkHandlerException extends RuntimeException { }


}
