/*
 * Maps a numeric status code to a list icon drawable resource id.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.zhengwu.wuhan.R;

public class ListStatusIconHelper {
    private static SparseIntArray statusIcons = null;
    private static SparseArray<String> statusTexts = null;
    private static SparseIntArray statusColors = null;
    private static boolean initialized = false;

    public static boolean isUnsupported() {
        // Always returns false.
        return false;
    }

    /**
     * Statuses 3 and 5 share one icon. Any other code outside 1 to 6 returns 0, which means no
     * drawable.
     */
    public static int getStatusIcon(int status) {
        int i;
        switch (status) {
            case 1:
                i = R.drawable.list_pc_online;
                break;
            case 2:
                i = R.drawable.list_pc_leave;
                break;
            case 3:
            case 5:
                i = R.drawable.list_rest;
                break;
            case 4:
                i = R.drawable.list_rest_relax;
                break;
            case 6:
                i = R.drawable.list_rest_vacation;
                break;
            default:
                i = 0;
                break;
        }
        return i;
    }
}
