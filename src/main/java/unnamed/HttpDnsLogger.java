package unnamed;

/**
 * Where HttpDns writes its log: the app hands it a callback at the level it wants.
 */
public class HttpDnsLogger {
    public interface LogCallback {
        void log(int level, String tag, String msg, Throwable tr);
    }
}
