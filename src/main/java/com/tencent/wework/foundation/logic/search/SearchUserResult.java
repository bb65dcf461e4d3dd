package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.common.NativeHandleHolder;

/**
 * The users found by a search, held by the native core and read a page at a time.
 */
public class SearchUserResult extends NativeHandleHolder {
    private static final int PAGE_SIZE = 20;

    private native SearchedUser[] nativeGetUsers();

    private SearchUserResult(long handle) {
        assert handle != 0;
        this.mNativeHandle = handle;
    }

    public PageIterator<SearchedUser> iterator() {
        return new PageIterator<SearchedUser>(nativeGetUsers(), PAGE_SIZE);
    }

    @Override
    protected void finalize() {
        if (this.mNativeHandle != 0) {
            Free(HANDLE_TYPE_SEARCH_USER_RESULT);
            this.mNativeHandle = 0;
        }
    }
}
