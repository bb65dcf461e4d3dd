package com.tencent.mm.plugin.appbrand.report;

/**
 * Stand-in for the mini-program runtime host: where a launch comes from, by scene number.
 */
public class AppBrandStatObject {
    public int scene;
}
