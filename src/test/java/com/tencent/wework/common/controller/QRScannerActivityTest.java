package com.tencent.wework.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.wework.foundation.standin.SignedIn;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.CameraManager;

/** The QR scanner: a code in front of the camera (Robolectric's camera) is decoded and handed back. */
@RunWith(RobolectricTestRunner.class)
public class QRScannerActivityTest {

    @Test
    public void scanAQrCode() throws Exception {
        SignedIn.logIn();
        // Robolectric's media player plays the scan beep once it is told the sound's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        final String[] received = new String[1];
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class,
                QRScannerActivity.createIntent(1, "Scan", new QRScannerActivity.ScanResultListener() {
                    @Override
                    public void onResultReceived(String code) {
                        received[0] = code;
                    }
                })).setup().get();
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        scanner.surfaceCreated(preview.getHolder());
        shadowOf(Looper.getMainLooper()).idle();

        java.lang.reflect.Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.getInstance());
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = frame("https://work.example.org/join/42", size.width, size.height);
        // the first frame starts decoding; the frames after it are decoded on the worker thread
        for (int i = 0; i < 20 && received[0] == null; i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://work.example.org/join/42", received[0]);
        assertTrue(scanner.isFinishing());
    }

    /** A camera frame (the luminance plane of a YUV picture) showing the text as a QR code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 0xC0);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    data[(top + y) * width + left + x] = 0x10;
                }
            }
        }
        return data;
    }
}
