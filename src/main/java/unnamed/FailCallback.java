package unnamed;

/**
 * Hears the failure of a promise.
 */
public interface FailCallback<F> extends org.jdeferred.FailCallback<F> {
}
