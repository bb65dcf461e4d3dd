package com.tencent.wework.foundation.logic.search;

import java.util.Arrays;

/**
 * Hands out search results a page at a time, so that a long list is shown in steps.
 */
public class PageIterator<T> {
    private final T[] mItems;
    private final int mPageSize;
    private int mPosition = 0;

    public PageIterator(T[] items, int pageSize) {
        this.mItems = items;
        this.mPageSize = pageSize;
    }

    public boolean hasNext() {
        return mItems != null && mPosition < mItems.length;
    }

    public T[] nextPage() {
        int end = Math.min(mItems.length, mPosition + mPageSize);
        T[] page = Arrays.copyOfRange(mItems, mPosition, end);
        mPosition = end;
        return page;
    }
}
