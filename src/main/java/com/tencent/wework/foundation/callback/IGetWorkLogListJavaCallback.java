/*
 * Callback reporting an error code and a List of already parsed JournalEntry messages.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwJournal.JournalEntry;
import java.util.List;

public interface IGetWorkLogListJavaCallback {
    void onResult(int errorCode, List<JournalEntry> journalEntries);
}
