/*
 * Lists the device's pictures or videos from MediaStore, grouped into buckets by bucket name, and
 * makes JPEG thumbnails for pictures and video frames. Both bucket getters share one cursor query.
 * Both thumbnail methods return an existing file at the key's path before decoding anything, so
 * each key is rendered once and then reused for as long as its file exists.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.common.model.AlbumContentItem;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's pictures and videos for the album: buckets read from the media store, and JPEG
 * thumbnails kept in the app's thumbnail folder under a cache key.
 */
public class MediaUtils {

    private static final String TAG = "MediaUtils";
    /**
     * This is the upper bound in pixels for the longer side of a picture thumbnail; getThumbnail's
     * sample-size loop stops at the first power of two that brings that side down to it.
     */
    private static final int THUMB_SIZE = 200;

    private static MediaUtils instance = null;

    /** Told when the media store content changes. */
    public interface Listener {
        void onMediaChanged();
    }

    private Listener listener = null;

    /**
     * This is a lazy singleton, and it is synchronized so that two first callers cannot create two
     * instances.
     */
    public static synchronized MediaUtils getInstance() {
        if (instance == null) {
            instance = new MediaUtils();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Picture buckets by folder, each newest first (by date when sortByTimestamp). */
    public List<AlbumBucket> getImageBuckets(boolean reload, boolean sortByTimestamp) {
        // Queries pictures as type 1. sortByTimestamp orders by date modified; otherwise rows are
        // ordered by media store id, in both cases descending.
        return queryBuckets(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, sortByTimestamp);
    }

    public List<AlbumBucket> getVideoBuckets() {
        return queryBuckets(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, true);
    }

    private List<AlbumBucket> queryBuckets(android.net.Uri uri, int type, boolean byDate) {
        Map<String, AlbumBucket> buckets = new LinkedHashMap<>();
        ContentResolver resolver = AppUtils.appContext.getContentResolver();
        // Column positions matter here. The reads below take id, data, size, date modified and
        // bucket name from positions 0 to 4, and only the video projection has duration at
        // position 5.
        String[] projection = type == 2
                ? new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE,
                        MediaStore.MediaColumns.DATE_MODIFIED, "bucket_display_name", MediaStore.Video.VideoColumns.DURATION}
                : new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE,
                        MediaStore.MediaColumns.DATE_MODIFIED, "bucket_display_name"};
        String order = (byDate ? MediaStore.MediaColumns.DATE_MODIFIED : MediaStore.MediaColumns._ID) + " DESC";
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, null, null, order);
            while (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String path = cursor.getString(1);
                String bucketName = StringUtils2.nullToEmpty(cursor.getString(4));
                long duration = type == 2 ? cursor.getLong(5) : 0;
                // A video puts its path in the third argument and a picture in the second, leaving
                // the other argument empty.
                AlbumContentItem item = new AlbumContentItem(id, type == 2 ? "" : path, type == 2 ? path : "",
                        cursor.getLong(2), duration, type == 2 ? 2 : 3, cursor.getLong(3));
                // The LinkedHashMap keeps buckets in the order their first item appears. With the
                // descending sort, the bucket holding the newest or highest row comes first, and
                // items inside each bucket stay in cursor order.
                AlbumBucket bucket = buckets.get(bucketName);
                if (bucket == null) {
                    bucket = new AlbumBucket();
                    bucket.setBucketName(bucketName);
                    bucket.type = type;
                    buckets.put(bucketName, bucket);
                }
                bucket.mContentList.add(item);
                bucket.count = bucket.mContentList.size();
            }
        } catch (RuntimeException e) {
            LogUtil.warn(TAG, "queryBuckets", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(buckets.values());
    }

    /** The thumbnail of the video with this media store id. */
    public static String getVideoThumbPath(int imageId, String videoPath) {
        return generateThumbnailPath("video_" + imageId, videoPath);
    }

    /** A frame of the video, saved once under the key; "" when none can be taken. */
    public static String generateThumbnailPath(String key, String videoPath) {
        String thumbPath = thumbPathOf(key);
        // A file already at the key's path is returned as it is, even when videoPath is now empty
        // or different.
        if (new File(thumbPath).isFile()) {
            return thumbPath;
        }
        if (TextUtils.isEmpty(videoPath)) {
            return "";
        }
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        return save(frame, thumbPath);
    }

    /** The picture scaled down to at most 200 pixels a side, saved once under the key. */
    public static String getThumbnail(String key, String imagePath) {
        String thumbPath = thumbPathOf(key);
        if (new File(thumbPath).isFile()) {
            return thumbPath;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        // The bounds are 0 or less when the file could not be decoded, so no thumbnail is made.
        if (longest <= 0) {
            return "";
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the rounded-up longest/size is at most 200. For a
        // 1600-pixel side: 1 gives 1600, 2 gives 800, 4 gives 400 and 8 gives 200, so 8 is used.
        while ((longest + options.inSampleSize - 1) / options.inSampleSize > THUMB_SIZE) {
            options.inSampleSize *= 2;
        }
        return save(BitmapFactory.decodeFile(imagePath, options), thumbPath);
    }

    private static String thumbPathOf(String key) {
        return FileUtil.getDirPath("thumbnail") + key + ".jpg";
    }

    /**
     * Writes a JPEG at quality 85, replacing any file at the path. It returns the path on success,
     * and an empty string when the bitmap is null or the write throws.
     */
    private static String save(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return "";
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return path;
        } catch (IOException e) {
            LogUtil.warn(TAG, "save", path, e);
            return "";
        }
    }
}
