package com.tencent.mm.protocal.protobuf;

/**
 * A response that carries its own return code instead of a BaseResponse.
 */
public interface SimpleResponseProtoBuf {

    int getRet();
}
