/*
 * Every public logging method maps to a fixed Android priority and hands its arguments to print,
 * which builds one message and passes it to the printer held in a static field shared by all
 * callers. log, debug and logArgs all write at DEBUG, info and logInfo at INFO, warn at WARN, and
 * logError and exception at ERROR.
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging with a replaceable output. Until a Printer is set, lines go to android.util.Log.
 * Arguments are joined with single spaces; a Throwable argument adds its stack trace.
 */
public class DebugLog {

    public interface Printer {
        int println(int priority, String tag, String msg);
    }

    private static Printer sPrinter = new Printer() {
        @Override
        public int println(int priority, String tag, String msg) {
            return Log.println(priority, tag, msg);
        }
    };

    /**
     * A null printer is ignored, so sPrinter is never null and print needs no check before calling
     * it.
     */
    public static void setPrinter(Printer printer) {
        if (printer != null) {
            sPrinter = printer;
        }
    }

    public static void log(String tag, Object... args) {
        print(Log.DEBUG, tag, args);
    }

    public static void debug(String tag, Object... args) {
        print(Log.DEBUG, tag, args);
    }

    public static void logArgs(String tag, Object... args) {
        print(Log.DEBUG, tag, args);
    }

    public static void info(String tag, Object... args) {
        print(Log.INFO, tag, args);
    }

    public static void logInfo(String tag, Object... args) {
        print(Log.INFO, tag, args);
    }

    public static void warn(String tag, Object... args) {
        print(Log.WARN, tag, args);
    }

    public static void logError(String tag, Object... args) {
        print(Log.ERROR, tag, args);
    }

    public static void exception(String tag, Throwable e) {
        print(Log.ERROR, tag, new Object[] { e });
    }

    private static void print(int priority, String tag, Object[] args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                // A space goes before every argument but the first: arguments ("a", 3, null) give
                // "a 3 null", since String.valueOf turns null into "null"; a null args array gives
                // an empty message.
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
            }
        }
        sPrinter.println(priority, tag, sb.toString());
    }
}
