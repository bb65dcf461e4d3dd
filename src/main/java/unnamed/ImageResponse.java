package unnamed;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/// 载入本地图片的响应对象
public class ImageResponse extends WebResourceResponse {

    /// 构造一个响应对象
    public ImageResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }

    /**
     * Null in gives null out; a null element becomes null in a result of the same length and
     * order.
     */
    public static String[] prefixAll(String[] uri) {
        if (uri == null) {
            return null;
        }
        String[] result = new String[uri.length];
        for (int i = 0; i != uri.length; ++i) {
            result[i] = prefix(uri[i]);
        }
        return result;
    }

    public static String prefix(String uri) {
        return uri == null ? null : "img://" + uri;
    }

    public static String unprefix(String uri) {
        try {
            if (uri.startsWith("img://")) {
                uri = uri.substring("img://".length());
            }
        } catch (Exception e) {
            uri = null;
        }
        return uri;
    }

    /**
     * Mirrors prefixAll: a null array gives null, and each element goes through unprefix.
     */
    public static String[] unprefixAll(String[] uri) {
        if (uri == null) {
            return null;
        }
        String[] result = new String[uri.length];
        for (int i = 0; i != uri.length; ++i) {
            result[i] = unprefix(uri[i]);
        }
        return result;
    }

    public static ImageResponse fromUri(String uri) {
        if (!uri.startsWith("img://")) {
            return null;
        }

        // 从uri的后缀来推断图片类型
        String mimeType = null;
        String suffix = extensionOf(uri);
        if (suffix != null) {
            mimeType = MIME_TYPES.get(suffix.toLowerCase(Locale.ROOT));
            if (mimeType == null) {
                LogUtil.warn("WebImageResponse", "from uri:", uri, " bad suffix:", suffix);
                return null;
            }
        }
        if (mimeType == null) {
            // 默认是JPEG
            mimeType = "image/pjpeg";
        }

        URI filePath = URI.create(uri.replaceFirst("img://", "file://"));
        File file = new File(filePath);
        if (!file.exists() || file.isDirectory() || !file.canRead()) {
            LogUtil.warn("WebImageResponse", "from uri:", uri, " bad file:", file.getPath());
            return null;
        }

        ImageResponse response = null;
        try {
            // The open stream is handed to the response, which owns it from here. The open can
            // still fail if the file vanished after the checks; that is logged and gives null.
            InputStream input = new BufferedInputStream(new FileInputStream(file.getPath()), 4096);
            response = new ImageResponse(mimeType, "UTF-8", input);
        } catch (Exception e) {
            LogUtil.warn("WebImageResponse", "from uri:", uri, " read InputStream fail:", e);
        }

        return response;
    }

    /**
     * Returns the text from the last dot on, dot included, but only when that dot comes after the
     * last slash. "a/b.jpg" gives ".jpg". "a.d/b" and "a/b" give null, because the dot index is
     * not greater than the slash index (for "a/b", -1 > 1 is false).
     */
    public static String extensionOf(String str) {
        String ext = null;
        if (str != null) {
            int pos = str.lastIndexOf('.');
            if (pos > str.lastIndexOf('/')) {
                ext = str.substring(pos);
            }
        }
        return ext;
    }

    /**
     * Keys are lower-case extensions with their leading dot. Several keys are put more than once,
     * and HashMap keeps the last value, so ".jpg", ".jpeg", ".jpe" and ".jfif" end as
     * "image/pjpeg", ".bmp" as "image/x-windows-bmp" and ".xbm" as "image/x-xbm".
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<String, String>();

    static {
        MIME_TYPES.put(".bm", "image/bmp");
        MIME_TYPES.put(".bmp", "image/bmp");
        MIME_TYPES.put(".ras", "image/cmu-raster");
        MIME_TYPES.put(".rast", "image/cmu-raster");
        MIME_TYPES.put(".fif", "image/fif");
        MIME_TYPES.put(".flo", "image/florian");
        MIME_TYPES.put(".turbot", "image/florian");
        MIME_TYPES.put(".g3", "image/g3fax");
        MIME_TYPES.put(".gif", "image/gif");
        MIME_TYPES.put(".ief", "image/ief");
        MIME_TYPES.put(".iefs", "image/ief");
        MIME_TYPES.put(".jfif", "image/jpeg");
        MIME_TYPES.put(".jfif-tbnl", "image/jpeg");
        MIME_TYPES.put(".jpe", "image/jpeg");
        MIME_TYPES.put(".jpeg", "image/jpeg");
        MIME_TYPES.put(".jpg", "image/jpeg");
        MIME_TYPES.put(".jut", "image/jutvision");
        MIME_TYPES.put(".nap", "image/naplps");
        MIME_TYPES.put(".naplps", "image/naplps");
        MIME_TYPES.put(".pic", "image/pict");
        MIME_TYPES.put(".pict", "image/pict");
        MIME_TYPES.put(".jfif", "image/pjpeg");
        MIME_TYPES.put(".jpe", "image/pjpeg");
        MIME_TYPES.put(".jpeg", "image/pjpeg");
        MIME_TYPES.put(".jpg", "image/pjpeg");
        MIME_TYPES.put(".png", "image/png");
        MIME_TYPES.put(".x-png", "image/png");
        MIME_TYPES.put(".tif", "image/tiff");
        MIME_TYPES.put(".tiff", "image/tiff");
        MIME_TYPES.put(".mcf", "image/vasa");
        MIME_TYPES.put(".dwg", "image/vnd.dwg");
        MIME_TYPES.put(".dxf", "image/vnd.dwg");
        MIME_TYPES.put(".svf", "image/vnd.dwg");
        MIME_TYPES.put(".fpx", "image/vnd.fpx");
        MIME_TYPES.put(".fpx", "image/vnd.net-fpx");
        MIME_TYPES.put(".rf", "image/vnd.rn-realflash");
        MIME_TYPES.put(".rp", "image/vnd.rn-realpix");
        MIME_TYPES.put(".wbmp", "image/vnd.wap.wbmp");
        MIME_TYPES.put(".xif", "image/vnd.xiff");
        MIME_TYPES.put(".xbm", "image/xbm");
        MIME_TYPES.put(".ras", "image/x-cmu-raster");
        MIME_TYPES.put(".dwg", "image/x-dwg");
        MIME_TYPES.put(".dxf", "image/x-dwg");
        MIME_TYPES.put(".svf", "image/x-dwg");
        MIME_TYPES.put(".ico", "image/x-icon");
        MIME_TYPES.put(".art", "image/x-jg");
        MIME_TYPES.put(".jps", "image/x-jps");
        MIME_TYPES.put(".nif", "image/x-niff");
        MIME_TYPES.put(".niff", "image/x-niff");
        MIME_TYPES.put(".pcx", "image/x-pcx");
        MIME_TYPES.put(".pct", "image/x-pict");
        MIME_TYPES.put(".xpm", "image/xpm");
        MIME_TYPES.put(".pnm", "image/x-portable-anymap");
        MIME_TYPES.put(".pbm", "image/x-portable-bitmap");
        MIME_TYPES.put(".pgm", "image/x-portable-graymap");
        MIME_TYPES.put(".pgm", "image/x-portable-greymap");
        MIME_TYPES.put(".ppm", "image/x-portable-pixmap");
        MIME_TYPES.put(".qif", "image/x-quicktime");
        MIME_TYPES.put(".qti", "image/x-quicktime");
        MIME_TYPES.put(".qtif", "image/x-quicktime");
        MIME_TYPES.put(".rgb", "image/x-rgb");
        MIME_TYPES.put(".tif", "image/x-tiff");
        MIME_TYPES.put(".tiff", "image/x-tiff");
        MIME_TYPES.put(".bmp", "image/x-windows-bmp");
        MIME_TYPES.put(".xbm", "image/x-xbitmap");
        MIME_TYPES.put(".xbm", "image/x-xbm");
        MIME_TYPES.put(".pm", "image/x-xpixmap");
        MIME_TYPES.put(".xpm", "image/x-xpixmap");
        MIME_TYPES.put(".xwd", "image/x-xwd");
        MIME_TYPES.put(".xwd", "image/x-xwindowdump");
        MIME_TYPES.put(".0", "image/pjpeg");
    }
}
