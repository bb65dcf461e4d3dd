/*
 * Works out camera rotation angles from the sensor orientation of the camera facing the wanted way
 * and the screen's current rotation. getDisplayOrientation gives the angle for the live preview
 * and getRecorderOrientation the angle for a recording's hint. Both combine the two angles into
 * the range 0 to 359.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

/**
 * The rotation that makes the camera's picture upright on the screen as it is turned now.
 */
public class DisplayUtil {

    /**
     * Maps the Surface rotation constant to degrees; a missing window manager or an unknown value
     * counts as 0.
     */
    private static int screenRotationDegrees(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private static Camera.CameraInfo cameraInfo(boolean front) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return info;
            }
        }
        // No camera faces that way, so the usual mounting angle is used instead (270 for front, 90
        // for back) and callers still get a number.
        info.facing = wanted;
        info.orientation = front ? 270 : 90;
        return info;
    }

    /** For Camera.setDisplayOrientation: the preview upright on the screen. */
    public static int getDisplayOrientation(Context context, boolean front) {
        Camera.CameraInfo info = cameraInfo(front);
        int degrees = screenRotationDegrees(context);
        if (front) {
            // The front preview is mirrored, so the sum is negated: orientation 270 on a screen at
            // rotation 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** For MediaRecorder.setOrientationHint: the recording upright when played. */
    public static int getRecorderOrientation(Context context, boolean front) {
        Camera.CameraInfo info = cameraInfo(front);
        int degrees = screenRotationDegrees(context);
        if (front) {
            // A recording is not mirrored, so the front camera keeps the plain sum: 270 at
            // rotation 0 gives 270.
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
