package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * The common type of the configs a mini program runs with.
 */
public interface AppBrandConfig {
}
