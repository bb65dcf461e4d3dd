package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 web view's history item: android.webkit.WebHistoryItem underneath.
 */
public class WebHistoryItem {
    private final android.webkit.WebHistoryItem mItem;

    WebHistoryItem(android.webkit.WebHistoryItem item) {
        mItem = item;
    }

    public String getUrl() {
        return mItem.getUrl();
    }

    public String getTitle() {
        return mItem.getTitle();
    }
}
