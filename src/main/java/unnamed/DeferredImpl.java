package unnamed;

import org.jdeferred.impl.DeferredObject;
import org.jdeferred.Deferred;

/**
 * The app's deferred result: resolved, rejected or notified once the work it stands for ends.
 */
public class DeferredImpl<D, F, P> extends DeferredObject<D, F, P> implements Deferred<D, F, P> {
}
