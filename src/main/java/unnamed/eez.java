package unnamed;

/**
 * The deferred object behind eeo, under the name that the mini program service uses.
 */
public class eez<D, F, P> extends DeferredImpl<D, F, P> implements eeo<D, F, P> {
}
