/*
 * Forwards an invoice-selection request, with its signing parameters, to the main process and
 * reports the outcome to the page. invoke copies the call's fields into a ChooseInvoiceTask, whose
 * await starts the cross-process run and returns a jdeferred promise. When the task comes back to
 * the client process, runInClientProcess settles that promise. It resolves with the returned
 * Bundle if errcode is 0 and rejects with a CgiError otherwise, and the done or fail callback then
 * sends the JSON callback.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.ipc.MainProcessTask;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.wework.foundation.callback.CgiError;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jdeferred.Promise;
import org.json.JSONObject;

import unnamed.LogUtil;
import org.jdeferred.FailCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.impl.DeferredObject;

public class JsApiChooseInvoice extends AppBrandAsyncJsApiCompat {

    private static final String TAG = "MicroMsg.JsApiChooseInvoice";

    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiChooseInvoice.class);
    public static final String NAME = "qy__chooseInvoice";

    @Override
    public void invoke(final AppBrandService service, JSONObject data, final int callbackId) {
        String appId = data.optString("appId");
        String signType = data.optString("signType");
        String timestamp = data.optString("timestamp");
        String nonceStr = data.optString("nonceStr");
        String cardSign = data.optString("cardSign");

        LogUtil.debug(TAG, "JSFunc_chooseInvoice", appId, signType, timestamp, nonceStr, cardSign);

        final ChooseInvoiceTask task = new ChooseInvoiceTask();

        // appid is this mini-program's own id. wwAppid carries the appId field from the call data.
        task.appid = service.getAppId();
        task.wwAppid = appId;
        task.signType = signType;
        task.timestamp = timestamp;
        task.nonceStr = nonceStr;
        task.cardSign = cardSign;

        task.await().done(new DoneCallback<Bundle>() {
            @Override
            public void onDone(Bundle result) {
                // retType from the Bundle becomes the callback's status string. A null Bundle is
                // reported as fail instead.
                if (result != null) {
                    String retType = result.getString("retType");
                    String choose_invoice_info = result.getString("choose_invoice_info");
                    Map<String, Object> retJson = new HashMap<>();
                    try {
                        // choose_invoice_info is sent back as a parsed JSON array. If parsing
                        // throws, the callback still goes out with retType but without that key.
                        retJson.put("choose_invoice_info", JSON.parseArray(choose_invoice_info));
                    } catch (Exception e) {

                    }
                    service.callback(callbackId, makeReturnJson(retType, retJson));
                } else {
                    onFail(service, callbackId, "fail");
                }
            }
        }).fail(new FailCallback<CgiError>() {
            @Override
            public void onFail(CgiError result) {
                // The CgiError's errmsg becomes err_detail in the fail callback.
                JsApiChooseInvoice.this.onFail(service, callbackId, result.errmsg);
            }
        });
    }

    private void onFail(AppBrandService service, int callbackId, String errMsg) {
        Map<String, Object> map = new LinkedHashMap<>();
        // A null message produces a fail callback with no err_detail key.
        if (errMsg != null) map.put("err_detail", errMsg);
        service.callback(callbackId, makeReturnJson("fail", map));
    }

    /**
     * Parcelable task that crosses between processes. The deferred object is not parcelled, so it
     * exists only in the client-side instance that called await.
     */
    public static class ChooseInvoiceTask extends MainProcessTask {

        public static final Parcelable.Creator<ChooseInvoiceTask> CREATOR = new Parcelable.Creator<ChooseInvoiceTask>() {
            @Override
            public ChooseInvoiceTask createFromParcel(Parcel source) {
                ChooseInvoiceTask task = new ChooseInvoiceTask();
                task.parseFromParcel(source);
                return task;
            }

            @Override
            public ChooseInvoiceTask[] newArray(int size) {
                return new ChooseInvoiceTask[size];
            }
        };

        private DeferredObject<Bundle, CgiError, Void> deferInClient;

        private int errcode = -1;
        private boolean retOk = false;         // 返回是否成功
        private String retType;
        private String errmsg;
        private String retData;
        private Bundle retBundle;

        public String appid;
        public String wwAppid;
        public String signType;
        public String timestamp;
        public String nonceStr;
        public String cardSign;

        @Override
        public void parseFromParcel(Parcel source) {
            // The field order here must match writeToParcel exactly: the five result fields, then
            // the six request strings, then the Bundle.
            errcode = source.readInt();
            retOk = source.readInt() == 1;
            retType = source.readString();
            errmsg = source.readString();
            retData = source.readString();

            appid = source.readString();
            wwAppid = source.readString();
            signType = source.readString();
            timestamp = source.readString();
            nonceStr = source.readString();
            cardSign = source.readString();

            retBundle = source.readBundle();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(errcode);
            dest.writeInt(retOk ? 1 : 0);
            dest.writeString(retType);
            dest.writeString(errmsg);
            dest.writeString(retData);

            dest.writeString(appid);
            dest.writeString(wwAppid);
            dest.writeString(signType);
            dest.writeString(timestamp);
            dest.writeString(nonceStr);
            dest.writeString(cardSign);

            dest.writeBundle(retBundle);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A second call returns the same deferred and does not start another run. keepMe here is
         * paired with the releaseMe in runInClientProcess, which runs once the reply arrives.
         */
        public Promise<Bundle, CgiError, Void> await() {
            if(deferInClient != null) {
                return deferInClient;
            }

            deferInClient = new DeferredObject<Bundle, CgiError, Void>();
            keepMe();
            execAsync();

            return deferInClient.promise();
        }

        @Override
        public void runInMainProcess() {

        }

        @Override
        public void runInClientProcess() {
            if(deferInClient != null) {
                // The pending check stops a second delivery from settling the promise again.
                // errcode starts at -1, so the promise resolves only when the returning parcel
                // carries 0. Any other code rejects with CgiError.serverError(errcode).
                if(deferInClient.isPending()) {
                    if(errcode == 0) {
                        deferInClient.resolve(retBundle);
                    } else {
                        deferInClient.reject(CgiError.serverError(errcode));
                    }
                }
                releaseMe();
            }
        }
    }


}
