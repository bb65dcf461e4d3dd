/*
 * Holds a static HTTP client, a source URL and an initially empty list of app entries.
 * AppBrandLauncherDebugListItem describes one entry.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.common.web.json.IJsonData;

import java.util.ArrayList;

import unnamed.HttpClient;

public class AppBrandLauncherDebugListManifestJson {
    private static String weappTop100Url = "https://files.example/temp/weapp_top100.json";

    private static HttpClient jsonLoader = new HttpClient();

    private ArrayList<AppBrandLauncherDebugListItem> items = new ArrayList<AppBrandLauncherDebugListItem>(0);

    /**
     * One app entry as IJsonData. nickName and iconUrl default to empty strings instead of null.
     */
    public static class AppBrandLauncherDebugListItem implements IJsonData {
        public String appid;

        public int open_count;

        public String nickName = "";

        public String iconUrl = "";

        public String name;
    }
}
