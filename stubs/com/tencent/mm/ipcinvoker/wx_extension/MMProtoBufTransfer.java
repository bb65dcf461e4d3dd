package com.tencent.mm.ipcinvoker.wx_extension;

import com.tencent.mm.ipcinvoker.extension.ObjectTypeTransfer;

/**
 * Stand-in for the mini-program runtime host's IPC: carries protobuf objects between its processes.
 */
public class MMProtoBufTransfer implements ObjectTypeTransfer.BaseTypeTransfer {
    @Override
    public boolean canTransfer(Object obj) {
        return obj instanceof com.tencent.mm.protobuf.BaseProtoBuf;
    }
}
