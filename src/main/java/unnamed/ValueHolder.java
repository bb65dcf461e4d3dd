package unnamed;

/**
 * Holds one value that inner classes may change.
 */
public class ValueHolder<T> {
    public T value;
}
