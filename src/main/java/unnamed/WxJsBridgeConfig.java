/*
 * Supplies the settings for the third-party JavaScript bridge: the scripts the native side runs,
 * the schemes it listens for, the script asset and the charset. Permissions come from a provider
 * set through setProvider, with a default when none is set. buildConfig turns those permissions
 * into the list of event and menu names handed to the page. Static tables hold the share menu keys
 * and the numeric ids of menu items, which toMenuIds looks up.
 */
package unnamed;

import com.tencent.wework.common.web.JsApiPermissionWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class WxJsBridgeConfig implements JsApiEnvironment {
    /**
     * Share menu keys, each present in two spellings: a short name and a "menu:share:" key.
     */
    public static final Set<String> SHARE_MENU_KEYS = new HashSet<>();
    public static final String[] PARAM_NAMES = new String[]{"verifyJsApiList", "jsApiList", "urls", "sourceType", "localIds", "menuList"};
    /**
     * Maps menu item names to numeric ids. The "menuItem:share:" and "menu:share:" spellings of a
     * share target map to the same id, and two browser entries share 3001.
     */
    public static final Map<String, Integer> MENU_ITEM_IDS;
    public static final WxJsBridgeConfig     INSTANCE;

    private JsApiProvider provider;

    /**
     * Looks up each name in MENU_ITEM_IDS, keeping input order and using -1 for unknown names. For
     * example, ("menuItem:refresh", "x") gives [1001, -1].
     */
    public static int[] toMenuIds(String... menuItems) {
        int[] ids = new int[menuItems.length];
        for (int i = 0; i != menuItems.length; ++i) {
            Integer id = MENU_ITEM_IDS.get(menuItems[i]);
            if (id == null) {
                ids[i] = -1;
            } else {
                ids[i] = id;
            }
        }
        return ids;
    }

    /**
     * msg is joined in by string concatenation, so it must already be script text such as a JSON
     * literal. A null msg becomes the word null.
     */
    @Override public String dispatchScript(Object msg) {
        return "javascript:WeixinJSBridge._handleMessageFromWeixin(" + msg + ")";
    }

    @Override public String dispatchScheme() {
        return "weixin://dispatch_message/";
    }

    @Override public String fetchQueueScript() {
        return "javascript:WeixinJSBridge._fetchQueue()";
    }

    @Override public String jsApiScriptPath() {
        return "jsapi/wxjs-3rd.js";
    }

    @Override public String charset() {
        return "utf-8";
    }

    @Override public String setResultScheme() {
        return "weixin://private/setresult/";
    }

    @Override public String continueSetResultScript() {
        return "javascript:WeixinJSBridge._continueSetResult()";
    }

    @Override public JsApiPermissionWrapper permissionWrapper() {
        // Without a provider, the shared default wrapper from JsApiProvider is returned.
        return provider == null ? JsApiProvider.DEFAULT_PERMISSION : provider.getPermissionWrapper();
    }

    @Override public void setProvider(JsApiProvider provider) {
        this.provider = provider;
    }

    /**
     * Builds a new map on each call with one entry, "__runOn3rd_apis", holding a JSON array of
     * names. With a null wrapper the array is empty. Otherwise it holds the 21 fixed names plus up
     * to two share keys gated by permission ids 89 and 1003, so 21 to 23 names, with the share
     * keys first.
     */
    @Override public Map<String, Object> buildConfig() {
        Map<String, Object> config = new HashMap<>();
        JsApiPermissionWrapper wrapper = permissionWrapper();
        List<String> keys = new LinkedList<>();
        if (wrapper != null) {

            if (wrapper.hasPermission(89)) {
                keys.add("menu:share:appmessage");
            }

            if (wrapper.hasPermission(1003)) {
                keys.add("menu:share:wechat");
            }
            keys.add("onVoiceRecordEnd");
            keys.add("onVoicePlayBegin");
            keys.add("onVoicePlayEnd");
            keys.add("onLocalImageUploadProgress");
            keys.add("onImageDownloadProgress");
            keys.add("onVoiceUploadProgress");
            keys.add("onVoiceDownloadProgress");
            keys.add("menu:setfont");
            keys.add("menu:share:weibo");
            keys.add("menu:share:email");
            keys.add("wxdownload:state_change");
            keys.add("hdOnDeviceStateChanged");
            keys.add("activity:state_change");
            keys.add("onWXDeviceBluetoothStateChange");
            keys.add("onWXDeviceBindStateChange");
            keys.add("onReceiveDataFromWXDevice");
            keys.add("onScanWXDeviceResult");
            keys.add("onWXDeviceStateChange");
            keys.add("onNfcTouch");
            keys.add("onBeaconMonitoring");
            keys.add("onBeaconsInRange");
        }
        config.put("__runOn3rd_apis", new JSONArray(keys));
        return config;
    }

    static {

        SHARE_MENU_KEYS.add("shareTimeline");
        SHARE_MENU_KEYS.add("menu:share:timeline");
        SHARE_MENU_KEYS.add("shareQQ");
        SHARE_MENU_KEYS.add("menu:share:qq");
        SHARE_MENU_KEYS.add("shareQZone");
        SHARE_MENU_KEYS.add("menu:share:QZone");
        SHARE_MENU_KEYS.add("shareWeiboApp");
        SHARE_MENU_KEYS.add("menu:share:weiboApp");

        MENU_ITEM_IDS = new HashMap<>();
        // 字号
        MENU_ITEM_IDS.put("menuItem:setFont",           1000);
        MENU_ITEM_IDS.put("menuItem:refresh",           1001);
        // 分享
        MENU_ITEM_IDS.put("menuItem:share:appMessage",  2000);
        MENU_ITEM_IDS.put("menuItem:share:wechat",      2001);
        MENU_ITEM_IDS.put("menuItem:share:timeline",    2002);
        MENU_ITEM_IDS.put("menuItem:share:qq",          2004);
        MENU_ITEM_IDS.put("menuItem:share:QZone",       2005);
        MENU_ITEM_IDS.put("menuItem:share:weiboApp",    2006);
        MENU_ITEM_IDS.put("menuItem:favorite",          2003);
        MENU_ITEM_IDS.put("menu:share:appmessage",      2000);
        MENU_ITEM_IDS.put("menu:share:wechat",          2001);
        MENU_ITEM_IDS.put("menu:share:timeline",        2002);
        MENU_ITEM_IDS.put("menu:share:qq",              2004);
        MENU_ITEM_IDS.put("menu:share:QZone",           2005);
        MENU_ITEM_IDS.put("menu:share:weiboApp",        2006);
        // 环境
        MENU_ITEM_IDS.put("menuItem:copyUrl",           3002);
        MENU_ITEM_IDS.put("menuItem:openWithQQBrowser", 3001);
        MENU_ITEM_IDS.put("menuItem:openWithSafari",    3001);
        // Assigned last in the static block, after the tables above are filled.
        INSTANCE = new WxJsBridgeConfig();
    }
}
