package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Starts ImageRequests for one context. The requests are tracked by Glide's RequestManager of
 * that context, so they pause, resume and clear with its activity.
 */
public class BitmapRequestManager {
    private final Glide glide;
    private final RequestManager requestManager;
    private final Context context;

    BitmapRequestManager(Glide glide, RequestManager requestManager, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.context = context;
    }

    public <T> ImageRequest<T> as(Class<T> resourceClass) {
        return new ImageRequest<>(glide, requestManager, resourceClass, context);
    }

    public ImageRequest<Drawable> load(Object model) {
        return as(Drawable.class).load(model);
    }

    public ImageRequest<Bitmap> asBitmap() {
        return as(Bitmap.class).apply(RequestOptions.decodeTypeOf(Bitmap.class));
    }

    /** The file itself, kept out of the memory cache. */
    public ImageRequest<File> asFile() {
        return as(File.class).apply(RequestOptions.skipMemoryCacheOf(true));
    }

    /** Only fetches the source data into the disk cache and gives its file. */
    public ImageRequest<File> downloadOnly() {
        return as(File.class).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)
                .priority(Priority.LOW).skipMemoryCache(true));
    }
}
