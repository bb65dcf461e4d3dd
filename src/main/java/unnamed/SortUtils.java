package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.Comparator;

/**
 * 列表排序用的比较器。
 */
public class SortUtils {

    /**
     * Larger groups first (by member count); items that are no group keep their place after the
     * groups. setSize gives the list length, which caps the counts compared.
     */
    public static class SizeComparator implements Comparator<Object> {
        private int size = Integer.MAX_VALUE;

        public void setSize(int size) {
            this.size = size;
        }

        private int memberCount(Object o) {
            if (o instanceof ContactItem && ((ContactItem) o).mConversationItem != null) {
                return ((ContactItem) o).mConversationItem.getMemberCount();
            }
            return -1;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return Integer.compare(memberCount(rhs), memberCount(lhs));
        }
    }
}
