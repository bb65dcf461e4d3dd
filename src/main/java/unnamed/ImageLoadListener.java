package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hears a bitmap that Glide loaded for the app; a failed load is passed on to Glide's own
 * handling unless the listener says otherwise.
 */
public interface ImageLoadListener extends RequestListener<Bitmap> {
    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
