package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Why an image failed to load, as the code a photo view reports: 3000 when the load has no
 * cause (it was cleared or cancelled), 3001 for a network failure, 3002 when the local file is
 * not there yet (it is still being fetched), 3003 for any other failure, such as an undecodable
 * image.
 */
public class ImageLoadState {

    private static final int CANCELLED = 3000;
    private static final int NETWORK = 3001;
    private static final int FILE_MISSING = 3002;
    private static final int OTHER = 3003;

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
