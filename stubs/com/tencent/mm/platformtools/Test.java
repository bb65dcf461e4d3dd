package com.tencent.mm.platformtools;

/**
 * Stand-in for the mini-program runtime host: its test switches; jsapiPermission "1" lets every
 * JS API pass its permission check.
 */
public final class Test {
    public static String jsapiPermission;

    private Test() {
    }
}
