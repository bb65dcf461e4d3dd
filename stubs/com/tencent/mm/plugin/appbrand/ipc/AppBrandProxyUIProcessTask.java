package com.tencent.mm.plugin.appbrand.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.ui.MMActivity;

/**
 * Stand-in for the mini-program runtime host: work that a JS API runs in a screen of the main
 * process. The task gets its request in handleRequest, may start screens from its activity, and
 * ends with finishProcess, whose result goes back to the JS API's receiver.
 */
public abstract class AppBrandProxyUIProcessTask implements MMActivity.IMMOnActivityResult {

    /** Takes the task's result back in the mini program's process. */
    public interface IProcessResultReceiver<R extends ProcessResult> {
        void onReceiveResult(R result);
    }

    /** What the JS API asks for; it names the task class that serves it. */
    public abstract static class ProcessRequest implements Parcelable {
        protected abstract Class<? extends AppBrandProxyUIProcessTask> getTaskClass();

        protected void readParcel(Parcel in) {
        }

        /** True when the task's screen is to leave once the task has finished. */
        protected boolean oneShotForeground() {
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /** What the task answers. */
    public abstract static class ProcessResult implements Parcelable {
        public ProcessResult() {
        }

        public ProcessResult(Parcel in) {
            readParcel(in);
        }

        protected void readParcel(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    interface FinishListener {
        void onFinish(ProcessResult result);
    }

    private MMActivity activity;
    private FinishListener finishListener;

    void attach(MMActivity activity, FinishListener listener) {
        this.activity = activity;
        this.finishListener = listener;
    }

    protected abstract void handleRequest(ProcessRequest request);

    protected MMActivity getActivityContext() {
        return activity;
    }

    @Override
    public void mmOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void finishProcess(ProcessResult result) {
        FinishListener listener = finishListener;
        finishListener = null;
        if (listener != null) {
            listener.onFinish(result);
        }
    }
}
