package unnamed;

import com.tencent.mm.modelbase.CommReqResp;
import com.tencent.mm.network.IOnGYNetEnd;
import com.tencent.mm.protocal.protobuf.BaseResponse;
import com.tencent.mm.protocal.protobuf.ResponseProtoBuf;
import com.tencent.mm.protocal.protobuf.SKBuiltinString_t;

/**
 * Ends a request of the mini program runtime here, without the server: as a success (its
 * response gets an OK base response when it has none) or as a failure.
 */
public final class MockNetSceneHelper {
    private MockNetSceneHelper() {
    }

    public static int mockSuccess(CommReqResp cmd, IOnGYNetEnd observer) {
        if (cmd.getResponseProtoBuf() instanceof ResponseProtoBuf) {
            ResponseProtoBuf response = (ResponseProtoBuf) cmd.getResponseProtoBuf();
            if (response.BaseResponse == null) {
                BaseResponse base = new BaseResponse();
                base.Ret = 0;
                base.ErrMsg = new SKBuiltinString_t();
                base.ErrMsg.setString("net:ok:mock");
                response.setBaseResponse(base);
            }
        }
        int netId = NetSceneDispatcherBase.newNetId();
        observer.onGYNetEnd(netId, NetSceneDispatcherBase.ERR_TYPE_OK, 0, "", cmd);
        return netId;
    }

    public static int mockFailure(CommReqResp cmd, IOnGYNetEnd observer) {
        int netId = NetSceneDispatcherBase.newNetId();
        observer.onGYNetEnd(netId, NetSceneDispatcherBase.ERR_TYPE_SERVER, -1, "mock fail", cmd);
        return netId;
    }
}
