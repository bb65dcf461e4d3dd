/*
 * Small generic helpers for creating and searching lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList();
    }

    public static <T> boolean contains(List<T> list,T item) {
		boolean flag = false;
		if (list != null) {
			for (T current : list) {
				// Matches by identity or equals, so a null item is found when the list holds null;
				// a null list yields false.
				if ((current == item) || (current != null && current.equals(item))) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
}
