package com.tencent.mm.plugin.appbrand.media;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * The format of a file handed to a mini program, read from its name.
 */
public final class WwFileFormat {
    private WwFileFormat() {
    }

    public static final class FileObj {
        private final String path;

        public FileObj(String path) {
            this.path = path == null ? "" : path;
        }

        /** The extension after the last dot of the file's name, lower case; "" when it has none. */
        public String getExtName() {
            int slash = path.lastIndexOf('/');
            int dot = path.lastIndexOf('.');
            return dot > slash && dot < path.length() - 1 ? path.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        }

        /** The MIME type of the extension, or "application/octet-stream" when it is unknown. */
        public String getMimeType() {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtName());
            return type == null ? "application/octet-stream" : type;
        }
    }
}
