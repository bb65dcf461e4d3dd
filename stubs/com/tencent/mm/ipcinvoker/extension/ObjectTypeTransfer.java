package com.tencent.mm.ipcinvoker.extension;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mini-program runtime host's IPC: the converters that carry objects of other
 * types between its processes. The app runs as one process here, so they are only kept.
 */
public final class ObjectTypeTransfer {
    /** Carries objects of one kind across processes. */
    public interface BaseTypeTransfer {
        boolean canTransfer(Object obj);
    }

    private static final List<BaseTypeTransfer> transfers = new ArrayList<>();

    private ObjectTypeTransfer() {
    }

    public static synchronized void addTypeTransfer(BaseTypeTransfer transfer) {
        if (!transfers.contains(transfer)) {
            transfers.add(transfer);
        }
    }
}
