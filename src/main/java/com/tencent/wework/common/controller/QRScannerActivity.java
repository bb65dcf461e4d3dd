/*
 * Runs a full-screen QR scanner that decodes either live camera frames or a single image picked
 * from the album, and routes each decoded string to a web page, a contact page, or back to the
 * caller. Callers build the intent with createIntent or launch; initData reads the extras back,
 * and onResume, surfaceCreated, requestCameraAndOpen and initCamera bring up the preview and the
 * decode handler in that order. Camera frames and album images both end in handleScanResult, which
 * beeps, vibrates and picks one outcome. The shared flags cameraStarted and resultDelivered tie
 * the surface callbacks and onDestroy to the result path.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;

import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.view.ViewfinderView;
import com.tencent.qbar.QbarNative;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.zhengwu.wuhan.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.CallbackWrapper;
import unnamed.CameraManager;
import unnamed.DropdownPopup;
import unnamed.DialogUtil;
import unnamed.ImageDecoder;
import unnamed.IntentExtras;
import unnamed.LogUtil;
import unnamed.PermissionHelper;
import unnamed.ResultCallback2;
import unnamed.ScanCallback;
import unnamed.WeworkUtil;

public class QRScannerActivity extends LoginScannerActivity implements
        SurfaceHolder.Callback, ScanCallback, TopBarView.OnButtonClickedListener {
    /**
     * Adapter that forwards the generic ResultCallback2 onResult to the abstract onResultReceived,
     * so callers only implement a single String method.
     */
    public static abstract class ScanResultListener extends ResultCallback2<String> {
        public abstract void onResultReceived(String code);

        @Override
        public void onResult(String code) {
            onResultReceived(code);
        }
    }

    private static final String TAG = "QRScannerActivity";

    /**
     * Id of the only dropdown item; onItemClick matches it against the row id, not the row
     * position.
     */
    private static final int INDEX_VIEW_ALBUM = 1;

    /**
     * Request code that onActivityResult uses to route the album picker's reply to onAlbumPicked.
     */
    private static final int REQUEST_CODE_ALBUM = 1000;

    private static final String EXTRA_SCAN_TYPE = "extra_scan_type";
    private static final String EXTRA_SCAN_DESC = "extra_scan_desc";
    private static final String EXTRA_SCAN_RESULT_LISTENER = "extra_scan_result_listener";
    private static final String EXTRA_SCAN_HAS_MORE_ACTION = "extra_scan_has_more";

    private ViewfinderView viewfinderView;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to tell whether the
     * preview surface already exists.
     */
    private boolean cameraStarted;
    private boolean beepEnabled;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;
    private CaptureActivityHandler captureHandler;

    private int scanType;
    private String scanDesc;
    /**
     * Read from the intent in initData; may stay null when the caller passed no listener.
     */
    private ScanResultListener resultListener;

    private TopBarView mTopBarView = null;
    private DropdownPopup menuPopup = null;
    /**
     * Defaults to true, so the more button shows unless the intent extra turns it off.
     */
    private boolean showMoreButton = true;

    private PowerManager.WakeLock wakeLock = null;

    /**
     * Set only when resultListener.onResult has been called; onDestroy checks it to decide whether
     * to send onCancel.
     */
    private boolean resultDelivered = false;

    /**
     * Always scans with type 1, and starts the activity only when handleVoipConflict(true) returns
     * false.
     */
    public static void launch(final Context context, final String desc, final boolean showMoreAction, final ScanResultListener lis) {
        if (!WeworkUtil.handleVoipConflict(true)) {
            final Intent intent = createIntent(1, desc, lis);
            intent.putExtra(QRScannerActivity.EXTRA_SCAN_HAS_MORE_ACTION, showMoreAction);
            context.startActivity(intent);
        }
    }

    /**
     * The listener is stored through CallbackWrapper.wrap and is recovered in initData with
     * PendingMethod.fromIntent. When lis is null the extra is left out and no result or cancel
     * callback is sent.
     */
    public static Intent createIntent(final int type, final String desc, final ScanResultListener lis) {
        final Intent intent = new Intent(AppUtils.appContext, QRScannerActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra(QRScannerActivity.EXTRA_SCAN_TYPE, type);
        intent.putExtra(QRScannerActivity.EXTRA_SCAN_DESC, desc);

        if (lis != null) {
            intent.putExtra(QRScannerActivity.EXTRA_SCAN_RESULT_LISTENER, CallbackWrapper.wrap(lis));
        }

        return intent;
    }

    @Override
    public View initLayout(final LayoutInflater inflater) {
        // The layout is set directly, and null is returned so the base class does not inflate a
        // second view.
        setContentView(R.layout.login_scanner_layout);

        return null;
    }

    @Override
    public void bindView() {
        super.bindView();

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        mTopBarView = (TopBarView) findViewById(R.id.topbar);
    }

    @Override
    public void initView() {
        super.initView();

        // Back button and title
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, -1, R.string.qr_scanner_title);

        // The showMoreButton flag is already filled by initData at this point, so the extra
        // decides whether button 8 is shown.
        if (showMoreButton) {
            mTopBarView.setButton(8, R.drawable.top_bar_btn_more, 0);
        }

        mTopBarView.setOnButtonClickedListener(this);

        ensureMenu();
    }

    /**
     * Builds the album menu lazily and only once. The do/while(false) gives an early break when
     * the popup already exists, so repeated calls from initView and the button handler reuse the
     * first popup.
     */
    private void ensureMenu() {
        do {
            if (this.menuPopup != null) {
                break;
            }

            this.menuPopup = new DropdownPopup(this);
            this.menuPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogUtil.verbose(QRScannerActivity.TAG, "onItemClick", position, id);

                    switch ((int) id) {
                        case QRScannerActivity.INDEX_VIEW_ALBUM:
                            // The album reply comes back with REQUEST_CODE_ALBUM through
                            // onActivityResult, which hands the chosen path on to decodeImageFile.
                            CustomAlbumActivity.launchWithPath(
                                    QRScannerActivity.this,
                                    QRScannerActivity.REQUEST_CODE_ALBUM,
                                    AppUtils.getString(R.string.common_ok),
                                    "",
                                    1,
                                    false,
                                    2);
                            break;
                    }
                }
            });

            final List<DropdownPopup.DropdownItem> items = new ArrayList<>();
            items.add(new DropdownPopup.DropdownItem(0, AppUtils.getString(R.string.qr_scanner_menu_select_image), QRScannerActivity.INDEX_VIEW_ALBUM));
            this.menuPopup.setData(items);

        } while (false);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        // Button 1 closes the scanner; button 8 opens the dropdown anchored below the tapped view.
        switch (buttonType) {
        case 1:
            finish();
            break;

        case 8:
            ensureMenu();

            if (this.menuPopup != null) {
                this.menuPopup.showBelow(view);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_ALBUM:
                onAlbumPicked(resultCode, data);
                break;
        }
    }

    /**
     * Only the first selected path is decoded. A cancelled pick or an empty list does nothing, and
     * the live scan keeps running.
     */
    private void onAlbumPicked(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            final List<String> imgList = CustomAlbumActivity.getSelectedImagePaths(data);

            if (imgList.size() >= 1) {
                decodeImageFile(imgList.get(0));
            }
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        Intent intent = getIntent();
        if (intent != null) {
            // The current field value is the default, so a missing extra leaves scanType at 0.
            scanType = intent.getIntExtra(EXTRA_SCAN_TYPE, scanType);
            scanDesc = intent.getStringExtra(EXTRA_SCAN_DESC);
            showMoreButton = intent.getBooleanExtra(EXTRA_SCAN_HAS_MORE_ACTION, showMoreButton);

            // Casts whatever createIntent stored under this key back to a ScanResultListener.
            resultListener = (ScanResultListener) PendingMethod.fromIntent(intent, EXTRA_SCAN_RESULT_LISTENER);
        }

        // The camera manager must be initialised here, before onResume or surfaceCreated can call
        // CameraManager.getInstance.
        CameraManager.init(getApplication());
        cameraStarted = false;
    }

    /**
     * BitmapFactory.decodeFile returns null for an unreadable file, and that null is still passed
     * to the decoder. The bitmap is recycled only after the callback, because the decoder may
     * still be reading it until then.
     */
    private void decodeImageFile(final String path) {
        final Bitmap bitmap = BitmapFactory.decodeFile(path);

        ImageDecoder.decode(bitmap, scanType, new ImageDecoder.DecodeCallback() {
            @Override
            public void onDecoded(String imgCode, String imgMsg) {
                if (bitmap != null) {
                    bitmap.recycle();
                }

                // The decoder reports (code, message), but handleScanResult takes (message,
                // format), so the arguments are swapped on purpose. fromAlbum is true here, so the
                // extras handler receives source 2.
                handleScanResult(imgMsg, imgCode, true);
            }
        });
    }

    @Override
    public void acquireWakeLock(Context context) {
        // Acquires only when no lock is held, so repeated onResume calls do not stack locks. The
        // ten-minute timeout bounds how long the screen is kept on even if release is never
        // reached.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Scan Lock");
                wakeLock.acquire(10 * 60 * 1000); // 10min
            }
        }
    }

    @Override
    public void releaseWakeLock() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            // Clearing the reference lets the next onResume acquire a fresh lock.
            wakeLock = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        WeworkUtil.handleVoipConflict(true);

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When the surface survived the pause, surfaceCreated will not fire again, so the camera
        // is reopened directly. Otherwise opening waits for the callback.
        if (cameraStarted) {
            requestCameraAndOpen(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Beep only when the ringer is in normal mode
        beepEnabled = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            beepEnabled = false;
        }
        // Builds the player only when beeping is enabled and none exists yet; a later resume in
        // normal ringer mode still creates it.
        prepareBeep();

        vibrate = true;

        this.acquireWakeLock(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stopping the handler before the preview keeps decode messages from arriving after the
        // camera stops. Nulling it lets onStop skip a second quit.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.getInstance().stopPreview();
        viewfinderView.stopScan();

        this.releaseWakeLock();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Repeats the onPause teardown. The null check and the wake-lock guard make running it a
        // second time after onPause harmless.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.getInstance().stopPreview();
        viewfinderView.stopScan();

        this.releaseWakeLock();
    }

    @Override
    public void onDestroy() {
        // Every exit path that finishes without calling onResult reaches onCancel here, including
        // the web-page and contact-card branches, a back press, and a camera error.
        if (this.resultListener != null && !this.resultDelivered) {
            this.resultListener.onCancel();
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDecodeResult(String strMsg, String strCode, byte[] bmpData, boolean bFromAlbum, boolean isFromUSBImage) {
        handleScanResult(strMsg, strCode, false);
    }

    @Override
    public QbarNative getQbarNative() {
        // Dereferences captureHandler, so it is only valid between initCamera creating the handler
        // and onPause or onStop clearing it.
        return captureHandler.getQbar();
    }

    private void requestCameraAndOpen(final SurfaceHolder holder) {
        // On grant the preview starts. On denial a dialog is shown and the preview stays unopened.
        PermissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                do {
                    if (granted) {
                        initCamera(holder);
                    } else {
                        PermissionHelper.showDeniedDialog(QRScannerActivity.this, R.string.running_permission_camera, null);
                    }

                } while (false);
            }
        });
    }

    private boolean initCamera(SurfaceHolder surfaceHolder) {
        boolean initResult = true;

        // The preview stays black until the first frame arrives; the one-shot handler below clears
        // it.
        findViewById(R.id.preview_view).setBackgroundColor(AppUtils.getColor(com.tencent.R.color.black));

        try {
            CameraManager.getInstance().setPreviewDisplay(surfaceHolder);
            if (captureHandler == null) {
                // Created only once per preview session, with scanType selecting the decoder. It
                // is recreated after onPause or onStop nulls it.
                captureHandler = new CaptureActivityHandler(this, true, scanType);
            }
        } catch (Exception ioe) {
            LogUtil.warn(TAG, ioe.getMessage());
            initResult = false;
        }

        if (!initResult) {
            // On any setup exception, the dialog's OK finishes the activity and the viewfinder is
            // hidden, so no scan line runs over a dead preview.
            DialogUtil.showSimpleDialog(this,
                    null,
                    AppUtils.getString(R.string.login_scan_open_camera_error),
                    AppUtils.getString(R.string.common_ok),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int _which) {
                            QRScannerActivity.this.finish();
                        }
                    });
            viewfinderView.setVisibility(View.INVISIBLE);
            viewfinderView.stopScan();
        } else {
            // Once the first preview frame arrives, clear the black background and start decoding.
            CameraManager.getInstance().requestPreviewFrame(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    findViewById(R.id.preview_view).setBackgroundDrawable(null);
                    // Passing null stops further frame callbacks, so this handler runs once and
                    // decoding then belongs to captureHandler.
                    CameraManager.getInstance().requestPreviewFrame(null, 0);
                    if (captureHandler != null) {
                        captureHandler.startDecode();
                    }
                }
            }, 0);
            viewfinderView.setVisibility(View.VISIBLE);
            viewfinderView.startScan();
        }

        return initResult;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // Guards against a second surfaceCreated opening the camera twice while the first open is
        // still pending.
        if (cameraStarted) {
            return;
        }

        cameraStarted = true;

        requestCameraAndOpen(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Reset so the next onResume waits for a new surfaceCreated instead of using a destroyed
        // holder.
        cameraStarted = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public void refreshViewfinder() {
        viewfinderView.refresh();
    }

    @Override
    public void doPopDownAnimation() {
        overridePendingTransition(R.anim.persistent, R.anim.persistent);
    }

    /**
     * Plays feedback first, then lets IntentExtras.handleExtras claim the result; the source
     * argument is 2 for album images and 1 for camera frames. When nothing claims it, the
     * do/while(false) tries the web-confirm prefix, then the contact-card prefix, and otherwise
     * returns the text to the caller.
     */
    private void handleScanResult(String result, String barcodeFormat, boolean fromAlbum) {
        playBeepAndVibrate();

        boolean doOtherAction = unnamed.IntentExtras.handleExtras(QRScannerActivity.this, barcodeFormat, result, true, null, fromAlbum ? 2 : 1);
        if (!doOtherAction) {
            do {
                if (result.startsWith("https://open.weixin.qq.com/connect/confirm")) {
                    // The activity finishes after opening the page, so no scan_result is set and
                    // the listener gets onCancel in onDestroy.
                    CommonWebViewActivity.launchBasic(null, AppUtils.resolveUrl("http://wwlocal.qq.com/wework_admin/wechat_scan"));
                    this.finish();

                    break;
                }

                // 个人名片
                if (result.startsWith("https://work.weixin.qq.com/u/")) {
                    // When not logged in, or when the lookup fails or returns no user, the scanner
                    // stays open with no result, and scanning does not restart on its own.
                    if (AccountManager.isLoggedIn()) {
                        ContactService.getService().GetContactByCode(0, result, new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int ret_code, User[] users) {
                                if (ret_code == 0 && users != null && users.length > 0 && users[0] != null) {
                                    // The activity finishes only after the asynchronous lookup
                                    // returns a non-null first user.
                                    ContactDetailActivity.launch(QRScannerActivity.this, users[0], 103);
                                    QRScannerActivity.this.finish();
                                }
                            }
                        });
                    }

                    break;
                }

                // The listener is told before setResult and finish. Setting resultDelivered keeps
                // onDestroy from also sending onCancel.
                if (this.resultListener != null) {
                    this.resultListener.onResult(result);
                    this.resultDelivered = true;
                }

                final Intent intent = new Intent();
                // Callers started for a result read the decoded text from the scan_result extra.
                intent.putExtra("scan_result", result);
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();

            } while (false);
        }
    }

    private void playBeepAndVibrate() {
        // The beep plays only when prepareBeep succeeded. A null player, from silent ringer mode
        // or a failed load, leaves only the vibration.
        if (beepEnabled && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms on each delivered result.
            vibrator.vibrate(200L);
        }
    }

    private void prepareBeep() {
        if (!beepEnabled || mediaPlayer != null) {
            return;
        }

        // Play the beep on the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinding on completion lets the same prepared player replay for the next result
                // without being prepared again.
                mp.seekTo(0);
            }
        });

        AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
        try {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            // Plays at 10% volume on both channels of the music stream.
            mediaPlayer.setVolume(0.10f, 0.10f);
            mediaPlayer.prepare();
        } catch (IOException e) {
            // On a load failure the player is dropped, so playBeepAndVibrate skips the beep
            // instead of starting an unprepared player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
