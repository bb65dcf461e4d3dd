/*
 * Declares the image-loading operations, each taking a Context and a source: a ContactInfo or a
 * string. Results go into an ImageView or a Glide Target, and most methods report through a Glide
 * RequestListener. hasCache and removeCache look up and evict cached entries by string.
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

    /**
     * Only this method and loadInto take a ContactInfo; every other load method takes a string
     * source.
     */
    void loadContactPhoto(Context context, ContactInfo contactInfo, int d, ImageView imageView, RequestListener<Drawable> requestListener);

    <Y extends Target<Drawable>> void loadInto(Context context, ContactInfo contactInfo, int d, Y y, RequestListener<Drawable> requestListener);

    void loadWithSize(Context context, String str, int d, int i, ImageView imageView, RequestListener<Drawable> requestListener);

    <Y extends Target<Drawable>> void loadWithSizeInto(Context context, String str, int d, int i, Y y, RequestListener<Drawable> requestListener);

    <Y extends Target<Drawable>> void loadUrlInto(Context context, String str, int d, Y y, RequestListener<Drawable> requestListener);

    void loadWithCache(Context context, String str, int d, boolean z, ImageView imageView, RequestListener<Drawable> requestListener);

    /**
     * The only load method with neither a view nor a target, so the Bitmap reaches the caller only
     * through the RequestListener.
     */
    void loadBitmap(Context context, String str, int d, boolean z, RequestListener<Bitmap> requestListener);

    <Y extends Target<Drawable>> void loadCachedInto(Context context, String str, int d, boolean z, Y y, RequestListener<Drawable> requestListener);

    /**
     * Unlike most methods, this one and loadFallback take no RequestListener, so callers get no
     * completion or failure callback.
     */
    void loadSimple(Context context, String str, ImageView imageView);

    <Y extends Target<Drawable>> void loadTarget(Context context, String str, int d, int i, Y y, RequestListener<Drawable> requestListener);

    void loadFallback(Context context, String s, ImageView imageView);

    /**
     * Looks up by the same kind of string that the string-based load methods accept.
     */
    boolean hasCache(String str);

    void removeCache(String str);
}
