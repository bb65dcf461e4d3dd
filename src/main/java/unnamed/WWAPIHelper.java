/*
 * Handles SDK requests from other apps: a sign-on flow that opens a confirmation web page and
 * later broadcasts an auth response, a permission check against a cache of SDK authorization
 * replies, and forwarding of shared media into a share flow. Static state ties the steps together.
 * pendingReq holds at most one in-flight sign-on request between handleAuthRequest and
 * handleSsoUri or handleAuthFinish. sdkAuthCache is seeded at class load and filled by
 * requestSdkAuth, and isSsoAuthorized and buildExtraSourceApp read it. pendingCallbacks maps
 * transaction ids from launchAuth to callbacks for handleAuthResponse.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.api.model.WWBaseMessage;
import com.tencent.wework.api.model.WWBaseRespMessage;
import com.tencent.wework.api.model.WWMediaMessage;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.callback.GetAuthSDKCallback;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WWAPIHelper {

    private static final String TAG = "WWAPIHelper";

    /**
     * Its class serves as the component of the PendingIntent that sendResp attaches to each
     * response; onReceive does nothing.
     */
    private static BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }

    };
    /**
     * isSsoAuthorized maps a WWMediaMessage to the first name and a WWAuthMessage.Req to the
     * second, and the seeded cache entries grant both.
     */
    private static final String[] sdkFuncNames = {"WWKSendMessageReq", "WWKSSOReq"};
    /**
     * Created lazily by launchAuth and keyed by transaction; weak references mean a callback
     * nobody else holds is silently dropped at dispatch.
     */
    private static Map<String, WeakReference<AuthCallback>> pendingCallbacks;

    /**
     * Keys come from buildKey; the static block seeds three keys that share one reply, and
     * requestSdkAuth adds parsed server replies.
     */
    private static Map<String, WwOpenapi.GetSdkAuthRsp> sdkAuthCache = new HashMap<String, WwOpenapi.GetSdkAuthRsp>();

    static {
        // The first seeded key has empty app id and agent id, so a request naming neither still
        // matches once its package and signature hash match; buildKey lowercases the signature, so
        // the uppercase hash in the third key is stored in lowercase.
        WwOpenapi.GetSdkAuthRsp wxkAuth = new WwOpenapi.GetSdkAuthRsp();
        wxkAuth.sdkfunc = sdkFuncNames;
        String key = null;
        key = buildKey("", "", "com.tencent.mm", "18c867f0717aa67b2ab7347505ba07ed");
        sdkAuthCache.put(key, wxkAuth);
        key = buildKey("YOUR_WECHAT_APP_ID", "", "com.tencent.mm", "18c867f0717aa67b2ab7347505ba07ed");
        sdkAuthCache.put(key, wxkAuth);
        key = buildKey("YOUR_RDM_APP_ID", "1000017", "com.tencent.rdm", "98255FCBA4128727D532B085A644DB71");
        sdkAuthCache.put(key, wxkAuth);
    }

    /**
     * Hashes only the first signing certificate; a missing package, empty signature array or any
     * other throw is logged and yields "", so callers never see an exception.
     */
    public static String getPackageSignature(String pkg) {
        String signature = "";
        try {
            PackageManager manager = AppUtils.appContext.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(
                pkg, PackageManager.GET_SIGNATURES);
            signature = Md5Util.md5OfBytes(packageInfo.signatures[0].toByteArray());
        } catch (Throwable e) {
            LogUtil.warn(TAG, "getSignature", pkg, e);
        }
        return signature;
    }

/*sso auth*/
    public static WWAuthMessage.Req pendingReq = null;

    /**
     * A new request first cancels any pending one. It is then started only if its arguments check
     * out and the caller's package is known from the PendingIntent creator; otherwise the caller
     * gets an immediate errCode -1 reply. Both the launch path and the cancel path return true.
     */
    public static boolean handleAuthRequest(WWAuthMessage.Req Req, Intent intent) {
        String appPkg = "";
        PendingIntent pendingIntent = intent.getParcelableExtra("PendingIntent");
        if (pendingIntent != null) {
            try {
                // Before API 17 the ternary yields "" without calling getCreatorPackage, so the
                // request is refused; the request's own appPkg is taken only if the call throws
                // while AppUtils reports an older SDK.
                appPkg = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? pendingIntent.getCreatorPackage() : "";
            } catch (Throwable e) {
                if (AppUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    appPkg = Req.appPkg;
                }
                LogUtil.warn(TAG, "handleAuthMsg", e);
            }
        }
        LogUtil.debug(TAG, "handleAuthMsg", "start", appPkg, Req.appId, Req.agentId, Req.appPkg,
            Req.sdkVer, Req.transaction, pendingReq == null ? "cango" : "in process");
        // The earlier caller receives a cancel response for its own transaction, which also clears
        // pendingReq before the check below.
        if (pendingReq != null) {
            handleAuthFinish(null, pendingReq.transaction);
            AppUtils.getInstance().notifyEvent(TAG, 0, 0, 0, null);
        }
        if (pendingReq == null && Req.checkArgs() && !TextUtils.isEmpty(appPkg)) {
            try {
                // The page receives the app id, agent id and state from the request, plus the
                // verified caller package, its signature hash and the device id.
                String url = AppUtils.resolveUrl("http://wwlocal.qq.com/wwopen/sso/confirm?login_type=appsdk&appid="
                    + Uri.encode(Req.appId) + "&signature=" + getPackageSignature(appPkg) + "&packagename=" + Uri.encode(appPkg)
                    + "&agentid=" + Uri.encode(Req.agentId) + "&state=" + Uri.encode(Req.state)
                    + "&deviceid=" + AppUtils.getImei());
                JsWebActivity.startWebActivityForCommon(AppUtils.appContext, "", url, 3, true);
                // pendingReq is set only after the activity start returns, so a throw leaves
                // nothing pending and falls through to the cancel reply.
                pendingReq = Req;
                // Replaces the package the request claims with the verified creator package, so
                // the eventual response goes to the real caller.
                pendingReq.appPkg = appPkg;
                LogUtil.debug(TAG, "handleAuthMsg", "go", appPkg, url);
                return true;
            } catch (Throwable e) {
                LogUtil.warn(TAG, "handleAuthMsg", e);
            }
        }
        // For the cancel reply only, fall back to the package the request names itself.
        if (TextUtils.isEmpty(appPkg)) {
            appPkg = Req.appPkg;
        }
        WWAuthMessage.Resp Resp = new WWAuthMessage.Resp();
        Resp.errCode = -1;
        Resp.schema = Req.sch;
        // appPkg is this app as sender; descPkg is the caller that should receive the response.
        Resp.appPkg = AppUtils.appContext.getPackageName();
        Resp.descPkg = appPkg;
        Resp.transaction = Req.transaction;
        sendResp(Resp);
        LogUtil.warn(TAG, "handleAuthMsg", "cancel", appPkg);
        return true;
    }

    /**
     * Acts only when the given transaction equals the pending one: the caller gets errCode -1,
     * three counters are reported with the agent and app ids, and the pending request is cleared
     * so a later URI cannot complete it.
     */
    public static void handleAuthFinish(Activity activity, String transaction) {
        if (pendingReq != null && pendingReq.transaction.equals(transaction)) {
            LogUtil.debug(TAG, "handleAuthMsgFinish canceled");
            WWAuthMessage.Resp Resp = new WWAuthMessage.Resp();
            Resp.errCode = -1;
            Resp.schema = pendingReq.sch;
            Resp.appPkg = AppUtils.appContext.getPackageName();
            Resp.descPkg = pendingReq.appPkg;
            Resp.transaction = pendingReq.transaction;
            sendResp(Resp);
            StatisticsUtil.report(78502824, "sso|confirm|mobile|cancel", 1);
            StatisticsUtil.reportWithValue(78502824, "sso|confirm|mobile|cancel|app", pendingReq.agentId, 1);
            StatisticsUtil.reportWithValue(78502824, "sso|confirm|mobile|cancel|corp", pendingReq.appId, 1);
            pendingReq = null;
        }
    }

    /**
     * Turns the response into an Intent, attaches a PendingIntent targeting receiver's class
     * (request code 0, FLAG_UPDATE_CURRENT) and broadcasts it from the application context; any
     * failure is only logged.
     */
    public static void sendResp(WWBaseRespMessage Resp) {
        LogUtil.debug(TAG, "sendResp", Resp.descPkg, Resp.transaction);
        try {
            Intent Intent = Resp.toIntent();
            PendingIntent pe = PendingIntent.getBroadcast(AppUtils.appContext, 0, new Intent(AppUtils.appContext, receiver.getClass()),
                PendingIntent.FLAG_UPDATE_CURRENT);
            Intent.putExtra("PendingIntent", pe);
            AppUtils.appContext.sendBroadcast(Intent);
        } catch (Throwable e) {
            LogUtil.warn(TAG, "sendResp", e);
        }
    }

    public static boolean handleSsoScheme(String uriStr, Activity activity) {
        // A null string returns false without touching the pending request.
        if (uriStr == null) {
            return false;
        }
        Uri uri = Uri.parse(uriStr);
        return handleSsoUri(uri, activity);
    }

    /**
     * Completes the pending sign-on when the URI scheme equals the pending request's scheme,
     * ignoring case. fromUri fills the result fields, the reply is routed to the stored package
     * and transaction, and pending is cleared. An unauthenticated user gets a toast, and any other
     * URI leaves pending untouched; both return false.
     */
    public static boolean handleSsoUri(Uri uri, Activity activity) {
        boolean handled = false;
        LogUtil.debug(TAG, "handleSsoScheme", uri);
        if (!AccountManager.isAuthed()) {
            LogUtil.warn(TAG, "jump ignored: not authed");
            ToastUtil.show(R.string.jump_wework_unauthorized_tips, 3);
        } else if (uri == null || uri.getScheme() == null || pendingReq == null
            || !uri.getScheme().equalsIgnoreCase(pendingReq.sch)) {
            // not a response to the pending auth request
        } else {
            WWAuthMessage.Resp Resp = new WWAuthMessage.Resp();
            Resp.schema = pendingReq.sch;
            Resp.fromUri(uri);
            Resp.appPkg = AppUtils.appContext.getPackageName();
            Resp.descPkg = pendingReq.appPkg;
            Resp.transaction = pendingReq.transaction;
            sendResp(Resp);
            pendingReq = null;
            handled = true;
        }
        return handled;
    }

    /**
     * Anything but a WWBaseMessage maps to ""; otherwise the signature is recomputed from the
     * package manager on every call.
     */
    private static String getKey(BaseMessage req) {
        String key = "";
        if (req != null && req instanceof WWBaseMessage) {
            WWBaseMessage qwReq = (WWBaseMessage) req;
            key = buildKey(qwReq.appId, qwReq.agentId, qwReq.appPkg, getPackageSignature(qwReq.appPkg));
        }
        return key;
    }

    /**
     * Plain concatenation with no separator, nulls as "" and the signature lowercased: appId "a",
     * agentId "", appPkg "p.q", signature "AB" gives "ap.qab".
     */
    private static String buildKey(String appId, String agentId, String appPkg, String signature) {
        LogUtil.debug(TAG, "getKey", appId, agentId, appPkg, signature);
        return (appId != null ? appId : "") + (agentId != null ? agentId : "")
            + (appPkg != null ? appPkg : "") + (signature != null ? signature.toLowerCase() : "");
    }

    /**
     * When AppConfig.IGNORE_SSO_AUTH is set, every request passes. Otherwise the verified package
     * replaces the request's own, the cache is consulted, and the request passes only if the
     * cached reply lists the function name for its message type. A cache miss or an empty function
     * list gives false.
     */
    public static boolean isSsoAuthorized(BaseMessage req, Intent intent) {
        boolean allowed = false;
        if (AppConfig.IGNORE_SSO_AUTH) {
            allowed = true;
        } else {
            if (req instanceof WWBaseMessage) {
                ((WWBaseMessage) req).appPkg = getReqPackageName(req, intent);
            }
            WwOpenapi.GetSdkAuthRsp rsp = querySdkAuth(req);
            LogUtil.debug(TAG, "checkSSOAuth", rsp);
            if (rsp != null && rsp.sdkfunc != null && rsp.sdkfunc.length > 0) {
                String func = "";
                if (req instanceof WWMediaMessage) {
                    func = "WWKSendMessageReq";
                } else if (req instanceof WWAuthMessage.Req) {
                    func = "WWKSSOReq";
                }
                for (String item : rsp.sdkfunc) {
                    if (TextUtils.equals(item, func)) {
                        return true;
                    }
                }
                allowed = false;
            }
        }
        return allowed;
    }

    /**
     * Reads only the cache; it never contacts the server, so a miss stays a miss until
     * requestSdkAuth has stored a reply.
     */
    private static WwOpenapi.GetSdkAuthRsp querySdkAuth(BaseMessage req) {
        WwOpenapi.GetSdkAuthRsp rsp = null;
        String key = getKey(req);
        LogUtil.debug(TAG, "getSdkAuth", key);
        rsp = sdkAuthCache.get(key);
        return rsp;
    }

    /**
     * Does nothing without a callback; a non-WWBaseMessage gets an immediate callback. Otherwise
     * the app id, agent id, verified package and signature hash go to OpenApiEngine. On reply the
     * parsed result is cached and its icon prefetched, and the callback gets the same zero
     * arguments whether or not parsing succeeded, so the outcome is read back through
     * isSsoAuthorized.
     */
    public static void requestSdkAuth(final BaseMessage req, Intent intent, final CommonCallbacks.CommonCallback cb) {
        LogUtil.debug(TAG, "checkSSOAuth");
        if (cb == null) {
            return;
        }
        if (req == null || !(req instanceof WWBaseMessage)) {
            cb.onResult(0, 0, 0, null, null);
            return;
        }
        WWBaseMessage rq = (WWBaseMessage) req;
        WwOpenapi.GetSdkAuthReq Req = new WwOpenapi.GetSdkAuthReq();
        Req.appid = rq.appId != null ? rq.appId : "";
        Req.agentid = rq.agentId != null ? rq.agentId : "";
        Req.packagename = getReqPackageName(rq, intent);
        // Storing the verified package on the request makes the key computed in the reply callback
        // match the one isSsoAuthorized builds later.
        rq.appPkg = Req.packagename;
        Req.signatureAndroid = getPackageSignature(Req.packagename);
        LogUtil.debug(TAG, "checkSSOAuth", Req.appid, Req.agentid, Req.packagename, Req.signatureAndroid);
        OpenApiEngine.GetSDKAuth(Req, new GetAuthSDKCallback() {

            @Override
            public void onResult(int result, byte[] resp) {
                LogUtil.log(Log.DEBUG, TAG, "checkSSOAuth onResult: " + result);
                try {
                    WwOpenapi.GetSdkAuthRsp Rsp = WwOpenapi.GetSdkAuthRsp.parseFrom(resp);
                    // A reply that fails to parse leaves the cache unchanged, and the catch also
                    // skips the icon prefetch.
                    sdkAuthCache.put(getKey(req), Rsp);
                    GlideImageLoader.buildDrawableRequestByType(AppUtils.appContext,
                        Rsp.icon, 3, -1, null).submit();
                } catch (Throwable e) {
                }
                cb.onResult(0, 0, 0, null, null);
            }

        });
    }

    /**
     * Returns the PendingIntent creator's package, or "" when the intent is null, the extra is
     * missing, the API is older than 17 or the creator is null.
     */
    private static String getReqPackageName(BaseMessage req, Intent intent) {
        String pkg = "";
        String reqPkg = req instanceof WWBaseMessage ? ((WWBaseMessage) req).appPkg : "";
        PendingIntent pendingIntent = intent != null ? (PendingIntent) intent.getParcelableExtra("PendingIntent") : null;
        if (pendingIntent != null) {
            try {
                pkg = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? pendingIntent.getCreatorPackage() : "";
            } catch (Throwable e) {
                if (AppUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    pkg = reqPkg;
                }
                LogUtil.warn(TAG, "getReqPackageName", e);
            }
        } else {
            LogUtil.warn(TAG, "getReqPackageName no PendingIntent");
        }
        if (pkg == null) {
            pkg = "";
        }
        return pkg;
    }
/*sso auth*/

    /*media*/
    public static WwMessage.ExtraSourceApp buildExtraSourceApp(WWMediaMessage req) {
        // Null when no reply is cached for this request, for example before requestSdkAuth has
        // completed.
        WwMessage.ExtraSourceApp extraApp = null;
        WwOpenapi.GetSdkAuthRsp rsp = querySdkAuth(req);
        if (rsp == null) {
            return extraApp;
        }
        extraApp = new WwMessage.ExtraSourceApp();
        // An empty app id from the package com.tencent.mm is replaced by the app id constant used
        // in the second seeded cache key.
        extraApp.appid = TextUtils.isEmpty(req.appId) && TextUtils.equals("com.tencent.mm", req.appPkg)
            ? "YOUR_WECHAT_APP_ID" : (req.appId != null ? req.appId : "");
        extraApp.agentid = req.agentId != null ? req.agentId : "";
        extraApp.devinfo = 131073L;
        extraApp.iconurl = rsp.icon != null ? rsp.icon : "";
        extraApp.name = rsp.name != null ? rsp.name : "";
        return extraApp;
    }

    /**
     * Invalid messages are dropped silently. The package comes from the request, else from the
     * PendingIntent creator. The display name comes from the request, else from the package's
     * application label, which is skipped when the package is this app. If the package is still
     * empty, the lookup throws and is logged, leaving the name empty. The selector opens only if
     * prepareShareMessage accepts the message.
     */
    public static void handleMediaMsg(final WWMediaMessage Req, Intent intent) {
        LogUtil.debug(TAG, "handleMediaMsg", Req);
        if (!Req.checkArgs()) {
            return;
        }
        String from = Req.appName;
        String pkg = Req.appPkg;
        if (TextUtils.isEmpty(pkg)) {
            PendingIntent pendingIntent = intent.getParcelableExtra("PendingIntent");
            if (pendingIntent != null) {
                try {
                    // 通过 PendingIntent 的创建者获取分享来源 app
                    pkg = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? pendingIntent.getCreatorPackage() : pkg;
                } catch (Throwable e) {
                }
            }
        }
        if (TextUtils.isEmpty(from) && !TextUtils.equals(pkg, AppUtils.appContext.getPackageName())) {
            try {
                PackageInfo packageInfo = AppUtils.appContext.getPackageManager().getPackageInfo(pkg, PackageManager.GET_META_DATA);
                CharSequence fromCS = AppUtils.appContext.getPackageManager().getApplicationLabel(packageInfo.applicationInfo);
                from = fromCS.toString();
            } catch (Throwable e) {
                LogUtil.warn(TAG, e);
            }
        }
        if (AppInteractHelper.getInstance().prepareShareMessage(Req, from, pkg)) {
            SelectFactory.startSelectFromAppContext(100);
        }
    }

    /**
     * Receives the response's errCode and code fields.
     */
    public interface AuthCallback {
        public void onAuthResult(int errCode, String authCode);
    }

    /**
     * Packs a fresh WWAuthMessage.Req into the intent extras and registers cb under its
     * transaction before starting the activity. Only a weak reference is kept, so the caller must
     * hold cb itself or the result is lost.
     */
    public static void launchAuth(String authurl, AuthCallback cb) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(authurl));
        WWAuthMessage.Req Req = new WWAuthMessage.Req();
        intent.putExtras(BaseMessage.pack(Req));
        if (pendingCallbacks == null) {
            pendingCallbacks = new HashMap<String, WeakReference<AuthCallback>>();
        }
        pendingCallbacks.put(Req.transaction, new WeakReference<AuthCallback>(cb));
        AppUtils.startActivitySafely(intent);
    }

    /**
     * Returns true for any intent whose extras parse as a WWAuthMessage.Resp, even if no callback
     * is waiting for it.
     */
    public static boolean handleAuthResponse(Intent intent) {
        if (intent == null) {
            return false;
        }
        BaseMessage base = BaseMessage.parse(intent.getExtras());
        if (base instanceof WWAuthMessage.Resp) {
            WWAuthMessage.Resp resp = (WWAuthMessage.Resp) base;
            dispatchAuthResp(resp);
            return true;
        }
        return false;
    }

    /**
     * The entry is removed before the callback runs, so a repeated response for the same
     * transaction is ignored; a collected callback means the result is dropped.
     */
    private static void dispatchAuthResp(WWAuthMessage.Resp resp) {
        if (resp == null || TextUtils.isEmpty(resp.transaction) || pendingCallbacks == null) {
            return;
        }
        WeakReference<AuthCallback> cbw = pendingCallbacks.get(resp.transaction);
        if (cbw == null) {
            return;
        }
        pendingCallbacks.remove(resp.transaction);
        AuthCallback cb = cbw.get();
        if (cb != null) {
            cb.onAuthResult(resp.errCode, resp.code);
        }
    }

}
