package com.tencent.mm.modelbase;

import com.tencent.mm.protobuf.BaseProtoBuf;

/**
 * Stand-in for the mini-program runtime host's networking: one server request of the runtime,
 * its command id and uri, with the protobuf it sends and the one its answer fills.
 */
public class CommReqResp {
    private final int type;
    private final String uri;
    private final BaseProtoBuf request;
    private final BaseProtoBuf response;

    public CommReqResp(int type, String uri, BaseProtoBuf request, BaseProtoBuf response) {
        this.type = type;
        this.uri = uri;
        this.request = request;
        this.response = response;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public BaseProtoBuf getRequestProtoBuf() {
        return request;
    }

    public BaseProtoBuf getResponseProtoBuf() {
        return response;
    }
}
