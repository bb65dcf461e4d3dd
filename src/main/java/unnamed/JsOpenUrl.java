/*
 * Opens a URL requested by a JavaScript caller. A "type" of 1 hands the URL to the system with an
 * ACTION_VIEW intent started from the held context. Any other type, including a missing or
 * unparsable one that defaults to 0, opens the URL in the in-app web activity. An empty URL fails
 * with "missing url", and a collected context reports context lost.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.common.web.JsWebActivity;

import java.lang.ref.WeakReference;

public class JsOpenUrl extends JsApiBase
{
    private WeakReference<Context> contextRef;

    public JsOpenUrl(JsApiHandler2 jsApiHandler2, Context context) {
        super(jsApiHandler2, "openUrl");
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void onInvoke(JsApiHandler2 handler, String callbackId, Bundle args) {
        if (args == null)
        {
            notifyFail(callbackId, "missing url");
            return;
        }
        int type = 0;
        try
        {
            // Integer.parseInt throws on null or non-numeric text, so an absent "type" is logged
            // and leaves type at 0.
            type = Integer.parseInt(args.getString("type"));
        }
        catch (Exception e)
        {
            LogUtil.e("JSFuncOpenUrl", e);
        }

        String realUrl = args.getString("url");
        LogUtil.v("JSFuncOpenUrl", "openUrl:", realUrl, " type:", type);

        if (TextUtils.isEmpty(realUrl))
            notifyFail(callbackId, "missing url");
        else
        {
            if (contextRef.get() == null)
            {
                notifyContextLost(callbackId);
                return;
            }
            if (type == 1)
            {
                // startActivity throws when no activity handles the URI, e.g. an unknown scheme,
                // and that is reported as "url invalid".
                try
                {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(realUrl));
                    contextRef.get().startActivity(intent);
                    notifySuccess(callbackId, null);
                }
                catch (Exception e)
                {
                    LogUtil.e("JSFuncOpenUrl", e);
                    notifyFail(callbackId, "url invalid");
                }
            }
            else
            {
                JsWebActivity.startWebActivitySimple("", realUrl);
                notifySuccess(callbackId, null);
            }
        }
    }
}
