package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;

/**
 * Shortcuts to the app's Glide requests.
 */
public class GlideLib {

    /**
     * A bitmap request for a contact's image; the caller starts it (submit, into).
     *
     * @param size the side the bitmap is decoded to, or -1 for the original size
     */
    public static ImageRequest<Bitmap> loadWithContact(Context context, ContactInfo contactInfo, int size, ImageLoadListener<Bitmap> listener) {
        ImageRequest<Bitmap> request = ImageRequests.with(context).asBitmap().load(contactInfo);
        if (size > 0) {
            request = request.apply(new RequestOptions().override(size));
        }
        return request.listener(listener);
    }
}
