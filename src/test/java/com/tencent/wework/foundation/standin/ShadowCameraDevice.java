package com.tencent.wework.foundation.standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the camera device, over Robolectric's camera shadow: it focuses at once, and a
 * picture it takes is a JPEG of the picture size set in its parameters, one solid grey or the
 * scene a test sets, handed to the JPEG callback as a real camera does.
 */
@Implements(Camera.class)
public class ShadowCameraDevice extends ShadowCamera {
    /** What the camera looks at, for a test to set; a picture is this scene at the picture size. */
    public static Bitmap scene;

    /** Set by a test while another app holds the camera: opening it fails, as on a phone. */
    public static boolean busy;

    /** Set by a test for a capture the camera fails: the next takePicture throws, as on a phone. */
    public static boolean jammed;

    @RealObject
    private Camera mRealCamera;

    @Implementation
    protected static Camera open() {
        if (busy) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        return ShadowCamera.open();
    }

    @Implementation
    @Override
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        super.autoFocus(callback);
        if (callback != null) {
            callback.onAutoFocus(true, mRealCamera);
        }
    }

    /** Locks the camera again after a recorder used it, as reconnect does. */
    @Implementation
    protected void lock() {
        reconnect();
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (jammed) {
            jammed = false;
            throw new RuntimeException("takePicture failed");
        }
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            Camera.Size size = getParameters().getPictureSize();
            Bitmap picture = Bitmap.createBitmap(Math.max(1, size.width), Math.max(1, size.height), Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            if (scene != null) {
                new Canvas(picture).drawBitmap(scene, null, new Rect(0, 0, picture.getWidth(), picture.getHeight()), null);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), mRealCamera);
        }
    }
}
