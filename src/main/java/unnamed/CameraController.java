/*
 * openCamera must run first: every other call does nothing while no camera is held, and
 * closeCamera releases the camera and sets it to null. Opening works out the display rotation,
 * picks the supported preview size nearest the screen area and reads the frame rate, which stays
 * 25 when the camera reports none. Shutter, picture and focus results go straight to the
 * CameraCaptureCallback passed in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

import com.tencent.wework.camera.CaptureView;

import java.util.List;

/**
 * One camera for a capture page: opens it (the front one first when asked), shows its preview in
 * a CaptureView at the preview size closest to the screen, focuses and takes pictures, and tells
 * the page through its CameraCaptureCallback.
 */
public class CameraController {
    private static final String TAG = "CameraController";

    private final CameraCaptureCallback callback;
    private final int screenWidth;
    private final int screenHeight;
    private final int displayRotation;
    private Camera camera;
    private int rotateDegree = 90;
    private Point previewSize;
    private int previewFrameRate = 25;

    public CameraController(CameraCaptureCallback callback, int screenWidth, int screenHeight, int displayRotation) {
        this.callback = callback;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.displayRotation = displayRotation;
    }

    /** 0 when the camera opened, -1 when there is none or it can't be opened. */
    public int openCamera(Context context, boolean frontFirst) {
        try {
            camera = CameraOpener.openCamera(frontFirst);
        } catch (Throwable e) {
            LogUtil.warn(TAG, "openCamera err: ", e);
            camera = null;
        }
        if (camera == null) {
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Reads the info of the front camera's index when a front camera was asked for and more
        // than one exists; otherwise it reads camera 0.
        Camera.getCameraInfo(frontFirst && Camera.getNumberOfCameras() > 1 ? findFacing(Camera.CameraInfo.CAMERA_FACING_FRONT) : 0, info);
        // Surface.ROTATION_0..ROTATION_270 are 0..3.
        int degrees = displayRotation * 90;
        // Back camera with orientation 90 and display rotation 1 (90 degrees): (90 - 90 + 360) %
        // 360 = 0. Front camera with orientation 270 and rotation 0: (360 - 270 % 360) % 360 = 90.
        rotateDegree = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        try {
            camera.setDisplayOrientation(rotateDegree);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                previewSize = new Point(size.width, size.height);
            }
            // Keeps the earlier value, 25 by default, when the camera reports 0 or less.
            previewFrameRate = parameters.getPreviewFrameRate() > 0 ? parameters.getPreviewFrameRate() : previewFrameRate;
            camera.setParameters(parameters);
        } catch (Throwable e) {
            // A parameter failure is only logged; the camera still counts as opened and 0 is
            // returned.
            LogUtil.warn(TAG, "setParameters err: ", e);
        }
        if (callback != null) {
            callback.onCameraOpened();
        }
        return 0;
    }

    private static int findFacing(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // Falls back to camera 0 when no camera has that facing.
        return 0;
    }

    /** The preview size whose area is closest to the screen's. */
    private Camera.Size closestSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // The long products keep width times height from overflowing int.
        long screenArea = (long) screenWidth * screenHeight;
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            // Strict less-than keeps the earlier size on a tie. Example: on a 1080x1920 screen
            // (2073600), 1920x1080 differs by 0 and beats 1280x720 (921600).
            if (Math.abs((long) size.width * size.height - screenArea) < Math.abs((long) best.width * best.height - screenArea)) {
                best = size;
            }
        }
        return best;
    }

    public void setPreviewView(CaptureView view) {
        if (camera == null || view == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(view.mHolder);
        } catch (Throwable e) {
            LogUtil.warn(TAG, "setPreviewDisplay err: ", e);
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /** With isTakePicture the shutter and the picture go to the callback; else only a focus. */
    public void takePicture(boolean isTakePicture) {
        if (camera == null) {
            return;
        }
        if (isTakePicture) {
            // The callback serves as both the shutter and the JPEG callback; no raw callback is
            // given.
            camera.takePicture(callback, null, callback);
        } else {
            autoFocus();
        }
    }

    public void autoFocus() {
        if (camera != null) {
            try {
                camera.autoFocus(callback);
            } catch (Throwable e) {
                LogUtil.warn(TAG, "autoFocus err: ", e);
            }
        }
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    public Camera getCamera() {
        return camera;
    }

    public Point getPreviewSize() {
        // Falls back to the screen size when no preview size was set.
        return previewSize != null ? previewSize : new Point(screenWidth, screenHeight);
    }

    public int getPreviewFrameRate() {
        return previewFrameRate;
    }
}
