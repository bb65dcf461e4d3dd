/*
 * Callback receiving an error code plus departmentInfoNode and userInfoLisNode byte arrays.
 */
package com.tencent.wework.foundation.callback;

public interface IGetContactNodeCallback {
    void onResult(int errorCode, byte[] departmentInfoNode, byte[] userInfoLisNode);
}
