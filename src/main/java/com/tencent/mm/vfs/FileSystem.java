package com.tencent.mm.vfs;

import android.os.CancellationSignal;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Map;

/**
 * A file system of the app's virtual file layer: files by path, read and written as streams or
 * channels, listed and stat'ed. It travels between processes as a Parcelable.
 */
public interface FileSystem extends Parcelable {
    int CAP_READ = 1;
    int CAP_WRITE = 2;

    /** What the file system can do, as CAP_* flags. */
    int capabilityFlags();

    FsStat fileSystemStat(String path);

    InputStream openRead(String path) throws IOException;

    OutputStream openWrite(String path, boolean appending) throws IOException;

    FileChannel openChannel(String path, boolean writable) throws IOException;

    boolean exists(String path);

    /** The entry of path, or null when there is none. */
    FileEntry stat(String path);

    boolean setModifiedTime(String path, long time);

    boolean delete(String path);

    /** Returns the number of paths deleted. */
    int batchDelete(List<String> paths);

    /** The entries of the folder path, or null when it is no folder. */
    List<FileEntry> list(String path, boolean fullPath);

    boolean mkdirs(String path);

    boolean deleteDir(String path, boolean recursive);

    boolean rename(String path, String newPath);

    /** The path on the device's own file system, or null. */
    String realPath(String path, boolean mustExist);

    void configure(Map<String, String> config);

    /** Tidies the file system up, until signal cancels it. */
    void maintain(CancellationSignal signal);
}
