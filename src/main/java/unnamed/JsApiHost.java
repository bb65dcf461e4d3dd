package unnamed;

/**
 * A party that serves JS APIs to a web page: the bridge itself and the plugins beside it. The web
 * screen hands each one the page's URLs under its prefix, runs their scripts when a page loads
 * and detaches them when it closes.
 */
public interface JsApiHost {
    String getAppId();

    boolean runScript(String script);

    void detach();

    /** The start of the URLs by which the page calls this host. */
    String getUrlPrefix();

    /** Handles a URL under the prefix; false when it is none of this host's. */
    boolean handleUrl(String url);
}
