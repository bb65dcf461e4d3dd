package com.tencent.mm.vfs;

/**
 * A file or folder of a file system: its path and name, size, time of change, and whether it is
 * a folder.
 */
public class FileEntry {
    public final FileSystem fileSystem;
    public final String relPath;
    public final String name;
    public final long size;
    public final long modifiedTime;
    public final boolean isDirectory;

    public FileEntry(FileSystem fileSystem, String relPath, String name, long size, long modifiedTime, boolean isDirectory) {
        this.fileSystem = fileSystem;
        this.relPath = relPath;
        this.name = name;
        this.size = size;
        this.modifiedTime = modifiedTime;
        this.isDirectory = isDirectory;
    }
}
