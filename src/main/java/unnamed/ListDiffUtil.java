package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Differences between lists. */
public final class ListDiffUtil {

    private ListDiffUtil() {
    }

    /** The items of from that are not in other (by equals), in the order of from. */
    public static <T> List<T> difference(List<T> from, List<T> other) {
        List<T> result = new ArrayList<T>();
        if (from == null) {
            return result;
        }
        Set<T> others = other == null ? new HashSet<T>() : new HashSet<T>(other);
        for (T item : from) {
            if (!others.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
