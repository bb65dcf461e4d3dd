package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Writes one piece of source data into a disk cache file with the encoder that Glide's registry
 * gives for its type.
 */
public class DataCacheWriter<X> implements DiskCache.Writer {
    private final Encoder<X> encoder;
    private final X data;
    private final Options options;

    public DataCacheWriter(Encoder<X> encoder, X data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(File file) {
        return encoder.encode(data, file, options);
    }
}
