package com.tencent.mm.ipcinvoker.wx_extension;

import com.tencent.mm.ipcinvoker.extension.ObjectTypeTransfer;

/**
 * Stand-in for the mini-program runtime host's IPC: carries parcelable objects between its processes.
 */
public class ParcelTransfer implements ObjectTypeTransfer.BaseTypeTransfer {
    @Override
    public boolean canTransfer(Object obj) {
        return obj instanceof android.os.Parcelable;
    }
}
