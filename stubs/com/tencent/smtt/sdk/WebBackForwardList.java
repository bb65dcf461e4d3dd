/*
 * Lacks getCurrentItem, which X5's list, like android.webkit's, offers.
 */
package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 web view's history list: android.webkit.WebBackForwardList underneath.
 */
public class WebBackForwardList {
    private final android.webkit.WebBackForwardList mList;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        mList = list;
    }

    public int getSize() {
        return mList.getSize();
    }

    public int getCurrentIndex() {
        return mList.getCurrentIndex();
    }

    public WebHistoryItem getItemAtIndex(int index) {
        android.webkit.WebHistoryItem item = mList.getItemAtIndex(index);
        return item == null ? null : new WebHistoryItem(item);
    }
}
