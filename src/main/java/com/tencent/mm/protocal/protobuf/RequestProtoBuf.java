package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

/**
 * A request to the server: field 1 of each subclass is this BaseRequest.
 */
public abstract class RequestProtoBuf extends BaseProtoBuf {

    public BaseRequest BaseRequest;
}
