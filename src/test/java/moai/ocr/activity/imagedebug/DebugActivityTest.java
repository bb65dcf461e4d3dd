/*
 * Runs DebugActivity against Robolectric's emulated external storage. One test writes two small
 * PNGs into the "test" folder in reverse name order. It then checks that the pager lists them
 * sorted by name, that the label shows the selected file's absolute path, and that CacheManager
 * fills while the screen is open and empties when it finishes. The other test writes no pictures
 * and checks that the folder exists after setup and the pager is empty.
 */
package moai.ocr.activity.imagedebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import moai.ocr.R;
import moai.ocr.view.edit.PhotoViewPager;
import unnamed.CacheManager;

/** The OCR debug screen pages through the pictures in the storage's "test" folder, by name. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void pagesFollowFileNamesAndTheLabelShowsTheSelectedPath() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "test");
        dir.mkdirs();
        // b is written before a, so the expected order a, b can only come from sorting by name,
        // not from creation order.
        writePicture(new File(dir, "b.png"));
        writePicture(new File(dir, "a.png"));

        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class).setup();
        DebugActivity activity = controller.get();
        PhotoViewPager pager = (PhotoViewPager) activity.findViewById(R.id.viewpager);
        TextView label = (TextView) activity.findViewById(R.id.curr);

        assertEquals(2, pager.getAdapter().getCount());
        // Page 1 is selected first, so the label has to change away from what it showed for page 0
        // at startup.
        pager.setCurrentItem(1);
        assertEquals(new File(dir, "b.png").getAbsolutePath(), label.getText().toString());
        pager.setCurrentItem(0);
        assertEquals(new File(dir, "a.png").getAbsolutePath(), label.getText().toString());
        // Showing pages puts entries in CacheManager, and finishing the activity is expected to
        // bring its size back to zero.
        assertTrue(CacheManager.size() > 0);

        activity.finish();
        assertEquals(0, CacheManager.size());
    }

    @Test
    public void withoutTheFolderItIsMadeAndNoPageShows() {
        File dir = new File(Environment.getExternalStorageDirectory(), "test");
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        PhotoViewPager pager = (PhotoViewPager) activity.findViewById(R.id.viewpager);
        assertTrue(dir.isDirectory());
        // No pictures are written in this test, so the adapter is expected to report zero pages.
        assertEquals(0, pager.getAdapter().getCount());
    }

    private static void writePicture(File file) throws Exception {
        // An 8x6 picture is enough: its pixels don't matter, only that it is a PNG that can be
        // read back.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
