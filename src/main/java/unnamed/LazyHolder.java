package unnamed;

/**
 * Holds one instance, created by create() on the first get().
 */
public abstract class LazyHolder<T> {
    private volatile T instance;

    protected abstract T create();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }
}
