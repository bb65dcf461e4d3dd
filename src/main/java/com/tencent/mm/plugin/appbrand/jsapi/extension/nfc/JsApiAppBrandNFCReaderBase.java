/*
 * Reports whether the device has NFC and whether it is switched on, for NFC reader JS APIs built
 * on this base. checkIsSupportNFC stores the caller's callback, then runs a task that holds this
 * API in the main process, where runInMainProcess picks a code and message. Only those two values
 * cross back through the parcel, and runInClientProcess releases the task and forwards them to
 * resultCallback. The callback is one field per instance, so a second check started before the
 * first returns replaces it.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.ipc.MainProcessTask;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.nfc.hce.model.HceUtils;
import com.tencent.mm.plugin.appbrand.util.KeepRefUtil;
import com.tencent.mm.sdk.platformtools.Util;

import unnamed.LogUtil;

public abstract class JsApiAppBrandNFCReaderBase extends AppBrandAsyncJsApiCompat {
    private static final String TAG = "MicroMsg.JsApiAppBrandNFCReaderBase";
    /**
     * Set by checkIsSupportNFC and read when the result arrives; while it is null the result is
     * only logged.
     */
    private CheckIsSupportNFCResultCallback callback = null;


    protected void checkIsSupportNFC(final CheckIsSupportNFCResultCallback callback) {
        this.callback = callback;
        CheckIsSupportNFCTask checkIsSupportNFCTask = new CheckIsSupportNFCTask(this);
        // Paired with releaseRef in runInClientProcess, which drops the reference once the result
        // is back.
        KeepRefUtil.keepRef(checkIsSupportNFCTask);
        checkIsSupportNFCTask.execAsync();
    }

    private void resultCallback(final int errCode, final String errMsg) {
        LogUtil.info(TAG, "resultCallback()", errCode, errMsg);
        if (errCode == 0) {
            if (callback != null) {
                callback.onResult(errCode, errMsg);
            }
        } else {
            // A failure with a null or empty message is reported as "unknown error"; a success
            // passes its message unchanged.
            final String msg = Util.isNullOrNil(errMsg) ? "unknown error" : errMsg;
            if (callback != null) {
                callback.onResult(errCode, msg);
            }
        }
    }

    static class CheckIsSupportNFCTask extends MainProcessTask {
        public static final Parcelable.Creator<CheckIsSupportNFCTask> CREATOR = new Parcelable.Creator<CheckIsSupportNFCTask>() {
            public CheckIsSupportNFCTask createFromParcel(Parcel parcel) {
                return new CheckIsSupportNFCTask(parcel);
            }

            public CheckIsSupportNFCTask[] newArray(int size) {
                return new CheckIsSupportNFCTask[size];
            }
        };
        /**
         * Not written to the parcel, so a task built by the Parcel constructor has it null, which
         * the check in runInClientProcess allows for.
         */
        private JsApiAppBrandNFCReaderBase mApi = null;
        private int errCode;
        private String errMsg;

        public CheckIsSupportNFCTask(Parcel source) {
            parseFromParcel(source);
        }

        public CheckIsSupportNFCTask(JsApiAppBrandNFCReaderBase jsApiAppBrandNFCReaderBase) {
            mApi = jsApiAppBrandNFCReaderBase;
        }

        public void runInMainProcess() {
            // Checks run in order: no NFC gives 13000, NFC present but switched off gives 13001,
            // otherwise 0.
            if (!HceUtils.isSupportNFC()) {
                errCode = 13000;
                errMsg = "not support NFC";
            } else if (!HceUtils.isSystemNFCOpened()) {
                errCode = 13001;
                errMsg = "support NFC, but NFC IS CLOSED";
            } else {
                errCode = 0;
                errMsg = "support NFC";
            }
            callback();
        }

        public void runInClientProcess() {
            super.runInClientProcess();
            KeepRefUtil.releaseRef(this);
            if (mApi != null) {
                mApi.resultCallback(errCode, errMsg);
            }
        }

        public int describeContents() {
            return super.describeContents();
        }

        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            // Must match parseFromParcel's order: base fields, then code, then message.
            parcel.writeInt(errCode);
            parcel.writeString(errMsg);
        }

        public void parseFromParcel(Parcel parcel) {
            super.parseFromParcel(parcel);
            errCode = parcel.readInt();
            errMsg = parcel.readString();
        }
    }

    public interface CheckIsSupportNFCResultCallback {
        void onResult(int errCode, String errMsg);
    }
}
