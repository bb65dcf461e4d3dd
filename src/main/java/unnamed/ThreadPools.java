package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's shared thread pools, and the schedulers that its observables run on: io and
 * background work on pools, results on the main thread.
 */
public class ThreadPools {

    public static final ExecutorService COMMON_EXECUTOR = Executors.newFixedThreadPool(4);
    public static final ExecutorService DOWNLOAD_EXECUTOR = Executors.newFixedThreadPool(3);
    public static final Executor imageExecutor = Executors.newFixedThreadPool(3);
    public static final Executor drawableExecutor = Executors.newFixedThreadPool(2);

    private static final Scheduler BACKGROUND = Schedulers.from(COMMON_EXECUTOR);

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler getIoScheduler() {
        return io();
    }

    public static Scheduler backgroundScheduler() {
        return BACKGROUND;
    }

    public static Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler getMainScheduler() {
        return mainScheduler();
    }
}
