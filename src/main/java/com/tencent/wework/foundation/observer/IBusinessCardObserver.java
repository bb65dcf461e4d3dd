/*
 * A single callback that receives an updated BusinessCard.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.BusinessCard;

public interface IBusinessCardObserver {
    void OnUpdate(BusinessCard card);
}
