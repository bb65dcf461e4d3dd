/*
 * Decides whether this web fragment may hide its top bar. The decision compares the app id passed
 * in the fragment bundle with the tab app record from getTabAppData. That record is fetched
 * lazily: from the SettingEngine cache once the domain is ready, otherwise copied from the current
 * profile's corp info. initView asks supportsTopBarToggle and hides the bar when toggling is
 * allowed.
 */
package com.tencent.wework.setting;

import com.tencent.wework.common.web.JsWebFragment;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import unnamed.SettingEngine;

public class TabAppFragment extends JsWebFragment {

    /**
     * Filled on the first getTabAppData call that finds data; while both sources yield null it
     * stays null and every call looks again.
     */
    private WwLoginKeys.TabAppDataInfo tabAppData = null;

    @Override
    public void initView() {
        super.initView();
        // The bar is hidden unless the opened app is the tab app and that app has its own top bar.
        if (supportsTopBarToggle()) {
            hideTopBar();
        }
    }

    @Override
    public boolean isTopBarFixed() {
        return true;
    }

    /**
     * False only when the opened app is the tab app and that app has its own top bar.
     */
    @Override
    public boolean supportsTopBarToggle() {
        // A missing extra reads as 0, so it matches only a tab app whose appId is 0.
        long openAppId = mBundle.getLong("extra_open_app_id", 0);
        WwLoginKeys.TabAppDataInfo tabAppData = getTabAppData();
        if (null == tabAppData) {
            return true;
        }
        if (tabAppData.appId != openAppId) {
            return true;
        }
        if (tabAppData.hasTopBar) {
            return false;
        }
        return true;
    }

    public WwLoginKeys.TabAppDataInfo getTabAppData() {
        if (null == tabAppData) {
            if (SettingEngine.isDomainReady()) {
                tabAppData = loadTabAppDataFromCache();
            } else {
                // Only appid and hasTopBar are copied from the corp record.
                Corpinfo.TabAppInfo corpTabApp = getCorpTabAppInfo();
                if (null != corpTabApp) {
                    tabAppData = new WwLoginKeys.TabAppDataInfo();
                    tabAppData.appId = corpTabApp.appid;
                    tabAppData.hasTopBar = corpTabApp.hasTopBar;
                }
            }
        }
        return tabAppData;
    }

    public Corpinfo.TabAppInfo getCorpTabAppInfo() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().tabapp;
    }

    public WwLoginKeys.TabAppDataInfo loadTabAppDataFromCache() {
        return SettingEngine.getInstance().getTabAppInfo();
    }
}
