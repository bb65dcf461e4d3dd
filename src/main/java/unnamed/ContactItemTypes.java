package unnamed;

import com.tencent.wework.contact.model.ContactItem;

/**
 * 联系人列表里各种入口行的分类（按行的 id）：特殊入口、操作入口、功能入口和纯文字行。
 */
public class ContactItemTypes {

    public static boolean isItemWithId(ContactItem item, long id) {
        return item != null && item.getItemId() == id;
    }

    /** The fixed entries at the top of the contacts (groups, external contacts, ...). */
    public static boolean isSpecialEntry(ContactItem item) {
        return isItemWithId(item, -200000) || isItemWithId(item, -200002) || isItemWithId(item, -200003)
                || isItemWithId(item, -200007) || isItemWithId(item, -200017);
    }

    /** Rows that start an action (search for a contact, add one). */
    public static boolean isActionEntry(ContactItem item) {
        return isItemWithId(item, -200008) || isItemWithId(item, -200009);
    }

    /** Entry rows (negative id) that carry their own action icon. */
    public static boolean isFunctionEntry(ContactItem item) {
        return item != null && item.getItemId() < 0 && item.getIconRes() != 0;
    }

    /** Rows of text only (tips), view type 7. */
    public static boolean isTextEntry(ContactItem item) {
        return item != null && item.getViewType() == 7;
    }
}
