/*
 * Lets a service drop its internal observer and later install it again.
 */
package com.tencent.wework.foundation.model;

public interface IServiceInternalObserver {
    void removeInernalObserver();

    void reinstallObserver();
}
