/*
 * Implements the call that opens a contact picker and returns either one contact or a raw JSON
 * contacts list. invoke blocks a concurrent request through a static flag that is cleared on the
 * app's next onResume. It then sends a parcelled ChooseRequest to ChooseTask in a proxy UI.
 * ChooseTask starts the picker activity with the request as extras and copies the reply extras
 * into a ChooseResult. The receiver maps that result to cancel, fail or ok, and chooses the
 * payload shape by whether contacts is empty.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mm.plugin.appbrand.AppBrandLifeCycle;
import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.ipc.AppBrandIPCProxyUILauncher;
import com.tencent.mm.plugin.appbrand.ipc.AppBrandProxyUIProcessTask;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.utils.JSONCompat;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.ui.MMActivity;
import com.tencent.wework.api.API;
import com.tencent.wework.api.Transition;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ContactPicker;

public final class JsApiChooseWeworkContact extends AppBrandAsyncJsApiCompat implements ContactPicker {
    private static final String TAG = "MicroMsg.JsApiChooseWeworkContact";

    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiChooseWeworkContact.class);
    public static final String NAME = "qy__chooseWxworkContact";

    /**
     * Request code for the picker activity. mmOnActivityResult treats any other code as failure.
     */
    private static final int REQUEST_SELECT_SINGLE_CONTACT = 100;

    /** 当前正在等待选择联系人 */
    private static boolean sChoosingContact = false;

    @Override
    public void invoke(final AppBrandService service, JSONObject data, final int callbackId) {
        // The flag is static and shared by every instance in the process. While a pick is pending,
        // further calls get cancel immediately.
        if (sChoosingContact) {
            service.callback(callbackId, makeReturnJson("cancel"));
            return;
        }
        final MMActivity context = getPageContext(service);

        if (context == null) {
            Log.e(TAG, "context is null, appId is %s", service.getAppId());
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }

        // The flag is set only after a page context is found. The one-off listener clears it and
        // removes itself on this appId's next onResume.
        sChoosingContact = true;
        AppBrandLifeCycle.addListener(service.getAppId(), new AppBrandLifeCycle.Listener() {
            @Override
            public void onResume() {
                sChoosingContact = false;
                AppBrandLifeCycle.removeListener(service.getAppId(), this);
            }
        });

        final ChooseRequest request = new ChooseRequest();
        request.appId = service.getAppId();
        // type and max_num default to 0 when absent. A null selected_vid array is left out of the
        // picker Intent.
        request.selectedVid = JSONCompat.optLongArray(data,"selected_vid");
        request.type = data.optInt("type");
        request.maxNum = data.optInt("max_num");

        AppBrandIPCProxyUILauncher.startLogicProxyInAppBrand(context, request, new AppBrandProxyUIProcessTask.IProcessResultReceiver<ChooseResult>() {
            @Override
            public void onReceiveResult(ChooseResult result) {
                if (result == null) {
                    service.callback(callbackId, makeReturnJson("fail"));
                } else {
                    switch (result.resultCode) {
                        case ChooseResult.RESULT_CANCELED:
                            service.callback(callbackId, makeReturnJson("cancel"));
                            break;
                        case ChooseResult.RESULT_OK:
                            // A non-empty contacts string is treated as ready-made JSON. A
                            // placeholder is serialized, and then its quoted form is replaced, so
                            // contacts appears unescaped. For contacts [{"vid":1}], the output
                            // holds "contacts":[{"vid":1}] rather than a quoted string.
                            if (!TextUtils.isEmpty(result.contacts)) {
                                Map<String, Object> resultMap = new HashMap<>();
                                // type is echoed from the request as a string, not taken from the
                                // picker's reply.
                                resultMap.put("type", String.valueOf(request.type));
                                resultMap.put("contacts", "{{contacts}}");
                                String json = makeReturnJson("ok", resultMap);
                                json = json.replace("\"{{contacts}}\"", result.contacts);
                                service.callback(callbackId, json);
                            } else {
                                // With no contacts list, the single-contact shape is sent, with
                                // vid converted to a string.
                                Map<String, Object> resultMap = new HashMap<>();
                                resultMap.put("vid", String.valueOf(result.vid));
                                resultMap.put("name", result.name);
                                resultMap.put("imageUrl", result.imageUrl);
                                service.callback(callbackId, makeReturnJson("ok", resultMap));
                            }
                            break;
                        case ChooseResult.RESULT_FAILED:
                        default:
                            service.callback(callbackId, makeReturnJson("fail"));
                    }
                }
            }
        });
    }

    /**
     * For each version key, lists the request fields under object and the returned fields under
     * success. 1.0.0 takes selected_vid and returns vid, name and imageUrl. 1.1.0 takes type and
     * max_num and returns type and contacts. These are the two shapes built in onReceiveResult.
     */
    public String getVersionConfiguations() {
        return "{\"1.0.0\": [{object: [\"selected_vid\"]}, {success: [\"vid\",\"name\",\"imageUrl\"]}],\n" +
        "\"1.1.0\": [{object: [\"type\",\"max_num\"]}, {success: [\"type\",\"contacts\"]}]}";
    }

    /**
     * Parcelled picker input. readParcel must read appId, selectedVid, type and maxNum in the
     * order writeToParcel writes them. A null selectedVid round-trips as null through
     * writeLongArray and createLongArray.
     */
    static final class ChooseRequest extends AppBrandProxyUIProcessTask.ProcessRequest {
        String appId;
        long[] selectedVid;
        int type;
        int maxNum;

        ChooseRequest() {
        }

        ChooseRequest(Parcel in) {
            readParcel(in);
        }

        @Override
        protected boolean oneShotForeground() {
            return true;
        }

        @Override
        protected Class<? extends AppBrandProxyUIProcessTask> getTaskClass() {
            return ChooseTask.class;
        }

        @Override
        protected void readParcel(final Parcel source) {
            appId = source.readString();
            selectedVid = source.createLongArray();
            type = source.readInt();
            maxNum = source.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appId);
            dest.writeLongArray(selectedVid);
            dest.writeInt(type);
            dest.writeInt(maxNum);
        }

        public static final Parcelable.Creator<ChooseRequest> CREATOR = new Parcelable.Creator<ChooseRequest>() {
            @Override
            public ChooseRequest createFromParcel(Parcel source) {
                return new ChooseRequest(source);
            }

            @Override
            public ChooseRequest[] newArray(int size) {
                return new ChooseRequest[size];
            }
        };
    }

    static final class ChooseResult extends AppBrandProxyUIProcessTask.ProcessResult {
        public static final int RESULT_OK = -1;
        public static final int RESULT_CANCELED = 0;
        public static final int RESULT_FAILED = -2;

        int resultCode;
        long vid;
        String name;
        String imageUrl;
        String contacts;

        /**
         * Defaults to empty strings, so cancel and fail results parcel non-null text. A reply that
         * lacks an extra can still set a field to null, and TextUtils.isEmpty accepts null.
         */
        ChooseResult() {
            name = "";
            imageUrl = "";
            contacts = "";
        }

        ChooseResult(final Parcel source) {
            super(source);
        }

        @Override
        protected void readParcel(final Parcel source) {
            resultCode = source.readInt();
            vid = source.readLong();
            name = source.readString();
            imageUrl = source.readString();
            contacts = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(resultCode);
            dest.writeLong(vid);
            dest.writeString(name);
            dest.writeString(imageUrl);
            dest.writeString(contacts);
        }

        public static final Parcelable.Creator<ChooseResult> CREATOR = new Parcelable.Creator<ChooseResult>() {
            @Override
            public ChooseResult createFromParcel(Parcel source) {
                return new ChooseResult(source);
            }

            @Override
            public ChooseResult[] newArray(int size) {
                return new ChooseResult[size];
            }
        };
    }

    /**
     * Runs in the proxy UI and fills the one ChooseResult on every path before finishProcess.
     */
    static final class ChooseTask extends AppBrandProxyUIProcessTask {
        ChooseRequest mRequest;
        ChooseResult mResult = new ChooseResult();

        private ChooseTask() {
        }

        @Override
        protected void handleRequest(ProcessRequest request) {
            mRequest = (ChooseRequest) request;

            // Registered before the launch so that the picker's reply reaches mmOnActivityResult.
            getActivityContext().mmSetOnActivityResultCallback(this);

            // start contact picker activity
            try {
                Intent intent = new Intent();
                intent.setComponent(API.getApi(Transition.class).getComponentName("JsApiChooseWeworkContactUIProxy"));
                intent.putExtra("appid", mRequest.appId);
                intent.putExtra("type", mRequest.type);
                intent.putExtra("max_num", mRequest.maxNum);
                // selected_vid is added only when present, so the picker sees no extra rather than
                // a null array.
                if (mRequest.selectedVid != null)
                    intent.putExtra("selected_vid", mRequest.selectedVid);
                getActivityContext().startActivityForResult(intent, REQUEST_SELECT_SINGLE_CONTACT);
            } catch (Exception e) {
                mResult.resultCode = ChooseResult.RESULT_FAILED;
                finishProcess(mResult);
            }
        }

        @Override
        public void mmOnActivityResult(int requestCode, int resultCode, Intent data) {
            // Cancellation is checked before the request code. A non-cancel reply with no Intent
            // is also treated as cancel.
            if (resultCode == Activity.RESULT_CANCELED) {
                mResult.resultCode = ChooseResult.RESULT_CANCELED;
                finishProcess(mResult);
                return;
            }

            switch (requestCode) {
                case REQUEST_SELECT_SINGLE_CONTACT:
                    if (data == null) {
                        mResult.resultCode = ChooseResult.RESULT_CANCELED;
                        finishProcess(mResult);
                        break;
                    }

                    mResult.resultCode = ChooseResult.RESULT_OK;
                    // vid defaults to 0 when the extra is absent. All four fields are copied, and
                    // the receiver decides which ones to use by whether contacts is empty.
                    mResult.vid = data.getLongExtra("vid", 0);
                    mResult.name = data.getStringExtra("name");
                    mResult.imageUrl = data.getStringExtra("imageUrl");
                    mResult.contacts = data.getStringExtra("contacts");

                    finishProcess(mResult);
                    break;
                default:
                    mResult.resultCode = ChooseResult.RESULT_FAILED;
                    finishProcess(mResult);
                    break;
            }
        }
    }
}
