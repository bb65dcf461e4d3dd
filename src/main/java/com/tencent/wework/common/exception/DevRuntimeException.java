package com.tencent.wework.common.exception;

/**
 * An error thrown on purpose by the developer tools, such as a simulated crash.
 */
public class DevRuntimeException extends RuntimeException {

    public DevRuntimeException(String message) {
        super(message);
    }
}
