package com.tencent.mm.plugin.appbrand.jsapi;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.page.AppBrandPage;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageView;
import com.tencent.mm.ui.MMActivity;

import org.json.JSONObject;

/**
 * Stand-in for the mini-program runtime host: a JS API that answers later through
 * AppBrandService.callback.
 */
public abstract class AppBrandAsyncJsApiCompat extends AppBrandJsApi {

    public abstract void invoke(AppBrandService service, JSONObject data, int callbackId);

    /** The activity that shows the service's pages, or null. */
    protected MMActivity getPageContext(AppBrandService service) {
        return service == null ? null : service.getPageContext();
    }

    /** The view of the page on top, or null while no page is open. */
    protected AppBrandPageView getCurrentPageView(AppBrandService service) {
        AppBrandPage page = service.getRuntime().getPageContainer().getCurrentPage();
        return page == null ? null : page.getCurrentPageView();
    }
}
