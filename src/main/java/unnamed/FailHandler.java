package unnamed;

/**
 * Hears the reason a promise was rejected.
 */
public interface FailHandler<F> extends org.jdeferred.FailCallback<F> {
}
