/*
 * Forwards filesystem calls unchanged to a wrapped FileSystem held in mFS, so a subclass overrides
 * only the operations it wants to alter or observe. Parcelling writes only the wrapped instance as
 * a nested Parcelable, so a wrapper adds no state of its own to the parcel.
 */
package com.tencent.mm.vfs;

import android.os.CancellationSignal;
import android.os.Parcel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Map;

public abstract class FileSystemWrapper implements FileSystem {
    /**
     * The delegate that every forwarding method calls. It is final and set once, at construction.
     */
    protected final FileSystem mFS;

    /**
     * No null check is made, so a null fs fails with NullPointerException only at the first
     * forwarded call.
     */
    protected FileSystemWrapper(FileSystem fs) {
        this.mFS = fs;
    }

    @Override
    public int capabilityFlags() {
        return mFS.capabilityFlags();
    }

    @Override
    public FsStat fileSystemStat(String path) {
        return mFS.fileSystemStat(path);
    }

    @Override
    public InputStream openRead(String path) throws IOException {
        return mFS.openRead(path);
    }

    @Override
    public OutputStream openWrite(String path, boolean appending) throws IOException {
        return mFS.openWrite(path, appending);
    }

    @Override
    public FileChannel openChannel(String path, boolean writable) throws IOException {
        return mFS.openChannel(path, writable);
    }

    @Override
    public boolean exists(String path) {
        return mFS.exists(path);
    }

    @Override
    public FileEntry stat(String path) {
        return mFS.stat(path);
    }

    @Override
    public boolean setModifiedTime(String path, long time) {
        return mFS.setModifiedTime(path, time);
    }

    @Override
    public boolean delete(String path) {
        return mFS.delete(path);
    }

    @Override
    public int batchDelete(List<String> paths) {
        return mFS.batchDelete(paths);
    }

    @Override
    public List<FileEntry> list(String path, boolean fullPath) {
        return mFS.list(path, fullPath);
    }

    @Override
    public boolean mkdirs(String path) {
        return mFS.mkdirs(path);
    }

    @Override
    public boolean deleteDir(String path, boolean recursive) {
        return mFS.deleteDir(path, recursive);
    }

    @Override
    public boolean rename(String path, String newPath) {
        return mFS.rename(path, newPath);
    }

    @Override
    public String realPath(String path, boolean mustExist) {
        return mFS.realPath(path, mustExist);
    }

    @Override
    public void configure(Map<String, String> config) {
        mFS.configure(config);
    }

    @Override
    public void maintain(CancellationSignal signal) {
        // Passing the same signal on lets a cancel reach the wrapped filesystem's maintenance
        // work.
        mFS.maintain(signal);
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the delegate's class and contents. A subclass with fields of its own must write
        // them itself.
        out.writeParcelable(mFS, flags);
    }
}
