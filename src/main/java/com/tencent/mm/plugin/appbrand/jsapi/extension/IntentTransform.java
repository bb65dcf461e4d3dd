package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.common.controller.ActivityTransitionUtil;
import com.tencent.wework.foundation.callback.CgiError;
import org.jdeferred.impl.DeferredObject;


/**
 * A round trip from a mini program's screen to a screen of the main process and back. The client
 * side packs the arguments, ActivityTransitionUtil runs the main-process side, and its result or
 * error comes back to onActivityResultInClientProc. The app runs as one process, so the transform
 * travels in the intent as it is.
 */
public abstract class IntentTransform implements Parcelable {
    private static final int REQUEST_CODE = 0x7a1;

    /** The main-process side's pending result. */
    public static class FutureReuslt extends DeferredObject<Bundle, CgiError, Void> {
    }

    public abstract Bundle onCreateInClientProc(Activity activity);

    public abstract void onActivityResultInClientProc(int requestCode, int resultCode, Bundle data);

    public abstract FutureReuslt onCreateFutureResultInMainProc(ActivityTransitionUtil util, Bundle arguments);

    public abstract void onActivityResultInMainProc(ActivityTransitionUtil util, FutureReuslt result, Bundle data);

    /** True while the main-process side still waits after a child screen returned. */
    public boolean hasPendingResult() {
        return false;
    }

    public void startActivity(Activity activity) {
        Intent intent = new Intent();
        Bundle arguments = onCreateInClientProc(activity);
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        ActivityTransitionUtil.startWithTransform(activity, this, intent, REQUEST_CODE, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
