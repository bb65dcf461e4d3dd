/*
 * A callback with no arguments that signals a change in a post list.
 */
package com.tencent.wework.foundation.observer;

public interface IPostListChangeListener {
    void onPostListChanged();
}
