/*
 * Callback reporting an error code and a single SearchMessageResult object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchMessageResult;

public interface ISearchMessageCallback {
    void onResult(int errorCode, SearchMessageResult result);
}
