package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

/**
 * A response from the server: field 1 of each subclass is this BaseResponse, whose Ret tells
 * whether the request succeeded.
 */
public abstract class ResponseProtoBuf extends BaseProtoBuf {

    public BaseResponse BaseResponse;

    public void setBaseResponse(BaseResponse baseResponse) {
        this.BaseResponse = baseResponse;
    }
}
