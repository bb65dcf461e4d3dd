package com.tencent.wework.api.media;

/**
 * The player a MediaManager owns.
 */
public interface MediaPlayer {
}
