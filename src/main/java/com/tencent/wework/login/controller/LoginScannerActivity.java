/*
 * Runs a camera QR scanner and acts on whatever text it decodes. The camera opens only once a
 * preview surface exists and camera permission is granted; frames then go to a
 * CaptureActivityHandler, which reports back through the ScanCallback methods. Images picked from
 * the album enter through the same onDecodeResult path. Decoded text first goes to ScanHelper,
 * then to handleDecodeResult, which picks an action from the text's prefix: a login request, a
 * contact lookup, a web page, a payment, a handoff to the chat SDK, or returning the text to the
 * caller. The hasSurface flag and captureHandler are shared by the lifecycle and surface
 * callbacks, and releaseResource tears both down.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera.Parameters;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.view.ViewfinderView;
import com.tencent.qbar.QbarNative;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.namecard.NameCardLightTip;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.BuyLishiFailedActivity;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserOrWeixinCallback;
import com.tencent.wework.foundation.callback.ILoginByQrCodeCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.controller.QRCodeVisitingCardActivity;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.controller.QrScanResultActivity;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.io.IOException;
import java.util.List;

import moai.ocr.model.FlashLightMode;

import unnamed.CameraManager;
import unnamed.ScanCallback;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.ImageDecoder;
import unnamed.ToastUtil;
import unnamed.EditTextUtil;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.LishiWxPayHelper;
import unnamed.AccountManager;
import unnamed.ScanHelper;
import unnamed.PermissionHelper;

/**
 * A single instance serves as the surface-holder callback, the click listener for the own-QR
 * entry, the scanner's callback and the top bar listener, so every camera, decode and UI event
 * arrives here.
 */
public class LoginScannerActivity extends SuperActivity implements SurfaceHolder.Callback,
        View.OnClickListener, ScanCallback, TopBarView.OnButtonClickedListener {
    /**
     * Overlay that draws the scan frame. updateNetworkState starts or stops its drawing, and
     * releaseResource and a failed camera open stop it.
     */
    private ViewfinderView viewfinderView;

    /**
     * True from surfaceCreated until surfaceDestroyed. onResume reads it to decide whether to open
     * the camera at once or wait for the surface callback.
     */
    private boolean hasSurface;

    /**
     * Created lazily in initCamera and set back to null in releaseResource, so every caller must
     * check it for null. It is also what getHandler returns, so posts made through getHandler are
     * dropped while the camera is closed.
     */
    private CaptureActivityHandler captureHandler;

    /**
     * Cleared in initData when the ringer is not in normal mode. It gates both loading the beep in
     * prepareBeep and playing it in playBeepAndVibrate.
     */
    private boolean playBeep;

    /**
     * Serves as both the flash toggle and the too-dark hint. Its isLightOn state is the source of
     * truth for the torch.
     */
    private NameCardLightTip lightTip;

    private String lastResult;

    /**
     * Prepared once in prepareBeep and released in onDestroy. It stays null when beeping is off or
     * the sound failed to load.
     */
    private MediaPlayer mediaPlayer;

    private boolean vibrate;

    private TopBarView mTopBarView = null;
    private TextView qrTextView = null;
    private ImageView qrImageView = null;
    private SurfaceView mSurfaceView = null;
    private RelativeLayout netFailView = null;

    /**
     * Guards loginByQrCode against a second request while one is pending. It is set before the
     * service call and cleared first thing in the callback.
     */
    private boolean isLoginInProgress = false;
    /**
     * initView wires the own-QR entry only when this is true and the jump host is not hongbaoPay.
     */
    private boolean qrEnabled = false;
    /**
     * Copied from the fromLogin extra. When true it hides the own-QR entry and is forwarded to the
     * album picker.
     */
    private boolean loginFromIntent = false;
    /**
     * Non-null only between acquireWakeLock and releaseWakeLock, so each resume creates a new
     * lock.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Mirrors the torch state chosen through lightTip: ALWAYS while the torch is on, OFF
     * otherwise.
     */
    protected FlashLightMode flashMode = FlashLightMode.OFF;
    /**
     * Records whether the too-dark hint is showing, so lightTip.show is called only when darkness
     * changes, not on every light report.
     */
    private boolean lightTipShown = false;

    /**
     * Replaced in initData by the intent extra, which can be null when the extra is absent;
     * isHongbaoPay checks for null for that reason.
     */
    private String jumpHost = "";

    /**
     * Intent extra keys. fromLogin is read on entry, qrResult carries text back to the caller in
     * returnScanResult, and fromFriendAdd is only written by launchForFriendAdd.
     */
    public static class IntentExtras {
        public static String fromFriendAdd = "from_friend_add";
        public static String fromLogin = "from_login";
        public static String qrResult = "qr_result";
    }

    /**
     * Looks up the views the other methods need. initView and updateNetworkState dereference
     * viewfinderView, mTopBarView and lightTip, so this lookup has to have run first.
     */
    @Override
    public void bindView() {
        super.bindView();
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        mTopBarView = (TopBarView) findViewById(R.id.topbar);
        netFailView = (RelativeLayout) findViewById(R.id.net_fail);
        lightTip = (NameCardLightTip) this.findViewById(R.id.light_tips);
    }

    @Override
    public void initView() {
        super.initView();
        // Button 1 is the back arrow handled in onTopBarViewButtonClicked. Button 2's text is set
        // again further down, and the later text is the one shown.
        mTopBarView.setButton(1,
                R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, -1,
                R.string.conversation_menu_scan);
        mTopBarView.setOnButtonClickedListener(this);
        // Sets the no-network banner before the camera opens; onResume and a successful initCamera
        // refresh it again.
        updateNetworkState();

        TextView messageView = (TextView) findViewById(R.id.text_detail);
        RelativeLayout.LayoutParams messageParams = (RelativeLayout.LayoutParams) messageView
                .getLayoutParams();
        // Raises the hint text 180dp above the bottom of its parent, converting dp to pixels for
        // the current density.
        messageParams.setMargins(0, 0, 0, AppUtils.dip2px(180f));
        messageView.setLayoutParams(messageParams);
        messageView.setText(R.string.friends_scaner_detail);
        findViewById(R.id.text_title).setVisibility(View.GONE);

        findViewById(R.id.scan_icon).setVisibility(View.GONE);
        mTopBarView.setButton(2, -1,
                R.string.friends_scan_add);
        // Button 8 opens the album; onTopBarViewButtonClicked routes that id to openAlbum.
        mTopBarView.setButton(8, -1,
                R.string.common_album);
        // The own-QR card entry is shown and wired only when scanning is not for a hongbaoPay
        // jump. updateQrVisibility still hides it when the screen was opened from login.
        if (qrEnabled && !isHongbaoPay()) {
            updateQrVisibility();
            qrTextView = (TextView) findViewById(R.id.text_qr);
            qrImageView = (ImageView) findViewById(R.id.image_qr);
            qrTextView.setOnClickListener(this);
            qrImageView.setOnClickListener(this);
        }

        bindFlashToggle();
        setupZoomGesture();

        // Touching the preview resets the decode handler's delay to zero. The listener returns
        // false, so the touch still reaches the view.
        viewfinderView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (captureHandler != null) {
                    captureHandler.resetDelay(0L);
                }
                return false;
            }
        });

    }

    /**
     * Flips the tip's light state and then reads it back, so the torch mode and flashMode always
     * follow the tip. On means FLASH_MODE_TORCH with ALWAYS; off means FLASH_MODE_OFF with OFF.
     */
    private void bindFlashToggle() {
        lightTip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lightTip.setLightOn(!lightTip.isLightOn());
                if (lightTip.isLightOn()) {
                    flashMode = FlashLightMode.ALWAYS;
                    CameraManager.getInstance().setFlashLightMode(
                            Parameters.FLASH_MODE_TORCH);
                } else {
                    flashMode = FlashLightMode.OFF;
                    CameraManager.getInstance().setFlashLightMode(
                            Parameters.FLASH_MODE_OFF);
                }
            }
        });
    }

    /**
     * Turns pinch gestures into camera zoom. The gesture's scale factor times 100, rounded, goes
     * to CameraManager.setZoom; a factor of 1.25 becomes 125. Factors below 0.01 are left
     * unconsumed.
     */
    private void setupZoomGesture() {
        final ScaleGestureDetector zoomDetector = new ScaleGestureDetector(this,
                new ScaleGestureDetector.OnScaleGestureListener() {

                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        return true;
                    }

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        boolean consumed = false;
                        LogUtil.debug("loginScan", "onScale",
                                detector.getScaleFactor());

                        if (detector.getScaleFactor() < 0.01f) {
                            consumed = false;
                        } else {
                            CameraManager.getInstance().setZoom(Math.round(detector
                                    .getScaleFactor() * 100));
                            consumed = true;
                        }
                        return consumed;
                    }

                    @Override
                    public void onScaleEnd(ScaleGestureDetector detector) {
                    }

                });

        // The touch layer over the preview hands every event to the detector and returns its
        // result, so only events the detector handles are consumed.
        findViewById(R.id.drag_layout).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return zoomDetector.onTouchEvent(event);
            }

        });
    }

    /**
     * Hides the own-QR wrapper when the screen was opened from login or the app config turns the
     * entry off; otherwise it is visible.
     */
    private void updateQrVisibility() {
        int visibility = loginFromIntent || !AppConfig.isQrEntryEnabled() ? View.GONE
                : View.VISIBLE;
        ViewUtil.setVisibilityAndCheck(findViewById(R.id.qr_warp), visibility);
    }

    /**
     * Returns true only for the exact host string hongbaoPay; a null host counts as false.
     */
    private boolean isHongbaoPay() {
        return jumpHost != null && jumpHost.equals("hongbaoPay");
    }

    /**
     * Sets the content view itself and returns null, so the base class has no separate root view
     * to attach.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.login_scanner_layout);
        return null;
    }

    /**
     * Prepares everything before the camera opens: the camera singleton, the surface callback, the
     * beep, and the flags read from the intent. In debug mode it also runs the test-image login.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        qrEnabled = true;
        // Has to run before any CameraManager.getInstance call made by initCamera, the flash
        // toggle, zoom or releaseResource.
        CameraManager.init(getApplication());
        hasSurface = false;
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // surfaceCreated may now fire and call requestCameraAndOpen; hasSurface starts false so
        // that first callback opens the camera.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        lastResult = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // In silent or vibrate mode playBeep becomes false, so prepareBeep creates no player and
        // only the vibration remains.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        prepareBeep();
        vibrate = true;
        // Reads jumpHost and loginFromIntent here, before initView may check them to decide on the
        // own-QR entry.
        if (getIntent() != null) {
            jumpHost = getIntent().getStringExtra(
                    "extra_scheme_jump_host");
            loginFromIntent = getIntent().getBooleanExtra(
                    IntentExtras.fromLogin, false);
        }
        decodeTestQrImage();
    }

    /**
     * Debug-only shortcut. It loads a fixed image from the scanTest directory, decodes it and
     * sends the result to loginByQrCode. It removes whichever of the three key prefixes the text
     * starts with; if none matches, the whole text is sent. A missing file, an unreadable bitmap
     * or a failed decode each only shows a toast.
     */
    private void decodeTestQrImage() {
        if (AppConfig.isDebugMode) {
            String imageFilePath = FileUtil.getSubDirPath("scanTest")
                    + "pcQrImage.jpg";
            if (FileUtil.isFileExist(imageFilePath)) {
                final Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath);
                if (bitmap == null) {
                    ToastUtil.show("获取登录二维码文件失败",
                            2);
                } else {
                    ImageDecoder.decodeBitmap(bitmap, new ImageDecoder.DecodeCallback() {
                        @Override
                        public void onDecoded(String filePath,
                                String decodeResult) {
                            // The bitmap is no longer needed once decoding has reported back, so
                            // its pixel memory is freed here.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            if (decodeResult == null) {
                                ToastUtil.show("二维码识别失败",
                                        2);
                            } else {
                                if (decodeResult
                                        .startsWith("http://wx.wework.qq.com/cgi-bin/crtx_auth?key=")) {
                                    decodeResult = decodeResult
                                            .substring("http://wx.wework.qq.com/cgi-bin/crtx_auth?key="
                                                    .length());
                                } else if (decodeResult
                                        .startsWith("http://wx.wework.qq.com/cgi-bin/auth?key=")) {
                                    decodeResult = decodeResult
                                            .substring("http://wx.wework.qq.com/cgi-bin/auth?key="
                                                    .length());
                                } else if (decodeResult
                                        .startsWith("http://wx.wework.qq.com/cgi-bin/error?key=")) {
                                    decodeResult = decodeResult
                                            .substring("http://wx.wework.qq.com/cgi-bin/error?key="
                                                    .length());
                                }
                                loginByQrCode(decodeResult);
                            }
                        }
                    });
                }
            } else {
                ToastUtil.show("pc 登录二维码文件不存在",
                        2);
            }
        }
    }

    /**
     * Creates and acquires a screen-bright lock only when none is held. The 10-minute timeout lets
     * the lock lapse even if onPause never comes; onResume calls this again after each pause.
     */
    public void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                this.wakeLock = powerManager.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Scan Lock");
                wakeLock.acquire(10 * 60 * 1000L /* 10 minutes */);
            }
        }
    }

    /**
     * Checks isHeld because a timed lock may already have expired, and releasing a lock that is no
     * longer held throws. The field is cleared either way so the next acquireWakeLock makes a new
     * lock.
     */
    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        WeworkUtil.handleVoipConflict(true);
        // Kept in a field so getSurfaceFrame can read the preview's position and size.
        mSurfaceView = (SurfaceView) this.findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists.
            // Therefore surfaceCreated() won't be called, so init the
            // camera here.
            requestCameraAndOpen(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Paired with releaseWakeLock in onPause, so the screen stays on only while the scanner is
        // in front.
        acquireWakeLock(LoginScannerActivity.this);

        updateNetworkState();
    }

    @Override
    public void onPause() {
        // Only the wake lock is dropped here; the camera stays open until the surface is destroyed
        // or the activity ends.
        super.onPause();
        releaseWakeLock();
    }

    /**
     * Reads the extra again on each call, so it matches the launching intent rather than the
     * loginFromIntent field.
     */
    @Override
    public boolean isLoginActivity() {
        return getIntent().getBooleanExtra(IntentExtras.fromLogin, false);
    }

    /**
     * Stops drawing, shuts down the decode handler and then releases the camera. The handler is
     * stopped before the camera goes away and is cleared so initCamera builds a new one next time.
     * Back, destroy and surface destruction all call this, so it can run more than once.
     */
    private void releaseResource() {
        if (viewfinderView != null) {
            viewfinderView.stopDrawing();
        }
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager cameraManager = CameraManager.getInstance();
        if (cameraManager != null) {
            cameraManager.release();
        }
    }

    /**
     * Frees the camera before the base class handles back, rather than waiting for surface
     * destruction.
     */
    @Override
    public void onBackClick() {
        releaseResource();
        super.onBackClick();
    }

    /**
     * Releases the camera first, then the beep player, which only this method frees.
     */
    @Override
    public void onDestroy() {
        releaseResource();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Darkness reports are posted through captureHandler; when it is null the report is dropped.
     * While the torch is on nothing changes. Otherwise the hint is shown when the scene turns dark
     * and hidden when it brightens, each only on a change of lightTipShown.
     */
    @Override
    public void onLightLevelChanged(final boolean isTooDark) {
        if (getHandler() != null) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (lightTip != null && !lightTip.isLightOn()) {
                        adjustLightTipPosition();
                        /*
                         * don't show the tip view when it's already light on.
                         */
                        if (isTooDark && !lightTipShown) {
                            lightTipShown = true;
                            lightTip.show(lightTipShown);
                        }

                        if (!isTooDark && lightTipShown) {
                            lightTipShown = false;
                            lightTip.show(lightTipShown);
                        }
                    }
                }
            });
        }
    }

    /**
     * Places the light tip 70dp above the bottom edge of the scan frame. If the frame is null
     * nothing changes, and any error, such as layout params that are not margin params, is
     * ignored.
     */
    private void adjustLightTipPosition() {
        try {
            Rect scanFrame = getViewfinderView().getScanFrame();
            if (scanFrame != null && lightTip != null) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lightTip
                        .getLayoutParams();
                mp.topMargin = scanFrame.bottom - AppUtils.dip2px(70f);
            }
        } catch (Throwable t) {
            // ignore...
        }
    }

    /**
     * Zoom requests from the scanner go straight to the camera; a failure is only logged and the
     * zoom stays as it was.
     */
    @Override
    public void setZoomLevel(int zoomLevel) {
        try {
            CameraManager.getInstance().setZoom(zoomLevel);
        } catch (Exception e) {
            Log.w("zoom", e);
        }
    }

    /**
     * The scanner never pauses decoding on this screen's account.
     */
    @Override
    public boolean shouldPauseScan() {
        return false;
    }

    /**
     * Shared entry for camera and album decodes. ScanHelper sees the text first; if it was an
     * action code the screen closes, otherwise the text goes to handleDecodeResult with the
     * number-decode flag set to false.
     */
    @Override
    public void onDecodeResult(String result, String codeFormat, byte[] buffer,
            boolean isFromDecodePictureStr, boolean isFromNumberDecode) {
        LogUtil.debug("loginScan", "handleDecode result", result, "type",
                codeFormat);
        ScanHelper.handleUrlActionCode(LoginScannerActivity.this, result,
                codeFormat, new ScanHelper.ScanResultCallback() {
                    @Override
                    public boolean onScanResult(String result,
                            String codeFormat, boolean isFromActionCodeScan) {
                        if (isFromActionCodeScan) {
                            LoginScannerActivity.this.finish();
                        } else {
                            handleDecodeResult(result, codeFormat, false);
                        }
                        return true;
                    }
                });
    }

    /**
     * Delegates to captureHandler, so it only works while the camera is open and the handler
     * exists.
     */
    @Override
    public QbarNative getQbarNative() {
        return captureHandler.getQbarNative();
    }

    /**
     * Shifts the viewfinder's frame down by the top bar's height. With a frame top of 200 and a
     * bar 96 high, the returned top is 296, and the bottom moves by the same amount. It returns
     * null when either the view or its frame is missing.
     */
    @Override
    public Rect getScanFrame() {
        Rect scanFrame = null;
        if (null != getViewfinderView()) {
            scanFrame = getViewfinderView().getScanFrame();
            if (null != scanFrame) {
                scanFrame.top += mTopBarView.getHeight();
                scanFrame.bottom += mTopBarView.getHeight();
            }
        }
        return scanFrame;
    }

    /**
     * Builds the preview's bounds from its left and top plus its width and height. Before onResume
     * sets mSurfaceView it returns an empty rect.
     */
    @Override
    public Rect getSurfaceFrame() {
        Rect surfaceFrame = new Rect();
        if (null != mSurfaceView) {
            surfaceFrame.left = mSurfaceView.getLeft();
            surfaceFrame.top = mSurfaceView.getTop();
            surfaceFrame.right = surfaceFrame.left + mSurfaceView.getWidth();
            surfaceFrame.bottom = surfaceFrame.top + mSurfaceView.getHeight();
        }
        return surfaceFrame;
    }

    /**
     * Acts on decoded text, but only outside debug mode. Empty text is logged, and text that
     * handleScanUrl takes is left to it. Otherwise the prefix checks run in order and the first
     * match wins, which is why the specific login and contact prefixes come before the catch-all
     * http and https branch. For example, text starting with the auth?key= prefix followed by abc
     * calls loginByQrCode with abc.
     */
    private void handleDecodeResult(final String qrCode,
            final String resultFormat, final boolean isFromNumberDecode) {
        if (!AppConfig.isDebugMode) {
            if (TextUtils.isEmpty(qrCode)) {
                LogUtil.log(Log.WARN, "loginScan",
                        "handleDecode result is null!");
            } else if (unnamed.IntentExtras.handleScanUrl(LoginScannerActivity.this,
                    resultFormat, qrCode, true, new Runnable() {

                        @Override
                        public void run() {
                        }
                    }, isFromNumberDecode ? 2 : 1)) {
                // ignore
            } else {
                // Logged at info level so the raw text of every unhandled scan is recorded before
                // it is dispatched.
                LogUtil.log(Log.INFO, "loginScan", "handleDecode qrCode: "
                        + qrCode);
                // The parsed host is used by the SSO branch and by the host confirmation in the
                // generic web branch.
                String targetHost = Uri.parse(qrCode).getHost();
                // For the three key-style login URLs, everything after the prefix is the login key
                // passed to loginByQrCode.
                if (qrCode
                        .startsWith("http://wx.wework.qq.com/cgi-bin/crtx_auth?key=")) {
                    loginByQrCode(qrCode
                            .substring("http://wx.wework.qq.com/cgi-bin/crtx_auth?key="
                                    .length()));
                } else if (qrCode
                        .startsWith("http://wx.wework.qq.com/cgi-bin/auth?key=")) {
                    loginByQrCode(qrCode
                            .substring("http://wx.wework.qq.com/cgi-bin/auth?key="
                                    .length()));
                } else if (qrCode
                        .startsWith("http://wx.wework.qq.com/cgi-bin/error?key=")) {
                    loginByQrCode(qrCode
                            .substring("http://wx.wework.qq.com/cgi-bin/error?key="
                                    .length()));
                } else if (qrCode
                        .startsWith("https://gov.weixin.qq.com/login_pc?key=")) {
                    // Login links from the government PC page also carry their key after a fixed
                    // prefix and follow the same login path.
                    loginByQrCode(qrCode
                            .substring("https://gov.weixin.qq.com/login_pc?key="
                                    .length()));
                } else if (qrCode
                        .startsWith("https://open.weixin.qq.com/connect/confirm")) {
                    // This confirm link opens a fixed admin page, resolved through
                    // AppUtils.resolveUrl, instead of the scanned URL, and the scanner closes.
                    CommonWebViewActivity.launchBasic(null, AppUtils.resolveUrl("http://wwlocal.qq.com/wework_admin/wechat_scan"));
                    finish();
                } else if (qrCode.contains("/wwopen/sso/confirm") && AppUtils.isWwLocalHost(targetHost)) {
                    JsWebActivity.startWebActivityForCommon(AppUtils.appContext, "", qrCode + "&deviceid=" + AppUtils.getImei(), 3, true);
                    finish();
                } else if (qrCode.startsWith("https://work.weixin.qq.com/u/")) {
                    // The scanner does not close here; openContactByCode closes it only once a
                    // contact has been found.
                    openContactByCode(LoginScannerActivity.this, qrCode);
                } else if (qrCode
                        .contains("/wework_admin/hongbao_lishi_pay?param=")) {
                    LishiWxPayHelper
                            .sendLishiBuyAndPay(
                                    qrCode.substring(qrCode
                                            .indexOf("/wework_admin/hongbao_lishi_pay?param=")
                                            + "/wework_admin/hongbao_lishi_pay?param="
                                                    .length()),
                                    new LishiWxPayHelper.ResultCallback() {
                                        @Override
                                        public void onResult(int error,
                                                String data) {
                                            if (error != 0) {
                                                BuyLishiFailedActivity
                                                        .launchWithError(error,
                                                                data);
                                            }
                                            LogUtil.error("loginScan",
                                                    "sendLishiBuyAndPay error ",
                                                    error);
                                        }
                                    });
                    finish();
                } else if (qrCode.startsWith("http://weixin.qq.com/r/")
                        || qrCode.startsWith("https://weixin.qq.com/r/")) {
                    // Personal contact codes are looked up only when an account is logged in. A
                    // found user opens the contact page and closes the scanner. No user shows a
                    // notice dialog and keeps the scanner open. A lookup error asks to confirm the
                    // host and closes the scanner when the dialog is clicked.
                    if (AccountManager.isLoggedIn()) {
                        ContactService.getService().GetContactByWXCode(qrCode,
                                new IGetUserOrWeixinCallback() {
                                    @Override
                                    public void onResult(int error, User user,
                                            byte[] weixin) {
                                        if (error == 0) {
                                            if (user != null) {
                                                ContactDetailActivity.start(
                                                        LoginScannerActivity.this,
                                                        user, 103);
                                                LoginScannerActivity.this
                                                        .finish();
                                            } else {
                                                DialogUtil
                                                        .showSimpleDialog(
                                                                LoginScannerActivity.this,
                                                                AppUtils.getString(R.string.qr_weixin_code_tips_msg),
                                                                null,
                                                                AppUtils.getString(R.string.common_ok),
                                                                null,
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(
                                                                            DialogInterface dialog,
                                                                            int which) {
                                                                        switch (which) {
                                                                        case DialogInterface.BUTTON_POSITIVE:
                                                                            break;
                                                                        }
                                                                    }
                                                                });
                                            }
                                        } else {
                                            LogUtil.error("loginScan",
                                                    "GetContactByWXCode error ",
                                                    error);
                                            unnamed.IntentExtras
                                                    .confirmHost(
                                                            LoginScannerActivity.this,
                                                            Uri.parse(qrCode)
                                                                    .getHost(),
                                                            new DialogInterface.OnClickListener() {

                                                                @Override
                                                                public void onClick(
                                                                        DialogInterface dialog,
                                                                        int which) {
                                                                    LoginScannerActivity.this
                                                                            .finish();
                                                                }
                                                            });
                                        }
                                    }
                                });
                    }
                } else if (qrCode.startsWith("http://weixin.qq.com/g/")) {
                    // Chat-room links go to the SDK's sendScanResult, and its return value is only
                    // logged; the scanner stays open.
                    LogUtil.debug(
                            "loginScan",
                            "sendScanResultToWx WEIXIN_CHATROOM",
                            WXSDKEngine.getInstance().sendScanResult(
                                    qrCode));
                } else if (qrCode.startsWith("https://wx.tenpay.com/f2f")) {
                    // Face-to-face payment links follow the same SDK handoff as chat-room links.
                    LogUtil.debug(
                            "loginScan",
                            "sendScanResultToWx WEIXIN_F2F_PAY",
                            WXSDKEngine.getInstance().sendScanResult(
                                    qrCode));
                } else if (qrCode.startsWith("http://")
                        || qrCode.startsWith("https://")) {
                    if (EditTextUtil.isPlainText(qrCode)) {
                        returnScanResult(qrCode);
                    } else if (unnamed.IntentExtras.confirmHost(
                            LoginScannerActivity.this, targetHost,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    LoginScannerActivity.this.finish();
                                }
                            })) {
                        ImageDecoder.handleImageUrl(qrCode);
                        finish();
                    }
                } else {
                    // Text that is not a URL is shown on its own result screen and the scanner
                    // closes.
                    if (!TextUtils.isEmpty(qrCode)) {
                        QrScanResultActivity.start(this, qrCode);
                        finish();
                    } else {
                        captureHandler.startDecode();
                    }
                }
            }
        }
    }

    /**
     * Static so other screens can reuse it. It does nothing unless contact lookup is enabled and
     * an account is logged in. Success opens the first user's detail page. Codes 10001, 10002 and
     * 10004 each show their own notice dialog, and any other error is only logged.
     */
    public static void openContactByCode(final Activity activity, String qrCode) {
        if (AppConfig.isContactLookupEnabled) {
            if (AccountManager.isLoggedIn()) {
                ContactService.getService().GetContactByCode(0, qrCode,
                        new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errorCode, User[] users) {
                                if (errorCode == 0) {
                                    if (users != null && users.length > 0 && users[0] != null) {
                                        // Starts the detail page from the application context,
                                        // then closes the passed activity only if it is not
                                        // already finishing.
                                        ContactDetailActivity.start(
                                                AppUtils.appContext, users[0],
                                                103);
                                        if (activity != null
                                                && !activity.isFinishing()) {
                                            activity.finish();
                                        }
                                    } else {
                                        LogUtil.error("loginScan",
                                                "GetContactByCode error in user null");
                                    }
                                } else if (errorCode == 10001) {
                                    DialogUtil
                                            .showSimpleDialog(
                                                    activity,
                                                    null,
                                                    AppUtils.getString(R.string.qr_scan_out_contact_not_permit),
                                                    AppUtils.getString(R.string.common_ok),
                                                    null,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                            switch (which) {
                                                            case DialogInterface.BUTTON_POSITIVE:
                                                                dialog.dismiss();
                                                                break;
                                                            default:
                                                                break;
                                                            }
                                                        }
                                                    });
                                } else if (errorCode == 10002) {
                                    DialogUtil
                                            .showSimpleDialog(
                                                    activity,
                                                    null,
                                                    AppUtils.getString(R.string.qr_scan_owner_out_contact_not_permit),
                                                    AppUtils.getString(R.string.common_ok),
                                                    null,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                            switch (which) {
                                                            case DialogInterface.BUTTON_POSITIVE:
                                                                dialog.dismiss();
                                                                break;
                                                            default:
                                                                break;
                                                            }
                                                        }
                                                    });
                                } else if (errorCode == 10004) {
                                    DialogUtil
                                            .showSimpleDialog(
                                                    activity,
                                                    null,
                                                    AppUtils.getString(R.string.qr_scan_unsupported_add_out_friend_tips),
                                                    AppUtils.getString(R.string.common_ok),
                                                    null,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                            switch (which) {
                                                            case DialogInterface.BUTTON_POSITIVE:
                                                                dialog.dismiss();
                                                                break;
                                                            default:
                                                                break;
                                                            }
                                                        }
                                                    });
                                } else {
                                    LogUtil.error("loginScan",
                                            "GetContactByCode error ",
                                            errorCode);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Sends the text back under the qrResult key with RESULT_OK; launchForLogin starts this screen
     * for a result so the caller can read it.
     */
    private void returnScanResult(String qrCode) {
        Intent intent = new Intent();
        intent.putExtra(IntentExtras.qrResult, qrCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The camera opens only after permission is granted. On denial a dialog explains the camera
     * permission and no camera is opened.
     */
    private void requestCameraAndOpen(final SurfaceHolder surfaceHolder) {
        PermissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (granted) {
                    initCamera(surfaceHolder);
                } else {
                    PermissionHelper.showPermissionDeniedDialog(
                            LoginScannerActivity.this,
                            R.string.running_permission_camera, null);
                }
            }
        });
    }

    /**
     * Opens the camera and starts decoding. The preview is painted black until the first frame
     * arrives. The decode handler is created only if none exists. If the open fails, the preview
     * and viewfinder are hidden and a dialog closes the screen. The returned flag reports whether
     * the camera opened.
     */
    private boolean initCamera(SurfaceHolder surfaceHolder) {
        ((SurfaceView) findViewById(R.id.preview_view))
                .setBackgroundColor(AppUtils.getColor(com.tencent.R.color.black));
        boolean isCameraOpend = true;
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(
                        LoginScannerActivity.this, true,
                        ImageDecoder.getDecodeHints());
            }
            isCameraOpend = true;
        } catch (Exception ioe) {
            LogUtil.warn("scan", ioe.getMessage());
            isCameraOpend = false;
        }

        if (!isCameraOpend) {
            findViewById(R.id.preview_view).setVisibility(View.GONE);
            DialogUtil.showSimpleDialog(LoginScannerActivity.this,
                    null,
                    AppUtils.getString(R.string.login_scan_open_camera_error),
                    AppUtils.getString(R.string.common_ok), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginScannerActivity.this.finish();
                        }
                    });
            viewfinderView.setVisibility(View.INVISIBLE);
            viewfinderView.stopDrawing();
        } else {
            // A one-shot first-frame request. When a frame arrives, the black background is
            // cleared, the request is cancelled by passing null and decoding starts, so decoding
            // starts only after the camera delivers a frame.
            CameraManager.getInstance().requestPreviewFrame(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    findViewById(R.id.preview_view).setBackgroundDrawable(null);
                    CameraManager.getInstance().requestPreviewFrame(null, 0);
                    if (captureHandler != null) {
                        captureHandler.startDecode();
                    }
                }
            }, 0);
            // Refreshes the network banner now that the camera is running, so the viewfinder draws
            // only when there is a connection.
            updateNetworkState();
        }
        return isCameraOpend;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        // ignored
    }

    /**
     * The flag makes a repeated create callback harmless, so the camera is requested once per
     * surface. This matters because onResume may register the callback again.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            requestCameraAndOpen(holder);
        }
    }

    /**
     * Releases the camera along with the surface and clears the flag, so the next onResume waits
     * for a new surface before opening the camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (hasSurface) {
            releaseResource();
            hasSurface = false;
        }
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Hands out captureHandler itself, so it is null whenever the camera is closed;
     * onLightLevelChanged checks for that.
     */
    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public void refreshViewfinder() {
        viewfinderView.refreshViewfinder();
    }

    /**
     * Loads the beep from a raw resource onto the music stream at 10 percent volume, and the
     * volume keys control that stream. If loading throws, the player is released and set to null
     * so playBeepAndVibrate skips the sound.
     */
    private void prepareBeep() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor can be closed once setDataSource has taken the file's offset and
                // length.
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
     * Plays the beep if one was loaded and vibrates for 200 ms; loginByQrCode calls this on a
     * successful login.
     */
    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    /**
     * Rewinds the player after each beep, so a later start plays it again without preparing it
     * again.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewind so the beep plays from the start next time
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Returns false and starts nothing for a null activity; otherwise it starts the scanner with
     * the popupAnimation extra and returns true.
     */
    public static boolean launch(Activity activity) {
        boolean result = false;
        if (activity == null) {
            result = false;
        } else {
            Intent launcher = new Intent(activity, LoginScannerActivity.class);
            launcher.putExtra("popupAnimation", true);
            activity.startActivity(launcher);
            result = true;
        }
        return result;
    }

    /**
     * Same as launch, but also marks the intent with fromFriendAdd.
     */
    public static boolean launchForFriendAdd(Activity activity) {
        boolean result = false;
        if (activity == null) {
            result = false;
        } else {
            Intent launcher = new Intent(activity, LoginScannerActivity.class);
            launcher.putExtra("popupAnimation", true);
            launcher.putExtra(IntentExtras.fromFriendAdd, true);
            activity.startActivity(launcher);
            result = true;
        }
        return result;
    }

    /**
     * Starts the scanner for a result with request code 1001 and sets fromLogin, which hides the
     * own-QR entry and makes isLoginActivity return true.
     */
    public static boolean launchForLogin(Activity activity) {
        boolean result = false;
        if (activity == null) {
            result = false;
        } else {
            Intent launcher = new Intent(activity, LoginScannerActivity.class);
            launcher.putExtra("popupAnimation", true);
            launcher.putExtra(IntentExtras.fromLogin, true);
            activity.startActivityForResult(launcher,
                    1001);
            result = true;
        }
        return result;
    }

    /**
     * Button 1 finishes without calling releaseResource itself; the camera is freed later by
     * surfaceDestroyed or onDestroy. Button 8 opens the album.
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        if (buttonId == 1) {
            finish();
        } else if (buttonId == 8) {
            openAlbum();
        }
    }

    @Override
    public void doPopDownAnimation() {
        // Uses the persistent animation for both directions so the screen does not slide when it
        // closes.
        overridePendingTransition(R.anim.persistent, R.anim.persistent);
    }

    /**
     * Sends the login key to the current profile's LoginService. A null key, or a login already
     * pending, is only logged. Error 0 or 20 counts as success: the beep plays, the PC login
     * screen opens with the key and tenant count, and the scanner closes. Any other error shows
     * its message as a toast and resumes decoding.
     */
    public void loginByQrCode(final String code) {
        if (isLoginInProgress || code == null) {
            LogUtil.warn("loginScan", "loginScan return code: ",
                    code,
                    " mIsTryLoginScan: ",
                    isLoginInProgress);
        } else {
            isLoginInProgress = true;
            LoginService loginService = Application.getInstance()
                    .GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetLoginService();
            LogUtil.debug("loginScan", "loginScan code: ", code);
            loginService.LoginByQrCode(code, 1, new ILoginByQrCodeCallback() {
                @Override
                public void onResult(int error, int tenantNum) {
                    LogUtil.debug("loginScan", "loginScan erro:", error);
                    // Cleared before the result is examined, so a failed attempt allows the next
                    // scan to try again.
                    isLoginInProgress = false;
                    if (error == 0 || error == 20) {
                        playBeepAndVibrate();

                        LoginPcActivity.start(LoginScannerActivity.this, code, 2, tenantNum);
                        finish();
                    } else {
                        ToastUtil.show(AccountManager.getErrorMessage(error, 0, 0),
                                3);
                        // an album scan has no camera preview to go on decoding
                        if (captureHandler != null) {
                            captureHandler.startDecode();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the own-QR image and text trigger an action; they open the QR visiting card. Other
        // ids are ignored.
        switch (v.getId()) {
        default:
            break;
        case R.id.image_qr:
        case R.id.text_qr:
            openQrVisitingCard();
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1000, the album pick, is handled here; other codes only go to the base
        // class.
        switch (requestCode) {
        default:
            break;
        case 1000:
            onAlbumPicked(resultCode, data);
            break;
        }
    }

    private void openQrVisitingCard() {
        QRCodeVisitingCardActivity.startWithoutTopBar(this);
    }

    /**
     * Opens the album picker set up for scanning, with no bottom bar, no expression preview and no
     * video. The fromLogin flag is forwarded, and request code 1000 brings the result back through
     * onActivityResult.
     */
    private void openAlbum() {
        Intent intent = CustomAlbumActivity.buildPathIntent(this,
                AppUtils.getString(R.string.common_ok), "", 1, false, 1);
        intent.putExtra("extra_key_preview_has_bottom_bar",
                false);
        intent.putExtra(
                "extra_key_is_preview_for_expression", false);
        intent.putExtra("extra_key_use_for_scan", true);
        intent.putExtra("extra_key_has_video", false);
        intent.putExtra(IntentExtras.fromLogin, loginFromIntent);
        startActivityForResult(intent,
                1000);
    }

    /**
     * Decodes only the first selected image and routes the result through onDecodeResult with the
     * picture flag set, so album scans follow the same dispatch as camera scans. A cancelled or
     * unknown result code does nothing.
     */
    private void onAlbumPicked(int resultCode, Intent data) {
        switch (resultCode) {
        default:
        case RESULT_CANCELED:
            break;
        case RESULT_OK:
            final List<String> selectImages = CustomAlbumActivity
                    .getSelectedImagePaths(data);
            // An empty selection leads to no decode at all.
            if (selectImages.size() >= 1) {
                ImageDecoder.decodeFile(selectImages.get(0),
                        new ImageDecoder.DecodeCallback() {
                            @Override
                            public void onDecoded(String filePath,
                                    String decodeResult) {
                                onDecodeResult(decodeResult, filePath, null,
                                        true, false);
                            }
                        });
            }
            break;
        }
    }

    /**
     * Does nothing until bindView has set netFailView. When connected it hides the banner and
     * resumes viewfinder drawing; when offline it shows the banner and stops drawing.
     */
    private void updateNetworkState() {
        if (netFailView != null) {
            if (NetworkUtil.isNetworkConnected()) {
                netFailView.setVisibility(View.GONE);
                viewfinderView.startDrawing();
            } else {
                netFailView.setVisibility(View.VISIBLE);
                viewfinderView.stopDrawing();
            }
        }
    }
}
