package unnamed;

import android.hardware.Camera;

/**
 * Opens the front or back camera; the first camera when the phone has none facing that way.
 */
public class CameraOpener {

    public static Camera openCamera(boolean front) {
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return Camera.open(i);
            }
        }
        return Camera.getNumberOfCameras() > 0 ? Camera.open(0) : null;
    }
}
