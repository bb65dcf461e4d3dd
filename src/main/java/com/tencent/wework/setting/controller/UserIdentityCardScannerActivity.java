/*
 * Shows a full-screen camera preview under an ID-card or face outline, captures one photo, crops
 * it to the outline's area, saves it as a JPEG and returns the file path as the activity result.
 * initData reads the capture type and camera choice from the intent, and onResume takes a wake
 * lock and asks for camera permission before openCamera builds a CameraController and starts the
 * preview. The shutter button triggers takePicture, and the activity, handed to the controller as
 * this, receives onPictureTaken, which crops and posts the bitmap to the main-looper handler for
 * saveAndUploadPhoto2. cameraManager is the shared state: stopCapture nulls it on pause, back and
 * destroy, and each resume creates a new one.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.camera.CaptureView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.CameraCaptureCallback;
import unnamed.CameraController;
import unnamed.ImageUtils;
import unnamed.LogUtil;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.StringUtils2;
import unnamed.TakePhotoUtil;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;
import unnamed.DialogUtil;

public class UserIdentityCardScannerActivity extends SuperActivity implements View.OnClickListener, CameraCaptureCallback, TopBarView.OnButtonClickedListener {
    /**
     * Only stopCapture synchronizes on this object, so two teardown paths cannot close the same
     * controller together.
     */
    private Object lock = new Object();
    private CameraController cameraManager;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Starts false and is replaced only by the intent extra, then passed to openCamera as its
     * camera-mode flag.
     */
    private boolean frontCameraFirst;

    /**
     * Bound to the main looper, so saving the photo and finishing the activity run on the UI
     * thread whatever thread delivers the picture.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    saveAndUploadPhoto2(message.arg1, (Bitmap) message.obj, getJpegQuality());
                default:
                    return;
            }
        }
    };

    public static class Extras {
        public static String fromTypeKey = "extra_key_from_type";
        public static String frontCameraFirstKey = "extra_key_is_front_camera_first";
    }

    /**
     * Returns null for a null activity. It never sets the front-camera extra, so a caller that
     * wants that adds the key itself.
     */
    public static Intent createIntent(Activity activity, int fromType) {
        Intent intent;
        if (activity == null) {
            intent = null;
        } else {
            intent = new Intent(activity, UserIdentityCardScannerActivity.class);
            intent.putExtra(Extras.fromTypeKey, fromType);
            intent.putExtra("popupAnimation", true);
        }
        return intent;
    }

    protected TopBarView mTopBarView;
    private View takePicButton;
    private CaptureView captureView;
    protected ImageView idCardImage;
    protected TextView detailText;
    private TextView cancelButton;
    RelativeLayout captureContainer;

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.topbar);
        takePicButton = findViewById(R.id.btn_take_pic);
        idCardImage = (ImageView) findViewById(R.id.idcard);
        detailText = (TextView) findViewById(R.id.text_detail);
        cancelButton = (TextView) findViewById(R.id.btn_cancle);
        captureContainer = (RelativeLayout) findViewById(R.id.id_capture_container);
    }

    @Override
    public void initView() {
        super.initView();

        takePicButton.setOnClickListener(this);
        idCardImage.setOnClickListener(this);
        findViewById(R.id.face_mask).setOnClickListener(this);

        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setOnButtonClickedListener(this);

        //设置提示文字
        updateTipsForType(fromType);

        //返回页面
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.user_identity_card_scanner_layout);
        return null;
    }

    protected int fromType = 1;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            fromType = getIntent().getIntExtra(Extras.fromTypeKey, 1);
            frontCameraFirst = getIntent().getBooleanExtra(Extras.frontCameraFirstKey, frontCameraFirst);
        }
        captureView = (CaptureView) findViewById(R.id.capture_view);
        // Surface destruction does nothing here; the camera is released in onPause instead.
        captureView.setCaptureCallback(new CaptureView.EmptySurfaceCallback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

    }


    /**
     * Does nothing while a lock is already held. The 10-minute timeout (600000 ms) lets the screen
     * lock lapse on its own if releaseWakeLock is never reached.
     */
    public void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Scan Lock");
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            }
        }
    }

    /**
     * Clearing the field lets the next onResume acquire a fresh lock.
     */
    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        WeworkUtil.handleVoipConflict(true);
        acquireWakeLock(this);
        PermissionHelper.requestCameraPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean isGrant) {
                if (isGrant) {
                    openCamera(frontCameraFirst);
                } else {
                    PermissionHelper.showPermissionDeniedDialog(UserIdentityCardScannerActivity.this, R.string.running_permission_camera, null);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseWakeLock();
        stopCapture();
    }

    private void releaseResource() {
        stopCapture();
    }

    @Override
    public void onBackClick() {
        releaseResource();
        super.onBackClick();
    }

    @Override
    protected void onDestroy() {
        releaseResource();
        super.onDestroy();
    }

    /**
     * A new controller is built on each open from the current screen size and display rotation. A
     * negative result from openCamera shows a dialog whose button finishes the activity.
     */
    private boolean openCamera(boolean needParalizeCameraMode) {
        boolean ret = true;
        //init监听器
        cameraManager = new CameraController(this, AppUtils.getScreenWidth(), AppUtils.getScreenHeight(), getWindowManager().getDefaultDisplay().getRotation());

        //打开摄像头
        if (cameraManager.openCamera(this, needParalizeCameraMode) < 0) {
            DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.login_scan_open_camera_error), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                    finish();
                }
            });
            ret = false;
        } else {
            //连接
            cameraManager.setPreviewView(captureView);
            cameraManager.startPreview();
            ret = true;
        }
        return ret;
    }

    private void stopCapture() {
        // Back, pause and destroy call here. The null check makes a repeated call a no-op, and
        // camera errors are only logged. The field is nulled even then, so takePicture and
        // focusCamera do nothing afterwards.
        synchronized (lock) {
            if (cameraManager != null) {
                try {
                    cameraManager.stopPreview();
                    cameraManager.closeCamera();
                } catch (Exception e) {
                    Logger.d("UserIdentityCardScannerActivity", "stop capture error:" + e.toString());
                }
                cameraManager = null;
            }
        }
    }


    @Override
    public void onTopBarViewButtonClicked(View v, int dir) {
        if (dir == 1) {
            finish();
        }
    }

    @Override
    protected void doPopDownAnimation() {
        overridePendingTransition(R.anim.persistent, R.anim.persistent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_pic:
                takePicture(true);
                break;
            case R.id.face_mask:
            case R.id.idcard:
                focusCamera();
                break;


        }

    }

    protected void takePicture(boolean isTakePicture) {
        if (cameraManager != null) {
            cameraManager.takePicture(isTakePicture);
        }

    }

    protected void focusCamera() {
        if (cameraManager != null) {
            cameraManager.autoFocus();
        }
    }

    /**
     * A null return selects the crop-and-rotate path in onPictureTaken. A non-null value skips
     * cropping and rotates the whole bitmap by that many degrees.
     */
    protected Integer getPictureRotation() {
        return null;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        LogUtil.warn("UserIdentityCardScannerActivity", "onPictureTaken()...getPictureRotate", getPictureRotation());

        Bitmap docBmp = null;
        int h = 0;

        try {
            // If decoding fails, docBmp stays null and h stays 0. The crop then throws, is caught,
            // and a null bitmap is posted, for which saveAndUploadPhoto2 shows a toast.
            docBmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            h = docBmp.getHeight();
        } catch (Throwable e) {
        }

        //在此进行裁剪图片
        try {
            // The outline's screen box is scaled into bitmap pixels with axes swapped: screen
            // width maps to bitmap height and screen height to bitmap width. With a 1080x1920
            // container and a 1920x1080 bitmap, an outline at left 90, top 600, size 900x570 gives
            // x=90, y=600, width=900, height=570.
            float x = (idCardImage.getLeft() * 1f) * (docBmp.getHeight() * 1f) / (captureContainer.getWidth() * 1f);
            float y = (idCardImage.getTop() * 1f) * (docBmp.getWidth() * 1f) / (captureContainer.getHeight() * 1f);
            float width = (idCardImage.getWidth() * 1f) * (docBmp.getHeight() * 1f) / (captureContainer.getWidth() * 1f);
            float height = (idCardImage.getHeight() * 1f) * (docBmp.getWidth() * 1f) / (captureContainer.getHeight() * 1f);

            if (getPictureRotation() == null) {
                Matrix m = new Matrix();
                m.preRotate(cameraManager.getRotateDegree());
                // Since the axes are swapped, y is the left edge and x the top. From the example
                // it cuts the region starting at (600, 90) with size 570x900, then rotates it by
                // the controller's degree. If this throws after a good decode, docBmp stays the
                // whole uncropped picture and that is what gets saved.
                docBmp = Bitmap.createBitmap(docBmp, (int) y, (int) x, (int) height, (int) width, m, true);
            } else {
                docBmp = ImageUtils.rotateBitmap(getPictureRotation().intValue(), docBmp);
            }
        } catch (Throwable e) {
        }

        // Hands the bitmap, possibly null, to the main-thread handler.
        Message msg = mHandler.obtainMessage(MSG_SAVE_PHOTO);
        msg.arg1 = h;
        msg.obj = docBmp;
        mHandler.sendMessage(msg);

    }

    public static final int MSG_SAVE_PHOTO = 1;

    @Override
    public void onCameraOpened() {

    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    @Override
    public void onShutter() {

    }

    /**
     * 获取照片保存配置
     */
    protected int getJpegQuality() {
        return 100;
    }

    protected Camera getCamera() {
        // Returns null once stopCapture has run or before the camera has opened.
        return cameraManager == null ? null : cameraManager.getCamera();
    }

    private void updateTipsForType(int type) {
        // Type 2 shows the card-front outline, 3 the card-back outline and 4 the face mask with
        // empty tips. Any other value leaves the layout's defaults.
        switch (type) {
            case 2://身份证正面
                detailText.setText(R.string.realname_upload_indentity_card_face_tips);
                idCardImage.setImageResource(R.drawable.enterprise_camera_id_front);
                break;
            case 3://身份证背面
                detailText.setText(R.string.realname_upload_indentity_card_back_tips);
                idCardImage.setImageResource(R.drawable.enterprise_camera_id_back);
                break;
            case 4://人脸识别
                detailText.setText("");
                idCardImage.setImageResource(R.drawable.identity_recognition_face_mask);
                break;

        }
    }

    /**
     * Passed as the file-name argument to saveBitmapToFile; subclasses override it to choose the
     * name.
     */
    protected String getSavePathPrefix() {
        return "";
    }

    protected void finishWithResult(String saveFilePath) {
        // The caller reads the saved path from the extra key extra_key_picture_saved_uri, with
        // RESULT_OK.
        Intent data = new Intent();
        data.putExtra("extra_key_picture_saved_uri", saveFilePath);
        setResult(RESULT_OK, data);
        finish();
    }

    protected void saveAndUploadPhoto2(int pictureHeight, Bitmap capturedDocBmp, int jpegQuality) {
        LogUtil.warn("UserIdentityCardScannerActivity", "saveAndUploadPhoto()...", capturedDocBmp == null);
        if (capturedDocBmp != null) {
            String saveFileName = getSavePathPrefix();
            String path = TakePhotoUtil.saveBitmapToFile(capturedDocBmp, saveFileName, jpegQuality);
            LogUtil.warn("UserIdentityCardScannerActivity", "saveAndUploadPhoto()...path=", path);
            // A blank path only shows a toast. The activity still finishes with RESULT_OK and that
            // blank path.
            if (StringUtils2.isBlankOrNull(path)) {
                ToastUtil.showToastById(R.string.save_pic_failed);
            }
            finishWithResult(path);
        } else {
            ToastUtil.showToastById(R.string.save_pic_failed);
            if (cameraManager != null) {
                cameraManager.startPreview();
            }
        }

    }

    protected SurfaceHolder getSurfaceHolder() {
        return captureView.mHolder;
    }

    protected Point getPreviewSize() {
        // Without a controller this falls back to the full screen size, as openCamera also uses.
        return cameraManager == null ? new Point(AppUtils.getScreenWidth(), AppUtils.getScreenHeight()) : cameraManager.getPreviewSize();
    }

    protected int getPreviewFrameRate() {
        // Falls back to 25 frames per second when no controller exists.
        return cameraManager == null ? 25 : cameraManager.getPreviewFrameRate();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
