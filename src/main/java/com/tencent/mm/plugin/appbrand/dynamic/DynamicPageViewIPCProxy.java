package com.tencent.mm.plugin.appbrand.dynamic;

/**
 * The handle of a widget page view that the mini-program runtime keeps in its own process; the
 * app only queues and hands these on.
 */
public class DynamicPageViewIPCProxy {
}
