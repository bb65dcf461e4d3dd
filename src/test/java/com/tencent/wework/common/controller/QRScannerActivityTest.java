/*
 * Tests the QR scanner along two paths. In the first, a camera frame carrying an encoded QR code
 * reaches the result listener and the scanner finishes. In the second, an enterprise web app's
 * scanQRCode call opens the scanner, the album returns a blank picture, and the scanner shows its
 * no-code toast and stays open. Frames are built with ZXing's encoder into the luminance plane of
 * a frame sized to the camera's preview, and the camera is read by reflection from the camera
 * manager singleton. Native graphics mode lets Bitmap.compress write a real PNG file.
 */
package com.tencent.wework.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.standin.CorpAppStore;
import com.tencent.wework.foundation.standin.SignedIn;
import com.tencent.wework.setting.InCorp;
import com.tencent.wework.setting.MeTab;
import com.tencent.wework.setting.controller.EnterpriseAppFragmentTest;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.CameraManager;

/** The QR scanner: a code in front of the camera (Robolectric's camera) is decoded and handed back. */
// an album's picture is written and read by the native graphics, as the login scanner's test says
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRScannerActivityTest {

    @Test
    public void scanAQrCode() throws Exception {
        SignedIn.logIn();
        // Robolectric's media player plays the scan beep once it is told the sound's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // A one-element array lets the anonymous listener store the code, because captured locals
        // must be effectively final.
        final String[] received = new String[1];
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class,
                QRScannerActivity.createIntent(1, "Scan", new QRScannerActivity.ScanResultListener() {
                    @Override
                    public void onResultReceived(String code) {
                        received[0] = code;
                    }
                })).setup().get();
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // The surface callback is called directly with the preview's holder, so the scanner opens
        // the camera before any frame is pushed.
        scanner.surfaceCreated(preview.getHolder());
        shadowOf(Looper.getMainLooper()).idle();

        // The camera is a private field of the manager singleton. Reflection reaches it so that
        // frames can go through the shadow's preview callback at the camera's own preview size.
        java.lang.reflect.Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.getInstance());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame must match the preview's width and height, or the decoder would read rows at
        // the wrong offsets.
        byte[] frame = frame("https://work.example.org/join/42", size.width, size.height);
        // the first frame starts decoding; the frames after it are decoded on the worker thread
        for (int i = 0; i < 20 && received[0] == null; i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the worker thread time to decode. Idling after it delivers any
            // result the worker posted back to the main thread.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://work.example.org/join/42", received[0]);
        // The scanner finishes itself once it has handed the code to the listener.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void anAlbumPictureWithNoCodeGetsTheNoCodeNotice() throws Exception {
        // The enterprise login is needed here, because the web app is added to the enterprise's
        // app store.
        InCorp.logIn();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        CorpAppStore.get().addWebApp("Stock", "https://stock.example.org/start", "Office");
        // the enterprise's web app, opened from the launcher's workbench, asks the app to scan a code
        JsWebActivity web = Robolectric.buildActivity(JsWebActivity.class,
                EnterpriseAppFragmentTest.open(EnterpriseAppFragmentTest.workbench(), "Stock")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page's WebView is found by walking the window's view tree.
        android.webkit.WebView page = find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        // This signal makes the app fetch the page's queue, and the setresult URL below then
        // carries that queue.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dispatch_message/");
        // The queued call asks for a QR scan whose result goes back to the page, along with the
        // verify fields.
        String queue = "[{\"__msg_type\":\"call\",\"func\":\"scanQRCode\",\"__callback_id\":\"3\","
                + "\"params\":{\"needResult\":1,\"scanType\":[\"qrCode\"],\"verifyAppId\":\"wx01\",\"verifySignature\":\"5f2a\"}}]";
        // The queue travels Base64-encoded inside the URL. NO_WRAP keeps line breaks out of it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://private/setresult/SCENE_FETCHQUEUE&"
                + android.util.Base64.encodeToString(queue.getBytes("utf-8"), android.util.Base64.NO_WRAP));
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Started intents without a component are skipped, so the loop stops at the first explicit
        // screen the call opened.
        while (opened.getComponent() == null) {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class, opened).setup().get();
        // the top bar's menu picks a picture from the album
        MeTab.press(((com.tencent.wework.common.views.TopBarView) scanner.findViewById(R.id.topbar)).getButton(8));
        // The menu is the ListView inside the latest popup window the application shows.
        android.widget.ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                android.widget.ListView.class);
        MeTab.tap(menu, 0);
        // The album must be started for a result, and it is checked by class name.
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(com.tencent.wework.msg.controller.CustomAlbumActivity.class.getName(), album.intent.getComponent().getClassName());

        // the album hands back a plain picture, with no code in it
        java.io.File blank = new java.io.File(scanner.getCacheDir(), "wall.png");
        // A new ARGB_8888 bitmap is fully transparent, so the 120×120 PNG holds no code. PNG
        // ignores the quality value of 100.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(blank)) {
            android.graphics.Bitmap.createBitmap(120, 120, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<com.tencent.wework.msg.model.MediaSendData> picked = new java.util.ArrayList<>();
        picked.add(new com.tencent.wework.msg.model.MediaSendData(3, blank.getPath(), blank.getPath()));
        // receiveResult matches the album's intent to the request code it was started with, so the
        // scanner's result handler sees the picked picture.
        shadowOf(scanner).receiveResult(album.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("album_extra_key_extra_data", picked));
        shadowOf(Looper.getMainLooper()).idle();

        // The toast text must equal the scanner's own no-code string resource.
        assertEquals(scanner.getString(R.string.scan_no_code), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The scanner stays open after the failure, so the user can try another picture or the
        // camera.
        assertFalse(scanner.isFinishing());
    }

    /**
     * Searches depth-first and returns the first view of the type in child order, or null. The
     * loop's condition checks for a ViewGroup before each cast.
     */
    private static <T extends android.view.View> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A camera frame (the luminance plane of a YUV picture) showing the text as a QR code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code takes three quarters of the shorter side. For a 640×480 preview, side is 360,
        // left is (640−360)/2 = 140 and top is (480−360)/2 = 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // A YUV 4:2:0 frame holds width×height luminance bytes followed by half as many chroma
        // bytes. Only the luminance plane is drawn into.
        byte[] data = new byte[width * height * 3 / 2];
        // The whole buffer starts at a light level of 0xC0. Dark modules at 0x10 then give the
        // decoder high contrast.
        java.util.Arrays.fill(data, (byte) 0xC0);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    // Rows are laid out one after another, so pixel (x, y) sits at (top + y) ×
                    // width + (left + x).
                    data[(top + y) * width + left + x] = 0x10;
                }
            }
        }
        return data;
    }
}
