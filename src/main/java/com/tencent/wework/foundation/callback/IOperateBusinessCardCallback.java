/*
 * Callback reporting an error code and a single BusinessCard object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.BusinessCard;

public interface IOperateBusinessCardCallback {
    void onResult(int errorCode, BusinessCard card);
}
