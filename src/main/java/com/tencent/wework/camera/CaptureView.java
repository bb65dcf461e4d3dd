/*
 * A SurfaceView that registers itself as its own holder's callback and passes each surface
 * lifecycle event on to two optional listeners: the SurfaceChangeCallback first, then the plain
 * SurfaceHolder.Callback. Two public flags record whether the surface exists and whether it has
 * been sized. Both flags are cleared together when the surface is destroyed.
 */
package com.tencent.wework.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.Logger;
import unnamed.SurfaceChangeCallback;

public class CaptureView extends SurfaceView implements SurfaceHolder.Callback {

    public static class EmptySurfaceCallback implements SurfaceHolder.Callback {
        public void surfaceCreated(SurfaceHolder holder) {
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    public boolean mSurfaceCreated = false;
    public boolean mSurfaceChanged = false;
    SurfaceHolder.Callback captureCallback;
    public SurfaceHolder mHolder;
    SurfaceChangeCallback surfaceChangeCallback;
    private boolean visibilityEnabled = true;

    public CaptureView(Context context) {
        this(context, null);
    }

    public CaptureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    /**
     * Applies v through the superclass even when b is false, so v always takes effect; after that,
     * calls to setVisibility are ignored until this is called again with true.
     */
    public void setVisibilityEnabled(boolean b, int v) {
        visibilityEnabled = b;
        super.setVisibility(v);
    }

    public void setVisibility(int visibility) {
        if (visibilityEnabled)
            super.setVisibility(visibility);
    }

    public void setCaptureCallback(SurfaceHolder.Callback callback) {
        captureCallback = callback;
    }

    /**
     * Push-buffer type is needed by older Android versions for camera preview surfaces; newer
     * versions ignore it.
     */
    public void setSurfaceChangeCB(SurfaceChangeCallback cb) {
        surfaceChangeCallback = cb;
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d(TAG, "surfaceChanged");
        mSurfaceChanged = true;

        // Move this view's callback registration from the old holder to the new one
        try {
            // A failed removal is ignored, so re-registration on the new holder still goes ahead.
            mHolder.removeCallback(this);
        } catch (Exception ignored) {
        }
        mHolder = holder;
        mHolder.addCallback(this);

        // mHolder was just set to holder, so both listeners receive the same holder here.
        if (surfaceChangeCallback != null)
            surfaceChangeCallback.surfaceChanged(mHolder, format, width, height);

        if (captureCallback != null) {
            captureCallback.surfaceChanged(holder, format, width, height);
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceCreated");
        mSurfaceCreated = true;
        if (surfaceChangeCallback != null)
            surfaceChangeCallback.surfaceCreated(mHolder);

        if (captureCallback != null)
            captureCallback.surfaceCreated(holder);
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceDestroyed");
        // Both flags are reset, so a recreated surface must get a new surfaceChanged before
        // mSurfaceChanged is true again.
        mSurfaceCreated = false;
        mSurfaceChanged = false;
        if (surfaceChangeCallback != null)
            surfaceChangeCallback.surfaceDestroyed(mHolder);

        if (captureCallback != null)
            captureCallback.surfaceDestroyed(holder);
    }

    protected void onAttachedToWindow() {
        // Anything thrown by the superclass during attach is logged and not rethrown.
        try {
            super.onAttachedToWindow();
        } catch (Throwable e) {
            Logger.w(TAG, "onAttachedToWindow", e);
        }
    }

    private static final String TAG = "alex:CaptureView";
}
