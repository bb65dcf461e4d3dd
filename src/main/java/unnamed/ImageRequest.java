package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestListener;

/**
 * A Glide request for one image, as ImageRequests.with hands it out: every builder call gives an
 * ImageRequest back, so the app's own options (forDisplay, setCacheEnabled) chain with Glide's.
 */
public class ImageRequest<T> extends RequestBuilder<T> {

    /** Whether the image is wanted at display size rather than as the original. */
    public static final Option<Boolean> FOR_DISPLAY = Option.memory("unnamed.ImageRequest.forDisplay", false);

    ImageRequest(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public ImageRequest<T> forDisplay(boolean isForDisplay) {
        return (ImageRequest<T>) set(FOR_DISPLAY, isForDisplay);
    }

    /** With caching off, the image is neither taken from nor kept in the memory cache. */
    public ImageRequest<T> setCacheEnabled(boolean enabled) {
        return (ImageRequest<T>) skipMemoryCache(!enabled);
    }

    public ImageRequest<T> withListener(RequestListener<T> listener) {
        return listener(listener);
    }

    /** The request that runs when this one fails. */
    public ImageRequest<T> withFallback(ImageRequest<T> fallback) {
        return (ImageRequest<T>) error(fallback);
    }

    @Override
    public ImageRequest<T> load(Object model) {
        return (ImageRequest<T>) super.load(model);
    }

    @Override
    public ImageRequest<T> load(String url) {
        return (ImageRequest<T>) super.load(url);
    }

    @Override
    public ImageRequest<T> listener(RequestListener<T> listener) {
        return (ImageRequest<T>) super.listener(listener);
    }

    @Override
    public ImageRequest<T> addListener(RequestListener<T> listener) {
        return (ImageRequest<T>) super.addListener(listener);
    }

    @Override
    public ImageRequest<T> apply(BaseRequestOptions<?> options) {
        return (ImageRequest<T>) super.apply(options);
    }

    @Override
    public ImageRequest<T> signature(Key signature) {
        return (ImageRequest<T>) super.signature(signature);
    }

    @Override
    public ImageRequest<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequest<T>) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequest<T> onlyRetrieveFromCache(boolean flag) {
        return (ImageRequest<T>) super.onlyRetrieveFromCache(flag);
    }

    /**
     * The listeners of a submitted request update views, so they are called on the main thread, as
     * for a request into a view (Glide's own submit calls them on its worker thread).
     */
    @Override
    public FutureTarget<T> submit(int width, int height) {
        return into(new RequestFutureTarget<T>(width, height));
    }
}
