/*
 * Callback reporting a local error code and a two-dimensional array of BusinessCard objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.BusinessCard;

public interface ISearchBusinessCardCallback {
    void onResult(int localErrorCode, BusinessCard[][] cards);
}
