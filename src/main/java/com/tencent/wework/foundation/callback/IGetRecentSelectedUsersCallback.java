/*
 * Callback reporting an error code and an untyped Object array named userLeth.
 */
package com.tencent.wework.foundation.callback;

public interface IGetRecentSelectedUsersCallback {
    void onResult(int error, Object[] userLeth);
}
