package com.tencent.mm.vfs;

/**
 * The size of a file system: its blocks and how many are free.
 */
public class FsStat {
    public long blockSize;
    public long totalBlocks;
    public long availableBlocks;

    public FsStat(long blockSize, long totalBlocks, long availableBlocks) {
        this.blockSize = blockSize;
        this.totalBlocks = totalBlocks;
        this.availableBlocks = availableBlocks;
    }
}
