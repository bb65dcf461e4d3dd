/*
 * Wraps android.os.Trace sections and, in debug builds, logs each section's name when it begins
 * and ends.
 */
package unnamed;

import android.os.Trace;

/**
 * 页面加载各阶段的系统 trace 标记，并在调试时记下每段的名字。
 */
public class LoaderTrace {

    public static void beginSection(String name) {
        if (AppConfig.DEBUG) {
            LogUtil.d("LoaderTrace", "begin", name);
        }
        // Trace rejects names longer than 127 characters, so a longer name is cut to its first
        // 127.
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
    }

    public static void endSection(String name) {
        // Closes the most recently opened section, whatever name is passed. Begin and end calls
        // must nest on the same thread.
        Trace.endSection();
        if (AppConfig.DEBUG) {
            LogUtil.d("LoaderTrace", "end", name);
        }
    }
}
