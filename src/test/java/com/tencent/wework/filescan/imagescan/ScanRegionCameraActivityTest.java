package com.tencent.wework.filescan.imagescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.wework.filescan.imageefect.BitmapEditActivity;
import com.tencent.wework.filescan.view.ROICameraPreview;
import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.FileScanUtil;

/** A scanned page: its thumbnail on the scan camera opens the editor, which hands the straightened page back. */
@RunWith(RobolectricTestRunner.class)
public class ScanRegionCameraActivityTest {

    @Test
    public void scannedPageIsEditedAndHandedBackStraightened() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScanRegionCameraActivity camera = Robolectric.buildActivity(ScanRegionCameraActivity.class,
                ScanRegionCameraActivity.newIntent(caller, 1)).setup().get();

        // a photo of a 120 x 160 page lying on a dark desk, as the camera found it
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.DKGRAY);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(photo).drawRect(90, 120, 210, 280, white);
        // the camera found the page's corners in its picture
        FileScanUtil.startNewBatch();
        Field callback = ROICameraPreview.class.getDeclaredField("roiCallback");
        callback.setAccessible(true);
        ((ROICameraPreview.RoiCallback) callback.get(camera.findViewById(R.id.roiPreview))).onRoiResult(photo, new Point[] {
                new Point(90, 120), new Point(210, 120), new Point(210, 280), new Point(90, 280) });
        ShadowLooper.idleMainLooper();
        assertEquals(1, FileScanUtil.getScannedBitmaps().size());

        camera.findViewById(R.id.preview).performClick();
        Intent edit = shadowOf(camera).getNextStartedActivity();
        assertEquals(BitmapEditActivity.class.getName(), edit.getComponent().getClassName());

        BitmapEditActivity editor = Robolectric.buildActivity(BitmapEditActivity.class, edit).setup().get();
        for (int i = 0; i < 50 && !editor.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            if (i == 10) {
                // share, as pictures
                editor.findViewById(R.id.share).performClick();
                ListView choices = firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                choices.performItemClick(choices.getChildAt(0), 0, 0);
            }
            Thread.sleep(50);
        }
        assertTrue(editor.isFinishing());
        ArrayList<String> shared = shadowOf(editor).getResultIntent().getStringArrayListExtra("intent_result_data_key");
        Bitmap result = BitmapFactory.decodeFile(shared.get(0));
        assertEquals(120, result.getWidth());
        assertEquals(160, result.getHeight());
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
