/*
 * Handles the JS-SDK call that opens an enterprise app by its agent id. onInvoke parses the
 * "agentid" argument and reads cached protobuf bytes for that app from the current profile's open
 * API service. It parses them into an app detail, builds an app item when the ids match, and opens
 * it from the activity held by the weak context reference. Every other path reports a failure to
 * the callback id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.lang.ref.WeakReference;

public class JsOpenEnterpriseApp extends JsApiBase
{
    /**
     * Weak so this handler does not keep the page's context alive; it may already be cleared when
     * onInvoke runs.
     */
    private WeakReference<Context> contextRef;

    public JsOpenEnterpriseApp(JsApiHandler2 jsApiHandler2, Context context) {
        super(jsApiHandler2, "openEnterpriseApp");
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void onInvoke(JsApiHandler2 handler, String callbackId, Bundle args) {
        if (args == null || TextUtils.isEmpty(args.getString("agentid")))
        {
            notifyFail(callbackId, "agentid invalid");
            return;
        }

        int agentId = 0;
        try
        {
            // A non-numeric value such as "12a" throws and ends the call with the same "agentid
            // invalid" failure as a missing one.
            agentId = Integer.parseInt(args.getString("agentid"));
        }
        catch (Exception ee)
        {
            LogUtil.e("JSFuncOpenEnterpriseApp", ee);
            notifyFail(callbackId, "agentid invalid");
            return;
        }

        LogUtil.v("JSFuncOpenEnterpriseApp", "JSFuncOpenEnterpriseApp,agentId:", agentId);

        // Only the local cache is consulted; null or empty bytes fall through to the "app not
        // found" branch below.
        byte[] cachedCorpAppDetail = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getOpenApiService().GetCachedNewOneCorpAppDetailByAgentId(agentId);

        if (cachedCorpAppDetail != null && cachedCorpAppDetail.length > 0)
        {
            WwOpenapi.WSNewCorpAppDetail wsCorpAppDetail = null;
            try {
                // A parse exception leaves the detail null, which the next check turns into "app
                // not found".
                wsCorpAppDetail = WwOpenapi.WSNewCorpAppDetail.parseFrom(cachedCorpAppDetail);
            } catch (Exception e)
            {

            }

            // The cached record must belong to the requested agent, e.g. a request for agent 5
            // whose record has appOpenId 7 is rejected.
            if (wsCorpAppDetail == null || (wsCorpAppDetail != null && wsCorpAppDetail.appOpenId != agentId))
            {
                notifyFail(callbackId, "app not found");
                return;
            }

            AppInfo appInfo = OpenApiEngine.buildAppItem(wsCorpAppDetail);

            if (appInfo == null || contextRef.get() == null)
            {
                notifyFail(callbackId, "app not found");
            }
            else
            {
                Activity activity = (Activity) contextRef.get();
                if (activity == null)
                    notifyContextLost(callbackId);
                else
                {
                    OpenApiEngine.openAppItem(activity, appInfo);
                    notifySuccess(callbackId, null);
                }
            }
        }
        else
        {
            LogUtil.log(Log.ERROR, "JSFuncOpenEnterpriseApp", "getCorpAppDetail failed. ");
            notifyFail(callbackId, "app not found");
        }
    }

}
