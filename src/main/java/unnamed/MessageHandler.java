/*
 * Handler callback that keeps per-key counts in a SparseIntArray; message code 100 zeroes the
 * count stored under arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;

public class MessageHandler implements Handler.Callback {
    public static boolean enabled = false;
    private SparseIntArray pendingCounts = new SparseIntArray();

    public static class BooleanHolder {
        public static Boolean cachedValue;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                this.pendingCounts.put(msg.arg1, 0);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
