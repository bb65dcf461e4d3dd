package unnamed;

import android.graphics.drawable.BitmapDrawable;

/**
 * An ImageLoadCallback that also wants the load's error code; ImageWorker calls onLoadResult
 * instead of onImageLoaded for it.
 */
public interface ImageLoadResultCallback extends ImageLoadCallback {
    void onLoadResult(int errorCode, Object data, BitmapDrawable drawable);
}
