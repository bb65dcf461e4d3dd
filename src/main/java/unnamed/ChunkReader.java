package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Reads a file a fixed-size chunk at a time; only the last chunk may be shorter.
 */
public class ChunkReader {
    private final InputStream mInput;
    private final byte[] mBuffer;
    private int mCount = 0;

    public ChunkReader(String path, int chunkSize) throws IOException {
        this.mInput = new FileInputStream(path);
        this.mBuffer = new byte[chunkSize];
    }

    /** Reads the next chunk and returns its length, or -1 at the end of the file. */
    public int read() throws IOException {
        int count = 0;
        while (count < mBuffer.length) {
            int n = mInput.read(mBuffer, count, mBuffer.length - count);
            if (n < 0) {
                break;
            }
            count += n;
        }
        mCount = count;
        return count == 0 ? -1 : count;
    }

    /** The bytes of the last chunk read. */
    public byte[] getArray() {
        return Arrays.copyOf(mBuffer, mCount);
    }

    public void close() throws IOException {
        mInput.close();
    }
}
