/*
 * Shows one video page of a media viewer pager: a preview image, a video player, and a play button
 * with a round download progress bar. setVideoInfo copies an ImageItem's ids, sizes and keys into
 * fields, and refreshView loads the preview and prepares the player. The play button, the player's
 * start button and a page-selected event can each lead to handlePlayClick, which either plays a
 * local file or starts a download. While the view is attached, events carrying a cookie that
 * matches remoteFileId report download progress, completion and failure, and drive applyState to
 * switch between the player and the preview with progress. A long press opens a menu to forward,
 * favorite, jump to the conversation or save the video to the album.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.JZVideoPlayerStandard2;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.RoundProgressBar;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.ShowImageFragment;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionEntity;
import unnamed.FavoriteManager;
import unnamed.TpfEventListener;
import unnamed.MenuItem2;
import unnamed.FileDownloadEngine;
import unnamed.ImageEngineHolder;
import unnamed.ContactInfo;
import unnamed.FileTransferEngine;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.TaskExecutor;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.CustomListDialog;
import unnamed.SelectFactory;
import unnamed.EnterpriseManager;
import unnamed.CustomAlbumEngine;
import unnamed.MessageItem2;
import unnamed.VideoMediaManager;

/**
 * 查看大图的ViewPager中的视频子项视图<br>
 * 显示图片时，使用{@link PhotoImageView}
 */
public class ShowVideoViewPagerItemView extends RelativeLayout implements OnClickListener, TpfEventListener, DownloadProgressBar.OnStopClickListener {

	private PhotoImageView photoView;
	private ImageView playButton;
	private RoundProgressBar progressBar;

	/**
	 * The item last passed to setVideoInfo; the fields below are copied from it there.
	 */
	private ShowImageFragment.ImageItem videoInfo;
	private String mImagePath = null;
	private String mVideoPath = null;
	/**
	 * fileKey, thumbKey, authKey and extraKey are handed on together to the image loader, the
	 * thumbnail ContactInfo and the download engine; this class never reads their bytes.
	 */
	private byte[] fileKey;
	/**
	 * Keys downloads, the download file path and the match against event cookies; a non-empty
	 * value together with a file-like sourceType also selects the keyed image loading.
	 */
	private String remoteFileId = null;
	private String fileId;
	private byte[] thumbKey;
	private byte[] authKey;
	private byte[] extraKey;
	private long localId;
	private long msgSeq;
	private long convId;
	private long sessionId;
	private long totalSize;
	private long fileSize;
	private int width;
	private int height;
	private long duration;
	private boolean openWaterMask;
	private ShowImageViewPagerItemView.PagerItemEventListener itemEventListener = null;
	private JZVideoPlayerStandard2 videoPlayer;

	private WeworkNotificationListener notificationListener = null;
	/**
	 * Set by updateNetworkState: 0 offline, 1 Wi-Fi, 2 another connection; only the test against 0
	 * is used.
	 */
	private int networkState = 0;
	/**
	 * Page index compared with the param of a selected event (subtype 260), so that only the
	 * matching page starts.
	 */
	private int mPosition;
	private int fromType;
	private int sourceType;
	private Context mContext;

	public ShowVideoViewPagerItemView(Context context) {
		this(context, null);
	}

	public ShowVideoViewPagerItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		setupView();
	}

	private void setupView() {
		// Inflates into this view itself (attach true), so the finds below search the inflated
		// layout.
		LayoutInflater.from(getContext()).inflate(R.layout.show_video_pager_item_layout, this, true);

		photoView = (PhotoImageView) findViewById(R.id.pager_item_image_view);
		playButton = (ImageView) findViewById(R.id.video_play_button);
		progressBar = (RoundProgressBar) findViewById(R.id.download_progress);
		photoView.setCircularMode(false);

		initPlayer();
	}

	private void initPlayer() {
		videoPlayer = (JZVideoPlayerStandard2) findViewById(R.id.videoplayer);
		videoPlayer.setSelfViewClickListener(this);

		videoPlayer.setOnUIClickListener(new JZVideoPlayerStandard2.OnUIClickListener() {
			@Override
			public void onClick(int ui) {
				// UI code 1 from the player republishes the re-play event; other codes do nothing.
				switch (ui) {
					case 1: {
						AppUtils.getInstance().publishEvent("ShowVideoViewPagerItemView_TOPIC_VIDEO_RE_PLAY", 0, 0, 0, null);
					}
					break;

					default:
						break;
				}
			}
		});

		// One long-click listener instance is shared by the thumbnail and the surface, so a long
		// press on either opens the same menu; each view is null-checked first.
		ItemLongClickListener itemLongClickListener = new ItemLongClickListener();
		if (videoPlayer.thumbImageView != null) {
			videoPlayer.thumbImageView.setOnLongClickListener(itemLongClickListener);
		}
		if (videoPlayer.surfaceContainer != null) {
			videoPlayer.surfaceContainer.setOnLongClickListener(itemLongClickListener);
		}
	}

	/** The viewer's download and page selection topics, heard while the page is shown. */
	private static final String[] TOPICS = {"topic_show_image_video_download", "topic_show_image_video_selected"};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered on attach and removed on detach, so events only reach pages that are in a
		// window.
		AppUtils.getInstance().registerEvents(this, TOPICS);
	}

	@Override
	protected void onDetachedFromWindow() {
		AppUtils.getInstance().unregisterEvents(TOPICS, this);
		super.onDetachedFromWindow();
	}

	public void setOpenWaterMask(boolean openWaterMask) {
		this.openWaterMask = openWaterMask;
	}

	/**
	 * The other fields are copied and the view refreshed only when the item has an image path; for
	 * a null path, only videoInfo and mImagePath change, and the rest keep the previous item's
	 * values.
	 */
	public void setVideoInfo(ShowImageFragment.ImageItem info) {
		videoInfo = info;
		mImagePath = videoInfo.mImagePath;
		if (mImagePath != null) {
			remoteFileId = videoInfo.imageKey;
			fileId = videoInfo.thumbnailFileId;
			mVideoPath = videoInfo.mVideoPath;
			LogUtil.debug("ShowVideoViewPagerItemView", "setVideoInfo mImagePath: ", mImagePath, " mVideoPath: ", mVideoPath);
			localId = videoInfo.conversationId;
			convId = videoInfo.messageId;
			sessionId = videoInfo.messageRemoteId;
			msgSeq = videoInfo.messageClientId;
			totalSize = videoInfo.fileSize;
			fileSize = videoInfo.fileEncryptSize;
			width = videoInfo.sourceCount;
			height = videoInfo.sourceIndex;
			duration = videoInfo.fileTime;
			fromType = videoInfo.fromType;
			fileKey = videoInfo.aesKey;
			thumbKey = videoInfo.encryptKey;
			authKey = videoInfo.randomKey;
			extraKey = videoInfo.sessionId;
			sourceType = videoInfo.contentType;

			refreshView();
		}
	}

	public void setPosition(int position) {
		mPosition = position;
	}

	/**
	 * Clears ids, sizes and paths; mVideoPath becomes an empty string rather than null, while the
	 * keys, fileId, fromType and sourceType stay set. Neither the views nor the player are
	 * touched.
	 */
	public void release() {
		videoInfo = null;
		mImagePath = null;
		remoteFileId = null;
		mVideoPath = "";
		localId = 0;
		convId = 0;
		msgSeq = 0;
		totalSize = 0;
		fileSize = 0;
		width = 0;
		height = 0;
		duration = 0;
	}

	/**
	 * 设置ViewPagerItem项的事件监听接口
	 *
	 * @param eventListener
	 *            ViewPagerItem项的事件监听接口
	 */
	public void setOnPagerItemEventListener(ShowImageViewPagerItemView.PagerItemEventListener eventListener) {
		itemEventListener = eventListener;
	}

	private void refreshView() {
		// There are three ways to load the preview. A non-empty remoteFileId with a file-like
		// sourceType uses the keyed loader, with fileId for content type 51 and remoteFileId
		// otherwise. Anything else loads mImagePath: by URL when it is an HTTP address, and as a
		// file id with size 0 otherwise.
		if (!TextUtils.isEmpty(remoteFileId) && MessageItem2.isFileLikeType(sourceType)) {
			if (MessageItem2.isContentType51(sourceType)) {
				photoView.setImageByFileId(fileId, fileSize, fileKey, 0, thumbKey, authKey, extraKey);
			} else {
				photoView.setImageByFileId(remoteFileId, fileSize, fileKey, 1, thumbKey, authKey, extraKey);
			}
		} else {
			if (StringUtils2.isHttpUrl(mImagePath)) {
				photoView.setImage(mImagePath, R.drawable.default_pic);
			} else {
				photoView.setImageByFileId(mImagePath, 0, fileKey, R.drawable.default_pic, null, null, null);
			}
		}

		photoView.setFromType(fromType);
		photoView.setOnClickListener(this);
		// A new long-click listener is made on each refresh; it reads this view's current fields
		// when pressed.
		photoView.setOnLongClickListener(new ItemLongClickListener());

		// The player thumbnail follows the same three branches as the preview above.
		setupPlayerImage();

		bindPlayButton();
	}

	private void setupPlayerImage() {
		// setUp runs here on every refresh and again through reloadAndPlay, so playback starts
		// from whatever path getVideoPath gives at that moment.
		videoPlayer.setUp(getVideoPath(), 0);

		if (!TextUtils.isEmpty(remoteFileId) && MessageItem2.isFileLikeType(sourceType)) {
			if (MessageItem2.isContentType51(sourceType)) {
				ContactInfo info = new ContactInfo(fileId, fileSize, null, thumbKey, authKey, extraKey);
				ImageEngineHolder.getEngine().loadContactPhoto(getContext(), info, R.drawable.default_pic, videoPlayer.thumbImageView, null);
			} else {
				ContactInfo info = new ContactInfo(remoteFileId, fileSize, fileKey, thumbKey, authKey, extraKey);
				ImageEngineHolder.getEngine().loadContactPhoto(getContext(), info, R.drawable.default_pic, videoPlayer.thumbImageView, null);
			}
		} else {
			ContactInfo info = new ContactInfo(mImagePath);
			ImageEngineHolder.getEngine().loadContactPhoto(getContext(), info, R.drawable.default_pic, videoPlayer.thumbImageView, null);
		}
		videoPlayer.setFullScreenShow(false);
		videoPlayer.startButton.setOnClickListener(new OnClickListener() {
			// Without a video source, the click falls through to handlePlayClick. With one, state
			// 3 pauses, 5 resumes, and 6 sets up the path again and restarts. The re-play event is
			// published after any state, including unlisted ones.
			public void onClick(View v) {
				// 3: 播放中, 5: 暂停, 6: 播放完成
				if (videoPlayer.hasVideoSource()) {
					if (videoPlayer.currentState == 3) {
						videoPlayer.pause();
					} else if (videoPlayer.currentState == 5) {
						videoPlayer.play();
					} else if (videoPlayer.currentState == 6) {
						// After completion the path is rebuilt: mVideoPath when remoteFileId is
						// blank, otherwise the download path for remoteFileId.
						String videoPath = StringUtils2.isBlankOrNull(remoteFileId) ? mVideoPath : FileDownloadEngine
								.getDownloadFilePath(remoteFileId, MessageItem2.getVideoFileName(remoteFileId), true);

						videoPlayer.setUp(videoPath, 0);
						videoPlayer.startVideo();
					}
					AppUtils.getInstance().publishEvent("ShowVideoViewPagerItemView_TOPIC_VIDEO_RE_PLAY", 0, 0, 0, null);
				} else {
					handlePlayClick();
				}

			}
		});

		videoPlayer.retryButton.setOnClickListener(new OnClickListener() {
			// Retry acts only in state 7 and always uses the download path, never mVideoPath.
			public void onClick(View v) {
				// 7: 播放出错
				if (videoPlayer.currentState == 7) {
					videoPlayer.setUp(FileDownloadEngine.getDownloadFilePath(remoteFileId,
							MessageItem2.getVideoFileName(remoteFileId), true), 0);
					videoPlayer.startVideo();
				}
			}
		});
	}

	private String getVideoPath() {
		// A local mVideoPath wins only when it is non-empty, exists and contains "/decript/". For
		// example, an existing path without that segment still yields the download path for
		// remoteFileId.
		String videoPath = mVideoPath;
		if (!TextUtils.isEmpty(videoPath) && FileUtil.isFileExist(videoPath)) {
			if (videoPath.contains("/decript/")) {
				return videoPath;
			}
		}
		return FileDownloadEngine.getDownloadFilePath(remoteFileId, MessageItem2.getVideoFileName(remoteFileId), true);
	}

	private void bindPlayButton() {
		playButton.setOnClickListener(this);
	}

	private void handlePlayClick() {
		// 257 means a playable local file; 256 and 259 need a download first. Any other value,
		// such as 258 while downloading, makes the click do nothing.
		int fileState = getFileState();
		switch (fileState) {
			case 257:

				reloadAndPlay();
				break;

			case 256:
			case 259:

				// The network is checked on each click, so an offline device gets a toast instead
				// of a download.
				updateNetworkState();

				if (networkState != 0) {
					startDownload();
				} else {
					ToastUtil.showToast(R.string.file_preview_not_connected, 1);
				}

				break;

			default:
				break;
		}
	}

	private void reloadAndPlay() {
		// Runs setupPlayerImage first so setUp picks up a newly downloaded or local file before
		// startVideo.
		setupPlayerImage();

		videoPlayer.startVideo();

	}

	private void pauseIfPlaying() {
		// Pauses only in state 3 and swallows any throwable from pause, so calling it on a page
		// that is not playing has no effect.
		if (videoPlayer != null && videoPlayer.currentState == 3) {
			try {
				videoPlayer.pause();
			} catch (Throwable e) {

			}
		}
	}

	@Override
	public void onStopClick() {
		cancelDownload();
	}

	/**
	 * Suspends the download for remoteFileId and moves the view to 259, which shows the preview
	 * and play button; a later play click reaches handlePlayClick's 259 branch and downloads
	 * again.
	 */
	private void cancelDownload() {
		LogUtil.debug("ShowVideoViewPagerItemView", "onDownloadInterupt onBackClick");
		FileDownloadEngine.getInstance().suspendDownload(remoteFileId, FileTransferEngine.getFileTypeByContentType(sourceType), fileKey);
		setViewState(259);
	}

	private void startDownload() {
		// The download uses remoteFileId and the same video file name that getVideoPath and
		// getFileState use, so all three refer to one file.
		FileDownloadEngine.getInstance().downloadFile(remoteFileId,
				MessageItem2.getVideoFileName(remoteFileId),
				FileTransferEngine.getFileTypeByContentType(sourceType),
				fileSize, fileKey, thumbKey, authKey, extraKey,
				new FileTransferEngine.DownloadCallback() {
					@Override
					public void onProgressChanged(String key, int total, int percent) {
						// Each callback republishes on "topic_download" with the key as cookie:
						// subtype 1 carries total and percent, subtype 2 the error code.
						AppUtils.getInstance().publishEvent("topic_download", 1, total, percent, key);
					}

					@Override
					public void onDownloadCompleted(String key, int errCode) {
						AppUtils.getInstance().publishEvent("topic_download", 2, errCode, 0, key);

						// A non-zero error code is only logged, and only for fromType 3 or 4; the
						// view is not changed here.
						if (errCode != 0) {
							if ((fromType == 3 || fromType == 4)) {
								LogUtil.error("ShowVideoViewPagerItemView", "FILE_LOAD_OR_DOWNLOAD video item error, callback null, and src key", key);
							}
						}
					}
				});
	}

	private void updateNetworkState() {
		if (NetworkUtil.isNetworkConnected()) {
			if (NetworkUtil.isWifiConnected()) {
				networkState = 1;
			} else {
				networkState = 2;
			}
		} else {
			networkState = 0;
		}
	}

	private int getFileState() {
		// An existing local mVideoPath counts as downloaded (257) without asking the engine;
		// otherwise the engine reports the state of the remoteFileId file, given totalSize and
		// fileKey.
		if (!StringUtils2.isBlankOrNull(mVideoPath) && FileUtil.isFileExist(mVideoPath)) {
			return 257;
		} else {
			return FileDownloadEngine.getInstance().getFileState(remoteFileId, MessageItem2.getVideoFileName(remoteFileId), totalSize, fileKey);
		}
	}

	private void setViewState(int state) {
		// Passes a progress of -1, which applyState's range check ignores, so the bar keeps its
		// current value.
		applyState(state, -1.0f);
	}

	// state: 256 未下载, 257 已下载, 258 下载中, 259 下载失败或已取消
	private void applyState(int state, float progress) {

		// photoView is shown for 258 and 259 and hidden for 256 and 257. An unknown state hides only the player
		// and leaves the buttons as they are.
		applyVideoVisibility(state);
		applyImageVisibility(state);

		// Only 258 shows the progress bar; 256, 257 and 259 show the play button. Progress is set
		// only for values in [0, 1): 0.25 gives 25, while 1.0 or the -1 from setViewState leaves
		// the bar unchanged.
		switch (state) {
			case 258: {
				ViewUtil.hide(playButton);
				ViewUtil.show(progressBar);
				if (progress >= 0 && progress < 1) {
					progressBar.setProgress((int) (progress * 100));
				}
			}
			break;

			case 257: {
				ViewUtil.show(playButton);
				ViewUtil.hide(progressBar);
			}
			break;

			case 259: {
				ViewUtil.show(playButton);
				ViewUtil.hide(progressBar);
			}
			break;

			case 256: {
				ViewUtil.show(playButton);
				ViewUtil.hide(progressBar);
			}
			break;

			default:
				break;
		}
	}

	private void applyImageVisibility(int state) {
		switch (state) {
			case 258: {
				ViewUtil.show(photoView);
			}
			break;

			case 257: {
				ViewUtil.hide(photoView);
			}
			break;

			case 259: {
				ViewUtil.show(photoView);
			}
			break;

			case 256: {
				ViewUtil.hide(photoView);
			}
			break;

			default:
				break;
		}
	}

	private void applyVideoVisibility(int state) {
		switch (state) {
			case 258: {
				ViewUtil.hide(videoPlayer);
			}
			break;

			case 257: {
				ViewUtil.show(videoPlayer);
			}
			break;

			case 259: {
				ViewUtil.hide(videoPlayer);
			}
			break;

			case 256: {
				ViewUtil.show(videoPlayer);
			}
			break;

			default: {
				ViewUtil.hide(videoPlayer);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pager_item_image_view: {

				// Tapping the preview while the file is not fully local suspends any download and
				// shows state 259.
				int fileState = getFileState();

				if (fileState != 257) {
					cancelDownload();
				}

				// The tap is forwarded only while the player is hidden, as after applyState with
				// 258 or 259; while the player is visible, the tap goes no further.
				if (videoPlayer.getVisibility() != VISIBLE) {
					if (itemEventListener != null) {
						itemEventListener.onItemImageSingleTapEvent(v);
					}
				}

			}
			break;

			case R.id.video_play_button: {

				handlePlayClick();

			}
			break;

			case R.id.close_btn:

				// Without a listener the close click does nothing. With one, the shared media
				// player is rewound and the player released, any throwable is printed and ignored,
				// and the listener still gets the tap.
				if (null != itemEventListener) {
					try {
						VideoMediaManager.getInstance().mediaPlayer.seekTo(0L);
						videoPlayer.release();
					} catch (Throwable throwable) {
						throwable.printStackTrace();
					}
					itemEventListener.onItemImageSingleTapEvent(v);
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onTPFEvent(String name, int subType, int param, int errcCode, Object cookie) {
		// Download events act only when the cookie, cast to String, equals remoteFileId, since
		// every attached page hears the same topic.
		if (TextUtils.equals(name, "topic_show_image_video_download")) {
			switch (subType) {
				case 256:

					if (TextUtils.equals((String) cookie, remoteFileId)) {
						// param over errcCode gives the fraction: 30 of 120 is 0.25, shown as 25.
						// With errcCode 0 the float division yields infinity or NaN, which
						// applyState's range check skips.
						applyState(258, ((float) param) / errcCode);
					}
					break;

				case 257:

					if (TextUtils.equals((String) cookie, remoteFileId)) {
						// On completion the player is set up with the downloaded path and started
						// before the views switch to 257.
						reloadAndPlay();
						setViewState(257);
					}
					break;

				case 258:
					// Logged by every page before the cookie check. Only the matching page shows a
					// toast: 3000 gives the expired message, no network gives the plain failure,
					// and anything else the default one.
					LogUtil.log(Log.INFO, "ShowVideoViewPagerItemView", " video downLoadFail errorCode: " + param);

					if (TextUtils.equals((String) cookie, remoteFileId)) {
						if (3000 == param) {
							ToastUtil.showToastText(AppUtils.getString(R.string.file_preview_download_video_exprired), 1);
						} else if (NetworkUtil.isNetworkConnected() == false) {
							ToastUtil.showToast(R.string.file_preview_download_fail, 1);
						} else {
							ToastUtil.showToastText(AppUtils.getString(R.string.file_preview_download_fail_default), 1);
						}

						setViewState(259);
					}
					break;

				case 259:

					if (TextUtils.equals((String) cookie, remoteFileId)) {
						setViewState(259);
					}
					break;

				default:
					break;
			}
		} else if (TextUtils.equals(name, "topic_show_image_video_selected")) {
			switch (subType) {
				// 260 starts this page through handlePlayClick only when its position matches
				// param; 261 pauses whichever page is playing, with no position check.
				case 260: {
					if (mPosition == param) {
						handlePlayClick();
					}
					break;
				}
				case 261: {
					pauseIfPlaying();
					break;
				}
			}
		}
	}

	public void saveVideoToAlbum() {
		// The default download path is tried first, and mVideoPath only when no file exists there;
		// the background task checks again and falls back to mVideoPath if the chosen file is
		// gone.
		String videoPath = FileDownloadEngine.getDefaultDownloadFilePath(remoteFileId, MessageItem2.getVideoFileName(remoteFileId));
		LogUtil.debug("ShowVideoViewPagerItemView", "saveVideoToMediaStroe tempPath", videoPath);

		if (!FileUtil.isFileExist(videoPath)) {
			videoPath = mVideoPath;
			LogUtil.debug("ShowVideoViewPagerItemView", "saveVideoToMediaStroe mVideoPath", mVideoPath);

		}
		final String filePath = StringUtils2.toStringSafe(videoPath);
		TaskExecutor.runInBackground(new Runnable() {
			@Override
			public void run() {
				// Success means saveVideoToMediaStore returned non-null; the toast is posted back
				// to the UI thread.
				boolean result = CustomAlbumEngine.saveVideoToMediaStore(FileUtil.isFileExist(filePath) ? filePath : StringUtils2.toStringSafe(mVideoPath)) != null;

				TaskExecutor.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 显示结果
						if (result) {
							ToastUtil.showToast(R.string.video_save_to_album, 1);
						} else {
							ToastUtil.showToast(com.tencent.R.string.fail_save_to_album, 1);
						}
					}
				});
			}
		});
	}

	/**
	 * 转发视频
	 */
	private void forwardVideo() {
		String displayInfo = AppUtils.getString(R.string.conversation_summary_video);
		long sessionId = 0;
		int fromType;
		String url;

		// Maps this.fromType to the forward type: 2, 3 and 5 give 258, and 4 gives 259, both
		// without a url. Any other value gives 257, with url set to msgSeq as text (42 gives "42")
		// and sessionId to localId. The locals fromType and sessionId shadow the fields, which are
		// read through this.
		switch (this.fromType) {
			case 2:
			case 3:
			case 5:
				fromType = 258;
				url = null;
				break;
			case 4:
				fromType = 259;
				url = null;
				break;
			default:
				fromType = 257;
				url = String.valueOf(this.msgSeq);
				sessionId = this.localId;
				break;
		}

		// mContext is cast to Activity, so the view must have been created with an Activity
		// context.
		SelectFactory.startMsgForwardSelectNoOp(
				(Activity) mContext,
				fromType,
				1,
				sessionId,
				this.convId,
				url,
				"",
				displayInfo,
				null);

	}

	class ItemLongClickListener implements OnLongClickListener {

		private ItemLongClickListener() {
		}

		@Override
		public boolean onLongClick(View v) {
			ToastUtil.showDebugToast("on long press", 1);

			// The menu appears unless localId is 0 and fromType is 1; the listener returns false
			// either way.
			if (localId != 0 || fromType != 1) {
				// For fromType 5 the favorite state is synced first, so isFavorite below reflects
				// it.
				if (fromType == 5) {
					FavoriteManager.getInstance()
							.syncFavoriteState(convId, msgSeq);
				}

				final boolean isFavorite = FavoriteManager.getInstance()
						.isFavorite(convId);
				List<MenuItem2> items = new ArrayList<MenuItem2>(2);
				items.add(new MenuItem2(
						AppUtils.getString(R.string.file_preview_forward),
						0));
				// The favorite item (id 2) is left out for fromType 4, and reads as cancel only
				// for fromType 3 when already a favorite. Jump (3) is added for fromType 2 and 5,
				// and save (1) only when EnterpriseManager.isSaveAllowed() is true.
				if (fromType != 4) {
					if (fromType == 3 &&
							isFavorite) {
						items.add(new MenuItem2(AppUtils
								.getString(R.string.cancel_favorite),
								2));
					} else {
						items.add(new MenuItem2(AppUtils
								.getString(R.string.make_favorite),
								2));
					}
				}
				if (fromType == 2
						|| fromType == 5) {
					items.add(new MenuItem2(AppUtils
							.getString(R.string.jump_to_conversation),
							3));
				}
				boolean allow = EnterpriseManager.isSaveAllowed();
				if (allow) {
					items.add(new MenuItem2(AppUtils.getString(R.string.message_image_show_dialog_save), 1));
				}


				DialogUtil.showItemList(mContext, null, items,
						new CustomListDialog.ItemSelectionListener() {
							@Override
							public void onItemSelected(MenuItem2 item) {
								switch (item.itemId) {
									// For fromType 3, a missing current entity stops with a
									// warning, an existing favorite is cancelled by the entity's
									// localId, and otherwise the entity is added. Other fromTypes
									// favorite the message by localId, convId and msgSeq narrowed
									// to int.
									case 2:
										if (fromType == 3) {
											CollectionEntity collectionEntity = FavoriteManager.getInstance().getCurrentEntity();
											if (collectionEntity == null) {
												LogUtil.warn("ShowVideoViewPagerItemView", "invalid entity!");
												break;

											} else if (isFavorite) {
												//取消当前页收藏
												FavoriteManager.getInstance()
														.cancelFavorite(collectionEntity.localId);
												return;
											}
											FavoriteManager.getInstance().addFavorite(collectionEntity, 1, (Activity) getContext());
										} else {
											//其他位置点击添加收藏
											FavoriteManager.getInstance()
													.favoriteMessage(localId, convId, (int) msgSeq,
															null);
											ToastUtil.showToast(R.string.favorite_suc, 3);
										}
										break;
									case 0:
										forwardVideo();

										break;
									case 1:
										saveVideoToAlbum();

										break;
									case 3:
										// Opens the conversation for this message using localId,
										// convId and sessionId.
										MessageListActivity.startActivityByMessage(localId, convId, sessionId, false);
										break;
								}

							}
						});

			}
			return false;
		}

	}
}
