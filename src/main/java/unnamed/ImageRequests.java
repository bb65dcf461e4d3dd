package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.request.target.ViewTarget;
import com.zhengwu.wuhan.R;

import java.io.InputStream;

/**
 * Entry to image loading: Glide is set up once, on the app's ImageDiskCache and with the loader of
 * ContactInfo models, and each call gives the request manager of the context.
 */
public class ImageRequests {
    private static boolean sInitialized;

    static {
        // The app's image views carry tags of their own (an index, a position), so Glide keeps
        // its request under an id.
        ViewTarget.setTagId(R.id.image_request);
    }

    public static BitmapRequestManager with(Context context) {
        Glide glide = get(context);
        return new BitmapRequestManager(glide, Glide.with(context), context);
    }

    public static synchronized Glide get(Context context) {
        if (!sInitialized) {
            Glide.init(context.getApplicationContext(), new GlideBuilder().setDiskCache(new DiskCache.Factory() {
                @Override
                public DiskCache build() {
                    return ImageDiskCache.getDiskCache();
                }
            }));
            Glide.get(context).getRegistry().prepend(ContactInfo.class, InputStream.class,
                    new ContactInfoModelLoader.Factory());
            sInitialized = true;
        }
        return Glide.get(context);
    }
}
