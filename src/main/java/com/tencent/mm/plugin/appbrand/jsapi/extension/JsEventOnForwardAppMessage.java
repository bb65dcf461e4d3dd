package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsEvent;

/**
 * Tells the mini program that the user forwards its page, with the page's title, path, web-view
 * url, icon and share ticket.
 */
public class JsEventOnForwardAppMessage extends AppBrandJsEvent {
    public static final String NAME = "onForwardAppMessage";

    @Override
    public String getName() {
        return NAME;
    }
}
