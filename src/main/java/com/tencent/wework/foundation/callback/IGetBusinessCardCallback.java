/*
 * Callback reporting a local error code and a single BusinessCard object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.BusinessCard;

public interface IGetBusinessCardCallback {
    void onResult(int localErrorCode, BusinessCard card);
}
