package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表数据的整理。
 */
public class ContactDataUtils {

    /** A new list of the same rows without the null ones; never null. */
    public static List<ContactItem> rebuildList(List<ContactItem> list) {
        List<ContactItem> result = new ArrayList<>();
        if (list != null) {
            for (ContactItem item : list) {
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
