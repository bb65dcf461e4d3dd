/*
 * Callback giving an error code, a hasMore flag and an already parsed GetJournalListResp message.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwJournal.GetJournalListResp;

public interface IGetJournalListJavaCallback {
    void onResult(int errorCode, boolean hasMore, GetJournalListResp response);
}
