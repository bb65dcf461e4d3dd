package com.zhengwu.wuhan.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.wework.foundation.standin.WxSignIn;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

/**
 * The app's link to WeChat: whether WeChat is installed, and sharing, sign-in, payment, scan
 * results and mini programs sent to it. Each request goes through WeChat's open SDK, and only
 * when WeChat is installed; otherwise it fails at once (returns false) and the caller shows its
 * hint. The open SDK is not available in this build, so requests fail as well when WeChat is
 * installed and their callbacks are never called; only a sign-in and a payment that WeChat makes
 * are answered, by the stand-in of the Wx app (WxSignIn).
 */
public class WXSDKEngine {

    private static final String TAG = "WXSDKEngine";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static final WXSDKEngine INSTANCE = new WXSDKEngine();

    /** A request's answer: WeChat's error code and message. */
    public interface WxSdkRespCallback {
        void onWxSdkRespCallback(int errCode, String errMsg);
    }

    /** What a launched mini program returns. */
    public interface Callback {
        void onResult(String result);
    }

    /** The data a launched mini program returns. */
    public interface MiniProgramCallback {
        void onData(String data);
    }

    /** A payment's result on its channel: 0 paid. */
    public interface PayCallback {
        void onPayResult(String channel, int result);
    }

    /** A sign-in's result: the code to exchange, or the failure. */
    public interface AuthCallback {
        void onAuthSuccess(String code);

        void onAuthFailed(boolean isCancel);
    }

    /** A sign-in's result for the login screens. */
    public interface WxAuthCallback {
        void onWxAuthCode(String wxCode);

        void onWxAuthFailed(boolean isUserCanceled);
    }

    public static WXSDKEngine getInstance() {
        return INSTANCE;
    }

    private WXSDKEngine() {
    }

    private PackageInfo getWechatPackage(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean isWxAppInstalled(Context context) {
        return getWechatPackage(context) != null;
    }

    public boolean isWxInstalled() {
        return isWxAppInstalled(AppUtils.appContext);
    }

    public boolean isWxAppInstalled() {
        return isWxInstalled();
    }

    public boolean isWXAppInstalled() {
        return isWxInstalled();
    }

    public boolean isWechatInstalled() {
        return isWxInstalled();
    }

    /** Whether WeChat is there to take requests. */
    public boolean isWxAvailable() {
        return isWxInstalled();
    }

    public boolean isWechatAvailable() {
        return isWxAvailable();
    }

    public boolean isWeixinAvailable() {
        return isWxAvailable();
    }

    public boolean isWxAppSupported() {
        return isWxAvailable();
    }

    public boolean isWxAppValid() {
        return isWxAvailable();
    }

    /** The API level of the installed WeChat (its version code), 0 without one. */
    public int getWXAppSupportAPI() {
        PackageInfo info = getWechatPackage(AppUtils.appContext);
        return info == null ? 0 : info.versionCode;
    }

    /** Registers the app with WeChat before a request. */
    public void prepare() {
        Log.i(TAG, "prepare, wechat installed: " + isWxInstalled());
    }

    /**
     * Hands a request to WeChat's open SDK; false when WeChat is not installed or the SDK is not
     * there.
     */
    private boolean send(String what) {
        if (!isWxInstalled()) {
            Log.w(TAG, what + ": wechat not installed");
            return false;
        }
        Log.w(TAG, what + ": wechat open sdk not available");
        return false;
    }

    public boolean sendRequest(BaseReq req, WxSdkRespCallback callback) {
        return send("sendRequest");
    }

    public boolean sendPayReq(PayReq req, final PayCallback callback) {
        if (!isWxInstalled() || !WxSignIn.get().pay(req.transaction)) {
            return send("sendPayReq");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult("wx", 0);
            }
        });
        return true;
    }

    /**
     * Asks WeChat to sign the user in; false when WeChat is not installed. The sign-in service's
     * stand-in answers on the main thread: a code when a Wx user is signed in there, else a
     * failure (the sign-in is not available).
     */
    public boolean sendAuth(final WxAuthCallback callback) {
        if (!isWxInstalled()) {
            return send("sendAuth");
        }
        final String code = WxSignIn.get().authorize();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == null) {
                    callback.onWxAuthFailed(false);
                } else {
                    callback.onWxAuthCode(code);
                }
            }
        });
        return true;
    }

    /** The same sign-in, answered through the other callback form. */
    public boolean sendAuthRequest(final AuthCallback callback) {
        return sendAuth(new WxAuthCallback() {
            @Override
            public void onWxAuthCode(String wxCode) {
                callback.onAuthSuccess(wxCode);
            }

            @Override
            public void onWxAuthFailed(boolean isUserCanceled) {
                callback.onAuthFailed(isUserCanceled);
            }
        });
    }

    public boolean sendScanResult(String result) {
        return send("sendScanResult");
    }

    public boolean sendScanResultToWx(String result) {
        return sendScanResult(result);
    }

    public boolean sendMsgToMiniProgram(String userName, String path, String webPageUrl, String title, String description,
            Bitmap thumb, WxSdkRespCallback callback) {
        return send("sendMsgToMiniProgram");
    }

    public boolean launchAppBrand(String userName, String path, Callback callback) {
        return send("launchAppBrand");
    }

    public boolean launchMiniProgram(String userName, String path, MiniProgramCallback callback) {
        return send("launchMiniProgram");
    }

    /** Shares a web page (to the moments timeline with toTimeline). */
    public boolean shareWebPage(String first, String second, String third, Bitmap thumb, boolean toTimeline,
            WxSdkRespCallback callback) {
        return send("shareWebPage");
    }

    public boolean shareLink(String url, String title, String description, Bitmap thumb, boolean toTimeline,
            WxSdkRespCallback callback) {
        return send("shareLink");
    }

    public boolean shareImage(Bitmap bitmap, String title, String description, boolean toTimeline) {
        return send("shareImage");
    }

    public boolean shareImage(String path, String title, String description, boolean toTimeline) {
        return send("shareImage");
    }

    public boolean shareImageToWx(String path, String title, String description, boolean toTimeline) {
        return shareImage(path, title, description, toTimeline);
    }

    public boolean shareBitmap(Bitmap bitmap, String title, String description, boolean toTimeline) {
        return shareImage(bitmap, title, description, toTimeline);
    }

    /** Shares a file, shown with its name, size text and icon. */
    public boolean shareFile(String path, String fileName, String sizeText, int iconRes, boolean toTimeline) {
        return send("shareFile");
    }

    public boolean shareFile(String path, String fileName, String sizeText, boolean toTimeline) {
        return send("shareFile");
    }

    /** Shows tips in a dialog. */
    public void showTips(Activity activity, CharSequence tips) {
        new AlertDialog.Builder(activity).setMessage(tips).setPositiveButton(android.R.string.ok, null).show();
    }

    public void showNotInstalledTips(Context context, CharSequence tips) {
        if (context instanceof Activity) {
            showTips((Activity) context, tips);
        } else {
            Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
        }
    }

    /** Tells the user to install WeChat first. */
    public void promptInstall(Context context) {
        Toast.makeText(context, R.string.wx_sdk_not_installed, Toast.LENGTH_LONG).show();
    }

    public void promptInstallWeixin(Activity activity) {
        promptInstall(activity);
    }

    public void handleWxNotInstalled(Context context) {
        promptInstall(context);
    }
}
