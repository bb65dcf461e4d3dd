/*
 * Drives one Android camera for a video call's outgoing picture. A caller first sets the capture
 * view and the frame callback, which also picks the facing. startCapture then finds a camera of
 * that facing, opens it at the stored size and registers this object as its preview callback,
 * after which onPreviewFrame passes each frame on. A new size or facing while running goes through
 * restartCapture (stop, release, start). The fields capturing, camera and cameraId are the state
 * these methods share, and none of the methods is synchronized.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.tencent.wecall.voip.video.CaptureView;

/**
 * The local camera of a video call: opens the front or back camera at the asked size, previews
 * into the capture view and hands every preview frame (NV21) to the frame callback. errorState is
 * 1 after the camera could not be opened or started.
 */
public class CaptureController implements Camera.PreviewCallback {

    /**
     * 0 after a successful start. Inside this class only startCapture writes it, and a later
     * successful start clears an earlier 1.
     */
    public int errorState = 0;

    private int captureWidth;
    private int captureHeight;
    private Camera camera = null;
    /**
     * Index chosen by the last startCapture and read by onPreviewFrame to look up the orientation.
     * It is -1 before the first start and keeps its last value after release.
     */
    private int cameraId = -1;
    /**
     * Read at each start and reported with every frame, as 1 for front and 0 for back.
     */
    private boolean frontCamera = true;
    private boolean capturing = false;
    private CaptureView captureView = null;
    private FrameCallback frameCallback = null;

    public CaptureController(int width, int height) {
        this.captureWidth = width;
        this.captureHeight = height;
    }

    public int width() {
        return captureWidth;
    }

    public int height() {
        return captureHeight;
    }

    public boolean isCapturing() {
        return capturing;
    }

    public void setCaptureView(CaptureView view) {
        this.captureView = view;
    }

    /**
     * The facing given here only takes effect at the next startCapture; a running capture keeps
     * its camera.
     */
    public void setFrameCallback(FrameCallback callback, boolean front) {
        this.frameCallback = callback;
        this.frontCamera = front;
    }

    /**
     * A running capture restarts at the new size.
     */
    public void setCaptureSize(int width, int height) {
        captureWidth = width;
        captureHeight = height;
        if (capturing) {
            restartCapture();
        }
    }

    /**
     * Returns the first camera with the wanted facing. Failing that it returns index 0, and -1
     * when the device has no camera. Example: asking for front on a phone whose only camera faces
     * back returns 0.
     */
    private static int findCamera(boolean front) {
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }

    public void startCapture() {
        // A running capture is not opened a second time.
        if (capturing) {
            return;
        }
        try {
            cameraId = findCamera(frontCamera);
            if (cameraId < 0) {
                throw new IllegalStateException("no camera");
            }
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            // If the camera does not accept this size, setParameters throws, and the catch below
            // turns that into errorState 1.
            parameters.setPreviewSize(captureWidth, captureHeight);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // Without a holder the preview starts with no display surface set.
            if (captureView != null && captureView.mHolder != null) {
                camera.setPreviewDisplay(captureView.mHolder);
            }
            camera.setPreviewCallback(this);
            camera.startPreview();
            // Set only after startPreview returns, so a failure at any earlier step leaves
            // capturing false.
            capturing = true;
            errorState = 0;
        } catch (Exception e) {
            LogUtil.warn("CaptureController", "startCapture failed", e);
            errorState = 1;
            // Frees a camera that was opened before the failure, so a later start can open one
            // again.
            release();
        }
    }

    public void stopCapture() {
        // Stopping keeps the camera open; only release frees it.
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (Exception e) {
                LogUtil.warn("CaptureController", "stopCapture", e);
            }
        }
        // onStop fires only for a capture that was running, so stopping twice or after a failed
        // start reports nothing.
        if (capturing && frameCallback != null) {
            frameCallback.onStop();
        }
        capturing = false;
    }

    /**
     * The order matters. stopCapture runs while capturing is still true so that onStop fires;
     * release then clears capturing and frees the camera so that startCapture can open one again.
     */
    public void restartCapture() {
        stopCapture();
        release();
        startCapture();
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        if (capturing) {
            restartCapture();
        }
    }

    public void release() {
        // Clears capturing without calling onStop; only stopCapture reports a stop.
        capturing = false;
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                LogUtil.warn("CaptureController", "release", e);
            }
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (frameCallback == null || data == null) {
            return;
        }
        // The camera's orientation is looked up again from cameraId for every frame.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Arguments in order: the bytes, the arrival time in milliseconds, the format, the stored
        // capture size, 1.0, the orientation in degrees, the facing flag and the camera index.
        frameCallback.onFrame(data, System.currentTimeMillis(), ImageFormat.NV21, captureWidth, captureHeight, 1.0, info.orientation, frontCamera ? 1 : 0, cameraId);
    }
}
