package unnamed;

/**
 * Downloads the files that the mini program runtime asks for (its packages), each under a task
 * id; the end of each task is told through CdnCallbackDispatcher.
 */
public interface CdnDownloadService {
    /** Starts the task; 0 when it started. */
    int startURLDownload(String mediaId, String url, String path, int fileType, int timeout, int priority, String[] ips, boolean wifiOnly);

    /** Stops the task; 0 when it was running. */
    int stopURLDownload(String mediaId);
}
