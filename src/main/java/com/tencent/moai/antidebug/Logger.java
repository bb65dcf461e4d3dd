/*
 * Routes log lines and exit reports to one replaceable static sink that setLogger swaps out. The
 * sink is always wrapped in FilteredLogger, which drops messages below sPriority, while onExit
 * passes straight through unfiltered.
 */
package com.tencent.moai.antidebug;

import android.support.annotation.Keep;
import android.util.Log;

@Keep
public class Logger {
    private static LogSink sLogger = new FilteredLogger(new DefaultLogger());
    private static int sPriority = Log.VERBOSE;

    public interface LogSink {
        void log(int priority, String tag, String message);
        void onExit(int exitCode);
    }

    /**
     * A null sink is ignored and leaves both the old sink and the old threshold in place.
     */
    @Keep
    public static void setLogger(LogSink logger, int priority) {
        if (logger != null) {
            sLogger = new FilteredLogger(logger);
            sPriority = priority;
        }
    }

    @Keep
    public static void log(int priority, String tag, String message) {
        // The threshold is checked here and again in FilteredLogger against the same sPriority;
        // with VERBOSE as the default nothing is dropped until setLogger raises it.
        if (sLogger != null && priority >= sPriority) {
            sLogger.log(priority, tag, message);
        }
    }

    @Keep
    public static void onExit(int exitCode) {
        sLogger.onExit(exitCode);
    }

    static class DefaultLogger implements LogSink
    {
        private DefaultLogger() {
        }

        @Override
        public void log(int priority, String tag, String message) {
            // Priorities outside these five cases, such as Log.ASSERT, fall through the switch and
            // are not written.
            switch (priority) {
                case Log.DEBUG:
                    Log.d(tag, message);
                    break;

                case Log.ERROR:
                    Log.e(tag, message);
                    break;

                case Log.INFO:
                    Log.i(tag, message);
                    break;

                case Log.VERBOSE:
                    Log.v(tag, message);
                    break;

                case Log.WARN:
                    Log.w(tag, message);
                    break;
            }
        }

        @Override
        public void onExit(int exitCode) {
            // Reports the exit code to logcat under a fixed tag.
            Log.e("anti-debug", "exit by check " + exitCode + " error");
        }
    }

    static class FilteredLogger implements LogSink {
        FilteredLogger(LogSink logSink) {
            delegate = logSink;
        }

        @Override
        public void log(int priority, String tag, String message) {
            if (priority >= sPriority) {
                delegate.log(priority, tag, message);
            }
        }

        @Override
        public void onExit(int exitCode) {
            delegate.onExit(exitCode);
        }

        LogSink delegate;
    }
}
