/*
 * Holds a process-wide bitmap cache in two soft-reference maps, one for regular bitmaps and one
 * for fallback bitmaps, reached through a lazily created singleton. Both maps share the same
 * helpers. Puts ignore a null key, a null or recycled bitmap, and re-insertion of the identical
 * bitmap. Gets drop entries whose bitmap was cleared by the garbage collector or recycled.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class EmojiViewCache {
  private final String TAG = "EmojiViewCache";

  private EmojiViewCache() {
  }

  /**
   * The nested holder class is initialized on the first getInstance call, so JVM class
   * initialization creates the single instance lazily and only once.
   */
  static class InstanceHolder {

    private static final EmojiViewCache INSTANCE = new EmojiViewCache();
  }

  public static final EmojiViewCache getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Values are soft references, so the garbage collector may clear bitmaps under memory pressure;
   * the stale entries stay until getFromMap removes them.
   */
  private Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
  private Map<String, SoftReference<Bitmap>> fallbackCache = new HashMap<String, SoftReference<Bitmap>>();

  public Bitmap getBitmap(final String key) {
    return getFromMap(bitmapCache, key);
  }

  public void putBitmap(final String key, final Bitmap bitmap) {
    putIntoMap(bitmapCache, key, bitmap);
  }

  public Bitmap getFallbackBitmap(final String key) {
    return getFromMap(fallbackCache, key);
  }

  public void removeFallbackBitmap(final String key) {
    removeFromMap(fallbackCache, key);
  }

  private void removeFromMap(final Map<String, SoftReference<Bitmap>> map, final String key) {
    if (map != null && key != null) {
      map.remove(key);
    }
  }

  public void putFallbackBitmap(final String key, final Bitmap bitmap) {
    putIntoMap(fallbackCache, key, bitmap);
  }

  private void putIntoMap(final Map<String, SoftReference<Bitmap>> map, final String key,
      final Bitmap bitmap) {
    if (map != null && key != null && bitmap != null && !bitmap.isRecycled()) {
      // The identity comparison skips wrapping the same bitmap again; a different bitmap under the
      // same key replaces the old entry.
      final Bitmap tempBitmap = getFromMap(map, key);
      if (tempBitmap == bitmap) { //已经在缓存中
        return;
      }
      SoftReference<Bitmap> sf = new SoftReference<Bitmap>(bitmap);
      map.put(key, sf);
    }
  }

  private Bitmap getFromMap(final Map<String, SoftReference<Bitmap>> cache, final String key) {
    Bitmap bitmap = null;
    if (cache != null && key != null) {
      SoftReference<Bitmap> bitmapReference = cache.get(key);
      if (bitmapReference != null) {
        bitmap = bitmapReference.get();
        if (bitmap == null || bitmap.isRecycled()) {
          cache.remove(key);
          bitmap = null;
        }
      }
    }
    return bitmap;
  }
}
