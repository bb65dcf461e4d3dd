package com.tencent.mm.plugin.appbrand.appcache;

/**
 * What the runtime knows of a mini program's code package: its debug type (release, develop or
 * trial build).
 */
public class WxaPkgWrappingInfo {
    public int pkgDebugType;
}
