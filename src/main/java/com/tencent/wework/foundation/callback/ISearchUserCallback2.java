/*
 * Callback reporting an error code, an error message string and a SearchUserResult object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchUserResult;

public interface ISearchUserCallback2 {
    void onResult(int errorCode, String errorMessage, SearchUserResult result);
}
