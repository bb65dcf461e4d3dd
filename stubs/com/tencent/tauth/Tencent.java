package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the QQ connect SDK. Sharing to QQ is a service that can't be had: a share is
 * answered at once through the listener's onError, never as done.
 */
public class Tencent {
    /** The code a share fails with: the service is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ share not available", null));
        }
    }
}
