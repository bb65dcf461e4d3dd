package com.tencent.wework.api.media;

/**
 * The recorder a MediaManager owns.
 */
public interface MediaRecorder {
}
