package unnamed;

/**
 * Reports an error the app caught and lived through: it is written to the log, and a fatal one
 * is thrown again in debug builds.
 */
public class ErrorReporter {

    public static void reportError(String message, boolean fatal, Throwable error) {
        LogUtil.e("ErrorReporter", message, fatal, error);
        if (fatal && AppContext.debugMode) {
            throw new RuntimeException(message, error);
        }
    }
}
