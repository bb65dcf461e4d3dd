/*
 * Bridges a WebView page and native handlers by relaying JavaScript API calls between them. The
 * page signals through URLs that handleUrl catches. The bridge then fetches the page's queue, and
 * the result comes back through setResultValue to the Android Handler. From there dealMsgQueue
 * parses batches into msgList, and dealNextMsg drains it by calling handleJsMessage for each
 * message. Each call goes to a registered JsApiHandler directly, through an optional promise-based
 * authorization step, or after a server-side CheckJSAPI permission check. Results return to the
 * page as callback scripts built by doCallback, which also resumes draining msgList.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.web.JsApiPermissionWrapper;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdeferred.Promise;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

@SuppressWarnings("unchecked")
public class JsApiHandler2 implements JsApiHost {

    /**
     * Caps msgList at 200 messages below KitKat and at 20 from KitKat on.
     */
    private static final int msgQueueLimit = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 200 : 20;
    /**
     * Functions named here skip the server check in checkAndInvoke, but only while
     * AppConfig.verifyAllEvents is false.
     */
    public static Set<String> skipCheckEvents = new HashSet<>();

    static {
        if (!AppConfig.verifyAllEvents) {
        }
    }

    private final String appId;
    private final String attachScript;
    private WebView webView;
    private Map<String, Object> extraParams;
    private JsApiEnvironment environment;
    private PromiseProvider promiseProvider;
    private long createTime;
    private boolean ready = false;
    private boolean runOn3rd = false;
    private String randomStr = "";

    private String sceneName = "";

    /**
     * Holds raw fetched-queue payloads waiting to be parsed, in arrival order.
     */
    private List<String> msgQueue = new ArrayList<>();
    /**
     * Holds parsed messages waiting for dispatch; it stays null until the first batch parses to a
     * non-null list.
     */
    private List<JsApiMessage> msgList = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * queue processing runs on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                // A fetched queue: empty payloads are dropped, but dealMsgQueue still runs so that
                // older queued payloads keep draining.
                case 1: {
                    String result = (String) message.obj;
                    if (!StringUtil3.isEmpty(result)) {
                        msgQueue.add(result);
                    }
                    dealMsgQueue();
                    break;
                }
                // A handle-message-from-wx result is only logged; no dispatch follows.
                case 2: {
                    LogUtil.verbose("JsApiHandler", "handle msg from wx done, msg = " + message.obj);
                    break;
                }
            }
        }
    };
    /**
     * Maps a function name to its handler; registering the same name again replaces the earlier
     * handler.
     */
    private Map<String, JsApiHandler> handlerMap = new HashMap<>();
    /**
     * Records events whose authorization promise failed; nothing in this class clears an entry, so
     * later calls to that event fail at once.
     */
    private Map<String, Boolean> outOfLimitEvents = new LinkedHashMap<>();

    public JsApiHandler2(WebView webView, Map<String, Object> extraParams, JsApiEnvironment environment) {
        this.appId = environment.getAppId();
        this.attachScript = environment.getAttachScript();
        this.webView = webView;
        this.extraParams = extraParams;
        this.environment = environment;
    }

    public JsApiEnvironment getEnvironment() {
        return environment;
    }

    public void init() {
        LogUtil.verbose("JsApiHandler", "jsapi init");
        BundleUtil.evaluateJavascript(webView, environment.dispatchScript(JsApiMessage.MessageCodec.eventToString("sys:init", extraParams, runOn3rd, randomStr)), null);
        BundleUtil.evaluateJavascript(webView, environment.dispatchScript(JsApiMessage.MessageCodec.eventToString("sys:bridged", null, runOn3rd, randomStr)), null);
        // ready must be set before attachRun3rdApis runs, since that method does nothing while
        // ready is false.
        ready = true;
        attachRun3rdApis();
    }

    /**
     * Sends the environment's config to the page, but only once init has run and detach has not
     * been called since.
     */
    public void attachRun3rdApis() {
        LogUtil.verbose("JsApiHandler", "doAttachRunOn3rdApis, ready(%s).", ready);
        if (webView != null && ready) {
            BundleUtil.evaluateJavascript(webView, environment.dispatchScript(JsApiMessage.MessageCodec.eventToString("sys:attach_runOn3rd_apis", environment.buildConfig(), runOn3rd, randomStr)), null);
        }
    }

    public void dispatchEvent(String event, Map<String, Object> params) {
        BundleUtil.evaluateJavascript(webView, environment.dispatchScript(JsApiMessage.MessageCodec.eventToString(event, params, runOn3rd, randomStr)), null);
    }

    public WebView getWebView() {
        return this.webView;
    }

    @Override
    public String getAppId() {
        return this.appId;
    }

    @Override
    public boolean runScript(String script) {
        BundleUtil.evaluateJavascript(webView, this.attachScript, null);
        return true;
    }

    @Override
    public void detach() {
        // Only clears ready, so later attachRun3rdApis calls do nothing; queued messages are still
        // processed.
        this.ready = false;
    }

    /** The page calls by loading URLs of the bridge's scheme, e.g. "weixin://". */
    @Override
    public String getUrlPrefix() {
        String scheme = environment.dispatchScheme();
        return scheme.substring(0, scheme.indexOf("://") + 3);
    }

    /**
     * The dispatch URL says the page has queued calls, so the bridge asks for its queue; the page
     * answers with the set-result URL, its scene, '&' and the Base64 of the queue's JSON.
     */
    @Override
    public boolean handleUrl(String url) {
        // The dispatch scheme is checked first, so a URL that matches both schemes is treated as a
        // dispatch.
        if (url.startsWith(environment.dispatchScheme())) {
            BundleUtil.evaluateJavascript(webView, environment.fetchQueueScript(), null);
            return true;
        }
        if (url.startsWith(environment.setResultScheme())) {
            String rest = url.substring(environment.setResultScheme().length());
            int split = rest.indexOf('&');
            // E.g. rest "SCENE_FETCHQUEUE&abc" gives split 16, scene "SCENE_FETCHQUEUE" and value
            // decoded from "abc". Without '&', the whole rest is the scene and value stays "".
            String scene = split < 0 ? rest : rest.substring(0, split);
            String value = "";
            if (split >= 0) {
                try {
                    // A Base64 or charset failure is logged and leaves value as "", which the
                    // fetch-queue case then ignores.
                    value = new String(android.util.Base64.decode(rest.substring(split + 1), android.util.Base64.DEFAULT), environment.charset());
                } catch (Exception e) {
                    LogUtil.warn("JsApiHandler", "handleUrl, bad result: " + e.getMessage());
                }
            }
            // Hands the result on through the Handler, then asks the page to continue its own
            // result flow.
            setResultValue(scene, value);
            BundleUtil.evaluateJavascript(webView, environment.continueSetResultScript(), null);
            return true;
        }
        return false;
    }

    /** The corp whose account shows the page. */
    public long getCorpId() {
        return AccountManager.getCorpId();
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setPromiseProvider(PromiseProvider promiseProvider) {
        this.promiseProvider = promiseProvider;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String fetchScene) {
        this.sceneName = fetchScene;
    }


    /**
     * Takes one payload per pass, dispatches everything parsed so far, then posts itself again. It
     * stops once msgQueue is empty.
     */
    private void dealMsgQueue() {
        if (msgQueue.size() <= 0) {
            LogUtil.info("JsApiHandler", "dealMsgQueue fail, resultValueList is empty");
            return;
        }

        LogUtil.info("JsApiHandler", "dealMsgQueue, pre msgList = " + ((msgList == null) ? "0" : msgList.size()));
        String script = msgQueue.remove(0);

        // runOn3rd and randomStr are passed to the codec here but are never reassigned in this
        // class, so they keep their initial values.
        List<JsApiMessage> tempList = JsApiMessage.MessageCodec.parseMessages(script, runOn3rd, randomStr);
        if (msgList == null) {
            msgList = tempList;
        } else if (tempList != null) {
            LogUtil.info("JsApiHandler", "now msg list size : %d", msgList.size());
            msgList.addAll(tempList);
            // Removes just the single oldest message after each merge.
            if (msgList.size() > msgQueueLimit) {
                msgList.remove(0);
            }
        }

        LogUtil.info("JsApiHandler", "dealMsgQueue, post msgList = " + ((msgList == null) ? "0" : msgList.size()));

        dealNextMsg();

        // Reposting, rather than looping, lets other Handler messages run between payloads.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dealMsgQueue();
                }
            });
        }
    }

    /**
     * Drains msgList by recursion: each branch, including skipped null or incomplete messages,
     * calls itself again until the list is empty.
     */
    private final void dealNextMsg() {
        if (msgList != null && msgList.size() != 0) {
            JsApiMessage nextMsg = null;

            // Removal is done under the list's lock because doCallback may also call this method,
            // possibly from a callback thread.
            synchronized (msgList) {
                if (msgList.size() == 0) {
                    LogUtil.warn("JsApiHandler", "msgList size is 0.");
                    return;
                }
                nextMsg = msgList.remove(0);
            }

            if (nextMsg == null) {
                LogUtil.error("JsApiHandler", "dealNextMsg fail, msg is null");
                dealNextMsg();
            } else {
                // Messages that lack function, params or type, or that arrive after the WebView is
                // gone, are skipped without any callback.
                if (nextMsg.function != null && nextMsg.params != null && nextMsg.type != null && webView != null) {
                    boolean handleRet = false;

                    try {
                        JsApiPermissionWrapper permissionWrapper = environment.permissionWrapper();
                        Bundle params = JsApiMessage.toBundle(nextMsg.params);
                        handleRet = handleJsMessage(nextMsg.type, nextMsg.function, nextMsg.callbackId, permissionWrapper, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.warn("JsApiHandler", "handleMsg, ex = " + e.getMessage());
                    }

                    LogUtil.info("JsApiHandler", String.format("dealNextMsg, %s, handleRet = %s", nextMsg.function, handleRet));
                    // An exception from the handler is logged above and draining continues, so one
                    // bad message does not stall the rest.
                    dealNextMsg();
                } else {
                    dealNextMsg();
                }
            }
        } else {
            LogUtil.info("JsApiHandler", "dealNextMsg stop, msgList is empty");
        }
    }

    public void addHandler(String eventName, JsApiHandler jsHandler) {
        this.handlerMap.put(eventName, jsHandler);
    }

    public void addHandler(JsApiBase jsApiBase) {
        handlerMap.put(jsApiBase.event, jsApiBase);
    }

    public void removeHandler(String eventName) {
        this.handlerMap.remove(eventName);
    }

    protected boolean handleJsMessage(String type, String function, String callbackId, JsApiPermissionWrapper permissionWrapper, Bundle params) {
        boolean result = true;
        // && binds tighter than ||, so a message runs locally either when it is checkRegister with
        // type equal to function, or when forceCheckJsApi is off and the permission wrapper allows
        // the function. Anything else goes to the server check.
        if ((StringUtil3.isEqual(type, function) && StringUtil3.isEqual(function, "checkRegister")) || !AppConfig.forceCheckJsApi && permissionWrapper != null && permissionWrapper.isApiAllowed(function)) {
            JsApiHandler handler = handlerMap.get(function);
            LogUtil.warn("JsApiHandler", "handleJsMessage: ", type, function, handler);
            if (handler != null) {
                try {
                    invokeHandler(handler, callbackId, params);
                } catch (Throwable e) {
                    // 发生异常一定要回调上去。
                    doCallback(callbackId, function + ":fail_exception", null);
                    LogUtil.debug("JsApiHandler", "handleJsMessage", e);
                }
            } else {
                // Returning false only reports that no handler is registered; the page gets no
                // callback here.
                result = false;
            }
        } else {
            result = checkAndInvoke(function, callbackId, params);
        }
        return result;
    }

    private void invokeHandler(final JsApiHandler jsHandler, final String callbackId, final Bundle params) {
        // Calls the handler at once unless a provider is set and the handler is an authorized
        // invoker that requires auth.
        if (promiseProvider == null || !(jsHandler instanceof JsApiAuthorizedInvoker) || !((JsApiAuthorizedInvoker) jsHandler).requiresAuth()) {
            jsHandler.handle(this, callbackId, params);
        } else {
            final JsApiAuthorizedInvoker authorizedInvoker = (JsApiAuthorizedInvoker) jsHandler;
            Boolean isOutOfLimit = this.outOfLimitEvents.get(authorizedInvoker.event);
            if (Boolean.TRUE.equals(isOutOfLimit)) {
                doCallback(callbackId, authorizedInvoker.event + ":fail_out_of_limit", null);
            } else {
                // A null promise from the provider means no authorization is needed for this call,
                // so the handler runs directly.
                Promise<Integer, String, Void> promise = promiseProvider.providePromise(this.webView, authorizedInvoker.event, params);
                if (promise == null) {
                    jsHandler.handle(this, callbackId, params);
                } else {
                    promise
                            .done(new DoneCallback() {
                                @Override
                                public void onDone(Object result) {
                                    onDoneResult((Integer) result);
                                }

                                public void onDoneResult(Integer result) {
                                    jsHandler.handle(JsApiHandler2.this, callbackId, params);
                                }
                            })
                            .fail(new FailCallback<String>() {
                                @Override
                                public void onFail(String result) {
                                    // Marks the event before the failure callback, e.g. failure
                                    // text "x" gives "<event>:fail_x", and every later call gets
                                    // "<event>:fail_out_of_limit".
                                    outOfLimitEvents.put(authorizedInvoker.event, true);
                                    doCallback(callbackId, authorizedInvoker.event + ":fail_" + result, null);
                                }
                            });
                }
            }
        }
    }

    /**
     * Returns false when the call cannot be checked at all: no page URL, no handler, no params, or
     * no appid or signature. It returns true once a check request has been sent, with the outcome
     * delivered to the page later.
     */
    private boolean checkAndInvoke(final String function, final String callbackId, final Bundle params) {


        if (webView == null || TextUtils.isEmpty(webView.getUrl())) {
            return false;
        } else {

            final JsApiHandler handler = handlerMap.get(function);
            // 没有对应 handler。
            if (handler == null) {
                return false;
            }

            // 没有参数。
            else if (params == null) {
                return false;
            }

            // 这些事件不去后台验证。
            else if (!AppConfig.verifyAllEvents && skipCheckEvents.contains(function)) {
                return true;
            }

            // 需要去后台检查。
            else {
                // The page must supply its own signature fields in the call's params; signType is
                // only logged.
                final String appid = params.getString("verifyAppId");
                final String signature = params.getString("verifySignature");
                final String nonceStr = params.getString("verifyNonceStr");
                final String timestamp = params.getString("verifyTimestamp");
                final String signType = params.getString("verifySignType");

                if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(signature)) {
                    return false;
                }

                String[] events = new String[]{function};

                WwOpenapi.CheckJsAPIReq req = new WwOpenapi.CheckJsAPIReq();
                if (appid != null) {
                    req.appid = appid.getBytes();
                }
                if (timestamp != null) {
                    req.timestamp = timestamp.getBytes();
                }
                if (nonceStr != null) {
                    req.noncestr = nonceStr.getBytes();
                }
                if (signature != null) {
                    req.signature = signature.getBytes();
                }

                // The current page URL is sent with the signature, and the server verifies the two
                // together.
                req.url = webView.getUrl().getBytes();

                req.jsapilist = new byte[events.length][];
                for (int i = 0; i < events.length; i++) {
                    if (events[i] != null) {
                        req.jsapilist[i] = events[i].getBytes();
                    }
                }
                // The callback either invokes the handler or sends "<function>:fail", so each
                // checked call gets exactly one result.
                OpenApiEngine.CheckJSAPI(req, new CheckJSAPICallback() {
                    @Override
                    public void onResult(int errorCode, String[] permList) {

                        if (errorCode != 0 || permList == null) {
                            LogUtil.warn("JsApiHandler", "handleJsMessageNeedCheckPermission", appid, signature, nonceStr, timestamp, signType, function, webView.getUrl());
                            LogUtil.warn("JsApiHandler", "handleJsMessageNeedCheckPermission CheckJSAPI onResult", errorCode, function);
                        }

                        boolean granted = false;
                        // Access is granted only when the returned list contains the exact
                        // function name.
                        if (permList != null) {
                            for (final String api : permList) {
                                if (TextUtils.equals(api, function)) {
                                    invokeHandler(handler, callbackId, params);
                                    granted = true;
                                    break;
                                }
                            }
                        }
                        if (!granted) {
                            doCallback(callbackId, function + ":fail", null);
                        }
                    }
                });
                return true;
            }
        }
    }

    /**
     * Converts a page result into a Handler message, so the work happens on the Handler's thread
     * whatever thread calls this.
     */
    public void setResultValue(String scene, String resultValue) {
        LogUtil.info("JsApiHandler", "setResultValue, scene = " + scene + ", resultValue = " + resultValue);
        LogUtil.info("JsApiHandler", "edw setResultValue = threadId = " + Thread.currentThread().getId() + ", threadName = " + Thread.currentThread().getName());
        if (handler != null) {
            Message message = Message.obtain();
            message.obj = resultValue;
            // Any other scene leaves what at 0, which handleMessage ignores.
            if (scene.equals("SCENE_FETCHQUEUE")) {
                message.what = 1;
            } else if (scene.equals("SCENE_HANDLEMSGFROMWX")) {
                message.what = 2;
            }
            handler.sendMessage(message);
        }
    }

    /**
     * Only String and Integer results reach the page; other types and empty callback ids send
     * nothing. Either way dealNextMsg runs, so asynchronous handlers resume draining when they
     * answer.
     */
    public void doCallback(String callbackId, Object ret, Map<String, Object> retValue) {
        if (!StringUtil3.isEmpty(callbackId)) {
            if (ret instanceof String) {
                this.doCallbackString(callbackId, (String) ret, retValue);
            } else if (ret instanceof Integer) {
                this.doCallbackInt(callbackId, (Integer) ret, retValue);
            }
        }
        dealNextMsg();
    }

    /**
     * Builds {"err_msg": ret} plus retValue; retValue is merged afterwards, so an "err_msg" key in
     * it replaces ret.
     */
    private void doCallbackString(String callbackId, String ret, Map<String, Object> retValue) {
        if (ret == null || ret.length() == 0 || callbackId == null) {
            LogUtil.error("JsApiHandler", "doCallback, invalid args, ret = " + ret);
        } else {
            Map<String, Object> args = new HashMap<>();
            final String callbackScript;
            args.put("err_msg", ret);
            if (retValue != null && retValue.size() > 0) {
                LogUtil.info("JsApiHandler", "doCallback, retValue size = " + retValue.size());
                args.putAll(retValue);
            }
            callbackScript = JsApiMessage.MessageCodec.callbackToString(callbackId, args, this.runOn3rd, this.randomStr);
            LogUtil.info("JsApiHandler", "doCallback, ret = " + ret + ", cb = " + callbackScript);
            if (callbackScript != null && webView != null) {
                // Evaluation is posted through ThreadUtil, and failures there are only logged.
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BundleUtil.evaluateJavascript(webView, environment.dispatchScript(callbackScript), null);
                        } catch (Exception ex) {
                            LogUtil.warn("JsApiHandler", "doCallback, ex = %s", ex.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds {"err_code": ret} merged with retValue, whose own "err_code" takes precedence.
     */
    private void doCallbackInt(String callbackId, int ret, Map<String, Object> retValue) {
        if (callbackId == null) {
            LogUtil.error("JsApiHandler", "doCallback, invalid args, ret = " + ret);
        } else {
            final String callbackScript;
            Map<String, Object> args = new HashMap<>();

            args.put("err_code", ret);

            if (retValue != null && retValue.containsKey("err_code")) {
                args.put("err_code", retValue.get("err_code"));
            }

            if (retValue != null && retValue.size() > 0) {
                LogUtil.info("JsApiHandler", "doCallback, retValue size = " + retValue.size());
                args.putAll(retValue);
            }


            callbackScript = JsApiMessage.MessageCodec.callbackToString(callbackId, args, this.runOn3rd, this.randomStr);
            LogUtil.info("JsApiHandler", "doCallback, ret = " + ret + ", args = " + callbackScript);
            if (callbackScript != null && webView != null) {
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BundleUtil.evaluateJavascript(webView, environment.dispatchScript(callbackScript), null);
                        } catch (Exception ex) {
                            LogUtil.warn("JsApiHandler", "doCallback, ex = %s", ex.getMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Supplies an authorization promise per call: done runs the handler, fail blocks the event for
     * good, and null skips authorization.
     */
    public static interface PromiseProvider {

        Promise<Integer, String, Void> providePromise(WebView webView, String event, Bundle params);
    }

}
