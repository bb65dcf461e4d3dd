package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * Stand-in for the mini-program runtime host: a component whose runtime carries the app's
 * launch data.
 */
public interface AppBrandComponentWithExtra extends AppBrandComponent {
}
