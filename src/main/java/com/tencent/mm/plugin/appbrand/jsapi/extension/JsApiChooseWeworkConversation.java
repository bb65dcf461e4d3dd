/*
 * Exposes a JS API that lets a mini program pick a single or group conversation and get back the
 * chosen conversation id. invoke copies the JS arguments into a parcelable ChooseRequest and hands
 * it to the IPC proxy launcher, which routes it to ChooseTask. ChooseTask starts the picker
 * activity and maps its activity result into a ChooseResult. finishProcess then sends that result
 * to invoke's receiver, which turns it into an ok, cancel or fail callback. ChooseRequest and
 * ChooseResult cross processes through Parcel, so each class must write its fields in the same
 * order it reads them.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.AppBrandLifeCycle;
import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.ipc.AppBrandIPCProxyUILauncher;
import com.tencent.mm.plugin.appbrand.ipc.AppBrandProxyUIProcessTask;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.ui.MMActivity;
import com.tencent.wework.api.API;
import com.tencent.wework.api.Transition;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.WeworkJsApi;

/**
 * 选择单聊或群聊
 */
public final class JsApiChooseWeworkConversation extends AppBrandAsyncJsApiCompat implements WeworkJsApi {
    private static final String TAG = "MicroMsg.JsApiChooseWeworkConversation";

    public static final String NAME = "qy__selectConvAndAction";
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiChooseWeworkConversation.class);

    /**
     * Request code passed to startActivityForResult and matched again in mmOnActivityResult; a
     * result that comes back with any other request code is reported as a failure.
     */
    private static final int REQUEST_SELECT_SINGLE_CONVERSATION = 0x64;

    @Override
    public void invoke(final AppBrandService service, JSONObject data, final int callbackId) {
        // Without a page activity there is nothing to launch the picker from, so the call fails at
        // once and no request is built.
        final MMActivity context = getPageContext(service);
        if (context == null) {
            Log.e(TAG, "context is null, appId is %s", service.getAppId());
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }

        // end  on activityResume
        AppBrandLifeCycle.addListener(service.getAppId(), new AppBrandLifeCycle.Listener() {
            // Runs at this app's next resume and unregisters its own listener, so it fires once
            // and takes no other action.
            @Override
            public void onResume() {
                AppBrandLifeCycle.removeListener(service.getAppId(), this);
            }
        });

        ChooseRequest request = new ChooseRequest();
        request.appId = service.getAppId();
        request.actionType = data.optInt("actionType");
        // The forbid flags are turned into allow flags: forbidCreateNew true gives canNew 0, while
        // false or absent gives 1, and forbidSingleConv maps to canSingle the same way. A missing
        // actionType becomes 0 and missing strings become empty.
        request.canNew = data.optBoolean("forbidCreateNew") ? 0 : 1;
        request.canSingle = data.optBoolean("forbidSingleConv") ? 0 : 1;
        request.welcomeHongbaoId = data.optString("WeworkWelcomeHongbaoId");
        request.hongbaoWish = data.optString("WeworkWelcomeHongbaoWish");

        // The receiver runs when ChooseTask calls finishProcess, and every branch below answers
        // callbackId exactly once.
        AppBrandIPCProxyUILauncher.startLogicProxyInAppBrand(context, request, new AppBrandProxyUIProcessTask.IProcessResultReceiver<ChooseResult>() {
            @Override
            public void onReceiveResult(ChooseResult result) {
                // A null result is treated as a failure.
                if (result == null) {
                    service.callback(callbackId, makeReturnJson("fail"));
                } else {
                    switch (result.resultCode) {
                        case ChooseResult.RESULT_OK:
                            Map<String, Object> objectMap = new HashMap<>();
                            // convId travels as a long and is handed to JS as a decimal string, so
                            // 12345 becomes "12345"; a picker that returned no convId extra yields
                            // "0".
                            objectMap.put("convId", String.valueOf(result.convId));
                            service.callback(callbackId, makeReturnJson("ok", objectMap));
                            break;
                        case ChooseResult.RESULT_CANCELED:
                            service.callback(callbackId, makeReturnJson("cancel"));
                            break;
                        case ChooseResult.RESULT_FAILED:
                            service.callback(callbackId, makeReturnJson("fail"));
                            break;
                        // Any code other than the three defined values also ends as fail.
                        default:
                            service.callback(callbackId, makeReturnJson("fail"));
                            break;
                    }
                }
            }
        });

    }


    /**
     * Arguments for one picker launch, parcelled across the IPC boundary to ChooseTask.
     */
    static final class ChooseRequest extends AppBrandProxyUIProcessTask.ProcessRequest {
        public static final Parcelable.Creator<ChooseRequest> CREATOR = new Parcelable.Creator<ChooseRequest>() {
            @Override
            public ChooseRequest createFromParcel(Parcel in) {
                return new ChooseRequest(in);
            }

            @Override
            public ChooseRequest[] newArray(int size) {
                return new ChooseRequest[size];
            }
        };
        String appId;
        int actionType;
        /**
         * canNew and canSingle hold 1 for allowed and 0 for forbidden; ChooseTask turns them back
         * into booleans by comparing them with 1.
         */
        int canNew;
        int canSingle;
        String welcomeHongbaoId;
        String hongbaoWish;

        @Override
        protected boolean oneShotForeground() {
            return true;
        }

        /**
         * Names ChooseTask as the task class that handles this request.
         */
        @Override
        protected Class<? extends AppBrandProxyUIProcessTask> getTaskClass() {
            return ChooseTask.class;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them, so a new field must be
         * added to both methods at the same position.
         */
        @Override
        protected void readParcel(Parcel in) {
            appId = in.readString();
            actionType = in.readInt();
            canNew = in.readInt();
            canSingle = in.readInt();
            welcomeHongbaoId = in.readString();
            hongbaoWish = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appId);
            dest.writeInt(actionType);
            dest.writeInt(canNew);
            dest.writeInt(canSingle);
            dest.writeString(welcomeHongbaoId);
            dest.writeString(hongbaoWish);
        }

        ChooseRequest() {
            super();
        }

        /**
         * Used by CREATOR to rebuild a request from a parcel.
         */
        ChooseRequest(Parcel in) {
            super();
            readParcel(in);
        }
    }

    static final class ChooseResult extends AppBrandProxyUIProcessTask.ProcessResult {
        /**
         * RESULT_OK and RESULT_CANCELED use the same values as Activity.RESULT_OK (-1) and
         * Activity.RESULT_CANCELED (0); RESULT_FAILED (-2) marks a launch failure or an unknown
         * request code.
         */
        public static final int RESULT_CANCELED = 0;
        public static final int RESULT_OK = -1;
        public static final int RESULT_FAILED = -2;

        public static final Creator<ChooseResult> CREATOR = new Creator<ChooseResult>() {
            @Override
            public ChooseResult createFromParcel(Parcel in) {
                return new ChooseResult(in);
            }

            @Override
            public ChooseResult[] newArray(int size) {
                return new ChooseResult[size];
            }
        };

        int resultCode;
        /**
         * Stays 0 unless a successful result carried a convId extra.
         */
        long convId;

        /**
         * Field order must match writeToParcel: resultCode first, then convId.
         */
        @Override
        protected void readParcel(Parcel in) {
            resultCode = in.readInt();
            convId = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(resultCode);
            dest.writeLong(convId);
        }

        ChooseResult() {
            super();
        }

        ChooseResult(Parcel in) {
            super(in);
        }
    }


    /**
     * 选择会话task
     */
    static final class ChooseTask extends AppBrandProxyUIProcessTask {
        /**
         * mRequest is set in handleRequest, while mResult is created once in the constructor and
         * filled in by whichever path finishes the task.
         */
        ChooseRequest mRequest;
        ChooseResult mResult;

        private ChooseTask() {
            super();
            mResult = new ChooseResult();
        }

        @Override
        protected void handleRequest(ProcessRequest request) {
            mRequest = (ChooseRequest) request;
            // Must happen before startActivityForResult so that the picker's result reaches
            // mmOnActivityResult of this task.
            getActivityContext().mmSetOnActivityResultCallback(this);
            try {
                Intent data = new Intent();
                // The target component is looked up by a string key through the Transition API. An
                // exception here or while starting the activity ends the task with RESULT_FAILED.
                data.setComponent(API.getApi(Transition.class).getComponentName("JsApiChooseWeworkConversationUIProxy"));
                data.putExtra("appid", mRequest.appId);
                data.putExtra("actionType", mRequest.actionType);
                // The int flags become booleans again, so canNew 1 gives true and 0 gives false.
                data.putExtra("canNew", mRequest.canNew == 1);
                data.putExtra("canSingle", mRequest.canSingle == 1);
                data.putExtra("welcomeHongbaoId", mRequest.welcomeHongbaoId);
                data.putExtra("welcomeHongbaoWish", mRequest.hongbaoWish);
                getActivityContext().startActivityForResult(data, REQUEST_SELECT_SINGLE_CONVERSATION);
            } catch (Exception e) {
                mResult.resultCode = ChooseResult.RESULT_FAILED;
                finishProcess(mResult);
            }
        }


        /**
         * A canceled result wins whatever the request code. Otherwise our request code with data
         * is OK, our request code without data counts as canceled, and any other request code is
         * failed.
         */
        @Override
        public void mmOnActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_CANCELED) {
                mResult.resultCode = ChooseResult.RESULT_CANCELED;
                finishProcess(mResult);
            } else {
                switch (requestCode) {
                    case REQUEST_SELECT_SINGLE_CONVERSATION:
                        if (data != null) {
                            mResult.resultCode = ChooseResult.RESULT_OK;
                            // Reads convId as a long, and returns the default 0 when the extra is
                            // absent.
                            mResult.convId = data.getLongExtra("convId", 0L);
                            finishProcess(mResult);
                        } else {
                            mResult.resultCode = ChooseResult.RESULT_CANCELED;
                            finishProcess(mResult);
                        }
                        break;
                    default:
                        mResult.resultCode = ChooseResult.RESULT_FAILED;
                        finishProcess(mResult);
                        break;
                }
            }
        }
    }


    /**
     * Lists, under version 1.0.0, the keys of the data object that invoke reads.
     */
    public String getVersionConfiguations() {
        return "{\"1.0.0\": [{object: [\"actionType\",\"forbidCreateNew\",\"forbidSingleConv\",\"WeworkWelcomeHongbaoId\",\"WeworkWelcomeHongbaoWish\"]}]}";
    }


}
