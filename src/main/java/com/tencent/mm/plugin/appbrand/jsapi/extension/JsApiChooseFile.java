/*
 * Implements a mini-program call that lets the user pick files and returns their local paths and
 * sizes. invoke refuses a second request while the static flag is set. It then launches ChooseTask
 * in a proxy UI through a parcelled ChooseRequest and turns the ChooseResult it gets back into a
 * JSON callback. ChooseTask starts the picker activity, converts the picker's extras into
 * AppBrandLocalMediaObjects on a worker thread, and finishes on the main thread. The flag is
 * cleared only when the app's lifecycle listener sees onResume.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.AppBrandLifeCycle;
import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.appstorage.AppBrandLocalMediaObject;
import com.tencent.mm.plugin.appbrand.ipc.AppBrandIPCProxyUILauncher;
import com.tencent.mm.plugin.appbrand.ipc.AppBrandProxyUIProcessTask;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.override.JsApiChooseImage;
import com.tencent.mm.plugin.appbrand.media.WwFileFormat;
import com.tencent.mm.plugin.appbrand.utils.AppBrandUtil;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.MMHandlerThread;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.mm.ui.MMActivity;
import com.tencent.wework.api.API;
import com.tencent.wework.api.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class JsApiChooseFile extends AppBrandAsyncJsApiCompat {
    private static final String TAG = "MicroMsg.JsApiChooseFile";

    public static final int CTRL_INDEX = 29;
    public static final String NAME = "chooseImage";

    /** 当前正在等待选择文件 */
    private static volatile boolean sChoosingFile = false;

    @Override
    public void invoke(final AppBrandService service, JSONObject data, final int callbackId) {
        // The flag is static, so it is shared by every instance in the process. While a pick is in
        // progress, this call answers cancel at once and does not open a second picker.
        if (sChoosingFile) {
            service.callback(callbackId, makeReturnJson("cancel"));
            return;
        }

        final MMActivity context = getPageContext(service);

        // Without a page activity there is nothing to start the proxy from. On this path the flag
        // is left untouched.
        if (context == null) {
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }

        final ChooseRequest request = new ChooseRequest();
        // The flag is set before the listener is added. The one-off listener clears it and
        // unregisters itself on the next onResume for this appId.
        sChoosingFile = true;
        AppBrandLifeCycle.addListener(service.getAppId(), new AppBrandLifeCycle.Listener() {
            @Override
            public void onResume() {
                sChoosingFile = false;
                AppBrandLifeCycle.removeListener(service.getAppId(), this);
            }
        });
        String countStr = data.optString("count");
        Log.i(TAG, "doChooseFile count = %s", countStr);
        // 9 is passed as the fallback for a missing or unparsable count. ChooseTask later clamps
        // the value to 1..9.
        request.count = Util.getInt(countStr, 9);
        request.appId = service.getAppId();
        // The receiver runs with the ChooseResult the task finished with, or with null. Null and
        // RESULT_FAILED both map to fail.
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
                        case ChooseResult.RESULT_OK: {
                            ArrayList<AppBrandLocalMediaObject> resultList = result.resultList;

                            // An OK result with no entries is reported as fail rather than as an
                            // empty success.
                            if (Util.isNullOrNil(resultList)) {
                                Log.e(TAG, "onActivityResult, result list is null or nil");
                                service.callback(callbackId, makeReturnJson("fail"));
                                return;
                            }

                            ArrayList<String> localIds = new ArrayList<>(resultList.size());
                            ArrayList<Long> fileSizes = new ArrayList<>(resultList.size());
                            for (AppBrandLocalMediaObject localMedia : resultList) {
                                // An entry with no localId is dropped together with its size. This
                                // keeps tempFilePaths and tempFileSizes index-aligned, so index i
                                // of each describes the same file.
                                if (localMedia != null && !Util.isNullOrNil(localMedia.localId)) {
                                    localIds.add(localMedia.localId);
                                    fileSizes.add(localMedia.fileLength);
                                }
                            }
                            Log.i(TAG, "onActivityResult, localIds json list string = %s", JsApiChooseImage.parseArrayListToJson(localIds));
                            Map<String, Object> resultMap = new HashMap<>(1);
                            resultMap.put("tempFilePaths", JsApiChooseImage.parseArrayListToJsonArray(localIds));
                            resultMap.put("tempFileSizes", JsApiChooseImage.parseArrayListToJsonArray(fileSizes));
                            service.callback(callbackId, makeReturnJson("ok", resultMap));
                            break;
                        }
                        case ChooseResult.RESULT_FAILED:
                        default:
                            service.callback(callbackId, makeReturnJson("fail"));
                    }
                }
            }
        });
    }

    /**
     * Parcelled input for ChooseTask. writeToParcel and readParcel must keep the same field order:
     * appId, then count.
     */
    static final class ChooseRequest extends AppBrandProxyUIProcessTask.ProcessRequest {
        String appId;
        int count;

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
            // Names ChooseTask as the task that handles this request on the proxy side.
            return ChooseTask.class;
        }

        @Override
        protected void readParcel(final Parcel source) {
            appId = source.readString();
            count = source.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appId);
            dest.writeInt(count);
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

    /**
     * Parcelled outcome of a pick. RESULT_OK and RESULT_CANCELED share the values of
     * Activity.RESULT_OK (-1) and Activity.RESULT_CANCELED (0). RESULT_FAILED (-2) marks a failed
     * launch or an unknown request code.
     */
    static final class ChooseResult extends AppBrandProxyUIProcessTask.ProcessResult {
        public static final int RESULT_OK = -1;
        public static final int RESULT_CANCELED = 0;
        public static final int RESULT_FAILED = -2;

        int resultCode;
        ArrayList<AppBrandLocalMediaObject> resultList;

        ChooseResult() {
        }

        ChooseResult(final Parcel source) {
            super(source);
        }

        @Override
        protected void readParcel(final Parcel source) {
            resultCode = source.readInt();
            // The cancel and fail paths never set the list, so it is written as null and reads
            // back as null.
            resultList = source.createTypedArrayList(AppBrandLocalMediaObject.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(resultCode);
            dest.writeTypedList(resultList);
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
     * Runs in the proxy UI. One instance holds the request and a single result object, which every
     * path fills and passes to finishProcess.
     */
    static final class ChooseTask extends AppBrandProxyUIProcessTask {
        ChooseRequest mRequest;
        ChooseResult mResult = new ChooseResult();

        private final static int FILECHOOSER_RESULTCODE = 1;

        private ChooseTask() {
        }

        @Override
        protected void handleRequest(ProcessRequest request) {
            mRequest = (ChooseRequest) request;

            // Clamps the count to 1..9. A requested count of 20 becomes 9, and 0 or a negative
            // count becomes 1.
            mRequest.count = Math.max(1, Math.min(9, mRequest.count));

            // Registered before startActivityForResult so that the picker's reply is routed to
            // mmOnActivityResult.
            getActivityContext().mmSetOnActivityResultCallback(this);

            // start file browser activity
            try {
                Intent intent = new Intent();
                // The picker component is looked up by name. Any exception from the lookup or the
                // launch finishes the task with RESULT_FAILED, so the page is not left waiting.
                intent.setComponent(API.getApi(Transition.class).getComponentName("JsApiChooseFileUIProxy"));
                getActivityContext().startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            } catch (Exception e) {
                mResult.resultCode = ChooseResult.RESULT_FAILED;
                finishProcess(mResult);
            }
        }

        @Override
        public void mmOnActivityResult(int requestCode, int resultCode, Intent data) {
            // Cancellation is checked before the request code, so any cancelled activity ends as
            // cancel.
            if (resultCode == Activity.RESULT_CANCELED) {
                mResult.resultCode = ChooseResult.RESULT_CANCELED;
                finishProcess(mResult);
                return;
            }

            switch (requestCode) {
                case FILECHOOSER_RESULTCODE:
                    // A non-cancel result that arrives without an Intent is also reported as
                    // cancel.
                    if (data == null) {
                        mResult.resultCode = ChooseResult.RESULT_CANCELED;
                        finishProcess(mResult);
                        break;
                    }

                    // Paths and sizes arrive as parallel extras. sizeList is read at the same
                    // index as pathList, so it must hold at least as many entries as the paths
                    // used below.
                    final List<String> pathList = data.getStringArrayListExtra("tempFilePaths");
                    final long[] sizeList = data.getLongArrayExtra("tempFileSizes");

                    // Building the media objects, including the MIME and extension lookup for each
                    // path, runs on the worker thread.
                    AppBrandUtil.getWorkerThread().postToWorker(new Runnable() {
                        @Override
                        public void run() {
                            // Caps the returned files at the requested count. For example, 12
                            // picked paths with a count of 9 yield the first 9.
                            final int count = Math.min(pathList.size(), mRequest.count);
                            final ArrayList<AppBrandLocalMediaObject> resultList = new ArrayList<>(count);

                            for(int i=0; i < count; i++) {
                                AppBrandLocalMediaObject mediaObject = new AppBrandLocalMediaObjectMock();
                                String filePath = pathList.get(i);
                                mediaObject.localId = filePath;
                                mediaObject.fileFullPath = filePath;
                                WwFileFormat.FileObj f = new WwFileFormat.FileObj(filePath);
                                mediaObject.mimeType = f.getMimeType();
                                mediaObject.fileExt = f.getExtName();
                                // Each entry points straight at the picked path and is marked as
                                // not stored. localId and fileFullPath are the same string.
                                mediaObject.stored = false;
                                mediaObject.fileLength = sizeList[i];
                                resultList.add(mediaObject);
                            }

                            // The result fields are set and handed to finishProcess back on the
                            // main thread.
                            MMHandlerThread.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    mResult.resultCode = ChooseResult.RESULT_OK;
                                    mResult.resultList = resultList;
                                    finishProcess(mResult);
                                }
                            });
                        }
                    });
                    break;
                default:
                    // Any other request code ends as RESULT_FAILED.
                    mResult.resultCode = ChooseResult.RESULT_FAILED;
                    finishProcess(mResult);
                    break;
            }
        }

    }

    /**
     * Subclass with a public no-arg constructor. ChooseTask creates one for each picked file.
     */
    static class AppBrandLocalMediaObjectMock extends AppBrandLocalMediaObject {
        public AppBrandLocalMediaObjectMock() {
        }
    }
}
