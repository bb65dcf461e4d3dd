/*
 * Describes one fixed mini program entry by username, appId, version type and version, all final
 * and set once by the constructor. The constants below are the entries that WxaAttrStorageHelper
 * scans in order when the corp's own mini program does not match an appId.
 */
package com.tencent.mm.plugin.appbrand.config;

/**
 * The mini programs that the app knows from the start, by username and appId, with the version
 * type and version to open. Their ids are the app's own names for them.
 */
public final class AppBrandPreInstall {
    /**
     * The first four entries use version type 0 and the five testcase entries use version type 1;
     * every entry has version 0.
     */
    public static final AppBrandPreInstall WWBIZ_APPROVAL = new AppBrandPreInstall("wwbiz_approval@app", "wwbiz_approval", 0, 0);
    public static final AppBrandPreInstall WXBIZ_PAYBILL = new AppBrandPreInstall("wxbiz_paybill@app", "wxbiz_paybill", 0, 0);
    public static final AppBrandPreInstall WWBIZ_HONGBAO = new AppBrandPreInstall("wwbiz_hongbao@app", "wwbiz_hongbao", 0, 0);
    public static final AppBrandPreInstall WXBIZ_DEMO = new AppBrandPreInstall("wxbiz_demo@app", "wxbiz_demo", 0, 0);
    public static final AppBrandPreInstall WWBIZ_TESTCASE_CORP_WX_WORK = new AppBrandPreInstall("wwbiz_testcase_corp@app", "wwbiz_testcase_corp", 1, 0);
    public static final AppBrandPreInstall WXBIZ_TESTCASE_XYYL = new AppBrandPreInstall("wxbiz_testcase_xyyl@app", "wxbiz_testcase_xyyl", 1, 0);
    public static final AppBrandPreInstall WXBIZ_TESTCASE_JONYQIN = new AppBrandPreInstall("wxbiz_testcase_a@app", "wxbiz_testcase_a", 1, 0);
    public static final AppBrandPreInstall WXBIZ_TESTCASE_WEIQI = new AppBrandPreInstall("wxbiz_testcase_b@app", "wxbiz_testcase_b", 1, 0);
    public static final AppBrandPreInstall WXBIZ_TESTCASE_DEMO = new AppBrandPreInstall("wxbiz_testcase_demo@app", "wxbiz_testcase_demo", 1, 0);

    public final String username;
    public final String appid;
    public final int versionType;
    public final int version;

    public AppBrandPreInstall(String username, String appid, int versionType, int version) {
        this.username = username;
        this.appid = appid;
        this.versionType = versionType;
        this.version = version;
    }
}
