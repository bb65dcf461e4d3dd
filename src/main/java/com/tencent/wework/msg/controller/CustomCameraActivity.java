/*
 * Full-screen capture screen that takes a photo or records a video, lets the user review it, and
 * then returns it or sends it. A single cameraState integer drives everything: onClick moves it
 * between photo standby, video standby, recording, photo review and video review, and updateView
 * redraws the buttons and overlays from it. Captured data collects in albumItem. The photo
 * callback or the end of a recording fills in a path, saveMediaToAlbum copies the file out, and
 * the item is then returned in the result intent, edited in the paint pad, or passed through
 * network and size checks to CustomAlbumEngine for sending. Lifecycle methods pause or finish
 * recording and playback and restart the preview from the same state, while two Timers tick the
 * recording clock and the playback progress on the UI thread.
 */
package com.tencent.wework.msg.controller;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.tencent.pb.paintpad.PaintPadActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.MaskedImageView;
import com.tencent.wework.filescan.view.BasicCameraPreview;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.wework.msg.views.CustomCameraButton;
import com.tencent.wework.msg.views.CustomCameraFocusView;
import com.zhengwu.wuhan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CameraManager;
import unnamed.ColorUtils;
import unnamed.DateUtils2;
import unnamed.DebugLog;
import unnamed.ImageFileUtil;
import unnamed.MediaUtils;
import unnamed.ThreadUtil;
import unnamed.DialogUtil;
import unnamed.ImageUtils;
import unnamed.OrientationDetector;
import unnamed.StringUtils2;
import unnamed.TakePhotoUtil;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.CustomAlbumEngine;
import unnamed.VideoCompressor;
import unnamed.PermissionHelper;

/**
 * Acts as its own click listener for every control and as the orientation listener, so onClick and
 * onOrientationChange are where user input and device rotation enter.
 */
public class CustomCameraActivity extends SuperActivity implements
		View.OnClickListener, OrientationDetector.OrientationListener {
	private final static String TAG = "CustomCameraActivity";
	/**
	 * When true, confirming a photo returns its path under extra_photo_url instead of sending it
	 * through the album engine.
	 */
	private boolean needCustomResultMedia;
	/**
	 * Optional destination from the caller; when non-empty, saveMediaToAlbum copies the capture
	 * here instead of to a generated export path.
	 */
	private String storePath;
	/**
	 * Describes the current capture. The photo callback or the end of a recording fills its paths,
	 * saveMediaToAlbum and sendVideo rewrite them, and clearData replaces the whole object on
	 * retake.
	 */
	CustomAlbumEngine.AlbumItem albumItem;
	/**
	 * Set in onPause when playback was already paused, so the player rebuilt in onResume is
	 * prepared without starting; onPrepared clears it again.
	 */
	private boolean isVideoPaused;
	/**
	 * Playback position saved in onPause; onResume uses it as the seek target when it rebuilds the
	 * player, then resets it to 0.
	 */
	private int playPosition;
	private Bitmap videoFirstFrame;
	/**
	 * True after stopVideo released the player; the play button then starts a fresh playback from
	 * 0 instead of toggling pause.
	 */
	private boolean videoStopped;
	/**
	 * Makes saveMediaToAlbum copy at most once per capture; the left button resets it when leaving
	 * a review or switching modes.
	 */
	private boolean hasSavedToAlbum;

	/**
	 * All three are checked together; missing any one of them makes onResume show the permission
	 * tip and leave hasCameraPermission false.
	 */
	private static final String[] REQUIRED_PERMISSIONS = { Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
	/**
	 * Passed to every BasicCameraPreview created here; a camera open failure only produces a
	 * toast.
	 */
	private BasicCameraPreview.CameraFailListener failListener = new BasicCameraPreview.CameraFailListener() {
		@Override
		public void onFail() {
			ToastUtil.showToastRes(R.string.tip_camera_openfail, 0);
		}
	};
	/**
	 * Receives the captured picture after takePicture is called in photo standby.
	 */
	private BasicCameraPreview.TakePictureListener takePictureListener = new BasicCameraPreview.TakePictureListener() {

		@Override
		public void onTakePictureStart() {

		}

		@Override
		public void onTakePictureEnd() {

		}

		@Override
		public void onPictureTaken(byte[] data, int len, int width,
				int height, final int degree) {
			// Plays the shutter mask animation and disables the shutter so no second capture can
			// start while this one is processed; updateView enables it again.
			startMaskFlash();

			views.middleButton.setEnabled(false);
			// Read on the UI thread before the work moves to the background, so the mirroring
			// decision matches the camera that took this picture.
			final boolean isFrontCamera = views.cameraPreview
					.isUsingFrontCamera();
			ThreadUtil.runOnBackground(new Runnable() {
				@Override
				public void run() {
					// Decoding, rotating, cropping and saving all run off the UI thread; the
					// decode is sampled against a 2000 limit to bound the bitmap size.
					Bitmap imageBitmap = ImageUtils.decodeSampledBitmap(data,
							2000.0F, null);
                    // Adds the device orientation to the sensor degree, except when the sensor
                    // reports 270, where it is subtracted. E.g. degree 90 with mOrientation 90
                    // gives 180, and degree 270 with mOrientation 90 also gives 180.
                    int rotation ;
                    if (degree == 270){
                        rotation = degree - mOrientation;
                    } else {
                        rotation = degree + mOrientation;
                    }
                    Bitmap resultBitmap = rotateBitmap(
							imageBitmap,
							rotation,
							isFrontCamera);
					// rotateBitmap returns its input when no rotation is needed, so the decoded
					// bitmap is recycled only when a new one was made.
					if (resultBitmap != imageBitmap && imageBitmap != null) {
						imageBitmap.recycle();
					}
					// In portrait the picture loses the head and bottom bar heights, scaled to
					// bitmap size, so the saved image matches what showed between the bars. E.g. a
					// 4000-high bitmap on a 2000-high screen gives scale 2, and a head height of
					// 100 cuts 200 rows from the top.
					if (isPortrait(mOrientation)) {
						float scale = resultBitmap.getHeight()
								/ (float) AppUtils.getScreenHeight();
						int cutTop = Math.round(scale
								* AppUtils
										.getDimension(R.dimen.custom_camera_head_layout_height));
						int cutBottom = Math.round(scale
								* AppUtils
										.getDimension(R.dimen.custom_camera_bottom_layout_height));
						Bitmap temp = resultBitmap;
						resultBitmap = ImageUtils.createBitmap(resultBitmap, 0,
								cutTop, resultBitmap.getWidth(),
								resultBitmap.getHeight() - cutTop - cutBottom);
						// createBitmap may hand back its input, so the old bitmap is recycled only
						// when it was replaced.
						if (resultBitmap != temp) {
							temp.recycle();
						}
					}
					// Written here on the background thread and read by updateView on the UI
					// thread after the post below.
					previewBitmap = resultBitmap;
					String path = TakePhotoUtil.getTempPhotoPath();
					// Saved as a quality-100 JPEG to a temporary path. A failed save only shows a
					// toast, and the path is still stored in albumItem.
					if (!ImageUtils.saveBitmapToDisk(previewBitmap,
							Bitmap.CompressFormat.JPEG, 100, path)) {
						ToastUtil.showToast(getString(R.string.album_save_fail)
								+ path, 0);
					}

					albumItem.mImagePath = path;
					// The state change and view refresh go back to the UI thread. FIT_XY stretches
					// the cropped portrait image over the preview, while landscape shots keep
					// their aspect with CENTER_INSIDE.
					ThreadUtil.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							cameraState = CAMERA_STATE_PHOTO;
							if (isPortrait(mOrientation)) {
								views.photoPreview
										.setScaleType(ImageView.ScaleType.FIT_XY);
							} else {
								views.photoPreview
										.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
							}
							updateView();
						}
					});

				}
			});
		}
	};
	private OrientationDetector orientationDetector;
	/**
	 * Handles tap-to-focus and two-finger zoom only while the live camera is shown (photo standby,
	 * video standby, recording). It always returns false, so the preview's own touch handling
	 * still runs.
	 */
	private View.OnTouchListener previewTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (cameraState == CAMERA_STATE_PREVIEW
					|| cameraState == CAMERA_STATE_RECORD
					|| cameraState == CAMERA_STATE_RECORDING) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					if (event.getPointerCount() == 1) {
						// A single-finger press asks the preview to focus there. The point
						// callback draws the focus ring, and the result callback sets focusResult,
						// which the shutter later reads.
						views.cameraPreview.focusAtPoint(
								new Point(Math.round(event.getX()), Math
										.round(event.getY())),
								new moai.ocr.view.camera.BasicCameraPreview.TouchFocusSelector() {
									@Override
									public void onFocusResult(boolean success,
											Point focusPoint,
											int focusOrientation) {
										focusResult = true;
									}

									@Override
									public void onFocusPoint(Point focusPoint,
											int info) {
										handlerFoucs(focusPoint.x, focusPoint.y);
									}
								});
					}
					if (event.getPointerCount() == 2) {

					}
					break;
				case MotionEvent.ACTION_MOVE:
					// A one-finger move or a lift re-arms firstTouch, so the next pinch measures
					// from its own starting distance.
					if (event.getPointerCount() == 1) {
						firstTouch = true;
					}
					if (event.getPointerCount() == 2) {
						float x1 = event.getX(0);
						float y1 = event.getY(0);
						float x2 = event.getX(1);
						float y2 = event.getY(1);
						// Zoom follows the change in finger distance since the pinch began. E.g.
						// fingers 300 apart at the first two-finger move and 420 apart now pass
						// 120 to setZoom; pinching closer passes a negative value.
						float value = (float) Math.sqrt(Math.pow(x1 - x2, 2)
								+ Math.pow(y1 - y2, 2));
						if (firstTouch) {
							lastDistance = value;
							firstTouch = false;
						}
						views.cameraPreview.setZoom(value - lastDistance);
					}
					break;
				case MotionEvent.ACTION_UP:
					firstTouch = true;
					break;
				}
			}
			return false;
		}
	};
	/**
	 * While a recorded clip is under review, each press toggles the play button and the seek bar
	 * together. Returning true consumes the whole gesture.
	 */
	private View.OnTouchListener videoTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (cameraState == CAMERA_STATE_VIDEO) {
					if (views.playButton.getVisibility() == View.VISIBLE) {
						views.playButton.setVisibility(View.INVISIBLE);
					} else {
						views.playButton.setVisibility(View.VISIBLE);
					}
					if (views.seekBarLayout.getVisibility() == View.VISIBLE) {
						views.seekBarLayout.setVisibility(View.INVISIBLE);
					} else {
						views.seekBarLayout.setVisibility(View.VISIBLE);
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {

			}
			return true;
		}
	};
	/**
	 * Current Camera.Parameters flash mode string; setFlashMode keeps the button icon and the
	 * preview in step with it.
	 */
	protected String flashMode = Camera.Parameters.FLASH_MODE_AUTO;
	private int scenes = 1;
	/**
	 * States switched in onClick: PREVIEW is photo standby, RECORD is video standby, RECORDING is
	 * an active recording, and PHOTO and VIDEO review a captured picture or clip.
	 */
	private static final int CAMERA_STATE_PREVIEW = 1;
	private static final int CAMERA_STATE_RECORD = 2;
	private static final int CAMERA_STATE_RECORDING = 3;
	private static final int CAMERA_STATE_PHOTO = 4;
	private static final int CAMERA_STATE_VIDEO = 5;
	private int cameraState = CAMERA_STATE_PREVIEW;
	/**
	 * When set, the screen opens straight in RECORD, and updateView hides the left button there,
	 * so the user cannot switch to photo mode.
	 */
	private boolean isFromJsapi = false;
	/**
	 * Refreshed in onCreate and on every onResume. Starting a recording, stopping the preview in
	 * onPause and clearing the background on retake all depend on it.
	 */
	private boolean hasCameraPermission = false;
	private boolean needShootingVideo = true;
	private int imageQuality = 100;
	/**
	 * Latest device orientation in degrees from OrientationDetector; it feeds photo rotation, the
	 * recording orientation and the rotation of the controls.
	 */
	private int mOrientation = 0;
	/**
	 * Orientation frozen when recording started; isPortrait of it picks the portrait or landscape
	 * VideoView and display surface for playback.
	 */
	private int recordOrientation = 0;
	/**
	 * Passed unchanged to CustomAlbumEngine.sendSelected.
	 */
	private int sendType = 0;
	private boolean isVideoCompressEnabled = true;
	/**
	 * Filled lazily with the default no-network text by checkNetwork.
	 */
	private String networkErrorTip = null;
	/**
	 * Counts 500 ms timer ticks, not seconds; the clock shows half of it.
	 */
	private int recordSeconds = 0;
	private Timer recordTimer;
	private TimerTask recordTask;
	private Bitmap previewBitmap;
	private Timer progressTimer;
	private TimerTask progressTask;
	/**
	 * Screen width divided by 48 and truncated; e.g. 1080 gives 22.
	 */
	private int thumbWidth = 0;
	private boolean firstTouch = true;
	private float lastDistance = 0;
	/**
	 * True once a tap focus has reported, whether or not it succeeded. The shutter passes
	 * !focusResult to takePicture, and clearData resets it on retake.
	 */
	private boolean focusResult = false;
	/**
	 * Kept so that a new tap cancels the previous ring animation before starting another.
	 */
	private AnimatorSet focusAnimator;
	private ContentResolver mContentResolver;
	private MediaPlayer mMediaPlayer;
	private CameraViews views = new CameraViews();

	/**
	 * Writes the same keys that onCreate reads. With null params the intent carries no extras, and
	 * onCreate falls back to scene 1, photo standby, the rear camera and video allowed.
	 */
	public static Intent createIntent(Context c, LaunchParams params) {
		Intent i = new Intent(c, CustomCameraActivity.class);
		if (params != null) {
			i.putExtra("key_camera_scenes", params.sceneType);
			i.putExtra("key_camera_is_from_jsapi",
					params.isFromJsapi);
			i.putExtra("key_camera_store_path", params.storePath);
			i.putExtra("key_camera_need_custom_result_media",
					params.needCustomResultMedia);
			i.putExtra("key_camera_need_front_camera",
					params.needFrontCamera);
			i.putExtra("key_camera_need_shooting_video",
					params.needShootingVideo);
		}
		return i;
	}

	@Override
	public boolean isFullScreen() {
		return true;
	}

	/**
	 * Order matters: initUI must bind the views before the preview is built, and the preview must
	 * exist before setFlashMode and updateView, both of which call into it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_camera);
		overridePendingTransition(R.anim.common_slide_bottom_in,
				R.anim.common_slide_bottom_out);
		if (getIntent() != null) {
			scenes = getIntent().getIntExtra(
					"key_camera_scenes", 1);
			isFromJsapi = getIntent().getBooleanExtra(
					"key_camera_is_from_jsapi", false);
			// A JS API launch skips photo mode and starts in video standby.
			cameraState = isFromJsapi ? CAMERA_STATE_RECORD
					: CAMERA_STATE_PREVIEW;
			storePath = getIntent().getStringExtra(
					"key_camera_store_path");
			needCustomResultMedia = getIntent().getBooleanExtra(
					"key_camera_need_custom_result_media", false);
			needShootingVideo = getIntent().getBooleanExtra(
					"key_camera_need_shooting_video", true);
		}
		initData();
		initUI();
		// Permission is only requested here. The preview is built whether or not it was granted,
		// and onResume checks the outcome again.
		if (!PermissionHelper.hasPermissions(this, REQUIRED_PERMISSIONS)) {
			requestCameraPermission();
		} else {
			hasCameraPermission = true;
		}
		// Inserted at index 0 of frame_layout, so it sits below the controls and overlays declared
		// in the layout.
		views.cameraPreview = new BasicCameraPreview(getApplicationContext(),
				failListener, true);
		views.cameraPreview.setUseFrontCamera(getIntent() != null && getIntent().getBooleanExtra(
				"key_camera_need_front_camera", false));
		FrameLayout.LayoutParams rlParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		((ViewGroup)findViewById(R.id.frame_layout))
				.addView(views.cameraPreview, 0, rlParams);
		// Applies the starting flash mode to the new preview, then adjusts it to the start state;
		// in video standby auto becomes off.
		setFlashMode(flashMode);
		adjustFlashForState();
		views.cameraPreview.setOnTouchListener(previewTouchListener);
		updateView();
	}

	/**
	 * Checks permissions again each time the screen returns and creates the preview if none
	 * exists. It then restores what the current state needs: a running preview in either standby,
	 * or a rebuilt player in video review.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!PermissionHelper.hasPermissions(this, REQUIRED_PERMISSIONS)) {
			showPermissionTip();
			hasCameraPermission = false;
			if (views.cameraPreview != null) {
				// Without permission the preview is blacked out and the tip is shown; tapping the
				// tip opens the settings.
				views.cameraPreview.setBackgroundColor(0xff000000);
			}
		} else {
			hidePermissionTip();
			hasCameraPermission = true;
			// Built here only if no preview exists yet, with the same setup as in onCreate.
			if (views.cameraPreview == null) {
				views.cameraPreview = new BasicCameraPreview(
						getApplicationContext(), failListener, true);
				FrameLayout.LayoutParams rlParams = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				((ViewGroup) findViewById(R.id.frame_layout))
						.addView(views.cameraPreview, 0, rlParams);
				setFlashMode(flashMode);
				views.cameraPreview.setOnTouchListener(previewTouchListener);
			}
			views.cameraPreview.setBackgroundDrawable(null);
			views.cameraPreview.setVisibility(View.VISIBLE);
			if (cameraState == CAMERA_STATE_PREVIEW
					|| cameraState == CAMERA_STATE_RECORD) {
				if (!views.cameraPreview.isTakingPreview()) {
					views.cameraPreview.startPreview();
				}
			} else if (cameraState == CAMERA_STATE_RECORDING) {

			} else if (cameraState == CAMERA_STATE_VIDEO) {
				// The player that onPause paused is released and rebuilt at the position saved
				// there. The button icon shows whether playback was paused, and the saved position
				// is then used up.
				stopVideo();
				playVideo(views.cameraPreview.getVideoFirstFrame(),
						playPosition);
				views.playButton
						.setBackgroundResource(isVideoPaused ? R.drawable.jz_click_play_selector
								: R.drawable.jz_click_pause_selector);
				playPosition = 0;
			}
		}
		setFullScreenUi(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starting here and stopping in onStop ties orientation tracking to the time the screen is
		// visible.
		if (orientationDetector != null) {
			orientationDetector.start(this);
		}
	}

	/**
	 * Saves the playback position and pauses, finishes an active recording into review so the clip
	 * is kept and saved, and stops the camera preview.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (cameraState == CAMERA_STATE_VIDEO) {
			if (mMediaPlayer != null) {
				playPosition = mMediaPlayer.getCurrentPosition();
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.pause();
					views.playButton
							.setBackgroundResource(R.drawable.jz_click_play_selector);
				} else {
					// Playback was already paused by the user; remember that so onResume does not
					// start it.
					isVideoPaused = true;
				}
			}
		}
		if (cameraState == CAMERA_STATE_RECORDING && hasCameraPermission) {
			// stopRecord itself falls back to RECORD when the preview was not really recording.
			// Only if the state is still RECORDING afterwards was a clip produced, which is then
			// moved into review and saved.
			stopRecord();
			if (cameraState == CAMERA_STATE_RECORDING) {
				cameraState = CAMERA_STATE_VIDEO;
				updateView();
				albumItem.mVideoPath = views.cameraPreview.getVideoPath();
				saveMediaToAlbum();
			}
		}
		if (hasCameraPermission) {
			views.cameraPreview.stopPreview();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (orientationDetector != null) {
			orientationDetector.stop();
		}
	}

	/**
	 * Releases camera recording and preview, the media player and the progress timer before the
	 * activity is torn down.
	 */
	@Override
	protected void onDestroy() {

		if (views.cameraPreview != null) {
			views.cameraPreview.stopRecord();
			views.cameraPreview.release();
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		stopProgressTimer();
		super.onDestroy();
	}

	/**
	 * CameraManager is initialised here, before onCreate builds any preview; the activity also
	 * registers for orientation updates.
	 */
	private void initData() {
		CameraManager.init(getApplication());
		orientationDetector = OrientationDetector.getInstance(getApplicationContext());
		orientationDetector.addListener(this);
		thumbWidth = (int) (AppUtils.getScreenWidth() / 48f);
		albumItem = new CustomAlbumEngine.AlbumItem();
		mContentResolver = getContentResolver();
		flashMode = Camera.Parameters.FLASH_MODE_AUTO;
	}

	private void initUI() {
		views.headLayout = (RelativeLayout) findViewById(R.id.head_layout);
		views.cancelButton = (Button) findViewById(R.id.cancel_button);
		views.flashButton = (Button) findViewById(R.id.flash_button);
		views.bottomLayout = (RelativeLayout) findViewById(R.id.camera_bottom_layout);

		views.leftButton = (Button) findViewById(R.id.camera_left_button);
		views.middleButton = (CustomCameraButton) findViewById(R.id.camera_middle_button);
		views.rightButton = (Button) findViewById(R.id.camera_right_button);
		views.tipsText = (ConfigurableTextView) findViewById(R.id.camera_tips);
		views.focusView = (CustomCameraFocusView) findViewById(R.id.focus_view);
		views.maskView = findViewById(R.id.mask_view);

		views.cancelButton.setOnClickListener(this);
		views.flashButton.setOnClickListener(this);
		views.leftButton.setOnClickListener(this);
		views.rightButton.setOnClickListener(this);
		views.middleButton.setOnClickListener(this);

		views.photoPreview = (ImageView) findViewById(R.id.photo_preview);
		views.videoPreview = (VideoView) findViewById(R.id.video_preview);
		views.videoPreview.setOnClickListener(this);
		views.videoPreview.setOnTouchListener(videoTouchListener);
		views.videoPreviewHori = (VideoView) findViewById(R.id.video_preview_hori);
		views.videoPreviewHori.setOnClickListener(this);
		views.videoPreviewHori.setOnTouchListener(videoTouchListener);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The landscape video view is width squared over height tall, a box with the screen's
		// aspect turned sideways. E.g. 1080 × 1080 / 1920 gives 607 with integer division.
		int wh = (AppUtils.getScreenWidth() * AppUtils.getScreenWidth()) / AppUtils.getScreenHeight();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = wh;
		layoutParams.gravity = Gravity.CENTER;
		views.videoPreviewHori.setLayoutParams(layoutParams);

		views.playButton = (Button) findViewById(R.id.play_button);
		views.playButton.setOnClickListener(this);

		views.timeLayout = (RelativeLayout) findViewById(R.id.time_layout);
		views.timeRedPoint = (MaskedImageView) findViewById(R.id.time_red_point);
		views.timeText = (ConfigurableTextView) findViewById(R.id.time_text);
		views.seekBarLayout = (LinearLayout) findViewById(R.id.seek_bar_layout);
		views.seekTimeCurrent = (ConfigurableTextView) findViewById(R.id.seek_time_current);
		views.seekTimeTotal = (ConfigurableTextView) findViewById(R.id.seek_time_total);
		views.seekProgress = (SeekBar) findViewById(R.id.bottom_seek_progress);

		// Dragging by the user pauses and seeks immediately; releasing the bar resumes playback
		// and switches the button to the pause icon.
		views.seekProgress
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar bar) {
						if (mMediaPlayer != null) {
							mMediaPlayer.start();
							views.playButton
									.setBackgroundResource(R.drawable.jz_click_pause_selector);
							setFullScreenUi(false);
						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar bar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						if (mMediaPlayer != null && fromUser) {
							mMediaPlayer.pause();
							mMediaPlayer.seekTo(seekBar.getProgress());
						}
					}
				});
	}

	/**
	 * Each call first resets the shared widgets: it enables the shutter and hides the play button,
	 * seek bar, focus ring, mask, photo and video previews and the timer. It then shows what the
	 * current state needs, so callers only change cameraState and call this. Both standby states
	 * also start the preview again.
	 */
	private void updateView() {

		Log.i(TAG, "updateView" + cameraState);
		views.middleButton.setEnabled(true);
		views.middleButton.setCameraState(cameraState);
		views.playButton.setVisibility(View.INVISIBLE);
		views.seekBarLayout.setVisibility(View.INVISIBLE);
		views.cameraPreview.setVisibility(View.VISIBLE);
		views.focusView.setVisibility(View.INVISIBLE);
		views.maskView.setVisibility(View.INVISIBLE);
		views.videoPreview.setVisibility(View.INVISIBLE);
		views.videoPreviewHori.setVisibility(View.INVISIBLE);
		views.photoPreview.setVisibility(View.INVISIBLE);
		views.timeLayout.setVisibility(View.INVISIBLE);
		setFullScreenUi(false);
		switch (cameraState) {
		case CAMERA_STATE_PREVIEW:
			// The mask is made visible at alpha 0 so startMaskFlash can fade it in and out on
			// capture.
			views.maskView.setVisibility(View.VISIBLE);
			views.maskView.setAlpha(0f);
			views.flashButton.setVisibility(View.VISIBLE);
			views.cancelButton.setVisibility(View.VISIBLE);
			views.headLayout.setBackgroundColor(AppUtils
					.getColor(R.color.common_black_bg_color));
			views.bottomLayout.setBackgroundColor(AppUtils
					.getColor(R.color.common_black_bg_color));
			if (needShootingVideo) {
				views.leftButton.setVisibility(View.VISIBLE);
				views.leftButton
						.setBackgroundResource(R.drawable.custom_camera_video);
			} else {
				views.leftButton.setVisibility(View.INVISIBLE);
			}
			views.rightButton.setVisibility(View.VISIBLE);
			views.rightButton
					.setBackgroundResource(R.drawable.custom_camera_switch_camera);
			views.cameraPreview.startPreview();
			break;
		case CAMERA_STATE_RECORD:
			views.flashButton.setVisibility(View.VISIBLE);
			views.cancelButton.setVisibility(View.VISIBLE);
			views.headLayout.setBackgroundColor(AppUtils
					.getColor(com.tencent.R.color.transparent));
			views.bottomLayout.setBackgroundColor(ColorUtils.applyAlpha(
					AppUtils.getColor(R.color.common_black_bg_color), 0.3f));
			views.leftButton
					.setVisibility(isFromJsapi ? View.GONE : View.VISIBLE);
			views.leftButton
					.setBackgroundResource(R.drawable.custom_camera_photo);
			views.rightButton.setVisibility(View.VISIBLE);
			views.rightButton
					.setBackgroundResource(R.drawable.custom_camera_switch_camera);
			views.cameraPreview.startPreview();
			break;
		case CAMERA_STATE_RECORDING:
			views.flashButton.setVisibility(View.VISIBLE);
			views.cancelButton.setVisibility(View.GONE);
			views.headLayout.setBackgroundColor(AppUtils
					.getColor(com.tencent.R.color.transparent));
			views.bottomLayout.setBackgroundColor(ColorUtils.applyAlpha(
					AppUtils.getColor(R.color.common_black_bg_color), 0.3f));
			views.leftButton.setVisibility(View.GONE);
			views.rightButton.setVisibility(View.GONE);
			views.timeLayout.setVisibility(View.VISIBLE);
			break;
		case CAMERA_STATE_PHOTO:
			views.photoPreview.setImageBitmap(previewBitmap);

			views.photoPreview.setVisibility(View.VISIBLE);
			views.cancelButton.setVisibility(View.GONE);
			views.flashButton.setVisibility(View.GONE);
			views.headLayout.setBackgroundColor(AppUtils
					.getColor(R.color.common_black_bg_color));
			views.bottomLayout.setBackgroundColor(AppUtils
					.getColor(R.color.common_black_bg_color));
			views.leftButton
					.setBackgroundResource(R.drawable.custom_camera_re_take);
			views.leftButton.setVisibility(View.VISIBLE);

			views.rightButton.setVisibility(View.VISIBLE);
			views.rightButton
					.setBackgroundResource(R.drawable.custom_camera_edit);
			break;
		case CAMERA_STATE_VIDEO:
			views.cancelButton.setVisibility(View.GONE);
			views.flashButton.setVisibility(View.GONE);
			views.headLayout.setBackgroundColor(AppUtils
					.getColor(com.tencent.R.color.transparent));
			views.bottomLayout.setBackgroundColor(ColorUtils.applyAlpha(
					AppUtils.getColor(R.color.common_black_bg_color), 0.3f));
			views.leftButton
					.setBackgroundResource(R.drawable.custom_camera_re_take);
			views.leftButton.setVisibility(View.VISIBLE);
			views.rightButton.setVisibility(View.GONE);
			// Chooses the playback view from the orientation at record time, by the same rule
			// onPrepared uses to pick the display surface.
			if (isPortrait(recordOrientation)) {
				views.videoPreview.setVisibility(View.VISIBLE);
			} else {
				views.videoPreviewHori.setVisibility(View.VISIBLE);
			}
			views.playButton.bringToFront();
			views.playButton
					.setBackgroundResource(R.drawable.jz_click_pause_selector);
			break;
		}
	}

	/**
	 * Counter-rotates the side and flash buttons to -mOrientation over 300 ms so their icons stay
	 * upright; e.g. orientation 90 animates them to -90 degrees.
	 */
	private void rotateControls() {
		ObjectAnimator oa1 = ObjectAnimator.ofFloat(views.leftButton,
				"rotation", new float[] { -mOrientation });
		ObjectAnimator oa2 = ObjectAnimator.ofFloat(views.rightButton,
				"rotation", new float[] { -mOrientation });
		ObjectAnimator oa3 = ObjectAnimator.ofFloat(views.flashButton,
				"rotation", new float[] { -mOrientation });
		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(oa1, oa2, oa3);
		animSet.setDuration(300);
		animSet.start();
	}

	/**
	 * Alpha runs 0 to 1 to 0 in 200 ms as a shutter cue.
	 */
	private void startMaskFlash() {
		ObjectAnimator oa = ObjectAnimator.ofFloat(views.maskView, "Alpha",
				new float[] { 0f, 1f, 0f });
		oa.setDuration(200);
		oa.start();
	}

	/**
	 * Stores the mode, picks the matching button icon (torch shares the "on" icon) and applies the
	 * mode to the preview. A mode outside the four cases changes no icon but is still applied.
	 */
	private void setFlashMode(String flashMode) {
		Log.i(TAG, "setFlashModel:" + flashMode);
		this.flashMode = flashMode;
		switch (flashMode) {
		case Camera.Parameters.FLASH_MODE_AUTO:
			views.flashButton
					.setBackgroundResource(R.drawable.custom_camera_flash_auto_shadow);
			break;
		case Camera.Parameters.FLASH_MODE_OFF:
			views.flashButton
					.setBackgroundResource(R.drawable.custom_camera_flash_off_shadow);
			break;
		case Camera.Parameters.FLASH_MODE_ON:
			views.flashButton
					.setBackgroundResource(R.drawable.custom_camera_flash_on_shadow);
			break;
		case Camera.Parameters.FLASH_MODE_TORCH:
			views.flashButton
					.setBackgroundResource(R.drawable.custom_camera_flash_on_shadow);
			break;
		}
		views.cameraPreview.setFlashLightMode(this.flashMode);
	}

	/**
	 * Keeps the mode valid for the state. Photo standby cannot stay in torch and goes to auto;
	 * video standby or recording turns on or auto into off and leaves torch or off as they are.
	 */
	private void adjustFlashForState() {
		if (CAMERA_STATE_PREVIEW == cameraState) {
			if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
				setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
			}
		} else if (CAMERA_STATE_RECORD == cameraState
				|| CAMERA_STATE_RECORDING == cameraState) {
			if (flashMode.equals(Camera.Parameters.FLASH_MODE_ON)
					|| flashMode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
				setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			}
		}
	}

	private void resetSeekBar() {
		views.seekProgress.setProgress(0);
		views.seekTimeCurrent.setText("00:00");
	}

	private void resetRecordTime() {
		recordSeconds = 0;
		views.timeText.setText("00:00");
	}

	/**
	 * Called on retake; the fresh AlbumItem drops the paths of the discarded capture.
	 */
	private void clearData() {
		previewBitmap = null;
		videoFirstFrame = null;
		focusResult = false;
		albumItem = new CustomAlbumEngine.AlbumItem();
	}

	/**
	 * Tapping the tip opens the app's permission settings with request code 100; onResume checks
	 * permissions again when the user comes back.
	 */
	private void showPermissionTip() {
		views.tipsText.setVisibility(View.VISIBLE);
		views.tipsText.setText(R.string.tip_camera_permission);
		views.tipsText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PermissionHelper.openPermissionSettings(
						CustomCameraActivity.this, 100);
			}
		});
	}

	/**
	 * The runtime check runs only on API 23 and newer; a denial shows the camera permission
	 * explanation dialog.
	 */
	private void requestCameraPermission() {
		hidePermissionTip();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			PermissionHelper
					.checkPermission(new PermissionHelper.PermissionCallback() {
						@Override
						public void onPermissionResult(boolean granted) {
							if (!granted) {
								PermissionHelper.showPermissionDialog(
										CustomCameraActivity.this,
										R.string.running_permission_camera,
										null);
							}
						}
					});
		}
	}

	private void hidePermissionTip() {
		if (views.cameraPreview != null) {
			views.cameraPreview.setVisibility(View.VISIBLE);
		}
		views.tipsText.setText("");
		views.tipsText.setVisibility(View.GONE);
	}

	/**
	 * With false, SYSTEM_UI_FLAG_FULLSCREEN is added to the stable fullscreen layout, hiding the
	 * status bar, and the status bar colour is set to black. With true the status bar stays and
	 * takes the top bar colour.
	 */
	private void setFullScreenUi(boolean fullscreen) {
		if (fullscreen) {
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			adjustSystemStatusBar(false, AppUtils.getColor(R.color.top_bar_bacground_color));
		} else {
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_FULLSCREEN);
			adjustSystemStatusBar(true, AppUtils.getColor(com.tencent.R.color.black));
		}
	}

	/**
	 * Resets the clock, starts recording at the current orientation, remembers that orientation
	 * for playback, and starts the blinking timer.
	 */
	private void startRecord() {
		resetRecordTime();
		views.cameraPreview.startRecord(mOrientation);
		recordOrientation = mOrientation;
		startRecordTimer();
	}

	/**
	 * If the preview was really recording, both the recording and the preview stop. Otherwise
	 * nothing was captured, so the state returns to RECORD and updateView restarts the preview.
	 * Callers tell the two cases apart by checking whether the state is still RECORDING.
	 */
	private void stopRecord() {
		stopRecordTimer();
		if (views.cameraPreview.isRecording()) {
			views.cameraPreview.stopRecord();
			views.cameraPreview.stopPreview();
		} else {
			views.cameraPreview.stopPreview();
			cameraState = CAMERA_STATE_RECORD;
			updateView();
		}
	}

	/**
	 * The player is prepared on a plain worker thread because prepare() blocks. It is created on
	 * the UI thread, so the MediaPlayer callbacks arrive on the main looper, where the view calls in
	 * onPrepared are allowed.
	 */
	private void playVideo(final Bitmap firstFrame, final int position) {
		Log.i(TAG, "playVideo");
		videoFirstFrame = firstFrame;
		// An existing player is reset rather than replaced, so its data source and listeners are
		// set up again from scratch.
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
		} else {
			mMediaPlayer.reset();
		}
		// The worker thread uses this local reference; any setup error is only logged.
		final MediaPlayer player = mMediaPlayer;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					player.setDataSource(albumItem.mVideoPath);
					player
							.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
					player
							.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
								public void onVideoSizeChanged(
										MediaPlayer mp, final int width, final int height) {
									ThreadUtil.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											logVideoSize(
													width,
													height);
										}
									});

								}
							});
					player
							.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
								public void onPrepared(MediaPlayer mp) {
									// The display surface follows recordOrientation, matching the
									// VideoView that updateView made visible.
									if (isPortrait(recordOrientation)) {
										mp.setDisplay(views.videoPreview
												.getHolder());
									} else {
										mp.setDisplay(views.videoPreviewHori
												.getHolder());
									}
									// The duration also becomes the seek bar maximum, so positions
									// map one to one. The total label shows whole seconds; e.g.
									// 65400 gives 65.
									albumItem.mDuration = mp.getDuration();
									views.seekProgress
											.setMax((int) albumItem.mDuration);
									views.seekTimeTotal.setText(DateUtils2
											.formatTime(Math
													.round(albumItem.mDuration / 1000)));
									// A clip that was paused when the activity paused is prepared
									// but left stopped.
									if (!isVideoPaused) {
										mp.start();
									}
									isVideoPaused = false;
									videoStopped = false;
									// Once the clip is ready the live preview is hidden, so only
									// the video surface shows.
									ThreadUtil.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											views.cameraPreview
													.setVisibility(View.INVISIBLE);
										}
									});
								}
							});
					player
							.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
								@Override
								public void onSeekComplete(MediaPlayer mp) {
								}
							});
					player
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(
										final MediaPlayer mediaPlayer) {
								}
							});
					// Loops the clip. prepare blocks this worker thread, and after it returns the
					// player jumps to the requested start position.
					player.setLooping(true);
					player.prepare();
					player.seekTo(position);
				} catch (Exception e) {
					Log.e(TAG, "playVideo", e);
				}
			}
		}).start();
		// Progress polling starts right away, not from onPrepared.
		startProgressTimer();
	}

	/**
	 * Every 500 ms, starting at once, posts a UI update that copies the player position to the
	 * seek bar and the current-time label. Any previous timer is cancelled first, and the task
	 * object is reused if it still exists.
	 */
	private void startProgressTimer() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		if (progressTask == null) {
			progressTask = new TimerTask() {
				public void run() {
					if (mMediaPlayer != null) {
						ThreadUtil.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (mMediaPlayer != null) {
									int progress = mMediaPlayer
											.getCurrentPosition();
									views.seekProgress.setProgress(progress);
									// Integer division truncates, so 2999 shows as 2 seconds.
									int seconds = Math.round(progress / 1000);
									views.seekTimeCurrent
											.setText(DateUtils2
													.formatTime(seconds));
								}
							}
						});
					}
				}
			};
		}
		progressTimer = new Timer(true);
		// A scheduling error is only logged, and playback then runs without progress updates.
		try {
			progressTimer.scheduleAtFixedRate(progressTask, 0, 500);
		} catch (Throwable e) {
			Log.w(TAG, "schedule: ", e);
		}
	}

	/**
	 * Nulls both, so the next start builds a new timer and task.
	 */
	private void stopProgressTimer() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
	}

	/**
	 * Ticks every 500 ms after a 500 ms delay. Each tick adds one to recordSeconds, shows
	 * recordSeconds/2 as the elapsed time and flips the red dot, so the dot blinks and the clock
	 * advances on every second tick. E.g. after 7 ticks (3.5 s) the label shows formatTime(3).
	 */
	private void startRecordTimer() {
		if (recordTimer != null) {
			recordTimer.cancel();
			recordTimer = null;
		}
		if (recordTask == null) {
			recordTask = new TimerTask() {
				public void run() {
					ThreadUtil.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							recordSeconds++;
							views.timeText
									.setText(DateUtils2.formatTime(recordSeconds / 2));
							if (views.timeRedPoint.getVisibility() == View.INVISIBLE) {
								views.timeRedPoint.setVisibility(View.VISIBLE);
							} else if (views.timeRedPoint.getVisibility() == View.VISIBLE) {
								views.timeRedPoint
										.setVisibility(View.INVISIBLE);
							}
						}
					});
				}
			};
		}
		recordTimer = new Timer(true);
		try {
			recordTimer.scheduleAtFixedRate(recordTask, 500, 500);
		} catch (Throwable e) {
			Log.w(TAG, "schedule: ", e);
		}
	}

	/**
	 * Nulls both, so the next recording builds a new timer and task with the count restarted by
	 * resetRecordTime.
	 */
	private void stopRecordTimer() {
		if (recordTimer != null) {
			recordTimer.cancel();
			recordTimer = null;
		}
		if (recordTask != null) {
			recordTask.cancel();
			recordTask = null;
		}
	}

	/**
	 * Only logs the reported video size together with the record orientation; it is called on the
	 * UI thread from onVideoSizeChanged.
	 */
	private void logVideoSize(float videoWidth, float videoHeight) {
		Log.i(TAG, "updateVideoViewSize videoWidth:" + videoWidth
				+ " videoHeight:" + videoHeight + " mOrientationWhenRecording:"
				+ recordOrientation);
	}

	/**
	 * Every way out, including the result paths, plays the same slide transition used on entry.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.common_slide_bottom_in,
				R.anim.common_slide_bottom_out);
	}

	/**
	 * Ignored when no detector exists. Otherwise the new orientation is stored for the next
	 * capture and the controls are counter-rotated.
	 */
	@Override
	public void onOrientationChange(int orientation) {
		if (orientationDetector != null) {
			mOrientation = orientation;
			Log.i(TAG, "onOrientationChange " + mOrientation);
			rotateControls();
		}
	}

	/**
	 * Marks playback as stopped, stops progress polling and releases the player, so the next
	 * playVideo builds a new one.
	 */
	private void stopVideo() {
		Log.i(TAG, "stopVideo");
		videoStopped = true;
		stopProgressTimer();
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	/**
	 * Handles the paint pad result, request 257 from openPaintPad. On RESULT_OK with an edited
	 * image path, the path is wrapped as a single MediaSendData of type 3, and the returned intent
	 * is reused as the result, so its extras travel back as well. A missing path is only logged,
	 * and the break leaves the resultCode switch.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 257:
			switch (resultCode) {
			case RESULT_OK:
				try {

					final List<MediaSendData> mediaList = new ArrayList<>();
					if (data == null || TextUtils.isEmpty(data.getStringExtra("KEY_RESULT_IMAGE_PATH"))){
						LogUtil.warn(TAG, "REQUEST_CODE_FOR_PAINT_SELECT_IMAGE data is null");
						break;
					}else {
						mediaList.add(new MediaSendData(3, data.getStringExtra("KEY_RESULT_IMAGE_PATH"),data.getStringExtra("KEY_RESULT_IMAGE_PATH")));
						finishWithMedia(mediaList, data);
					}
				} catch (Throwable e) {
					LogUtil.warn(TAG, "REQUEST_CODE_FOR_PAINT_SELECT_IMAGE ", e);
				}
				break;
			}
			break;
		}
	}

	/**
	 * Draws and animates the focus ring at the tapped point. It returns false without drawing when
	 * the tap lies above the head bar or below the bottom bar. The ring centre is clamped to the
	 * left, right and top edges; e.g. with a 200-wide ring, a tap at x 30 is drawn centred at 100.
	 */
	private boolean handlerFoucs(float x, float y) {
		Log.i(TAG, "handlerFoucs x:" + x + " y:" + y);
		if (y < views.headLayout.getBottom()
				|| y > views.bottomLayout.getTop()) {
			return false;
		}
		// A new tap cancels the ring animation that is still running.
		if (focusAnimator != null) {
			focusAnimator.cancel();
		}
		views.focusView.setVisibility(View.VISIBLE);
		x = x < views.focusView.getWidth() / 2 ? views.focusView.getWidth() / 2
				: x;
		int maxX = AppUtils.getScreenWidth() - views.focusView.getWidth() / 2;
		x = x > maxX ? AppUtils.getScreenWidth() - views.focusView.getWidth()
				/ 2 : x;
		y = y < views.focusView.getWidth() / 2 ? views.focusView.getWidth() / 2
				: y;
		views.focusView.setX(x - views.focusView.getWidth() / 2);
		views.focusView.setY(y - views.focusView.getHeight() / 2);
		ObjectAnimator oaX = ObjectAnimator.ofFloat(views.focusView, "scaleX",
				1.0f, 0.6f);
		ObjectAnimator oaY = ObjectAnimator.ofFloat(views.focusView, "scaleY",
				1.0f, 0.6f);
		ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(views.focusView,
				"alpha", 1f, 0.4f, 1f, 0.4f, 1f, 0.4f, 1f);
		focusAnimator = new AnimatorSet();
		// The ring shrinks from 1.0 to 0.6 on both axes, then its alpha blinks three times; each
		// part lasts 400 ms.
		focusAnimator.play(oaX).with(oaY).before(oaAlpha);
		focusAnimator.setDuration(400);
		focusAnimator.start();
		// Hides the ring when the blink ends.
		oaAlpha.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				views.focusView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		return true;
	}

	/**
	 * Rotate
	 *
	 * @param degree
	 *            the angle to rotate
	 * @param isFrontFace
	 *            if the front camera used,will mirror the image
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, float degree,
			boolean isFrontFace) {
		Log.i("BitmapUtils", "RotateBitmap begin");
		Bitmap resultBitmap = bitmap;
		// Multiples of 360 return the input bitmap itself, and callers compare identities to
		// decide on recycling. Other angles are reduced mod 360 with their sign kept; e.g. 450
		// rotates 90 and -90 rotates -90.
		if (0 != degree && 0 != (degree % 360)) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree % 360);
			// Front-camera pictures are mirrored horizontally after the rotation.
			if (isFrontFace) {
				matrix.postScale(-1, 1);
			}
			resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, false);
			Log.i("BitmapUtils", "RotateBitmap end");
		}
		return resultBitmap;
	}

	/**
	 * Routes every control by view id; the left, middle, right and flash buttons mean different
	 * things in each cameraState.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel_button:
			finish();
			break;
		// The left button toggles between photo and video standby, or discards a reviewed photo or
		// clip and goes back to the standby of that kind. Afterwards the flash mode is adjusted to
		// the new state, the view is redrawn and the save guard is reset.
		case R.id.camera_left_button:
			if (cameraState == CAMERA_STATE_PREVIEW) {
				cameraState = CAMERA_STATE_RECORD;
			} else if (cameraState == CAMERA_STATE_RECORD) {
				cameraState = CAMERA_STATE_PREVIEW;
			} else if (cameraState == CAMERA_STATE_PHOTO) {
				cameraState = CAMERA_STATE_PREVIEW;
				clearData();
			} else if (cameraState == CAMERA_STATE_VIDEO) {
				cameraState = CAMERA_STATE_RECORD;
				views.cameraPreview.setVisibility(View.VISIBLE);
				if (hasCameraPermission) {
					views.cameraPreview.setBackgroundDrawable(null);
				}
				stopVideo();
				clearData();
			}
			adjustFlashForState();
			updateView();
			hasSavedToAlbum = false;
			break;
		case R.id.camera_middle_button:
			// Shutter in photo standby; it passes !focusResult, which stays true until a tap focus
			// has reported.
			if (cameraState == CAMERA_STATE_PREVIEW) {
				views.cameraPreview.takePicture(takePictureListener, !focusResult);
			} else if (cameraState == CAMERA_STATE_RECORD) {
				// Recording starts only with permission; without it the press does nothing.
				if (hasCameraPermission) {
					startRecord();
					cameraState = CAMERA_STATE_RECORDING;
					updateView();
				}
			} else if (cameraState == CAMERA_STATE_RECORDING) {
				stopRecordTimer();
				stopRecord();
				// Still RECORDING means stopRecord found a real recording. A landscape clip gets a
				// black backdrop behind its letterboxed view, and playback of the new file starts
				// from 0.
				if (cameraState == CAMERA_STATE_RECORDING) {
					if (!isPortrait(recordOrientation)) {
						views.cameraPreview.setBackgroundColor(0xff000000);
					}
					resetSeekBar();
					cameraState = CAMERA_STATE_VIDEO;
					updateView();
					albumItem.mVideoPath = views.cameraPreview.getVideoPath();
					playVideo(views.cameraPreview.getVideoFirstFrame(), 0);
				}
			} else if (cameraState == CAMERA_STATE_PHOTO) {
				// Confirming a photo copies it out once and fills in size and type, then either
				// returns the path to the caller or sends the photo.
				saveMediaToAlbum();
				prepareImageItem();
				if (needCustomResultMedia) {
					finishWithResult("extra_photo_url",
							albumItem.mImagePath);
				} else {
					sendImage();
				}
			} else if (cameraState == CAMERA_STATE_VIDEO) {
				// Confirming a clip stops playback, copies it out and fills in size and type, then
				// compresses or sends it.
				stopVideo();
				views.playButton
						.setBackgroundResource(R.drawable.jz_click_play_selector);
				saveMediaToAlbum();
				prepareVideoItem();
				prepareAndSendVideo();
			}
			break;
		case R.id.camera_right_button:
			if (cameraState == CAMERA_STATE_PHOTO) {
				openPaintPad();
			} else {
				// Camera flip. The button stays disabled until the first preview frame from the
				// new camera arrives; this one-shot callback then removes itself and enables the
				// button again.
				views.rightButton.setEnabled(false);
				views.cameraPreview.setStartWithPreviewCallback(true);
				views.cameraPreview
						.setPreviewCallbackWrapper(new BasicCameraPreview.PreviewFrameListener() {
							@Override
							public void onPreviewStarted() {

							}

							@Override
							public void onPreviewStopped() {

							}

							@Override
							public void onPreviewFrame(byte[] data, int width,
                                                       int height, int length, int degree) {
								views.cameraPreview
										.setStartWithPreviewCallback(false);
								views.cameraPreview
										.setPreviewCallbackWrapper(null);
								views.rightButton.setEnabled(true);
							}
						});
				views.cameraPreview.flipCamera();
			}
			break;
		case R.id.flash_button:
			// Photo standby cycles through auto, on and off; the video states toggle between off
			// and torch.
			if (cameraState == CAMERA_STATE_PREVIEW) {
				if (flashMode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
					setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				} else if (flashMode.equals(Camera.Parameters.FLASH_MODE_ON)) {
					setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				} else {
					setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
				}
			} else if (cameraState == CAMERA_STATE_RECORD
					|| cameraState == CAMERA_STATE_RECORDING) {
				if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
					setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				} else if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
					setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				}
			}
			break;
		case R.id.video_preview:
			if (cameraState == CAMERA_STATE_VIDEO) {
				if (views.playButton.getVisibility() == View.VISIBLE) {
					views.playButton.setVisibility(View.INVISIBLE);
				} else {
					views.playButton.setVisibility(View.VISIBLE);
				}
				if (views.seekBarLayout.getVisibility() == View.VISIBLE) {
					views.seekBarLayout.setVisibility(View.INVISIBLE);
				} else {
					views.seekBarLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		// In review, a released player (videoStopped) is rebuilt from position 0; otherwise the
		// press toggles pause and resume and sets the matching icon.
		case R.id.play_button:
			if (cameraState == CAMERA_STATE_VIDEO) {
				if (videoStopped) {
					playVideo(views.cameraPreview.getVideoFirstFrame(), 0);
					views.playButton
							.setBackgroundResource(R.drawable.jz_click_pause_selector);
				} else if (mMediaPlayer != null) {
					if (mMediaPlayer.isPlaying()) {
						mMediaPlayer.pause();
						views.playButton
								.setBackgroundResource(R.drawable.jz_click_play_selector);
					} else {
						mMediaPlayer.start();
						views.playButton
								.setBackgroundResource(R.drawable.jz_click_pause_selector);
					}
				}
				break;
			}
		}
	}

	/**
	 * 开启画板界面
	 */
	private void openPaintPad() {
		try {
			final String path = albumItem.mImagePath;
			if (!ImageFileUtil.isSupportedByPaintPad(path)){
				//如果是gif文件拦截打开paintPad
				Toast.makeText(this,getString(R.string.sdk_paintpad_error_load_image_gif_file),Toast.LENGTH_SHORT).show();
				LogUtil.warn(TAG, "markView path not support: ", path);
				return;
			}
			// The stored file path is parsed directly as a Uri, and the editor's result comes back
			// to onActivityResult under request code 257.
			final Uri viewUri = Uri.parse(path);
			LogUtil.debug(TAG, "markView uri: ", viewUri);
			final Intent intent = PaintPadActivity.createIntent(this, viewUri, AppUtils.getString(R.string.album_send_current_text));
			intent.putExtra("key_persistent_mode", true);
			startActivityForResult(intent, 257);
		} catch (Throwable e) {
			LogUtil.warn(TAG, "markView onClick: ", e);
		}
	}

	/**
	 * Copies the captured photo or clip, once per capture, to an export path with a jpg or mp4
	 * extension chosen by state, or to storePath when one is given. On success albumItem points at
	 * the copy, so later size checks and sending use it, and the media scanner is told about the
	 * file. On failure a toast is shown and albumItem keeps the temporary path.
	 */
	private void saveMediaToAlbum() {
		Log.i(TAG, "saveMediaToAblum hasSaveToAlbum:" + hasSavedToAlbum);
		if (hasSavedToAlbum) {
			return;
		}
		String outputPath = TakePhotoUtil
				.getExportImagePath(cameraState == CAMERA_STATE_PHOTO ? "jpg"
						: "mp4");
		//如果外部有指定路径那么copy到外部制定路径
		if (!TextUtils.isEmpty(storePath)){
			outputPath = storePath;
		}
		boolean result = cameraState == CAMERA_STATE_PHOTO ? FileUtil.copyFile(
				albumItem.mImagePath, outputPath) : FileUtil.copyFile(
				albumItem.mVideoPath, outputPath);
		if (result) {
			if (cameraState == CAMERA_STATE_PHOTO) {
				albumItem.mImagePath = outputPath;
			} else {
				albumItem.mVideoPath = outputPath;
			}
			TakePhotoUtil.refreshMediaScanner(outputPath,
					AppUtils.appContext);
			hasSavedToAlbum = true;
		} else {
			ToastUtil.showToastAlt(
					AppUtils.getString(com.tencent.R.string.fail_save_to_album),
					Toast.LENGTH_LONG);
		}
	}

	/**
	 * Called after saveMediaToAlbum, so the size is that of the saved copy; type 3 here and 2 in
	 * prepareVideoItem tell the two kinds of item apart.
	 */
	private void prepareImageItem() {

		albumItem.mSize = FileUtil.getFileSize(albumItem.mImagePath);
		albumItem.type = 3;
	}

	private void prepareVideoItem() {
		albumItem.mSize = FileUtil.getFileSize(albumItem.mVideoPath);
		albumItem.type = 2;
	}

	/**
	 * Only 90 and -90 count as landscape; 0, 180, 270 and any other value are treated as portrait.
	 */
	private boolean isPortrait(int orientation) {
		if (orientation == 90 || orientation == -90) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns a single string extra with RESULT_OK and sets the album engine flag before closing,
	 * as finishWithMedia does.
	 */
	private void finishWithResult(String extraName, String extraData) {
		Intent data = new Intent();
		data.putExtra(extraName, extraData);
		setResult(RESULT_OK, data);
		CustomAlbumEngine.getInstance().setFlagSet(true);
		finish();
	}

	/**
	 * 发送单张图片、进行大小检测及网络提示
	 */
	private void sendImage() {
		final List<CustomAlbumEngine.AlbumItem> mAlbumItemList = new ArrayList<>(1);

		// Sends only from photo review and with a connection. The single photo goes on with its
		// size, so a large file off Wi-Fi is confirmed first.
		if (cameraState != CAMERA_STATE_PHOTO) {
			Log.i(TAG, " checkImageSizeAndSendImage mCameraState error:"
					+ cameraState);
			return;
		}
		if (checkNetwork()) {
			mAlbumItemList.add(albumItem);
			sendWithNetworkCheck(albumItem.mSize, mAlbumItemList);
		}

	}

	/**
	 * Shows a waiting dialog (a failing show is only logged) and hands the items to
	 * CustomAlbumEngine. Its callback dismisses the dialog and finishes with the returned media
	 * list.
	 */
	private void sendList(final List<CustomAlbumEngine.AlbumItem> sendList) {
		views.waitingDialog = DialogUtil.showWaitingDialog(this);
		try {
			views.waitingDialog.show();
		} catch (Exception e) {
			Log.w(TAG, "sendImage err", e);
		}
		CustomAlbumEngine.getInstance().sendSelected(sendList,
				new CustomAlbumEngine.SendCallback() {
					@Override
					public void onResult(int vid, final List<MediaSendData> exData) {
						views.waitingDialog.dismiss();
						finishWithMedia(exData, new Intent());
					}
				}, sendType);
	}
	/**
	 * Stores the list as a Serializable extra, so the list object at runtime must be serializable;
	 * the ArrayList built in onActivityResult is.
	 */
	private void finishWithMedia(final List<MediaSendData> mediaList, Intent data) {
		data.putExtra("album_extra_key_extra_data", (Serializable) mediaList);
		setResult(RESULT_OK, data);
		CustomAlbumEngine.getInstance().setFlagSet(true);
		finish();
	}

	/**
	 * Compresses a clip off the UI thread and then continues with sendVideoWithCheck on the UI
	 * thread. It expects three string params in order: original path, target path and thumbnail
	 * path; with fewer it returns null without compressing.
	 */
	class VideoCompressTask extends AsyncTask<String, Void, String> {

		/** 视频路径，压缩失败时为原始视频路径 */
		private String mVideoPath;
		/** 缩略图路径，原样返回 */
		private String mImagePath;

		@Override
		protected String doInBackground(String... params) {
			if (null == params || params.length < 3) {
				DebugLog.warn(TAG, "null == params", null == params ? 0
						: params.length);
				return null;
			}

			String originVideoPath = params[0];
			String compressedVideoPath = params[1];
			String imagePath = params[2];

			DebugLog.log(TAG, "VideoCompressTask execute", originVideoPath,
					compressedVideoPath, imagePath);

			// Starts with the target path; a thrown error or a non-positive output size makes it
			// fall back to the original clip.
			String videoPath = compressedVideoPath;

			try {
				VideoCompressor.compressVideo(originVideoPath,
						compressedVideoPath);
			} catch (Throwable tr) {
				Log.d(TAG, "VideoCompressTask compressing error:", tr);
				videoPath = null;
			}
			if (FileUtil.getFileSize(videoPath) <= 0) {
				videoPath = originVideoPath;
			}

			mVideoPath = videoPath;
			mImagePath = imagePath;

			return videoPath;
		}

		/**
		 * The returned value is ignored; the fields set in doInBackground carry both paths.
		 */
		@Override
		protected void onPostExecute(String result) {
			dismissProgress();
			sendVideoWithCheck(mVideoPath, mImagePath);
		}
	}

	/**
	 * 检查网络后进行视频压缩或者发送。
	 */
	private void prepareAndSendVideo() {

		if (cameraState != CAMERA_STATE_VIDEO) {
			Log.i(TAG, " PretreatmentAndSendVideo mCameraState error:"
					+ cameraState);
			return;
		}
		if (!checkNetwork()) {
			return;
		}
		// The thumbnail path is derived from a disk-cache hash of the video path.
		final String imagePath = MediaUtils.generateThumbnailPath(
				ImageCache.hashKeyForDisk(albumItem.mVideoPath),
				albumItem.mVideoPath);
		// Clips that needCompress rejects go straight to sendVideo.
		if (!needCompress(albumItem)) {
			sendVideo(albumItem.mVideoPath, imagePath);
		} else {
			String videoPath = CustomAlbumEngine
					.buildCompressedVideoPath(albumItem.mVideoPath);
			// An existing but empty compressed file counts as no result, and the original is used.
			// Any existing file at the chosen path counts as already compressed and skips the
			// task.
			if (FileUtil.isFileExist(videoPath)
					&& FileUtil.getFileSize(videoPath) <= 0) {
				videoPath = albumItem.mVideoPath;
			}
			// 如果已经压缩过了
			if (FileUtil.isFileExist(videoPath)) {
				sendVideoWithCheck(videoPath, imagePath);
			} else {
				// Otherwise compression runs in the background behind a progress indicator.
				VideoCompressTask compress = new VideoCompressTask();
				compress.execute(albumItem.mVideoPath, videoPath,
						imagePath);
				showProgress(AppUtils.getString(R.string.album_video_compressing));
			}

		}
	}

	/**
	 * True only when compression is enabled, the size is at least 1572864 and at most
	 * 80*1024*1024, and VideoCompressor.needsRemux reports the clip needs it. E.g. a size of
	 * 1000000 or of 100*1024*1024 is sent as it is.
	 */
	private boolean needCompress(CustomAlbumEngine.AlbumItem item) {

		boolean result = false;

		if (null == item) {
			Log.w(TAG, "needCompress data is null");
		} else if (!isVideoCompressEnabled) {
			Log.w(TAG, "needCompress mIsVideoCompress is false");
		} else {

			String size = String.valueOf(item.mSize);
			if (!(item.mSize < 1572864) && item.mSize <= 80 * 1024 * 1024) {
				if (!VideoCompressor.needsRemux(item.mVideoPath)) {
					Log.w(TAG, "needCompress checkNeedRemux is false");
				} else {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Does nothing if the file is missing. On Wi-Fi it sends at once; otherwise it stores the file
	 * size on albumItem and shows it formatted in a prompt, sending only on the positive button.
	 */
	private void sendVideoWithCheck(final String videoPath,
			final String imagePath) {

		if (FileUtil.isFileExist(videoPath)) {
			if (NetworkUtil.isWifi()) {
				sendVideo(videoPath, imagePath);
			} else {

				long size = FileUtil.getFileSize(videoPath);
				albumItem.mSize = size;
				String sizeString = FileUtil.formatSizeAuto(size);
				String msg = String.format(
						AppUtils.getString(R.string.album_video_compress_result),
						sizeString);
				DialogUtil
						.showSimpleDialog(CustomCameraActivity.this,
								AppUtils.getString(R.string.prompt),
								msg,
								AppUtils.getString(R.string.common_ok),
								AppUtils.getString(R.string.common_cancel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										switch (which) {
										case DialogInterface.BUTTON_POSITIVE:
											sendVideo(videoPath, imagePath);
											break;
										}
									}
								}

				);
			}
		}
	}

	/**
	 * 检测视频大小及网络提示
	 */
	private void sendVideo(String videoPath, String imagePath) {
		final List<CustomAlbumEngine.AlbumItem> mAlbumItemList = new ArrayList<>();

		// The item's image path becomes the thumbnail, and its video path becomes the chosen,
		// possibly compressed, file.
		albumItem.mImagePath = imagePath;
		albumItem.mVideoPath = videoPath;
		mAlbumItemList.add(albumItem);
		// Files over 20*1024*1024 are refused with an information dialog. Smaller ones go through
		// the mobile-network check, so a 12*1024*1024 clip off Wi-Fi is confirmed once in
		// sendVideoWithCheck and again in sendWithNetworkCheck.
		if (FileUtil.getFileSize(videoPath) > 20 * 1024 * 1024) {
			DialogUtil.showConfirmDialog(CustomCameraActivity.this, null,
					AppUtils.getString(R.string.custom_camera_video_too_big_tips),
					AppUtils.getString(R.string.common_ok), null);
		} else {
			sendWithNetworkCheck(FileUtil.getFileSize(videoPath), mAlbumItemList);
		}
	}

	/**
	 * Returns false and shows a confirm dialog with networkErrorTip when there is no connection;
	 * the default text is loaded the first time it is needed.
	 */
	private boolean checkNetwork() {
		boolean isNetworkConnected = true;
		if (!NetworkUtil.isNetworkConnected()) {
			isNetworkConnected = false;
			if (StringUtils2.isBlankOrNull(networkErrorTip)) {
				networkErrorTip = AppUtils
						.getString(R.string.album_send_no_network);
			}
			DialogUtil.showConfirmDialog(CustomCameraActivity.this, null,
					networkErrorTip, AppUtils.getString(R.string.common_ok),
					null);
		}

		return isNetworkConnected;
	}

	/**
	 * On Wi-Fi the list is sent without asking. On other networks anything over 5*1024*1024 needs
	 * the positive button of a confirmation first; e.g. a 3*1024*1024 photo on mobile data is sent
	 * straight away.
	 */
	private void sendWithNetworkCheck(final long size, final List<CustomAlbumEngine.AlbumItem> sendList) {
		if (NetworkUtil.isWifi()) {
			sendList(sendList);
		} else {
			boolean needTip = size > 5 * 1024 * 1024;
			if (needTip) {
				DialogUtil
						.showSimpleDialog(CustomCameraActivity.this,
								null,
								AppUtils.getString(R.string.albun_send_video_mobile_wording),
								AppUtils.getString(R.string.common_send),
								AppUtils.getString(R.string.common_cancel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										switch (which) {
										case DialogInterface.BUTTON_POSITIVE:
											sendList(sendList);
											break;
										}
									}
								});
			} else {
				sendList(sendList);
			}
		}
	}

	/**
	 * Holds the view references bound in initUI, the preview built in onCreate or onResume, and
	 * the waiting dialog from sendList. The private constructor limits creation to the enclosing
	 * activity.
	 */
	static class CameraViews {
		Button cancelButton;
		Button flashButton;
		RelativeLayout headLayout;
		RelativeLayout bottomLayout;
		Button leftButton;
		CustomCameraButton middleButton;
		Button rightButton;
		BasicCameraPreview cameraPreview;
		ConfigurableTextView tipsText;
		ImageView photoPreview;
		VideoView videoPreview;
		VideoView videoPreviewHori;
		Button playButton;
		View maskView;
		CustomCameraFocusView focusView;
		RelativeLayout timeLayout;
		MaskedImageView timeRedPoint;
		ConfigurableTextView timeText;
		LinearLayout seekBarLayout;
		ConfigurableTextView seekTimeCurrent;
		ConfigurableTextView seekTimeTotal;
		SeekBar seekProgress;
		Dialog waitingDialog = null;

		private CameraViews() {}
	}

	/**
	 * 相机初始化，启动相机需要的一些参数
	 */
	public static class LaunchParams {
		public int sceneType = 1; // 启动相机的业务场景
		public boolean isFromJsapi = false;
		public String storePath; // 存储拍照、录像文件的路径
		public boolean defaultEnabled = true;
		/**
		 * Read back in onCreate; makes a confirmed photo return its path instead of being sent.
		 */
		public boolean needCustomResultMedia = false;

		// 默认使用后置摄像头
		public boolean needFrontCamera = false;
		// 默认允许用户录制视频
		public boolean needShootingVideo = true;
	}
}
