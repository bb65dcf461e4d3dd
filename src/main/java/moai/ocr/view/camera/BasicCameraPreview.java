/*
 * Shows the camera preview on this surface and lets callers take pictures, receive preview frames
 * and focus by touch. The surface lifecycle drives the camera: surfaceCreated opens it and builds
 * an AutoFocusManager, surfaceChanged configures it and starts the preview, and surfaceDestroyed
 * releases it. The camera, the focus helper and the listeners are fields shared by these callbacks
 * and the public methods, so surfaceChanged only works after surfaceCreated has opened a camera.
 * takePicture needs a running preview and no pending capture; it can autofocus first, then
 * captures a JPEG and passes the bytes, picture size and rotation to a TakePictureListener.
 */
package moai.ocr.view.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import moai.ocr.model.FlashLightMode;

import unnamed.AutoFocusManager;
import unnamed.CameraConfig2;
import unnamed.CameraHelper;
import unnamed.CameraUtils;
import unnamed.Logger2;
import unnamed.LoggerFactory;

@SuppressWarnings("deprecation")
public class BasicCameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "BasicCameraPreview";
    private SurfaceHolder mHolder;
    private Camera mCamera;
    private AutoFocusManager cameraHelper;
    private PreviewListener previewListener;
    private FailListener failListener;
    private Logger2 logger = LoggerFactory.getLogger("ocr");
    private Camera.Size previewSize;
    private Camera.Size pictureSize;
    private FlashLightMode flashLightMode = FlashLightMode.OFF;
    /**
     * takingPreview is set by startPreview and stopPreview and gates takePicture, autoFocus and
     * delivery in the picture callback; takingPicture blocks a second capture until the JPEG
     * callback runs.
     */
    private volatile boolean takingPicture = false;
    private volatile boolean takingPreview = false;
    /**
     * Display orientation computed in configureCamera and passed with every preview frame and
     * picture so listeners can rotate the data.
     */
    private int rotateDegree;

    /**
     * Both points are created on the first touch and reused; viewSize keeps the width and height
     * from that first touch even if the view is resized later.
     */
    private Point touchPoint;
    private Point viewSize;
    /**
     * Read only in surfaceChanged, so it has to be set before the surface changes for frames to
     * reach the PreviewListener.
     */
    private boolean startWithPreviewCallback = false;
    private TouchFocusSelector touchFocusSelector;
    //判断是否设置了摄像头权限
    private boolean cameraAvailable = true;

    /**
     * failListener may be null, and open failures are then only logged. Registering as the
     * holder's callback is what ties the camera lifecycle to the surface.
     */
    public BasicCameraPreview(Context context, FailListener failListener) {
        super(context);
        this.failListener = failListener;
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Opens the camera and attaches this holder as its preview display, but does not start the
     * preview; surfaceChanged does that once the size is known. cameraAvailable is reset to true
     * on every creation.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        logger.info(TAG, "surfaceCreated");
        //尝试初始化摄像进来即设置时间
        CameraConfig2.timeZ = System.currentTimeMillis();
        cameraAvailable = true;
        try {
            mCamera = CameraUtils.openCamera();
            if (mCamera == null) {
                if (failListener != null) {
                    // cameraAvailable is cleared only when a failListener exists. Until the next
                    // surfaceCreated, touches then no longer focus.
                    cameraAvailable = false;
                    failListener.onFail();
                }
            } else {
                cameraHelper = new AutoFocusManager(getContext().getApplicationContext(), mCamera);
                mCamera.setPreviewDisplay(holder);
            }
        } catch (Exception e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
            e.printStackTrace();
            if (failListener != null) {
                cameraAvailable = false;
                failListener.onFail();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        logger.info(TAG, "surfaceDestroyed");
        // Skipped when opening failed and no camera is held, so no release is attempted.
        if (cameraAvailable || mCamera != null) {
            release();
        }
    }

    /**
     * The running preview is stopped first because preview size changes require a stopped preview;
     * a failure while stopping is ignored so reconfiguration is still tried. Any later failure,
     * including a camera that never opened, is only logged at debug level.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        logger.info(TAG, "surfaceChanged");
        if (mHolder.getSurface() == null) {
            return;
        }
        try {
            if (takingPreview) {
                stopPreview();
            }
        } catch (Exception e) {

        }
        try {
            logger.info(TAG, "Size width preview height = " + getHeight() + "width = " + getWidth());
            // The ratio is height over width, e.g. a 1080 by 1920 view gives 1920 / 1080 ≈ 1.78,
            // which CameraUtils uses to choose preview and picture sizes.
            configureCamera(mCamera, getPreviewRatio());
            mCamera.setPreviewDisplay(mHolder);
            startPreview();
            cameraHelper.requestAutoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    android.util.Log.i(TAG, "AutoFucos when surfaceChanged success: " + success);
                }
            });
            if (startWithPreviewCallback) {
                mCamera.setPreviewCallback(previewFrameCallback);
            }
        } catch (Exception e) {
            logger.debug(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * Focus mode goes through the AutoFocusManager, while format, sizes and fps range are put into
     * one Parameters object and written back together. The sizes are read back from the camera
     * afterwards, so the fields hold what the camera stored rather than what was requested.
     */
    @SuppressLint("InlinedApi")
    private void configureCamera(Camera camera, float previewRatio) {
        Camera.Parameters parameters = camera.getParameters();
        //调整摄像头焦距
        cameraHelper.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        //调整横拍竖拍
        rotateDegree = CameraUtils.getDisplayOrientation(getContext());
        camera.setDisplayOrientation(rotateDegree);
        //调整预览格式为nv21
        parameters.setPreviewFormat(ImageFormat.NV21);
        parameters.setPictureFormat(ImageFormat.JPEG);
        CameraUtils.setPreviewAndPictureSize(parameters, previewRatio);

        CameraUtils.setBestFpsRange(parameters);

        CameraUtils.logParameters(parameters);
        camera.setParameters(parameters);
        pictureSize = camera.getParameters().getPictureSize();
        previewSize = camera.getParameters().getPreviewSize();
    }

    /**
     * Returns silently when the preview is not running or a capture is pending. It captures
     * directly when autofocus is not requested or the camera does not support it.
     */
    public void takePicture(final TakePictureListener listener, boolean autoFocusBeforeTakePicture) {
        CameraHelper.checkState();
        logger.info(TAG, "takePicture: mTakingPreview : " + takingPreview + " mTakingPicture : " + takingPicture +
                " mAutoFocusBeforeTakePicture : " + autoFocusBeforeTakePicture);

        if (!takingPreview || takingPicture) {
            return;
        }

        if (!autoFocusBeforeTakePicture) {
            internalTakePicture(listener);
        } else {
            boolean enableFocus = cameraHelper.isAutoFocusSupported();
            logger.info(TAG, String.format("takePicture: enableFocus[%b]", enableFocus));
            if (!enableFocus) {
                internalTakePicture(listener);
            } else {
                autoFocusAndCapture(listener);
            }
        }
    }

    /**
     * The capture runs inside the focus callback whether focusing succeeded or not; the success
     * flag is only recorded in CameraConfig2.flagY.
     */
    private void autoFocusAndCapture(final TakePictureListener listener) {
        // 重新对焦再照
        logger.info(TAG, "autoFocusTakePicture , begin");
        cameraHelper.requestAutoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera _camera) {
                logger.info(TAG, "autoFocusTakePicture:, end success:" +
                        success + " focusmode: " + _camera.getParameters().getFocusMode());
                CameraConfig2.flagY = success;
                internalTakePicture(listener);
            }
        });
    }

    /**
     * Only a JPEG callback is passed; the shutter and raw callbacks are null.
     */
    private void internalTakePicture(final TakePictureListener listener) {
        logger.info(TAG, "internalTakePicture");
        // Nothing happens when the view is not shown or a capture is pending, and the listener is never called.
        if (isShown() && !takingPicture) {
            takingPicture = true;
            logger.info(TAG, "onPictureTaken begin");
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    logger.info(TAG, "onPictureTaken end  isShown = " + isShown() + " mTakingPreview = " + takingPreview);
                    CameraHelper.checkState();
                    if (listener != null) {
                        // onShutter is called from the JPEG callback, after the image data has
                        // arrived.
                        listener.onShutter();
                    }
                    // takingPicture is reset even if the preview stopped before the callback.
                    takingPicture = false;
                    // Picture data is delivered only while the preview is marked running. The
                    // camera is stopped directly here, so takingPreview stays true and
                    // onPreviewStopped is not called; the preview resumes only when startPreview
                    // is called again.
                    if (takingPreview) {
                        camera.stopPreview();
                        Camera.Size size = getPictureSize();
                        // Although stored as previewFormat, this is the picture format, JPEG as
                        // set in configureCamera.
                        int previewFormat = camera.getParameters().getPictureFormat();
                        takingPicture = false;

                        if (listener != null) {
                            listener.onPictureData(data, size.width, size.height, previewFormat, rotateDegree);
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置预览回调的监听器
     */
    public void setPreviewCallbackWrapper(PreviewListener previewCallbackWrapper) {
        this.previewListener = previewCallbackWrapper;
        if (this.previewListener == null) {
            CameraConfig2.timerV.stop();
        } else {
            CameraConfig2.timerV.start();
        }
    }

    /**
     * A no-op without an open camera; the listener is told only after the camera has started.
     */
    public void startPreview() {
        logger.info(TAG, "startPreview camera is null[%b], takingPreview[%b], previewCallback[%b]",
                mCamera == null, takingPreview, previewListener == null);
        if (mCamera == null) {
            return;
        }
        mCamera.startPreview();
        takingPreview = true;
        if (previewListener != null) {
            previewListener.onPreviewStarted();
        }
    }

    /**
     * The flag is cleared before the camera stops, so takePicture and autoFocus see the stopped
     * state at once.
     */
    public void stopPreview() {
        logger.info(TAG, "stopPreview camera is null[%b], takingPreview[%b], previewCallback[%b]",
                mCamera != null, takingPreview, previewListener != null);
        if (mCamera == null) {
            return;
        }
        takingPreview = false;
        mCamera.stopPreview();
        if (previewListener != null) {
            previewListener.onPreviewStopped();
        }
    }

    /**
     * Stops the preview and clears the frame callback before releasing so no frames arrive
     * afterwards, then drops the listeners and focus helpers. With no camera held it does nothing,
     * so repeated calls are harmless.
     */
    public void release() {
        if (mCamera != null) {
            stopPreview();
            CameraConfig2.timerV.stop();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
            failListener = null;
            previewListener = null;
            touchFocusSelector = null;
            cameraHelper = null;
        }
    }

    public void setStartWithPreviewCallback(boolean startWithPreviewCallback) {
        this.startWithPreviewCallback = startWithPreviewCallback;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    public Camera.Size getPictureSize() {
        return pictureSize;
    }

    /**
     * Requires an open camera.
     */
    public Camera.Parameters getParameters() {
        return mCamera.getParameters();
    }

    /**
     * Null throws IllegalArgumentException. Without an open camera nothing is applied or stored,
     * so getFlashLightMode keeps returning the previous mode; ALWAYS maps to torch mode.
     */
    @SuppressLint("InlinedApi")
    public void setFlashLightMode(FlashLightMode flashLightMode) {
        if (flashLightMode == null) {
            throw new IllegalArgumentException("flashLightMode invalid:" + flashLightMode);
        }
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            if (flashLightMode == FlashLightMode.OFF) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else if (flashLightMode == FlashLightMode.ALWAYS) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else if (flashLightMode == FlashLightMode.AUTO) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            }
            this.flashLightMode = flashLightMode;
            mCamera.setParameters(params);
        }
    }

    public FlashLightMode getFlashLightMode() {
        return flashLightMode;
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    /**
     * Returns false without focusing when the preview is not running, otherwise the result of the
     * focus request.
     */
    public boolean autoFocus(Camera.AutoFocusCallback callback) {
        if (takingPreview) {
            return cameraHelper.requestAutoFocus(callback);
        }
        return false;

    }

    /**
     * Every event is consumed by returning true; focusing happens only on ACTION_DOWN with an open
     * camera.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按下时对触摸点对焦
        if (event.getAction() == MotionEvent.ACTION_DOWN && cameraAvailable && mCamera != null) {
            if (viewSize == null) {
                viewSize = new Point();
                viewSize.set(getWidth(), getHeight());
            }
            if (touchPoint == null) {
                touchPoint = new Point();
            }
            touchPoint.set((int) event.getX(), (int) event.getY());
            cameraHelper.touchFocus(touchPoint, viewSize, touchFocusSelector);
        }
        return true;
    }

    public boolean isFocusSupported() {
        return cameraHelper.isAutoFocusSupported();
    }

    /**
     * Before layout the width is 0, so the division gives Infinity, or NaN when the height is also
     * 0.
     */
    private float getPreviewRatio() {
        float width = getWidth();
        float height = getHeight();
        float ratio = height / width;
        return ratio;
    }

    /**
     * timerV ticks for every frame, even without a listener; size and format are read from the
     * camera's parameters on each frame.
     */
    private Camera.PreviewCallback previewFrameCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            CameraConfig2.timerV.tick();
            if (previewListener == null) {
                return;
            }

            Camera.Size size = mCamera.getParameters().getPreviewSize();
            int previewFormat = mCamera.getParameters().getPreviewFormat();
            previewListener.onFrameData(data, size.width, size.height, previewFormat, rotateDegree);
        }
    };

    public void setTouchFocusAreaSelecter(TouchFocusSelector selector) {
        this.touchFocusSelector = selector;
    }

    public interface FailListener {
        void onFail();
    }

    /**
     * Passed to AutoFocusManager.touchFocus with each touch.
     */
    public interface TouchFocusSelector {
        void onFocusPoint(Point point, int rotateDegree);

        //对焦结果
        void onFocusResult(boolean success, Point point, int rotateDegree);
    }

    public interface PreviewListener {
        void onPreviewStarted();

        void onPreviewStopped();

        void onFrameData(byte[] data, int width, int height, int format, int rotateDegree);
    }

    /**
     * onShutter comes before onPictureData, and onPictureData is skipped when the preview stopped
     * before the picture arrived.
     */
    public interface TakePictureListener {
        void onShutter();

        void onPictureData(byte[] data, int width, int height, int format, int rotateDegree);

        void onCaptureFinished();
    }
}
