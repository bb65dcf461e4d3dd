/*
 * Creates a cached thread pool on first request and returns that stored executor on every later
 * call.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHolder {
    private static ExecutorService threadPool;

    public static ExecutorService getThreadPool() {
        if(threadPool == null) {
            threadPool = Executors.newCachedThreadPool();
        }
        return threadPool;
    }
}
