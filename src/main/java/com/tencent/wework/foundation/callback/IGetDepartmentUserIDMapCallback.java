/*
 * Callback receiving an integer code and the map data as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IGetDepartmentUserIDMapCallback {
    void onResult(int code, byte[] data);
}
