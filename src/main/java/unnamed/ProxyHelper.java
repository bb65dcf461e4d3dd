package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The enterprise's proxy settings and their use by the web screens. The settings (switches,
 * server, white and bypass lists, the account of the mail proxy) are kept in the "proxy_config"
 * preferences; with none set, no proxy is used. setProxy and applyProxy route the process's
 * http and https traffic, which the web view follows, through the given host and port; release
 * and releaseProxy undo that.
 */
public class ProxyHelper {

    private static final String TAG = "ProxyHelper";
    private static final String PREFS_NAME = "proxy_config";

    /**
     * The local proxy the web view goes through.
     */
    public static class ProxyConfig {
        public String host;
        public int port;
    }

    /**
     * A proxy with its account, for pages that ask for one.
     */
    public static class ProxyInfo {
        public String host;
        public int port;
        public String user;
        public String passwd;
    }

    private static SharedPreferences getPreferences() {
        return AppUtils.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isProxyEnabled() {
        return getPreferences().getBoolean("proxy_enabled", false);
    }

    public static boolean isWebProxyEnabled() {
        return isProxyEnabled() && getPreferences().getBoolean("web_proxy_enabled", false);
    }

    public static boolean isProxyOpen() {
        return isProxyEnabled();
    }

    public static String getProxyServer() {
        return getPreferences().getString("proxy_server", "");
    }

    public static String getWhiteList() {
        return getPreferences().getString("white_list", "");
    }

    public static String getBypassList() {
        return getPreferences().getString("bypass_list", "");
    }

    public static String getProxyConfig() {
        return getPreferences().getString("proxy_config_uri", "");
    }

    public static ProxyInfo getProxyInfo() {
        SharedPreferences prefs = getPreferences();
        ProxyInfo info = new ProxyInfo();
        info.host = prefs.getString("mail_proxy_host", "");
        info.port = prefs.getInt("mail_proxy_port", 0);
        info.user = prefs.getString("mail_proxy_user", "");
        info.passwd = prefs.getString("mail_proxy_passwd", "");
        return info;
    }

    /**
     * A blank host or a port below 1 leaves the traffic unproxied.
     */
    public static void setProxy(Context context, String host, int port) {
        LogUtil.info(TAG, "setProxy", host, port);
        if (StringUtils2.isBlank(host) || port <= 0) {
            release(context);
            return;
        }
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    public static void applyProxy(Context context, String host, int port) {
        setProxy(context, host, port);
    }

    public static void release(Context context) {
        LogUtil.info(TAG, "release");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    public static void releaseProxy(Context context) {
        release(context);
    }
}
