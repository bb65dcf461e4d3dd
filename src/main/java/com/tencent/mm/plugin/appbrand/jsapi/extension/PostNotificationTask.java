/*
 * Main-process task that forwards an event name and data string to the app-wide event dispatcher,
 * passing 0 for the three numeric arguments. It is rebuilt from a parcel through CREATOR, does its
 * work in runInMainProcess and has no follow-up step in the client process.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.ipc.MainProcessTask;

import unnamed.AppUtils;

class PostNotificationTask extends MainProcessTask {
    public static final Parcelable.Creator<PostNotificationTask> CREATOR = new Parcelable.Creator<PostNotificationTask>() {
        public PostNotificationTask createFromParcel(final Parcel source) {
            final PostNotificationTask task = new PostNotificationTask();
            task.parseFromParcel(source);
            return task;
        }

        public PostNotificationTask[] newArray(final int size) {
            return new PostNotificationTask[size];
        }
    };

    public String appId, event, data;

    @Override
    public void runInMainProcess() {
        try {
            AppUtils.getInstance().dispatchEvent(event, 0, 0, 0, data);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void runInClientProcess() {
    }

    @Override
    public void parseFromParcel(final Parcel src) {
        // Reads in the same order writeToParcel writes, appId then event then data; reordering
        // either side swaps the strings.
        appId = src.readString();
        event = src.readString();
        data = src.readString();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(appId);
        out.writeString(event);
        out.writeString(data);
    }
}
