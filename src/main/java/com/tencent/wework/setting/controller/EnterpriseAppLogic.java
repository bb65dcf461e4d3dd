/*
 * Keeps the hidden state of enterprise apps for the current corp through the single INSTANCE. The
 * remote state is read and written through OpenApiEngine. A local copy sits in the common config
 * as a JSON object that maps each corp id string to an array of app ids. syncHiddenConfigOnce
 * pushes that local list to OpenApiEngine as hidden and then drops this corp's entry, so it only
 * does work while a local list exists. A separate boolean flag in the same config reads true until
 * setIsFirstHiddenApp writes it.
 */
package com.tencent.wework.setting.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collection;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.OpenApiEngine;

public enum EnterpriseAppLogic {
    INSTANCE;

    public static final boolean IS_LOCAL = false;

    private static final String TAG = "EnterpriseAppLogic";

    /**
     * Shared zero-length result for every empty case; since it holds no elements, callers cannot
     * alter it.
     */
    private static final long[] EMPTY_ARR = new long[0];

    public boolean isHidden(long businessId) {
        return false;
    }

    public void setHidden(long businessId, boolean isHidden) {
        // 上云隐藏
        OpenApiEngine.setAppHidden(businessId, isHidden);
    }

    public void setHidden(Collection<Long> businessIds, boolean isHidden) {
        // The batch path, which doSyncHiddenConfig also uses with isHidden true.
        OpenApiEngine.saveHideAppConfig(businessIds, isHidden);
    }

    /**
     * Moves the locally stored hidden ids to OpenApiEngine and then drops the current corp's
     * local entry, so later calls find nothing and return early.
     */
    public void syncHiddenConfigOnce() {
        long[] localHiddenIds = getHiddenAppBusinessIdList(true);

        // Logs the local list next to the remote one, fetched separately, so both states before
        // the push can be compared.
        Logger.d(TAG, "syncHiddenConfigOnce", "localHiddenAppBusinessIds", AppUtils.toLongList(localHiddenIds),
                "getHiddenAppBusinessIdList", AppUtils.toLongList(getHiddenAppBusinessIdList(false)));

        // Nothing is stored locally for this corp, so there is no push and no rewrite of the
        // config.
        if (AppUtils.isEmpty5(localHiddenIds))
            return;

        doSyncHiddenConfig(localHiddenIds);

        // 清空本地隐藏
        JSONObject objHidden = JSON.parseObject(ConfigFactory.getInstance().getCommonConfig().getString("key_enterprise_app_local_hidden", ""));
        // Reaching this line means the same stored string already parsed to an object holding a
        // non-empty array for this corp. Only that corp's key is removed; other corps' lists stay.
        objHidden.remove("" + AccountManager.getCorpId());
        ConfigFactory.getInstance().getCommonConfig().setString("key_enterprise_app_local_hidden", objHidden.toJSONString());
    }

    private void doSyncHiddenConfig(long[] arrayOfId) {
        OpenApiEngine.saveHideAppConfig(AppUtils.toLongList(arrayOfId), true);
    }

    /**
     * With isLocal set, reads this corp's array from the config JSON: for example {"42":[7,9]}
     * with corp id 42 gives [7,9]. A parse error, a blank value or a missing corp entry all return
     * EMPTY_ARR. Otherwise it converts OpenApiEngine's hidden id list.
     */
    public long[] getHiddenAppBusinessIdList(boolean isLocal) {
        if (isLocal) {
            String hiddenJson = ConfigFactory.getInstance().getCommonConfig().getString("key_enterprise_app_local_hidden", "");

            JSONObject objHidden = null;
            try {
                objHidden = JSON.parseObject(hiddenJson);
            } catch (Throwable e) {
                // ignore
            }

            if (objHidden == null)
                return EMPTY_ARR;

            JSONArray arrHiddenId = objHidden.getJSONArray("" + AccountManager.getCorpId());
            if (arrHiddenId == null)
                return EMPTY_ARR;

            long[] result = new long[arrHiddenId.size()];

            for (int i = 0; i < arrHiddenId.size(); i++)
                result[i] = arrHiddenId.getLongValue(i);

            return result;
        } else {
            return AppUtils.toLongArray(OpenApiEngine.getHiddenAppIds());
        }
    }

    public boolean isFirstHiddenApp() {
        // Missing key reads as true.
        return ConfigFactory.getInstance().getCommonConfig().getBoolean("key_enterprise_app_first_hidden", true);
    }

    public void setIsFirstHiddenApp(boolean v) {
        ConfigFactory.getInstance().getCommonConfig().setBoolean("key_enterprise_app_first_hidden", v);
    }
}
