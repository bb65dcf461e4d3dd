/*
 * Tests whether an id lies within a fixed inclusive range.
 */
package unnamed;

/**
 * 校验ID是否属于 1688850522843491 到 1688850522853490之间
 */
public class IdRangeChecker {
    public static boolean isValidId(long id) {
        return id >= 1688850522843491L && id <= 1688850522853490L;
    }
}
