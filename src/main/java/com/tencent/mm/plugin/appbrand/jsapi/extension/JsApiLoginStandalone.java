/*
 * Extends the standard login JS API with a one-time fallback that asks the main process to start a
 * separate login when a failing result is produced. invoke records the app id before delegating to
 * JsApiLogin, and makeReturnJson watches every outgoing error message. TrySdkLoginTask carries the
 * app id and process id to the main process. There it starts the login on a background executor.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.ipc.MainProcessTask;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponentWithExtra;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.TaskExecutor;
import unnamed.WxAppLoginManager;

public class JsApiLoginStandalone extends JsApiLogin {

    private static final String TAG = "JsApiLoginStandalone";
    public static final String NAME = "login";
    public static final int CTRL_INDEX = 52;

    /**
     * Static, so all instances in this process share it: after one failure has triggered the
     * fallback, later failures never trigger it again.
     */
    private static boolean trySdkLoginIfFail = true;
    /**
     * Set on each invoke; it stays null before the first invoke and is empty when the component is
     * null.
     */
    private String appid;

    @Override
    public void invoke(AppBrandComponentWithExtra component, JSONObject data, int callbackId) {
        appid = component == null ? "" : component.getAppId();
        super.invoke(component, data, callbackId);
    }

    @Override
    public String makeReturnJson(String errMsg) {
        // Any message containing "fail", for example "login:fail", triggers the fallback. The flag
        // is cleared first so this happens once, and the message itself is still returned
        // unchanged.
        if (trySdkLoginIfFail && errMsg != null && errMsg.contains("fail")) {
            trySdkLoginIfFail = false;
            trySdkLogin();
        }

        return super.makeReturnJson(errMsg);
    }

    private void trySdkLogin() {
        LogUtil.warn(TAG, "trySdkLogin");
        TrySdkLoginTask task = new TrySdkLoginTask();
        task.appid = appid;
        // myPid returns an int, which is widened to long for the task field.
        task.pid = android.os.Process.myPid();
        task.execAsync();
    }

    static class TrySdkLoginTask extends MainProcessTask implements Parcelable {
        private static final String TAG = "TrySdkLoginTask";
        public long pid = 0;
        public String appid = "";

        private TrySdkLoginTask() {

        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(pid);
            out.writeString(appid);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void parseFromParcel(Parcel in) {
            pid = in.readLong();
            appid = in.readString();
        }

        /**
         * Starts the login on TaskExecutor and calls callback straight away, without waiting for
         * the login to finish; any Throwable from the login is only logged.
         */
        @Override
        public void runInMainProcess() {
            LogUtil.warn(TAG, "runInMainProcess appid, pid=", appid, pid);
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        WxAppLoginManager.loginWithScene(AppUtils.appContext, 3);
                    } catch (Throwable e) {
                        LogUtil.warn(TAG, "runInMainProcess err:", e);
                    }
                }
            });
            this.callback();
        }

        /**
         * parseFromParcel reads pid and then appid, so it must follow the order in which
         * writeToParcel writes them.
         */
        public static final Parcelable.Creator<TrySdkLoginTask> CREATOR = new Parcelable.Creator<TrySdkLoginTask>() {
            @Override
            public TrySdkLoginTask createFromParcel(Parcel in) {
                TrySdkLoginTask task = new TrySdkLoginTask();
                task.parseFromParcel(in);
                return task;
            }

            @Override
            public TrySdkLoginTask[] newArray(int size) {
                return new TrySdkLoginTask[size];
            }
        };
    }
}
