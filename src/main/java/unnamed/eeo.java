package unnamed;

import org.jdeferred.Deferred;

/**
 * A deferred result, under the name that the mini program service uses.
 */
public interface eeo<D, F, P> extends Deferred<D, F, P> {
}
