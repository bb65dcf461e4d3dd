/*
 * Turns a debug-package link into a locally launched mini-program, then answers that program's
 * attribute-sync and CDN-URL requests from stored mock responses instead of the network.
 * openDebugPkg checks the link, OS version, account binding and login, then asks
 * AppBrandNativeService for the package. handleDebugPkgResp builds a DebugPkgInfo, indexes it by
 * username and appid in two static maps, and hands a built QR link to qrLinkOpener; launchDebugApp
 * then starts the program. Later, dispatch intercepts command 1151, finds the stored DebugPkgInfo
 * from the request, and copies the matching mock into the response, so a package must be loaded
 * before its requests reach dispatch.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import com.tencent.mm.modelbase.CommReqResp;
import com.tencent.mm.network.IOnGYNetEnd;
import com.tencent.mm.plugin.appbrand.config.AppBrandLauncher;
import com.tencent.mm.plugin.appbrand.config.report.IdKey_78503230;
import com.tencent.mm.plugin.appbrand.launching.links.DebugPkgQRLinkOpener;
import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protocal.protobuf.BaseResponse;
import com.tencent.mm.protocal.protobuf.GetWxaAppCDNDownloadUrlRequest;
import com.tencent.mm.protocal.protobuf.GetWxaAppCDNDownloadUrlResponse;
import com.tencent.mm.protocal.protobuf.ResponseProtoBuf;
import com.tencent.mm.protocal.protobuf.SKBuiltinString_t;
import com.tencent.mm.protocal.protobuf.WxaAttrSyncRequest;
import com.tencent.mm.protocal.protobuf.WxaAttrSyncResp_KeyValue;
import com.tencent.mm.protocal.protobuf.WxaAttrSyncResponse;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.logic.AppBrandNativeService;
import com.tencent.wework.foundation.model.pb.WwWeapp;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从 SDK 获取 debug 包的相关网络请求.
 */

public class AppBrandDebugPkgLoader extends AppBrandNetSceneDispatcher {
    /**
     * DebugPkg 信息.
     */
    static class DebugPkgInfo {
        // 用来模拟返回的 WxaAttrSyncResponse
        WxaAttrSyncResponse syncResponse = new WxaAttrSyncResponse();
        // 用来模拟返回的 GetWxaAppCDNDownloadUrlResponse
        GetWxaAppCDNDownloadUrlResponse cdnResponse = new GetWxaAppCDNDownloadUrlResponse();

        int version = 0;
        /**
         * Taken from the "UserName" entry; if that entry is absent it stays null, the info is not
         * indexed by username and no launch happens.
         */
        String username;
        /**
         * Read from the "Appid" field of the JSON in the "WxaAppInfo" entry; null when that entry
         * is missing or its JSON cannot be read.
         */
        String appid;

        private DebugPkgInfo() {
        }

        /**
         * Copies every key/value pair of the reply into the mock sync response in order, picking
         * out username and appid along the way; a later pair with the same key overwrites the
         * value taken from an earlier one.
         */
        void fillInfo(WwWeapp.XCXGetDebugPackResp resp) {
            setMockBaseResponse(syncResponse);

            // A fresh list each call, so a second fillInfo replaces the pairs rather than
            // appending to them.
            syncResponse.UpdateInfoList = new LinkedList<>();
            for (WwWeapp.XCXInfoKeyValue item : resp.infoList) {
                WxaAttrSyncResp_KeyValue attr = new WxaAttrSyncResp_KeyValue();
                attr.Key = item.key;
                attr.Value = item.value;
                syncResponse.UpdateInfoList.add(attr);

                if ("UserName".equals(item.key)) {
                    this.username = item.value;
                } else if ("WxaAppInfo".equals(item.key)) {
                    // JSONObject.get throws JSONException for a missing "Appid" key, just as the
                    // constructor does for malformed JSON; either way appid keeps its previous
                    // value.
                    try {
                        JSONObject appInfo = new JSONObject(item.value);
                        appid = appInfo.get("Appid").toString();
                    } catch (JSONException e) {
                        // ignore
                    }
                }
            }
        }

        /**
         * The CDN mock carries only the download URL; the package MD5 travels in the QR link built
         * by handleDebugPkgResp instead.
         */
        void fillCdnUrl(WwWeapp.XCXGetDebugPackResp resp) {
            setMockBaseResponse(cdnResponse);
            cdnResponse.url = resp.cdnDownloadUrl;
        }

        /**
         * Gives either mock a base response with Ret 0 and a fixed message, so both mocks carry
         * the same base response.
         */
        private static void setMockBaseResponse(ResponseProtoBuf pb) {
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.Ret = 0;
            baseResponse.ErrMsg = new SKBuiltinString_t();
            baseResponse.ErrMsg.setString("net:ok:mock");
            pb.setBaseResponse(baseResponse);
        }
    }

    /**
     * Loaded packages kept for the life of the process; loading a newer package with the same
     * username or appid replaces the older entry, and findDebugPkgInfo reads these maps from
     * dispatch.
     */
    private static final LinkedHashMap<String, DebugPkgInfo> debugPkgByUsername = new LinkedHashMap<>();
    private static final LinkedHashMap<String, DebugPkgInfo> debugPkgByAppid = new LinkedHashMap<>();

    /**
     * Receives the result of opening the built QR link; the result is only logged.
     */
    private static final DebugPkgQRLinkOpener qrLinkOpener = new DebugPkgQRLinkOpener() {
        @Override
        protected void handleQRResult(String link, Uri uri, int scene, Bundle extData,
                                      DebugPkgHandleResult ret) {
            LogUtil.warn("WxAppDebugPkgLoader", "handleQRResult ret:", ret);
            switch (ret) {
                case OK: {
                }
                break;
            }
        }
    };

    /**
     * Checks run in order and each failure ends the call: a null link or callback returns with no
     * callback at all, a link without the expected prefix reports 404, checkSystemVersion reports
     * through cb itself, an unbound or expired account gets a bind dialog, and a missing login
     * reports 102.
     */
    public static void openDebugPkg(final Activity activity, final String urlStr, final AppBrandLauncher.FutureCallback cb) {
        if (urlStr == null || cb == null) {
            return;
        }

        if (!urlStr.startsWith("https://mp.weixin.qq.com/a/")) {
            cb.onError(404, "bad url:" + urlStr);
            return;
        }

        if (!AppBrandLauncher.checkSystemVersion(activity, cb)) {
            return;
        }

        final EnterpriseService enterpriseService = EnterpriseService.getInstance();
        // The dialog ends this attempt: the package is not requested here even if binding later
        // succeeds.
        if ( !enterpriseService.isLocalBindWx() || enterpriseService.isWxExpired() ) {
            final String title = AppUtils.getString(R.string.app_brand_wx_bind_required);
            final String msg = null;
            final String btn1 = AppUtils.getString(R.string.app_brand_wx_bind);
            final String btn2 = AppUtils.getString(R.string.common_cancel);
            DialogUtil.showSimpleDialog(activity, title, msg, btn1, btn2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Binding starts only on the positive button, and only when WeChat is
                    // available.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE: {
                            if (WXSDKEngine.getInstance().isWechatAvailable()) {
                                EnterpriseService.getInstance().bindWechat(activity, new ICommonLoginCallback() {
                                    @Override
                                    public void onLogin(int errCode, int bizErrCode, int extErrCode, String url) {
                                        if (errCode == 0) {
                                            ToastUtil.show(R.string.bind_success, 0);
                                        } else {
                                            ToastUtil.show(R.string.bind_fail, 0);
                                        }
                                    }
                                });
                            }
                        }
                        break;
                    }
                    // Runs for whichever button is pressed, so the caller sees completion rather
                    // than an error whether or not binding was started.
                    cb.onComplete();
                }
            });
            return;
        }


        if (!AccountManager.isLoggedIn()) {
            cb.onError(102, "user not login");
            return;
        }

        // 获取qrcode信息，生成二维码，打开启动debug界面.
        final WwWeapp.XCXGetDebugPackReq req = new WwWeapp.XCXGetDebugPackReq();
        // The whole link string is sent as the request code, encoded with the platform default
        // charset.
        req.code = urlStr.getBytes();
        final AppBrandNativeService service = AppBrandNativeService.getService();
        service.getDebugPackage(req, new AppBrandNativeService.IGetDebugPackCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errcode, String errmsg) {
                cb.onError(errcode, errmsg);
            }

            @Override
            public void onComplete(WwWeapp.XCXGetDebugPackResp resp) {
                // Preparation and launch run before the caller is told of completion; a reply
                // without a username skips the launch, yet cb.onComplete still fires.
                DebugPkgInfo info = handleDebugPkgResp(resp);
                launchDebugApp(info.username, info.appid);
                cb.onComplete();
            }
        });
    }

    /**
     * The info is stored in the maps before openDebugPkg launches the program, so the program's
     * later requests find their mocks in dispatch.
     */
    private static DebugPkgInfo handleDebugPkgResp(WwWeapp.XCXGetDebugPackResp resp) {
        final DebugPkgInfo info = new DebugPkgInfo();
        info.fillInfo(resp);
        info.fillCdnUrl(resp);

        LogUtil.warn("WxAppDebugPkgLoader", "prepare mock, username, appid=", info.username, info.appid);
        // Null ids are not stored, matching findDebugPkgInfo, which only looks up non-null ids.
        if (info.username != null) {
            debugPkgByUsername.put(info.username, info);
        }
        if (info.appid != null) {
            debugPkgByAppid.put(info.appid, info);
        }

        // 这里选择直接调用二维码打开
        final StringBuilder builder = new StringBuilder("https://mp.weixin.qq.com/a/qrcode?debug=1&ret=0");
        // Entries are appended in insertion order and only codeurl is URL-encoded; e.g. appid a1
        // and username u1 give "&appid=a1&username=u1&codeurl=…", and a null appid or username is
        // appended as the text null.
        final Map<String, Object> paramMap = new LinkedHashMap<>();
        {
            paramMap.put("appid", info.appid);
            paramMap.put("username", info.username);
            paramMap.put("codeurl", URLEncoder.encode(resp.cdnDownloadUrl));
            paramMap.put("md5", resp.cdnMd5);
            paramMap.put("test_lifespan", 86400000L);
        }
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            builder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        LogUtil.warn("WxAppDebugPkgLoader", "prepare url=", builder);

        // Scene 0 and no extra data; the opener's outcome reaches only handleQRResult, never
        // openDebugPkg's caller.
        qrLinkOpener.handleQRLink(AppUtils.appContext, builder.toString(), 0, null);
        LogUtil.warn("WxAppDebugPkgLoader", "prepare done");

        return info;
    }

    /**
     * Launches only for a non-empty username, while appid may be null; launch errors go to an
     * empty callback, so openDebugPkg's caller never learns of them.
     */
    private static void launchDebugApp(String username, String appid) {

        if (!StringUtil3.isNullOrEmpty(username)) {
            AppBrandLauncher.launch(AppUtils.appContext, username, appid, null,
                    1, 0x0, false,
                    IdKey_78503230.FromScene.DEBUG,
                    new AppBrandLauncher.FutureCallback() {
                        @Override
                        public void onError(int errCode, String errMsg) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Handlers keyed by command type, consulted in dispatch after the mock path and filled once by
     * the static block.
     */
    private static SparseArray<NetSceneBase> responseHandlers = new SparseArray<>();

    static {
        registerHandlers();
    }

    private static void registerHandlers() {
        ArrayList<NetSceneBase> handlers = new ArrayList<>();
        for (NetSceneBase handler : handlers) {
            responseHandlers.put(handler.getType(), handler);
        }
    }

    /**
     * Returns -1 for any command but 1151. For 1151 with a stored package, the matching mock is
     * copied into the response by a toByteArray/parseFrom round trip and success is reported
     * without a network call; a null response or one of another type still reports success with
     * nothing copied. Without a stored package the command goes on to responseHandlers and then to
     * the parent dispatcher.
     */
    @Override
    public int dispatch(CommReqResp cmd, IOnGYNetEnd observer) {
        final int cmdId = cmd.getType();

        if (!isAvailable(cmdId)) {
            return -1;
        }

        if (isDebugPkgCmd(cmdId)) {
            final DebugPkgInfo info = findDebugPkgInfo(cmd);
            if (info != null) {
                final BaseProtoBuf pb = cmd.getResponseProtoBuf();
                if (pb != null) {
                    try {
                        if (pb instanceof WxaAttrSyncResponse) {
                            pb.parseFrom(info.syncResponse.toByteArray());
                        } else if (pb instanceof GetWxaAppCDNDownloadUrlResponse) {
                            pb.parseFrom(info.cdnResponse.toByteArray());
                        }
                    } catch (Exception e) {
                        LogUtil.warn("WxAppDebugPkgLoader", "dispatch err: ",
                                info.username, info.appid, cmdId, " reason:", e.getMessage());
                        // A copy failure is logged and reported as a mock failure rather than
                        // being sent on to the network.
                        return MockNetSceneHelper.mockFailure(cmd, observer);
                    }
                }
                return MockNetSceneHelper.mockSuccess(cmd, observer);
            }
        }

        final NetSceneBase handler = responseHandlers.get(cmdId);
        if (handler != null) {
            observer = handler.wrapCallback(cmd, observer);
            if (handler.skipsBaseResponseFill()) {
                return MockNetSceneHelper.mockSuccess(cmd, observer);
            }
        }

        return super.dispatch(cmd, observer);
    }

    /**
     * Narrows the parent's command set to the debug-package command alone.
     */
    @Override
    protected boolean isAvailable(int cmdId) {
        // only debug pkg enabled
        return isDebugPkgCmd(cmdId);
    }

    /**
     * appid takes priority: a sync request whose non-null appid is not in the map returns null
     * without trying its username.
     */
    private static DebugPkgInfo findDebugPkgInfo(CommReqResp cmd) {
        final BaseProtoBuf requestProtoBuf = cmd.getRequestProtoBuf();
        if (requestProtoBuf instanceof WxaAttrSyncRequest) {
            final String appid = ((WxaAttrSyncRequest) requestProtoBuf).WxaAppid;
            if (appid != null) {
                return debugPkgByAppid.get(appid);
            }
            final String username = ((WxaAttrSyncRequest) requestProtoBuf).WxaUserName;
            if (username != null) {
                return debugPkgByUsername.get(username);
            }
        } else if (requestProtoBuf instanceof GetWxaAppCDNDownloadUrlRequest) {
            final String appid = ((GetWxaAppCDNDownloadUrlRequest) requestProtoBuf).appid;
            if (appid != null) {
                return debugPkgByAppid.get(appid);
            }
        }
        return null;
    }

    /**
     * Both mock kinds share this one command id; the runtime type of the response protobuf decides
     * which mock dispatch copies.
     */
    private static boolean isDebugPkgCmd(int cmdId) {
        return cmdId == 1151;
    }

}
