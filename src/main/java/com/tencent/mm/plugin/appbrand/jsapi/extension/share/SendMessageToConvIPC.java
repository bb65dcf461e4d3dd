/*
 * Carries one send-to-conversation step across processes: the caller fills the public fields and
 * calls await, runInMainProcess computes the result fields and calls callback, and
 * runInClientProcess hands the task to the Runtime given to await. The fields travel through
 * writeToParcel and parseFromParcel, which must keep the same order. An empty shareTicket fails
 * every step with errcode -1.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension.share;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.ipc.MainProcessTask;

import unnamed.StringUtil3;

/**
 * The main-process steps of sending a mini program's page to a conversation. Step 1 checks the
 * share ticket the mini program was opened with; step 2 sends the message params to the
 * conversation that the ticket names. errcode 0 means done.
 */
public class SendMessageToConvIPC extends MainProcessTask {
    public static final int STEP_CHECK = 1;
    public static final int STEP_SEND = 2;

    /** Hears the task back in the mini program's process. */
    public interface Runtime {
        void run(SendMessageToConvIPC task);
    }

    public String appid;
    public String shareTicket;
    public boolean checkForward;
    public Bundle msgParams;
    /**
     * Stays -1 until runInMainProcess sets it; 0 means success, and -1 to -3 are the failures set
     * there.
     */
    public int errcode = -1;
    public String errmsg;
    public String toUser;
    public String appendText;
    public String ext;

    private int step;
    /**
     * Not written to the parcel, so a task rebuilt by CREATOR has a null runtime and
     * runInClientProcess skips the call on it.
     */
    private Runtime runtime;

    public void await(int step, Runtime runtime) {
        this.step = step;
        this.runtime = runtime;
        // keepMe here pairs with the releaseMe at the start of runInClientProcess.
        keepMe();
        execAsync();
    }

    @Override
    public void runInMainProcess() {
        if (StringUtil3.isEmpty(shareTicket)) {
            errcode = -1;
            errmsg = "no shareTicket";
        } else if (step == STEP_CHECK) {
            // With checkForward false, an empty appid still passes the check.
            if (checkForward && StringUtil3.isEmpty(appid)) {
                errcode = -2;
                errmsg = "no appid";
            } else {
                errcode = 0;
            }
        } else if (step == STEP_SEND) {
            // The ticket itself becomes the recipient; title and path from msgParams become
            // appendText and ext, or "" when msgParams or the key is missing.
            toUser = shareTicket;
            appendText = msgParams == null ? "" : msgParams.getString("title", "");
            ext = msgParams == null ? "" : msgParams.getString("path", "");
            errcode = 0;
        } else {
            errcode = -3;
            errmsg = "bad step";
        }
        callback();
    }

    @Override
    public void runInClientProcess() {
        releaseMe();
        if (runtime != null) {
            runtime.run(this);
        }
    }

    @Override
    public void parseFromParcel(Parcel in) {
        appid = in.readString();
        shareTicket = in.readString();
        checkForward = in.readInt() == 1;
        msgParams = in.readBundle();
        errcode = in.readInt();
        errmsg = in.readString();
        toUser = in.readString();
        appendText = in.readString();
        ext = in.readString();
        // step is read last because writeToParcel writes it last; a new field must go at the same
        // place in both methods.
        step = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appid);
        out.writeString(shareTicket);
        out.writeInt(checkForward ? 1 : 0);
        out.writeBundle(msgParams);
        out.writeInt(errcode);
        out.writeString(errmsg);
        out.writeString(toUser);
        out.writeString(appendText);
        out.writeString(ext);
        out.writeInt(step);
    }

    public static final Parcelable.Creator<SendMessageToConvIPC> CREATOR = new Parcelable.Creator<SendMessageToConvIPC>() {
        @Override
        public SendMessageToConvIPC createFromParcel(Parcel source) {
            SendMessageToConvIPC task = new SendMessageToConvIPC();
            task.parseFromParcel(source);
            return task;
        }

        @Override
        public SendMessageToConvIPC[] newArray(int size) {
            return new SendMessageToConvIPC[size];
        }
    };
}
