package com.tencent.mm.plugin.appbrand.config;

import android.app.Activity;

import com.tencent.mm.plugin.appbrand.config.report.IdKey_78503230;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import org.jdeferred.Promise;

import unnamed.AccountManager;
import unnamed.EnterpriseManager;
import unnamed.StringUtil3;
import unnamed.StringUtils;
import org.jdeferred.impl.DeferredObject;

/**
 * The main mini program of the user's corp, as its brief info names it: whether a mini program
 * is that one, and opening it.
 */
public final class AppBrandCorpMainAppHelper {
    private AppBrandCorpMainAppHelper() {
    }

    private static WwOpenapi.CorpAppWxaInfo mainAppInfo() {
        GrandLogin.CorpBriefInfo corp = EnterpriseManager.getInstance().getCorpBriefInfo(AccountManager.getCorpId());
        return corp == null ? null : corp.corpAppWxainfo;
    }

    /** True when username or appid names the corp's main mini program. */
    public static boolean isMyCorpMainApp(String username, String appid) {
        WwOpenapi.CorpAppWxaInfo info = mainAppInfo();
        if (info == null) {
            return false;
        }
        String mainUsername = StringUtils.fromBytes(info.userName);
        String mainAppid = StringUtils.fromBytes(info.appid);
        return (!StringUtil3.isEmpty(username) && username.equals(mainUsername))
                || (!StringUtil3.isEmpty(appid) && appid.equals(mainAppid));
    }

    /** Opens the corp's main mini program; fails when the corp has none or it can't open. */
    public static Promise<Void, Void, Void> launchMyCorpMainApp(Activity activity, String scene) {
        final DeferredObject<Void, Void, Void> deferred = new DeferredObject<>();
        WwOpenapi.CorpAppWxaInfo info = mainAppInfo();
        if (info == null) {
            deferred.reject(null);
            return deferred.promise();
        }
        AppBrandLauncher.launch(activity, StringUtils.fromBytes(info.userName), StringUtils.fromBytes(info.appid),
                StringUtils.fromBytes(info.enterPath), info.versionType, info.version, true,
                IdKey_78503230.FromScene.WORKSPACE, new AppBrandLauncher.FutureCallback() {
                    @Override
                    public void onError(int errcode, String msg) {
                        if (deferred.isPending()) {
                            deferred.reject(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (deferred.isPending()) {
                            deferred.resolve(null);
                        }
                    }
                });
        return deferred.promise();
    }
}
