/*
 * Hosts a camera preview with overlay views, runs document corner detection on preview frames on a
 * background HandlerThread, and takes a picture automatically once recent detections settle on the
 * same area. Preview frames enter through previewCallback. They are throttled by processingFrame
 * and a 60 ms gap, and the corners they yield feed pointTracker and are scaled onto floatRectView
 * on the main thread. When pointTracker reports a stable area, takePicture captures a frame, which
 * becomes a rotated bitmap, is detected again, is adjusted to the picture size and is handed to
 * RoiCallback.onRoiResult before the preview restarts. startCamera must run before startScan or
 * stopScan, because it creates the preview and overlay views they use, and resume must run before
 * frames arrive, because it creates the background thread.
 */
package com.tencent.wework.filescan.view;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mining.app.zxing.view.ViewfinderView;
import com.zhengwu.wuhan.R;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import moai.ocr.model.FlashLightMode;
import moai.ocr.view.camera.FocusAreaView;

import unnamed.CameraConfig2;
import unnamed.CameraSize;
import unnamed.CameraUtils;
import unnamed.BitmapUtils;
import unnamed.FileScanUtil;
import unnamed.GeometryUtil;
import unnamed.LoggerFactory;
import unnamed.Logger2;
import unnamed.MainThreadHelper;
import unnamed.ROIResultQueue;
import unnamed.RoiResult;

public class ROICameraPreview extends FrameLayout {

    private BasicCameraPreview cameraPreview;          // 相机预览, 提供picture/preview的回调;
    private FloatRectView floatRectView;               // 绘制roi结果;
    private FloatScanView floatScanView;               // 绘制扫描框;
    private FocusAreaView focusAreaView;               // 绘制自动对焦框;
    private TextView debugInfoView;                    // debug信息展示;
    /**
     * Created only in name card mode inside startCamera, so it stays null otherwise and callers of
     * getViewfinderView must handle null.
     */
    private ViewfinderView viewfinderView;

    private RoiCallback roiCallback;                   // ROI 回调接口, 需要外部实现;
    private OnClickListener failHintClickListener;     // 相机打开失败后点击Hint处的回调;

    private HandlerThread backgroundThread;            // 后台线程, 用于ROI;
    private Handler backgroundHandler;                 // 后台线程Handler, 用于ROI;

    private Logger2 logger = LoggerFactory.getLogger("ocr");
    /**
     * Non-null only inside the capture task, between building the rotated bitmap and recycling it
     * after onRoiResult.
     */
    private Bitmap roiBitmap;                          // ROI 及旋转后的Bitmap;
    private Point[] roiPoints;                         // ROI 顶点坐标;
    /**
     * Written in onPictureTaken and read, then cleared, by the capture task on the background
     * thread.
     */
    private byte[] pendingFrame;                       // 拍摄时数据帧;
    /**
     * Lets at most one preview frame wait on or run in the background handler: handlePreviewFrame
     * claims it with compareAndSet and the posted task releases it at its end.
     */
    private final AtomicBoolean processingFrame = new AtomicBoolean();

    /**
     * Set true by startScan, and false by stopScan and by resume when the page limit is reached;
     * the posted detection task reads it again before running.
     */
    private boolean scanning = false;                  // 是否处于预览状态;

    private boolean hasStartCamera = false;            // 相机是否被打开, 判断是否调用过startCamera()
    /**
     * Time of the last refocus caused by jittery results; with -1 the first jittery frame always
     * refocuses, because the current time minus -1 exceeds 3000.
     */
    private long lastJumpyTime = -1;
    /**
     * Start time of the last preview-frame detection, used by the 60 ms throttle; -1 lets the
     * first frame through.
     */
    private long lastRoiTime = -1;
    private boolean hideScanWording = false;

    // 是否用于扫描名片功能
    private boolean isScanNameCard = false;

    /**
     * Holds recent detection results, which the stability and jitter checks read; it is cleared
     * when a capture ends and on pause.
     */
    private ROIResultQueue pointTracker = new ROIResultQueue(getContext());

    public ROICameraPreview(Context context) {
        super(context);
    }

    public ROICameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ROICameraPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsScanNameCard(boolean isScanNameCard) {
        this.isScanNameCard = isScanNameCard;
    }

    public void setHideScanWording(boolean hideScanWording) {
        this.hideScanWording = hideScanWording;
    }

    public void setFailHintClickListener(OnClickListener listener) {
        this.failHintClickListener = listener;
    }

    // 相机打开失败的回调, 展示提示信息;
    private BasicCameraPreview.CameraFailListener cameraFailCallback = new BasicCameraPreview.CameraFailListener() {
        @Override
        public void onFail() {
            logger.i("ROICameraPreview", "cameraFailCallback onFail");
            // With the flag reset, setFlashLightMode, resume, pause and release do nothing
            // afterwards.
            hasStartCamera = false;
            TextView hint = new TextView(getContext());
            hint.setText(R.string.tip_camera_openfail);
            // The listener is read at failure time, so setFailHintClickListener must be called
            // before the camera fails for a tap to reach it.
            hint.setOnClickListener(failHintClickListener);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.CENTER;
            addView(hint, p);
            floatScanView.setVisibility(GONE);
        }
    };

    /**
     * Both handlers are empty, so touch focus events from the preview change nothing here.
     */
    private moai.ocr.view.camera.BasicCameraPreview.TouchFocusSelector touchFocusCallback = new moai.ocr.view.camera.BasicCameraPreview.TouchFocusSelector() {

        @Override
        public void onFocusPoint(final Point screenPoint, final int state) {
        }

        @Override
        public void onFocusResult(final boolean success, final Point point, final int state) {
        }
    };

    // PreviewCallback, ROI 的入口;
    private BasicCameraPreview.PreviewFrameListener previewCallback = new BasicCameraPreview.PreviewFrameListener() {
        @Override
        public void onPreviewFrame(byte[] frameData, int width, int height, int format, int rotate) {
            // The debug view exists only when CameraConfig2.enabled, so this rebuilds the debug
            // text, including a memory query, for every frame.
            if(debugInfoView != null) {
                debugInfoView.setText(getDebugInfo());
            }
            // From here on the frame format travels in the parameter named rotate and the rotation
            // in the one named degree, through handlePreviewFrame and processRoi.
            handlePreviewFrame(frameData, width, height, format, rotate);
        }

        @Override
        public void onPreviewStarted() {
            // Started here and stopped on preview stop; each detection ticks it, giving the roiFPS
            // shown in the debug text.
            CameraConfig2.roiTimer.start();
            if (roiCallback != null) {
                roiCallback.onPreviewStart();
                // The scan overlay's processing state is cleared only when a callback is set.
                floatScanView.setProcessing(false);
            }

            if(viewfinderView != null) {
                viewfinderView.onPreviewStart();
            }
        }

        @Override
        public void onPreviewStopped() {
            CameraConfig2.roiTimer.stop();
            if (roiCallback != null) {
                roiCallback.onPreviewStop();
            }

            if(viewfinderView != null) {
                viewfinderView.onPreviewStop();
            }
        }
    };

    // 自动拍摄, 拍摄后进行实际的ROI, 结果返回调用者;
    private BasicCameraPreview.TakePictureListener takePictureCallback = new BasicCameraPreview.TakePictureListener() {

        @Override
        public void onPictureTaken(byte[] frameData, int width, int height, int dataLength, int degree) {
            // Without a callback nothing runs and takingPicture, set in onTakePictureStart, stays
            // true, so preview frames are ignored until resume resets it.
            if (roiCallback != null) {
                pendingFrame = frameData;
                roiCallback.onTakePictureStart();
                floatScanView.setProcessing(true);
                // dataLength is passed in the rotate position and ends up as the fourth argument
                // of generateBitmap.
                processCapturedFrame(width, height, dataLength, degree);
            }
        }

        @Override
        public void onTakePictureStart() {
            // Blocks handlePreviewFrame and any queued detection task until processCapturedFrame's
            // main-thread message clears it.
            takingPicture = true;
            CameraConfig2.takePictureStartTime = System.currentTimeMillis();
        }

        @Override
        public void onTakePictureEnd() {
            CameraConfig2.takePictureEndTime = System.currentTimeMillis();
            // Emptying the tracker means stability after this capture is judged only from frames
            // detected after it.
            pointTracker.clear();
            if (roiCallback != null) {
                roiCallback.onTakePictureEnd();
            }
        }
    };

    /**
     * Set by onTakePictureStart and pause, and cleared after a captured frame is processed and on
     * resume; it is separate from cameraPreview.isTakingPicture.
     */
    private boolean takingPicture = false;

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * True only when the tracker reports the same area over its recent results and the camera is
     * not already capturing.
     */
    private boolean isStable() {
        boolean takingPic = cameraPreview.isTakingPicture();

        boolean isSame = pointTracker.isSameArea();
        return isSame && !takingPic;
    }

    private boolean isJumpy() {
        boolean jumpy = pointTracker.isJumpy();
        Log.i("ROICameraPreview", "checkJumpy jumpy = " + jumpy);
        return jumpy;
    }

    /**
     * Runs on the thread that delivers preview callbacks. The stability checks here see only
     * results of earlier frames, because this frame's detection runs later on the background
     * thread.
     */
    private void handlePreviewFrame(final byte[] frameData, final int width, final int height, final int rotate, final int degree) {

        // scanning and takingPicture are tested before compareAndSet, so the slot is never claimed
        // when the method returns early; a frame that arrives while the slot is busy is dropped.
        if(!scanning || takingPicture || !processingFrame.compareAndSet(false, true)){
            Log.i("ROICameraPreview", "handlerPreviewFrame RETURN");
            return;
        }

        // Rebuilt lazily from backgroundThread, which must have been started by resume.
        if(backgroundHandler == null) {
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }

        if (roiCallback != null) {
            roiCallback.onFrame(frameData, width, height, rotate, degree);
        }

        Log.i("ROICameraPreview", "handlerPreviewFrame");

        // A stable area with auto shot enabled starts a capture through takePictureCallback;
        // otherwise jitter decides the overlay state and refocusing.
        if(isStable()) {
            Log.i("ROICameraPreview", "handlerPreviewFrame check stable");
            if (!CameraConfig2.autoShotDisabled) {
                takePicture(true);
            }
        }
        else {
            boolean jumpyRes = isJumpy();
            Log.i("ROICameraPreview", "handlerPreviewFrame check jumpy " + jumpyRes);
            if (jumpyRes) {
                floatScanView.updateNotAvailableState(true);
                // Refocus at most every 3000 ms: jitter at 10000 with lastJumpyTime 6500 refocuses
                // (3500 > 3000), while jitter at 12000 only marks the overlay unavailable.
                if (System.currentTimeMillis() - lastJumpyTime > 3000) {
                    Log.i("ROICameraPreview", "checkJumpy jumpy hit!!");
                    lastJumpyTime = System.currentTimeMillis();
                    cameraPreview.autoFocus(null);
                }
            } else {
                floatScanView.updateNotAvailableState(false);
            }
        }
        // Posted even after a capture has started; the task checks the state again when it runs.
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.i("ROICameraPreview", "handlerPreviewFrame scanning = " + scanning + " takingpic = " + cameraPreview.isTakingPicture());
                // State can change between post and run, so scanning and both capture flags are
                // checked again on the background thread.
                if(scanning && !cameraPreview.isTakingPicture() && !takingPicture) {
                    try {
                        // With lastRoiTime 1000, a frame at 1040 is skipped and one at 1060 is
                        // processed, so at most about 16 detections run per second.
                        if(System.currentTimeMillis() >= lastRoiTime + 60) {
                            lastRoiTime = System.currentTimeMillis();
                            processRoi(frameData, width, height, rotate, degree);
                            CameraConfig2.roiTimer.tick();
                        } else {
                            Log.i("ROICameraPreview", "ROI too frequently, Skip this frame");
                        }
                    } catch(OutOfMemoryError e) {
                        throw new RuntimeException(e);
                    }
                }
                // Releases the slot so the next preview frame can be queued.
                processingFrame.getAndSet(false);
            }
        });
    }

    /**
     * Runs on the background thread; it reports the frame, detects corners and either records a
     * null result or stores and animates the corner points.
     */
    private void processRoi(final byte[] frameData, final int width, final int height, final int rotate, final int degree) {
        if (roiCallback != null) {
            roiCallback.onRoiFrame(frameData, rotate, width, height);
        }
        // 计算ROI;
        int[] roiResult = new int[8];
        Log.i("ROICameraPreview", String.format("begin ROI: width[%d], height[%d], degree[%d]", width, height, degree));
        // The detector fills the eight ints as four x,y corner pairs, which GeometryUtil.toPoints
        // turns into points.
        boolean res = BitmapUtils.detectRoiFromBytes(frameData, width, height, rotate, roiResult);

        Log.i("ROICameraPreview", String.format("end ROI: roiResult[%b] %s", res, Arrays.toString(roiResult)));
        // 未识别出;
        if (!res) {
            floatRectView.setPoints(null);
            // Misses are recorded too, so the tracker's view of recent frames includes the gaps.
            pointTracker.pushNullResult();
        }
        // 识别出文档或名片;
        else {
            // 缩放的比例;
            float themeWidth;
            float themeHeight;

            // For 90 or 270 degrees the frame axes swap: a 1920x1080 frame in a 1080x1920 view
            // gives scales of 1080/1080 = 1 and 1920/1920 = 1, whereas 0 degrees would give
            // 1080/1920 = 0.5625 and 1920/1080.
            if(degree == 90 || degree == 270) {
                themeWidth = (float)getWidth() / (float)height;
                themeHeight = (float)getHeight() / (float)width;
            }
            else {
                themeWidth = (float)getWidth() / (float)width;
                themeHeight = (float)getHeight() / (float)height;
            }

            // 运算了一下旋转导致的实际坐标变化;
            Point[] realPoints = GeometryUtil.toPoints(roiResult);

            // realPoints is passed to rotatePoints with the frame's degree and size and is then
            // both stored in the tracker and scaled, so the tracker keeps frame pixels while
            // scaledPoints are view pixels.
            GeometryUtil.rotatePoints(realPoints,
                    degree,
                    width,
                    height);

            // 4个顶点的坐标;
            final Point[] scaledPoints = new Point[]{
                    new Point((int) (realPoints[0].x * themeWidth), (int) (realPoints[0].y * themeHeight)),
                    new Point((int) (realPoints[1].x * themeWidth), (int) (realPoints[1].y * themeHeight)),
                    new Point((int) (realPoints[2].x * themeWidth), (int) (realPoints[2].y * themeHeight)),
                    new Point((int) (realPoints[3].x * themeWidth), (int) (realPoints[3].y * themeHeight))
            };
            // Results from frames processed while the camera is capturing are kept out of the
            // tracker.
            if(!cameraPreview.isTakingPicture()) {
                pointTracker.addResult(new RoiResult(realPoints));
                if (scanning) {
                    // Runs on the background thread, so the overlay animation is dispatched to the
                    // main thread.
                    MainThreadHelper.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            floatRectView.animatePoints(scaledPoints);
                        }
                    });
                }
            }
        }
    }

    // 拍摄后在后台线程对拍摄帧进行ROI, 完成后回到主线程重新开始预览;
    private void processCapturedFrame(final int width, final int height, final int rotate, final int degree) {

        // The no-argument Handler binds to the looper of the thread that calls this, the one
        // delivering onPictureTaken; its message ends the capture and restarts the preview, and
        // the message code is ignored.
        final Handler mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs before takingPicture is cleared and the preview restarts, so the tracker is
                // empty when new frames arrive.
                takePictureCallback.onTakePictureEnd();
                takingPicture = false;
                floatScanView.setProcessing(false);
                cameraPreview.startPreview();
            }
        };

        // 生成并旋转Bitmap, 识别得到单位为像素的4个顶点坐标, roiPoints;
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraConfig2.captureRoiStartTime = System.currentTimeMillis();
                CameraConfig2.generateBitmapStartTime = System.currentTimeMillis();
                // The fourth argument is the dataLength that onPictureTaken passed in.
                Bitmap tempBitmap = BitmapUtils.generateBitmap(pendingFrame, width, height, rotate);
                int tempBitmapWidth = tempBitmap.getWidth();
                int tempBitmapHeight = tempBitmap.getHeight();
                roiBitmap = BitmapUtils.rotateBitmap(tempBitmap, degree);
                // Unrotated (0 degrees), the picture is the same bitmap and stays.
                if (roiBitmap != tempBitmap) {
                    tempBitmap.recycle();
                }
                int[] roiResult = new int[8];
                // This second detection runs on the rotated full picture, not on a preview frame.
                BitmapUtils.detectRoiFromBitmap(roiBitmap, roiResult, null);
                CameraConfig2.captureRoiEndTime = System.currentTimeMillis();
                roiPoints = GeometryUtil.toPoints(roiResult);
                // Drops the captured frame once its bitmap exists.
                pendingFrame = null;

                // 对识别结果进行修正;
                CameraSize size = CameraUtils.getBestPictureSize();
                // Both branches build rotatedSize the same way; for 90 or 270 degrees the bitmap
                // and preview sizes are passed with width and height swapped, e.g. a 1920x1080
                // bitmap becomes 1080x1920.
                if (degree != 90 && degree != 270) {
                    CameraSize rotatedSize = new CameraSize(size.getHeight(), size.getWidth());
                    pointTracker.adjustPoints(roiPoints,
                            new CameraSize(tempBitmapWidth, tempBitmapHeight),
                            new CameraSize(cameraPreview.getPreviewSize().width, cameraPreview.getPreviewSize().height),
                            rotatedSize
                    );
                } else {
                    CameraSize rotatedSize = new CameraSize(size.getHeight(), size.getWidth());
                    pointTracker.adjustPoints(roiPoints,
                            new CameraSize(tempBitmapHeight, tempBitmapWidth),
                            new CameraSize(cameraPreview.getPreviewSize().height, cameraPreview.getPreviewSize().width),
                            rotatedSize
                    );
                }

                // 回调;
                roiCallback.onRoiResult(roiBitmap, roiPoints);
                // The bitmap is recycled as soon as onRoiResult returns, so implementations must
                // finish with it or copy it inside the callback.
                roiBitmap.recycle();
                roiBitmap = null;

                // Hands control back to mainHandler's thread to end the capture.
                mainHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Ignored while the camera is already capturing. autofocus only chooses the listener, and both
     * calls pass true to the preview. With autofocus, takePictureCallback runs the full capture
     * pipeline; without it, the picture only goes to roiCallback.onFrame, with dataLength in the
     * rotate position, and no detection runs.
     */
    public void takePicture(boolean autofocus) {
        boolean takingpic = cameraPreview.isTakingPicture();
        logger.i("ROICameraPreview", "takePicture: scanning[%b],auto[%b],light[%s],takiing[%b]",
                scanning,  autofocus,cameraPreview.getFlashLightMode(),takingpic);

        if (!takingpic) {
            if (autofocus) {
                cameraPreview.takePicture(takePictureCallback, true);
            } else {
                cameraPreview.takePicture(new BasicCameraPreview.TakePictureListener() {
                    @Override
                    public void onTakePictureStart() {

                    }

                    @Override
                    public void onPictureTaken(byte[] frameData, int width, int height, int dataLength, int degree) {
                        roiCallback.onFrame(frameData, width, height, dataLength, degree);
                    }

                    @Override
                    public void onTakePictureEnd() {

                    }
                }, true);
            }
        }
    }

    // 设置闪光灯, 相机打开后调用生效;
    public void setFlashLightMode(FlashLightMode flashLightMode) {
        // cameraPreview exists only after startCamera, hence the guard.
        if (hasStartCamera) {
            cameraPreview.setFlashLightMode(flashLightMode);
        }
    }

    // 初始化并打开相机;
    public boolean startCamera(boolean auto) {
        // Builds the preview and overlays and stacks them. setIsScanNameCard and
        // setHideScanWording must be called before this, since they are read only here. The method
        // returns true unconditionally.
        hasStartCamera = true;
        cameraPreview = new BasicCameraPreview(getContext().getApplicationContext(), cameraFailCallback);
        floatRectView = new FloatRectView(getContext());
        floatScanView = new FloatScanView(getContext());
        floatScanView.showIntroHint(auto);
        floatScanView.setHintShow(true);
        floatScanView.setProcessing(false);
        floatScanView.setScanlineShow(false);
        floatScanView.startScanAnimation();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams debugParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        debugParams.gravity = Gravity.BOTTOM|Gravity.LEFT;

        // Views added later draw on top: preview, rect overlay (not in name card mode), scan
        // overlay, viewfinder (name card mode only), debug text, focus area view.
        addView(cameraPreview, params);
        if(!isScanNameCard) {
            addView(floatRectView, params);
        }
        addView(floatScanView, params);
        if(isScanNameCard) {
            viewfinderView = new ViewfinderView(getContext());
            addView(viewfinderView, params);
        }
        floatScanView.setIsScanCard(isScanNameCard);

        // Overrides the earlier setHintShow(true).
        if(hideScanWording) {
            floatScanView.setHintShow(false);
        }

        if(CameraConfig2.enabled) {
            debugInfoView = new TextView(getContext());
            debugInfoView.setTextColor(Color.WHITE);
            addView(debugInfoView, debugParams);
        }

        if(isScanNameCard) {
            focusAreaView = new FocusAreaView(getContext());
            // -1 is LayoutParams.MATCH_PARENT for both width and height.
            addView(focusAreaView, -1, -1);
        }

        cameraPreview.setTouchFocusAreaSelecter(touchFocusCallback);
        return true;
    }

    // 开始识图, 相机打开后调用生效;
    public void startScan() {
        logger.i("ROICameraPreview", "startScan:" + scanning);
        // Wires frames to previewCallback; handlePreviewFrame still drops them unless scanning is
        // true.
        cameraPreview.setStartWithPreviewCallback(true);
        cameraPreview.setPreviewCallbackWrapper(previewCallback);
        scanning = true;
    }

    // 停止识图, 相机打开后调用生效;
    public void stopScan() {
        logger.i("ROICameraPreview", "stopScan:" + scanning);
        // Queued detection tasks see scanning false and skip their work.
        cameraPreview.stopPreview();
        floatRectView.setPoints(null);
        scanning = false;
    }

    /**
     * resume calls this each time, creating a fresh thread with backgroundHandler bound to its
     * looper.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("ROI-Background");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if(backgroundThread != null) {
            // quitSafely, from API 18, lets messages already due, such as a queued detection or
            // capture task, run before the looper stops; quit discards pending ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                backgroundThread.quitSafely();
            } else {
                backgroundThread.quit();
            }
            try {
                // Blocks the caller until the thread ends; if interrupted, both fields keep their
                // old values.
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restarts the background thread, clears the overlay, enables scanning and resets the
     * takingPicture flag that pause set.
     */
    public void resume() {
        logger.i("ROICameraPreview", "resume scanning :" + scanning + " hasStartCamera: " + hasStartCamera);
        if (hasStartCamera) {
            startBackgroundThread();

            floatRectView.setPoints(null);
            startScan();

            cameraPreview.setVisibility(View.VISIBLE);
            takingPicture = false;
            // Once the scanned page count reaches FileScanUtil.maxPageCount, e.g. 5 of 5, scanning
            // is switched off and the scan overlay hidden, so no detection runs.
            if (FileScanUtil.getScannedBitmaps().size() >= FileScanUtil.maxPageCount) {
                scanning = false;
                floatScanView.setVisibility(GONE);
            } else {
                floatScanView.setVisibility(VISIBLE);
                floatScanView.startFadeIn();
            }
        }
    }

    public void pause() {
        logger.i("ROICameraPreview", "pause:" + scanning);
        if (hasStartCamera) {
            // The thread is stopped and joined first, so no background task is running when the
            // preview is hidden and stopped.
            stopBackgroundThread();
            cameraPreview.setVisibility(View.INVISIBLE);
            cameraPreview.stopPreview();
            if (roiCallback != null) {
                roiCallback.onTakePictureEnd();
            }
            pointTracker.clear();
            // Makes handlePreviewFrame ignore frames until resume clears it.
            takingPicture = true;
        }
    }

    public void release() {
        logger.i("ROICameraPreview", "release:" + scanning);
        if (hasStartCamera) {
            stopScan();
            // Removes every child view, including any camera failure hint, before releasing the
            // camera.
            removeAllViews();
            cameraPreview.release();
            cameraPreview = null;
            roiCallback = null;
            takePictureCallback = null;
            previewCallback = null;
            touchFocusCallback = null;
            cameraFailCallback = null;
        }
    }

    public void setROICallback(RoiCallback callback) {
        this.roiCallback = callback;
    }

    public boolean getHasStartCamera() {
        return hasStartCamera;
    }

    /**
     * Called for every preview frame when debug mode is on; it builds a multi-line text of
     * tracker, focus, memory, frame rate and size data.
     */
    private String getDebugInfo() {
        StringBuilder builder = new StringBuilder();
        // tracker info;
        builder.append(pointTracker.getTag()).append("\n");
        // focus info;
        builder.append(String.format("focusing:%b, succ:%b, time:%d\n",
                cameraPreview.isAutoFocusSupported(),
                CameraConfig2.focusSuccess,
                CameraConfig2.focusEndTime - CameraConfig2.focusStartTime));
        // memory info;
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // A one-element pid array is passed, so element 0 is this process's memory info.
        Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        Debug.MemoryInfo memoryInfo = memoryInfoArray[0];
        builder.append(String.format("dalvikPss[%d], nativePss[%d], totalPss[%d]\n",
                memoryInfo.dalvikPss, memoryInfo.nativePss, memoryInfo.getTotalPss()));
        // fps;
        builder.append(String.format("previewFPS: %.2f\n", CameraConfig2.previewTimer.getFps()));
        builder.append(String.format("roiFPS: %.2f\n", CameraConfig2.roiTimer.getFps()));
        // preview info;
        Camera.Size size = cameraPreview.getPreviewSize();
        builder.append("previewSize: ").append(size.width).append("X").append(size.height).append("\n");
        size = cameraPreview.getPictureSize();
        builder.append("pictureSize: ").append(size.width).append("X").append(size.height).append("\n");
        // point of area;
        builder.append("point diff ").append(pointTracker.getLastText());
        return builder.toString();
    }

    // ROI 的回调接口, 需外部实现;
    // onRoiResult 回调识别结果和ROI区域的Bitmap;
    public interface RoiCallback {
        /**
         * Called from onPreviewStarted, together with the viewfinder notice.
         */
        void onPreviewStart();

        void onPreviewStop();

        /**
         * Called on the callback thread for each accepted preview frame, and for non-autofocus
         * captures with dataLength in the rotate position.
         */
        void onFrame(byte[] frameData, int width, int height, int rotate, int degree);

        /**
         * Called on the background thread just before a preview frame's detection; the order here
         * is rotate, width, height.
         */
        void onRoiFrame(byte[] frameData, int rotate, int width, int height);

        /**
         * Called on the background thread; the bitmap is recycled once this returns.
         */
        void onRoiResult(Bitmap roiBitmap, Point[] roiPoints);

        /**
         * Called when picture data arrives in onPictureTaken, before its processing starts.
         */
        void onTakePictureStart();

        /**
         * Called when a capture's processing ends and also on pause.
         */
        void onTakePictureEnd();
    }
}
