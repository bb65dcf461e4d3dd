package com.tencent.wework.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import java.io.File;
import java.io.IOException;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.wework.common.controller.QRScannerActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.common.web.json.OpenEnterpriseContactParams;
import com.tencent.wework.foundation.callback.CheckJSAPIAppConfCallback;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.callback.UploadMediaCallback;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.function.location.LocationHelper;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.controller.CustomCameraActivity;
import com.tencent.wework.msg.controller.QrScanResultActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.controller.ShowLocationActivity;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXEntryActivity;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;
import unnamed.StringUtil3;
import unnamed.FileDownloadEngine;
import unnamed.WebViewMenuBuilder;
import unnamed.VoicePlayer;
import unnamed.DialogUtil;
import unnamed.HtmlPatterns;
import unnamed.ShareLauncher;
import unnamed.StringUtils2;
import unnamed.TakePhotoUtil;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.DropdownPopup;
import unnamed.AgentConfig;
import unnamed.JsApiBase;
import unnamed.ShareMenuHandler;
import unnamed.JsApiResultHandler;
import unnamed.ExtraJsApiC;
import unnamed.SensorJsApi;
import unnamed.DeviceJsApi;
import unnamed.WebViewJsApi;
import unnamed.JsOpenEnterpriseApp;
import unnamed.JsOpenEnterpriseChat;
import unnamed.JsOpenUrl;
import unnamed.JsOpenUserProfile;
import unnamed.JsRequest3rdApp;
import unnamed.JsFuncSelectEnterpriseContact;
import unnamed.ShareAppMessageApi;
import unnamed.ShareWechatMessageApi;
import unnamed.StartSoterAuthenticationApi;
import unnamed.JsApiHandler2;
import unnamed.BioassayAuthenticationApi;
import unnamed.JsSyncApi;
import unnamed.BundleUtil;
import unnamed.ExtraJsApiA;
import unnamed.ExtraJsApiB;
import unnamed.ImageResponse;
import unnamed.JsApiProvider;
import unnamed.WxJsBridgeConfig;
import unnamed.LocationRequestSession;
import unnamed.LocationHelper2;
import unnamed.AppInteractHelper;
import unnamed.ScanHelper;
import unnamed.OpenApiEngine;
import unnamed.AudioPlayerManager;
import unnamed.SettingEngine;
import unnamed.UpdateFlagHelper;

/**
 * 第三方h5页面容器 jsApi接口实现
 */
public class JsWebFragment extends SuperFragment implements View.OnLongClickListener, DownloadListener, TopBarView.OnButtonClickedListener {

    private static final String TAG = "JsWebFragment";
    private static final String JS_INTERFACE = "I3rdJsInterface";

    protected Context mContext;
    protected Bundle mBundle;

    protected boolean allowInternal;

    private JsApiProvider jsHandler;
    private AgentConfig appInfo;
    private WebViewMenuBuilder commandDispatcher = null;
    private DropdownPopup popupMenu = null;
    private WwWebView webView = null;
    protected JsApiHandler2 jsBridge = null;

    private String originalUrl = null;
    private String mUserAgent = null;

    private String contentIconUrl = null;
    private Bitmap favicon = null;
    private JsApiBase currentJsHandler= null;
    private String pendingEventName = null;
    private WwRichmessage.LinkMessage linkMessage = null;
    private ShareType shareType = ShareType.WWLT;

    public enum ShareType {
        WWLT,
        WX,
        WWSC
    }

    public static class WebPageOptions {
        public String title = "";
        public String subtitle = "";
        public boolean cancelable = true;
        public int authType = 0;
        public boolean closeOnFinish = false;
    }

    class UrlEntry {
        public String url;
        public String extra;

        public UrlEntry(String url, String extra) {
            this.url = url;
            this.extra = extra;
        }
    }

    public static class JsEvent {
        private String eventName = null;
        private Map<String, Object> params = null;

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public Map<String, Object> getParams() {
            return params;
        }

        public void setParams(Map<String, Object> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return StringUtils2.toDebugString("mEventName", eventName, "mParam", params);
        }
    }

    /**
     * 初始化javeScript调用Android的JS接口
     */
    private void initThirdPartyJsApi() {
        LogUtil.debug(TAG, "init3rdJsApi");
        appInfo = new AgentConfig(webView);
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        if (userAgent == null) {
            userAgent = "";
        }
        mUserAgent = userAgent;
        userAgent += " MicroMessenger/6.3.22";
        webSettings.setUserAgentString(userAgent);
        AppUtils.webUserAgent = userAgent;
        webSettings.setSupportMultipleWindows(false);
        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "log") {
            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String tag, Bundle param) throws JSONException {
                LogUtil.info("Wx3rdJsApi_LOG", param.getString("msg"));
                return successResult;
            }
        });
        jsBridge.addHandler(new JsApiBase(jsBridge, "preVerifyJSAPI") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                String appId = param.getString("verifyAppId");
                String signature = param.getString("verifySignature");
                String verifyNonceStr = param.getString("verifyNonceStr");
                String verifyTimestamp = param.getString("verifyTimestamp");
                String verifySignType = param.getString("verifySignType");
                String[] verifyJsApiList = param.getStringArray("verifyJsApiList");
                LogUtil.info(JS_INTERFACE, "ConstantsJSAPIFunc.FUNC_PRE_VERIFY_JSAPI, appid:", appId, signature, verifyNonceStr, verifyTimestamp, verifySignType, Arrays.toString(verifyJsApiList));
                if (verifyJsApiList == null || verifyJsApiList.length <= 0) {
                    failCallback(callbackId, "jsapiList is empty");
                }
                checkJsApiPermissions(this, callbackId, verifyJsApiList, param);
            }
        });
        jsBridge.addHandler(new JsApiBase(jsBridge, "agentConfig") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                WwOpenapi.CheckJsAPIAppConfReq req = new WwOpenapi.CheckJsAPIAppConfReq();
                String corpId = param.getString("corpid");
                if (corpId != null) {
                    req.corpid = corpId.getBytes();
                }

                String agentId = param.getString("agentid");
                if (agentId != null) {
                    req.agentid = agentId.getBytes();
                }

                String timestamp = param.getString("timestamp");
                if (timestamp != null) {
                    req.timestamp = timestamp.getBytes();
                }

                String noncestr = param.getString("nonceStr");
                if (noncestr != null) {
                    req.noncestr = noncestr.getBytes();
                }

                String signature = param.getString("signature");
                if (signature != null) {
                    req.signature = signature.getBytes();
                }

                req.url = getCurrentUrl().getBytes();

                OpenApiEngine.CheckJSAPIAppConf(req, new CheckJSAPIAppConfCallback() {

                    @Override
                    public void onResult(int retCode, long corpid, long agentid) {
                        LogUtil.info(JS_INTERFACE, "CheckJSAPIAppConf onResult", retCode);
                        if (0 != retCode) {
                            errorCallback(callbackId);
                        } else {
                            Uri uri = Uri.parse(getCurrentUrl());
                            String domain = uri.getHost();
                            appInfo.setCorpId(corpid);
                            successCallback(callbackId,null);
                        }
                    }
                });
            }
        });
        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "checkJsApi") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws JSONException {
                String[] jsApiList = param.getStringArray("jsApiList");
                if (jsApiList == null || jsApiList.length <= 0) {
                    fail("checkJsApi param is empty");
                    return failResult;
                }

                JSONObject checkJsApiResult = new JSONObject();
                for (String api : jsApiList) {
                    checkJsApiResult.put(api, filter(api));
                }

                // 将checkJsApiResult装入成功结果中
                Map<String, Object> result = new HashMap<>();
                result.put("checkResult", checkJsApiResult.toString());
                return result;
            }

            private boolean filter(String api) {
                return !StringUtil3.isBlank(api) && !(WxJsBridgeConfig.SHARE_MENU_KEYS.contains(api)) && (jsHandler.getJsApiChecker().isAllowed(api));
            }
        });
        jsBridge.addHandler(currentJsHandler = new JsApiBase(jsBridge, "chooseImage") {
            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                int count = BundleUtil.getInt(param, "count", 9);
                StatisticsUtil.report(78502671, "JSAPI_chooseImage", 1);
                int compressMode = 0;
                boolean isSupportAlbum = false;
                boolean isSupportCamera = false;
                try {
                    List<String> sourceTypes = Arrays.asList(param.getStringArray("sourceType"));
                    isSupportAlbum = true;
                    if (!sourceTypes.contains("camera")) {
                        isSupportAlbum = false;
                        isSupportCamera = false;
                    } else {
                        if (!sourceTypes.contains("album")) {
                            isSupportCamera = true;
                        } else {
                            isSupportCamera = false;
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    isSupportAlbum = true;
                    isSupportCamera = false;
                }
                try {
                    List<String> sizeTypes = Arrays.asList(param.getStringArray("sizeType"));
                    if (sizeTypes.contains("compressed") && (!sizeTypes.contains("original"))) {
                        compressMode = 1;
                    } else if ((!sizeTypes.contains("compressed")) && sizeTypes.contains("original")) {
                        compressMode = 2;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    try {
                        String sizeTypeStr = param.getString("sizeType");
                        if (sizeTypeStr.contains("compressed") && (!sizeTypeStr.contains("original"))) {
                            compressMode = 1;
                        } else if ((!sizeTypeStr.contains("compressed")) && sizeTypeStr.contains("original")) {
                            compressMode = 2;
                        }
                    } catch (Throwable t2) {
                        t2.printStackTrace();
                    }
                }

                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                mBundle.putString("save_key_callback_id", callbackId);
                mBundle.putInt("save_key_compress_mode", compressMode);
                if (isSupportCamera) {
                    if (WeworkUtil.handleVoipConflict(true)) {
                        errorCallback(callbackId);
                        return;
                    }

                    String desPath = FileUtil.getSubDirPath("camera") + "." + System.currentTimeMillis() + "_temp.jpg";
                    mBundle.putString("save_js_take_photo_path", desPath);
                    WeworkUtil.startTakePhotoForResult(JsWebFragment.this, TakePhotoUtil.newInstance(), mBundle, 1105);
                } else {
                    CustomAlbumActivity.launchCompressed(getActivity(), 1104, count, compressMode, isSupportAlbum, true);
                }
            }
        });
        JsApiResultHandler previewImageApi = new JsApiResultHandler(jsBridge, "imagePreview") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws JSONException {
                StatisticsUtil.report(78502671, "JSAPI_previewImage", 1);
                String current = param.getString("current");
                String[] imageUrls = param.getStringArray("urls");
                int currentIndex = 0;
                if (imageUrls == null || imageUrls.length <= 0) {
                    fail("previewImage urls is empty");
                }

                for (int i = 0; i < imageUrls.length; i++) {
                    if (current != null && current.equalsIgnoreCase(imageUrls[i])) {
                        currentIndex = i;
                        break;
                    }
                }
                ShowImageController.startByImageUrlsWithType(ImageResponse.unprefixAll(imageUrls), currentIndex, 11, allowInternal);
                return successResult;
            }
        };
        jsBridge.addHandler("previewImage", previewImageApi);
        jsBridge.addHandler("imagePreview", previewImageApi);

        jsBridge.addHandler("previewFile", new JsSyncApi() {

            @Override
            protected boolean invokeSync(Bundle param) {
                boolean ret = false;
                String fileUrl = param.getString("url");
                String srcName = param.getString("name");
                int fileSize = BundleUtil.getInt(param, "size", 0 );
                LogUtil.warn(TAG, "previewFile url=", fileUrl, " name=", srcName, " size=", fileSize);
                if (!StringUtil3.isBlank(fileUrl) && (fileSize > 0)) {
                    if (StringUtil3.isBlank(srcName)) {
                        int slashPos = fileUrl.lastIndexOf('/');
                        srcName = fileUrl.substring(slashPos + 1);
                    } else {
                        int slashPos = srcName.lastIndexOf('/');
                        if (slashPos >= 0) {
                            srcName = srcName.substring(slashPos + 1);
                        }
                    }
                    String referer = webView.getUrl();
                    if (!fileUrl.startsWith("http")) {
                        try {
                            URL url = new URL(referer);
                            fileUrl = new URL(url.getProtocol(), url.getHost(), fileUrl).toString();
                        } catch (Exception e) {
                        }
                    }
                    LogUtil.warn(TAG, "previewFile url=", fileUrl, " referer=", referer);
                    if (fileUrl.startsWith("http")) {
                        AppInteractHelper.previewOrDownloadFile(
                                getActivity(), srcName, fileUrl, fileSize,
                                fileUrl, referer, allowInternal);
                        LogUtil.warn(TAG, "previewFile halfway done.");
                        ret = true;
                    }
                }
                return ret;
            }
        });

        jsBridge.addHandler("uploadImage", new JsApiBase(jsBridge, "uploadImage") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_uploadImage", 1);
                String localId = param.getString("localId");
                boolean toCompress = (1 == BundleUtil.getInt(param, "isShowProgressTips", 1));
                if (toCompress) {
                    DialogUtil.showProgress(mContext, AppUtils.getString(R.string.comm_uploading));
                }
                String p = ImageResponse.unprefix(localId);
                if (p == null) {
                    DialogUtil.dismissProgress3(mContext);
                    failCallback(callbackId, "bad localId:" + localId);
                    return;
                }

                WwOpenapi.JsApiUploadMediaReq req = new WwOpenapi.JsApiUploadMediaReq();
                req.mediaData = FileUtil.readFile(p);
                if (req.mediaData == null || req.mediaData.length <= 0) {
                    DialogUtil.dismissProgress3(mContext);
                    failCallback(callbackId, "file corrupt");
                } else {
                    req.mediaSize = req.mediaData.length;
                    req.mediaName = FileUtil.getFileName(p).getBytes();
                    req.mediaType = "image".getBytes();

                    OpenApiEngine.UploadMedia(req, new UploadMediaCallback() {

                        @Override
                        public void onResult(int retCode, String serverId) {
                            DialogUtil.dismissProgress3(mContext);
                            if (0 != retCode || TextUtils.isEmpty(serverId)) {
                                failCallback(callbackId, "upload fail");
                            } else {
                                Map<String, Object> result = new HashMap<>();
                                result.put("serverId", serverId);
                                successCallback(callbackId, result);
                            }
                        }
                    });
                }
            }
        });
        jsBridge.addHandler("downloadImage", new JsApiBase(jsBridge, "downloadImage") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_downloadImage", 1);
                String imageId = param.getString("serverId");
                if (TextUtils.isEmpty(imageId)) {
                    failCallback(callbackId, "invalid serverid");
                    return;
                }
                boolean toCompress = (1 == BundleUtil.getInt(param, "isShowProgressTips", 1));
                if (toCompress) {
                    DialogUtil.showProgress(mContext, AppUtils.getString(R.string.comm_downloading));
                }
                WwOpenapi.JsApiDownloadMediaReq req = new WwOpenapi.JsApiDownloadMediaReq();
                req.imageId = imageId.getBytes();
                OpenApiEngine.DownloadMedia(req, new DownloadMediaCallback() {

                    @Override
                    public void onResult(int retcode, byte[] data) {
                        DialogUtil.dismissProgress3(mContext);
                        WwOpenapi.JsApiDownloadImageRsp rsp = null;
                        try {
                            rsp = WwOpenapi.JsApiDownloadImageRsp.parseFrom(data);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (rsp == null) {
                            failCallback(callbackId, "download fail");
                            return;
                        }
                        if (rsp.mediaData == null || rsp.mediaData.length <= 0) {
                            failCallback(callbackId, "invalid data");
                            return;
                        }

                        String name = StringUtils2.bytesToStringSafe(rsp.mediaName);
                        if (TextUtils.isEmpty(name)) {
                            name = "" + System.currentTimeMillis();
                        }
                        String path = FileDownloadEngine.getCacheFilePath(name);
                        if (FileUtil.writeFileBytes(path, rsp.mediaData)) {
                            Map<String, Object> result = new HashMap<>();
                            result.put("localId", ImageResponse.prefix(path));
                            successCallback(callbackId, result);
                        } else {
                            failCallback(callbackId, "save fail");
                        }
                    }
                });
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "closeWindow") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_closeWindow", 1);
                finish();
                return successResult;
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "getNetworkType") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_getNetworkType", 1);
                Context context = AppUtils.appContext;
                String netType = "unkown";
                if (NetworkUtil.is2G(context)) {
                    netType = "2g";
                } else if (NetworkUtil.is3G(context)) {
                    netType = "3g";
                } else if (NetworkUtil.is4G(context)) {
                    netType = "4g";
                } else if (NetworkUtil.isWifi(context)) {
                    netType = "wifi";
                }
                if (netType == "unkown") {
                    handler.doCallback(callbackId, "network_type:fail", null);
                } else {
                    Map<String, Object> result = new HashMap<>();
                    result.put("subtype", netType);
                    handler.doCallback(callbackId, "network_type:" + (StringUtil3.isEqual(netType, "wifi") ? "wifi" : "wwan"),
                                       result);
                }
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "openLocation") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId,
                                                           Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_openLocation", 1);
                ShowLocationActivity.OpenLocation location = new ShowLocationActivity.OpenLocation();
                location.latitude = BundleUtil.getFloat(param, "latitude", 0.0F);
                location.longitude = BundleUtil.getFloat(param, "longitude", 0.0F);
                location.name = param.getString("name");
                location.address = param.getString("address");
                location.scale = BundleUtil.getInt(param, "scale", 15);
                if (location.scale <= 0) {
                    location.scale = 15;
                }
                location.scale = ShowLocationActivity.identity(location.scale);
                location.infoUrl = param.getString("infoUrl");

                if (location.validate()) {
                    fail("check latitude, longitude or scale first?");
                }

                Activity act = getActivity();
                act.startActivity(
                        ShowLocationActivity.createOpenLocationIntent(act, 4, location)
                );
                return successResult;
            }
        });
        jsBridge.addHandler(new JsApiBase(jsBridge, "geoLocation") {

            @Override
            public void handle(final JsApiHandler2 handler, final String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_getLocation", 1);
                String typeStr = param.getString("type");
                int coordType = 0;
                if (StringUtil3.isEqual(typeStr, "wgs84")) {
                    coordType = 0;
                } else if (StringUtil3.isEqual(typeStr, "gcj02")) {
                    coordType = 1;
                } else {
                    Assert.fail("bad coord type, wgs84 and gcj02 supported only");
                }

                boolean isOfflineMode = false;
                try{
                    isOfflineMode = param.getBoolean("offlineMode",false);
                } catch (Exception e){
                    isOfflineMode = false;
                }
                try {
                    final int gpsStatus = LocationHelper.checkGPSAvailable();
                    if (isOfflineMode) {
                        boolean avaliable = false;
                        LogUtil.info(JS_INTERFACE, "start GPS request location...");
                        switch (gpsStatus) {
                            case -1:
                                ToastUtil.showToast(R.string.attendance_no_permission_location, 0);
                                avaliable = false;
                                break;
                            case 0:
                                avaliable = false;
                                ToastUtil.showToast(R.string.attendance_gps_open_tip, 0);
                                break;
                            default:
                                avaliable = true;
                        }
                        if (!avaliable) {
                            failCallback(callbackId, "getLocation fail");
                        } else {
                            LocationHelper2.getInstance().addListener(new LocationHelper2.LocationListener() {
                                @Override
                                public void onStatusChanged(int status) {
                                    if(2 == status){
                                        failCallback(callbackId, "getLocation fail , time out");
                                    }

                                }

                                @Override
                                public void onLocationUpdate(Location location) {
                                    if (location == null) {
                                        LogUtil.debug(JS_INTERFACE, "getLocation fail , location is null");
                                        failCallback(callbackId, "getLocation fail");
                                    } else {
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("latitude", location.getLatitude());
                                        params.put("longitude", location.getLongitude());
                                        params.put("speed", location.getSpeed());
                                        params.put("accuracy", location.getAccuracy());
                                        params.put("gps_status",gpsStatus);
                                        LogUtil.debug(JS_INTERFACE, "getLocation succ :" , params.toString());
                                        successCallback(callbackId,params);
                                    }
                                }
                            });
                        }
                    } else {
                        LocationRequestSession.RequestConfig requestConfig = new LocationRequestSession.RequestConfig();
                        LocationRequestSession requestSession = LocationRequestSession.fromConfig(requestConfig);
                        requestSession.setCoordinateType(coordType);

                        LogUtil.info(JS_INTERFACE + ":kross", "start request location...");

                        requestSession.requestLocationWithPermission(new LocationRequestSession.LocationCallback() {
                            @Override
                            public void onLocationResult(TencentLocation tencentLocation, int errorCode, String desc) {
                                try {
                                    if (0 != errorCode) {
                                        failCallback(callbackId, "getLocation fail");
                                    } else {
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("latitude", tencentLocation.getLatitude());
                                        params.put("longitude", tencentLocation.getLongitude());
                                        params.put("speed", tencentLocation.getSpeed());
                                        params.put("accuracy", tencentLocation.getAccuracy());
                                        params.put("gps_status",gpsStatus);
                                        successCallback(callbackId,params);
                                    }
                                } catch (Exception e) {
                                    LogUtil.warn(JS_INTERFACE, "onLocationChanged err: ", e);
                                    failCallback(callbackId,"getLocation response error");
                                }
                            }

                            @Override
                            public void onSessionStarted(int resultCode) {

                            }
                        });
                    }
                } catch (Throwable e) {
                    LogUtil.warn(JS_INTERFACE, "requestLocationUpdates err: ", e);
                    failCallback(callbackId,"getLocation request fail");
                }
            }
        });
        jsBridge.addHandler(new JsApiBase(jsBridge, "scanQRCode") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_scanQRCode", 1);
                final int needResult = BundleUtil.getInt(param, "needResult", 0);
                final int scanType;
                String[] scanTypeArray = null;
                String scanTypeString = param.getString("scanType");
                int scanTypeMode = 0;
                try {
                    scanTypeArray = param.getStringArray("scanType");
                    List<String> typeList = Arrays.asList(scanTypeArray);
                    if (typeList.contains("qrCode")) {
                        scanTypeMode |= 1;
                    }
                    if (!typeList.contains("barCode")) {
                        scanTypeMode |= 2;
                    }
                } catch (Throwable t) {
                }
                if (scanTypeString != null) {
                    if (scanTypeString.contains("qrCode")) {
                        scanTypeMode |= 1;
                    }
                    if (scanTypeString.contains("barCode")) {
                        scanTypeMode |= 2;
                    }
                }
                scanType = scanTypeMode;

                if (WeworkUtil.handleVoipConflict(true)) {
                    errorCallback(callbackId);
                } else {
                    String stubText = param.getString("desc");
                    startActivity(QRScannerActivity.createIntent(scanType, stubText, new QRScannerActivity.ScanResultListener() {

                        @Override
                        public void onResultReceived(String result) {
                            if (needResult == 0) {
                                if (!new ScanHelper(getActivity()).handleQrText(result)) {
                                    if (StringUtils2.matchesFully(HtmlPatterns.WEB_URL, result)) {
                                        JsWebFragment.openWebUrl("", result);
                                    } else {
                                        QrScanResultActivity.start(mContext, result);
                                    }

                                }
                                successCallback(callbackId,null);
                            } else {
                                Map<String, Object> responseParams = new HashMap<>();
                                responseParams.put("resultStr", result);
                                successCallback(callbackId, responseParams);
                            }
                        }

                        @Override
                        public void onCancel() {
                            cancelCallback(callbackId);
                        }
                    }));
                }
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "hideOptionMenu") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_hideOptionMenu", 1);
                commandDispatcher.clearDynamicItems();
                popupMenu = null;
                return successResult;
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "showOptionMenu") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_showOptionMenu", 1);
                commandDispatcher.addDefaultItems();
                popupMenu = null;
                return successResult;
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "hideAllNonBaseMenuItem") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_hideAllNonBaseMenuItem", 1);
                commandDispatcher.clearDynamicItems();
                popupMenu = null;
                return successResult;
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "showAllNonBaseMenuItem") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_showAllNonBaseMenuItem", 1);
                commandDispatcher.addDefaultItems();
                popupMenu = null;
                return successResult;
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "showMenuItems") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_showMenuItems", 1);
                String[] menuList = param.getStringArray("menuList");
                commandDispatcher.addItems(WxJsBridgeConfig.toMenuIds(menuList));
                popupMenu = null;
                return successResult;
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "hideMenuItems") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_hideMenuItems", 1);
                String[] menuList = param.getStringArray("menuList");
                commandDispatcher.removeItems(WxJsBridgeConfig.toMenuIds(menuList));
                popupMenu = null;
                return successResult;
            }
        });

        final ShareMenuHandler[] holder = new ShareMenuHandler[1];
        holder[0] = new ShareMenuHandler(jsBridge, "sendAppMessage", commandDispatcher, "menu:share:appmessage") {

            @Override
            public void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder) {
                link = resolveLocalUrl(originalUrl, link);
                link = decodeUriConfirmUrl(link);
                String currUrl = webView.getUrl();
                if (imageUrl != null && !imageUrl.startsWith("http")) {
                    try {
                        URL url = new URL(currUrl);
                        imageUrl = new URL(url.getProtocol(), url.getHost(), imageUrl).toString();
                    } catch (Exception e) {
                    }
                }
                String realImageUrl = TextUtils.isEmpty(imageUrl) ? contentIconUrl : imageUrl;
                if (realImageUrl == null) {
                    realImageUrl = "";
                }
                linkMessage = null;
                WwRichmessage.LinkMessage message = new WwRichmessage.LinkMessage();
                try {
                    message.title = StringUtils.utf8Bytes(title);
                    message.linkUrl = StringUtils.utf8Bytes(link);
                    message.description = StringUtils.utf8Bytes(desc);
                    message.imageUrl = StringUtils.utf8Bytes(realImageUrl);
                    linkMessage = message;
                } catch (Exception e) {
                    Log.w(TAG, "getPageShareLinkMessage err", e);
                }
                if (shareType == ShareType.WX) {
                    ShareLauncher.launchShare(mContext, link, title, desc, realImageUrl, favicon, false, new ShareLauncher.ShareResultCallback() {

                        @Override
                        protected void onSuccess() {
                            successCallback(callbackId, null);
                        }

                        @Override
                        protected void onFail() {
                            failCallback(callbackId, "wechat not installed");
                        }
                    });
                    WXEntryActivity.sendResult = -2;
                } else if (shareType == ShareType.WWSC) {
                    shareContent();
                } else if (shareType == ShareType.WWLT) {
                    builder.shareLink(new WebViewMenuBuilder.Callback() {

                        @Override
                        public WwRichmessage.LinkMessage getLinkMessage() {
                            return linkMessage;
                        }

                        @Override
                        public void onSuccess() {
                            successCallback(callbackId, null);
                        }

                        @Override
                        public void onCancel() {
                            cancelCallback(callbackId);
                        }

                        @Override
                        public void onFail() {
                            errorCallback(callbackId);
                        }
                    });
                }
            }

            @Override
            public boolean handle(WebViewMenuBuilder dispatcher, int id) {
                LogUtil.warn(TAG, "onInterruptMenuItemClick: ", id);
                StatisticsUtil.report(78502671, "JSAPI_onMenuShareAppMessage", 1);
                jsBridge.removeHandler("checkRegister");
                if (isAllowed("sendAppMessage")) {
                    shareType = ShareType.WWLT;
                    resumeShare();
                } else {
                    shareLink();
                }
                return true;
            }
        };
        jsBridge.addHandler(holder[0]);
        commandDispatcher.setItemClickHandler(2003, new WebViewMenuBuilder.MenuItemHandler() {

            @Override
            public boolean handle(WebViewMenuBuilder dispatcher, int id) {
                if (holder[0].isAllowed("sendAppMessage")) {
                    shareType = ShareType.WWSC;
                    holder[0].resumeShare();
                } else {
                    shareContent();
                }
                return true;
            }
        });
        jsBridge.addHandler(new ShareMenuHandler(jsBridge, "shareWechat", commandDispatcher, "menu:share:wechat") {

            @Override
            public void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder) {
                String realImageUrl = TextUtils.isEmpty(imageUrl) ? contentIconUrl : imageUrl;
                link = resolveLocalUrl(originalUrl, link);
                link = decodeUriConfirmUrl(link);
                ShareLauncher.launchShare(mContext, link, title, desc, realImageUrl, favicon, false, null);
                WXEntryActivity.sendResult = -2;
                pendingEventName = callbackId;
            }

            @Override
            public boolean handle(WebViewMenuBuilder dispatcher, int id) {
                LogUtil.warn(TAG, "onInterruptMenuItemClick: ", id);
                StatisticsUtil.report(78502671, "JSAPI_onMenuShareWechat", 1);
                jsBridge.removeHandler("checkRegister");
                if (isAllowed("sendAppMessage")) {
                    shareType = ShareType.WX;
                    holder[0].resumeShare();
                } else if (isAllowed("shareWechat")) {
                    resumeShare();
                } else {
                    ShareLauncher.launchShare(mContext, decodeUriConfirmUrl(getCurrentUrl()), getPageTitle(), getShareDescription(), contentIconUrl, favicon, false, null);
                }
                return true;
            }
        });

        jsBridge.addHandler(new ShareMenuHandler(jsBridge, "shareTimeline", commandDispatcher, "menu:share:timeline") {

            @Override
            public void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder) {
                ShareLauncher.launchShare(mContext, link, title, desc, imageUrl, favicon, true, new ShareLauncher.ShareResultCallback() {

                    @Override
                    protected void onSuccess() {
                        successCallback(callbackId, null);
                    }

                    @Override
                    protected void onFail() {
                        failCallback(callbackId, "wechat not installed");
                    }
                });
            }
        });
        jsBridge.addHandler(new ShareMenuHandler(jsBridge, "shareQQ", commandDispatcher, "menu:share:qq") {

            @Override
            public void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder) {
                LogUtil.warn(TAG, "menu:share:qq", link, title, desc, imageUrl);
                cancelCallback(callbackId);
            }
        });
        jsBridge.addHandler(new ShareMenuHandler(jsBridge, "shareQZone", commandDispatcher, "menu:share:QZone") {

            @Override
            public void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder) {
                LogUtil.warn(TAG, "menu:share:QZone", link, title, desc, imageUrl);
                cancelCallback(callbackId);
            }
        });
        jsBridge.addHandler(new ShareMenuHandler(jsBridge, "shareWeiboApp", commandDispatcher, "menu:share:weiboApp") {

            @Override
            public void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder) {
                LogUtil.warn(TAG, "menu:share:weiboApp", link, title, desc, imageUrl);
                cancelCallback(callbackId);
            }
        });

        final VoiceRecordJsApi recordApi = new VoiceRecordJsApi(jsBridge, "startRecord");
        jsBridge.addHandler(recordApi);
        jsBridge.addHandler(new JsApiBase(jsBridge, "stopRecord") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                LogUtil.warn("Wx3rdJsApi", "stopRecord");
                StatisticsUtil.report(78502671, "JSAPI_stopRecord", 1);
                AudioPlayerManager.getInstance().stopRecord();
                String localId = AudioPlayerManager.getRecordPath(recordApi.recordLocalId);
                if (!FileUtil.isFileExist(localId)) {
                    failCallback(callbackId,"");
                }
                Map<String,Object> responseParam = new HashMap<>();
                responseParam.put("localId",localId);
                successCallback(callbackId,responseParam);
            }
        });

        final VoicePlayJsApi playApi = new VoicePlayJsApi(jsBridge, "playVoice");
        jsBridge.addHandler(playApi);
        jsBridge.addHandler(new JsApiBase(jsBridge, "pauseVoice") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                LogUtil.warn("Wx3rdJsApi", "pauseVoice");
                StatisticsUtil.report(78502671, "JSAPI_pauseVoice", 1);
                VoicePlayer.getInstance().pausePlay();
                Map<String,Object> responseParam = new HashMap<>();
                responseParam.put("localId",playApi.playingLocalId);
                successCallback(callbackId,responseParam);
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "stopVoice") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                LogUtil.warn("Wx3rdJsApi", "stopVoice");
                StatisticsUtil.report(78502671, "JSAPI_stopVoice", 1);
                VoicePlayer.getInstance().stop(true, false);
                Map<String,Object> responseParam = new HashMap<>();
                responseParam.put("localId",playApi.playingLocalId);
                successCallback(callbackId,responseParam);
            }
        });

        jsBridge.addHandler("uploadVoice", new JsApiBase(jsBridge, "uploadVoice") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_uploadVoice", 1);
                String localId = param.getString("localId");
                boolean toCompress = (1 == BundleUtil.getInt(param, "isShowProgressTips", 1));
                if (toCompress) {
                    DialogUtil.showProgress(mContext, AppUtils.getString(R.string.comm_uploading));
                }
                String recordSample = AudioPlayerManager.getRecordPath(recordApi.recordLocalId);
                String cacheSample = FileDownloadEngine.getCacheFilePath("voice");
                if (!isInDirOf(localId, recordSample) && !isInDirOf(localId, cacheSample)) {
                    DialogUtil.dismissProgress3(mContext);
                    failCallback(callbackId, "bad localId:" + localId);
                    return;
                }

                WwOpenapi.JsApiUploadMediaReq req = new WwOpenapi.JsApiUploadMediaReq();
                req.mediaData = FileUtil.readFile(localId);
                if (req.mediaData == null || req.mediaData.length <= 0) {
                    DialogUtil.dismissProgress3(mContext);
                    failCallback(callbackId, "file corrupt");
                } else {
                    req.mediaSize = req.mediaData.length;
                    req.mediaName = FileUtil.getFileName(localId).getBytes();
                    req.mediaType = "voice".getBytes();

                    OpenApiEngine.UploadMedia(req, new UploadMediaCallback() {

                        @Override
                        public void onResult(int retCode, String serverId) {
                            DialogUtil.dismissProgress3(mContext);
                            if (0 != retCode || TextUtils.isEmpty(serverId)) {
                                failCallback(callbackId, "upload fail");
                            } else {
                                Map<String, Object> result = new HashMap<>();
                                result.put("serverId", serverId);
                                successCallback(callbackId, result);
                            }
                        }
                    });
                }
            }
        });
        jsBridge.addHandler("downloadVoice", new JsApiBase(jsBridge, "downloadVoice") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_downloadVoice", 1);
                String imageId = param.getString("serverId");
                if (TextUtils.isEmpty(imageId)) {
                    failCallback(callbackId, "invalid serverid");
                    return;
                }
                boolean toCompress = (1 == BundleUtil.getInt(param, "isShowProgressTips", 1));
                if (toCompress) {
                    DialogUtil.showProgress(mContext, AppUtils.getString(R.string.comm_downloading));
                }
                WwOpenapi.JsApiDownloadMediaReq req = new WwOpenapi.JsApiDownloadMediaReq();
                req.imageId = imageId.getBytes();
                OpenApiEngine.DownloadMedia(req, new DownloadMediaCallback() {

                    @Override
                    public void onResult(int retcode, byte[] data) {
                        DialogUtil.dismissProgress3(mContext);
                        WwOpenapi.JsApiDownloadImageRsp rsp = null;
                        try {
                            rsp = WwOpenapi.JsApiDownloadImageRsp.parseFrom(data);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (rsp == null) {
                            failCallback(callbackId, "download fail");
                            return;
                        }
                        if (rsp.mediaData == null || rsp.mediaData.length <= 0) {
                            failCallback(callbackId, "invalid data");
                            return;
                        }

                        String name = StringUtils2.bytesToStringSafe(rsp.mediaName);
                        if (TextUtils.isEmpty(name)) {
                            name = "" + System.currentTimeMillis();
                        }
                        String path = FileDownloadEngine.getCacheFilePath(name);
                        if (FileUtil.writeFileBytes(path, rsp.mediaData)) {
                            Map<String, Object> result = new HashMap<>();
                            result.put("localId", path);
                            successCallback(callbackId, result);
                        } else {
                            failCallback(callbackId, "save fail");
                        }
                    }
                });
            }
        });


        jsBridge.addHandler(new JsApiBase(jsBridge, "openEnterpriseChat") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                try {
                    String userIds = param.getString("userIds");
                    String[] idslist = userIds.split(";");
                    if (StringUtil3.isBlank(userIds) || idslist.length <= 0 || idslist.length > 1000 ) {
                        failCallback(callbackId,"userIds required, and max length of userIds is 1000");
                        return;
                    }
                    if (idslist.length != 1) {
                        String groupName = param.getString("groupName");
                        if (StringUtil3.isBlank(groupName)) {
                            failCallback(callbackId,"groupName required");
                        }
                    }
                    failCallback(callbackId,"not handled");
                } catch (Exception e) {
                    LogUtil.warn(JS_INTERFACE, "openEnterpriseChat", e);
                    errorCallback(callbackId);
                }
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "openEnterpriseContact") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                try {
                    @SuppressWarnings("unused")
                    String groupId = param.getString("groupId");
                    @SuppressWarnings("unused")
                    String timestamp = param.getString("timestamp");
                    @SuppressWarnings("unused")
                    String nonceStr = param.getString("nonceStr");
                    @SuppressWarnings("unused")
                    String signature = param.getString("signature");
                    long time = SystemClock.uptimeMillis();
                    String json = param.getString("params");
                    OpenEnterpriseContactParams params = JSON.parseObject(json, OpenEnterpriseContactParams.class);
                    time = SystemClock.uptimeMillis() - time;
                    LogUtil.warn(JS_INTERFACE, "openEnterpriseContact", "parse params cost in ms:", time, params);

                    failCallback(callbackId, "not handled");
                } catch (Exception e) {
                    LogUtil.warn(JS_INTERFACE, "openEnterpriseContact", e);
                    errorCallback(callbackId);
                }
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "getInstallState") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                try {
                    String packageName = param.getString("packageName");
                    String packageUrl = param.getString("packageUrl");
                    if (!TextUtils.isEmpty(packageName)) {
                        Map<String, Object> result = new HashMap<>();
                        result.put("is_installed", AppUtils.isPackageInstalled(packageName));
                        result.put("version_name", AppUtils.getPackageVersionName(packageName));
                        result.put("version_code", AppUtils.getPackageVersionCode(packageName));
                        successCallback(callbackId,result);
                    } else {
                        errorCallback(callbackId);
                    }
                } catch (Exception e) {
                    LogUtil.warn(JS_INTERFACE, "getInstallState", e);
                    errorCallback(callbackId);
                }
            }
        });

        jsBridge.addHandler(new JsOpenEnterpriseChat(jsBridge, mContext, appInfo));
        jsBridge.addHandler(new JsFuncSelectEnterpriseContact(jsBridge, mContext, appInfo));

        jsBridge.addHandler("launch3rdApp", new JsApiResultHandler(jsBridge, "launch3rdApp"){
            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) {
                try {
                    String packageName = "";
                    try{
                        packageName = param.getString("packageName");
                    } catch (Throwable throwable){

                    }
                    if(StringUtils2.isBlankOrNull(packageName)){
                        failCallback(callbackId," param error");
                        return failResult;
                    }
                    try{
                        String appID = param.getString("appID");
                    } catch (Throwable throwable){

                    }
                    String appName = "";
                    try{
                        appName = param.getString("appName");
                    } catch (Throwable throwable){

                    }
                    String customParam = "";
                    try{
                        customParam = param.getString("param");
                    } catch (Throwable throwable){

                    }

                    if(TextUtils.isEmpty(appName)){
                        appName = AppUtils.getAppName(packageName);
                    }
                    if(TextUtils.isEmpty(appName)){
                        appName =  AppUtils.getString(R.string.launch3rdapp_appname_empty);
                    }

                    WwAllconfig.systemconfig systemConfig = UpdateFlagHelper.getSystemConfig();
                    String blackList = "";
                    if (systemConfig != null) {
                        blackList = systemConfig.launch3RdappBlacklistPackages;
                    }
                    String [] blackListArr = blackList == null ? new String[0] : blackList.split(",");

                    if(containsString(packageName, blackListArr)){
                        ToastUtil.showToast(R.string.launch3rdapp_app_jump_fail);
                        return  successResult;
                    }
                    if (!SettingEngine.getInstance().isLaunch3RdAppHideAlert()) {
                        final String pkgName = packageName;
                        final String paramCopy = customParam;
                        DialogUtil.showIconDialog(mContext, null, null,
                                AppUtils.getString(R.string.launch3rdapp_title, appName), 10, AppUtils.getString(R.string.launch3rdapp_ok), AppUtils.getString(R.string.launch3rdapp_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            try {
                                                if (!AppUtils.isPackageInstalled(pkgName)) {
                                                    ToastUtil.showToast(R.string.launch3rdapp_app_uninstall);
                                                    failCallback(callbackId," app not exist");
                                                } else {
                                                    AppUtils.launchPackage(pkgName, paramCopy);
                                                }
                                            } catch (Throwable throwable){
                                                failCallback(callbackId, " throwable:" + throwable);
                                            }
                                        }
                                    }
                                });
                    } else {
                        try {
                            if (!AppUtils.isPackageInstalled(packageName)) {
                                ToastUtil.showToast(R.string.launch3rdapp_app_uninstall);
                                failCallback(callbackId," app not exist");
                            } else {
                                AppUtils.launchPackage(packageName, customParam);
                            }
                        } catch (Throwable throwable){
                            failCallback(callbackId, " throwable:" + throwable);
                        }
                    }
                    return successResult;
                } catch (Throwable throwable){

                }
                return  failResult;
            }
        });

        jsBridge.addHandler(currentJsHandler = new JsApiBase(jsBridge, "chooseVideo") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                boolean allowCamera = false;
                boolean allowAlbum = false;
                if (WeworkUtil.handleVoipConflict(true)) {
                    errorCallback(callbackId);
                    return;
                }

                try {
                    List<String> sourceTypes = Arrays.asList(param.getStringArray("sourceType"));
                    allowAlbum = true;
                    if (!sourceTypes.contains("camera")) {
                        allowAlbum = false;
                        allowCamera = false;
                    } else {
                        if (!sourceTypes.contains("album")) {
                            allowCamera = true;
                        } else {
                            allowCamera = false;
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    allowAlbum = true;
                    allowCamera = false;
                }

                mBundle.putString("save_key_callback_id", callbackId);
                if (allowCamera) {
                    CustomCameraActivity.LaunchParams launchParams = new CustomCameraActivity.LaunchParams();
                    launchParams.isFromJsapi = true;
                    Intent intent = CustomCameraActivity.buildIntent(getActivity(), launchParams);
                    startActivityForResult(intent, 1104);
                } else {
                    CustomAlbumActivity.launchVideoOnly(getActivity(), 1104, allowAlbum);
                }
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "uploadVideo") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                String localId = param.getString("localId");
                boolean toCompress = (1 == BundleUtil.getInt(param, "isShowProgressTips", 1));
                if (toCompress) {
                    DialogUtil.showProgress(getActivity(), AppUtils.getString(R.string.comm_uploading));
                }
                String p = ImageResponse.unprefix(localId);

                WwOpenapi.JsApiUploadMediaReq req = new WwOpenapi.JsApiUploadMediaReq();
                req.mediaData = FileUtil.readFile(p);
                if (req.mediaData == null || req.mediaData.length <= 0) {
                    DialogUtil.dismissProgress3(getActivity());
                    failCallback(callbackId, "file corrupt");
                } else {
                    req.mediaSize = req.mediaData.length;
                    req.mediaName = FileUtil.getFileName(p).getBytes();
                    req.mediaType = "video".getBytes();

                    OpenApiEngine.UploadMedia(req, new UploadMediaCallback() {

                        @Override
                        public void onResult(int retCode, String serverId) {
                            DialogUtil.dismissProgress3(getActivity());
                            if (0 != retCode || TextUtils.isEmpty(serverId)) {
                                failCallback(callbackId, "upload fail");
                            } else {
                                Map<String, Object> result = new HashMap<>();
                                result.put("serverId", serverId);
                                successCallback(callbackId, result);
                            }
                        }
                    });
                }
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "downloadVideo") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                String imageId = param.getString("serverId");
                if (TextUtils.isEmpty(imageId)) {
                    failCallback(callbackId, "invalid serverid");
                    return;
                }
                boolean toCompress = (1 == BundleUtil.getInt(param, "isShowProgressTips", 1));
                if (toCompress) {
                    DialogUtil.showProgress(getActivity(), AppUtils.getString(R.string.comm_downloading));
                }
                WwOpenapi.JsApiDownloadMediaReq req = new WwOpenapi.JsApiDownloadMediaReq();
                req.imageId = imageId.getBytes();
                OpenApiEngine.DownloadMedia(req, new DownloadMediaCallback() {

                    @Override
                    public void onResult(int retcode, byte[] data) {
                        DialogUtil.dismissProgress3(getActivity());
                        WwOpenapi.JsApiDownloadImageRsp rsp = null;
                        try {
                            rsp = WwOpenapi.JsApiDownloadImageRsp.parseFrom(data);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (rsp == null) {
                            failCallback(callbackId, "download fail");
                            return;
                        }
                        if (rsp.mediaData == null || rsp.mediaData.length <= 0) {
                            failCallback(callbackId, "invalid data");
                            return;
                        }

                        String name = StringUtils2.bytesToStringSafe(rsp.mediaName);
                        if (TextUtils.isEmpty(name)) {
                            name = "" + System.currentTimeMillis();
                        }
                        String path = FileDownloadEngine.getCacheFilePath(name);
                        if (FileUtil.writeFileBytes(path, rsp.mediaData)) {
                            Map<String, Object> result = new HashMap<>();
                            result.put("localId", ImageResponse.prefix(path));
                            successCallback(callbackId, result);
                        } else {
                            failCallback(callbackId, "save fail");
                        }
                    }
                });
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "addCalendarEvent") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                checkPermission(this, callbackId, 2, param);
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "getAllPhoneContacts") {
            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                checkPermission(this, callbackId, 1, param);
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "getStepCount") {
            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {

                String param_pre_mode = param.getString("preMode");
                Boolean preMode = StringUtils2.isEmpty(param_pre_mode)?false:Boolean.valueOf(param_pre_mode);
                if(preMode){
                    checkPermission(this, callbackId, 0, param);
                } else {
                    if( !WXSDKEngine.getInstance().isWXAppInstalled() ) {
                        DialogUtil.showSimpleDialog(mContext, AppUtils.getString(R.string.wx_not_installed_for_we_run_data), null,
                                AppUtils.getString(R.string.common_ok), null, null);
                    } else if( WXSDKEngine.getInstance().getWXAppSupportAPI() < 620823808) {
                        DialogUtil.showSimpleDialog(mContext, AppUtils.getString(R.string.wx_not_supported_for_we_run_data), null,
                                AppUtils.getString(R.string.common_ok), null, null);
                    } else {
                        WXSDKEngine.getInstance().launchMiniProgram("YOUR_MINI_PROGRAM_USERNAME", "pages/index/index?product_name=", new WXSDKEngine.MiniProgramCallback(){

                            @Override
                            public void onData(String data) {
                                LogUtil.log(Log.INFO,JS_INTERFACE, "mini program data:" + data);
                                Map<String,Object> responseParams = new HashMap<>();
                                responseParams.put("stepInfoList",data);
                                responseParams.put("step",0);
                                successCallback(callbackId,responseParams);
                            }
                        });
                    }

                }
            }
        });

        jsBridge.addHandler(new  JsApiBase(jsBridge, "showWatermark") {
            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                setWaterMaskEnabled(true);
                successCallback(callbackId,null);
            }
        });

        jsBridge.addHandler(new  JsApiBase(jsBridge, "hideWatermark") {
            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                setWaterMaskEnabled(false);
                successCallback(callbackId,null);
            }
        });
        jsBridge.addHandler(new ExtraJsApiA(jsBridge));
        jsBridge.addHandler(new ExtraJsApiB(jsBridge));
        jsBridge.addHandler(new ExtraJsApiC(jsBridge));
        jsBridge.addHandler(new WebViewJsApi(jsBridge, mContext));
        jsBridge.addHandler(new JsOpenUrl(jsBridge, mContext));
        jsBridge.addHandler(new BioassayAuthenticationApi((SuperActivity) getActivity(), jsBridge));
        jsBridge.addHandler(new JsOpenUserProfile(jsBridge, mContext, appInfo));
        jsBridge.addHandler(new DeviceJsApi(jsBridge, mContext));
        jsBridge.addHandler(new SensorJsApi(jsBridge, mContext));
        jsBridge.addHandler(new StartSoterAuthenticationApi(jsBridge, mContext));
        jsBridge.addHandler(new JsRequest3rdApp(jsBridge));
        jsBridge.addHandler(new ShareAppMessageApi(jsBridge, commandDispatcher));
        jsBridge.addHandler(new ShareWechatMessageApi(jsBridge));
        jsBridge.addHandler(new JsOpenEnterpriseApp(jsBridge, mContext, appInfo, webView));
    }

    private static boolean isInDirOf(String path, String sample) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(sample)) {
            return false;
        }
        try {
            File dir = new File(sample).getCanonicalFile().getParentFile();
            if (dir == null) {
                return false;
            }
            String base = dir.getPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
