/*
 * Creates an empty HashSet whose element type is inferred from context.
 */
package unnamed;

import java.util.HashSet;

public class SetUtils {
    public static <T> HashSet<T> newHashSet() {
        return new HashSet<T>();
    }
}
