package com.tencent.wework.foundation.logic.search;

import com.tencent.wework.foundation.common.NativeHandleHolder;

/**
 * The departments found by a search, held by the native core and read a page at a time.
 */
public class SearchDepartmentResult extends NativeHandleHolder {
    private static final int PAGE_SIZE = 20;

    private native SearchedDepartment[] nativeGetDepartments();

    private SearchDepartmentResult(long handle) {
        assert handle != 0;
        this.mNativeHandle = handle;
    }

    public PageIterator<SearchedDepartment> iterator() {
        return new PageIterator<SearchedDepartment>(nativeGetDepartments(), PAGE_SIZE);
    }

    @Override
    protected void finalize() {
        if (this.mNativeHandle != 0) {
            Free(HANDLE_TYPE_SEARCH_DEPARTMENT_RESULT);
            this.mNativeHandle = 0;
        }
    }
}
