package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;

import moai.ocr.model.RoiBitmap;

/**
 * The scanner's storage checks, and a scanned page's picture with its current filter from the
 * image cache.
 */
public class OcrBitmapUtil {

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdcardAvailable() {
        return isSdCardMounted();
    }

    public static boolean isSdCardReady() {
        return isSdCardMounted();
    }

    /** Whether a scanned page can be written: storage is mounted and not read-only. */
    public static boolean canSaveBitmap() {
        return isSdCardMounted() && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    /** The page as its current filter shows it, or null when the cache no longer holds it. */
    public static Bitmap getBitmap(ImageCache2 cache, RoiBitmap roiBitmap) {
        if (cache == null || roiBitmap == null) {
            return null;
        }
        Bitmap bitmap = cache.getBitmap(roiBitmap.getCurrentFilterId());
        return bitmap != null ? bitmap : cache.getBitmap(roiBitmap.getUprightId());
    }

    public static Bitmap renderBitmap(ImageCache2 cache, RoiBitmap roiBitmap) {
        return getBitmap(cache, roiBitmap);
    }
}
