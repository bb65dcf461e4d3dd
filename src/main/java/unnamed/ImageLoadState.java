package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Why an image failed to load, as the code a photo view reports: 3000 when the load has no
 * cause (it was cleared or cancelled), 3001 for a network failure, 3002 when the local file is
 * not there yet (it is still being fetched), 3003 for any other failure, such as an undecodable
 * image. It also follows the tiers of one page's load (original, mid image, thumbnail): which
 * were requested and how each ended, so that the page is failed only once all requested tiers
 * have failed.
 */
public class ImageLoadState {

    private static final int CANCELLED = 3000;
    private static final int NETWORK = 3001;
    private static final int FILE_MISSING = 3002;
    private static final int OTHER = 3003;

    private final boolean[] requested = new boolean[3];
    /** Per tier: null while pending, true when loaded, false when failed. */
    private final Boolean[] loaded = new Boolean[3];

    public void reset() {
        for (int i = 0; i < 3; i++) {
            requested[i] = false;
            loaded[i] = null;
        }
    }

    public void setRequested(boolean src, boolean mid, boolean thumb) {
        requested[0] = src;
        requested[1] = mid;
        requested[2] = thumb;
    }

    public void setSrcLoaded(boolean success) {
        loaded[0] = success;
    }

    public void setMidLoaded(boolean success) {
        loaded[1] = success;
    }

    public void setThumbLoaded(boolean success) {
        loaded[2] = success;
    }

    /** True when at least one tier was requested and every requested tier has failed. */
    public boolean isAllFailed() {
        boolean any = false;
        for (int i = 0; i < 3; i++) {
            if (requested[i]) {
                any = true;
                if (!Boolean.FALSE.equals(loaded[i])) {
                    return false;
                }
            }
        }
        return any;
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
