/*
 * Single-method callback receiving an error code plus long corpId and agentId values.
 */
package com.tencent.wework.foundation.callback;

public interface CheckJSAPIAppConfCallback {

    void onResult(int errorCode, long corpId, long agentId);

}
