package com.tencent.mm.network;

import com.tencent.mm.modelbase.CommReqResp;

/**
 * Stand-in for the mini-program runtime host's networking: hears the end of a request, errType
 * and errCode 0 when its answer filled the response protobuf.
 */
public interface IOnGYNetEnd {
    void onGYNetEnd(int netId, int errType, int errCode, String errMsg, CommReqResp rr);
}
