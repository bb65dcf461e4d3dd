package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.logic.search.SearchDepartmentResult;
import com.tencent.wework.foundation.logic.search.SearchedDepartment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native department search result: the departments that the search found.
 */
@Implements(value = SearchDepartmentResult.class, isInAndroidSdk = false)
public class ShadowSearchDepartmentResult {
    @RealObject
    private SearchDepartmentResult mRealResult;

    @Implementation
    protected SearchedDepartment[] nativeGetDepartments() {
        Object departments = NativeCore.get().searchResults.get(mRealResult.getNativeHandle());
        return departments instanceof SearchedDepartment[] ? (SearchedDepartment[]) departments : new SearchedDepartment[0];
    }
}
