package com.mining.app.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.HybridBinarizer;
import com.tencent.qbar.QbarNative;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import unnamed.CameraManager;
import unnamed.ScanCallback;

/**
 * Stand-in for the zxing capture library's handler (no registry serves it; the decoding is zxing's
 * own, from Maven Central): once started, it asks the camera for preview frames, decodes each on a
 * worker thread and hands the first code found to the scanner screen; between frames it tells the
 * screen whether the picture is too dark. The camera delivers a frame as a message: what, the
 * width and height in arg1 and arg2, the YUV bytes in obj.
 */
public class CaptureActivityHandler extends Handler {

    /** A preview frame to decode. */
    public static final int MSG_DECODE = 0x5a01;

    private static final long DEFAULT_DELAY_MS = 200;
    private static final int DARK_LUMINANCE = 40;

    private enum State {
        IDLE,
        DECODING,
        DONE
    }

    private final ScanCallback activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final QbarNative qbar = new QbarNative();
    private final HandlerThread decodeThread = new HandlerThread("zxing-decode");
    private final Handler decodeHandler;
    private State state = State.IDLE;
    private long delayMs = DEFAULT_DELAY_MS;

    /** Decodes every format zxing reads, or only QR codes; the screen's scan type reads the same codes. */
    public CaptureActivityHandler(ScanCallback activity, boolean allFormats, int scanType) {
        this(activity, allFormats ? null
                : Collections.<DecodeHintType, Object>singletonMap(DecodeHintType.POSSIBLE_FORMATS,
                        Collections.singletonList(BarcodeFormat.QR_CODE)));
    }

    /** Decodes with the given hints (null: every format). */
    public CaptureActivityHandler(ScanCallback activity, boolean tryHarder, Map<DecodeHintType, ?> hints) {
        this(activity, withTryHarder(hints, tryHarder));
    }

    private CaptureActivityHandler(ScanCallback activity, Map<DecodeHintType, ?> hints) {
        super(Looper.getMainLooper());
        this.activity = activity;
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    private static Map<DecodeHintType, ?> withTryHarder(Map<DecodeHintType, ?> hints, boolean tryHarder) {
        if (!tryHarder) {
            return hints;
        }
        Map<DecodeHintType, Object> result = new EnumMap<>(DecodeHintType.class);
        if (hints != null) {
            result.putAll(hints);
        }
        result.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return result;
    }

    public QbarNative getQbar() {
        return qbar;
    }

    public QbarNative getQbarNative() {
        return qbar;
    }

    /** Starts (or starts again) decoding frames. */
    public void startDecode() {
        state = State.DECODING;
        requestFrame(0);
    }

    /** Sets the wait between frames and asks for the next frame after it. */
    public void resetDelay(long delay) {
        delayMs = delay > 0 ? delay : 0;
        if (state == State.DECODING) {
            removeMessages(MSG_DECODE);
            requestFrame(delayMs);
        }
    }

    /** Stops decoding; frames still coming are dropped. */
    public void quit() {
        state = State.DONE;
        removeCallbacksAndMessages(null);
        decodeHandler.removeCallbacksAndMessages(null);
    }

    /** Stops decoding and ends the worker thread once its frame is done. */
    public void quitSynchronously() {
        quit();
        decodeThread.quitSafely();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void requestFrame(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == State.DECODING) {
                    CameraManager.getInstance().requestPreviewFrame(CaptureActivityHandler.this, MSG_DECODE);
                }
            }
        }, delay);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_DECODE || state != State.DECODING || !(msg.obj instanceof byte[])) {
            return;
        }
        final byte[] data = (byte[]) msg.obj;
        final int width = msg.arg1;
        final int height = msg.arg2;
        if (activity.shouldPauseScan() || width <= 0 || height <= 0 || data.length < width * height) {
            requestFrame(delayMs);
            return;
        }
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final boolean tooDark = averageLuminance(data, width, height) < DARK_LUMINANCE;
                final Result result = decode(data, width, height);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (state != State.DECODING) {
                            return;
                        }
                        activity.onLightLevelChanged(tooDark);
                        if (result == null) {
                            requestFrame(delayMs);
                        } else {
                            state = State.DONE;
                            activity.onDecodeResult(result.getText(), result.getBarcodeFormat().name(), data, false, false);
                        }
                    }
                });
            }
        });
    }

    private Result decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** The mean of the frame's luminance plane, sampled every 16th pixel. */
    private static int averageLuminance(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        for (int i = 0; i < width * height; i += 16) {
            sum += data[i] & 0xFF;
            count++;
        }
        return count == 0 ? 0 : (int) (sum / count);
    }
}
