/*
 * A generic callback that hands a cloud disk result of type T to call.
 */
package com.tencent.wework.foundation.logic.api;

public interface ICloudDiskCallback<T> {
    void call(T result);
}
