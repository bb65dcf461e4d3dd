package com.tencent.mm.plugin.appbrand.callbacks;

import android.app.Activity;

import com.tencent.mm.plugin.appbrand.page.AppBrandPage;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageView;
import com.tencent.mm.plugin.appbrand.utils.AppBrandBottomButtonManager;

/**
 * What the app adds to each page the mini program shows: the bottom forward button, shown unless
 * the mini program switched it off for the page's url.
 */
public class AppBrandPageLifecycleCallbacks implements com.tencent.mm.plugin.appbrand.page.AppBrandPageLifecycleCallbacks {
    @Override
    public void onPageShown(AppBrandPage page) {
        AppBrandPageView view = page.getCurrentPageView();
        if (!(view.getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) view.getContext();
        if (AppBrandPageUIInjectConfig.get(view.getAppId()).isSendBarEnabled(view.getURLWithQuery())) {
            AppBrandBottomButtonManager.getInstance().enable(activity);
        } else {
            AppBrandBottomButtonManager.getInstance().disable(activity);
        }
    }
}
