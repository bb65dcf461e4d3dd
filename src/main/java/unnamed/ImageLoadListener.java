package unnamed;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hears an image that Glide loaded for the app; a failed load is passed on to Glide's own
 * handling unless the listener says otherwise.
 */
public abstract class ImageLoadListener<R> implements RequestListener<R> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return false;
    }
}
