/*
 * Callback reporting an error code and the draft as a parsed JournalEntry.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwJournal.JournalEntry;

public interface IGetWorkLogDraftJavaCallback {
    void onResult(int errorCode, JournalEntry entry);
}
