package unnamed;

import android.hardware.Camera;

/**
 * What a page taking pictures through CameraController hears: the camera opened, focus done, the
 * shutter and the picture.
 */
public interface CameraCaptureCallback extends Camera.PictureCallback, Camera.AutoFocusCallback,
        Camera.ShutterCallback {
    void onCameraOpened();
}
