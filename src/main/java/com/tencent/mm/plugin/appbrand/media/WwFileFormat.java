package com.tencent.mm.plugin.appbrand.media;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * The format of a file handed to a mini program, read from its name: a local path, or a
 * "wwfile://fileId?name=...&size=...&ftntype=..." link to a file kept on the app's file server.
 */
public final class WwFileFormat {
    private WwFileFormat() {
    }

    public static final class FileObj {
        private final String path;
        private final Uri wwfile;

        public FileObj(String path) {
            this.path = path == null ? "" : path;
            Uri uri = Uri.parse(this.path);
            this.wwfile = "wwfile".equalsIgnoreCase(uri.getScheme()) ? uri : null;
        }

        /** The file's name: the link's "name", else the last part of the path. */
        public String getFileName() {
            String name = wwfile == null ? null : wwfile.getQueryParameter("name");
            if (name != null) {
                return name;
            }
            String p = wwfile == null ? path : String.valueOf(wwfile.getPath());
            return p.substring(p.lastIndexOf('/') + 1);
        }

        /** The extension after the last dot of the file's name, lower case; "" when it has none. */
        public String getExtName() {
            String name = getFileName();
            int dot = name.lastIndexOf('.');
            return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        }

        /** The extension with its dot, or "" when it has none. */
        public String getDotExtName() {
            String ext = getExtName();
            return ext.isEmpty() ? "" : "." + ext;
        }

        /** The MIME type of the extension, or "application/octet-stream" when it is unknown. */
        public String getMimeType() {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtName());
            return type == null ? "application/octet-stream" : type;
        }

        /** The link's "size", or the length of the local file. */
        public long getFileSize() {
            return wwfile == null ? new File(path).length() : parseLong(wwfile.getQueryParameter("size"));
        }

        /** The server's id of a linked file; "" for a local path. */
        public String getFileId() {
            return wwfile == null || wwfile.getAuthority() == null ? "" : wwfile.getAuthority();
        }

        /** The file server type of a linked file; 0 for a local path. */
        public int getFtnType() {
            return wwfile == null ? 0 : (int) parseLong(wwfile.getQueryParameter("ftntype"));
        }

        private static long parseLong(String value) {
            try {
                return value == null ? 0 : Long.parseLong(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
