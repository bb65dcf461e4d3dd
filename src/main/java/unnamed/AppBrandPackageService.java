package unnamed;

import com.tencent.mm.modelbase.CommReqResp;
import com.tencent.mm.network.IOnGYNetEnd;

/**
 * Serves the mini program runtime's server requests: from a preloaded package, a debug package,
 * or the app's own connection, in that order.
 */
public interface AppBrandPackageService {
    /** Returns the request's id, or a negative value when no source takes it. */
    int dispatch(CommReqResp cmd, IOnGYNetEnd observer);
}
