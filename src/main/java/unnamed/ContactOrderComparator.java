/*
 * Sorts ContactItemPair values by contactId from largest to smallest, mapping the long difference
 * to -1, 0 or 1.
 */
package unnamed;

import java.util.Comparator;

public class ContactOrderComparator implements Comparator {
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareDescending((ContactItemPair)lhs, (ContactItemPair)rhs);
	}

	// 负数表示item1在item2前面
	public int compareDescending(ContactItemPair item1, ContactItemPair item2) {

		long dif = item1.contactId - item2.contactId; //逆序
		return dif > 0 ? -1 : (dif == 0 ? 0 : 1);
	}
}
