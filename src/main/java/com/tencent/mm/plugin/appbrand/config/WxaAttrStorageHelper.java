package com.tencent.mm.plugin.appbrand.config;

import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import unnamed.AccountManager;
import unnamed.EnterpriseManager;
import unnamed.StringUtil3;
import unnamed.StringUtils;

/**
 * The mini programs' attributes that the app holds: the username that goes with an appId, from
 * the user's corp (its main mini program) or from the mini programs the app knows from the start.
 */
public final class WxaAttrStorageHelper {
    private static final AppBrandPreInstall[] PRE_INSTALLED = {
            AppBrandPreInstall.WWBIZ_APPROVAL, AppBrandPreInstall.WXBIZ_PAYBILL, AppBrandPreInstall.WWBIZ_HONGBAO,
            AppBrandPreInstall.WXBIZ_DEMO, AppBrandPreInstall.WWBIZ_TESTCASE_CORP_WX_WORK,
            AppBrandPreInstall.WXBIZ_TESTCASE_XYYL, AppBrandPreInstall.WXBIZ_TESTCASE_JONYQIN,
            AppBrandPreInstall.WXBIZ_TESTCASE_WEIQI, AppBrandPreInstall.WXBIZ_TESTCASE_DEMO,
    };

    private WxaAttrStorageHelper() {
    }

    /** The username of the mini program with this appId, "" when none is known. */
    public static String getUsernameByAppId(String appId) {
        if (StringUtil3.isEmpty(appId)) {
            return "";
        }
        GrandLogin.CorpBriefInfo corp = EnterpriseManager.getInstance().getCorpBriefInfo(AccountManager.getCorpId());
        WwOpenapi.CorpAppWxaInfo info = corp == null ? null : corp.corpAppWxainfo;
        if (info != null && appId.equals(StringUtils.fromBytes(info.appid))) {
            return StringUtils.fromBytes(info.userName);
        }
        for (AppBrandPreInstall app : PRE_INSTALLED) {
            if (appId.equals(app.appid)) {
                return app.username;
            }
        }
        return "";
    }
}
