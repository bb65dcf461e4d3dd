/*
 * Static helpers for image size types and size-suffixed URLs. The type constants map to the pixel
 * suffixes that are appended to network URLs. stripSizeSuffix removes one known trailing suffix,
 * and getSizedUrl and getHttpImageUrl strip the old suffix and then append a new one.
 * getMidImagePath and getThumbImagePath build temporary file paths from a hashed key, and
 * isDifferentUrl compares an image URL against a resolved URL.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;

public class ImageUrlUtils {
    // 图片尺寸类型
    public static final int TYPE_SRC = 3;              // 不缩放（原图）
    /**
     * The type codes do not follow size order: SMALL is 1, BIG 2, SRC 3 and MIDDLE 4.
     */
    public static final int TYPE_BIG = 2;              // 大图
    public static final int TYPE_MIDDLE = 4;           // 中等尺寸
    public static final int TYPE_SMALL = 1;            // 预览图
    public static final int TYPE_DEFAULT = 0;          // 默认

    public static final int TYPE_APP_ICON = 5;         // 应用图标

    /**
     * Every suffix value here, and each value getHttpImageUrl appends, is on the stripSizeSuffix
     * list. Resizing an already sized URL therefore replaces its suffix instead of adding a second
     * one.
     */
    public static final int RESIZE_TO_SRC = 0; // 不缩放（原图）
    public static final int RESIZE_TO_BIG = 1280; // 大图
    public static final int RESIZE_TO_MIDDLE = 640; // 中等尺寸
    public static final int RESIZE_TO_SMALL = 290; // 预览图
    private static final int RESIZE_TO_APP_ICON = 200; // 应用图标

    public static boolean isLargeImageType(int type) {
        return type == TYPE_BIG || type == TYPE_SRC;
    }

    /**
     * Each branch gives RESIZE_TO_SMALL, so the result is 290 for any density, the same as
     * ImageCacheEngine.getThumbnailSize.
     */
    public static int getThumbnailSize() {
        int size = RESIZE_TO_SMALL;
        float density = AppUtils.getDensity();
        if (density == 0.75) {
            size = RESIZE_TO_SMALL;
        } else if (density == 1.0) {
            size = RESIZE_TO_SMALL;
        } else if (density == 1.5) {
            size = RESIZE_TO_SMALL;
        }
        return size;
    }

    public static String getHttpImageUrl(String imageUrl, int reqSize, boolean checkFile) {
        //只处理网络图片
        if (imageUrl != null && imageUrl.startsWith("http")) {
            if (!checkFile && !imageUrl.startsWith("local") && !imageUrl.startsWith("/") && !imageUrl.contains("/qcres/images/")) {
                StringBuilder sb = new StringBuilder();

                imageUrl = stripSizeSuffix(imageUrl);
                if (imageUrl != null) {
                    sb.append(imageUrl);
                }

                if (imageUrl != null && !imageUrl.endsWith("/")) {
                    sb.append("/");
                }

                if (reqSize == TYPE_SRC) {
                    sb.append(RESIZE_TO_SRC);
                } else if (imageUrl.contains("wx.qlogo.cn/mmopen") || imageUrl.contains("shp.qpic.cn/bizmp") || imageUrl.contains("wx.qlogo.cn/mmhead")) {
                    sb.append(132);
                } else if (reqSize == TYPE_MIDDLE) {
                    sb.append(100);
                } else if (reqSize == TYPE_SMALL) {
                    sb.append(64);
                }
                imageUrl = sb.toString();
            }

        }

        return imageUrl;
    }


    public static String getMidImagePath(String midImageUrl) {
        String midImagePath = "";
        // Builds the subdirectory path followed by hashKeyForDisk(url) plus ".midimage", joined
        // with no separator added here. An empty input returns "".
        if (TextUtils.isEmpty(midImageUrl)) {
            return midImagePath;
        }
        String uriString = String.valueOf(midImageUrl);
        uriString = ImageCache.hashKeyForDisk(uriString) + ".midimage";
        String path = FileUtil.getSubDirPath("uploadTempMidbimage");
        midImagePath = path + uriString;
        return midImagePath;
    }

    public static String getThumbImagePath(String midImageUrl) {
        String thumbImagePath = "";
        // Works like getMidImagePath but uses the uploadTempThumbimage directory and a .thumbimage
        // extension, so one URL gets the same hashed name in both.
        if (TextUtils.isEmpty(midImageUrl)) {
            return thumbImagePath;
        }
        String uriString = String.valueOf(midImageUrl);
        uriString = ImageCache.hashKeyForDisk(uriString) + ".thumbimage";
        String path = FileUtil.getSubDirPath("uploadTempThumbimage");

        thumbImagePath = path + uriString;
        return thumbImagePath;
    }

    public static String stripSizeSuffix(final String url) {
        String ret = url;
        // Removes at most one trailing suffix from a fixed list: /0 to /3, then /64, /60 and /40,
        // then four-character ones such as /290 and /640, then /1280. For example, "a/640/1280"
        // becomes "a/640". An unlisted suffix such as "/300" is kept, and null returns null.
        if (ret != null) {
            int length = ret.length();
            if (ret.endsWith("/0")
                    || ret.endsWith("/1")
                    || ret.endsWith("/2")
                    || ret.endsWith("/3")) {
                length = length - 2;
                ret = ret.substring(0, length);
            } else if (ret.endsWith("/64")
                    || ret.endsWith("/60")
                    || ret.endsWith("/40")) {
                length = length - 3;
                ret = ret.substring(0, length);
            } else if (ret.endsWith("/100")
                    || ret.endsWith("/120")
                    || ret.endsWith("/132")
                    || ret.endsWith("/140")
                    || ret.endsWith("/150")
                    || ret.endsWith("/200")
                    || ret.endsWith("/290")
                    || ret.endsWith("/640")) {
                length = length - 4;
                ret = ret.substring(0, length);
            } else if (ret.endsWith("/1280")) {
                length = length - 5;
                ret = ret.substring(0, length);
            }
        }
        return ret;
    }

    /**
     * 按尺寸类型给图片url加上尺寸后缀
     */
    public static String getSizedUrl(String imageUrl, int imageSize, boolean existFileId) {
        //非fileId模式才进行缩放
        if (imageUrl != null && !existFileId) {
            if (imageSize == TYPE_DEFAULT) {
                return imageUrl;
            }
            if (!imageUrl.startsWith("local") && !imageUrl.startsWith("/")  && !imageUrl.toLowerCase().contains("/qcres/images/")) {

                StringBuilder sb = new StringBuilder();

                imageUrl = stripSizeSuffix(imageUrl);
                if (imageUrl != null) {
                    sb.append(imageUrl);
                }

                if (imageUrl != null && !imageUrl.endsWith("/")) {
                    sb.append("/");
                }

                if (imageSize == TYPE_BIG) {
                    sb.append(RESIZE_TO_BIG);
                } else if (imageSize == TYPE_SRC) {
                    sb.append(RESIZE_TO_SRC);
                } else if (imageSize == TYPE_MIDDLE) {
                    sb.append(RESIZE_TO_MIDDLE);
                } else if (imageSize == TYPE_APP_ICON) {
                    sb.append(RESIZE_TO_APP_ICON);
                } else {
                    // TYPE_SMALL and any unlisted type get RESIZE_TO_SMALL at every density.
                    float density = AppUtils.getDensity();
                    if (density == 0.75) {
                        sb.append(RESIZE_TO_SMALL);
                    } else if (density == 1.0) {
                        sb.append(RESIZE_TO_SMALL);
                    } else if (density == 1.5) {
                        sb.append(RESIZE_TO_SMALL);
                    } else{
                        sb.append(RESIZE_TO_SMALL);
                    }
                }
                imageUrl = sb.toString();
            }
        }
        return imageUrl;
    }

    public static boolean isDifferentUrl(String url1, Object url2){
        String imageUrl = stripSizeSuffix(url2 != null ? url2.toString() : "");
        String url = AppUtils.resolveUrl(url1);
        return !isUrlContainedIn(imageUrl, url);

    }

    private static boolean isUrlContainedIn(String subUrl, String fullUrl) {
        if(TextUtils.isEmpty(subUrl) || TextUtils.isEmpty(fullUrl)) {
            return false;
        }

        // The trailing slash is trimmed before the second strip, so a suffix followed by a slash,
        // as in "a/290/", is also removed.
        String folder = ImageResizer.stripSizeSuffix(stripTrailingSlash(subUrl));
        final String fileScheme = "file://";
        if (folder.startsWith(fileScheme)) {
            folder = folder.substring(fileScheme.length(), folder.length());
        }
        return stripTrailingSlash(fullUrl).contains(folder);
    }

    private static String stripTrailingSlash(final String url) {
        // Removes at most one trailing slash. Both callers pass only non-empty strings.
        return (url.endsWith("/")) ? url.substring(0, url.length() - 1) : url;
    }
}
