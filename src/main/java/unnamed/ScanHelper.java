/*
 * Routes the text decoded from a scanned code to an action: a desktop login, a hongbao payment, a
 * contact lookup, an in-app web page, or a hand-off to WXSDKEngine. An instance bound to an
 * Activity does the per-scan work in handleQrText and handleScanResult. It marks a pending login
 * with a delayed Handler message, so a second login scan is ignored while one is pending. The
 * static handleUrlActionCode asks OpenApiEngine what a URL should do and, for action 3, passes it
 * to handleWechatUser, which reports back through an ICommonCallback whose first argument is 1
 * when it handled the code. parseCodeType maps a code-type name to an integer, and isTrustedHost
 * checks a URL's host against trustedHosts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.ExternalWechatFromScanContactDetailActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.BuyLishiFailedActivity;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.IGetUserOrWeixinCallback;
import com.tencent.wework.foundation.callback.ILoginByQrCodeCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.launch.core.AppBrandLaunchConfig;
import com.tencent.wework.login.controller.LoginPcActivity;
import com.tencent.wework.msg.controller.QrScanResultActivity;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

public class ScanHelper {
    private static ScanHelper
            instance = null;
    /**
     * Only the marker message 100 is ever posted here, and no callback handles it, so the queue
     * serves purely as a timed flag that isTryingLoginScan reads.
     */
    private Handler
            mHandler = null;
    /**
     * Used to start follow-up screens and finished after several hand-offs in handleScanResult;
     * each finish() is guarded by a null check.
     */
    private Activity
            mContext = null;
    public ScanHelper(Activity context) {
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, normally the main thread.
        mHandler = new Handler();
        mContext = context;
    }
    // A pending message 100 marks a login scan in progress; it expires after 15 seconds.
    private boolean isTryingLoginScan() {
        return mHandler.hasMessages(100);
    }

    /**
     * Passing true posts another marker even if one is already pending; passing false removes
     * every pending marker at once.
     */
    private void setTryingLoginScan(boolean v) {
        if (v) {
            mHandler.sendEmptyMessageDelayed(100, 15000);
        } else {
            mHandler.removeMessages(100);
        }
    }
    /**
     * Acts only on a login key, a hongbao payment link or an oauth confirm URL, and returns true
     * only when one of these actions was started; any other text, including null, only logs and
     * returns false.
     */
    public boolean handleQrText(String qrText) {
        String key = null;
        String hongBaoParam = null;
        boolean handled = false;
        if (qrText != null) {
            // The three key prefixes are mutually exclusive, so at most one matches; the key is
            // everything after the prefix, so a text that ends right at the prefix gives an empty
            // key, which is treated as no key.
            if (qrText.startsWith(QR_CODE_TENCENT_IDC_PREFIX)) {
                key = qrText.substring(QR_CODE_TENCENT_IDC_PREFIX.length());
            } else if (qrText.startsWith(QR_CODE_PREFIX)) {
                key = qrText.substring(QR_CODE_PREFIX.length());
            } else if ( qrText.startsWith(QR_CODE_PREFIX_ERROR) ) {
                key = qrText.substring(QR_CODE_PREFIX_ERROR.length());
            } else if (qrText.contains(LOGIN_SCAN_LISHI_URL)) {
                int index = qrText.indexOf(LOGIN_SCAN_LISHI_URL);
                hongBaoParam = qrText.substring(index + LOGIN_SCAN_LISHI_URL.length());
            }
            // The oauth confirm branch wins over a hongbao match; it opens a fixed admin page
            // resolved by AppUtils.resolveUrl, not the scanned URL.
            if (TextUtils.isEmpty(key) && qrText.startsWith(QR_SCAN_OAUTH_CONNECT_PREFIX)) {
                String scanUrl = AppUtils.resolveUrl("http://wwlocal.qq.com/wework_admin/wechat_scan");
                CommonWebViewActivity.launchBasic("", scanUrl);
                handled = true;
            } else if (!TextUtils.isEmpty(key)) {
                loginByQrCode(key);
                handled = true;
            } else if (!TextUtils.isEmpty(hongBaoParam)){
                // Only a non-zero error code is surfaced, as a BuyLishiFailedActivity screen;
                // success shows nothing.
                LishiWxPayHelper.ResultCallback sendLishiCallback = new LishiWxPayHelper.ResultCallback() {
                    public void onResult(int errorCode, String errmsg) {
                        if (errorCode != 0) {
                            BuyLishiFailedActivity.launchWithError(errorCode, errmsg);
                        }
                    }
                };
                LishiWxPayHelper.sendLishiBuyAndPay(hongBaoParam, sendLishiCallback);
                handled = true;
            }
        }
        // key is logged as null for text that matched no key prefix.
        LogUtil.debug("scan", "qrCode:", qrText, "key:", key);
        return handled;
    }
    /**
     * Starts a QR-code login on the current profile's LoginService and, on an accepted result,
     * opens LoginPcActivity for the same code with mode 2 and the returned VIP level.
     */
    private void loginByQrCode(final String code) {
        // Drops the request while a previous login scan is still marked pending, or when code is
        // null, so scanning the same code again within the 15-second window sends no second
        // request.
        if (isTryingLoginScan() || code == null) {
            LogUtil.warn("ScanHelper", "loginScan return code: ", code, " mIsTryLoginScan: ", isTryingLoginScan());
            return;
        }
        LoginService loginService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService();
        // Marked before the request is sent, so a scan that arrives before the result is rejected
        // by the guard above.
        setTryingLoginScan(true);
        LogUtil.debug("ScanHelper", "loginScan code: ", code);
        loginService.LoginByQrCode(code, 1, new ILoginByQrCodeCallback() {
            public void onResult(int errcode, int viplevel) {
                LogUtil.debug("ScanHelper", "loginScan erro:", errcode);
                // Cleared before the error check, so both success and failure let the next scan
                // through.
                setTryingLoginScan(false);
                // Error code 20 is treated like 0 and continues to LoginPcActivity; any other
                // non-zero code shows the message from AccountManager.getErrorMessage and stops
                // there.
                if (errcode != 0 && errcode != 20) {
                    ToastUtil.showText(AccountManager.getErrorMessage(errcode, 0, 0), 3);
                    return;
                }

                LoginPcActivity.start(mContext, code, 2, viplevel);
            }
        });
    }
    /**
     * Tries the URL prefixes in a fixed order and the first matching branch wins; text that
     * AppUtils.isWebUrl rejects goes to QrScanResultActivity, and null does nothing.
     */
    public void handleScanResult(String text) {
        Uri uri;
        if (text != null) {
            if (AppUtils.isWebUrl(text)) {
                uri = Uri.parse(text);
                // The contact code is looked up only when AccountManager.canUseContacts allows it;
                // otherwise the scan is ignored, and this branch never finishes the activity.
                if (text.startsWith("https://work.weixin.qq.com/u/")) {
                    if (AccountManager.canUseContacts()) {
                        ContactService.getService().GetContactByCode(0, text, new IGetUserByIdCallback() {
                            public void onResult(int error, User[] users) {
                                // Only the first returned user is shown; an error, a null or empty
                                // array, or a null first entry shows nothing.
                                if (error == 0 && users != null && users.length > 0 && users[0] != null) {
                                    ContactDetailActivity.start(mContext, users[0]);
                                }
                            }
                        });
                    }
                } else if (text.contains(LOGIN_SCAN_LISHI_URL)) {
                    // param is everything after the first LOGIN_SCAN_LISHI_URL; a blank param
                    // skips payment and keeps the activity open.
                    final String param = text.substring(text.indexOf(LOGIN_SCAN_LISHI_URL) + LOGIN_SCAN_LISHI_URL.length());
                    if (!StringUtils2.isBlankOrNull(param)) {
                        LishiWxPayHelper.ResultCallback sendLishiCallback = new LishiWxPayHelper.ResultCallback() {
                            public void onResult(int errorCode, String errmsg) {
                                if (errorCode != 0) {
                                    BuyLishiFailedActivity.launchWithError(errorCode, errmsg);
                                }
                            }
                        };
                        LishiWxPayHelper.sendLishiBuyAndPay(param, sendLishiCallback);
                        // The activity finishes right after the request is sent, without waiting
                        // for the payment result, which arrives later through the callback.
                        if (mContext != null) {
                            mContext.finish();
                        }
                    }
                }
                else if (text.startsWith(QR_CODE_WEIXIN_USER_PREFIX) || text
                        .startsWith("https://weixin.qq.com/r/")) {
                    // Reported before the canUseContacts check, so the event is counted even when
                    // the lookup is skipped.
                    StatisticsUtil.report(78502730, "scan_wxProfile", 1);
                    if (AccountManager.canUseContacts()) {
                        ContactService.getService().GetContactByWXCode(text, new IGetUserOrWeixinCallback() {
                            public void onResult(int errCode, User user, byte[] weixin) {
                                // With errCode 0, a found user opens the contact page with source
                                // 103 and finishes the activity; a null user shows a tips dialog
                                // whose click listener returns without any action.
                                if (errCode == 0) {
                                    if (user != null) {
                                                        ContactDetailActivity.startWithSource(mContext, user, 103);
                                                        if (mContext != null) {
                                                            mContext.finish();
                                                        }
                                    } else {
                                        DialogUtil.showSimpleDialog(mContext, AppUtils.getString(R.string.qr_weixin_code_tips_msg), null, AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                                    switch (whichButton) {
                                                                        default:
                                                                            return;
                                                                    }
                                                                }
                                                            }
                                        );
                                    }
                                }
                                else {
                                    LogUtil.error("ScanHelper", "GetContactByWXCode error ", errCode);
                                    // On a lookup error the scanned host goes to
                                    // IntentExtras.confirmHost, whose listener finishes the
                                    // activity; uri was parsed from the same text above.
                                    IntentExtras.confirmHost(mContext, uri.getHost(), new DialogInterface.OnClickListener() {
                                                               public void onClick(DialogInterface dialog, int whichButton) {
                                                                   if (mContext != null) {
                                                                       mContext.finish();
                                                                   }
                                                               }
                                                           }
                                    );
                                }
                            }
                        });
                    }
                }
                else if (text.startsWith(QR_CODE_WEIXIN_CHATROOM_PREFIX)) {
                    // The value returned by sendScanResult is only logged, and the activity is
                    // left open.
                    LogUtil.debug("ScanHelper", "sendScanResultToWx WEIXIN_CHATROOM", WXSDKEngine.getInstance().sendScanResult(text));
                }
                else if (text.startsWith(QR_CODE_WEIXIN_PAY_PREFIX)) {
                    LogUtil.debug("ScanHelper", "sendScanResultToWx WEIXIN_F2F_PAY", WXSDKEngine.getInstance().sendScanResult(text));
                    return;
                }
                else if (text.startsWith(QR_SCAN_OAUTH_CONNECT_PREFIX)) {
                    // As in handleQrText, this opens the fixed admin scan page rather than the
                    // scanned URL, and then finishes the activity.
                    String scanUrl = AppUtils.resolveUrl("http://wwlocal.qq.com/wework_admin/wechat_scan");
                    CommonWebViewActivity.launchBasic(null, scanUrl);
                    if (mContext != null) {
                        mContext.finish();
                    }
                }
                else if (text.startsWith("http://") || text.startsWith("https://")) {
                    LogUtil.debug("ScanHelper", "handleDecode", text);
                    if (IntentExtras.confirmHost(mContext, Uri.parse(text).getHost(), new DialogInterface.OnClickListener() {
                                               public void onClick(DialogInterface dialog, int whichButton) {
                                                   if (mContext != null) {
                                                       mContext.finish();
                                                   }
                                               }
                                           }
                    )) {
                        ImageDecoder.openUrl(text);
                        if (mContext != null) {
                            mContext.finish();
                        }
                    }
                }
                else {
                    // Reached only by text that AppUtils.isWebUrl accepts but that starts with
                    // neither lowercase prefix; the scheme is compared ignoring case, so an HTTPS
                    // scheme in capitals still takes the confirmHost path.
                    String scheme = uri.getScheme();
                    if (scheme == null) {
                        // A web text with no scheme is opened directly, without a host
                        // confirmation.
                        CommonWebViewActivity.launchBasic(null, text);
                    } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        if (IntentExtras.confirmHost(mContext, uri.getHost(), new DialogInterface.OnClickListener() {
                                                   public void onClick(DialogInterface dialog, int whichButton) {
                                                       if (mContext != null) {
                                                           mContext.finish();
                                                       }
                                                   }
                                               }
                        )) {
                            CommonWebViewActivity.launchBasic(null, text);
                        }
                    } else {
                        // Any other scheme is only logged; nothing is opened and the activity
                        // stays open.
                        LogUtil.warn("ScanHelper", "handleScanResult unsupported scheme: ", scheme);
                    }
                    return;
                }
            } else {
                QrScanResultActivity.start(mContext, text);
            }
        }
    }
    /**
     * Key prefixes that handleQrText strips; what follows the prefix is the login key.
     */
    static final String QR_CODE_PREFIX = "http://wx.wework.qq.com/cgi-bin/crtx_auth?key=";
    static final String QR_CODE_TENCENT_IDC_PREFIX = "http://wx.wework.qq.com/cgi-bin/auth?key=";
    static final String QR_CODE_PREFIX_ERROR = "http://wx.wework.qq.com/cgi-bin/error?key=";
    /**
     * Texts with this prefix or the pay prefix are forwarded whole to WXSDKEngine in
     * handleScanResult.
     */
    static final String QR_CODE_WEIXIN_CHATROOM_PREFIX = "http://weixin.qq.com/g/";

    public static final String QR_CODE_WEIXIN_PAY_PREFIX = "https://wx.tenpay.com/f2f";


    /**
     * handleScanResult also accepts the https form of this prefix, which it writes as a literal.
     */
    public static final String QR_CODE_WEIXIN_USER_PREFIX = "http://weixin.qq.com/r/";

    static final String QR_SCAN_OAUTH_CONNECT_PREFIX = "https://open.weixin.qq.com/connect/confirm";

    /**
     * Matched anywhere in the text with contains or indexOf, not as a prefix; the text after it is
     * the payment parameter.
     */
    public static final String LOGIN_SCAN_LISHI_URL = "/wework_admin/hongbao_lishi_pay?param=";
    /**
     * Receives the final code, a message and whether the scan was handled; when
     * handleUrlActionCode skips the server lookup, it passes codeType in the url slot.
     */
    public static interface ScanResultCallback {
        public boolean onScanResult(String resultCode, String url, boolean isHandled);
    }
    /**
     * QR_CODE maps to 1 and WX_CODE to 3; any other value maps to 2, including null, because
     * TextUtils.equals accepts null arguments.
     */
    public static int parseCodeType(String codetype) {
        int codeType = 2;
        if (TextUtils.equals(codetype, "QR_CODE")) {
            codeType = 1;
        } else if (TextUtils.equals(codetype, "WX_CODE")) {
            codeType = 3;
        }
        return codeType;
    }

    /**
     * Looks up the contact behind a code and opens its detail page, reporting 1 through callback
     * when a page was started and 0 when the code was empty or could not be resolved; some paths
     * never call callback.
     */
    public static void handleWechatUser(final Context context, final String qrStr, final ICommonCallback callback) {
        // When the corp config's connType is 1, only a dialog on the top activity is shown and
        // callback is never invoked.
        if (EnterpriseManager.getCorpConfig().connType == 1) {
            DialogUtil.showSimpleDialog(ActivityTracker.getInstance().getTopActivity(), null, AppUtils.getString(R.string.qr_scan_unsupported_add_out_friend_tips),
                    AppUtils.getString(R.string.common_ok),
                    null,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            switch (whichButton) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    return;
                                case DialogInterface.BUTTON_NEGATIVE:
                                default:
                                    return;
                            }
                        }
                    }
            );
            return;
        }
        // An empty or null qrStr reports 0 at once, without a server call.
        if (TextUtils.isEmpty(qrStr)) {
            if (callback != null) {
                callback.call(0, 0, 0, null);
            }
            return;
        }
        StatisticsUtil.report(78502730, "scan_wxProfile", 1);
        // When contacts cannot be used nothing else happens, and callback is never invoked.
        if (AccountManager.canUseContacts()) {
            LogUtil.debug("ScanHelper", "handleWechatUser qrStr", qrStr);
            ContactService.getService().ScanContactByWXCode(qrStr, new IGetUserOrWeixinCallback() {
                public void onResult(int errCode, User user, byte[] weixin) {
                    // handled becomes 1 when a contact page is started for a returned user, or
                    // when the weixin bytes were parsed and handed to ContactManager.buildUser.
                    int handled = 0;
                    LogUtil.debug("ScanHelper", "handleWechatUser errorCode", errCode, "user", user, "weixin size", AppUtils.getLength(weixin));
                    if (errCode == 0) {
                        if (user != null) {
                            handled = 1;
                            ContactDetailActivity.startWithSource(context, user, 103);
                        } else if (weixin != null) {
                            // weixin is decoded as a Contact.WeixinInfoByQrcode message; if
                            // parsing throws, handled stays 0 and the not-found dialog below is
                            // shown instead.
                            try {
                                ContactManager.buildUser(Contact.WeixinInfoByQrcode.parseFrom(weixin), new IGetUserCallback() {
                                                          public void onResult(int error, User user) {
                                                              // Started with whatever user buildUser supplies; the
                                                              // error argument is not checked.
                                                              ExternalWechatFromScanContactDetailActivity.startFromScan(context, user);
                                                          }
                                                      }
                                );
                                handled = 1;
                            }
                            catch (Exception e) {
                                LogUtil.warn("ScanHelper", "handleWechatUser");
                            }
                        }
                        // A handled code reports 1 immediately; an unresolved code reports 0 only
                        // when the dialog's button is clicked.
                        if (handled != 0) {
                            if (callback != null) {
                                callback.call(1, 0, 0, null);
                            }
                        } else {
                            DialogUtil.showSimpleDialog(context, AppUtils.getString(R.string.qr_weixin_code_tips_msg),
                                    null, AppUtils.getString(R.string.common_ok), null,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            switch (whichButton) {
                                                default:
                                                    if (callback != null) {
                                                        callback.call(0, 0, 0, null);
                                                    }
                                                    return;
                                            }
                                        }
                                    }
                            );
                        }
                    } else {
                        LogUtil.error("ScanHelper", "ScanContactByWXCode error ", errCode);
                        // Error 10002 shows its own dialog on the top activity and, unlike other
                        // errors, never invokes callback.
                        if (errCode == 10002) {
                            DialogUtil.showSimpleDialog(ActivityTracker.getInstance().getTopActivity(),
                                    null, AppUtils.getString(R.string.qr_scan_owner_out_contact_not_permit),
                                    AppUtils.getString(R.string.common_ok), null,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            switch (whichButton) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    dialog.dismiss();
                                                    return;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                default:
                                                    return;
                                            }
                                        }
                                    }
                            );
                        } else {
                            // Other errors pass the code's host to confirmHost; its listener
                            // reports 1 when invoked, and a true return also reports 0 right away.
                            boolean confirmed = IntentExtras.confirmHost(context,
                                                     Uri.parse(qrStr).getHost(),
                                                     new DialogInterface.OnClickListener() {
                                                         public void onClick(DialogInterface dialog,
                                                                 int whichButton) {
                                                             if (callback != null) {
                                                                 callback.call(1, 0, 0, null);
                                                             }
                                                         }
                                                    }
                            );
                            if (confirmed && callback != null) {
                                callback.call(0, 0, 0, null);
                            }
                        }
                    }
                }
            });
        }
    }
    /**
     * isTrustedHost compares against these entries exactly, ignoring case, so a subdomain of a
     * listed host does not match.
     */
    public static String[] trustedHosts = new String[]{"work.weixin.qq.com", "mail.qq.com", "doc.qmail.com"};
    /**
     * Returns true only when url parses, is not blank and its host equals an entry of
     * trustedHosts; a parse failure, a blank url or a missing host returns false.
     */
    public static boolean isTrustedHost(String url) {
        Uri parsed = null;
        boolean isTrusted = false;
        try {
            parsed = Uri.parse(url);
        } catch (Throwable th) {
        }
        if (parsed == null || StringUtils2.isBlankOrNull(url)) {
            return false;
        }
        String[] hosts = trustedHosts;
        int count = hosts.length;
        for (int i = 0; i < count; i++) {
            String host = hosts[i];
            // The empty-host check sits inside the loop, so a URL without a host returns false on
            // the first pass; with an empty trustedHosts array the loop never runs and false is
            // returned.
            if (TextUtils.isEmpty(parsed.getHost())) {
                return false;
            }
            if (parsed.getHost().equalsIgnoreCase(host)) {
                return true;
            }
        }
        return isTrusted;
    }

    /**
     * errCode carries the scanned text, which OpenApiEngine is asked to resolve; the outcome goes
     * to resultCallback, and the return value is true only when the server lookup was started.
     */
    public static boolean handleUrlActionCode(final Context context, String errCode, final String codeType, final ScanResultCallback resultCallback) {
        boolean handled = false;
        // When AppBrandLaunchConfig reports no server support and the code type is a Weixin code,
        // only a toast is shown, false is returned and resultCallback is not called.
        if (!AppBrandLaunchConfig.isServerSupported() && ImageDecoder.isWeixinCodeType(codeType)) {
            ToastUtil.showStringRes(R.string.server_version_not_support_for_scan_wx_code, 0);
        } else {
            // The lookup runs only for text starting with http whose host is not in trustedHosts;
            // any other text, including null, goes straight to resultCallback with handled false.
            handled = errCode != null && errCode.startsWith("http") && !isTrustedHost(errCode);
            if (handled) {
                OpenApiEngine.getUrlActionCode(errCode, codeType, new OpenApiEngine.UrlActionCodeCallback() {
                    public void onUrlActionCode(int error, String errMsg, String resultCode, WwOpenapi.GetUrlActionCodeResp resp) {
                        LogUtil.info("ScanHelper", "LoginScannerActivity.onGetUrlActionCodeCallback", error, errMsg, resultCode);
                        // Any non-zero error passes the server's resultCode on with notified
                        // false.
                        switch (error) {
                            case 0:
                                if (resp == null) {
                                    notifyResult(resultCode, errMsg, false);
                                } else {
                                    String finalCode;
                                    // The response URL, when present, replaces resultCode as the
                                    // code passed on.
                                    if (!TextUtils.isEmpty(resp.url)) {
                                        finalCode = resp.url;
                                    } else {
                                        finalCode = resultCode;
                                    }
                                    LogUtil.info("ScanHelper", "LoginScannerActivity.onGetUrlActionCodeCallback", "action", resp.action);
                                    switch (resp.action) {
                                        // Action 3 defers the report to handleWechatUser; notified
                                        // is true only when that method calls back with 1, and its
                                        // paths that never call back leave resultCallback
                                        // uncalled.
                                        case 3:
                                            ICommonCallback finalCallback = new ICommonCallback() {
                                                public void call(int error, long q1, long q2, byte[] data) {
                                                    notifyResult(finalCode, errMsg, error == 1);
                                                }
                                            };
                                            handleWechatUser(context, finalCode, finalCallback);
                                            break;
                                        default:
                                            notifyResult(finalCode, errMsg, false);
                                            break;
                                    }
                                }
                                break;
                            default:
                                notifyResult(resultCode, errMsg, false);
                                break;
                        }
                    }

                    // Lets every branch report without its own null check on resultCallback.
                    private void notifyResult(String resultCode, String errMsg, boolean notified) {
                        if (resultCallback != null) {
                            resultCallback.onScanResult(resultCode, errMsg, notified);
                        }
                    }
                });
            } else if (resultCallback != null) {
                // Text that skips the lookup is passed back unchanged, with codeType in the second
                // argument and handled false.
                resultCallback.onScanResult(errCode, codeType, false);
            }
        }
        return handled;
    }
}
