package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the scanning screens: opens it on a preview surface, hands single preview
 * frames to a handler, and sets the torch and zoom. One instance for the process, made by init.
 */
public final class CameraManager {
    private static final String TAG = "CameraManager";
    private static CameraManager sInstance;

    private Camera camera;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            if (handler != null) {
                previewHandler = null;
                Camera.Size size = camera.getParameters().getPreviewSize();
                handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
            }
        }
    };

    private CameraManager() {
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new CameraManager();
        }
    }

    public static synchronized CameraManager getInstance() {
        return sInstance;
    }

    /**
     * Opens the camera if needed and starts the preview on the holder's surface; throws when the
     * camera cannot be had, which the screens report to the user.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        openDriver(holder);
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        previewHandler = null;
    }

    /**
     * The next preview frame goes to the handler as message what: its bytes as obj, the preview
     * width and height as arg1 and arg2. A null handler drops a pending request.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        previewHandler = handler;
        previewMessage = what;
        if (camera != null && previewing && handler != null) {
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * mode is a Camera.Parameters flash mode, FLASH_MODE_TORCH or FLASH_MODE_OFF.
     */
    public synchronized void setFlashLightMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported != null && supported.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * zoom is a percentage of the widest view, 100 for none; it is taken to the nearest zoom
     * step the camera has.
     */
    public synchronized void setZoom(int zoom) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        List<Integer> ratios = parameters.getZoomRatios();
        int index = 0;
        for (int i = 0; ratios != null && i < ratios.size(); i++) {
            if (ratios.get(i) <= zoom) {
                index = i;
            }
        }
        parameters.setZoom(Math.min(index, parameters.getMaxZoom()));
        camera.setParameters(parameters);
    }

    public synchronized void release() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
            LogUtil.log(Log.INFO, TAG, "camera released");
        }
    }
}
