package unnamed;

/**
 * Takes over the lines of a Logger2 channel at or above its level; a line with a throwable goes to
 * e, the others to log. A writer, when given, also receives every line handled.
 */
public abstract class LogHandler {
    private final int level;
    private final LogWriter writer;

    public LogHandler(int level, LogWriter writer) {
        this.level = level;
        this.writer = writer;
    }

    public boolean isLoggable(int lineLevel) {
        return lineLevel >= level;
    }

    public abstract int e(int level, String tag, String msg, Throwable e);

    public abstract int log(int level, String tag, String msg);

    void handle(int lineLevel, String tag, String msg, Throwable throwable) {
        if (!isLoggable(lineLevel)) {
            return;
        }
        if (throwable != null) {
            e(lineLevel, tag, msg, throwable);
        } else {
            log(lineLevel, tag, msg);
        }
        if (writer != null) {
            writer.write(lineLevel, tag, msg);
        }
    }
}
