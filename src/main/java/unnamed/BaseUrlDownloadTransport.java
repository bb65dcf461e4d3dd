package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of the app's download transports for the mini program runtime: it keeps the ids of the
 * tasks that were stopped, so that their late results can be dropped.
 */
public abstract class BaseUrlDownloadTransport implements CdnDownloadService {
    protected final String tag;
    private final Set<String> stopped = new HashSet<>();

    protected BaseUrlDownloadTransport(String tag) {
        this.tag = tag;
    }

    @Override
    public int stopURLDownload(String mediaId) {
        synchronized (stopped) {
            return stopped.add(mediaId) ? 0 : -1;
        }
    }
}
