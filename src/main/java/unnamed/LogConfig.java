/*
 * Holds the process-wide log settings and pushes the current level onto every Logger2 it knows:
 * the bound logger and each registered one get the level when added and again on each setLevel.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志设置：是否输出到 logcat，以及登记过的通道共用的级别。
 */
public class LogConfig {
    private static final LogConfig instance = new LogConfig();
    /**
     * Copy-on-write so setLevel can walk the list while another thread registers a logger.
     */
    private final List<Logger2> loggers = new CopyOnWriteArrayList<Logger2>();
    private Logger2 boundLogger;
    private volatile boolean logcatEnabled = true;
    private volatile int level = Log.VERBOSE;

    public static LogConfig getInstance() {
        return instance;
    }

    public static LogWriter createWriter(String path) {
        return new LogWriter(path);
    }

    /** 设置的级别先落到这个通道上。 */
    public void bindLogger(Logger2 logger) {
        boundLogger = logger;
        logger.setLevel(level);
    }

    public void registerLogger(Logger2 logger) {
        if (!loggers.contains(logger)) {
            loggers.add(logger);
        }
        // The level is pushed even for a logger already in the list, so registering again resyncs
        // it.
        logger.setLevel(level);
    }

    public boolean isLogcatEnabled() {
        return logcatEnabled;
    }

    public void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        // A bound logger that is also registered simply gets the same level twice.
        if (boundLogger != null) {
            boundLogger.setLevel(level);
        }
        for (Logger2 logger : loggers) {
            logger.setLevel(level);
        }
    }
}
