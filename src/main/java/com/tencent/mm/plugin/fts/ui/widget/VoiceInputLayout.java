package com.tencent.mm.plugin.fts.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.mm.sdk.platformtools.Log;

import java.util.Set;

/**
 * The panel of a voice search: ready (1), recording (2) and recognizing (3), with the listener
 * that hears each step and the text recognized. The speech recognition server can't be had here:
 * no sound is sent, and a finished recording is answered with a recognition error.
 */
public abstract class VoiceInputLayout extends LinearLayout {
    private static final String TAG = "MicroMsg.VoiceInputLayout";

    protected static final int STATE_READY = 1;
    protected static final int STATE_RECORDING = 2;
    protected static final int STATE_RECOGNIZING = 3;

    /** The error code of a lost network, as the listeners read it. */
    public static final int ERR_NETWORK = 12;
    /** The error code of a recognition that gave no text. */
    public static final int ERR_RECOGNIZE = 13;

    public interface VoiceDetectListener {
        void onDetectStart();

        void onDetectStop();

        void onDetectCancel();

        void onStateReset();

        void onDetectFinish();

        void onDetected(String[] texts, Set<String> voiceIds);

        void onDetectError(int errCode, int arg1, int arg2);
    }

    public interface LongClickListener {
        void onLongClick(boolean status);
    }

    protected int currentState = STATE_READY;
    protected VoiceDetectListener voiceDetectListener;
    protected LongClickListener longClickListener;

    public VoiceInputLayout(Context context) {
        super(context);
    }

    public VoiceInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVoiceDetectListener(VoiceDetectListener listener) {
        voiceDetectListener = listener;
    }

    public void setLongClickLisnter(LongClickListener listener) {
        longClickListener = listener;
    }

    protected boolean checkNetworkAvailable() {
        return true;
    }

    /** Starts recording from the ready state; without a network it reports the network error. */
    public void doStart(boolean fromLongClick) {
        if (currentState != STATE_READY) {
            return;
        }
        if (!checkNetworkAvailable()) {
            doNetworkError();
            return;
        }
        Log.d(TAG, "doStart fromLongClick %s", fromLongClick);
        currentState = STATE_RECORDING;
        onStart(fromLongClick);
        if (voiceDetectListener != null) {
            voiceDetectListener.onDetectStart();
        }
    }

    /** Ends the recording and has it recognized. */
    public void doStop() {
        if (currentState != STATE_RECORDING) {
            return;
        }
        currentState = STATE_RECOGNIZING;
        onRecordFinish(false);
        if (voiceDetectListener != null) {
            voiceDetectListener.onDetectStop();
        }
        // No recognition server answers here, so the recording gives no text.
        if (voiceDetectListener != null) {
            voiceDetectListener.onDetectError(ERR_RECOGNIZE, 0, 0);
        }
        reset(false);
    }

    /** Drops a recording or recognition under way and goes back to ready. */
    public void doCancel() {
        boolean active = currentState != STATE_READY;
        reset(false);
        if (active && voiceDetectListener != null) {
            voiceDetectListener.onDetectCancel();
        }
    }

    /** Tells the listener that the network is lost; the panel keeps its style. */
    public void doNetworkError() {
        if (voiceDetectListener != null) {
            voiceDetectListener.onDetectError(ERR_NETWORK, 0, 0);
        }
    }

    /** Back to ready; silent leaves the listener's onStateReset out. */
    public void reset(boolean silent) {
        currentState = STATE_READY;
        onReset();
        if (!silent && voiceDetectListener != null) {
            voiceDetectListener.onStateReset();
        }
    }

    protected abstract void onStart(boolean fromLongClick);

    protected abstract void onRecordFinish(boolean isAutoFinished);

    protected abstract void onReset();

    protected abstract void onRecording(int maxAmplitudeRate);
}
