package unnamed;

import android.graphics.drawable.BitmapDrawable;

/**
 * Receives an image that the image engines loaded: the caller's data or key, a result code (0
 * from a plain load), and the drawable, null when the load failed.
 */
public interface ImageLoadCallback {
    void onImageLoaded(Object data, int result, BitmapDrawable drawable);
}
