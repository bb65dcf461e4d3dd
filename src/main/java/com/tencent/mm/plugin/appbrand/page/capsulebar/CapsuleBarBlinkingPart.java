package com.tencent.mm.plugin.appbrand.page.capsulebar;

/**
 * The blinking of a page's capsule bar, which the mini-program runtime draws; the app keeps only
 * the handler of a running blink.
 */
public class CapsuleBarBlinkingPart {

    /**
     * A running blink, held until the action that started it ends.
     */
    public interface BlinkHandler {
    }
}
