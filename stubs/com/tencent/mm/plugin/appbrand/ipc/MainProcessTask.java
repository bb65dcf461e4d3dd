package com.tencent.mm.plugin.appbrand.ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the mini-program runtime host: a task that a mini program's process hands to the
 * main process. The app runs as one process here, so the task's fields travel as they are:
 * runInMainProcess runs on the main thread, and callback brings runInClientProcess after it.
 */
public abstract class MainProcessTask implements Parcelable {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Set<MainProcessTask> kept = new HashSet<>();

    public abstract void runInMainProcess();

    public void runInClientProcess() {
    }

    public void parseFromParcel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Posts the main-process part; the caller goes on at once. */
    public boolean execAsync() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                runInMainProcess();
            }
        });
        return true;
    }

    /** Runs the main-process part before it returns. */
    public boolean execSync() {
        runInMainProcess();
        return true;
    }

    /** Called by the main-process part when it is done: the client part runs next. */
    public boolean callback() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                runInClientProcess();
            }
        });
        return true;
    }

    /** Keeps this task referenced until releaseMe. */
    public void keepMe() {
        synchronized (kept) {
            kept.add(this);
        }
    }

    public void releaseMe() {
        synchronized (kept) {
            kept.remove(this);
        }
    }
}
