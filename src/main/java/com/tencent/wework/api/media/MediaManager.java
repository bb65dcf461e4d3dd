package com.tencent.wework.api.media;

/**
 * Plays and records media for the app; the implementation with the highest priority serves.
 */
public interface MediaManager {
    int getPriority();
}
