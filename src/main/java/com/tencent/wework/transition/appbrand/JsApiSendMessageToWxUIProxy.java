/*
 * Forwards a mini program's request to send a message, and answers it through a ResultReceiver.
 * initData reads the app id, the receiver "rr", the JSON "data" and a default thumbnail path from
 * the intent. onCreate then runs processRequest, which relies on requestJson already being filled.
 * processRequest picks the first key under "media_message" that has a registered handler and
 * passes that handler the key's object together with parameters taken from the top-level JSON.
 * Every outcome ends in onDone or onFail, which report to the receiver and close the activity only
 * if it is not already finishing.
 */
package com.tencent.wework.transition.appbrand;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.AttributeSet;

import com.tencent.mm.plugin.appbrand.appstorage.AppBrandLocalMediaObject;
import com.tencent.mm.plugin.appbrand.appstorage.AppBrandLocalMediaObjectManager;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageDrawableUtil;
import unnamed.StringUtil3;
import unnamed.StringUtils2;

public class JsApiSendMessageToWxUIProxy extends SuperActivity {
    /**
     * Static registry from media-message key to handler, filled once in the static block below.
     */
    private static final LinkedHashMap<String, RequestHandler> handlers = new LinkedHashMap<>();
    /**
     * Used only to test membership; which handler runs depends on the order in which the JSON
     * object returns its keys, not on this list.
     */
    private static final ArrayList<String> handlerKeys = new ArrayList<>();
    JSONObject requestJson;
    String defaultThumbPath;
    String mAppId;
    String mUserName;
    ResultReceiver mResultReceiver = null;

    /**
     * Returning false makes processRequest report a generic failure, so a handler that has already
     * answered through onFail or onDone returns true to avoid a second reply.
     */
    interface RequestHandler {
        boolean handle(JsApiSendMessageToWxUIProxy activityTransition, RequestParams requestParams, JSONObject jsonObject);
    }

    static {
        handlers.put("image", new RequestHandler() {
            @Override
            public boolean handle(JsApiSendMessageToWxUIProxy activityTransition, JsApiSendMessageToWxUIProxy.RequestParams requestParams, JSONObject jsonObject) {
                int scene;
                try {
                    // Unlike params.scene, which defaults to 0, getInt throws when "scene" is
                    // missing or not numeric, and the handler then returns false.
                    scene = activityTransition.requestJson.getInt("scene");
                } catch (Exception localException) {
                    Log.e("JsApiSendMessageToWxUIProxy", "Exception %s", localException);
                    return false;
                }
                // Only scene 1 is handled; any other scene returns false and leads to a failure
                // reply.
                if (scene == 1) {
                    try {
                        // The image's "url" may be a wxfile URI or a plain path; shareToWxPyq
                        // resolves it.
                        String url = jsonObject.optString("url");
                        activityTransition.shareToWxPyq(scene, activityTransition.mAppId, url, requestParams.thumbImagePath, requestParams.title, requestParams.description);
                        return true;
                    } catch (Exception localException) {
                        Log.e("JsApiSendMessageToWxUIProxy", "handleRequest Exception %s", localException);
                    }
                }
                return false;
            }
        });
        handlers.put("miniprogram", new RequestHandler() {
            @Override
            public boolean handle(final JsApiSendMessageToWxUIProxy activityTransition, JsApiSendMessageToWxUIProxy.RequestParams requestParams, JSONObject jsonObject) {
                Bitmap thumb;
                // For example, scene 1 is rejected here, and the reply goes out through onFail
                // before the handler returns true.
                if (requestParams.scene != 0) {
                    activityTransition.onFail(-1, "bad scene, only 0 supported");
                } else {
                    String userName = jsonObject.optString("userName");
                    String path = jsonObject.optString("path");
                    String webpageUrl = jsonObject.optString("webpageUrl");
                    // webpageUrl is required; userName and path may be empty.
                    if (StringUtil3.isBlank(webpageUrl)) {
                        activityTransition.onFail(-1, "MicroMsg.SDK.WXMiniProgramObject: webPageUrl is null");
                    } else {
                        // Falls back to the default thumbnail when the requested one cannot be
                        // decoded; defaultThumbPath is "" when its file did not exist.
                        thumb = ImageDrawableUtil.decodeFile(requestParams.thumbImagePath, 8294400);
                        if (thumb == null) {
                            thumb = ImageDrawableUtil.decodeFile(activityTransition.defaultThumbPath, 8294400);
                        }
                        // A false return reports failure at once; otherwise the callback later
                        // reports success whatever its errorcode is.
                        if (!WXSDKEngine.getInstance().sendMsgToMiniProgram(webpageUrl, userName, path, requestParams.title, requestParams.description, thumb, new WXSDKEngine.WxSdkRespCallback() {
                            @Override
                            public void onWxSdkRespCallback(int errorcode, String result) {
                                activityTransition.onDone();
                            }
                        })) {
                            activityTransition.onFail(-1, "not sendMsgToMiniProgram");
                        }
                    }
                }
                return true;
            }
        });
        // Copied after both registrations, so any new handler must be put into the map above this
        // line.
        handlerKeys.addAll(handlers.keySet());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processRequest();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            this.mAppId = getIntent().getStringExtra("appid");
            this.mUserName = getIntent().getStringExtra("userName");
            // Receiver through which onDone and onFail answer the caller; without it, results are
            // dropped and the activity just closes.
            this.mResultReceiver = ((ResultReceiver) getIntent().getParcelableExtra("rr"));
            String data = getIntent().getStringExtra("data");
            this.defaultThumbPath = getIntent().getStringExtra("default_thumb_path");
            // A missing file is blanked so that the miniprogram handler's fallback decode gets ""
            // rather than a dangling path.
            if (!FileUtil.isFileExist(this.defaultThumbPath)) {
                this.defaultThumbPath = "";
            }
            // Blank or malformed data leaves requestJson null, which processRequest turns into a
            // failure reply.
            if (!StringUtils2.isBlankOrNull(data)) {
                try {
                    this.requestJson = new JSONObject(data);
                } catch (Exception e) {
                    Log.w("JsApiSendMessageToWxUIProxy", "jsonObject parse Exception. ", e);
                }
            }
        }
    }

    // Returns the first key that has a registered handler, or "" if none.
    private static String findFirstKnownKey(Iterator<String> keys) {
        if (keys != null) {
            while (keys.hasNext()) {
                String key = keys.next();
                if (handlerKeys.contains(key)) {
                    return key;
                }
            }
        }
        return "";
    }

    private void processRequest() {
        boolean isHandled = false;
        try {
            if (this.requestJson != null) {
                // A non-blank "text" takes precedence, and "media_message" is then ignored.
                String text = this.requestJson.optString("text");
                if (!StringUtil3.isBlank(text)) {
                    isHandled = isTextValid(text);
                } else {
                    JSONObject mediaMsgJson;
                    String nativeKey = null;
                    // A missing or non-object "media_message" is caught here and ends as a failure
                    // reply.
                    try {
                        mediaMsgJson = this.requestJson.getJSONObject("media_message");
                        nativeKey = findFirstKnownKey(mediaMsgJson.keys());
                    } catch (Exception exception) {
                        mediaMsgJson = null;
                    }
                    if (mediaMsgJson != null && !StringUtil3.isBlank(nativeKey)) {
                        RequestHandler handler = handlers.get(nativeKey);
                        if (handler != null) {
                            RequestParams params = new RequestParams();
                            // Top-level fields shared by every handler; a missing "scene" defaults
                            // to 0, and missing strings become "".
                            params.scene = this.requestJson.optInt("scene", 0);
                            params.title = this.requestJson.optString("title");
                            params.description = this.requestJson.optString("description");
                            params.thumbImagePath = this.requestJson.optString("thumbImage");
                            try {
                                // A known key whose value is not an object throws JSONException,
                                // leaving isHandled false.
                                isHandled = handler.handle(this, params, mediaMsgJson.getJSONObject(nativeKey));
                            } catch (JSONException e) {
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any unexpected error still answers the caller before it propagates.
            onFail(-1, "no awaitForResult");
            throw e;
        }
        // An unhandled request gets the same failure message as the error path.
        if (!isHandled) {
            onFail(-1, "no awaitForResult");
        }
    }

    private boolean isTextValid(String text) {
        return false;
    }

    /**
     * Resolves the shared file and its thumbnail to local paths before sharing.
     */
    private void shareToWxPyq(int scene, String appId, String filePath, String thumbImage, String title, String description) {
        Log.d("JsApiSendMessageToWxUIProxy", "handleShareToWxPyq() %d, %s, %s, %s，%s", Integer.valueOf(scene), appId, title, description, filePath, thumbImage);
        String thumbImagePath = "";

        String fileFullPath;
        Uri outUri = Uri.parse(filePath);
        // With no scheme the file path is left empty rather than used as given.
        if ((outUri == null) || (outUri.getScheme() == null)) {
            fileFullPath = "";
        }
        else
        {
            fileFullPath = outUri.getScheme().toLowerCase();
            // wxfile URIs are mapped to real files through the app's local media store; a blank
            // app id or a missing file returns early.
            if ((fileFullPath != null) && (fileFullPath.startsWith("wxfile"))) {
                if (StringUtil3.isBlank(appId)) {
                    return;
                }
                AppBrandLocalMediaObject appBrandLocalMediaObject = AppBrandLocalMediaObjectManager.getItemByLocalId(appId, filePath);
                if ((appBrandLocalMediaObject == null) || (!FileUtil.isFileExist(appBrandLocalMediaObject.fileFullPath))) {
                    return;
                }
                fileFullPath = appBrandLocalMediaObject.fileFullPath;
            } else {
                // Any other scheme, such as a plain file or http URI, is used as given.
                fileFullPath = filePath;
            }
        }
        Uri thumbUri = Uri.parse(thumbImage);
        if ((thumbUri != null) && (thumbUri.getScheme() != null)) {
            String thumbScheme = thumbUri.getScheme().toLowerCase();
            // A wxfile thumbnail that cannot be resolved leaves thumbImagePath "", but the share
            // continues.
            if ((thumbScheme != null) && (thumbScheme.startsWith("wxfile"))) {
                if (!StringUtil3.isBlank(appId)) {
                    AppBrandLocalMediaObject appBrandLocalMediaObject = AppBrandLocalMediaObjectManager.getItemByLocalId(appId, thumbImage);
                    thumbImagePath = "";
                    if (appBrandLocalMediaObject != null) {
                        if (!FileUtil.isFileExist(appBrandLocalMediaObject.fileFullPath)) {
                            thumbImagePath = "";
                        } else {
                            thumbImagePath = appBrandLocalMediaObject.fileFullPath;
                        }
                    }

                }
            } else
                thumbImagePath = thumbImage;
        }
        Log.d("JsApiSendMessageToWxUIProxy", "handleShareToWxPyq() filePath = %s, thumbImagePath=%s", fileFullPath, thumbImagePath);
        if (StringUtils2.isBlankOrNull(fileFullPath)) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning activity only closes the proxy; unlike onDone and onFail, nothing is sent to
        // the receiver here.
        finishIfNotFinishing();
    }

    private void onDone() {
        onDone(new Bundle());
    }

    private void onDone(Bundle result) {
        if (this.mResultReceiver != null) {
            // Result code 0 with an empty bundle marks success.
            this.mResultReceiver.send(0, result);
        }
        finishIfNotFinishing();
    }

    private void onFail(int errorCode, String errorMsg) {
        if (this.mResultReceiver != null) {
            Bundle data = new Bundle();
            // The failure text travels under "errmsg", and the result code carries errorCode.
            data.putString("errmsg", errorMsg);
            this.mResultReceiver.send(errorCode, data);
        }
        finishIfNotFinishing();
    }

    private void finishIfNotFinishing() {
        // Guards against a second finish when, for example, a callback and onActivityResult both
        // try to close the proxy.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Parameters read from the top level of the request JSON; the private constructor is still
     * reachable from the enclosing class.
     */
    static class RequestParams {
        int scene;
        String title;
        String description;
        String thumbImagePath;

        private RequestParams() {}
    }
}
