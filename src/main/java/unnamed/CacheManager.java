package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The decoded pictures that the OCR debug pages show, by file path. init() drops them all, as the
 * debug screen does when it closes.
 */
public class CacheManager {

    private static final Map<String, Bitmap> bitmaps = new HashMap<>();

    public static synchronized void init() {
        bitmaps.clear();
    }

    /** The picture at path, decoded once; null when the file is not a picture. */
    public static synchronized Bitmap getBitmap(String path) {
        Bitmap bitmap = bitmaps.get(path);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                bitmaps.put(path, bitmap);
            }
        }
        return bitmap;
    }

    public static synchronized int size() {
        return bitmaps.size();
    }
}
