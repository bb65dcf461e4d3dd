/*
 * Shows each entry of a "test" folder on external storage in a swipeable pager and puts the
 * selected page's full path in a text view. onCreate builds one sorted array of absolute paths and
 * gives it to the adapter, and the page listener indexes that same array, so both must keep the
 * same order.
 */
package moai.ocr.activity.imagedebug;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import moai.ocr.R;
import moai.ocr.view.edit.PhotoViewPager;

import unnamed.CacheManager;
import unnamed.PreviewPagerAdapter;

public class DebugActivity extends Activity {
    private PhotoViewPager viewPager;

    private TextView pathText;

    private String[] paths;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        this.viewPager = (PhotoViewPager) findViewById(R.id.viewpager);
        this.pathText = (TextView) findViewById(R.id.curr);
        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        Log.i("DebugActivity", "sdcardPath = " + sdcardPath);
        String path = sdcardPath + File.separator + "test";
        File pictureDir = new File(path);
        if (!pictureDir.exists()) {
            // The mkdirs result is not checked; if the folder still does not exist, list() below
            // returns null and falls to the empty-array case.
            pictureDir.mkdirs();
        }
        this.paths = pictureDir.list();
        // list() returns null when the directory can't be read
        if (this.paths == null) {
            this.paths = new String[0];
        }
        // Sorts by bare name before the prefix is added, e.g. {"b.jpg","a.jpg"} becomes
        // {"a.jpg","b.jpg"}, then "<sdcard>/test/a.jpg".
        Arrays.sort(this.paths);
        for (int j = 0; j < this.paths.length; j++) {
            this.paths[j] = path + File.separator + this.paths[j];
        }
        Log.i("DebugActivity", "paths" + Arrays.toString(this.paths));
        PreviewPagerAdapter pagerAdapter = new PreviewPagerAdapter(this.paths);
        this.viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // android.support.v4.view.ViewPager.OnPageChangeListener
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override // android.support.v4.view.ViewPager.OnPageChangeListener
            public void onPageSelected(int i) {
                // The page index i is used directly as the index into paths, the same array the
                // adapter was built from; with no entries there are no pages, so this is not
                // reached.
                DebugActivity.this.pathText.setText(DebugActivity.this.paths[i]);
            }

            @Override // android.support.v4.view.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override // android.app.Activity
    public void finish() {
        super.finish();
        // Runs after super.finish() each time the activity is closed through finish().
        CacheManager.init();
    }
}
