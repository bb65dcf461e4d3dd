/*
 * Callbacks with no arguments for changes in favorite data, usage and emotions, and for a finished
 * server history fetch.
 */
package com.tencent.wework.foundation.observer;

public interface ICollectionFavoriteServiceObserver {
    void OnCollectionFavoriteDataChanged();

    void OnCollectionFavoriteUsageChanged();

    void OnGetServerHistoryFinished();

    void OnCollectionEmotionChanged();
}
