package unnamed;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A size-bounded, least-recently-used cache of files in one directory, one entry a key with
 * valueCount files each, on Glide's DiskLruCache. A value is written through an editor and seen
 * by readers once committed.
 */
public class DiskCache {

    private final DiskLruCache cache;

    private DiskCache(DiskLruCache cache) {
        this.cache = cache;
    }

    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskCache(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /** The committed entry of key, or null. */
    public DiskCacheSnapshot get(String key) throws IOException {
        DiskLruCache.Value value = cache.get(key);
        return value == null ? null : new DiskCacheSnapshot(value);
    }

    /** An editor for key, or null while another edit of it is open. */
    public DiskCacheEditor edit(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new DiskCacheEditor(editor, new DiskCacheEntry(cache.getDirectory(), key));
    }

    public boolean remove(String key) throws IOException {
        return cache.remove(key);
    }

    public boolean isClosed() {
        return cache.isClosed();
    }

    public void flush() throws IOException {
        cache.flush();
    }

    public void close() throws IOException {
        cache.close();
    }

    /** Closes the cache and deletes all it holds. */
    public void delete() throws IOException {
        cache.delete();
    }

    /** A committed entry's files. */
    public static class DiskCacheSnapshot {
        private final DiskLruCache.Value value;

        DiskCacheSnapshot(DiskLruCache.Value value) {
            this.value = value;
        }

        public File getFile(int index) {
            return value.getFile(index);
        }

        /** The file of the value; its length() is the value's size. */
        public File getLength(int index) {
            return value.getFile(index);
        }

        public String getString(int index) throws IOException {
            return value.getString(index);
        }

        /** The value's bytes; null when its file is gone. */
        public InputStream getInputStream(int index) {
            try {
                return new FileInputStream(value.getFile(index));
            } catch (IOException e) {
                LogUtil.warn("DiskCache", "getInputStream", e);
                return null;
            }
        }

        /** Nothing stays open: each stream is the caller's to close. */
        public void close() {
        }
    }

    /** An edit of one entry: written files become the entry on commit. */
    public static class DiskCacheEditor {
        private final DiskLruCache.Editor editor;
        private final DiskCacheEntry entry;

        DiskCacheEditor(DiskLruCache.Editor editor, DiskCacheEntry entry) {
            this.editor = editor;
            this.entry = entry;
        }

        /** The file to write the value index into before commit. */
        public File getFile(int index) throws IOException {
            return editor.getFile(index);
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(editor.getFile(index));
        }

        public OutputStream newOutput(int index) throws IOException {
            return newOutputStream(index);
        }

        public void commit() throws IOException {
            editor.commit();
        }

        /** Drops the edit unless it was committed, so a failed write leaves the entry free to edit again. */
        public void abortUnlessCommitted() {
            try {
                editor.abortUnlessCommitted();
            } catch (IllegalStateException e) {
                // a commit that failed after ending the edit leaves nothing to abort
            }
        }

        public DiskCacheEntry getEntry() {
            return entry;
        }
    }

    /** Where an entry's committed files lie: "key.index" in the cache's directory. */
    public static class DiskCacheEntry {
        private final File directory;
        private final String key;

        DiskCacheEntry(File directory, String key) {
            this.directory = directory;
            this.key = key;
        }

        public File getCleanFile(int index) {
            return new File(directory, key + "." + index);
        }
    }
}
