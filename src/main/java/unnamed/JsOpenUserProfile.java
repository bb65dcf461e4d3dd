/*
 * Handles the JS-SDK call that opens a user's profile page. onInvoke checks the agent id when an
 * agent config is required, requires a "userid" argument and a "type" of 1 or 2, then passes them
 * with the page's app and corp key to OpenApiJsUtil.openUserProfile. That call's done and fail
 * callbacks report to the callback id.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;

public class JsOpenUserProfile extends JsApiBase {

    private String mCallbackId;
    private String userId;

    private AgentConfig agentConfig;

    private WeakReference<Context> contextRef;

    public JsOpenUserProfile(JsApiHandler2 jsApiHandler2, Context context, AgentConfig agentConfig) {
        super(jsApiHandler2, "openUserProfile");
        this.contextRef = new WeakReference<Context>(context);

        this.agentConfig = agentConfig;
    }

    @Override
    public void onInvoke(JsApiHandler2 handler, String callbackId, Bundle args) {
        LogUtil.v("JSFuncOpenUserProfile", "JS-SDK open user profile ");

        // 0 means no agent config was supplied.
        int agentId = agentConfig!=null ? agentConfig.getAgentId():0;

        if (requiresAgentConfig()&&agentId==0){
            notifyFail(callbackId, "need_agent_config");
            return;
        }else if (args == null || TextUtils.isEmpty(args.getString("userid")))
        {
            notifyFail(callbackId, "missing_userid");
            return;
        }

        int type = 0;
        try
        {
            // A missing or non-numeric "type" leaves 0, which the check below rejects as
            // "invalid_type" after showing a toast.
            type = Integer.parseInt(args.getString("type"));
        }
        catch (Exception e)
        {
            LogUtil.e("JSFuncOpenUserProfile", e);
        }

        LogUtil.v("JSFuncOpenUserProfile", "JS-SDK type ", type);

        if (type != 1 && type != 2)
        {
            ToastUtil.show(R.string.user_not_exist, 0);
            notifyFail(callbackId, "invalid_type");
            return;
        }

        // Kept in fields, but the callbacks below report through the callbackId parameter.
        mCallbackId = callbackId;
        userId = args.getString("userid");

        LogUtil.v("JSFuncOpenUserProfile", "agentId is " , agentId);

        String[] mUserList = new String[1];
        mUserList[0] = userId;
        // Uses the web view's context rather than the one held in contextRef.
        OpenApiJsUtil.openUserProfile(handler.getWebView().getContext(), agentId, type,
                userId, OpenApiEngine.AppKey.ofAppIdAndCorpId(mJsApiHandler.getAppId(), mJsApiHandler.getCorpId()), new OpenApiJsUtil.ChatDoneFailCallback()
        {
            public void onDone()
            {
                JsOpenUserProfile.this.notifySuccess(callbackId, null);
            }

            public void onFail(int errCode, String errMsg)
            {
                JsOpenUserProfile.this.notifyFail(callbackId, errMsg);
            }
        });
    }

}
