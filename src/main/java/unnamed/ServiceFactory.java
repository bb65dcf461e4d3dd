package unnamed;

import com.tencent.mm.modelbase.CommReqResp;
import com.tencent.mm.network.IOnGYNetEnd;

/**
 * Makes the mini program runtime's package service out of the request sources, asked in the
 * given order until one takes the request.
 */
public final class ServiceFactory {
    private ServiceFactory() {
    }

    public static AppBrandPackageService create(final NetSceneDispatcherBase... sources) {
        return new AppBrandPackageService() {
            @Override
            public int dispatch(CommReqResp cmd, IOnGYNetEnd observer) {
                for (NetSceneDispatcherBase source : sources) {
                    int id = source.dispatch(cmd, observer);
                    if (id >= 0) {
                        return id;
                    }
                }
                return -1;
            }
        };
    }
}
