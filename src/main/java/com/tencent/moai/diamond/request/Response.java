/*
 * Generic response type whose only content here is the result State enum.
 */
package com.tencent.moai.diamond.request;

public class Response<T> {

    /**
     * 获取结果状态
     */
    public static enum State {
        /**
         * 初始状态
         */
        DEFAULT,

        MISSED,

        COMPLETE,

        FAILED
    }
}
