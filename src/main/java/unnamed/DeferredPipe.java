package unnamed;

import org.jdeferred.DonePipe;

/**
 * Turns a promise's result into the next deferred step of a chain.
 */
public interface DeferredPipe<D, D_OUT, F_OUT, P_OUT> extends DonePipe<D, D_OUT, F_OUT, P_OUT> {
}
