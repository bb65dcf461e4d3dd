/*
 * Glide calls handles to see if it can take a model, then buildLoadData, whose Fetcher picks a
 * source from the model's key: an absolute path is read from disk, a web url goes to Glide's
 * HttpUrlFetcher, and anything else counts as a CDN file id. A CDN file is reused if it is already
 * in the cache folder, else downloaded there first. loadData stores the opened stream or the url
 * fetcher in the Fetcher, and cleanup releases them. cancel sets a flag that the download callback
 * checks before reporting.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gives Glide the bytes of a ContactInfo: a local path is read from disk, a web url is fetched,
 * and a file on the CDN is first downloaded by FileTransferEngine into the cache folder, as the
 * image cache downloads its files (the key's size suffix names the file type, the four keys are
 * the file's AES key and its extra keys).
 */
public class ContactInfoModelLoader implements ModelLoader<ContactInfo, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull ContactInfo model, int width, int height, @NonNull Options options) {
        // ObjectKey wraps the model itself, so Glide's cache key follows ContactInfo.equals and
        // hashCode, and two infos with the same id, key, size and key blobs share cached results.
        return new LoadData<>(new ObjectKey(model), new Fetcher(model));
    }

    @Override
    public boolean handles(@NonNull ContactInfo model) {
        // An info with neither fileKey nor fileIdStr set is refused here, so loadData never sees
        // an empty key.
        return !StringUtils2.isEmpty(keyOf(model));
    }

    private static String keyOf(ContactInfo model) {
        // Same choice as ContactInfo.toString: fileKey wins and the id is the fallback. An info
        // built from a url has both set to that url.
        return StringUtils2.isEmpty(model.fileKey) ? model.fileIdStr : model.fileKey;
    }

    static class Fetcher implements DataFetcher<InputStream> {
        private final ContactInfo model;
        private DataFetcher<InputStream> urlFetcher;
        private InputStream stream;
        /**
         * Volatile because cancel writes it while the download callback, which may run on another
         * thread, reads it.
         */
        private volatile boolean cancelled;

        Fetcher(ContactInfo model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> callback) {
            final String key = keyOf(model);
            // The order of checks matters: only a key that is neither an absolute path nor a web
            // url is taken as a CDN id.
            if (FileUtil.isAbsolutePath(key)) {
                open(new File(key), callback);
            } else if (AppUtils.isWebUrl(key)) {
                // The 2500 is HttpUrlFetcher's timeout in milliseconds. This fetcher is kept so
                // that cleanup and cancel can reach it.
                urlFetcher = new HttpUrlFetcher(new GlideUrl(key), 2500);
                urlFetcher.loadData(priority, callback);
            } else {
                // The cache name comes from the full key, size suffix included, so each size
                // variant of one file gets its own cached file.
                final File file = new File(FileUtil.getCacheDirPath("cdn_image") + DiskCacheUtil.getCacheKey(key));
                // File.length is 0 both for a missing file and for an empty one, and either case
                // leads to a new download. Any non-empty file is taken as complete.
                if (file.length() > 0) {
                    open(file, callback);
                    return;
                }
                int fileType = ImageResizer.parseSizeType(key);
                // The model's size is passed only for CDN file types. Other types get 0.
                long size = FileTransferEngine.isCdnFileType(fileType) ? model.fileSize : 0;
                // The id is sent without its size suffix, and the file is written to the cache
                // path. loadData returns at once, and the result reaches Glide later through this
                // callback.
                FileTransferEngine.getInstance().startFileDownload(ImageResizer.stripSizeSuffix(key), fileType, size,
                        file.getAbsolutePath(), model.key1, model.key2, model.key3, model.key4,
                        new FileTransferEngine.DownloadCallback() {
                            @Override
                            public void onDownloadCompleted(String fileId, int errorCode) {
                                // Once the load is cancelled, neither success nor failure is
                                // reported to Glide.
                                if (cancelled) {
                                    return;
                                }
                                if (errorCode != 0) {
                                    // A non-zero code becomes an IOException whose message carries
                                    // the code.
                                    callback.onLoadFailed(new IOException("download failed: " + errorCode));
                                } else {
                                    open(file, callback);
                                }
                            }

                            @Override
                            public void onProgressChanged(String fileId, int finished, int total) {
                            }
                        });
            }
        }

        /**
         * The stream is kept in a field so that cleanup can close it after Glide has read it. A
         * file that cannot be opened is reported as a failed load.
         */
        private void open(File file, DataCallback<? super InputStream> callback) {
            try {
                stream = new FileInputStream(file);
                callback.onDataReady(stream);
            } catch (FileNotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (urlFetcher != null) {
                urlFetcher.cleanup();
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        public void cancel() {
            // The CDN download itself is not stopped here. The flag only keeps its completion from
            // reaching the callback, while a url fetch is cancelled directly.
            cancelled = true;
            if (urlFetcher != null) {
                urlFetcher.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }

    public static class Factory implements ModelLoaderFactory<ContactInfo, InputStream> {
        @NonNull
        @Override
        public ModelLoader<ContactInfo, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The loader holds no state, so each build gives a fresh one and teardown has nothing
            // to release.
            return new ContactInfoModelLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
