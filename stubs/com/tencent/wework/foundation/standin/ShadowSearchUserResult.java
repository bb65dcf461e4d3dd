package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.logic.search.SearchUserResult;
import com.tencent.wework.foundation.logic.search.SearchedUser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native user search result: the users that the search found.
 */
@Implements(value = SearchUserResult.class, isInAndroidSdk = false)
public class ShadowSearchUserResult {
    @RealObject
    private SearchUserResult mRealResult;

    @Implementation
    protected SearchedUser[] nativeGetUsers() {
        Object users = NativeCore.get().searchResults.get(mRealResult.getNativeHandle());
        return users instanceof SearchedUser[] ? (SearchedUser[]) users : new SearchedUser[0];
    }
}
