package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The tiers of one image load (original, mid image, thumbnail): which were requested and how each
 * ended, so that a page counts as failed only once every requested tier failed. And why an image
 * failed to load, as the code a photo view reports: 3000 when the load has no
 * cause (it was cleared or cancelled), 3001 for a network failure, 3002 when the local file is
 * not there yet (it is still being fetched), 3003 for any other failure, such as an undecodable
 * image.
 */
public class ImageLoadState {

    private static final int CANCELLED = 3000;
    private static final int NETWORK = 3001;
    private static final int FILE_MISSING = 3002;
    private static final int OTHER = 3003;

    private boolean srcRequested;
    private boolean midRequested;
    private boolean thumbRequested;
    /** null while a tier is loading, then whether it loaded. */
    private Boolean srcLoaded;
    private Boolean midLoaded;
    private Boolean thumbLoaded;

    public void reset() {
        srcRequested = midRequested = thumbRequested = false;
        srcLoaded = midLoaded = thumbLoaded = null;
    }

    public void setRequested(boolean src, boolean mid, boolean thumb) {
        srcRequested = src;
        midRequested = mid;
        thumbRequested = thumb;
    }

    public void setSrcLoaded(boolean loaded) {
        srcLoaded = loaded;
    }

    public void setMidLoaded(boolean loaded) {
        midLoaded = loaded;
    }

    public void setThumbLoaded(boolean loaded) {
        thumbLoaded = loaded;
    }

    public boolean isAllFailed() {
        return isFailed(srcRequested, srcLoaded) && isFailed(midRequested, midLoaded)
                && isFailed(thumbRequested, thumbLoaded);
    }

    private static boolean isFailed(boolean requested, Boolean loaded) {
        return !requested || Boolean.FALSE.equals(loaded);
    }

    public int getErrorCode(Throwable error) {
        return resolveErrorCode(error);
    }

    public int resolveErrorCode(Throwable error) {
        List<Throwable> causes = new ArrayList<Throwable>();
        if (error instanceof com.bumptech.glide.load.engine.GlideException) {
            causes.addAll(((com.bumptech.glide.load.engine.GlideException) error).getRootCauses());
        } else if (error != null) {
            causes.add(error);
        }
        if (causes.isEmpty()) {
            return CANCELLED;
        }
        for (Throwable cause : causes) {
            if (cause instanceof FileNotFoundException) {
                return FILE_MISSING;
            }
        }
        for (Throwable cause : causes) {
            if (cause instanceof IOException) {
                return NETWORK;
            }
        }
        return OTHER;
    }
}
