/*
 * Declares the contract for loading contact photos and image URLs through Glide, either into an
 * ImageView or into any Glide Target<Drawable>. Each load takes a placeholder or default resource
 * and reports its outcome through a RequestListener. Variants differ by size type, caching and
 * display intent, and the interface also answers and clears per-URL cache entries.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface ImageLoader {
    void init();

    void loadContactPhoto(Context context, ContactInfo contactInfo, int placeHolderResId, ImageView imageView, RequestListener<Drawable> requestListener);

    <Y extends Target<Drawable>> void loadInto(Context context, ContactInfo contactInfo, int placeHolderResId, Y target, RequestListener<Drawable> requestListener);

    void loadWithSize(Context context, String url, int defaultId, int type, ImageView imageView, RequestListener<Drawable> requestListener);

    <Y extends Target<Drawable>> void loadWithSizeInto(Context context, String url, int defaultId, int type, Y target, RequestListener<Drawable> requestListener);

    <Y extends Target<Drawable>> void loadUrlInto(Context context, String url, int defaultId, Y target, RequestListener<Drawable> requestListener);

    void loadWithCache(Context context, String url, int defaultId, boolean isForDisplay, ImageView imageView, RequestListener<Drawable> requestListener);

    /**
     * Delivers a Bitmap rather than a Drawable and has no view or target, so its result reaches
     * the caller only through the listener.
     */
    void loadBitmap(Context context, String url, int defaultId, boolean isForDisplay, RequestListener<Bitmap> requestListener);

    <Y extends Target<Drawable>> void loadCachedInto(Context context, String url, int defaultId, boolean isForDisplay, Y target, RequestListener<Drawable> requestListener);

    void loadSimple(Context context, String url, ImageView imageView);

    <Y extends Target<Drawable>> void loadTarget(Context context, String url, int defaultId, int type, Y target, RequestListener<Drawable> requestListener);

    void loadFallback(Context context, String url, ImageView imageView);

    /**
     * Together with removeCache, works on a single URL's cache entry.
     */
    boolean hasCache(String url);

    void removeCache(String url);
}
