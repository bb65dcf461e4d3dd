/*
 * List item of type 0 that wraps one journal entry and an optional remark, both public and
 * mutable.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwJournal;

public class JournalEntryItem extends ListItem {

    public CharSequence remark = null;

    public WwJournal.JournalEntry entry = null;

    public JournalEntryItem(WwJournal.JournalEntry entry) {
        super(0);
        this.entry = entry;
    }
}
