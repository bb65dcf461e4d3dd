/*
 * Drops null rows through ContactDataUtils.rebuildList and sorts that new list by ContactItem's
 * natural order, so the caller's list stays unchanged.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.Collections;
import java.util.List;

/**
 * 把加载到的联系人整理成列表要显示的行：去掉空项，按 ContactItem 的顺序排好。
 */
public class ContactItemConverter {

    public static List<ContactItem> convertToItems(List<ContactItem> contacts) {
        List<ContactItem> items = ContactDataUtils.rebuildList(contacts);
        Collections.sort(items);
        return items;
    }
}
