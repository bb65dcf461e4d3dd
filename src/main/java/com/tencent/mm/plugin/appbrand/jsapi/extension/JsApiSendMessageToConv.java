/*
 * Implements the JS API that sends a message into a conversation identified by a share ticket,
 * plus a static helper that raises the forward event on the page now showing. invoke checks and
 * stores the share ticket and app id in instance fields before passing control to the base class.
 * fetchToUserResult reads those fields, so invoke must run first on the same instance.
 * fetchToUserResult then chains two SendMessageToConvIPC calls: step 1 checks that the ticket may
 * be forwarded, and step 2 sends the message. A failure in step 1 skips step 2.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.compatible.loader.PFactory;
import com.tencent.mm.plugin.appbrand.AppBrandInitConfigCompat;
import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import com.tencent.mm.plugin.appbrand.AppBrandRuntimeContainer;
import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.config.AppBrandSysConfig;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.extension.share.IJsApiSendMessage;
import com.tencent.mm.plugin.appbrand.jsapi.extension.share.JsApiSendMessageAbstract;
import com.tencent.mm.plugin.appbrand.jsapi.extension.share.SendMessageToConvIPC;
import com.tencent.mm.plugin.appbrand.jsapi.webview.AppBrandHTMLWebView;
import com.tencent.mm.plugin.appbrand.page.AppBrandPage;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageView;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageViewCompat;
import com.tencent.mm.plugin.appbrand.ui.AppBrandUI;
import com.tencent.wework.foundation.callback.CgiError;

import java.util.HashMap;
import java.util.Map;

import org.jdeferred.Promise;
import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.StringUtil3;
import org.jdeferred.Deferred;
import org.jdeferred.DonePipe;
import org.jdeferred.impl.DeferredObject;

public class JsApiSendMessageToConv extends JsApiSendMessageAbstract {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiSendMessageToConv.class);
    public static final String NAME = "qy__sendMessageToConv";
    private static final String TAG = "JsApiSendMessageToConv";
    /**
     * Set by invoke from the service and read by the step-1 IPC request in fetchToUserResult.
     */
    private String appid;
    /**
     * Holds the shareTicketPlus value from the latest invoke; step 1 sends it for the forward
     * check.
     */
    private String shareTicket;

    /**
     * Returns true only when the context is an AppBrandUI with an active runtime and the event has
     * been dispatched. Any exception, including a failed cast of the container, is logged and
     * turns into false.
     */
    public static boolean dispatchJsEventOnForwardAppMessage(Context context) {
        try {
            if (context == null) {
                LogUtil.warn(TAG, "dispatchJsEventOnForwardAppMessage null context");
                return false;
            } else if (context instanceof AppBrandUI) {
                // Gets the runtime container through PFactory, using the field name
                // mRuntimeContainer on the context, and takes its active runtime.
                AppBrandRuntime activeRuntime = ((AppBrandRuntimeContainer) new PFactory(context, "mRuntimeContainer", null).get()).getActiveRuntime();
                if (activeRuntime == null) {
                    LogUtil.warn(TAG, "dispatchJsEventOnForwardAppMessage null rt");
                    return false;
                }
                dispatchJsEventOnForwardAppMessage(activeRuntime);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, "dispatchJsEventOnForwardAppMessage err:", e);
            return false;
        }
    }

    /**
     * Expects the runtime to have a current page with a current page view. The event payload is
     * built from the runtime's system config and that page view, and the event is sent through the
     * runtime's service to the page view's component id.
     */
    public static void dispatchJsEventOnForwardAppMessage(AppBrandRuntime appBrandRuntime) {
        AppBrandPage currentPage = appBrandRuntime.getPageContainer().getCurrentPage();
        AppBrandPageView currentPageView = currentPage.getCurrentPageView();
        // The share ticket is only passed on when the app was opened from a conversation share
        String shareTicket = null;
        if (appBrandRuntime.getInitConfig() != null && StringUtil3.isEqual(AppBrandInitConfigCompat.shareName(appBrandRuntime.getInitConfig()), "qy.share_sendMessageToConv")) {
            shareTicket = AppBrandInitConfigCompat.shareKey(appBrandRuntime.getInitConfig());
        }
        AppBrandSysConfig sysConfig = currentPageView.getRuntime().getSysConfig();
        JsEventOnForwardAppMessage jsEventOnForwardAppMessage = new JsEventOnForwardAppMessage();
        Map hashMap = new HashMap();
        hashMap.put("title", sysConfig.brandName);
        // desc is always sent as an empty string; title comes from the brand name.
        hashMap.put("desc", "");
        hashMap.put("path", currentPageView.getURLWithQuery());
        // Null when the page holds no HTML web view.
        hashMap.put("webViewUrl", findHTMLWebViewURL(currentPageView));
        hashMap.put("imgUrl", sysConfig.appIconUrl);
        // Stays null unless the init config's share name is qy.share_sendMessageToConv.
        hashMap.put("shareTicketPlus", shareTicket);
        jsEventOnForwardAppMessage.setContext(appBrandRuntime.getService(), currentPageView.getComponentId()).setData(hashMap).dispatch();
        LogUtil.warn(TAG, "dispatchJsEventOnForwardAppMessage done");
    }

    /**
     * Looks up the page's HTML web view, if any, and returns the URL that web view now shows.
     */
    private static String findHTMLWebViewURL(AppBrandPageView appBrandPageView) {
        AppBrandHTMLWebView htmlWebView = AppBrandPageViewCompat.findHTMLWebView(appBrandPageView);
        if (htmlWebView != null) {
            return htmlWebView.getWebView().getUrl();
        }
        return null;
    }

    @Override
    public String makeReturnJson(String reason) {
        // Logs each reason passed in, including the no-ticket failure from invoke, then builds the
        // JSON the usual way.
        LogUtil.warn(TAG, "makeReturnJson reason:", reason);
        return super.makeReturnJson(reason);
    }

    @Override
    public void invoke(AppBrandService appBrandService, JSONObject data, int callbackId) {
        // optString returns an empty string when the key is absent, so a missing ticket and an
        // empty one both fail below.
        this.shareTicket = data.optString("shareTicketPlus");
        if (StringUtil3.isEmpty(this.shareTicket)) {
            // Returns before super.invoke, so no IPC runs and appid keeps its old value.
            appBrandService.callback(callbackId, makeReturnJson("fail:no shareTicket"));
            return;
        }
        this.appid = appBrandService.getAppId();
        super.invoke(appBrandService, data, callbackId);
    }

    @Override
    public boolean throttleReject() {
        return false;
    }

    @Override
    public Promise<IJsApiSendMessage.ToUserResult, CgiError, Void> fetchToUserResult(final Context context, final AppBrandComponent appBrandComponent, final HashMap<String, String> hashMap) {
        // Step 1 settles this raw-typed deferred with the checked ticket, or rejects it with a
        // CgiError built from the IPC error code and message.
        Deferred deferredImpl = new DeferredObject();
        // Step 1: check that the share ticket may be forwarded
        SendMessageToConvIPC sendMessageToConvIPC = new SendMessageToConvIPC();
        sendMessageToConvIPC.shareTicket = this.shareTicket;
        sendMessageToConvIPC.checkForward = true;
        sendMessageToConvIPC.appid = this.appid;
        // The callback receives the IPC object that carries the results. errcode 0 means the
        // ticket may be forwarded, and the ticket is passed on from that result, not from the
        // field.
        sendMessageToConvIPC.await(1, new SendMessageToConvIPC.Runtime() {
            @Override
            public void run(SendMessageToConvIPC sendMessageToConvIPC) {
                if (sendMessageToConvIPC.errcode == 0) {
                    deferredImpl.resolve(sendMessageToConvIPC.shareTicket);
                } else {
                    deferredImpl.reject(CgiError.makeReturn(sendMessageToConvIPC.errcode, sendMessageToConvIPC.errmsg));
                }
            }
        });
        // The DonePipe runs only when step 1 resolved. A rejection from step 1 passes straight
        // through to the returned promise.
        return deferredImpl.then(new DonePipe<String, IJsApiSendMessage.ToUserResult, CgiError, Void>() {
            @Override
            public Promise<IJsApiSendMessage.ToUserResult, CgiError, Void> pipeDone(String shareTicket) {
                // Step 2: send the message with the given params
                final DeferredObject deferredImpl = new DeferredObject();
                SendMessageToConvIPC sendMessageToConvIPC = new SendMessageToConvIPC();
                sendMessageToConvIPC.shareTicket = shareTicket;
                sendMessageToConvIPC.msgParams = new Bundle();
                // Copies each entry into the Bundle as a string; keys and values are cast to
                // String.
                for (Map.Entry entry : hashMap.entrySet()) {
                    sendMessageToConvIPC.msgParams.putString((String) entry.getKey(), (String) entry.getValue());
                }
                sendMessageToConvIPC.await(2, new SendMessageToConvIPC.Runtime() {
                    @Override
                    public void run(SendMessageToConvIPC sendMessageToConvIPC) {
                        // A callback that arrives after the deferred has settled is ignored, so
                        // the promise resolves or rejects at most once.
                        if (deferredImpl.isPending()) {
                            if (sendMessageToConvIPC.errcode != 0) {
                                deferredImpl.reject(CgiError.makeReturn(sendMessageToConvIPC.errcode, sendMessageToConvIPC.errmsg));
                                return;
                            }
                            // finishRuntime is called for the component only on success, before
                            // the result is resolved.
                            JsApiSendMessageToConv.finishRuntime(appBrandComponent);
                            IJsApiSendMessage.ToUserResult toUserResult = new IJsApiSendMessage.ToUserResult();
                            toUserResult.toUser = sendMessageToConvIPC.toUser;
                            toUserResult.appendText = sendMessageToConvIPC.appendText;
                            toUserResult.ext = sendMessageToConvIPC.ext;
                            deferredImpl.resolve(toUserResult);
                        }
                    }
                });
                return deferredImpl.promise();
            }
        });
    }
}
