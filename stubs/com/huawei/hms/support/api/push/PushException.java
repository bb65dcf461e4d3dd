package com.huawei.hms.support.api.push;

/**
 * Stand-in for Huawei push's exception (no registry serves the SDK).
 */
public class PushException extends Exception {

    public PushException(String message) {
        super(message);
    }
}
