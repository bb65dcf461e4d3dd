package com.tencent.wework.foundation.standin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the camera device, over Robolectric's camera shadow: it focuses at once, and a
 * picture it takes is a JPEG of the picture size set in its parameters, one solid grey, handed to
 * the JPEG callback as a real camera does.
 */
@Implements(Camera.class)
public class ShadowCameraDevice extends ShadowCamera {
    @RealObject
    private Camera mRealCamera;

    @Implementation
    @Override
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        super.autoFocus(callback);
        if (callback != null) {
            callback.onAutoFocus(true, mRealCamera);
        }
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            Camera.Size size = getParameters().getPictureSize();
            Bitmap picture = Bitmap.createBitmap(Math.max(1, size.width), Math.max(1, size.height), Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), mRealCamera);
        }
    }
}
