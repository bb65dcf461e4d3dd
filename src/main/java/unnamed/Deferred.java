package unnamed;

/**
 * The app's name for a deferred result that its owner resolves or rejects once.
 */
public interface Deferred<D, F, P> extends org.jdeferred.Deferred<D, F, P> {
}
