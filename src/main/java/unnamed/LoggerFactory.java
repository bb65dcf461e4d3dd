/*
 * Hands out one Logger2 per name, creating it on first request; the synchronized lookup keeps two
 * threads from making separate channels for the same name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字取日志通道，同名共用一个 Logger2。
 */
public class LoggerFactory {
    private static final Map<String, Logger2> loggers = new HashMap<String, Logger2>();

    public static synchronized Logger2 getLogger(String name) {
        Logger2 logger = loggers.get(name);
        if (logger == null) {
            logger = new Logger2(name);
            loggers.put(name, logger);
        }
        return logger;
    }
}
