package unnamed;

import com.tencent.smtt.sdk.WebView;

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

    /** The app's id for permission checks; the agent id. */
    public long getAppId() {
        return agentId;
    }
}
