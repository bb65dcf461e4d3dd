/*
 * Asks the open API service whether a JS API call from the page is within its rate limit, and
 * turns the answer into a promise. The request carries the verifyAppId parameter, the API name and
 * the WebView's current URL as bytes. The promise resolves with 0 to allow the call, and rejects
 * with "out_of_limit" only when the service fails with error code 45009.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import org.jdeferred.Promise;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.impl.DeferredObject;

/**
 * 检查 JsApi 的频率限制
 */
public class CheckJsApiFreqHandler implements JsApiHandler2.PromiseProvider {

    @Override
    public Promise<Integer, String, Void> providePromise(WebView webView, String jsApiName, Bundle params) {
        final DeferredObject<Integer, String, Void> deferred = new DeferredObject<Integer, String, Void>();

        final String appid = params.getString("verifyAppId");
        final String url = webView.getUrl();

        // A missing app id is only logged; the check still goes out, with appid left unset in the
        // request.
        if (TextUtils.isEmpty(appid)) {
            LogUtil.warn("WxJsApiCheckJSAPIFreqFuture", "empty appid, url=", url);
        }
        WwOpenapi.CheckJsAPIFreqReq req = new WwOpenapi.CheckJsAPIFreqReq();
        if (appid != null) {
            req.appid = appid.getBytes();
        }
        req.jsapi = jsApiName.getBytes();
        if (url != null) {
            req.url = url.getBytes();
        }
        OpenApiService.getService().CheckJSAPIFreq(req)
                .done(new DoneCallback() {
                    @Override
                    public void onDone(Object Rsp) {
                        resolveResponse((WwOpenapi.CheckJsAPIFreqRsp) Rsp);
                    }

                    public void resolveResponse(WwOpenapi.CheckJsAPIFreqRsp rsp) {
                        deferred.resolve(0);
                    }
                })
                .fail(new FailCallback<Integer>() {
                    @Override
                    public void onFail(Integer errCode) {
                        // 45009: 超出调用频率限制
                        if (45009 == errCode) {
                            deferred.reject("out_of_limit");
                        } else {
                            // Any other failure code also resolves with 0, so a service error lets
                            // the call through.
                            deferred.resolve(0);
                        }
                    }
                });
        return deferred.promise();
    }
}
