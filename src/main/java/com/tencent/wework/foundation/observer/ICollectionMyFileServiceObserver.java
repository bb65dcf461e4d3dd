/*
 * A callback with no arguments that signals a change in my-file collection data.
 */
package com.tencent.wework.foundation.observer;

public interface ICollectionMyFileServiceObserver {
    void OnCollectionMyFileDataChanged();
}
