/*
 * Callback reporting an error code and a single SearchUserResult object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchUserResult;

public interface ISearchUserCallback {
    void onResult(int errorCode, SearchUserResult result);
}
