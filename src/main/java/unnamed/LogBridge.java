package unnamed;

/**
 * Where the mini program runtime's own log lines go: the appender that the app sets, or nowhere
 * while none is set.
 */
public final class LogBridge {
    public interface Appender {
        void logV(String tag, String filename, String component, int line, int pid, long threadId, long methodId, String msg);

        void logI(String tag, String filename, String component, int line, int pid, long threadId, long methodId, String msg);

        void logD(String tag, String filename, String component, int line, int pid, long threadId, long methodId, String msg);

        void logW(String tag, String filename, String component, int line, int pid, long threadId, long methodId, String msg);

        void logE(String tag, String filename, String component, int line, int pid, long threadId, long methodId, String msg);

        int getLogLevel();
    }

    private static volatile Appender appender;

    private LogBridge() {
    }

    public static void setAppender(Appender newAppender) {
        appender = newAppender;
    }
}
