package unnamed;

/**
 * Turns a promise's result into the next promise of a chain.
 */
public interface DonePipe<D, D_OUT, F_OUT, P_OUT> extends org.jdeferred.DonePipe<D, D_OUT, F_OUT, P_OUT> {
}
