/*
 * Lazily created singleton over MockProgressManager that tracks a single progress entry stored
 * under the fixed key -100.
 */
package unnamed;

public class SpecialCacheStore extends MockProgressManager {
    private static SpecialCacheStore instance2;

    static {
        instance2 = null;
    }

    /**
     * The method and the inner block both lock on the class object, so only one instance is ever
     * created.
     */
    public static synchronized SpecialCacheStore getInstance2() {
        SpecialCacheStore specialCacheStore;
        synchronized (SpecialCacheStore.class) {
            if (instance2 == null) {
                instance2 = new SpecialCacheStore();
            }
            specialCacheStore = instance2;
        }
        return specialCacheStore;
    }

    public void setSpecialValue(long value) {
        // Zero or negative values are ignored and start no progress.
        if (value > 0) {
            super.startProgress(-100L, value);
        }
    }

    public void remove() {
        super.remove(-100L);
    }

    public float getSpecialValue() {
        return super.getProgress(-100L);
    }

    @Override
    protected long getProgressStep() {
        // The step size of 10 is used by the base class when it advances progress.
        return 10;
    }
}
