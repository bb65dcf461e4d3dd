/*
 * Callback that receives a loaded contact list together with an int id and a boolean.
 */
package unnamed;

import java.util.List;

public interface ContactLoadListener {
    void onContactsLoaded(int id, List<ContactData> contacts, boolean flag);
}
