/*
 * Exposes a synchronous mini-program call that takes a numeric "vid" from the caller's JSON and
 * opens a profile screen for it in another process. invoke checks the value and answers "ok" or
 * "fail" at once. ChooseRequest carries the vid across a parcel to the proxy UI process. There,
 * ViewTask builds an explicit Intent and starts the activity from its activity context. "ok" means
 * only that the request was handed off, not that the screen opened.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.ipc.AppBrandIPCProxyUILauncher;
import com.tencent.mm.plugin.appbrand.ipc.AppBrandProxyUIProcessTask;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;
import com.tencent.wework.api.API;
import com.tencent.wework.api.Transition;

import org.json.JSONObject;

import unnamed.ApiInvoker;

public class JsApiWwShowUserProfile extends AppBrandSyncJsApiCompat implements ApiInvoker {
    private static final String NAME = "qy__showUserProfile";
    private static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiWwShowUserProfile.class);
    @Override
    public String invoke(AppBrandService appBrandService, JSONObject data) {
        return invoke(appBrandService.getAppId(),data);
    }

    private String invoke(String appId, JSONObject data) {
        try {
            ChooseRequest chooseRequest = new ChooseRequest();
            // optLong yields 0 when "vid" is absent or not numeric, so 0 serves as the
            // missing-value marker and is rejected below; for example {} or {"vid":"x"} returns
            // fail, while {"vid":42} continues.
            chooseRequest.vid = data.optLong("vid");
            if (0 == chooseRequest.vid) {
                return makeReturnJson("fail");
            }
            // Hands the request to the proxy process; any exception thrown while launching is
            // caught below and reported as fail.
            AppBrandIPCProxyUILauncher.startLogicProxyInAppBrand(null, chooseRequest, null);
            return makeReturnJson("ok");
        } catch (final Exception e) {
            return makeReturnJson("fail");
        }
    }

    public String getVersionConfiguations() {
        return "{\"1.0.0\": [{object: [\"vid\"]}]}";
    }

    /**
     * Parcelable request; writeToParcel and readParcel must stay in step, each handling exactly
     * one long, or the vid read on the other side is wrong.
     */
    static final class ChooseRequest extends AppBrandProxyUIProcessTask.ProcessRequest {

        public long vid;

        @Override
        protected void readParcel(final Parcel src) {
            vid = src.readLong();
        }

        @Override
        protected Class<? extends AppBrandProxyUIProcessTask> getTaskClass() {
            return ViewTask.class;
        }

        public static final Parcelable.Creator<ChooseRequest> CREATOR = new Parcelable.Creator<ChooseRequest>() {
            public ChooseRequest createFromParcel(final Parcel source) {
                return new ChooseRequest(source);
            }

            public ChooseRequest[] newArray(final int size) {
                return new ChooseRequest[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            out.writeLong(vid);
        }

        @Override
        protected boolean oneShotForeground() {
            return true;
        }

        ChooseRequest(final Parcel in) {
            readParcel(in);
        }

        ChooseRequest() {}

    }

    static final class ViewTask extends AppBrandProxyUIProcessTask {

        private ViewTask() {}

        @Override
        protected void handleRequest(final ProcessRequest request) {
            try {
                // The cast holds because ChooseRequest.getTaskClass names this class; any
                // exception while resolving the component or starting the activity is caught here,
                // so the caller, who already has its result, sees nothing of it.
                ChooseRequest chooseRequest = (ChooseRequest) request;
                final Intent intent = new Intent();
                intent.setComponent(API.getApi(Transition.class).getComponentName("JsApiWwShowUserProfileUIProxy"));
                intent.putExtra("vid", chooseRequest.vid);
                getActivityContext().startActivity(intent);
            } catch (final Exception ignored) {
            }
        }
    }
}
