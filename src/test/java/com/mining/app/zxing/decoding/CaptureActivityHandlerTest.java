package com.mining.app.zxing.decoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mining.app.zxing.view.ViewfinderView;
import com.tencent.qbar.QbarNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraManager;
import unnamed.ScanCallback;

/** The QR scanner's capture handler decoding camera preview frames. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityHandlerTest {

    private final List<String> results = new ArrayList<>();
    private final List<Boolean> darkness = new ArrayList<>();

    private final ScanCallback screen = new ScanCallback() {
        @Override
        public void onDecodeResult(String result, String codeFormat, byte[] buffer, boolean fromPicture, boolean fromNumber) {
            results.add(codeFormat + ":" + result);
        }

        @Override
        public void onLightLevelChanged(boolean isTooDark) {
            darkness.add(isTooDark);
        }

        @Override
        public void setZoomLevel(int zoomLevel) {
        }

        @Override
        public boolean shouldPauseScan() {
            return false;
        }

        @Override
        public QbarNative getQbarNative() {
            return null;
        }

        @Override
        public Rect getScanFrame() {
            return null;
        }

        @Override
        public Rect getSurfaceFrame() {
            return null;
        }

        @Override
        public ViewfinderView getViewfinderView() {
            return null;
        }

        @Override
        public Handler getHandler() {
            return null;
        }

        @Override
        public void refreshViewfinder() {
        }
    };

    /** A preview frame in NV21: the code's modules as luminance, neutral colour after it. */
    private static byte[] frame(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                data[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        java.util.Arrays.fill(data, width * height, data.length, (byte) 128);
        return data;
    }

    private void deliver(CaptureActivityHandler handler, byte[] data, int width, int height) {
        handler.obtainMessage(CaptureActivityHandler.MSG_DECODE, width, height, data).sendToTarget();
        long end = SystemClock.uptimeMillis() + 5000;
        while (darkness.isEmpty() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void aFrameWithACodeGivesItsTextToTheScreenOnce() throws Exception {
        CameraManager.init(RuntimeEnvironment.getApplication());
        CaptureActivityHandler handler = new CaptureActivityHandler(screen, true, null);
        handler.startDecode();
        BitMatrix matrix = new QRCodeWriter().encode("https://work.example/join", BarcodeFormat.QR_CODE, 240, 240);

        deliver(handler, frame(matrix), matrix.getWidth(), matrix.getHeight());

        assertEquals(1, results.size());
        assertEquals("QR_CODE:https://work.example/join", results.get(0));
        assertEquals(Boolean.FALSE, darkness.get(0));
        // Decoding stops at the first result until it is restarted.
        handler.obtainMessage(CaptureActivityHandler.MSG_DECODE, matrix.getWidth(), matrix.getHeight(), frame(matrix)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        handler.quitSynchronously();
    }

    @Test
    public void aDarkFrameWithoutACodeIsReportedDarkAndGivesNothing() {
        CameraManager.init(RuntimeEnvironment.getApplication());
        CaptureActivityHandler handler = new CaptureActivityHandler(screen, true, null);
        handler.startDecode();

        deliver(handler, new byte[320 * 240 * 3 / 2], 320, 240);

        assertTrue(results.isEmpty());
        assertEquals(Boolean.TRUE, darkness.get(0));
        handler.quitSynchronously();
    }
}
