package unnamed;

import java.util.Map;

/**
 * The threads of the process for a crash report: one line a thread, with its stack when asked.
 */
public class ThreadUtils {

    public static StringBuilder dumpAllThreads(boolean withStacks) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            builder.append(thread.getName()).append(" (").append(thread.getState()).append(")\n");
            if (withStacks) {
                for (StackTraceElement element : entry.getValue()) {
                    builder.append("    at ").append(element).append('\n');
                }
            }
        }
        return builder;
    }
}
