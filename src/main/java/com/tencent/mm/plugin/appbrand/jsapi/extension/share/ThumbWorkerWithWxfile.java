package com.tencent.mm.plugin.appbrand.jsapi.extension.share;

import com.tencent.mm.plugin.appbrand.AppBrandService;

import java.io.File;
import java.io.IOException;

import unnamed.StringUtil3;

/**
 * Finds the local file of a thumb image that the mini program names by its "wxfile://" path,
 * in the mini program's files folder.
 */
public class ThumbWorkerWithWxfile {
    private static final String WXFILE_PREFIX = "wxfile://";

    /** The absolute path of the file, or null when the path isn't a wxfile or no such file is there. */
    public String tryToGetLocalFilePath(AppBrandService service, String path) {
        if (StringUtil3.isEmpty(path) || !path.startsWith(WXFILE_PREFIX)) {
            return null;
        }
        File dir = new File(service.getContext().getFilesDir(), "wxafiles/" + service.getAppId());
        File file = new File(dir, path.substring(WXFILE_PREFIX.length()));
        try {
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.isFile() ? file.getAbsolutePath() : null;
    }
}
