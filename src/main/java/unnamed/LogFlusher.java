package unnamed;

/**
 * Collects the app's logs for upload: the java log zip and the native log, ready for the
 * feedback upload to send.
 */
public class LogFlusher {

    private static final LogFlusher INSTANCE = new LogFlusher();

    private String lastJavaLogPath;
    private String lastClogPath;

    public static LogFlusher getInstance() {
        return INSTANCE;
    }

    public void scheduleUpload() {
        LogUploadUtil.collectLogs(new LogUploadUtil.LogCallback() {
            @Override
            public void onLogCollected(String javaLogPath, String clogPath) {
                lastJavaLogPath = javaLogPath;
                lastClogPath = clogPath;
                LogUtil.d("LogFlusher", "scheduleUpload", javaLogPath, clogPath);
            }
        });
    }
}
