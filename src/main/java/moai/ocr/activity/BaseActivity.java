/*
 * Android base activity that builds an image cache in onCreate, stored for subclasses in
 * imageCache, using a "roi_image_dir" cache directory and a 0.5 memory-cache percentage;
 * hideLoading, showLoading and onImageReady are empty hooks that subclasses may override.
 */
package moai.ocr.activity;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ImageCache2;

public class BaseActivity extends Activity {
    protected ImageCache2 imageCache;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImageCache();
    }

    public void hideLoading() {
    }

    public void showLoading() {
    }

    public void onImageReady() {
    }

    private void initImageCache() {
        ImageCache2.ImageCacheParams cacheParams = new ImageCache2.ImageCacheParams(this, "roi_image_dir");
        cacheParams.setMemCacheSizePercent(0.5f);
        this.imageCache = ImageCache2.getInstance(cacheParams);
    }
}
