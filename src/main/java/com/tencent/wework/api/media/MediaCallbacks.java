package com.tencent.wework.api.media;

/**
 * Told by the media manager when the player or recorder it listens to is released.
 */
public interface MediaCallbacks {
    void onRelease();
}
