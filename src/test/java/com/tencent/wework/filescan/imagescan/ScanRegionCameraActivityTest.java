package com.tencent.wework.filescan.imagescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.tencent.wework.filescan.imageefect.BitmapEditActivity;
import com.tencent.wework.filescan.view.BasicCameraPreview;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.standin.ShadowCameraDevice;
import com.tencent.wework.msg.controller.ConversationListFragmentTest;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.controller.GroupSettingActivityTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.views.MsgAttachmentItemView;
import com.tencent.wework.setting.MeTab;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import moai.ocr.activity.imageedit.ClipActivity;

import unnamed.AppUtils;
import unnamed.CameraConfig2;
import unnamed.FileScanUtil;

/**
 * Document scan: the camera finds the page in its preview, takes the picture by itself, and the
 * editor hands back the page cut upright, named after the batch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanRegionCameraActivityTest {

    private MessageListActivity mChat;
    private Intent mAlbumIntent;
    private CustomAlbumActivity mAlbum;
    private Intent mScanIntent;
    private Intent mEditIntent;

    private ActivityController<ScanRegionCameraActivity> mCameraController;
    private SurfaceHolder mHolder;

    /**
     * Opens the scan camera as a user does, from a chat's add button, its album and the album's
     * scan entry, with the back camera's sensor turned by orientation degrees.
     */
    private ScanRegionCameraActivity openCamera(int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(0, info);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Conversation team = GroupSettingActivityTest.createGroup("Team");
        mChat = ConversationListFragmentTest.openChat(ConversationListFragmentTest.launch(), team.getInfo().id);
        MeTab.press(mChat.findViewById(R.id.message_edit_bar_add_button));
        GridView entries = mChat.findViewById(R.id.attachment_panel);
        assertEquals(1, ((MsgAttachmentItemView) entries.getChildAt(0)).getAttachmentType());
        mAlbumIntent = MeTab.click(entries.getChildAt(0));
        mAlbum = Robolectric.buildActivity(CustomAlbumActivity.class, mAlbumIntent).setup().get();
        // the album's second cell, after the camera's, scans a document
        View scan = ((GridView) mAlbum.findViewById(R.id.album_grid_view)).getChildAt(1).findViewById(R.id.album_camera_content);
        assertTrue(MeTab.texts(scan).contains("Scan document"));
        mScanIntent = MeTab.click(scan);
        mCameraController = Robolectric.buildActivity(ScanRegionCameraActivity.class, mScanIntent).setup();
        ScanRegionCameraActivity camera = mCameraController.get();

        // the window gives the camera's view its surface, and the preview starts
        View roi = camera.findViewById(R.id.roiPreview);
        BasicCameraPreview preview = (BasicCameraPreview) ((ViewGroup) roi).getChildAt(0);
        final SurfaceHolder fakeHolder = preview.getHolder();
        final Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(ScanRegionCameraActivityTest.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : method.invoke(fakeHolder, args));
        ReflectionHelpers.setField(preview, "mHolder", holder);
        preview.surfaceCreated(holder);
        ShadowLooper.idleMainLooper();
        preview.surfaceChanged(holder, PixelFormat.RGBA_8888, roi.getWidth(), roi.getHeight());
        mHolder = holder;
        return camera;
    }

    /** Opens the scan camera and holds a page before it until the camera has taken it. */
    private ScanRegionCameraActivity scanAPage(int orientation) throws Exception {
        ScanRegionCameraActivity camera = openCamera(orientation);
        BasicCameraPreview preview = (BasicCameraPreview) ((ViewGroup) camera.findViewById(R.id.roiPreview)).getChildAt(0);
        Camera device = ReflectionHelpers.getField(preview, "mCamera");

        // the sensor sees a white page on a dark desk; on a phone (90 degrees) its left edge,
        // marked, is the page's top
        Camera.Size size = device.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        Bitmap scene = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.rgb(60, 60, 60));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 230, 230));
        new Canvas(scene).drawRect(w * 0.3f, h * 0.3f, w * 0.7f, h * 0.7f, paint);
        paint.setColor(Color.BLACK);
        new Canvas(scene).drawRect(w * 0.32f, h * 0.45f, w * 0.36f, h * 0.55f, paint);
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int i = 0; i < w * h; i++) {
            frame[i] = (byte) Color.red(scene.getPixel(i % w, i / w));
        }
        ShadowCameraDevice.scene = scene;
        try {
            for (int i = 0; i < 60 && FileScanUtil.getScannedBitmaps().isEmpty(); i++) {
                shadowOf(device).invokePreviewCallback(frame);
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            ShadowCameraDevice.scene = null;
        }
        assertEquals(1, FileScanUtil.getScannedBitmaps().size());
        return camera;
    }

    /** Opens the editor from the camera's last page. */
    private BitmapEditActivity edit(ScanRegionCameraActivity camera) {
        MeTab.press(camera.findViewById(R.id.preview));
        mEditIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(BitmapEditActivity.class.getName(), mEditIntent.getComponent().getClassName());
        return Robolectric.buildActivity(BitmapEditActivity.class, mEditIntent).setup().get();
    }

    /** Shares the editor's pages, as pictures (choice 0) or as a PDF (1), back to the camera. */
    private BitmapEditActivity share(ScanRegionCameraActivity camera, BitmapEditActivity editor, int choice) throws Exception {
        for (int i = 0; i < 50 && !editor.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            if (i == 10) {
                MeTab.press(editor.findViewById(R.id.share));
                ListView choices = firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                MeTab.tap(choices, choice);
            }
            Thread.sleep(50);
        }
        assertTrue(editor.isFinishing());
        shadowOf(camera).receiveResult(mEditIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return editor;
    }

    @Test
    public void scannedPageIsEditedAndHandedBackStraightened() throws Exception {
        ScanRegionCameraActivity camera = scanAPage(90);
        BitmapEditActivity editor = share(camera, edit(camera), 0);
        ArrayList<String> shared = shadowOf(editor).getResultIntent().getStringArrayListExtra("intent_result_data_key");
        assertEquals(FileScanUtil.name + "_01.jpg", new File(shared.get(0)).getName());
        assertTrue(FileScanUtil.name.length() > 0);
        // the page, upright: taller than wide, white, the mark at its top
        Bitmap page = BitmapFactory.decodeFile(shared.get(0));
        assertTrue(page.getHeight() > page.getWidth());
        assertTrue(Color.red(page.getPixel(page.getWidth() / 2, page.getHeight() / 2)) > 200);
        assertTrue(Color.red(page.getPixel(page.getWidth() / 2, page.getHeight() * 9 / 10)) > 200);
        assertTrue(Color.red(page.getPixel(page.getWidth() / 2, page.getHeight() / 10)) < 100);
    }

    /** A scan shared as a PDF goes back through the camera and the album to the chat, which sends the file. */
    @Test
    public void aScanSharedAsAPdfIsSentInTheChat() throws Exception {
        ScanRegionCameraActivity camera = scanAPage(90);
        share(camera, edit(camera), 1);
        assertTrue(camera.isFinishing());
        shadowOf(mAlbum).receiveResult(mScanIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(mAlbum.isFinishing());
        shadowOf(mChat).receiveResult(mAlbumIntent, shadowOf(mAlbum).getResultCode(), shadowOf(mAlbum).getResultIntent());
        ShadowLooper.idleMainLooper();
        ListView list = mChat.findViewById(R.id.message_list_view);
        assertEquals(2, list.getAdapter().getCount());
        // named after the day's batch
        assertTrue(FileScanUtil.name.matches("Scan \\d{4}-\\d{2}-\\d{2} \\d{2}"));
        assertTrue(MeTab.texts(list).contains(FileScanUtil.name + ".pdf"));
        // the PDF holds the page
        File pdf = new File(shadowOf(mAlbum).getResultIntent().getStringArrayListExtra("intent_result_data_key").get(0));
        assertEquals(1, new com.lowagie.text.pdf.PdfReader(pdf.getPath()).getNumberOfPages());
    }

    @Test
    public void aCameraThatNeedsNoTurnFindsThePageToo() throws Exception {
        scanAPage(0);
    }

    @Test
    public void liftingThePageOffAfterACaptureOnlyRefocuses() throws Exception {
        ScanRegionCameraActivity camera = scanAPage(90);
        // the document scan offers none of the name card's buttons
        assertFalse(camera.findViewById(R.id.album).isShown());
        assertFalse(camera.findViewById(R.id.manual_add_card).isShown());
        assertTrue(camera.findViewById(R.id.camera_btn).isShown());
        // the hint drawn under the scan frame stays clear of the buttons: the preview ends above them
        assertTrue(camera.findViewById(R.id.roiPreview).getBottom() <= ((View) camera.findViewById(R.id.camera_btn).getParent()).getTop());
        // the page is gone: the camera sees the bare desk for a while and takes no picture of it
        BasicCameraPreview preview = (BasicCameraPreview) ((ViewGroup) camera.findViewById(R.id.roiPreview)).getChildAt(0);
        Camera device = ReflectionHelpers.getField(preview, "mCamera");
        Camera.Size size = device.getParameters().getPreviewSize();
        byte[] desk = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(desk, (byte) 60);
        long lifted = System.currentTimeMillis();
        for (int i = 0; i < 20; i++) {
            shadowOf(device).invokePreviewCallback(desk);
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(preview.isTakingPicture());
        assertEquals(1, FileScanUtil.getScannedBitmaps().size());
        // it focused again instead
        assertTrue(CameraConfig2.timeD >= lifted);
    }


    /** The page's top, cut off in the editor's crop screen (More), is shared without it. */
    @Test
    public void aPageCutInTheCropScreenIsSharedCut() throws Exception {
        ScanRegionCameraActivity camera = scanAPage(90);
        BitmapEditActivity editor = edit(camera);
        Intent crop = MeTab.click(editor.findViewById(R.id.selectBtn));
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class, crop).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) clip.findViewById(android.R.id.content)).getChildAt(0);
        View corners = ((ViewGroup) screen.getChildAt(1)).getChildAt(0);
        // the page as the screen draws it, a light shape; its top corners are dragged a quarter down
        Bitmap drawn = Bitmap.createBitmap(corners.getWidth(), corners.getHeight(), Bitmap.Config.ARGB_8888);
        corners.draw(new Canvas(drawn));
        Rect page = new Rect(drawn.getWidth(), drawn.getHeight(), 0, 0);
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                if (Color.blue(drawn.getPixel(x, y)) > 200 && Color.red(drawn.getPixel(x, y)) > 200) {
                    page.union(x, y);
                }
            }
        }
        for (int x : new int[] {page.left, page.right}) {
            long at = SystemClock.uptimeMillis();
            corners.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, page.top, 0));
            corners.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_MOVE, x, page.top + page.height() / 4, 0));
            corners.dispatchTouchEvent(MotionEvent.obtain(at, at + 100, MotionEvent.ACTION_UP, x, page.top + page.height() / 4, 0));
        }
        MeTab.press(((ViewGroup) screen.getChildAt(0)).getChildAt(1));
        shadowOf(editor).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        share(camera, editor, 0);
        // the mark at the page's top is gone
        Bitmap cut = BitmapFactory.decodeFile(shadowOf(editor).getResultIntent().getStringArrayListExtra("intent_result_data_key").get(0));
        assertTrue(Color.red(cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 10)) > 200);
    }

    /** Back from another app that took the camera meanwhile, the scan says that the camera failed to open. */
    @Test
    public void aCameraTakenWhileAwayIsReportedOnReturn() {
        ScanRegionCameraActivity camera = openCamera(90);
        BasicCameraPreview preview = (BasicCameraPreview) ((ViewGroup) camera.findViewById(R.id.roiPreview)).getChildAt(0);
        mCameraController.pause().stop();
        preview.surfaceDestroyed(mHolder);
        ShadowCameraDevice.busy = true;
        try {
            mCameraController.restart().resume();
            preview.surfaceCreated(mHolder);
            ShadowLooper.idleMainLooper();
        } finally {
            ShadowCameraDevice.busy = false;
        }
        assertTrue(MeTab.texts(camera.findViewById(R.id.roiPreview)).contains(camera.getString(R.string.tip_camera_openfail)));
    }

    /** Closed, the scan camera is no longer held by the event center that could close it. */
    @Test
    public void aClosedScanCameraLeavesTheEventCenter() {
        ScanRegionCameraActivity camera = openCamera(90);
        MeTab.press(camera.findViewById(R.id.cancel));
        mCameraController.pause().stop().destroy();
        Map<String, List<?>> listeners = ReflectionHelpers.getField(AppUtils.getInstance(), "listenerMap");
        assertFalse(listeners.get("scan_region_finish").contains(camera));
    }

    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
