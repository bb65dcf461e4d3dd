/*
 * Installs a process-wide handler for uncaught exceptions that writes a crash report to several
 * places before passing the exception on to the handler that was the default before it.
 * writeCrashReport does the work in a fixed order. It writes log lines, then a cause-chain summary
 * for the remote CRASH report, then a tombstone file whose sections are flushed one by one. It
 * ends by flushing both log pipelines. The native flag changes the label, the extra Util.Log
 * output, the shape of the summary and the file-name suffix.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import com.tencent.wework.foundation.logic.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import moai.oss.OssDefine;

public class CrashDumpHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Captured during class initialization, which runs before the body of init(), so it holds the
     * default that existed earlier and never this class's own instance.
     */
    private static Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    private static Thread.UncaughtExceptionHandler uncaughtHandler = new CrashDumpHandler();

    /**
     * Replaces the default handler, which the runtime consults for threads that have no handler of
     * their own.
     */
    public static void init() {
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
    }

    @Override
    public void uncaughtException(Thread crashed, Throwable ex) {
        // The whole dump, including the logcat read, runs on the crashing thread and finishes
        // before previousHandler is called.
        writeCrashReport(false, crashed, ex);
        previousHandler.uncaughtException(crashed, ex);
    }

    /**
     * exceptionThread may be null; the remote report then gets a null thread name, and the file
     * shows "null".
     */
    static void writeCrashReport(boolean aNative, Thread exceptionThread, Throwable throwable) {
        String strType;
        long startTime = SystemClock.elapsedRealtime();
        if (aNative) {
            strType = "Native Crash";
        } else {
            strType = "Java Crash";
        }
        String msg = strType + ", pid: " + android.os.Process.myPid() + ", exceptionThread: " + exceptionThread + ", Accessbility: " + ((AccessibilityManager) AppUtils.appContext.getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled() + ", foreground: " + AppForegroundUtils.isAppOnForeground() + ", versionCode: 1045008";
        // The summary line and the thread dump are logged at ASSERT before any file work, so they
        // are recorded even if writing the tombstone fails later.
        LogUtil.logWithThrowable(Log.ASSERT, "WwUncaughtExceptionHandler", msg, throwable);
        LogUtil.log(Log.ASSERT, "WwUncaughtExceptionHandler", "all threads: " + ThreadUtils.dumpAllThreads(true));
        LogUtil.log(Log.ASSERT, "WwUncaughtExceptionHandler", ActivityTracker.getInstance().dumpActivities(strType));
        List topFragments = ActivityTracker.getInstance().getAllFragments();
        LogUtil.log(Log.ASSERT, "WwUncaughtExceptionHandler", "top fragments: " + topFragments);
        if (aNative) {
            Util.Log(msg);
            Util.Log(Log.getStackTraceString(throwable));
        }
        // cause chain summary: for native crashes the direct cause first, then the root cause
        StringBuilder fullCommand = new StringBuilder(128);
        // Example: throwable A caused by B caused by C. The native case gives "B|f0|…|f9;C|f0|…",
        // and the Java case gives only "C|f0|…". Semicolons inside a message become "##" so that
        // ";" stays the separator.
        if (throwable != null) {
            Throwable origin = throwable;
            if (aNative) {
                origin = origin.getCause();
                if (origin != null) {
                    StackTraceElement[] originStack = origin.getStackTrace();
                    // A cause with no stack frames adds nothing, and each segment keeps at most 10
                    // frames.
                    if (originStack != null && originStack.length > 0) {
                        fullCommand.append(origin.toString().replace(";", "##"));
                        for (int i = 0; i < Math.min(originStack.length, 10); i++) {
                            fullCommand.append("|").append(originStack[i]);
                        }
                        fullCommand.append(";");
                    }
                }
            }
            // In the Java case, origin starts as the throwable itself, so a throwable with no
            // cause is its own root. In the native case with no cause, origin is null and nothing
            // is appended.
            if (origin != null) {
                while (origin.getCause() != null) {
                    origin = origin.getCause();
                }
                StackTraceElement[] originStack2 = origin.getStackTrace();
                if (originStack2 != null && originStack2.length > 0) {
                    fullCommand.append(origin.toString().replace(";", "##"));
                    for (int i2 = 0; i2 < Math.min(originStack2.length, 10); i2++) {
                        fullCommand.append("|").append(originStack2[i2]);
                    }
                }
            }
        }
        Activity visableActivity = ActivityTracker.getInstance().getTopActivity();
        // The page label is "FragName/ActivityName" when fragments exist, and otherwise just the
        // activity name. With no top activity, string concatenation yields "null", for example
        // "FragName/null".
        OssDefine.CRASH.report(Boolean.valueOf(aNative), Boolean.valueOf(AppUtils.isTestEnv), exceptionThread != null ? exceptionThread.getName() : null, Boolean.valueOf(AppForegroundUtils.isAppOnForeground()), Boolean.valueOf(AppForegroundUtils.isAppVisible()), ((topFragments.size() > 0 ? ((Fragment) topFragments.get(0)).getClass().getSimpleName() + "/" : "") + (visableActivity == null ? null : visableActivity.getClass().getSimpleName())), AppUtils.userName, AppUtils.appType, "07c4be4", "78178", "4", fullCommand.toString());
        SystemClock.sleep(30);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.getDefault());
        // The main process gives "main" (isTestEnv is set there), "push" and "other" the rest. The name
        // becomes tombstone_<yyyy-MM-dd_HH:mm:ss.SSS>_push_java.log or similar.
        String buildType = AppUtils.isTestEnv ? "main" : AppUtils.isReleaseBuild ? "push" : "other";
        // The directory string is joined to the name with no separator added.
        String fileName = PathProvider.getCrashLogDir() + "tombstone_" + formatter.format(new Date()) + "_" + (buildType + (aNative ? "_native" : "_java")) + ".log";
        File file = new File(fileName);
        BufferedWriter writer = null;
        try {
            // Each section sits between begin and end markers, is flushed and is timed with
            // elapsedRealtime. Earlier sections therefore reach the file even if the process ends
            // during a slower later one.
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(Log.getStackTraceString(throwable));
            writer.flush();
            long startAppStatusTime = SystemClock.elapsedRealtime();
            writer.write("\r\n---appstatus begin---\r\n\r\n");
            writer.write("package: " + AppUtils.PACKAGE_NAME + "\r\n");
            writer.write("version: 2.1.12.1045008\r\n");
            writer.write("app name: " + AppUtils.userName + "\r\n");
            writer.write("app type: " + AppUtils.appType + "\r\n");
            writer.write("git sha: 07c4be4\r\n");
            writer.write("rdm job name: 78178\r\n");
            writer.write("rdm serial num: 4\r\n");
            writer.write("exception thread: " + exceptionThread + "\r\n");
            writer.write("foreground: " + AppForegroundUtils.isAppOnForeground() + "/" + AppForegroundUtils.isAppVisible() + "\r\n");
            writer.write("top fragment: " + topFragments + "\r\n");
            writer.write("top activity: " + visableActivity + "\r\n");
            writer.flush();
            writer.write("\r\n---appstatus end, cost: " + (SystemClock.elapsedRealtime() - startAppStatusTime) + "ms---\r\n");
            long startJavaLogTime = SystemClock.elapsedRealtime();
            writer.write("\r\n---javalog begin---\r\n\r\n");
            List<String> logs = FeedbackHelper.readRecentLogLines(aNative, 100);
            if (logs != null) {
                for (String log : logs) {
                    writer.write(log);
                    writer.newLine();
                }
            }
            writer.flush();
            writer.write("\r\n---javalog end, cost: " + (SystemClock.elapsedRealtime() - startJavaLogTime) + "ms---\r\n");
            long startLogcatTime = SystemClock.elapsedRealtime();
            writer.write("\r\n---logcat begin---\r\n\r\n");
            try {
                // With "-t 2000", logcat prints the last 2000 lines and exits, so readLine returns
                // null at end of stream. An IOException only cuts this section short, and the end
                // marker is still written.
                BufferedReader logcatReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("logcat -v time -t 2000").getInputStream()));
                while (true) {
                    String line = logcatReader.readLine();
                    if (line == null) {
                        break;
                    }
                    writer.write(line);
                    writer.newLine();
                }
            } catch (IOException e) {
            }
            writer.flush();
            writer.write("\r\n---logcat end, cost: " + (SystemClock.elapsedRealtime() - startLogcatTime) + "ms---\r\n");
            long startThreadTime = SystemClock.elapsedRealtime();
            writer.write("\r\n---threads begin---\r\n\r\n");
            writer.write(ThreadUtils.dumpAllThreads(false).toString());
            writer.flush();
            writer.write("\r\n---threads end, cost: " + (SystemClock.elapsedRealtime() - startThreadTime) + "ms---\r\n");
        } catch (Throwable th) {
            LogUtil.error("WwUncaughtExceptionHandler", "write tomestone failed!!", th);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e2) {
                }
            }
        }
        // The flushes come last so that entries written during the dump, including this
        // elapsed-time line, are pushed out before uncaughtException forwards to previousHandler.
        LogUtil.log(Log.INFO, "WwUncaughtExceptionHandler", "finish dump crash log, elapsed: " + (SystemClock.elapsedRealtime() - startTime) + "ms");
        LogUtil.flush();
        OssLogReporter.getInstance().flush();
    }
}
