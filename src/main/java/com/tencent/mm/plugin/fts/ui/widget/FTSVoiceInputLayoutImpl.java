/*
 * A voice-search panel. It inflates its layout, uses a VoiceInputDrawable as the start button's
 * background, and turns touch and long-click events on that button into directStart calls.
 * directStart branches on the inherited currentState to start, stop or cancel recording. The
 * base-class callbacks onStart, onRecording, onRecordFinish and onReset only change the drawable
 * or the hint, and they go through runOnUiThread so they may be called from any thread. A long
 * click sets longClickDown, and the ACTION_UP that follows reads it to choose the flags passed to
 * directStart.
 */
package com.tencent.mm.plugin.fts.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.kernel.MMKernel;
import com.tencent.mm.plugin.fts.ui.R;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.MMHandlerThread;
import com.tencent.mm.sdk.platformtools.Util;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class FTSVoiceInputLayoutImpl extends VoiceInputLayout {
    public static final String TAG = "MicroMsg.VoiceInputLayoutImp";

    private View mStartButton;
    private TextView mHintTextView;
    private VoiceInputDrawable mVoiceInputDrawable;
    private CloseListener mCloseListener;
    /**
     * Set only by the long-click listener and cleared on each ACTION_DOWN, so it tells ACTION_UP
     * whether the current press became a long click.
     */
    private boolean longClickDown = false;
    private long longClickStartTime;

    public interface CloseListener {
        public void onClose();
    }

    public FTSVoiceInputLayoutImpl(Context context) {
        super(context);
        init(context);
    }

    public FTSVoiceInputLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FTSVoiceInputLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        View root = inflate(context, R.layout.fts_voice_input_layout, this);

        mStartButton = root.findViewById(R.id.voice_search_start_btn);
        mStartButton.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mVoiceInputDrawable = new VoiceInputDrawable(context);
        mStartButton.setBackground(mVoiceInputDrawable);
        mStartButton.setEnabled(true);
        mStartButton.setOnTouchListener(onTouchListener);
        mStartButton.setOnLongClickListener(onLongClickListener);
        mHintTextView = (TextView) root.findViewById(R.id.fts_voice_search_hint);
        root.findViewById(R.id.fts_voice_close_btn1).setOnClickListener(onCloseClickListener);
        // The network check runs after reset so that the disabled style is applied on top of the
        // initial state.
        reset(true);

        // Skipped in the layout editor preview, where the kernel's network queue cannot be
        // queried.
        if (!isInEditMode() && !checkNetworkAvailable()) { //有网络才能开始录音，否则就异常提醒
            networkDisableStyle();
        }
    }

    public void setCloseListener(CloseListener listener) {
        mCloseListener = listener;
    }
    
    private void showHintText() {
        mHintTextView.setVisibility(View.VISIBLE);
    }

    private void hideHintText() {
        mHintTextView.setVisibility(View.GONE);
    }

    /**
     * The two flags describe the touch phase: both false for a press, the first true for release
     * after a long click, the second true for release after a plain tap. In state 1 a press starts
     * recording, and a plain-tap release does nothing. In state 2 a tap release cancels and
     * notifies longClickListener, while a press or a long-click release stops. In any other state
     * a press cancels.
     */
    public void directStart(boolean isLongClickUp, boolean isClickUp) {
        Log.d(TAG, "directStart currentState = %s longUp = %s clickUp = %s", currentState, isLongClickUp, isClickUp);
        if (currentState == 1) {
            if (!isLongClickUp && !isClickUp) { //按下时开始录音
                doStart(true);
            } else if (isLongClickUp && !isClickUp) {
                mVoiceInputDrawable.readyState(); //长按抬起时显示初始状态
            }
        } else if (currentState == 2) {
            if (isClickUp) { //单击抬起时取消录音并提示
                mVoiceInputDrawable.readyState();
                doCancel();
                if (longClickListener != null) {
                    longClickListener.onLongClick(true);
                }
            } else {
                doStop();
            }
        } else {
            if (!isLongClickUp && !isClickUp) {
                doCancel();
            } else if (isLongClickUp && !isClickUp) {
                mVoiceInputDrawable.readyState();
            }
        }
    }

    private OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Cleared on every press so a long click left over from an earlier gesture
                    // cannot change how this release is handled.
                    longClickDown = false;
                    longClickStartTime = Util.currentTicks();
                    Log.d(TAG, "btn onTouch ACTION_DOWN currentState %s longClickStartTime %s", currentState, longClickStartTime);
                    mVoiceInputDrawable.readyPressState();
                    directStart(false, false);
                    hideHintText();
                    break;
                case MotionEvent.ACTION_UP:
                    Log.d(TAG, "btn onTouch ACTION_UP currentState %s longClickDown %s", currentState, longClickDown);
                    if (longClickDown) {
                        directStart(true, false); //长按结束
                        longClickDown = false;
                        longClickStartTime = 0L;
                    } else {
                        directStart(false, true);
                    }
                    showHintText();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the view's own handling, which is where
            // long-click detection happens; returning true here would stop onLongClickListener
            // from ever firing.
            return false;
        }
    };

    private OnLongClickListener onLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Log.d(TAG, "btn onLongClickListener currentState %s", currentState);
            longClickDown = true;
            mVoiceInputDrawable.longClickState();
            // Returning true consumes the long click, so no ordinary click is performed on
            // release.
            return true;
        }
    };

    public void networkDisableStyle() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVoiceInputDrawable.disableState();
            }
        });
        // The drawable change may be deferred by posting, but doNetworkError runs immediately on
        // the calling thread.
        doNetworkError();
    }

    protected boolean checkNetworkAvailable() {
        int networkStatus = MMKernel.getNetSceneQueue().getNetworkStatus();
        // Only network statuses 4 and 6 count as available; every other status gives false.
        return networkStatus == 4 || networkStatus == 6;
    }

    @Override
    protected void onStart(final boolean fromLongClick) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Recording starts with an amplitude of 0; later levels come through onRecording.
                mVoiceInputDrawable.recordingStartState(0, fromLongClick);
            }
        });
    }

    @Override
    protected void onRecordFinish(boolean isAutoFinished) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVoiceInputDrawable.recognizingState();
            }
        });
    }

    private OnClickListener onCloseClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mCloseListener != null) {
                mCloseListener.onClose();
            }
        }
    };

    @Override
    protected void onReset() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showHintText();
                mVoiceInputDrawable.readyState();
            }
        });
    }

    @Override
    protected void onRecording(final int maxAmplitudeRate) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVoiceInputDrawable.recordingState(maxAmplitudeRate);
            }
        });
    }
    
    private void runOnUiThread(Runnable run) { //非主线程时投递到主线程执行
        // On the main thread the runnable runs synchronously before this returns; from any other
        // thread it is posted and runs later, so callers must not expect the view to have changed
        // yet.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            MMHandlerThread.postToMainThread(run);
        } else {
            run.run();
        }
    }
}
