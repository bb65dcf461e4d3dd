/*
 * Reads byte ranges of a file lazily, in fixed-size blocks that are fetched on first use and then
 * kept in memory. The constructor sizes a list with one null slot per block, and read maps a range
 * onto the blocks it touches, loads missing ones through loadBlock, and joins the needed slices.
 */
package unnamed;

import com.tencent.wework.common.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedList;

public class BlockArray {
    public final String path;
    public final int blockSize;
    public final long size;
    /**
     * One slot per block in file order; it is null until loadBlock stores that block.
     */
    public final LinkedList<byte[]> blocks;

    public BlockArray(String filepath, int blockSize) {
        this.path = filepath;
        this.size = FileUtil.getFileSize(filepath);
        this.blockSize = blockSize;
        blocks = new LinkedList<byte[]>();
        // Rounds up so a partial last block still gets a slot: a 10-byte file with blockSize 4
        // gives 3 slots.
        int blocksCount = (int) Math.ceil(1.0 * size / blockSize);
        for (int i = 0; i != blocksCount; i ++) {
            blocks.add(null);
        }
    }

    public byte[] loadBlock(int index) {
        byte[] blockData = FileUtil.readRandomAccess(path, (long) index * blockSize, blockSize);
        blocks.set(index, blockData);
        return blockData;
    }

    public byte[] read(long seekBegin, int length) {
        byte[] data = null;
        long seekEnd = Math.min(seekBegin + length, size);
        // The end is clamped to the file size first, so a range running past the end yields only
        // the existing bytes; a start outside the file returns null.
        if (seekBegin >= size || seekBegin < 0) return data;
        try {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            long blockSeekBegin = floorBlockStart(seekBegin);
            long blockSeekEnd = ceilBlockEnd(seekEnd);

            // Steps over block starts between the aligned bounds. With blockSize 4, size 10,
            // seekBegin 5 and length 6, seekEnd is 10 and blocks start at 4 and 8; they contribute
            // offsets 1 to 4 and 0 to 2, giving 5 bytes.
            for (long start = blockSeekBegin; start < blockSeekEnd; start += blockSize) {
                byte[] blockData = null;

                int index = (int) (start / blockSize);
                blockData = blocks.get(index);
                if (blockData == null) {
                    blockData = loadBlock(index);
                }
                // One unloadable block makes the whole read return null instead of a partial
                // range.
                if (blockData == null) {
                    // 数据错误
                    Logger.w("BlockArray", "get NULL data");
                    result.close();
                    result = null;
                    break;
                }

                try {
                    result.write(Arrays.copyOfRange(blockData, (int) (seekBegin > start ? seekBegin - start : 0), (int) (seekEnd < blockSize + start ? seekEnd - start : blockSize)));
                } catch (Exception e) {
                    Logger.w("BlockArray", "get BAD data index: ", e);
                    result.close();
                    result = null;
                    break;
                }
            }
            if (result != null) {
                data = result.toByteArray();
                result.close();
            }
        } catch (Exception e) {
            data = null;
            Logger.w("BlockArray", "get err: ", e);
        }
        return data;
    }

    private long floorBlockStart(long seekBegin) {
        return (long)Math.floor(1.0 * seekBegin / blockSize) * blockSize;
    }

    private long ceilBlockEnd(long seekEnd) {
        return (long)Math.ceil(1.0 * seekEnd / blockSize) * blockSize;
    }
}
