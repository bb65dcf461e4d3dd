/*
 * Each public log call formats its message, then passes it with the process id and calling thread
 * id to whichever LogImp is current. The sink can be swapped at runtime; logging methods read it
 * fresh on every call. The stack-trace helpers join a message and a printed trace through the same
 * path.
 */
package com.tencent.mm.sdk.platformtools;

import android.os.Process;

/**
 * The mini program runtime's log: formats the message and hands it to the installed LogImp,
 * by default android.util.Log.
 */
public class Log {

    /**
     * Callers in this class always pass empty strings for filename and funcname, and zero for line
     * and maintid, so an implementation cannot rely on those values.
     */
    public interface LogImp {
        void logV(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logI(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logD(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logW(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logE(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logF(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        int getLogLevel();

        void appenderClose();

        void appenderFlush(boolean isSync);
    }

    /**
     * The default sink ignores every argument except tag and log, reports level 0, and treats
     * close and flush as no-ops.
     */
    private static final LogImp SYSTEM_LOG = new LogImp() {
        @Override
        public void logV(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
            android.util.Log.v(tag, log);
        }

        @Override
        public void logI(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
            android.util.Log.i(tag, log);
        }

        @Override
        public void logD(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
            android.util.Log.d(tag, log);
        }

        @Override
        public void logW(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
            android.util.Log.w(tag, log);
        }

        @Override
        public void logE(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
            android.util.Log.e(tag, log);
        }

        @Override
        public void logF(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
            android.util.Log.wtf(tag, log);
        }

        @Override
        public int getLogLevel() {
            return 0;
        }

        @Override
        public void appenderClose() {
        }

        @Override
        public void appenderFlush(boolean isSync) {
        }
    };

    /**
     * Marked volatile so a sink set on one thread is seen by logging calls on other threads
     * without locking.
     */
    private static volatile LogImp logImp = SYSTEM_LOG;

    public static void setLogImp(LogImp imp) {
        // Passing null restores the default, so logImp is never null and log calls never fail for
        // lack of a sink.
        logImp = imp == null ? SYSTEM_LOG : imp;
    }

    /** A format with no arguments is taken as the plain message. */
    private static String format(String format, Object... args) {
        // A null format logs an empty message instead of throwing.
        if (format == null) {
            return "";
        }
        // For example, w(tag, "50% done") logs the text unchanged, but adding any argument sends
        // it through String.format, which rejects a lone %.
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    private static long tid() {
        return Thread.currentThread().getId();
    }

    public static void v(String tag, String format, Object... args) {
        // Every level method fills the call-site fields the same way; only the pid and thread id
        // carry real values.
        logImp.logV(tag, "", "", 0, Process.myPid(), tid(), 0, format(format, args));
    }

    public static void d(String tag, String format, Object... args) {
        logImp.logD(tag, "", "", 0, Process.myPid(), tid(), 0, format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        logImp.logI(tag, "", "", 0, Process.myPid(), tid(), 0, format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        logImp.logW(tag, "", "", 0, Process.myPid(), tid(), 0, format(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        logImp.logE(tag, "", "", 0, Process.myPid(), tid(), 0, format(format, args));
    }

    public static void printDebugStack(String tag, String msg, Throwable t) {
        // The message and trace are passed as arguments to "%s  %s", so a % inside msg is not
        // treated as a format specifier.
        d(tag, "%s  %s", msg, android.util.Log.getStackTraceString(t));
    }

    public static void printErrStackTrace(String tag, Throwable t, String format, Object... args) {
        // The caller's format and arguments are expanded first, then joined to the trace in the
        // same way.
        e(tag, "%s  %s", format(format, args), android.util.Log.getStackTraceString(t));
    }
}
