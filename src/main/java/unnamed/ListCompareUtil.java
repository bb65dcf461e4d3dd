package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Compares two lists as sets of keyed items: the same when they hold the same keys and the items
 * under each key compare as 0.
 */
public class ListCompareUtil {

    public interface KeyProvider {
        String getKey(Object obj);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static boolean isSame(List<?> first, List<?> second, KeyProvider keyProvider, Comparator comparator) {
        int firstSize = first == null ? 0 : first.size();
        int secondSize = second == null ? 0 : second.size();
        if (firstSize != secondSize) {
            return false;
        }
        if (firstSize == 0) {
            return true;
        }
        Map<String, Object> byKey = new HashMap<>();
        for (Object item : first) {
            byKey.put(keyProvider.getKey(item), item);
        }
        if (byKey.size() != firstSize) {
            return false;
        }
        for (Object item : second) {
            Object other = byKey.remove(keyProvider.getKey(item));
            if (other == null || comparator.compare(other, item) != 0) {
                return false;
            }
        }
        return byKey.isEmpty();
    }
}
