/*
 * Callback reporting a local error code and an array of BusinessCard objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.BusinessCard;

public interface ICommonBusinessCardCallback {
    void onResult(int localErrorCode, BusinessCard[] cardArray);
}
