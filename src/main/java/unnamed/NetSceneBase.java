package unnamed;

import com.tencent.mm.modelbase.CommReqResp;
import com.tencent.mm.network.IOnGYNetEnd;

/**
 * What the app does with one kind of the mini program runtime's server requests (by command
 * id): it may change the answer before the runtime hears it, or answer the request itself.
 */
public abstract class NetSceneBase {
    public abstract int getType();

    /** True when the request is answered here with an OK response and not sent. */
    public boolean skipsBaseResponseFill() {
        return false;
    }

    /** The observer that hears the answer first; by default the runtime's own. */
    public IOnGYNetEnd wrapCallback(CommReqResp cmd, final IOnGYNetEnd observer) {
        return new IOnGYNetEnd() {
            @Override
            public void onGYNetEnd(int netId, int errType, int errCode, String errMsg, CommReqResp rr) {
                if (errType == 0 && errCode == 0) {
                    onSuccess(rr);
                }
                observer.onGYNetEnd(netId, errType, errCode, errMsg, rr);
            }
        };
    }

    /** Changes a successful answer before the runtime hears it. */
    protected void onSuccess(CommReqResp rr) {
    }
}
