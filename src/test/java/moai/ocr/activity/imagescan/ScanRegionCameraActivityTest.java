/*
 * Starts ScanRegionCameraActivity with EXTRA_REQUEST_ONE_DOCUMENT set. It then feeds a bitmap and
 * four corners straight into the callback held by the preview view, as the camera would after
 * finding a page. The test checks that the activity sets RESULT_OK and returns a RoiBitmap whose
 * points keep the corners in the order they were given.
 */
package moai.ocr.activity.imagescan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Environment;

import com.zhengwu.wuhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

import moai.ocr.model.RoiBitmap;

/** The OCR scan camera asked for one document hands back the page the camera found. */
@RunWith(RobolectricTestRunner.class)
public class ScanRegionCameraActivityTest {

    @Test
    public void oneDocumentComesBackWithItsCorners() throws Exception {
        // Storage is marked mounted and both permissions are granted before setup, so the activity
        // starts as on a device where the user already allowed the camera and storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanRegionCameraActivity.class);
        intent.putExtra("EXTRA_REQUEST_ONE_DOCUMENT", true);
        ScanRegionCameraActivity camera = Robolectric.buildActivity(ScanRegionCameraActivity.class, intent).setup().get();

        // The corners run clockwise from the top left inside the 300x400 bitmap passed below:
        // (90,120), (210,120), (210,280), (90,280).
        Point[] corners = { new Point(90, 120), new Point(210, 120), new Point(210, 280), new Point(90, 280) };
        // roiCallback is a private field of ROICameraPreview, so reflection is used to reach the
        // callback the activity registered on its preview.
        Field callback = com.tencent.wework.filescan.view.ROICameraPreview.class.getDeclaredField("roiCallback");
        callback.setAccessible(true);
        ((com.tencent.wework.filescan.view.ROICameraPreview.RoiCallback) callback.get(camera.findViewById(R.id.roiPreview)))
                .onRoiResult(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888), corners);

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        RoiBitmap page = shadowOf(camera).getResultIntent().getParcelableExtra("EXTRA_ROIBITMAP_SIGNLE");
        // Index 2 is the bottom-right corner, so this checks the points come back in the same
        // order they went in.
        assertEquals(new Point(210, 280), page.getPoints()[2]);
    }
}
