/*
 * Callback reporting an error code and one SearchDepartmentResult object from the search package.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchDepartmentResult;

public interface ISearchDepartmentCallback {
    void onResult(int errorCode, SearchDepartmentResult result);
}
