/*
 * Callback reporting an error code and one SearchConversationResult object from the search
 * package.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.logic.search.SearchConversationResult;

public interface ISearchConversationCallback {
    void onResult(int errorCode, SearchConversationResult result);
}
