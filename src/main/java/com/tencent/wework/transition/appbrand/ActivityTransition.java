package com.tencent.wework.transition.appbrand;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

/**
 * A screen that passes a mini program's request on to the app's own screens: it builds the target
 * intent from the intent it was started with, starts it for a result and hands that result to
 * onTransitionResult. A subclass that starts its screens itself returns no target; it stays open
 * only when it calls waitForResult, else it closes.
 */
public abstract class ActivityTransition extends SuperActivity {
    private static final int REQUEST_TRANSITION = 0x7f00;

    private boolean mWaitingForResult = false;

    /** The intent of the screen that serves the request, or null when none is to be started. */
    protected abstract Intent buildTargetIntent(Intent intent);

    /**
     * The result of the screen started for the request (its data intent, may be null); a
     * subclass that calls waitForResult here finishes this screen itself.
     */
    protected void onTransitionResult(Intent intent) {
    }

    /** Keeps this screen open until a result comes or the subclass finishes it. */
    protected void waitForResult() {
        mWaitingForResult = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        Intent target = buildTargetIntent(getIntent());
        if (target != null) {
            waitForResult();
            startActivityForResult(target, REQUEST_TRANSITION);
        } else if (!mWaitingForResult && !isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWaitingForResult = false;
        onTransitionResult(data);
        if (!mWaitingForResult && !isFinishing()) {
            finish();
        }
    }
}
