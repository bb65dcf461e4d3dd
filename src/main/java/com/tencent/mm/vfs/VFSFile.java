package com.tencent.mm.vfs;

import java.io.File;

/**
 * A file named by a path of the app's virtual file system; paths map straight onto the device's
 * file system.
 */
public class VFSFile extends File {

    public VFSFile(String path) {
        super(path);
    }
}
