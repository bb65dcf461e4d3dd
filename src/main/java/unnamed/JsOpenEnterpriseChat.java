/*
 * Handles the JS-SDK call that creates a chat with a set of users. onInvoke checks the agent id
 * when an agent config is required, gathers member ids from the arguments, takes a title from the
 * group name and asks OpenApiJsUtil.createChat to make the chat. A shared AtomicBoolean lets only
 * the first of the timeout, onDone and onError report to the callback id, so the page gets at most
 * one result.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

public class JsOpenEnterpriseChat extends JsApiBase {

    private Context mContext = null;

    private AgentConfig agentConfig;

    public JsOpenEnterpriseChat(JsApiHandler2 jsApiHandler2, Context context, AgentConfig agentConfig)
    {
        super(jsApiHandler2, "openEnterpriseChat");
        mContext = context;
        this.agentConfig = agentConfig;
    }

    @Override
    public void onInvoke(JsApiHandler2 handler, String callbackId, Bundle args)
    {
        report();

        // 0 stands for no agent config and fails the call only when requiresAgentConfig() is true.
        int agentId = agentConfig!=null ? agentConfig.getAgentId():0;

        if (requiresAgentConfig()&&agentId==0){
            notifyFail(callbackId, "need_agent_config");
            return;
        }

        // "userIds" takes precedence; "useridlist" is read only when it is absent, and an empty
        // string is used when both are missing.
        String reciverids = args.getString("userIds");
        if (reciverids == null)
            reciverids = args.getString("useridlist");
        if (reciverids == null)
            reciverids = "";

        String openIdList = args.getString("openIds");
        if (openIdList == null)
            openIdList = "";

        String externalList = args.getString("externalUserIds");
        if (externalList == null)
            externalList = "";

        // Open ids and external user ids share one semicolon-separated string; e.g. "a" and "x;y"
        // give "a;x;y", while "a;" gets no second separator.
        if (!TextUtils.isEmpty(externalList) && !TextUtils.isEmpty(openIdList) && !openIdList.endsWith(";"))
            openIdList += ";";

        openIdList += externalList;

        LogUtil.d("JsWebActivity", "openEnterpriseChat", "run", callbackId);

        String groupName = args.getString("groupName");
        // "groupName" wins over "chatname"; when both are blank the title stays empty.
        if (StringUtil3.isBlank(groupName)) {
            groupName = args.getString("chatname");
        }

        String title = "";
        if (!StringUtil3.isBlank(groupName)) {
            title = groupName;
        }


        LogUtil.v("JsWebActivity", "agent id ", agentId);
        // Set by whichever of the timeout, onDone or onError runs first; the others then return
        // without reporting.
        final AtomicBoolean finished = new AtomicBoolean(false);
        final Runnable callTimeout = new Runnable()
        {
            public void run()
            {
                if (!finished.compareAndSet(false, true))
                    return;
                notifyFail(callbackId, "open fail");

                if ((mContext instanceof SuperActivity))
                    ((SuperActivity)mContext).dismissProgress();
            }
        };
        OpenApiJsUtil.createChat(mContext, agentId, title, reciverids, openIdList, OpenApiEngine.AppKey.ofAppIdAndCorpId(mJsApiHandler.getAppId(), mJsApiHandler.getCorpId()), new OpenApiJsUtil.ChatUiCallback()
        {
            public void onStartUI() {
                if ((mContext instanceof SuperActivity))
                ((SuperActivity) mContext).showProgress(AppUtils.getString(R.string.conversation_list_create_conversation));

                // Twenty seconds after the UI starts, the timeout reports "open fail" and hides
                // the progress, unless onCompleteUI cancels it first.
                ThreadUtil.postDelayed(callTimeout, 20000L);
            }

            public void onCompleteUI() {
                // Once cancelled, the timeout can no longer report, so any result must come from
                // onDone or onError.
                ThreadUtil.removeCallbacks(callTimeout);
                if (mContext instanceof SuperActivity) {
                    ((SuperActivity)mContext).dismissProgress();
                }
            }

            public void onDone(long convId) {
                if (!finished.compareAndSet(false, true))
                    return;
                notifySuccess(callbackId, null);
            }

            public void onError(int errCode, String errMsg) {
                if (!finished.compareAndSet(false, true))
                    return;
                notifyFail(callbackId, errMsg);
            }
        });
    }

}
