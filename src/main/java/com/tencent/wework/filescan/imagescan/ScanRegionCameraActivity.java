/*
 * Runs a camera screen that scans document pages or, when the scan type is 2, business cards.
 * onCreate reads the launch extras, wires the views and listeners, checks camera permission and
 * starts the ROICameraPreview, which reports back through the RoiCallback set in setRoiCallback.
 * For documents, each detected region is cached in imageCache as a raw and an upright bitmap,
 * added to the shared FileScanUtil page list, and animated into the thumbnail, after which
 * BitmapEditActivity may be opened with request code 1008. For cards, the upright image is written
 * to a temp file and handed to NameCardUpLoadActivity. A "scan_region_finish" event closes the
 * screen, and onDestroy releases the preview, the beep player and the cached images.
 */
package com.tencent.wework.filescan.imagescan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.common.views.namecard.NameCardLightTip;
import com.tencent.wework.filescan.imageefect.BitmapEditActivity;
import com.tencent.wework.filescan.view.ROICameraPreview;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.namecard.controller.NameCardEditActivity;
import com.tencent.wework.namecard.controller.NameCardUpLoadActivity;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

import moai.ocr.activity.BaseActivity;
import moai.ocr.model.FlashLightMode;
import moai.ocr.model.RoiBitmap;

import unnamed.CameraManager;
import unnamed.Logger;
import unnamed.TpfEventListener;
import unnamed.ThreadUtil;
import unnamed.ImageUtils;
import unnamed.TakePhotoUtil;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.FileScanUtil;
import unnamed.PermissionHelper;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.CameraSize;
import unnamed.BitmapUtils;
import unnamed.CameraConfig2;
import unnamed.OcrBitmapUtil;
import unnamed.GeometryUtil;
import unnamed.LoadingDialog;

public class ScanRegionCameraActivity extends BaseActivity implements TpfEventListener {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected Logger2 logger = LoggerFactory.getLogger("ocr");
    /**
     * Shared by the flash button and the light tip, which both switch it only between OFF and
     * ALWAYS; it is reapplied to the preview each time the camera starts or resumes.
     */
    protected FlashLightMode flashMode = FlashLightMode.OFF;
    private View closeBtn;
    private ImageView previewImage;
    private ImageView animImage;
    private ImageView flashButton;
    private TextView cameraTipText;
    private TextView albumButton;
    private TextView manualAddButton;
    private ImageView cameraButton;
    private RedPoint unreadPoint;
    private ROICameraPreview roiPreview;
    private LoadingDialog loadingDialog;
    /**
     * Set once the camera permission check succeeds in onCreate or onResume; onPause pauses the
     * preview only when it is true.
     */
    private boolean cameraStarted = false;
    private int maxScanCount = 100;
    protected boolean multiScan = true;  // 是否多张查
    protected boolean requestOneDocument = false; // 本次请求是否只请求一张文件
    /**
     * Read from "extra_scan_type" with a default of 1; the value 2 switches onCreate, onFrame and
     * onRoiResult into business-card mode.
     */
    private int scanType = 1;
    /**
     * Null until the first preview start, then an uptime in ms; after a success is recorded it
     * becomes 0, so onPreviewStart does not restart the clock and finish() skips the failure
     * record.
     */
    private Long scanStartTime = null;
    private NameCardLightTip lightTip;
    private TextView title;
    /**
     * Tracks whether the low-light tip is shown, so onFrame calls lightTip.show only when the
     * average brightness crosses the threshold, not on every frame.
     */
    private boolean lowLight = false;

    /**
     * 是否播放声音
     */
    private boolean soundOn;
    /**
     * 提示音
     */
    private MediaPlayer mediaPlayer;
    private boolean vibrate;

    // When the beep has finished playing, rewind to queue up another one.
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding keeps the prepared player ready, so the next start() in playBeepAndVibrate
            // plays again without another prepare().
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_camera);
        // Without an SD card the screen finishes before any view or preview is bound, which is why
        // onDestroy checks roiPreview for null.
        if (!OcrBitmapUtil.isSdcardAvailable()) {
            Toast.makeText(this,R.string.sdcard_miss,Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            // Paired with removeEventListener in onDestroy; the event itself is handled in
            // onTPFEvent.
            AppUtils.getEventCenter().register(this, new String[]{"scan_region_finish"});
            CameraManager.init(getApplication());
            // Without extras the defaults stay: one-document request false, multi-scan true, scan
            // type 1. newIntent always sends multi-scan as false.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                requestOneDocument = bundle.getBoolean("EXTRA_REQUEST_ONE_DOCUMENT", false);
                multiScan = bundle.getBoolean("EXTRA_MUTI_SCAN", true);
                scanType = bundle.getInt("extra_scan_type", 1);
            }
            logger.i("ScanRegionCamera", "onCreate requestForOneDocument = " + requestOneDocument);
            cameraTipText = (TextView) findViewById(R.id.cameratip);
            roiPreview = (ROICameraPreview) findViewById(R.id.roiPreview);
            closeBtn = findViewById(R.id.cancel);
            unreadPoint = (RedPoint) findViewById(R.id.red_point);
            previewImage = (ImageView) findViewById(R.id.preview);
            animImage = (ImageView) findViewById(R.id.anim);
            flashButton = (ImageView) findViewById(R.id.flash);
            title = (TextView) findViewById(com.tencent.R.id.top);
            albumButton = (TextView) findViewById(R.id.album);
            manualAddButton = (TextView) findViewById(R.id.manual_add_card);
            cameraButton = (ImageView) findViewById(R.id.camera_btn);
            lightTip = (NameCardLightTip) findViewById(R.id.light_tips);
            roiPreview.setFailHintClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFailHintClick();
                }
            });
            // Card mode shows the album and manual-add buttons and hides the flash and shutter
            // buttons; the light tip takes over flash control.
            if (scanType == 2) {
                roiPreview.setIsScanNameCard(true);
                title.setText(R.string.name_card_scan_name_card);
                albumButton.setVisibility(View.VISIBLE);
                flashButton.setVisibility(View.GONE);
                manualAddButton.setVisibility(View.VISIBLE);
                cameraButton.setVisibility(View.GONE);
                roiPreview.setHideScanWording(true);
            }
            // Builds the loading dialog up front so showLoading has one to show.
            onImageReady();
            setRoiCallback();
            bindListeners();
            initSoundAndVibrate();
            // When permission is granted the camera starts here, and isFirstLaunch consumes the
            // first-load preference. When it is denied, showCamera only hides the permission tip,
            // and the check in onResume decides whether the tip is shown again.
            PermissionHelper.checkCameraPermission(new PermissionHelper.PermissionCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        logger.i("ScanRegionCamera", "has camera permisionn");
                        cameraStarted = true;
                        roiPreview.startCamera(isFirstLaunch());
                        roiPreview.setFlashLightMode(flashMode);
                    } else {
                        showCamera();
                    }
                }
            });

            FileScanUtil.getInstance();


        }
    }

    /**
     * 判断是否是第一次启动界面
     *
     * @return 第一次启动或 CameraConfig2.enabled 时为 true
     */
    private boolean isFirstLaunch() {
        SharedPreferences sp = getSharedPreferences(getString(R.string.ocr_share_pref_file_name), MODE_PRIVATE);
        boolean result = sp.getBoolean(getString(R.string.ocr_share_pref_key_first_load), true);
        // The flag is cleared on its first read, so only the first call returns true from the
        // preference; later calls return true only when CameraConfig2.enabled is set.
        if (result) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(getString(R.string.ocr_share_pref_key_first_load), false);
            editor.commit();
        }
        return result || CameraConfig2.enabled;
    }

    /**
     * Called once from onCreate after the views are looked up; every handler here reads the fields
     * assigned there.
     */
    public void bindListeners() {
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the thumbnail opens the editor with request code 1008; onActivityResult
                // forwards an OK result to this screen's caller and finishes.
                Intent intent = BitmapEditActivity.newIntent(ScanRegionCameraActivity.this, null, multiScan);
                startActivityForResult(intent, 1008);
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanRegionCameraActivity.this.finish();
            }
        });
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flashMode == FlashLightMode.OFF) { // 关->开
                    flashMode = FlashLightMode.ALWAYS;
                    roiPreview.setFlashLightMode(flashMode);
                    flashButton.setImageResource(R.drawable.icon_topbar_flash_open);
                } else { // 开->关
                    flashMode = FlashLightMode.OFF;
                    roiPreview.setFlashLightMode(flashMode);
                    flashButton.setImageResource(R.drawable.icon_topbar_flash_close);
                }
            }
        });
        roiPreview.setFailHintClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFailHintClick();
            }
        });

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the album with request code 1; onActivityResult uses only the returned
                // items of type 3.
                Intent intent = CustomAlbumActivity.buildPathIntent(ScanRegionCameraActivity.this, AppUtils.getString(R.string.common_ok), null, 1, false, 0);
                intent.putExtra("extra_key_has_camera", false);
                intent.putExtra("extra_key_no_network_tips", AppUtils.getString(R.string.nc_no_network_tips));
                AppUtils.startActivitySafely(ScanRegionCameraActivity.this, 1, intent);
            }
        });

        manualAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creates an empty card marked as manual and opens the card editor in mode 3; no
                // result is expected back here.
                BusinessCard businessCard = BusinessCard.NewBusinessCard();
                WwBusinesscard.BusinessCard info = businessCard.requestBusinessCardInfo();
                info.isManual = true;
                businessCard.setInfo(info);
                Intent intent = NameCardEditActivity.newIntent(ScanRegionCameraActivity.this, businessCard, null, 3);
                AppUtils.startActivitySafely(ScanRegionCameraActivity.this, intent);
            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The capture then arrives through onTakePictureStart, onTakePictureEnd and
                // onRoiResult in the ROI callback.
                roiPreview.takePicture(false);
            }
        });

        lightTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tip flips its own state first, and flashMode then follows that new state.
                lightTip.setLightOn(!lightTip.isLightOn());
                if (lightTip.isLightOn()) {
                    flashMode = FlashLightMode.ALWAYS;
                    roiPreview.setFlashLightMode(flashMode);
                } else {
                    flashMode = FlashLightMode.OFF;
                    roiPreview.setFlashLightMode(flashMode);
                }
            }
        });
    }

    /**
     * 初始化声音
     */
    private void initSoundAndVibrate() {

        //是否发出声音
        soundOn = true;

        //判断铃声模式
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off;
        // vibration stays on in every mode.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            soundOn = false;
        }
        //准备beep
        prepareBeep();
        //是否震动
        vibrate = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("ScanRegionCamera", "onActivityResult requestCode: ", requestCode, " resultCode: ", resultCode);
        // The editor's OK result is passed to this screen's caller with the same data, and this
        // screen closes.
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK, data);
            this.finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<MediaSendData> selectedList = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
            Logger.d("ScanRegionCamera", "onActivityResult", "REQUEST_CODE_ADD_PICTURE_FROM_CUSTOM_ALBUM", (selectedList.size()));
            // Each selected item of type 3 whose file exists starts its own upload screen and adds
            // one count; a missing file shows a toast instead.
            for (MediaSendData selected : selectedList) {
                if (selected.getType() == 3) {
                    String path = selected.getContentPath();
                    if (FileUtil.isFileExist(path)) {
                        Intent intent = NameCardUpLoadActivity.createIntent(ScanRegionCameraActivity.this, path);
                        startActivity(intent);
                        StatisticsUtil.addCount(78502870, "card_mobile_local", 1);
                    } else {
                        ToastUtil.showToast("file not exist", 1);
                    }
                }

            }
        }
    }

    /**
     * Every preview event arrives through this callback; it is set once from onCreate.
     */
    public void setRoiCallback() {
        roiPreview.setROICallback(new ROICameraPreview.RoiCallback() {

            @Override
            public void onRoiFrame(byte[] frame, int rotation, int width, int height) {
                // Raw ROI frames go to onPreviewFrame, which is empty in this class.
                onPreviewFrame(frame, width, height, rotation);
            }

            @Override
            public void onPreviewStart() {
                logger.i("ScanRegionCamera", "preview started");
                // Only the first start after creation sets the clock. After a success the field is
                // 0 rather than null, so later restarts leave it alone.
                if(scanStartTime == null) {
                    scanStartTime = SystemClock.uptimeMillis();
                }
            }

            @Override
            public void onPreviewStop() {
                logger.i("ScanRegionCamera", "preview stopped");
            }

            @Override
            public void onTakePictureStart() {
                logger.i("ScanRegionCamera", "pictureStarted");
                // CameraConfig2.timeB and timeC hold the wall-clock times at which the picture
                // started and ended.
                CameraConfig2.timeB = System.currentTimeMillis();
                // The dialog shown here is dismissed by hideLoading when the thumbnail animation
                // starts.
                showLoading();
            }

            @Override
            public void onTakePictureEnd() {
                logger.i("ScanRegionCamera", "pictureFinished");
                CameraConfig2.timeC = System.currentTimeMillis();
                // Reports the elapsed uptime once; setting the field to 0 blocks later reports
                // here and the failure record in finish().
                if (scanStartTime != null && scanStartTime>0) {
                    StatisticsUtil.addCommonRecordByVid(78502689, "filescan_success_time", String.valueOf(SystemClock.uptimeMillis() - scanStartTime));
                    scanStartTime = 0L;
                }

            }

            @Override
            public void onFrame(final byte[] data, final int width, final int height, int format, int rotation) {
                // The brightness check runs only in card mode while the light tip is off.
                if (scanType == 2 && null != lightTip && !lightTip.isLightOn()) {
                    // 统计像素之和
                    long sum = 0;
                    for (int i = 0; i < width * height; i++) {
                        // Each of the first width*height bytes counts as one pixel value: a
                        // non-negative byte counts as itself, a negative one as 256 plus it, so
                        // 100 adds 100 and -1 adds 255.
                        sum += data[i] & 0xFF;
                    }
                    // 取平均值
                    double avg = sum / width / height;
                    // The tip appears on the first frame that averages below 70 and disappears on
                    // the first that averages 70 or more; frames that stay on the same side change
                    // nothing.
                    if (avg < 70 && !lowLight) { // 需要显示提示
                        lowLight = true;
                        lightTip.show(lowLight);
                    }
                    if (avg >= 70 && lowLight) { // 需要移除提示
                        lowLight = false;
                        lightTip.show(lowLight);
                    }
                }
            }

            @Override
            public void onRoiResult(final Bitmap bitmap, final Point[] corners) {
                if (scanType == 2) {
                    //拍摄名片
                    BitmapUtils.initialSampleSize = bitmap.getHeight();
                    BitmapUtils.defaultSampleSize = bitmap.getWidth();

                    // 调用公共接口, 触发计算默认采样率
                    BitmapUtils.dotRatio = BitmapUtils.calculateScreenSampleSize(new CameraSize(BitmapUtils.defaultSampleSize, BitmapUtils.initialSampleSize));
                    // The card is cut from the whole picture, so the corners keep its scale.
                    Bitmap uprightBitmap = BitmapUtils.getUprightBitmap(bitmap, GeometryUtil.convertPoints(corners), true);

                    // The beep, the save and the upload happen only when the temp file already
                    // exists. Otherwise a warning logs "" for a null file or false for a missing
                    // one.
                    File tempFile = TakePhotoUtil.getTempPhotoFile();
                    if (tempFile != null && tempFile.exists()) {
                        playBeepAndVibrate();
                        // Writes the upright card as a JPEG at quality 90 to the path that is then
                        // passed to NameCardUpLoadActivity.
                        ImageUtils.saveBitmapToDisk(uprightBitmap, Bitmap.CompressFormat.JPEG, 90, tempFile.getAbsolutePath());
                        Intent intent = NameCardUpLoadActivity.createIntent(ScanRegionCameraActivity.this, tempFile.getAbsolutePath());
                        startActivity(intent);
                        StatisticsUtil.addCount(78502870, "card_mobile_scan_portrait", 1);
                    } else {
                        LogUtil.warn("ScanRegionCamera", "onActivityResult", null==tempFile?"":tempFile.exists());
                    }
                } else {
                    logger.i("ScanRegionCamera", "preview roiResult bitmap[%d,%d], %s", bitmap.getWidth(), bitmap.getHeight(), GeometryUtil.pointsToString(corners));
                    // Once the list holds maxPageCount pages, the result is dropped before
                    // anything is cached; for example, with a cap of 5 and 5 pages it returns
                    // here.
                    if (FileScanUtil.getScannedBitmaps().size() >= FileScanUtil.maxPageCount) {
                        //超出扫描图片数量时，不再识别
                        return;
                    }
                    BitmapUtils.initialSampleSize = bitmap.getHeight();
                    BitmapUtils.defaultSampleSize = bitmap.getWidth();
                    // 调用公共接口, 触发计算默认采样率
                    BitmapUtils.dotRatio = BitmapUtils.calculateScreenSampleSize(new CameraSize(BitmapUtils.defaultSampleSize, BitmapUtils.initialSampleSize));
                    logger.i("ScanRegionCamera", "TAKE_PICTURE_SAMPLE_SIZE = " + BitmapUtils.dotRatio);

                    // The id is the current time in ms as a decimal string; RoiBitmap pairs it
                    // with the corners and supplies the upright id used as the second cache key.
                    final String id = createFileName();
                    final RoiBitmap roiBitmap = new RoiBitmap(id, corners);
                    // The raw frame is saved under id (the caller recycles it once this returns),
                    // and the page is cut from its copy at the screen's sample size, as dotRatio
                    // scales the corners; the corrected image is kept under the upright id, both
                    // saved and cached so refreshThumbnail and the animation can read it back.
                    imageCache.addBitmap(id, bitmap);
                    // 判断当前图片是不是已经存在了校正后的图片
                    if (imageCache.getBitmap(roiBitmap.getUprightId()) == null) {
                        logger.i("ScanRegionCamera", "Generate upright bmp");
                        Bitmap uprightBitmap = BitmapUtils.getUprightBitmap(imageCache.getBitmap(id), GeometryUtil.convertPoints(corners), false);
                        imageCache.addBitmapToDiskCache(roiBitmap.getUprightId(), uprightBitmap);
                        imageCache.addBitmapToMemoryCache(roiBitmap.getUprightId(), uprightBitmap);
                    }
                    // Joins the corners in order and closes back to the first; the bounds of this
                    // path give the region's box in picture coordinates for the animation.
                    final Path roiPath = new Path();
                    for (int i = 0; i < corners.length; i++) {
                        if (i == 0) {
                            roiPath.moveTo(corners[i].x, corners[i].y);
                        } else {
                            roiPath.lineTo(corners[i].x, corners[i].y);
                        }
                    }
                    roiPath.close();

                    // A selectedIndex above 0 inserts the page at that position; 0 or a negative
                    // index appends it at the end.
                    if (FileScanUtil.selectedIndex > 0) {
                        FileScanUtil.getScannedBitmaps().add(FileScanUtil.selectedIndex, roiBitmap);
                    } else {
                        FileScanUtil.getScannedBitmaps().add(roiBitmap);
                    }

                    // The layout and the animation are done through ThreadUtil.runOnUiThread; the
                    // raw bitmap is only read here for its width and height.
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bmp = imageCache.getBitmap(roiBitmap.getUprightId());
                            RectF pathBound = new RectF();
                            roiPath.computeBounds(pathBound, true);
                            Matrix matrix = new Matrix();
                            // Compares the orientation of the upright image with that of the
                            // region box. For example, a 600 by 800 image is portrait and a box
                            // 400 wide by 300 high is landscape, so the box is rotated 90 degrees
                            // before scaling.
                            boolean isImageRotated = bmp.getHeight() > bmp.getWidth() ? true : false;
                            boolean isRoiRotated = !(pathBound.height() > pathBound.width()) ? false : true;
                            if (isImageRotated != isRoiRotated) {
                                matrix.postRotate(90);
                            }

                            // Maps picture coordinates to the preview view's size; a preview 1080
                            // wide over a picture 2160 wide gives scaleX 0.5.
                            float scaleX = (float) roiPreview.getWidth() / (float) bitmap.getWidth();
                            float scaleY = (float) roiPreview.getHeight() / (float) bitmap.getHeight();
                            matrix.postScale(scaleX, scaleY, 0, 0);

                            RectF scaledPathBound = new RectF();
                            matrix.mapRect(scaledPathBound, pathBound);

                            // Places animImage over the region on screen. The params are changed
                            // in place, and animateToThumbnail then reads their width and height
                            // for its scale factors.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) animImage.getLayoutParams();
                            params.topMargin = (int) (scaledPathBound.top);
                            params.leftMargin = (int) (scaledPathBound.left);
                            params.height = (int) (scaledPathBound.height());
                            params.width = (int) (scaledPathBound.width());
                            animImage.setImageBitmap(bmp);
                            animateToThumbnail(roiBitmap);
                        }
                    });
                }

            }

        });
    }

    @Override
    public void onImageReady() {
        // Creates a new dialog on each call; showLoading uses this to rebuild the dialog after
        // hideLoading has dropped it.
        loadingDialog = new LoadingDialog.Builder(ScanRegionCameraActivity.this).create();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            onImageReady();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // Dismissing and nulling the dialog means the next showLoading builds a fresh one.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void animateToThumbnail(final RoiBitmap bitmap) {
        // The thumbnail is refreshed first with the new page highlighted; when it is the only
        // page, the thumbnail stays invisible until the animation ends.
        refreshThumbnail(bitmap);
        animImage.setVisibility(View.VISIBLE);
        final ViewGroup.LayoutParams params = animImage.getLayoutParams();

        // 获取缩略图在界面中的位置
        int[] location = new int[2];
        previewImage.getLocationInWindow(location);
        // 获取camera preview的位置
        int[] previewLocation = new int[2];
        roiPreview.getLocationInWindow(previewLocation);
        // Turns the thumbnail's window position into coordinates relative to the preview, which is
        // the frame used for the pivot below.
        location[0] -= previewLocation[0];
        location[1] -= previewLocation[1];
        // Shrinks from full size to the thumbnail's size; for example, a thumbnail 120 wide over
        // params.width 600 gives an end X scale of 0.2. The pivot is the thumbnail's bottom-right
        // corner in those relative coordinates.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1f,
                (previewImage.getWidth() + 0.0f) / params.width,
                1f,
                (previewImage.getHeight() + 0.0f) / params.height,
                location[0] + previewImage.getWidth(), location[1] + previewImage.getHeight());

        scaleAnimation.setDuration(500);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                animImage.setVisibility(View.INVISIBLE);
                animImage.clearAnimation();
                // After the animation the thumbnail is shown if any page exists, and the count
                // badge only appears from 2 pages on.
                if (FileScanUtil.getScannedBitmaps().size() > 0) {
                    previewImage.setVisibility(View.VISIBLE);
                } else {
                    previewImage.setVisibility(View.INVISIBLE);
                }

                if (FileScanUtil.getScannedBitmaps().size() > 1) {
                    unreadPoint.setUnreadNumber(FileScanUtil.getScannedBitmaps().size());
                    unreadPoint.setVisibility(View.VISIBLE);
                } else {
                    unreadPoint.setVisibility(View.GONE);
                }
                animImage.setImageBitmap(null);

                // With a selected index of 0 or more the editor opens at once. Otherwise, reaching
                // the page cap shows a toast and then opens the editor; both paths use request
                // code 1008.
                if (FileScanUtil.selectedIndex >= 0) {
                    Intent intent = BitmapEditActivity.newIntent(ScanRegionCameraActivity.this, null, multiScan);
                    startActivityForResult(intent, 1008);
                } else if (FileScanUtil.getScannedBitmaps().size() >= FileScanUtil.maxPageCount) {

                    ToastUtil.showToastText(AppUtils.getString(R.string.scan_exceed_max, FileScanUtil.maxPageCount),0);
                    Intent intent = BitmapEditActivity.newIntent(ScanRegionCameraActivity.this, null, multiScan);
                    startActivityForResult(intent, 1008);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                hideLoading();
            }
        });
        // Posting with a delay of 0 queues the start behind the current UI work instead of
        // starting the animation inline.
        ThreadUtil.postDelayed(new Runnable() {

            @Override
            public void run() {
                animImage.startAnimation(scaleAnimation);
            }
        }, 0);

    }

    private String createFileName() {
        return Long.toString(System.currentTimeMillis());
    }

    private void showCamera() {
        // Only hides the permission tip; starting the camera is left to the permission callbacks.
        hideCameraPermissionTip();
    }

    private void showCameraPermissionTip() {
        // The tip replaces the preview, and a tap requests permission with request code 100. The
        // next onResume check then hides the tip and starts the camera once permission is granted.
        roiPreview.setVisibility(View.GONE);
        cameraTipText.setVisibility(View.VISIBLE);
        cameraTipText.setText(R.string.tip_camera_permission);
        cameraTipText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PermissionHelper.requestCameraPermission(ScanRegionCameraActivity.this, 100);
            }
        });
    }

    /**
     * Empty in this class; both fail-hint click listeners route here, so a subclass can override
     * it.
     */
    protected void onFailHintClick() {

    }

    private void hideCameraPermissionTip() {
        roiPreview.setVisibility(View.VISIBLE);
        cameraTipText.setText("");
        cameraTipText.setVisibility(View.GONE);
    }

    /**
     * Empty in this class; it receives every ROI frame from the callback, so a subclass can
     * override it.
     */
    protected void onPreviewFrame(byte[] data, int width, int height, int rotation) {
    }

    @Override
    protected void onResume() {
        logger.i("ScanRegionCamera", "onResume");
        super.onResume();
        PermissionHelper.checkCameraPermission(new PermissionHelper.PermissionCallback() {

            @Override
            public void onResult(boolean success) {
                if (success) {
                    logger.i("ScanRegionCamera", " onResume getHasStartCamera " + roiPreview.getHasStartCamera());

                    hideCameraPermissionTip();
                    cameraStarted = true;
                    // onResume also runs right after onCreate may already have started the camera,
                    // so this guard keeps startCamera to a single call.
                    if (!roiPreview.getHasStartCamera()) { // 必须加判断是否执行过startCamera
                        roiPreview.startCamera(isFirstLaunch());
                    }
                    roiPreview.resume();
                    roiPreview.setFlashLightMode(flashMode);
                } else {
                    showCameraPermissionTip();
                }
            }
        });
        // Passing null shows the last page in the list, for example after returning from the
        // editor.
        refreshThumbnail(null);
        // 延后删除历史记录
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 3000 ms after resuming and hands imageCache to FileScanUtil.recycleRemoved.
                FileScanUtil.recycleRemoved(imageCache);
            }
        }, 3000);
    }

    /**
     * 刷新缩略图
     *
     * @param highLightBitmap 需要高亮显示的bitmap
     */
    private void refreshThumbnail(RoiBitmap highLightBitmap) {
        // With null, the last page is shown and made visible. With a highlighted page that is the
        // only one, the thumbnail is hidden until the animation ends. Any other highlighted page
        // leaves visibility as it was. The image is set in every case where a page exists.
        if (FileScanUtil.getScannedBitmaps().size() > 0) {
            RoiBitmap bitmap = highLightBitmap;
            if (highLightBitmap == null) {
                bitmap = FileScanUtil.getScannedBitmaps().get(FileScanUtil.getScannedBitmaps().size() - 1);
                previewImage.setVisibility(View.VISIBLE);
            } else if (FileScanUtil.getScannedBitmaps().size() == 1) {
                previewImage.setVisibility(View.INVISIBLE);
            }
            Bitmap bmp = imageCache.getBitmap(bitmap.getUprightId());
            previewImage.setImageBitmap(bmp);
        } else {
            previewImage.setVisibility(View.INVISIBLE);
        }
        // The badge shows the page count only for 2 or more pages.
        if (FileScanUtil.getScannedBitmaps().size() > 1) {
            unreadPoint.setUnreadNumber(FileScanUtil.getScannedBitmaps().size());
            unreadPoint.setVisibility(View.VISIBLE);
        } else {
            unreadPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 准备声音
     */
    private void prepareBeep() {

        // The player is built only once and only when sound is on. If loading the raw resource
        // fails, the player is released and left null, so playBeepAndVibrate skips the sound.
        if (soundOn && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * 播放提示声音和震动
     */
    private void playBeepAndVibrate() {
        if (soundOn && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms; this runs only in the card path of onRoiResult.
            vibrator.vibrate(200);
        }
    }

    @Override
    protected void onPause() {
        logger.i("ScanRegionCamera", "onPause");
        super.onPause();
        // The preview is paused only if a permission check has started it.
        if (cameraStarted) {
            roiPreview.pause();
        }
        // Flushes imageCache each time the screen leaves the foreground.
        imageCache.flush();
    }

    @Override
    public void finish() {
        super.finish();
        // Records a failure only when the preview started more than 2000 ms ago, no success was
        // recorded, and no pages were scanned. For example, a start at 10000 and a finish at 13500
        // with 0 pages records 3500.
        if(scanStartTime != null && scanStartTime > 0 && SystemClock.uptimeMillis() - scanStartTime > 2000 && FileScanUtil.getScannedBitmaps().size() <= 0) {
            StatisticsUtil.addCommonRecordByVid(78502689, "filescan_fail_time", String.valueOf(SystemClock.uptimeMillis() - scanStartTime));
        }
    }

    @Override
    protected void onDestroy() {
        logger.i("ScanRegionCamera", "onDestroy");
        AppUtils.getEventCenter().removeEventListener(new String[]{"scan_region_finish"}, this);
        // 无SD卡时onCreate直接结束，预览控件未初始化
        if (roiPreview != null) {
            roiPreview.release();
            roiPreview = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Recycles every cached page through FileScanUtil, then clears the cache on a separate
        // thread; any Throwable raised there is ignored.
        FileScanUtil.recycleAll(imageCache);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    imageCache.clearCache();
                } catch (Throwable t) {

                }
            }
        }).start();
        super.onDestroy();
    }

    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
        if (topic.equals("scan_region_finish")) {
            Logger.v("ScanRegionCamera", topic);
            // The isFinishing check stops a repeated event from calling finish, and its failure
            // record, a second time.
            if (!isFinishing()) {
                finish();
            }
        }
    }

    /**
     * 生成Intent来启动Activity
     *
     * @param activity 调用的activity
     * @param scanType 扫描类型
     * @return 启动用的Intent
     */
    public static Intent newIntent(Activity activity, int scanType) {

        Intent intent = new Intent();
        intent.setClass(activity, ScanRegionCameraActivity.class);

        // Multi-scan is set to false here, and the one-document flag is not sent, so onCreate
        // keeps its default of false.
        intent.putExtra("EXTRA_MUTI_SCAN", false);
        intent.putExtra("extra_scan_type", scanType);

        return intent;
    }
}
