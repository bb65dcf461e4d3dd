package com.tencent.mm.vending.pipeline;

/**
 * The running step's handle: a step that answers later (QuickAccess.pending) passes its value
 * on with wormhole, and any step stops the pipeline with interrupt. Only the first call counts.
 */
public interface Mario {
    void wormhole(Object value);

    void interrupt(Object reason);
}
