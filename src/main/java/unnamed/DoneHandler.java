package unnamed;

/**
 * Hears the result of a promise that is resolved.
 */
public interface DoneHandler<D> extends org.jdeferred.DoneCallback<D> {
}
