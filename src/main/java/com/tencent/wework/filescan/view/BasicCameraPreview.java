/*
 * Runs an Android camera inside a SurfaceView. The surface callbacks drive the camera's life: it
 * opens once camera permission is granted, is configured and starts preview when the surface size
 * settles, and is released when the surface goes away. Preview frames, still captures, touch
 * focus, flash, zoom and video recording all act on the single mCamera field. The takingPreview
 * and takingPicture flags decide when a capture may start. Frames, pictures and open failures
 * reach the caller through the listener interfaces at the end, and recording lends the camera to a
 * MediaRecorder by unlocking it, then locks it again on stop or on a failed start.
 */
package com.tencent.wework.filescan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.zhengwu.wuhan.R;

import java.io.File;

import moai.ocr.model.FlashLightMode;
import moai.ocr.view.camera.BasicCameraPreview.TouchFocusSelector;

import unnamed.AppUtils;
import unnamed.AutoFocusManager;
import unnamed.CameraConfig2;
import unnamed.CameraHelper;
import unnamed.CameraOpener;
import unnamed.CameraUtils;
import unnamed.ContextHolder;
import unnamed.DisplayUtil;
import unnamed.LogUtil;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.PermissionHelper;
import unnamed.StringUtils2;
import unnamed.TakePhotoUtil;
import unnamed.ToastUtil;

public class BasicCameraPreview extends SurfaceView implements SurfaceHolder.Callback
{

  private Logger2 logger = LoggerFactory.getLogger("ocr");
  private SurfaceHolder mHolder;
  private Point touchPoint;

  /**
   * Null before the surface opens a camera, after release, and while flipCamera swaps cameras.
   * startPreview, stopPreview, release, the flash setters, setZoom and startRecord check for null
   * and do nothing without a camera.
   */
  private Camera mCamera;

  /**
   * Read back from the camera after configureCamera writes its parameters, so these hold the sizes
   * the device accepted. They stay null until the first configuration.
   */
  private Camera.Size previewSize;
  private Camera.Size pictureSize;

  /**
   * Stored only when a camera is present to apply it. openCamera and initCamera apply it again to
   * each newly opened camera.
   */
  private FlashLightMode flashLightMode = FlashLightMode.OFF;
  /**
   * Raw flash string applied after the enum mode on each open, so once set it overrides the enum's
   * choice.
   */
  private String flashMode;

  /**
   * takingPicture is set just before a shot and cleared when the JPEG arrives, when takePicture
   * throws, or by stopPreview. takingPreview is true from a successful startPreview until
   * stopPreview. takePicture needs takingPreview true and takingPicture false.
   */
  private volatile boolean takingPicture = false;
  private volatile boolean takingPreview = false;

  /**
   * When true, surfaceChanged and initCamera install previewCallback after setup; otherwise no
   * frames reach previewCallbackWrapper.
   */
  private boolean startWithPreviewCallback = false;

  /**
   * Reset to true on every surfaceCreated and set false only when an open fails while a
   * failListener is set. Touch focus needs it to be true.
   */
  private boolean cameraAvailable = true;
  private CameraFailListener failListener;
  private PreviewFrameListener previewCallbackWrapper;
  private boolean useFrontCamera = false;

  private Bitmap videoFirstFrame = null;
  private MediaRecorder mediaRecorder;
  private boolean mIsRecording;
  private int mOrientation = 0;
  /**
   * A new instance is made for each opened camera, and release sets it to null.
   */
  private AutoFocusManager cameraHelper;
  private Point viewSize;
  private TouchFocusSelector touchFocusAreaSelecter;
  private Point screenSize = new Point();
  private Point surfaceSize = new Point();
  /**
   * Display orientation computed in configureCamera. Every preview frame carries it, and it is the
   * base angle for captured pictures.
   */
  private int rotateDegree;
  private int unusedCounter = 0;

  /**
   * Running zoom level that setZoom keeps between 0 and the camera's maximum. Reopening the camera
   * does not reset it.
   */
  private int zoomRate = 0;  //zoom 比例
  private boolean autoStartPreview = false;
  /**
   * For each frame it ticks timerV. When a wrapper is set, it then asks the camera for its current
   * preview size and format and passes them on with rotateDegree.
   */
  private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback()
  {
    @Override
    public void onPreviewFrame(byte[] data, Camera camera)
    {
      CameraConfig2.timerV.tick();
      if (null != previewCallbackWrapper)
      {
        Camera.Size size = mCamera.getParameters().getPreviewSize(); //获取预览大小
        int previewFormat = mCamera.getParameters().getPreviewFormat();
        previewCallbackWrapper.onPreviewFrame(data, size.width, size.height, previewFormat, rotateDegree);
      }
    }
  };

  /**
   * Registers this view as its own surface callback, so nothing opens until surfaceCreated. Unlike
   * the three-argument constructor, it neither calls ContextHolder.init nor fills screenSize.
   */
  public BasicCameraPreview(Context context, CameraFailListener failListener)
  {
    super(context);
    this.failListener = failListener;
    mHolder = getHolder();
    mHolder.addCallback(this);
    // Push buffers were needed for camera preview on early Android versions; later versions ignore
    // this type.
    mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    setFocusable(true);
    setFocusableInTouchMode(true);
  }

  /**
   * 添加自动开启预览的选项
   */
  public BasicCameraPreview(Context context, CameraFailListener failListener, boolean autoStartPreview)
  {
    super(context);
    this.failListener = failListener;
    this.autoStartPreview = autoStartPreview;
    mHolder = getHolder();
    mHolder.addCallback(this);
    mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    ContextHolder.init(AppUtils.appContext);
    setFocusable(true);
    setFocusableInTouchMode(true);
    // Only this constructor fills screenSize.
    screenSize.set(AppUtils.getScreenWidth(), AppUtils.getScreenHeight());
  }

  @Override
  public void surfaceCreated(final SurfaceHolder holder)
  {
    logger.i("BasicCameraPreview", "surfaceCreated");
    CameraConfig2.timeZ = System.currentTimeMillis();
    cameraAvailable = true;
    PermissionHelper.requestCameraPermission(new PermissionHelper.PermissionCallback()
    {
      @Override
      public void onResult(boolean granted)
      {
        if (granted)
        {
          openCamera(holder);
        } else
        {
          ToastUtil.show(R.string.running_permission_camera, Toast.LENGTH_LONG);
        }
      }
    });
  }

  /**
   * The back camera comes from CameraUtils and the front one from openCameraById. A null camera or
   * any exception marks the camera unavailable and calls onFail, but only when a listener exists.
   * Preview is not started here; surfaceChanged starts it.
   */
  private void openCamera(SurfaceHolder holder) {
    try
    {
      mCamera = useFrontCamera ? openCameraById(true) : CameraUtils.openCamera();
      if (mCamera == null)
      {
        if (failListener != null)
        {
          cameraAvailable = false;
          failListener.onFail();
        }
        return;
      }
      cameraHelper = new AutoFocusManager(getContext().getApplicationContext(), mCamera);
      mCamera.setPreviewDisplay(holder);
      // The enum mode is applied first and the raw string second, so a stored string wins. Both
      // run before configureCamera writes its own parameters.
      setFlashLightMode(flashLightMode); //设置闪光灯
      setFlashLightMode(flashMode);
      configureCamera(mCamera, getPreviewRatio()); //参数设置
    } catch (Exception e)
    {
      Log.d("BasicCameraPreview", "Error setting camera preview: " + e.getMessage());
      e.printStackTrace();
      if (failListener != null)
      {
        cameraAvailable = false;
        failListener.onFail();
      }
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder)
  {
    logger.i("BasicCameraPreview", "surfaceDestroyed");
    // Skipped after an open failure when no camera is held, since there is nothing to release.
    if (cameraAvailable || mCamera != null)
    {
      release();//释放资源
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
  {
    logger.i("BasicCameraPreview", "surfaceChanged");
    // With no surface yet there is nothing to draw on, so setup waits for a later change.
    if (mHolder.getSurface() == null)
    {
      return;
    }
    try
    {
      // Preview must be stopped before the Camera API lets the preview size change. Errors from
      // stopping are ignored so that setup can still go ahead.
      if (takingPreview)
      {
        stopPreview();
      }
    } catch (Exception ignored)
    {

    }

    try
    {
      logger.i("BasicCameraPreview", "Size width preview height = " + getHeight() + "width = " + getWidth());
      // The ratio follows the view's latest size, for example 1920 high over 1080 wide gives about
      // 1.78.
      configureCamera(mCamera, getPreviewRatio());
      mCamera.setPreviewDisplay(mHolder);
      startPreview();
      cameraHelper.requestAutoFocus(new Camera.AutoFocusCallback()
      {
        @Override
        public void onAutoFocus(boolean success, Camera camera)
        {
          Log.i("BasicCameraPreview", "AutoFucos when surfaceChanged success: " + success);
        }
      });
      // The callback goes on after startPreview, so frames only flow once preview is running.
      if (startWithPreviewCallback)
      {
        mCamera.setPreviewCallback(previewCallback);
      }
    } catch (Exception e)
    {
      logger.d("BasicCameraPreview", "Error starting camera preview: " + e.getMessage());
    }
  }

  @SuppressLint("InlinedApi")
  private void configureCamera(Camera camera, float screenRatio)
  {
    Camera.Parameters parameters = camera.getParameters();
    cameraHelper.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);//设置对焦模式
    // Depends on the current display rotation and the camera's facing; the same value rotates the
    // display and tags each frame.
    rotateDegree = DisplayUtil.getDisplayOrientation(getContext(), useFrontCamera);
    camera.setDisplayOrientation(rotateDegree);//顺时针选择多少度，默认是横屏模式
    parameters.setPreviewFormat(ImageFormat.NV21);
    parameters.setPictureFormat(ImageFormat.JPEG);
    CameraUtils.setPreviewAndPictureSize(parameters, screenRatio);
    CameraUtils.setBestFpsRange(parameters);
    CameraUtils.logParameters(parameters);
    camera.setParameters(parameters);
    // Read back after writing, because the device may settle on different values than those
    // requested.
    pictureSize = camera.getParameters().getPictureSize();
    previewSize = camera.getParameters().getPreviewSize();
  }


  /**
   * Tries CameraOpener first. If that gives null, it falls back to Camera.open(), which opens the
   * first back-facing camera, and then asks for the wanted side through a "camera-id" parameter. A
   * throw from Camera.open() calls onFail and returns null, while a rejected "camera-id" is only
   * logged and the camera is still returned.
   */
  private Camera openCameraById(boolean isFront)
  {
    Camera c = CameraOpener.openCamera(isFront);
    if (null == c)
    {
      try
      {
        c = Camera.open();
      } catch (Exception e)
      {
        logger.i("BasicCameraPreview", "OpenCameraError:" + e.toString());
        if (failListener != null)
        {
          failListener.onFail();
        }
        return null;
      }
      try
      {
        Camera.Parameters param = c.getParameters();
        // CAMERA_FACING_BACK is 0 and CAMERA_FACING_FRONT is 1, so the value sent is 1 for back
        // and 2 for front.
        param.set("camera-id", isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT + 1 : Camera.CameraInfo.CAMERA_FACING_BACK + 1);
        c.setParameters(param);
      } catch (Exception e)
      {
        logger.i("BasicCameraPreview", "set camera-id error:" + e.toString());
      }
    }
    return c;
  }

  // 切换前后摄像头
  public void flipCamera()
  {
    try
    {
      this.stopPreview();
      if (this.mCamera != null)
      {
        this.mCamera.setPreviewCallback(null);
        this.mCamera.release();
        this.mCamera = null;
      }
      this.useFrontCamera = !this.useFrontCamera;
      this.initCamera();
      this.startPreview();
    } catch (Throwable throwable)
    {
      Log.i("BasicCameraPreview", "flip", throwable);
    }
  }

  // 初始化camera需要做的操作
  private void initCamera()
  {
    try
    {
      mCamera = openCameraById(useFrontCamera);
      if (mCamera == null)
      {
        if (failListener != null)
        {
          cameraAvailable = false;
          failListener.onFail();
        }
        return;
      }
      cameraHelper = new AutoFocusManager(getContext().getApplicationContext(), mCamera);
      setFlashLightMode(flashLightMode); //设置闪光灯
      setFlashLightMode(flashMode);
      configureCamera(mCamera, getPreviewRatio()); //参数设置
      mCamera.setPreviewDisplay(mHolder);
      cameraHelper.requestAutoFocus(new Camera.AutoFocusCallback()
      {
        @Override
        public void onAutoFocus(boolean success, Camera camera)
        {
          Log.i("BasicCameraPreview", "initCamera AutoFucos when surfaceChanged success: " + success);
        }
      });
      if (startWithPreviewCallback)
      {
        mCamera.setPreviewCallback(previewCallback);
      }
    } catch (Exception e)
    {
      Log.d("BasicCameraPreview", "initCamera Error setting camera preview: " + e.getMessage());
      e.printStackTrace();
      if (failListener != null)
      {
        cameraAvailable = false;
        failListener.onFail();
      }
    }
  }

  public boolean isUsingFrontCamera()
  {
    return useFrontCamera;
  }

  /**
   * Takes effect only at the next open, whether through surfaceCreated or flipCamera.
   */
  public void setUseFrontCamera(boolean useFrontCamera)
  {
    this.useFrontCamera = useFrontCamera;
  }


  /**
   * Does nothing, and calls no listener, unless preview is running and no shot is pending. When
   * focusing first is requested and the helper reports support, the shot waits for the focus
   * result.
   */
  public void takePicture(final TakePictureListener listener, final boolean autoFocusBeforeTakePicture)
  {
    CameraHelper.onCapture();
    logger.i("BasicCameraPreview", "takePicture: mTakingPreview : " + takingPreview + " mTakingPicture : " + takingPicture + " mAutoFocusBeforeTakePicture : " + autoFocusBeforeTakePicture);
    if (takingPreview && !takingPicture)
    {
      if (!autoFocusBeforeTakePicture)
      {
        internalTakePicture(listener);
      } else
      {
        boolean enableFocus = cameraHelper.isAutoFocusSupported();
        logger.i("BasicCameraPreview", String.format("takePicture: enableFocus[%b]", enableFocus));
        if (!enableFocus)
        {
          internalTakePicture(listener);
        } else
        {
          autoFocusTakePicture(listener);
        }
      }
    }
  }

  private void autoFocusTakePicture(final TakePictureListener listener)
  {
    logger.i("BasicCameraPreview", "autoFocusTakePicture , begin");
    // The shot follows the focus callback whether focus succeeded or not. If the request is
    // refused outright, the picture is taken at once without focusing.
    if (!cameraHelper.requestAutoFocus(new Camera.AutoFocusCallback()
    {
      @Override
      public void onAutoFocus(boolean success, Camera camera)
      {
        logger.i("BasicCameraPreview", "autoFocusTakePicture:, end success:" + success + " focusmode: " + camera.getParameters().getFocusMode());
        CameraConfig2.flagY = success;
        internalTakePicture(listener);
      }
    }))
    {
      internalTakePicture(listener);
    }
  }

  private void internalTakePicture(final TakePictureListener listener)
  {
    // A hidden view or a pending capture takes no picture, and the listener gets neither start nor
    // result.
    if (!isShown() || takingPicture)
    {
      return;
    }

    // Set before takePicture so a second call made during the shot returns at the guard. It is
    // cleared in the JPEG callback or in the catch below.
    takingPicture = true;
    logger.i("BasicCameraPreview", "internalTakePicture mTakingPicture = true");
    listener.onTakePictureStart();
    try
    {
      // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
      mCamera.takePicture(null, null, new Camera.PictureCallback()
      {
        @Override
        public void onPictureTaken(byte[] bytes, Camera camera)
        {
          CameraHelper.onCapture();
          // If stopPreview cleared the flag while the shot was in flight, the bytes are dropped
          // and the listener hears nothing.
          if (takingPicture)
          {
            try
            {
              logger.i("BasicCameraPreview", "internalTakePicture mTakingPicture = false");
              takingPicture = false;
              // Width and height come from the size stored at configuration, not from the camera
              // at this moment.
              Camera.Size size = getPictureSize();
              // A front-camera picture is turned 180 more than its preview (90 becomes 270, 270
              // becomes 90); the preview's rotateDegree stays as configureCamera set it.
              int degree = useFrontCamera ? (rotateDegree + 180) % 360 : rotateDegree;
              int pictureFormat = camera.getParameters().getPictureFormat();
              if (listener != null)
              {
                listener.onPictureTaken(bytes, size.width, size.height, pictureFormat, degree);
              }
            } catch (Throwable ignored)
            {
            }
          }
        }
      });
    } catch (Throwable t)
    {
      LogUtil.logWithThrowable(Log.ERROR, "BasicCameraPreview", "take picture", t);
      takingPicture = false;
    }
  }

  /**
   * Setting a listener starts timerV and clearing it stops the timer. It does not install the
   * camera's frame callback, which depends on startWithPreviewCallback.
   */
  public void setPreviewCallbackWrapper(PreviewFrameListener wrapper)
  {
    previewCallbackWrapper = wrapper;
    if (null == previewCallbackWrapper) CameraConfig2.timerV.stop();
    else CameraConfig2.timerV.start();
  }

  /**
   * takingPreview turns true only after the camera's startPreview returns, so a throw leaves the
   * flag false and the listener is not told.
   */
  public void startPreview()
  {
    logger.i("BasicCameraPreview", "startPreview camera is null[%b], takingPreview[%b], previewCallback[%b]",
        mCamera == null, takingPreview, previewCallbackWrapper == null);
    if (mCamera != null)
    {
      mCamera.startPreview();
      takingPreview = true;
      if (previewCallbackWrapper != null)
      {
        previewCallbackWrapper.onPreviewStarted();
      }
    }
  }

  /**
   * Both flags are cleared before the camera stops, so a JPEG that arrives afterwards is dropped
   * in internalTakePicture.
   */
  public void stopPreview()
  {
    logger.i("BasicCameraPreview", "stopPreview camera is null[%b], takingPreview[%b], previewCallback[%b]",
        mCamera != null, takingPreview, previewCallbackWrapper != null);
    if (mCamera != null)
    {
      takingPicture = false;
      takingPreview = false;
      mCamera.stopPreview();
      if (previewCallbackWrapper != null)
      {
        previewCallbackWrapper.onPreviewStopped();
      }
    }
  }

  public void release()
  {
    // Without a camera nothing is released and the timer is left as it is.
    if (mCamera != null)
    {
      stopPreview();
      CameraConfig2.timerV.stop();
      // The callback is cleared before release so no frame reaches a released camera. The
      // listeners are kept, so a surface created again on the same view still delivers to them.
      mCamera.setPreviewCallback(null);
      mCamera.release();
      mCamera = null;
      cameraHelper = null;
    }
  }

  /**
   * Read at the next surfaceChanged or initCamera; it does not change a camera that is already
   * running.
   */
  public void setStartWithPreviewCallback(boolean isGo)
  {
    startWithPreviewCallback = isGo;
  }


  public int getRotateDegree()
  {
    return rotateDegree;

  }


  //视图的高宽比
  private float getPreviewRatio()
  {
    float w = getWidth();
    float ratio = getHeight() / w;
    return ratio;
  }

  public Camera.Size getPreviewSize()
  {
    return this.previewSize;
  }

  public Camera.Size getPictureSize()
  {
    return this.pictureSize;
  }

  /**
   * Returns a fresh copy from the camera on each call and needs an open camera.
   */
  public Camera.Parameters getParameters()
  {
    return mCamera.getParameters();
  }

  /**
   * 设置闪光灯
   *
   * @param flashLightMode 照明模式
   */
  @SuppressLint("InlinedApi")
  public void setFlashLightMode(FlashLightMode flashLightMode)
  {
    if (flashLightMode == null)
    {
      throw new IllegalArgumentException("flashLightMode invalid:" + flashLightMode);
    }
    if (mCamera != null)
    {
      Camera.Parameters parameters = mCamera.getParameters();
      if (flashLightMode == FlashLightMode.OFF)
      {
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
      } else if (flashLightMode == FlashLightMode.ALWAYS)
      {
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
      } else if (flashLightMode == FlashLightMode.AUTO)
      {
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
      }
      this.flashLightMode = flashLightMode;
      mCamera.setParameters(parameters);
    }
  }

  /**
   * 设置闪光灯
   *
   * @param flash 照明模式, “torch”等
   */
  public void setFlashLightMode(String flash)
  {
    if (!StringUtils2.isEmpty(flash))
    {
      if (mCamera != null)
      {
        try
        {
          Camera.Parameters parameters = mCamera.getParameters();
          parameters.setFlashMode(flash);
          this.flashMode = flash;
          mCamera.setParameters(parameters);
        } catch (Throwable t)
        {
          logger.i("BasicCameraPreview", "setFlashLightMode", t);
        }
      }
    }
  }

  public FlashLightMode getFlashLightMode()
  {
    return flashLightMode;
  }

  public boolean isTakingPreview()
  {
    return takingPreview;
  }

  public boolean isTakingPicture()
  {
    return takingPicture;
  }

  //设置自动聚焦
  public boolean autoFocus(Camera.AutoFocusCallback autoFocusCallback)
  {
    if (!takingPreview) return false;
    return cameraHelper.requestAutoFocus(autoFocusCallback);
  }

  public boolean isAutoFocusSupported()
  {
    return cameraHelper.isFocusing();
  }

  /**
   * Every event is consumed, since this always returns true. Only ACTION_DOWN with a usable camera
   * triggers focus, and the touch position is measured against the view size.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN && cameraAvailable && this.mCamera != null)
    {
      // Cached at the first touch, so a later resize of the view is not reflected in touch focus.
      if (viewSize == null)
      {
        viewSize = new Point();
        viewSize.set(getWidth(), getHeight());
      }
      if (touchPoint == null)
      {
        touchPoint = new Point();
      }
      touchPoint.set((int) event.getX(), (int) event.getY());
      cameraHelper.touchFocus(touchPoint, viewSize, touchFocusAreaSelecter);//点击聚焦
    }
    return true;
  }

  /**
   * Cancels any focus in progress, then focuses using the preview size as the frame, so the point
   * is taken in preview coordinates. previewSize must already be configured.
   */
  public void focusAtPoint(Point point, TouchFocusSelector touchFocusSelector)
  {
    if (cameraHelper != null)
    {
      cameraHelper.cancelAutoFocus();
      cameraHelper.touchFocus(point, new Point(previewSize.width, previewSize.height), touchFocusSelector);
    }
  }

  public void setTouchFocusAreaSelecter(TouchFocusSelector touchFocusSelecter)
  {
    this.touchFocusAreaSelecter = touchFocusSelecter;
  }

  /**
   * Each call adds the input divided by 50 and truncated toward zero. With a maximum of 30 and a
   * current level of 29, an input of 120 adds 2 and is clamped to 30. An input of -75 adds -1, and
   * 40 adds 0 but still rewrites the parameters. Cameras without smooth-zoom support are skipped.
   */
  public void setZoom(float zoomRate)
  {
    if (this.mCamera != null)
    {
      Camera.Parameters params = mCamera.getParameters();
      //如果camera参数支持变焦，才设置
      if (params.isZoomSupported() && params.isSmoothZoomSupported())
      {
        float fitRate = zoomRate / 50;
        int nowScaleRate = (int) fitRate;

        // A step is applied only when it is smaller than the maximum, so any negative step passes
        // and is then clamped at 0.
        if (nowScaleRate < params.getMaxZoom())
        {
          this.zoomRate += nowScaleRate;
          if (this.zoomRate < 0)
          {
            this.zoomRate = 0;
          } else if (this.zoomRate > params.getMaxZoom())
          {
            this.zoomRate = params.getMaxZoom();
          }
          Log.d("BasicCameraPreview", "setZoom nowScaleRate:" + this.zoomRate);
          params.setZoom(this.zoomRate);
          mCamera.setParameters(params);
        }
      }

    }
  }

  /**
   * 开始录制视频
   *
   * @param orientation 视频方向
   * @return 最终是否开始录制成功true，失败false
   */
  public boolean startRecord(int orientation)
  {
    boolean isPreparedOk = false;
    if (mCamera != null && !isRecording())
    {
      mOrientation = orientation;
      mCamera.setPreviewCallback(null);
      if (initMediaRecorder())
      {
        isPreparedOk = prepareMediaRecorder();
        if (isPreparedOk)
        {
          mIsRecording = true;
        }
      }
    }
    return isPreparedOk;
  }

  /**
   * 停止录制视频
   */
  public void stopRecord()
  {
    // Leaves mIsRecording unchanged when no camera is held.
    if (mCamera != null && isRecording())
    {
      releaseMediaRecorder();
      mIsRecording = false;
    }
  }

  /**
   * 获得视频第一帧的bitmap
   *
   * @return
   */
  public Bitmap getVideoFirstFrame()
  {
    return videoFirstFrame;
  }

  /**
   * 准备开始录制视频
   *
   * @return true开始录制成功，false失败
   */
  private boolean prepareMediaRecorder()
  {
    // Both prepare and start must succeed.
    boolean isPreparedOk = false;
    if (mediaRecorder != null)
    {
      try
      {
        mediaRecorder.prepare();
        mediaRecorder.start();
        isPreparedOk = true;
      } catch (Exception e)
      {
        Log.w("BasicCameraPreview", "prepareMediaRecorder ", e);
        // The recorder is let go and the camera locked again, as releaseMediaRecorder does.
        mediaRecorder.release();
        mediaRecorder = null;
        mCamera.lock();
      }
    }
    return isPreparedOk;
  }

  /**
   * 释放MediaRecorder
   */
  private void releaseMediaRecorder()
  {
    // The camera is locked back to this process before the recorder stops. Any exception, such as
    // the RuntimeException stop throws when no data was recorded, is swallowed.
    try
    {
      if (mCamera != null)
      {
        mCamera.lock();
      }
      if (mediaRecorder != null)
      {
        mediaRecorder.stop();
        mediaRecorder.release();
        mediaRecorder = null;
      }
    } catch (Exception e)
    {
    }
  }

  /**
   * 初始化MediaRecoder的配置
   *
   * @return
   */
  private boolean initMediaRecorder()
  {
    // The MediaRecorder setters must follow its state order: sources, then output format, then
    // encoders and size, then output file, all before prepare.
    boolean isInitOk = false;

    File videoSavedDir = new File(getVideoSavedDir());
    if (!videoSavedDir.exists())
    {
      videoSavedDir.mkdirs();
    }
    final String videoSavedPath = getVideoPath();
    Log.d("BasicCameraPreview", "doInitMediaRecorder path " + videoSavedPath);

    try
    {
      mediaRecorder = new MediaRecorder();
      // A camera must be unlocked before MediaRecorder.setCamera can take it over.
      mCamera.unlock();

      mediaRecorder.reset();
      mediaRecorder.setCamera(mCamera);

      /**Audio&Video params****/
      //资源设置
      mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
      mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
      //编码设置
      mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
      mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
      //帧数据尺寸
      mediaRecorder.setVideoSize(previewSize.width, previewSize.height);
      int angle = DisplayUtil.getRecorderOrientation(getContext(), useFrontCamera);
      Log.i("BasicCameraPreview", "doInitMediaRecorder angle:" + angle);
      mediaRecorder.setOrientationHint(angle);
      //录制码率
      mediaRecorder.setVideoEncodingBitRate(800 * 2000);

      mediaRecorder.setPreviewDisplay(mHolder.getSurface());
      mediaRecorder.setOutputFile(videoSavedPath);
      isInitOk = true;
    } catch (Throwable t)
    {
      Log.w("BasicCameraPreview", "doInitMediaRecorder ", t);
    }
    return isInitOk;
  }

  /**
   * 获得录制视频保存文件夹路径
   *
   * @return 录制视频保存文件夹路径
   */
  private String getVideoSavedDir()
  {
    // Joins the base directory returned by getSysCameraDirPath with "tempVideo" and a path
    // separator.
    return new StringBuffer().append(TakePhotoUtil.getSysCameraDirPath()).append("tempVideo").append(File.separator).toString();
  }

  public String getVideoPath()
  {
    // Every recording writes to this same fixed file name.
    return new StringBuffer().append(getVideoSavedDir()).append("CustomCameraVideo.mp4").toString();
  }

  /**
   * 判断当前相机是否正在录制视频
   *
   * @return true正在录制，false没有录制
   */
  public boolean isRecording()
  {
    return mIsRecording;
  }

  @Override
  public boolean performClick()
  {
    // Delegates unchanged; onTouchEvent does not call it.
    return super.performClick();
  }

  /**
   * 相机预览帧监听接口
   */
  public interface PreviewFrameListener
  {
    /**
     * 相机捕捉到预览帧后的回调函数
     *
     * @param nv21     预览帧数据
     * @param width    预览帧宽度
     * @param height   预览帧高度
     * @param degree   预览帧旋转角度
     * @param format   预览帧格式
     */
    void onPreviewFrame(byte[] nv21, int width, int height, int format, int degree);

    /**
     * Called by startPreview once the camera's preview has started.
     */
    void onPreviewStarted();

    /**
     * Called by stopPreview after the camera's preview has stopped.
     */
    void onPreviewStopped();
  }

  public interface TakePictureListener
  {
    /**
     * For the front camera, degree is rotateDegree plus 180, modulo 360.
     */
    void onPictureTaken(byte[] data, int width, int height, int format, int degree);

    /**
     * Called just before the capture request, and only when the shot is actually attempted.
     */
    void onTakePictureStart();

    void onTakePictureEnd();
  }

  /**
   * 启动失败监听接口
   */
  public interface CameraFailListener
  {
    /**
     * 相机启动失败的回调函数
     */
    void onFail();
  }


}
