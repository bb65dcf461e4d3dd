/*
 * isEmpty is true for a null long array or one of length zero.
 */
package unnamed;

/**
 * 数组工具。
 */
public class ArrayUtils {

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }
}
