/*
 * Callback reporting a status code and the resulting BusinessCard object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.BusinessCard;

public interface ICreateBusinessCardCallback {
    void onResult(int statusCode, BusinessCard result);
}
