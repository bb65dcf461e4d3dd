/*
 * Gives callers AppUtils's static members under one class. It adds aliases for several of them and
 * array and collection helpers that treat null as empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.Collections;

/**
 * 应用级的上下文与工具：AppUtils 的全部成员（应用 Context appContext 由启动时设置），
 * 加上事件总线的入口和几个数组、标志位小工具。
 */
public class AppContext extends AppUtils {

    /** 应用的事件总线，与 getInstance() 是同一个。 */
    public static EventCenter getEventCenter() {
        // getEventCenter and getDispatcher both return getInstance(), so listeners registered
        // through either reach the same object.
        return getInstance();
    }

    public static EventCenter getDispatcher() {
        return getInstance();
    }

    public static int getDimensionPixelSize(int id) {
        return getDimensionPixelSize2(id);
    }

    public static boolean hasAnyFlags(long val, long flags) {
        return hasAnyFlag(val, flags);
    }

    public static boolean hasFlag(long val, long flag) {
        // Goes through hasAnyFlag just as hasAnyFlags does, so the two give the same answer for
        // the same arguments.
        return hasAnyFlag(val, flag);
    }

    public static void hideActivityKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static boolean tryStartActivity(Context context, Intent intent) {
        return startActivitySafely(context, intent);
    }

    public static <T> boolean isArrayEmpty(T[] array) {
        // null and a zero-length array are both empty; arrayLength, longArrayLength and sizeOf
        // likewise report 0 for null.
        return array == null || array.length == 0;
    }

    public static boolean isBytesEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public static <T> int arrayLength(T[] array) {
        return array == null ? 0 : array.length;
    }

    public static int longArrayLength(long[] array) {
        return array == null ? 0 : array.length;
    }

    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> T firstOf(T[] array) {
        // Returns null for null or empty input, so callers can't tell that case from a null first
        // element.
        return array == null || array.length == 0 ? null : array[0];
    }

    public static <T> Collection<T> nonNull(Collection<T> collection) {
        // Gives an immutable empty list for null, so callers may iterate the result but not add to
        // it.
        return collection == null ? Collections.<T>emptyList() : collection;
    }

    /** 例如 [1,2,3]，null 为 "null"。 */
    public static String longsToString(long[] values) {
        return java.util.Arrays.toString(values);
    }
}
