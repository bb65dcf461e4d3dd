/*
 * Reports an error code with the resulting BusinessCard after a card update.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.BusinessCard;

public interface IUpdateBusinessCardCallback {
    void onResult(int errorCode, BusinessCard card);
}
