package unnamed;

import java.io.OutputStream;

/**
 * A stream into a cache file as DiskCacheUtil hands it out: stream and outputStream name the same
 * stream, which the caller writes and closes, then recycles the holder.
 */
public class CacheOutput {
    public final OutputStream stream;
    public final OutputStream outputStream;

    public CacheOutput(OutputStream stream) {
        this.stream = stream;
        this.outputStream = stream;
    }

    /** The holder keeps no buffers of its own, so there is nothing to give back. */
    public void recycle() {
    }
}
