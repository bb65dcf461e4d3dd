/*
 * Drives the local camera for a call: it starts or releases capture depending on the current call
 * fragment and the call model's video state, draws each captured frame into the VideoCell tagged
 * on a bound RelativeLayout, and passes frames to the talk room engine for sending. Frames arrive
 * through onFrame, which also keeps the last one so renderSnapshot can redraw it after a rebind
 * and starts a 300 ms fade from the avatar to the video. onVoipEvent re-checks capture, adjusts
 * capture size or switches camera. The layout and activity are held weakly, so each use checks for
 * null or catches the failure.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.wecall.voip.video.CaptureView;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.controller.VoipInCallFragment;
import com.tencent.wework.multitalk.controller.VoipOutCallFragment;
import com.tencent.wework.multitalk.data.VoipEvent;

import java.lang.ref.WeakReference;

/**
 * 本地摄像头采集、预览与视频发送的viewmodel
 */
public class CaptureViewModel implements
        ValueAnimator.AnimatorUpdateListener, FrameCallback, ViewBinder
{
    /**
     * Holds the most recent rendered frame; image points at the array passed to onFrame rather
     * than a copy, and orientationFlags and angle are the camera and camera_type values, OR-ed
     * together again when redrawn.
     */
    static class LastFrame {
        byte[] image;
        int width;
        int height;
        int orientationFlags;
        int angle;
    }
    
    private WeakReference<RelativeLayout> layoutRef;
    private WeakReference<VoipCallActivity> mActivityRef;
    private CaptureView captureView;
    private CaptureController captureController;
    private ConvStateModel callModel;
    /**
     * True until the user switches camera once, which is stored per account, or until the first
     * hint animation is created, which clears it only in memory.
     */
    private boolean firstExchange = true;
    /**
     * Assumed front at start; toggled only when switchCamera does not leave errorState at 1, and
     * read by setFrameCallback and by the fixed video flags in onFrame.
     */
    private boolean frontCamera = true;
    /**
     * Reused across frames and reallocated only when the frame size changes, at width * height * 3
     * / 2 bytes, e.g. 640x480 gives 460800.
     */
    private byte[] sendBuffer;
    private Animator introAnimator;
    private ValueAnimator fadeInAnimator;
    /**
     * Keeps startFadeIn to one run per binding; bindLayout and the capture-disabled branch of
     * updateView reset it.
     */
    private boolean fadingIn = false;
    LastFrame lastFrame = new LastFrame();
    
    // 重新开启摄像头
    private boolean restartPending = false;
    /**
     * Posted with a 500 ms delay by restartCaptureIfNeeded; onFrame clears restartPending, so a
     * frame arriving within the delay cancels the restart, and of several posted runnables only
     * the first to run acts.
     */
    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            if (restartPending) {
                restartPending = false;
                if (isCaptureAllowed() && captureController != null) {
                    captureController.restartCapture();
                }
            }
        }
    };
    
    public void attachActivity(VoipCallActivity activity) {
        mActivityRef = new WeakReference<VoipCallActivity>(activity);
    }
    
    /**
     * Set on the cell while capture is allowed and also invoked with a null view for
     * ACTION_LOCAL_CAMERA_CHANGE. The first-exchange flag is cleared before switching, and
     * setDeviceErrorPending(true) keeps a second failure from opening another dialog while one is
     * pending.
     */
    private View.OnClickListener exchangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.CAMERA_CHANGE_CLICK, 1);
            if (captureController == null) {
                LogUtil.warn("VoipCaptureViewModel", "onExchangeCapture null");
                return;
            }
            markFirstExchangeDone();
            captureController.switchCamera();
            if (captureController.errorState != 1) {
                frontCamera = !frontCamera;
            }
            // 切换摄像头失败时提示错误
            if (captureController.errorState == 1 && !callModel.isDeviceErrorPending()) {
                LogUtil.warn("VoipCaptureViewModel", "onExchangeCapture failed. ");
                VoipCallActivity activity = mActivityRef != null ? mActivityRef.get() : null;
                if (activity != null) {
                    callModel.setDeviceErrorPending(true);
                    VoipManager.getInstance().getTalkRoomEngine().showCameraErrorDialog
                            (activity, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callModel.handleDeviceError(true);
                        }
                    });
                } else {
                    LogUtil.warn("VoipCaptureViewModel", "onExchangeCapture failed ignore null mActivityRef");
                }
            }
        }
    }; 
    
    /**
     * The account vid is appended, so the first-switch flag is kept separately per account.
     */
    private static final String FIRST_EXCHANGE_CAPTURE = "VOIP_FIRST_ON_EXCHANGE_CAPTURE_";
    
    public CaptureViewModel(ConvStateModel callModel) {
        this.callModel = callModel;
        // The field's initial true serves as the default when nothing is stored yet.
        firstExchange = loadFirstExchangeFlag();
        // Animates 0 to 1 over 300 ms with this object as listener, so each step runs
        // onAnimationUpdate.
        fadeInAnimator=ValueAnimator.ofFloat(0, 1);
        fadeInAnimator.setDuration(300);
        fadeInAnimator.addUpdateListener(this);
    }

    private boolean loadFirstExchangeFlag() {
        String key = FIRST_EXCHANGE_CAPTURE + AccountHelper.getVid();
        return ConfigFactory.getInstance().getCommonConfig().getBoolean(key, firstExchange);
    }

    private void markFirstExchangeDone() {
        firstExchange = false;
        String key = FIRST_EXCHANGE_CAPTURE + AccountHelper.getVid();
        ConfigFactory.getInstance().getCommonConfig().setBoolean(key, false);
    }

    @Override
    public void bind(View view) {
        bindLayout((RelativeLayout) view);
    }

    public void unbindView(View view) {
        // Clears only when the given view is the bound one, so an unbind from an older view cannot
        // drop a newer binding.
        if (layoutRef != null && layoutRef.get() == view) {
            layoutRef = null;
            LogUtil.warn("VoipCaptureViewModel", "unbindView");
        }
    }

    public void bindLayout(RelativeLayout layout) {
        // Rebinding the same layout does nothing; a new layout resets the fade, attaches the
        // capture view and starts capture when allowed, then refreshes the click handling and
        // redraws the last frame or the avatar.
        if (layoutRef == null || layoutRef.get() != layout) {
            layoutRef = new WeakReference<RelativeLayout>(layout);
            fadingIn=false;
            if (isCaptureAllowed()) {
                attachCaptureView();
                refreshCapture();
            }
            updateView();
            renderSnapshot();
        }
    }

    /**
     * 渲染最后收到的视频帧，没有视频帧时显示头像
     */
    public void renderSnapshot() {
        // A missing layout reference or cell throws here and is swallowed, leaving the view
        // unchanged.
        try {
            RelativeLayout cellLayout = layoutRef.get();
            VideoCell cell = (VideoCell) cellLayout.getTag();
            if (lastFrame.image == null) {
                cell.getAvatarView().setVisibility(View.VISIBLE);
            } else {
                cell.drawFrame8(
                        lastFrame.image,
                        lastFrame.width,
                        lastFrame.height,
                        0, 3,
                        lastFrame.orientationFlags | lastFrame.angle);
            }
        } catch (Exception ignore) {}
    }

    public void updateView() {
        if (layoutRef == null || layoutRef.get() == null) {
            return;
        }
        try {
            // While the call is not working the listener and avatar are left as they are.
            if (!callModel.isWorking()) {
                return;
            }
            View view = layoutRef.get();
            VideoCell cell = (VideoCell) view.getTag();
            if (cell != null) {
                // Call flag bit 32 disables camera switching even when capture itself is allowed.
                boolean cameraForceOff = CallStateFlags.hasAnyFlag(callModel.getCallFlags(), 32);
                boolean enabled = (!cameraForceOff && isCaptureAllowed());
                if (enabled) {
                    cell.setClickListener(exchangeClickListener);
                } else {
                    // When switching is disabled the intro hint is jumped to its end state, the
                    // fade stopped and the avatar shown fully opaque.
                    cancelIntroAnimation();
                    // 取消渐变动画并恢复头像显示
                    fadeInAnimator.cancel();
                    fadingIn=false;
                    cell.getAvatarView().setAlpha(1f);
                    cell.getAvatarView().setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    private void startFadeIn() {
        // setupStartValues resets the animator to 0 so a canceled fade restarts from the
        // beginning.
        if(!fadingIn){
            fadingIn=true;
            fadeInAnimator.cancel();
            fadeInAnimator.setupStartValues();
            fadeInAnimator.start();
        }
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        // A local video switch re-attaches the view and re-evaluates capture before updating the
        // click handling that depends on it.
        if (VoipEvent.ACTION_LOCAL_VIDEO_SWITCH == event) {
            attachCaptureView();
            refreshCapture();
            updateView();
        } else if (VoipEvent.STATE_EXIT_ROOM == event) {
            detachCaptureView();
        } else if (VoipEvent.STATE_PHONE_CALL_CHANGE == event
                    || VoipEvent.STATE_REMOTE_PHONE_CALL_CHANGE == event) {
            updateView();
        } else if (VoipEvent.ACTION_LOCAL_CAMERA_CHANGE == event) {
            // Reuses the click path, so the event gets the same first-switch bookkeeping and error
            // dialog; the view argument is unused.
            if (exchangeClickListener != null) {
                exchangeClickListener.onClick(null);
            }
        } else if(VoipEvent.STATE_MEMBER_CHANGE == event) {
            // 成员变化时更新采集尺寸
            updateCaptureSize();
        }
    }
    
    private void updateCaptureSize() {
        if (captureController != null) {
            // setCaptureSize is called only when the size differs, e.g. a 640x480 controller
            // entering small mode gets 240x240.
            if (callModel.isSmallCaptureMode()) {
                if (captureController.width() != 240
                        || captureController.height() != 240) {
                    captureController.setCaptureSize(240, 240);
                }
            } else {
                if (captureController.width() != 640
                        || captureController.height() != 480) {
                    captureController.setCaptureSize(640, 480);
                }
            }
        }
    }

    private void attachCaptureView() {
        RelativeLayout layout = layoutRef != null ? layoutRef.get() : null;
        // The capture view is fetched or created once from the root view and kept until
        // detachCaptureView clears it.
        if (layout != null && captureView == null) {
            ViewGroup rootView = (ViewGroup)layout.getRootView();
            captureView = CaptureViewUtil.getOrCreateCaptureView(rootView);

            // The detach listener is added only when the capture view sits under this root; when
            // it leaves the window capture is released and the field cleared, so the next attach
            // fetches it again.
            if (captureView.getRootView() == rootView) {
                captureView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        detachCaptureView();
                    }
                });
            }
        }
    }

    private void detachCaptureView() {
        LogUtil.warn("VoipCaptureViewModel", "detachCaptureView");
        // The controller is stopped before its view is detached, and captureView is cleared even
        // when either step throws.
        try {
            releaseCapture();
            if (captureView != null) {
                CaptureViewUtil.detachCaptureView(captureView);
            }
        } catch (Exception e) {
            LogUtil.warn("VoipCaptureViewModel", "detachCaptureView err: ", e);
        }
        captureView = null;
    }
    
    private void startCapture() {
        // Opening happens asynchronously after the permission result; a denial leaves capture off
        // with no further action.
        PermissionHelper.checkCameraPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    openCapture();
                }
            }
        });
    }
    
    private void openCapture() {
        // The controller is created once, sized by small capture mode, and kept until
        // releaseCapture; if it is already capturing nothing is reopened.
        if (captureController == null) {
            if (callModel.isSmallCaptureMode()) {
                captureController = new CaptureController(240, 240);
            } else {
                captureController = new CaptureController(640, 480);
            }
        }
        if (!captureController.isCapturing()) {
            callModel.getTalkRoomEngine().setLocalVideo(true);
            attachCaptureView();
            captureController.setCaptureView(captureView);
            captureController.setFrameCallback(this, frontCamera);
            captureController.startCapture();
            // 打开摄像头失败时提示错误
            VoipCallActivity activity = mActivityRef != null ? mActivityRef.get() : null;
            // errorState 1 after startCapture means the camera did not open; the dialog button
            // turns local video off and hands the error to the call model.
            if (captureController.errorState == 1 && activity != null) {
                callModel.setDeviceErrorPending(true);
                VoipManager.getInstance().getTalkRoomEngine().showCameraErrorDialog
                        (activity, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callModel.setLocalVideo(false);
                        callModel.handleDeviceError(true);
                    }
                });
            }
        }
    }
    
    private void releaseCapture() {
        // Nulling the controller makes the next openCapture build a new one with the size for the
        // current mode.
        if (captureController != null) {
            captureController.stopCapture();
            captureController.release();
            captureController = null;
        }
    }


    private void refreshCapture() {
        // Called after every binding or video switch so capture follows isCaptureAllowed in both
        // directions.
        if (isCaptureAllowed()) {
            startCapture();
        } else {
            releaseCapture();
        }
    }
    
    @Override
    public void onFrame(byte[] yuvImage, long timestamp, int width, int height, int rotation, double raw_live_scale, int camera, int camera_type, int mirror) {
        // Any delivered frame shows the camera is running, so a pending restart is dropped.
        restartPending = false;
        int flags =  callModel.getCallFlags();
        // 带有这些状态标记时不处理采集到的画面
        if (CallStateFlags.hasAnyFlag(flags, 48)) {
            return;
        }
        // Quality follows the number of active members, e.g. 2 gives 18 (or 2 in small mode), 3
        // gives 2, 6 gives 1 and 12 gives 5; document sharing forces 5.
        int quality;
        int activeCount = callModel.getActiveCount();
        if (activeCount <= 2) {
            quality = callModel.isSmallCaptureMode() ? 2 : 18;
        } else if (activeCount <= 4) {
            quality = 2;
        } else if (activeCount <= 9) {
            quality = 1;
        } else {
            quality = 5;
        }
        if (callModel.isShareActive() && callModel.isSharingDoc()) {
            quality = 5;
        }

        // Without a bound layout the frame is neither drawn nor sent.
        if (layoutRef == null || layoutRef.get() == null) {
            return;
        }
        try {
            View view = layoutRef.get();
            VideoCell cell = (VideoCell) view.getTag();
            if (cell != null) {
                boolean rendered = cell.drawFrame8(yuvImage, width, height, 0, 3, camera | camera_type);
                // Sending is gated by call flag bit 8 and only happens when a cell exists to draw
                // into.
                if (CallStateFlags.hasAnyFlag(flags, 8)) {
                    // 采集尺寸可能变化，按当前帧大小分配发送缓冲区
                    if (sendBuffer == null || sendBuffer.length != width * height * 3 / 2) {
                        sendBuffer = new byte[width * height * 3 / 2];
                    }
                    callModel.getTalkRoomEngine().copyVideoFrame(yuvImage, yuvImage.length, width, height, rotation, sendBuffer, sendBuffer.length, width, height, mirror);
                    // Rotation fills the low bits with 0x20 added and 0x10 added when mirror is 0,
                    // e.g. rotation 1 and mirror 0 give 49; fixed flags replace this with 7, plus
                    // 32 for the front camera.
                    int flag = rotation | 0x20;
                    if (mirror == 0) {
                        flag |= 0x10;
                    }
                    if (VoipManager.useFixedVideoFlags()) {
                        flag = 7;
                        if (frontCamera) {
                            flag |= 32;
                        }
                    }
                    callModel.getTalkRoomEngine().SendVideo(quality, sendBuffer, sendBuffer.length, width, height, flag);
                }
                // The switch-camera hint runs once, on the first rendered frame after the avatar
                // is hidden. Here the flag is cleared only in memory.
                if (rendered && firstExchange && cell.getAvatarView().getVisibility() != View.VISIBLE) {
                    firstExchange = false;
                    introAnimator = cell.createAnimator(false, 200);
                }
                // The last frame is stored only when it was drawn and capture is allowed, so
                // renderSnapshot never shows a frame from a disallowed state.
                if(rendered && isCaptureAllowed()){
                    startFadeIn();
                    lastFrame.image=yuvImage;
                    lastFrame.width=width;
                    lastFrame.height=height;
                    lastFrame.orientationFlags = camera;
                    lastFrame.angle = camera_type;
                }
            }
        } catch (Throwable ignore) {
        }
    }
    
    // 结束首次显示视频时的动画
    private void cancelIntroAnimation() {
        // setupEndValues after cancel leaves the animated properties at their end state instead of
        // mid-animation.
        if(introAnimator != null && introAnimator.isRunning()) {
            introAnimator.cancel();
            introAnimator.setupEndValues();
        }
    }
    
    @Override
    public void onStop() {
    }

    public void release() {
        // Detaching the view also stops and releases the controller.
        detachCaptureView();
    }

    public void restartCaptureIfNeeded() {
        try {
            RelativeLayout layout = layoutRef != null ? layoutRef.get() : null;
            // Nothing is scheduled when capture is not allowed or no layout is bound.
            if (isCaptureAllowed() && layout != null) {
                restartPending = true;
                layout.postDelayed(restartRunnable, 500);
            }
        } catch (Exception e) {
            LogUtil.warn("VoipCaptureViewModel", "restartCaptureIfNeeded err: ", e);
        }
    }

    /**
     * onAnimationUpdate callback which called periodically during an animation.
     *
     * @param animation The animation which is calling this callback.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            // The video alpha follows the value while the avatar gets the complement; at the end
            // the avatar is hidden but reset to alpha 1, so showing it later makes it opaque.
            float value = (float) animation.getAnimatedValue();
            RelativeLayout cellLayout = layoutRef.get();
            VideoCell cell = (VideoCell) cellLayout.getTag();
            cell.showWithAlpha(value);
            // 渐变结束时隐藏头像露出画面
            float a = 1.0F - value;
            cell.getAvatarView().setAlpha(a);
            if (a <= 0) {
                cell.getAvatarView().setAlpha(1f);
                cell.getAvatarView().setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 根据当前界面判断是否允许采集摄像头画面
     */
    private boolean isCaptureAllowed() {
        Class<?> curfragment;
        // Without an activity the fragment class is resolved statically from VoipCallActivity.
        VoipCallActivity activity = mActivityRef != null ? mActivityRef.get() : null;
        if (activity != null) {
            curfragment = activity.getCurrentFragmentClass();
        } else {
            curfragment = VoipCallActivity.resolveFragmentClass();
        }
        // Inside the in-call and out-call fragments the result follows isLocalVideoOn; elsewhere
        // capture runs while the camera is not off.
        if (curfragment != VoipInCallFragment.class && curfragment != VoipOutCallFragment.class) {
            return !callModel.isCameraOff();
        }
        return callModel.isLocalVideoOn();
    }
}
