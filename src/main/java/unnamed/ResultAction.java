package unnamed;

/**
 * Receives the result of an asynchronous request.
 */
public interface ResultAction<T> {
    void call(T result);
}
