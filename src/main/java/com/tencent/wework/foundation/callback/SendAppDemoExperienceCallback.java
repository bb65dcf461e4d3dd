/*
 * Tells only whether sending an app demo experience succeeded, as a boolean.
 */
package com.tencent.wework.foundation.callback;

public interface SendAppDemoExperienceCallback {
    void onResult(boolean isSucc);
}
