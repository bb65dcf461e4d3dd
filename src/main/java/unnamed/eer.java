package unnamed;

import org.jdeferred.DonePipe;

/**
 * Chains a resolved result into a new promise, under the name that the mini program service
 * uses.
 */
public interface eer<D, D_OUT, F_OUT, P_OUT> extends DonePipe<D, D_OUT, F_OUT, P_OUT> {
}
