package unnamed;

import java.lang.reflect.Array;

/**
 * A callback typed by what it receives. Pickers hand over what they are about to use (call,
 * onPrepare); result lists arrive as arrays of the type given at construction (onPathsReady,
 * onPaths, onSelected), so a receiver may cast them, e.g. to String[].
 */
public abstract class TypedCallback<T> {
    private final Class<?> resultType;

    public TypedCallback() {
        this(null);
    }

    public TypedCallback(Class<?> resultType) {
        this.resultType = resultType;
    }

    public void call(T value) {
        onPrepare(value);
    }

    public void onPrepare(T value) {
    }

    public void onPathsReady(Object[] results) {
        onPaths(toResultType(results));
    }

    public void onPaths(Object[] results) {
        onSelected(results);
    }

    public void onSelected(Object[] results) {
    }

    private Object[] toResultType(Object[] results) {
        if (results == null || resultType == null || !resultType.isArray() || resultType.isInstance(results)) {
            return results;
        }
        Object[] typed = (Object[]) Array.newInstance(resultType.getComponentType(), results.length);
        System.arraycopy(results, 0, typed, 0, results.length);
        return typed;
    }
}
