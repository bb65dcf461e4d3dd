package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Where slow work is run off the main thread.
 */
public class TaskExecutors {
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
}
