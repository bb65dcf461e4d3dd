package unnamed;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

/**
 * The enterprise app that a web page named in its agentConfig call, once the server confirmed it:
 * the corporation and the agent (the app) id. Until then both are 0, and the APIs that need an
 * agent refuse.
 */
public class AgentConfig {

    private long corpId;
    private long agentId;

    /** One a web view: the page that it shows makes the call. */
    public AgentConfig(WebView webView) {
    }

    public void setCorpId(long corpId) {
        this.corpId = corpId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public int getAgentId() {
        return (int) agentId;
    }

    /** The app's id for permission checks: that of the agent's app, as the enterprise's apps keep it; 0 for none. */
    public long getAppId() {
        try {
            byte[] detail = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .getOpenApiService().GetCachedNewOneCorpAppDetailByAgentId(agentId);
            return agentId == 0 || detail == null ? 0 : WwOpenapi.WSNewCorpAppDetail.parseFrom(detail).appId;
        } catch (Exception e) {
            return 0;
        }
    }
}
