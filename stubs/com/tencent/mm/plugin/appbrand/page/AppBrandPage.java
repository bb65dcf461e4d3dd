package com.tencent.mm.plugin.appbrand.page;

/**
 * Stand-in for the mini-program runtime host: one open page and its view.
 */
public class AppBrandPage {
    private final AppBrandPageView pageView;

    public AppBrandPage(AppBrandPageView pageView) {
        this.pageView = pageView;
    }

    public AppBrandPageView getCurrentPageView() {
        return pageView;
    }
}
