/*
 * A named log channel: println drops lines below the channel's level, then sends the rest to
 * logcat when LogConfig allows it, to each attached LogWriter and to an optional LogHandler.
 * Instances come from LoggerFactory through the package-private constructor, and the level is set
 * from LogConfig. The static methods use no instance and forward to LogUtil.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一个日志通道：按级别过滤后写到 logcat（LogConfig 打开时）和挂上的 LogWriter。
 * 静态方法是旧的转发接口，交给 LogUtil 的通道输出。
 */
public class Logger2 {
    private final String name;
    /**
     * Copy-on-write so println can iterate while writers are added from another thread; addWriter
     * skips null and duplicates.
     */
    private final List<LogWriter> writers = new CopyOnWriteArrayList<LogWriter>();
    /**
     * Starts at VERBOSE, so a new channel passes every Android level until LogConfig sets one.
     */
    private volatile int level = Log.VERBOSE;
    private volatile LogHandler handler = null;

    Logger2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addWriter(LogWriter writer) {
        if (writer != null && !writers.contains(writer)) {
            writers.add(writer);
        }
    }

    public void setLogHandler(LogHandler handler) {
        this.handler = handler;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isLoggable(int level) {
        return level >= this.level;
    }

    public void println(int level, String tag, String msg) {
        // A null message is dropped before any output.
        if (!isLoggable(level) || msg == null) {
            return;
        }
        if (LogConfig.getInstance().isLogcatEnabled()) {
            // Logcat and the handler get the channel name when tag is null; the writers get the
            // tag as passed.
            Log.println(level, tag == null ? name : tag, msg);
        }
        for (LogWriter writer : writers) {
            writer.write(level, tag, msg);
        }
        // Reads the volatile field once so a concurrent setLogHandler cannot swap it between the
        // check and the call.
        LogHandler logHandler = handler;
        if (logHandler != null) {
            // The handler applies its own level on top of this channel's, and with a null
            // throwable the line reaches its log method rather than e.
            logHandler.handle(level, tag == null ? name : tag, msg, null);
        }
    }

    public static void v(String tag, Object... args) {
        LogUtil.v(tag, args);
    }

    public static void d(String tag, Object... args) {
        LogUtil.d(tag, args);
    }

    public static void i(String tag, Object... args) {
        LogUtil.info(tag, args);
    }

    public static void w(String tag, Object... args) {
        LogUtil.w(tag, args);
    }

    public static void e(String tag, Object... args) {
        LogUtil.e(tag, args);
    }

    public static void u(String tag, Object... args) {
        LogUtil.u(tag, args);
    }

    public static void verbose(String tag, Object... args) {
        LogUtil.verbose(tag, args);
    }

    public static void debug(String tag, Object... args) {
        LogUtil.debug(tag, args);
    }

    public static void info(String tag, Object... args) {
        LogUtil.info(tag, args);
    }

    public static void warn(String tag, Object... args) {
        LogUtil.warn(tag, args);
    }

    public static void error(String tag, Object... args) {
        LogUtil.error(tag, args);
    }

    public static void log(int level, String tag, String msg) {
        LogUtil.log(level, tag, msg);
    }

    public static void logFormatted(int level, String tag, String formatMsg, Object... arguments) {
        LogUtil.log(level, tag, formatMsg, arguments);
    }

    public static void logWithThrowable(int level, String tag, String msg, Throwable throwable) {
        LogUtil.logWithThrowable(level, tag, msg, throwable);
    }

    public static void warnStackTrace(String tag, String msg) {
        LogUtil.warnStackTrace(tag, msg);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        // The format is applied only when arguments are given, so a message with a percent sign
        // and no arguments is passed as is.
        LogUtil.logWithThrowable(Log.ERROR, tag, args == null || args.length == 0 ? format : String.format(format, args), tr);
    }
}
