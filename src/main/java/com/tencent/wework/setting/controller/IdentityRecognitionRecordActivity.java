/*
 * Runs a front-camera liveness recording screen whose flow is driven by IdentityRecognitionManager
 * state callbacks. One state shows the PIN and a start button. Another starts a preparation
 * countdown that ends in a permission request and the manager's recording. A tap records video
 * while timed main-thread messages step the guide view, then stops and asks the manager to verify.
 * The outcome opens a result screen, notifies a callback, offers a retry or finishes. The
 * recording flag, the recorder, the countdown animator and the pending messages are shared state
 * that stop() clears from finish, back and destroy.
 */
package com.tencent.wework.setting.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.views.StepGuideView;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.DisplayUtil;
import unnamed.IdentityRecognitionManager;
import unnamed.LogUtil;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import org.jdeferred.FailCallback;
import org.jdeferred.DoneCallback;

public class IdentityRecognitionRecordActivity extends UserIdentityCardScannerActivity implements Handler.Callback, IdentityRecognitionManager.StateCallback {

	/**
	 * Message codes read by handleMessage; Msg_Show_Operation has no case there, so it falls to
	 * the default branch and returns false.
	 */
	private static final int Msg_Init_Record = 100;
	private static final int Msg_Show_Guide = 101;
	private static final int Msg_Do_Record_Stop = 102;
	private static final int Msg_Show_Operation = 103;

	private StepGuideView guideView;
	private TextView warningView;
	private View mStartButton;
	private Handler mHandler;
	private List<String> capturedPaths;
	private boolean mIsRecording;
	private ValueAnimator mCountdownAnim;
    /**
     * Kept so onDestroy can cancel a permission request still pending; both of its callbacks set
     * it back to null.
     */
    PermissionRequester faceVerifyTask;

	public static void launch(Activity activity, int requestCode) {
		// createIntent may return null, and then nothing is launched; otherwise the intent is
		// pointed at this subclass and asks for the front camera first.
		Intent intent = UserIdentityCardScannerActivity.createIntent(activity, 4);
		if (intent != null) {
			intent.setClass(activity, IdentityRecognitionRecordActivity.class);
			intent.putExtra(UserIdentityCardScannerActivity.Extras.frontCameraFirstKey, true);
			AppUtils.startActivitySafely(activity, requestCode, intent);
		}
	}

	private MediaRecorder mediaRecorder;

	@SuppressWarnings("deprecation")
	private void initMediaRecorder() {
		// Output settings follow the order MediaRecorder requires: sources, then format, then
		// size, rate and encoders. The camera must be unlocked before setCamera.
		File dir = new File(IdentityRecognitionManager.getVideoDirPath());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String path = IdentityRecognitionManager.getVideoFilePath();
		Point size = getPreviewSize();
		// Falls back when the preview size is missing or has no area, e.g. 0x480 gives 0 < 1, so
		// 640x480 is used.
		if (size == null || (size.x * size.y) < 1) {
			size = new Point(640, 480);
		}
		LogUtil.debug("IdentityRecognitionRecordActivity", "doInitMediaRecorder size", size, "path", path);
		try {
			mediaRecorder = new MediaRecorder();
			getCamera().unlock();
			mediaRecorder.reset();
			mediaRecorder.setCamera(getCamera());

			int orientationLeft = DisplayUtil.getDisplayOrientation(this, true);
			mediaRecorder.setOrientationHint(orientationLeft);

			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setVideoSize(size.x, size.y);
			// A rejected frame rate is only logged, so the remaining settings are still applied.
			try {
				mediaRecorder.setVideoFrameRate(getPreviewFrameRate());
			} catch (Throwable t) {
				LogUtil.warn("IdentityRecognitionRecordActivity", "doInitMediaRecorder setVideoFrameRate", t);
			}
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			// 200 * 1024 = 204800 bits per second; the recorder stops itself after 10 * 1000 =
			// 10000 ms.
			mediaRecorder.setVideoEncodingBitRate(200 * 1024);
			mediaRecorder.setMaxDuration(10 * 1000);
			mediaRecorder.setPreviewDisplay(getSurfaceHolder().getSurface());
			mediaRecorder.setOutputFile(path);
		} catch (Throwable t) {
			LogUtil.warn("IdentityRecognitionRecordActivity", "doInitMediaRecorder ", t);
		}
	}

	private boolean isRecording() {
		return mIsRecording;
	}

	private void startRecord() {
		LogUtil.debug("IdentityRecognitionRecordActivity", "startRecord isRecording", isRecording());
		// Guarded by mIsRecording so a second call does not build a second recorder over the
		// locked camera.
		if (!isRecording()) {
			initMediaRecorder();
			startMediaRecording();
			mIsRecording = true;
		}
	}

	private void stopRecord() {
		LogUtil.debug("IdentityRecognitionRecordActivity", "stopRecord isRecording", isRecording());
		if (isRecording()) {
			stopMediaRecording();
			mIsRecording = false;
			// Clears every pending step, including queued guide steps, so no later message acts on
			// a finished recording.
			removeAllMessages();
		}
	}

	private void startMediaRecording() {
		if (mediaRecorder != null) {
			try {
				mediaRecorder.prepare();
				mediaRecorder.start();
			} catch (Exception e) {
				LogUtil.warn("IdentityRecognitionRecordActivity", "doStartRecord", e);
			}
		}
	}

	private void stopMediaRecording() {
		try {
			if (getCamera() != null) {
				// Gives the camera back to this activity after the recorder used it.
				getCamera().lock();
			}
			if (mediaRecorder != null) {
				try {
					mediaRecorder.stop();
				} finally {
					mediaRecorder.release();
					mediaRecorder = null;
				}
			}
		} catch (Exception e) {
			LogUtil.warn("IdentityRecognitionRecordActivity", "doStopRecord", e);
		}
	}

	public void beginPreparation() {
		// After one second Msg_Init_Record switches from the prepare view to the countdown.
		sendDelayedMessage(Msg_Init_Record, 1000);
		showScanPrepareView();
	}

	/**
	 * Safe to call repeatedly: the animator is nulled and stopRecord does nothing when not
	 * recording.
	 */
	public void stop() {
		mHandler.removeMessages(Msg_Init_Record);
		if (mCountdownAnim != null) {
			// Listeners are removed before cancel because cancel also fires onAnimationEnd, which
			// would otherwise start the permission request.
			mCountdownAnim.removeAllListeners();
			mCountdownAnim.cancel();
			mCountdownAnim = null;
		}
		stopRecord();
	}

	private void removeAllMessages() {
		mHandler.removeMessages(Msg_Init_Record);
		mHandler.removeMessages(Msg_Show_Guide);
		mHandler.removeMessages(Msg_Do_Record_Stop);
		mHandler.removeMessages(Msg_Show_Operation);
	}

	private void sendDelayedMessage(int message, int delayTime) {
		// Drops any queued message of the same code first, so each call leaves at most one
		// pending; a delay of zero or less sends at once.
		mHandler.removeMessages(message);
		if (delayTime > 0) {
			mHandler.sendEmptyMessageDelayed(message, delayTime);
		} else {
			mHandler.sendEmptyMessage(message);
		}
	}

	// Four middle dots shown in front of the PIN
	private static String buildMaskText() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			sb.append("·");
		}
		return sb.toString();
	}

	@Override
	public void initData(Context context, AttributeSet attributeSet) {
		super.initData(context, attributeSet);
		// Messages run on the main thread and come back to handleMessage.
		mHandler = new Handler(Looper.getMainLooper(), this);
		// A mutable copy, so getSavePathPrefix can take the paths one by one in order.
		capturedPaths = new ArrayList<String>(Arrays.asList(IdentityRecognitionManager.getCapturePaths()));
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		// The layout is set here directly, and null is returned.
		setContentView(R.layout.identity_recognition_record_layout);
		return null;
	}

	@Override
	public void bindView() {
		super.bindView();
		guideView = (StepGuideView) findViewById(R.id.user_identity_step_guide_view);
		warningView = (TextView) findViewById(R.id.identify_recognition_recording_warning_view);
		mStartButton = findViewById(R.id.btn_start);
	}

	@Override
	public void initView() {
		super.initView();
		ViewUtil.show(findViewById(R.id.face_mask));
		initTopBar();
		ViewUtil.show(mTopBarView);
		ViewUtil.hide(idCardImage);
		ViewUtil.hide(detailText);
		ViewUtil.hide(findViewById(R.id.operation_layout));
		IdentityRecognitionManager.getInstance().setStateCallback(this);
		// Starts detection with the inactive flag; the start button later sets it active.
		IdentityRecognitionManager.getInstance().startLiveDetect(false);
		ViewUtil.setSystemUiShown(this, false);
	}

	@Override
	public boolean isFullScreen() {
		return true;
	}

	private void initTopBar() {
		int color = Color.parseColor("#121212");
		adjustSystemStatusBar(false, color);
		AppUtils.setStatusBarColor(getWindow(), Color.BLACK);
		mTopBarView.setBackgroundColor(color);
		mTopBarView.setButton(1, 0, AppUtils.getString(R.string.cancel));
		mTopBarView.setButtonColor(1, Color.WHITE);
		mTopBarView.setLeftButtonBackground(0);
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean result = true;
		switch (msg.what) {
			case Msg_Init_Record:
				showRecordingView();
				break;
			case Msg_Show_Guide:
				// Advance the guide step; after the last one, stop recording shortly after
				if (guideView.getGuideIndex() < guideView.getGuideCount() - 1) {
					guideView.setGuideIndex(guideView.getGuideIndex() + 1);
				} else {
					// Each later guide message at the last step replaces the earlier stop request.
					// With a guide count of three, starting at index 0: 800 ms goes to 1, 2000 ms
					// goes to 2, 3200 ms schedules the stop, 4400 ms and 5600 ms reschedule it,
					// and it fires 6800 ms after the tap.
					sendDelayedMessage(Msg_Do_Record_Stop, 1200);
				}
				break;
			case Msg_Do_Record_Stop:
				stopRecord();
				// The progress shown here is dismissed at the top of onStateChanged when the
				// manager reports back.
				showProgress(AppUtils.getString(R.string.identity_recognition_wait_result));
				IdentityRecognitionManager.getInstance().startLiveVerify();
				break;
			default:
				result = false;
				break;
		}
		return result;
	}

	@Override
	public void finish() {
		stop();
		super.finish();
		overridePendingTransition(R.anim.persistent, com.tencent.R.anim.push_down_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ViewUtil.setSystemUiShown(this, false);

		PermissionHelper.checkRecordPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                if (!granted) {
                    // A denial only shows a toast; the screen stays open.
                    ToastUtil.showToast(R.string.running_permission_record, Toast.LENGTH_LONG);
                }
            }
        });
	}

	@Override
	protected void onDestroy() {
		stop();
		super.onDestroy();
		IdentityRecognitionManager.getInstance().removeStateCallback(this);
		if (faceVerifyTask != null) {
		    faceVerifyTask.cancel();
        }
	}

	@Override
	public void onStateChanged(int errorCode) {
		// Clears the waiting indicator whatever state arrives.
		dismissProgress();
		// The state checks run in this order, and only the first one set takes effect.
		if (IdentityRecognitionManager.getInstance().isStateSet(1048576)) {
			// With hidden set no result screen opens; the registered result callback is notified
			// instead.
			if (!IdentityRecognitionManager.getInstance().getParams().hidden) {
				IdentityRecognitionResultActivity.startWithResult(this, RESULT_OK, IdentityRecognitionResultActivity.createIntent(this));
			} else {
				IdentityRecognitionManager.getInstance().notifyResultCallback();
			}
			finish();
		} else if (IdentityRecognitionManager.getInstance().isStateSet(2097152)) {
			if (!IdentityRecognitionManager.getInstance().getParams().hidden) {
				IdentityRecognitionResultActivity.startWithResult(this, 100, IdentityRecognitionResultActivity.createIntent(this));
			} else {
				IdentityRecognitionManager.getInstance().notifyResultCallback();
				if (IdentityRecognitionManager.getInstance().getParams().showDialog) {
					// The retry dialog shows only when showDialog is set, errorCode is not
					// 191328006, and enabled is false.
					if (errorCode == 191328006 || IdentityRecognitionManager.enabled) {
						finish();
					} else {
						showRetryDialog();
					}
				} else {
					finish();
				}
			}
		} else if (IdentityRecognitionManager.getInstance().isStateSet(24576)) {
			beginPreparation();
		} else if (IdentityRecognitionManager.getInstance().isStateSet(28672)) {
			// Shows the mask dots with the manager's PIN and reveals the start button.
			guideView.setText(buildMaskText(), IdentityRecognitionManager.getInstance().getPin());
			ViewUtil.show(mStartButton);
			ViewUtil.setClickListenerByIds(mStartButton, startClickListener, new int[]{R.id.btn_start});
		}
	}

	private View.OnClickListener startClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Hiding the button keeps a second tap from starting a second sequence.
			ViewUtil.hide(v);
			IdentityRecognitionManager.getInstance().setFlagActive(true);
			startRecordingSequence();
		}
	};

	private void startRecordingSequence() {
		startRecord();
		// Five guide steps 1200 ms apart after an 800 ms lead; each advances the guide or, at its
		// end, schedules the stop.
		mHandler.sendEmptyMessageDelayed(Msg_Show_Guide, 800);
		mHandler.sendEmptyMessageDelayed(Msg_Show_Guide, 2000);
		mHandler.sendEmptyMessageDelayed(Msg_Show_Guide, 3200);
		mHandler.sendEmptyMessageDelayed(Msg_Show_Guide, 4400);
		mHandler.sendEmptyMessageDelayed(Msg_Show_Guide, 5600);
	}

	public void resetAfterRetry() {
		// Undoes the tap: the guide highlight is cleared, the manager is reset, the flag goes back
		// to inactive and detection restarts, so the next PIN state shows the button again.
		guideView.clearHighlight();
		IdentityRecognitionManager.getInstance().reset();
		IdentityRecognitionManager.getInstance().setFlagActive(false);
		IdentityRecognitionManager.getInstance().startLiveDetect(false);
	}

	public void showRetryDialog() {
		DialogUtil.showSimpleDialog(this, null,
				AppUtils.getString(R.string.user_realname_face_check_failed_retry),
				AppUtils.getString(R.string.common_re_try),
				AppUtils.getString(R.string.common_cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								resetAfterRetry();
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								finish();
								break;
							default:
								break;
						}
					}
				});
	}

	@Override
	protected String getSavePathPrefix() {
		// Each capture takes the next path from the list built in initData.
		String path = AppUtils.pollFirst(capturedPaths);
		LogUtil.debug("IdentityRecognitionRecordActivity", "getCapturedPath", path);
		return path;
	}

	@Override
	protected void finishWithResult(String path) {

	}

	@Override
	protected Integer getPictureRotation() {
		LogUtil.debug("IdentityRecognitionRecordActivity", "getPictureRotate", 270);
		// Captured pictures are always rotated by a fixed 270 degrees.
		return 270;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// A result of 1 from request 100 is passed on to the caller; any other result just
			// closes this screen.
			case 100:
				switch (resultCode) {
					case 1:
						setResult(1);
						finish();
						break;
					default:
						finish();
						break;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackClick() {
		// Stops first so recording and the countdown end before the base handles the click.
		stop();
		super.onBackClick();
	}

	@Override
	protected int getJpegQuality() {
		return 70;
	}

	private void showScanPrepareView() {
		ViewUtil.show(findViewById(R.id.identity_scan_prepare1));
		ViewUtil.hide(findViewById(R.id.face_mask));
		ViewUtil.hide(findViewById(R.id.layout_identify_recognition_recording));
		ViewUtil.hide(findViewById(R.id.progressBar));
	}

	private void showRecordingView() {
		ViewUtil.hide(findViewById(R.id.identity_scan_prepare1));
		ViewUtil.show(findViewById(R.id.face_mask));

		View warningLayout = findViewById(R.id.layout_identify_recognition_recording);
		ViewUtil.show(warningLayout);
		warningLayout.setBackgroundColor(Color.TRANSPARENT);
		warningView.setText(R.string.identity_recognition_prepare_warning_text);
		ViewUtil.hide(guideView);
		ViewUtil.hide(mStartButton);
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
		try {
			// If the content view is taller than the screen, e.g. 2340 against 2200, the bar's
			// bottom margin becomes 140 so it stays on screen; a failed cast is ignored.
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
			int screenHeight = AppUtils.getScreenHeight();
			int contentViewHeight = findViewById(android.R.id.content).getHeight();
			if (contentViewHeight > screenHeight) {
				layoutParams.bottomMargin = contentViewHeight - screenHeight;
			}
		} catch (Exception e) {
			// ignore
		}
		ViewUtil.show(progressBar);

		// Counts 0 to 100 linearly over 3000 ms, about one progress step every 30 ms.
		ValueAnimator anim = ValueAnimator.ofInt(0, 100).setDuration(3000);
		anim.setInterpolator(new LinearInterpolator());
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				try {
					int value = (int) animation.getAnimatedValue();
					progressBar.setProgress(value);
				} catch (Exception e) {
					// ignore
				}
			}
		});
		anim.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
                faceVerifyTask = new PermissionRequester();
                faceVerifyTask.request(IdentityRecognitionRecordActivity.this).done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void unused) {
                        faceVerifyTask = null;
                        progressBar.setVisibility(View.GONE);
                        // The callback is registered again before the manager starts recording so
                        // its later states reach onStateChanged.
                        IdentityRecognitionManager.getInstance().setStateCallback(IdentityRecognitionRecordActivity.this);
                        IdentityRecognitionManager.getInstance().startRecording();
                    }
                }).fail(new FailCallback<Void>() {
                    @Override
                    public void onFail(Void unused) {
                        faceVerifyTask = null;
                        finish();
                    }
                });
				// Runs as soon as the request is issued, without waiting for its result.
				showRecordingWarningView();
			}
		});
		mCountdownAnim = anim;
		anim.start();
	}

	private void showRecordingWarningView() {
		View warningLayout = findViewById(R.id.layout_identify_recognition_recording);
		ViewUtil.show(warningLayout);
		// Translucent black backdrop (alpha 0xb3) behind the recording warning.
		warningLayout.setBackgroundColor(Color.parseColor("#b3000000"));
		warningView.setText(R.string.identity_recognition_record_warning_text);
		ViewUtil.show(guideView);
	}
}
