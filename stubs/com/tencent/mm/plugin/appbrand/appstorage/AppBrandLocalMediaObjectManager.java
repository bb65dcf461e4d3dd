package com.tencent.mm.plugin.appbrand.appstorage;

import android.webkit.MimeTypeMap;

import com.tencent.mm.plugin.appbrand.AppBrandBridge;
import com.tencent.mm.plugin.appbrand.AppBrandRuntime;

import java.io.File;
import java.util.Locale;

/**
 * Stand-in for the mini-program runtime host's store of local files: a "wxfile://" local id names
 * a file in the running mini program's files folder (wxafiles/appId).
 */
public class AppBrandLocalMediaObjectManager {
    private static final String WXFILE_PREFIX = "wxfile://";

    /** The file that localId names for appId, or null when appId isn't running or no such file is there. */
    public static AppBrandLocalMediaObject getItemByLocalId(String appId, String localId) {
        AppBrandRuntime runtime = AppBrandBridge.getRuntime(appId);
        if (runtime == null || localId == null
                || !localId.regionMatches(true, 0, WXFILE_PREFIX, 0, WXFILE_PREFIX.length())) {
            return null;
        }
        File dir = new File(runtime.getContext().getFilesDir(), "wxafiles/" + appId);
        File file = new File(dir, localId.substring(WXFILE_PREFIX.length()));
        if (!file.isFile()) {
            return null;
        }
        AppBrandLocalMediaObject item = new AppBrandLocalMediaObject();
        item.localId = localId;
        item.fileFullPath = file.getAbsolutePath();
        int dot = file.getName().lastIndexOf('.');
        if (dot >= 0) {
            item.fileExt = file.getName().substring(dot + 1);
            item.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(item.fileExt.toLowerCase(Locale.ROOT));
        }
        item.stored = true;
        item.fileLength = file.length();
        return item;
    }
}
