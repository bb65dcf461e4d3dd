package com.tencent.mm.plugin.appbrand.widget.input.params;

/**
 * Stand-in for the mini-program runtime host: the auto-fill options that an input field offers.
 */
public final class AutoFill {
    private AutoFill() {
    }

    /** One option: its id, title and the text under it. */
    public static class AutoFillOptionItem {
        public final String id;
        public final String title;
        public final String content;

        public AutoFillOptionItem(String id, String title, String content) {
            this.id = id;
            this.title = title;
            this.content = content;
        }
    }
}
