package unnamed;

/**
 * Reports an error the app caught and lived through, or a condition that failed: it is written
 * to the log, and a fatal one is thrown again in debug builds.
 */
public class ErrorReporter {

    public static void reportError(String message, boolean fatal, Throwable error) {
        LogUtil.e("ErrorReporter", message, fatal, error);
        if (fatal && AppContext.debugMode) {
            throw new RuntimeException(message, error);
        }
    }

    /** Reports message when condition is false. */
    public static void check(String message, boolean condition) {
        if (!condition) {
            reportError(message, false, null);
        }
    }

    public static void checkWithThrowable(String message, boolean condition, Throwable error) {
        if (!condition) {
            reportError(message, false, error);
        }
    }
}
