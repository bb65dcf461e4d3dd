package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;

import java.util.HashMap;
import java.util.Map;

public class JsRequest3rdApp extends JsApiBase implements TpfEventListener {

    /**
     * Empty when no request is pending; onTPFEvent ignores events then.
     */
    private String callbackId = "";
    /**
     * -1 when idle; otherwise the launch time in milliseconds, sent to the other app and expected
     * back in its reply.
     */
    private long seq = -1L;

    public JsRequest3rdApp(JsApiHandler2 jsApiHandler2) {
        super(jsApiHandler2, "request3rdApp");
        AppUtils.getInstance().subscribe(this, new String[] { "topic_jsapi" });
    }

    @Override
    public void onInvoke(JsApiHandler2 handler, String callbackId, Bundle args) {
        final String scheme = args.getString("scheme");

        ////-1:非法值, 0:不需要, 1:需要
        int needToken = -1;

        // A missing key means no token; a present but unparsable value stays -1 and is rejected
        // below.
        if (!args.containsKey("needToken"))
        {
            needToken = 0;
        }else{
            try
            {
                needToken = Integer.valueOf(args.getString("needToken"));
            }
            catch (Exception e)
            {
            }
        }
        final String param = args.getString("param");

        if (TextUtils.isEmpty(scheme))
        {
            notifyFail(callbackId, "missing scheme");
            return;
        }
        if (needToken != 0 && needToken != 1)
        {
            notifyFail(callbackId, "needToken invalid");
            return;
        }

        this.callbackId = callbackId;
        // Set before the launch so a reply carrying this seq can be matched.
        seq = System.currentTimeMillis();

        if (needToken == 1)
        {
            final String pageUrl = handler.getWebView().getUrl();
            ThreadUtil.post(new Runnable()
                         {
                             @Override
                             public void run() {
                                 // The OAuth code arrives as errMsg when errCode is 0; an empty
                                 // code or a nonzero errCode fails the call with that message.
                                 OpenApiEngine.GetOAuthCode(pageUrl, scheme, new ICommonResultWithMessageCallback() {
                                     @Override
                                     public void onResult(int errCode, String errMsg) {
                                         if (errCode == 0 && !TextUtils.isEmpty(errMsg)) {
                                             openUri(AppUtils.appContext, buildSchemeUri(scheme, errMsg, param));
                                         } else {
                                             notifyFail(callbackId, errMsg);
                                         }
                                     }
                                 });
                             }
                         }
            );
        }
        else
        {
            openUri(AppUtils.appContext, buildSchemeUri(scheme, "", param));
        }

    }

    private void openUri(Context context, String uriString) {
        LogUtil.v("JSFuncRequest3rdApp", "request3rdApp uriString:" + uriString);
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // NEW_TASK lets the application context start an activity; the lookup that follows reports
        // "app not installed ." instead of calling startActivity when no app handles the scheme.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        //跳转其他app, 需要判断是否安装
        if(context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()){
            notifyFail(callbackId, "app not installed .");
            LogUtil.v("JSFuncRequest3rdApp", "request3rdApp app not installed.");
            return;
        }
        context.startActivity(intent);
        LogUtil.v("JSFuncRequest3rdApp", "request3rdApp start app success.");
    }

    private String buildSchemeUri(String scheme, String token, String param) {
        StringBuffer sb = new StringBuffer(scheme);
        sb.append("://wxworklocal?");
        if (!StringUtils2.isBlankOrNull(token))
        {
            sb.append("token=");
            sb.append(token);
            sb.append("&");
        }
        sb.append("seq=" + seq);
        sb.append("&");
        sb.append("param="+param);
        return sb.toString();
    }

    @Override
    public void onTPFEvent(String event, int what, int status, int arg2, Object o) {
        // 按seq匹配返回结果并回调给JS
        if (!TextUtils.isEmpty(callbackId) && event.equals("topic_jsapi") && what == 101)
        {
            // Event 101 on "topic_jsapi" carries a map with a string "seq" and an optional string
            // "data".
            Map data = (HashMap)o;
            String rspSeq = (String)data.get("seq");
            // A reply for another request has a different seq and is dropped without clearing the
            // pending one.
            if (!String.valueOf(seq).equals(rspSeq))
            {
                LogUtil.v("JSFuncRequest3rdApp", "request3rdApp result: seq is error. seq:rspSeq = " + seq +":"+rspSeq);
                return;
            }

            String rspData = null;
            if (data.containsKey("data"))
            {
                rspData = (String)data.get("data");
            }

            // A nonzero status fails the call, e.g. status 3 gives "app error:3"; a blank "data"
            // succeeds with a null result map.
            if (status != 0)
            {
                notifyFail(callbackId, "app error:"+ status);
            }
            else
            {
                Map results = null;
                if (!StringUtils2.isBlankOrNull(rspData))
                {
                    results = new HashMap();
                    results.put("data", rspData);
                }
                notifySuccess(callbackId, results);
            }
            // After reset, a repeated reply with the same seq finds no pending callback and is
            // ignored.
            clear();
            LogUtil.v("JSFuncRequest3rdApp", "request3rdApp get result end .");
        }

    }

    private void clear() {
        callbackId = "";
        seq = -1;
    }
}
