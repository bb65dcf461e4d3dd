package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 web view's value callback (android.webkit.ValueCallback underneath).
 */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
