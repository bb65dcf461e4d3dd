/*
 * Runs a full-screen camera screen whose ROICameraPreview captures a picture along with the corner
 * points of a detected region. Each capture is stored as a RoiBitmap in roiBitmaps, and its bitmap
 * goes into imageCache under an id built from sessionId. Then the first entry is either returned
 * as the result (single-document mode), or the whole list is handed to BitmapEditActivity.
 * onCreate reads the intent flags, wires the preview callback and buttons, and starts the camera
 * once permission is present. onResume starts a new session by clearing the list and renewing
 * sessionId, and restores the flash from the static flashOn. onPause and onDestroy pause or
 * release the preview and flush or clear the cache.
 */
package moai.ocr.activity.imagescan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import moai.ocr.R;
import moai.ocr.activity.BaseActivity;
import moai.ocr.activity.imageedit.BitmapEditActivity;
import moai.ocr.model.FlashLightMode;
import moai.ocr.model.RoiBitmap;
import moai.ocr.view.camera.ROICameraPreview;
import moai.ocr.view.common.OcrAlphaImageButton;

import unnamed.CameraConfig2;
import unnamed.CameraSize;
import unnamed.CameraUtils;
import unnamed.BitmapUtils;
import unnamed.GeometryUtil;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.OcrBitmapUtil;
import unnamed.PermissionUtils;

public class ScanRegionCameraActivity extends BaseActivity {

    /**
     * The permission check in onCreate and onResume uses this array; requestCameraPermission
     * builds its own array with the same two permissions.
     */
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Prefix of every bitmap id; onResume replaces it with the current time in milliseconds.
     */
    private String sessionId = "";

    private ROICameraPreview roiPreview;
    private OcrAlphaImageButton flashButton;
    protected Logger2 logger = LoggerFactory.getLogger("ocr");
    protected FlashLightMode flashMode = FlashLightMode.OFF;

    private boolean hasCameraPermission = false;
    /**
     * onRequestPermissionsResult compares against this code to tell its own request apart from
     * others, which go to the superclass.
     */
    private int permissionRequestCode = 100;

    private TextView cameraTip;
    private OcrAlphaImageButton closeButton;
    /**
     * Passed to BitmapEditActivity; it defaults to true when the extra is absent.
     */
    protected boolean multiScan = true;

    /**
     * When true, a capture is returned to the caller instead of opening the editor, and onDestroy
     * keeps both the cache and flashOn.
     */
    protected boolean requestOneDocument = false;
    protected ArrayList<RoiBitmap> roiBitmaps = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Static, so the flash choice outlives this instance; onResume reads it to restore the mode
     * and icon.
     */
    public static boolean flashOn = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without mounted external storage the screen closes before any view or camera is set up.
        if (!OcrBitmapUtil.isSdCardMounted()) {
            Toast.makeText(this, R.string.sdcard_miss, Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            requestOneDocument = extras.getBoolean("EXTRA_REQUEST_ONE_DOCUMENT", false);
            multiScan = extras.getBoolean("EXTRA_MUTI_SCAN", true);
        }
        logger.i("ScanRegionCamera", "onCreate requestForOneDocument = " + requestOneDocument);

        cameraTip = (TextView) findViewById(R.id.cameratip);
        roiPreview = (ROICameraPreview) findViewById(R.id.roiPreview);
        flashButton = (OcrAlphaImageButton) findViewById(R.id.flashState);

        // Devices without a flash never show the toggle.
        flashButton.setVisibility(CameraUtils.hasFlash(this) ? View.VISIBLE : View.GONE);

        closeButton = (OcrAlphaImageButton) findViewById(R.id.close);

        roiPreview.setFailHintClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFailHintClick();
            }
        });
        // Builds the loading dialog in advance; showLoading rebuilds it if hideLoading has since
        // cleared it.
        onImageReady();

        initRoiCallback();
        bindButtons();

        // Starts the camera directly only if permission is already held; otherwise
        // onRequestPermissionsResult starts it after the user grants it.
        if (!PermissionUtils.hasPermissions(this, cameraPermissions)) {
            logger.i("ScanRegionCamera", "has not camera permisionn");
            requestCameraPermission();
        } else {
            logger.i("ScanRegionCamera", "has camera permisionn");
            hasCameraPermission = true;
            roiPreview.startCamera(shouldStartPreview());
            roiPreview.setFlashLightMode(flashMode);
        }
    }

    /**
     * Returns true on the very first load and clears the stored flag with a synchronous commit, so
     * each later call returns CameraConfig2.enabled.
     */
    private boolean shouldStartPreview() {
        SharedPreferences sharedPreferences = getSharedPreferences(this.getString(R.string.ocr_share_pref_file_name), Context.MODE_PRIVATE);
        boolean fistLoad = sharedPreferences.getBoolean(getString(R.string.ocr_share_pref_key_first_load), true);

        if (fistLoad) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(getString(R.string.ocr_share_pref_key_first_load), false);
            editor.commit();
        }

        return fistLoad || CameraConfig2.enabled;
    }

    public void bindButtons() {
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFlash();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    protected void close() {
        onBackPressed();
    }

    public void initRoiCallback() {
        roiPreview.setROICallback(new ROICameraPreview.ROICallback() {
            @Override
            public void onPreviewStarted() {
                logger.i("ScanRegionCamera", "preview started");
            }

            @Override
            public void onPreviewStopped() {
                logger.i("ScanRegionCamera", "preview stopped");
            }

            @Override
            public void onPictureStarted() {
                logger.i("ScanRegionCamera", "pictureStarted");

                CameraConfig2.timeB = System.currentTimeMillis();

                showLoading();
            }

            @Override
            public void onPictureFinished() {
                logger.i("ScanRegionCamera", "pictureFinished");
                CameraConfig2.timeC = System.currentTimeMillis();
                hideLoading();
            }

            @Override
            public void onRoiResult(Bitmap bitmap, Point[] points) {

                // Each capture copies its width and height into static BitmapUtils fields and
                // derives dotRatio from them, so later captures overwrite earlier values.
                logger.i("ScanRegionCamera", "preview roiResult bitmap[%d,%d], %s", bitmap.getWidth(), bitmap.getHeight(), GeometryUtil.pointsToString(points));

                BitmapUtils.initialSampleSize = bitmap.getHeight();
                BitmapUtils.defaultSampleSize = bitmap.getWidth();
                BitmapUtils.dotRatio = BitmapUtils.calculateScreenSampleSize(new CameraSize(bitmap.getWidth(), bitmap.getHeight()));
                logger.i("ScanRegionCamera", "TAKE_PICTURE_SAMPLE_SIZE = " + BitmapUtils.dotRatio);

                // The id is taken before the add, so the first capture of a session gets index 0
                // and the second gets index 1.
                String bmpId = nextBitmapId();

                roiBitmaps.add(new RoiBitmap(bmpId, points));
                imageCache.addBitmap(bmpId, bitmap);
                // If the preview is not on screen, the capture stays stored but no result or
                // editor follows.
                if (roiPreview.isShown()) {
                    if (requestOneDocument) {
                        // In single-document mode the cache is flushed before finishing, and
                        // returnResult sends roiBitmaps.get(0), the first capture since the last
                        // onResume.
                        imageCache.flush();
                        returnResult();
                    } else {
                        openBitmapEdit();
                    }
                }
            }

            @Override
            public void onPreviewFrame(byte[] data, int width, int height, int r) {
                // Forwards raw frames to the empty protected hook, which subclasses may override.
                ScanRegionCameraActivity.this.onPreviewFrame(data, width, height, r);
            }
        });
    }

    @Override
    public void onImageReady() {
        loadingDialog = new LoadingDialog.Builder(this)
                .build();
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
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Only OFF and ALWAYS are toggled between; any other current mode becomes AUTO and leaves the
     * icon and flashOn unchanged.
     */
    protected void toggleFlash() {
        FlashLightMode newFlashMode = FlashLightMode.AUTO;
        switch (flashMode) {
            case OFF:
                newFlashMode = FlashLightMode.ALWAYS;
                flashButton.setImageResource(R.drawable.icon_topbar_flash_open);
                flashOn = true;
                break;
            case ALWAYS:
                newFlashMode = FlashLightMode.OFF;
                flashButton.setImageResource(R.drawable.icon_topbar_flash_close);
                flashOn = false;
                break;
        }
        roiPreview.setFlashLightMode(newFlashMode);

        flashMode = newFlashMode;
    }

    protected void openBitmapEdit() {
        // Passes the whole capture list, so the editor receives every capture since the last
        // onResume.
        startActivity(BitmapEditActivity.newIntent(this, roiBitmaps, multiScan));
    }

    protected void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_ROIBITMAP_SIGNLE", roiBitmaps.get(0));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * For example, with sessionId S and two stored captures, the next id is S_roi_process_image_2.
     */
    private String nextBitmapId() {
        int size = roiBitmaps.size();
        return sessionId + "_roi_process_image_" + size;
    }

    private void requestCameraPermission() {
        // The preview is made visible before the permission dialog; on API levels below M no
        // request is made at all.
        showPreview();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        if (requestCode == permissionRequestCode) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                //the user gave camera permission
                logger.i("ScanRegionCamera", "CAMERA permission has now been granted. Showing preview.");
                hasCameraPermission = true;
                // Guards against starting the camera a second time when onResume has already
                // started it.
                if (!roiPreview.getHasStartCamera()) {
                    roiPreview.startCamera(shouldStartPreview());
                }
                roiPreview.setFlashLightMode(flashMode);
                showPreview();
            } else {
                logger.i("ScanRegionCamera", "CAMERA permission was NOT granted.");
                hasCameraPermission = false;
                // Hides the preview and turns the tip into a tap target that opens the app's
                // permission settings.
                showPermissionDenied();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    private void showPermissionDenied() {
        roiPreview.setVisibility(View.GONE);
        cameraTip.setVisibility(View.VISIBLE);
        cameraTip.setText(R.string.tip_camera_permission);
        cameraTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.openPermissionSettings(ScanRegionCameraActivity.this);
            }
        });
    }

    /**
     * Empty hook for the preview's fail-hint tap, left for subclasses.
     */
    protected void onFailHintClick() {

    }

    private void showPreview() {
        roiPreview.setVisibility(View.VISIBLE);
        cameraTip.setText("");
        cameraTip.setVisibility(View.GONE);
    }

    protected void onPreviewFrame(byte[] data, int width, int height, int r) {

    }

    @Override
    protected void onResume() {
        logger.i("ScanRegionCamera", "onResume");
        super.onResume();
        // Each resume begins a new session: the list is emptied and sessionId renewed, so ids
        // restart at 0 under a new prefix.
        if (roiBitmaps != null) {
            roiBitmaps.clear();
        }
        sessionId = System.currentTimeMillis() + "";

        if (!PermissionUtils.hasPermissions(this, cameraPermissions)) {
            logger.i("ScanRegionCamera", "has not camera permisionn");
            showPermissionDenied();
        } else {
            logger.i("ScanRegionCamera", " onResume getHasStartCamera " + roiPreview.getHasStartCamera());
            showPreview();
            hasCameraPermission = true;
            // The camera may not have started yet, for example when permission was granted in
            // settings while the screen was in the background.
            if (!roiPreview.getHasStartCamera()) {
                roiPreview.startCamera(shouldStartPreview());
            }
            roiPreview.resume();
            // Posted so the flash is set after the preview's pending work; a static flashOn forces
            // ALWAYS even if flashMode here still reads OFF.
            roiPreview.post(new Runnable() {
                @Override
                public void run() {
                    if (flashOn) {
                        flashMode = FlashLightMode.ALWAYS;
                    }
                    roiPreview.setFlashLightMode(flashMode);
                    flashButton.setImageResource(flashOn ? R.drawable.icon_topbar_flash_open : R.drawable.icon_topbar_flash_close);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        logger.i("ScanRegionCamera", "onPause");
        super.onPause();
        // The preview is paused only if permission was known to be granted, matching the cases
        // where the camera was started.
        if (hasCameraPermission) {
            roiPreview.pause();
        }
        imageCache.flush();
    }

    @Override
    protected void onDestroy() {
        logger.i("ScanRegionCamera", "onDestroy");
        super.onDestroy();
        if (roiPreview != null) {
            roiPreview.release();
        }
        // Cleared after release so this instance no longer holds the preview.
        roiPreview = null;
        // A single-document caller keeps the shared flash state; otherwise the next camera screen
        // starts with the flash off.
        if (!requestOneDocument) {
            flashOn = false;
        }
        // The cache is cleared on a background thread so that onDestroy does not wait for it, and
        // only when the screen was not returning a single document.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!requestOneDocument) {
                    imageCache.clearCache();
                }
            }
        }).start();
    }

    /**
     * Sets only the single-document flag, so multiScan keeps its default of true.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ScanRegionCameraActivity.class);
        intent.putExtra("EXTRA_REQUEST_ONE_DOCUMENT", true);
        return intent;
    }
}
