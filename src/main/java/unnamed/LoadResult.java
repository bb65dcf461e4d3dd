package unnamed;

import java.util.List;

/**
 * One load of the address book: the contacts found, and whether they differ from what the
 * loader delivered before.
 */
public class LoadResult {
    public final List<ContactData> contacts;
    public boolean changed = true;

    public LoadResult(List<ContactData> contacts) {
        this.contacts = contacts;
    }

    public LoadResult(List<ContactData> contacts, boolean changed) {
        this.contacts = contacts;
        this.changed = changed;
    }

    @Override
    public String toString() {
        return "LoadResult{size=" + (contacts == null ? 0 : contacts.size()) + ", changed=" + changed + "}";
    }
}
