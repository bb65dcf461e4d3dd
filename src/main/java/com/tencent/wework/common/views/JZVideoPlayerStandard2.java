/*
 * Drives one video through the shared VideoMediaManager player and keeps the overlay views in step
 * with currentState by calling updateViews after each state change. startVideo checks the file and
 * then opens it on the texture view's surface. If the surface is not there yet, it sets
 * startWhenSurfaceReady, and onSurfaceTextureAvailable calls startVideo again. The player answers
 * through onPrepared, onCompletion and onError, while the start button and taps on the surface
 * toggle between playing and paused. Because the player is shared, release and onError release it
 * whatever it holds, and setUp and a destroyed surface release it while a video is under way.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.LogUtil;
import unnamed.VideoMediaManager;

/**
 * The video player of the image viewer's video pages: the video's thumbnail until it plays, a
 * surface it plays on through the shared VideoMediaManager player, a start button, a retry
 * button shown when playing failed and a close button. currentState follows the player:
 * 0 nothing set up, 1 preparing, 3 playing, 5 paused, 6 played to the end, 7 failed.
 */
public class JZVideoPlayerStandard2 extends FrameLayout implements VideoMediaManager.Listener, TextureView.SurfaceTextureListener {

    private static final String TAG = "JZVideoPlayerStandard2";

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /** Told of the player's own controls: 1 when a tap on the video starts it again. */
    public interface OnUIClickListener {
        void onClick(int ui);
    }

    /**
     * Writing this field directly does not call updateViews, so the overlay views keep showing the
     * old state until the next change.
     */
    public int currentState = STATE_NORMAL;
    public ImageView thumbImageView;
    public FrameLayout surfaceContainer;
    public ImageView startButton;
    public TextView retryButton;
    private final ImageView closeButton;
    private final TextureView textureView;

    private String videoPath = null;
    private Surface surface = null;
    /**
     * Set when startVideo runs before the surface exists; onSurfaceTextureAvailable reads it to
     * start then. release clears it, so a surface that arrives later does not start a stopped
     * video.
     */
    private boolean startWhenSurfaceReady = false;
    private boolean fullScreenShow = false;
    private OnUIClickListener uiClickListener = null;

    public JZVideoPlayerStandard2(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard2(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceContainer = new FrameLayout(context);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        surfaceContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSurfaceClicked();
            }
        });
        // Added before the other views, so the thumbnail and buttons, added later, are drawn over
        // the video.
        addView(surfaceContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startButton = new ImageView(context);
        startButton.setImageResource(R.drawable.jz_click_play_selector);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        retryButton = new TextView(context);
        retryButton.setText(R.string.video_play_retry);
        retryButton.setVisibility(GONE);
        addView(retryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        closeButton = new ImageView(context);
        closeButton.setId(R.id.close_btn);
        closeButton.setImageResource(R.drawable.dialog_close);
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From any state other than playing or paused, including completion, the tap
                // starts the video from the beginning.
                if (currentState == STATE_PLAYING) {
                    pause();
                } else if (currentState == STATE_PAUSE) {
                    play();
                } else {
                    startVideo();
                }
            }
        });
        // Sets the first visibility: state 0 shows the thumbnail and the play button and hides the
        // retry button, and with fullScreenShow still false it hides the close button.
        updateViews();
    }

    /** Clicks on the player's own close button go to listener. */
    public void setSelfViewClickListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setOnUIClickListener(OnUIClickListener listener) {
        uiClickListener = listener;
    }

    /** Sets the file to play; what played before stops. screen is the player's screen mode. */
    public void setUp(String path, int screen) {
        // Releases only in states where the shared player may hold this view's video; from 0, 6 or
        // 7 nothing is released.
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSE || currentState == STATE_PREPARING) {
            VideoMediaManager.getInstance().mediaPlayer.release();
        }
        videoPath = path;
        currentState = STATE_NORMAL;
        updateViews();
    }

    /** Without full-screen show the close button stays hidden. */
    public void setFullScreenShow(boolean fullScreenShow) {
        this.fullScreenShow = fullScreenShow;
        updateViews();
    }

    /** True when the set-up path names a file that is there to play. */
    public boolean hasVideoSource() {
        // A non-empty path that names a directory or a missing file gives false.
        return !TextUtils.isEmpty(videoPath) && new java.io.File(videoPath).isFile();
    }

    /** Prepares the set-up file and plays it once it is ready. */
    public void startVideo() {
        // A missing file goes straight to onError, so the state becomes 7 and the retry button
        // shows, without touching the surface.
        if (!hasVideoSource()) {
            onError(0);
            return;
        }
        if (surface == null) {
            // The preparing state shows at once, even though opening waits for
            // onSurfaceTextureAvailable.
            startWhenSurfaceReady = true;
            currentState = STATE_PREPARING;
            updateViews();
            return;
        }
        startWhenSurfaceReady = false;
        try {
            currentState = STATE_PREPARING;
            updateViews();
            // open takes this view as its listener, so onPrepared, onCompletion and onError below
            // are the player's answers.
            VideoMediaManager.getInstance().mediaPlayer.open(videoPath, surface, this);
        } catch (Exception e) {
            LogUtil.w(TAG, "startVideo", videoPath, e);
            onError(0);
        }
    }

    public void pause() {
        // Acts only while playing; a call in any other state does nothing. play mirrors this from
        // the paused state.
        if (currentState == STATE_PLAYING) {
            VideoMediaManager.getInstance().mediaPlayer.pause();
            currentState = STATE_PAUSE;
            updateViews();
        }
    }

    public void play() {
        if (currentState == STATE_PAUSE) {
            VideoMediaManager.getInstance().mediaPlayer.start();
            currentState = STATE_PLAYING;
            updateViews();
        }
    }

    public void release() {
        // Releases the shared player even when this view was not the one using it.
        VideoMediaManager.getInstance().mediaPlayer.release();
        startWhenSurfaceReady = false;
        currentState = STATE_NORMAL;
        updateViews();
    }

    private void onSurfaceClicked() {
        if (currentState == STATE_PLAYING) {
            pause();
        } else if (currentState == STATE_PAUSE || currentState == STATE_AUTO_COMPLETE) {
            if (currentState == STATE_PAUSE) {
                play();
            } else {
                startVideo();
            }
            if (uiClickListener != null) {
                uiClickListener.onClick(1);
            }
        }
    }

    @Override
    public void onPrepared() {
        // Starts as soon as the video is prepared, without waiting for a tap.
        VideoMediaManager.getInstance().mediaPlayer.start();
        currentState = STATE_PLAYING;
        updateViews();
    }

    @Override
    public void onCompletion() {
        // The thumbnail and play button come back; a tap then restarts through startVideo.
        currentState = STATE_AUTO_COMPLETE;
        updateViews();
    }

    @Override
    public void onError(int what) {
        LogUtil.w(TAG, "onError", what, videoPath);
        // startVideo also calls this for a missing file, and the shared player is released then
        // too.
        VideoMediaManager.getInstance().mediaPlayer.release();
        currentState = STATE_ERROR;
        updateViews();
    }

    private void updateViews() {
        // The thumbnail hides only while playing or paused, so it covers the surface while
        // preparing, after completion and on error.
        boolean showing = currentState == STATE_PLAYING || currentState == STATE_PAUSE;
        thumbImageView.setVisibility(showing ? GONE : VISIBLE);
        // The start button shows pause art only while playing. It is hidden while preparing and on
        // error, where retryButton shows instead.
        startButton.setVisibility(currentState == STATE_PREPARING || currentState == STATE_ERROR ? GONE : VISIBLE);
        startButton.setImageResource(currentState == STATE_PLAYING ? R.drawable.jz_click_pause_selector : R.drawable.jz_click_play_selector);
        retryButton.setVisibility(currentState == STATE_ERROR ? VISIBLE : GONE);
        closeButton.setVisibility(fullScreenShow ? VISIBLE : GONE);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface wraps the texture each time it becomes available;
        // onSurfaceTextureDestroyed releases it and sets the field back to null.
        surface = new Surface(texture);
        if (startWhenSurfaceReady) {
            startVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Stops the shared player before its surface goes, in the states where this view may be
        // using it.
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSE || currentState == STATE_PREPARING) {
            release();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
