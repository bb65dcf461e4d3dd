/*
 * Supplies the tab-app base page with the current profile's workbench tab config from the corp
 * info, and with the workbench tab data cached by SettingEngine.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.setting.TabAppFragment;

import unnamed.SettingEngine;

/**
 * 以Tab模式显示企业工作台配置的应用页面
 */
public class EnterpriseAppH5Fragment extends TabAppFragment {

    @Override
    public Corpinfo.TabAppInfo getCorpTabAppInfo() {
        // Reads the cached corp info without refreshing it.
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().workbench;
    }

    @Override
    public WwLoginKeys.TabAppDataInfo loadTabAppDataFromCache() {
        return SettingEngine.getInstance().getWorkbenchTabInfo();
    }

}
