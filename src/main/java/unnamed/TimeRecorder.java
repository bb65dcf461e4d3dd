/*
 * Stores a threshold and an empty SparseArray of Long timestamps keyed by int.
 */
package unnamed;

import android.util.SparseArray;

public class TimeRecorder {
    private int threshold;
    private SparseArray<Long> timestamps;

    public TimeRecorder(final int threshold) {
        this.threshold = threshold;
        this.timestamps = new SparseArray<>();
    }
}
