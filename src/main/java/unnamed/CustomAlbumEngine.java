/*
 * Keeps the album picker's state in one process-wide instance: a bucket of media built from the
 * MediaUtils source, a map of per-item entries keyed by image id, selection and origin flags, and
 * pick timestamps. buildImageBucket or getVideoBucket must run first, since they set currentBucket
 * and fill itemMap through loadItems; getItemMap, getBucketItems and the apply methods read that
 * map afterwards. Selection is held twice: as flags set by selectItem and deselectItem, and as the
 * selected field that applySelection copies onto map entries. getSelectedItems and countSelected
 * read the map entries. sendSelected turns the items of the list it is given into MediaSendData on
 * a background thread, and static helpers query the image MediaStore and build cache, camera and
 * compressed-video paths.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.common.model.AlbumContentItem;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.model.MediaSendData;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CustomAlbumEngine {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CustomAlbumEngine instance = null;

    /**
     * buildCachePath and buildCacheFilePath add a per-account subfolder below this directory.
     */
    public static String cacheDirPath   = FileUtil.getTempImageCacheDir().getAbsolutePath() + "/";  // 发送消息的临时图片缓存目录
    public static String tempCacheDir   = FileUtil.getSubDirPath("tempimagecache");


    public interface SendCallback {
        void onResult(int errorCode, final List<MediaSendData> dataList);
    }

    /**
     * Created lazily by getBucketSource; releaseData detaches its listener but keeps the
     * reference.
     */
    public MediaUtils                bucketSource        = null;
    private SparseArray<AlbumItem>   cachedItems         = null;
    /**
     * Image id to item, filled by loadItems; id 0 holds the blank item when one is requested.
     * getSelectedItems and countSelected read the selected field of these entries.
     */
    private SparseArray<AlbumItem>   itemMap             = null;
    private List<AlbumItem>          itemList            = null;
    /**
     * Selection as set by selectItem and deselectItem; it reaches itemMap only when applySelection
     * is called.
     */
    private SparseBooleanArray       selectedFlags       = null;
    private SparseBooleanArray       originFlags         = null;

    /**
     * Shared by buildImageBucket and getVideoBucket, so without reload either of them returns
     * whichever bucket was built last, image or video.
     */
    private AlbumBucket              currentBucket       = null;
    private AlbumBucket              selectedBucket      = null;

    private boolean                  isOrigin            = false;  // 原图
    private boolean                  isFire              = false;
    private String                   lastNewPath         = null;
    private int                      maxSelectNum        = 9;
    private String                   dirPath             = null;
    private Uri                      videoUri            = null;
    private boolean                  sortEnabled         = false;
    /**
     * Pick time per image id, copied into sortTime by getSelectedItems; releaseData does not clear
     * it.
     */
    private HashMap<Integer/*image id*/, Long/*timestamp*/> timestamps = null;
    private boolean flagSet  = false;

    private CustomAlbumEngine() {
		init();
	}

    public static CustomAlbumEngine getInstance() {
        // Unlocked check for the common path; the second check inside the lock stops two threads
        // that both saw null from each building an instance.
        if (null == instance) {
            synchronized (CustomAlbumEngine.class) {
                if (null == instance) {
                    instance = new CustomAlbumEngine();
                }
            }
        }

        return instance;
    }

    private void init() {
        cachedItems   = new SparseArray<>();
        itemMap       = new SparseArray<>();
        selectedFlags = new SparseBooleanArray();
        originFlags   = new SparseBooleanArray();
        timestamps    = new HashMap<>();
    }

    public SparseArray<AlbumItem> getCachedItems() {
        return cachedItems;
    }

    public SparseArray<AlbumItem> getItemMap() {
        // Loads lazily when empty; if no bucket has been built, loadItems does nothing and the
        // empty map is returned.
        if (0 == itemMap.size()) {
            loadItems(true);
        }

        return itemMap;
    }

    /**
     * Adds or replaces an itemMap entry for each item of currentBucket, keyed by image id, with
     * selected and isOrigin reset to false; entries for other ids stay. A later item with the same
     * id replaces an earlier one, and nothing happens when currentBucket is null.
     */
    public void loadItems(boolean createBlankItem) {
        if (null != currentBucket) {
            // The blank item uses id 0 and has no paths; countSelected counts it only if something
            // later marks it selected.
            if (createBlankItem) {
                AlbumItem blankItem = new AlbumItem();
                blankItem.mImageId  = 0;
                blankItem.selected  = false;
                itemMap.put(0, blankItem);
            }

            for (AlbumContentItem e : currentBucket.mContentList) {
                AlbumItem item   = new AlbumItem();
                item.isOrigin    = false;
                item.selected    = false;
                item.mImageId    = e.getImageId();
                item.mImagePath  = e.getImagePath();
                item.mVideoPath  = e.getVideoPath();
                item.mSize       = e.getSize();
                item.mDuration   = e.getDuration();
                item.type        = e.getBucketType();
                itemMap.put(item.mImageId, item);
            }
        }
    }

    /**
     * Counts itemMap entries whose selected field is true, which applySelection keeps in step with
     * the flags; countSelectedFlags counts the flags themselves instead.
     */
    public int countSelected() {
        int count = 0;
        for (int i = 0; i < itemMap.size(); i++) {
            AlbumItem item = itemMap.valueAt(i);
            if (item.selected) {
                count += 1;
            }
        }

        return count;
    }

    /**
     * Null or blank paths are ignored and the previous value stays. A trailing slash is added, so
     * "/sdcard/pics" is stored as "/sdcard/pics/".
     */
    public void setDirPath(String path) {
        if (!StringUtils2.isBlankOrNull(path)) {
            if (!path.endsWith("/")) {
                path = path.concat("/");
            }

            dirPath = path;
        }
    }

    public String getDirPath() {
        return dirPath;
    }

    public boolean hasDirPath() {
        return null != dirPath;
    }

    /**
     * Clears the item map and both flag arrays and resets dirPath, isOrigin and isFire.
     * timestamps, currentBucket, selectedBucket, sortEnabled and maxSelectNum are kept, so a later
     * getItemMap rebuilds items from the old bucket.
     */
    public void releaseData() {
        LogUtil.debug("CustomAlbumEngine", "releaseData");

        if (null != cachedItems) {
            cachedItems.clear();
        }

        if (null != itemMap) {
            itemMap.clear();
        }

        if (null != selectedFlags) {
            selectedFlags.clear();
        }

        if (null != originFlags) {
            originFlags.clear();
        }

        dirPath  = null;
        isOrigin = false;
        isFire   = false;

        if (null != bucketSource) {
            bucketSource.setListener(null);
        }
    }

    /**
     * Collects selected map entries, copying the stored pick time into sortTime when one exists;
     * otherwise sortTime keeps whatever it held.
     */
    public ArrayList<AlbumItem> getSelectedItems() {
        ArrayList<AlbumItem> selectedItems = new ArrayList<>();
        if ((null == itemMap)
                || (0 == itemMap.size())) {
            return selectedItems;
        }

        for (int i = 0; i < itemMap.size(); i++) {
            if (itemMap.valueAt(i).selected) {
                if (timestamps.containsKey(itemMap.valueAt(i).mImageId)) {
                    itemMap.valueAt(i).sortTime = timestamps.get(itemMap.valueAt(i).mImageId);
                }
                selectedItems.add(itemMap.valueAt(i));
            }
        }

        // SparseArray iterates in ascending id order, so reversing yields descending ids.
        // Collections.sort is stable, so with sorting enabled, items with equal sortTime, such as
        // those cleared to 0, keep this descending-id order.
        Collections.reverse(selectedItems);
        if (sortEnabled) {
            Collections.sort(selectedItems);
        }

        return selectedItems;
    }

    /**
     * Returns the path of the most recently modified image only if it was modified less than 30
     * seconds ago and differs from the last path returned; otherwise null. Any failure is logged
     * and gives null.
     */
    public String getNewAddPicture(Context context) {
        String ret = null;
        Cursor cursor = null;
        try {
            // MediaStore DATE_MODIFIED is in seconds, so the current time is converted to match.
            long curTime = System.currentTimeMillis() / 1000;
            String[] cols = new String[] {BaseColumns._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED };
            // The row limit is attached to the sort-order string, so only the newest row is
            // fetched.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc limit 1");
            String path = null;
            long lastTime = 0;
            if (cursor != null && cursor.moveToFirst()) {
                int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int timeIndex = cursor.getColumnIndexOrThrow( MediaStore.Images.Media.DATE_MODIFIED);
                path = cursor.getString(pathIndex);
                lastTime = cursor.getLong(timeIndex);
            }

            // Example: curTime 1000 and lastTime 985 differ by 15, so the path is returned and
            // remembered; a second call with the same newest file then returns null.
            if (path != null && curTime - lastTime < 30 && (!path.equals(lastNewPath))) {
                setLastNewPath(path);
                ret = path;
            }

        } catch (Throwable e) {
            LogUtil.warn("CustomAlbumEngine", "getNewAddPicture", e);
        }

        if (cursor != null) {
            cursor.close();
        }

        return ret;
    }

    public void setLastNewPath(String lastNewPath) {
        this.lastNewPath = lastNewPath;
    }

    /**
     * Looks up the DATA path of an image row by its id; null if no row matches or the query gives
     * no cursor.
     */
    public static String getImagePathById(Context context, int imgId) {
        String ret = null;

        String[] projectionPhotos = new String[] {BaseColumns._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionPhotos, "_id=" + imgId, null, null);
        if ((null != cursor) && cursor.moveToFirst()) {
            ret = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        }

        if (null != cursor) {
            cursor.close();
        }

        return ret;
    }

    /**
     * Reverse of getImagePathById; returns 0 when no image row has exactly this DATA path.
     */
    public static int getImageIdByPath(Context context, String filePath) {
        int imageId = 0;

        String[] projection = new String[] {MediaStore.MediaColumns._ID };
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns.DATA + "=? ", new String[] { filePath }, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            }
        }

        if (null != cursor) {
            cursor.close();
        }

        return imageId;
    }

    /**
     * The path is cacheDirPath, the current account id, then the disk cache key of fileName plus
     * its extension. The key is computed from fileName alone, so sending the same source file
     * twice under one account targets the same cache file.
     */
    public static String buildCachePath(String fileName) {
        String extension = FileUtil.getFileExtension(fileName);
        return cacheDirPath.concat(String.valueOf(AccountManager.getCurrentAccountId())).concat("/")
                .concat(StringUtils2.nullToEmptySequence(getImageCacheKey(fileName)).toString())
                .concat(".")
                .concat(extension);
    }

    /**
     * Like buildCachePath, but keeps fileName as the last segment instead of hashing it.
     */
    public static String buildCacheFilePath(String fileName) {
        return cacheDirPath.concat(String.valueOf(AccountManager.getCurrentAccountId())).concat("/")
                .concat(StringUtils2.nullToEmptySequence(fileName).toString());
    }

    public static String getImageCacheKey(String fileName) {
        return ImageCache.hashKeyForDisk(fileName);
    }

    /**
     * The worker reads a copy of dataList taken at call time, so a later call does not change it. Only
     * selected items are sent: type 3 items are processed first, and other types go out with their
     * paths unchanged. The callback always gets code 0 from the background task, and items that
     * fail processing are left out of the list after a toast.
     */
    public void sendSelected(final List<AlbumItem> dataList, final SendCallback callback, final int compress) {
        itemList = dataList;
        final List<AlbumItem> items = new ArrayList<>(dataList);

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                ArrayList<MediaSendData> mediaList = new ArrayList(items.size());
                for (AlbumItem item : items) {
                    if (item.selected) {
                        if (item.type == 3) {
                            processItem(mediaList, item);
                        } else {
                            mediaList.add(new MediaSendData(item.type, item.mVideoPath, item.mImagePath));
                        }
                    }
                }

                if (null != callback) {
                    callback.onResult(0, mediaList);
                }
            }

            // GIF files go out unprocessed. Otherwise compress 1 compresses at 75 and compress 2
            // rotates without scaling. Any other value chooses by the engine's isOrigin field,
            // which is read when the worker runs, not when sendSelected was called.
            private void processItem(ArrayList<MediaSendData> mediaList, AlbumItem item) {
                if (GifDecoder.getImageType(item.mImagePath) == EmojiInfo.TYPE_GIF) {
                    addGifItem(mediaList, item);
                } else {
                    switch (compress) {
                        case 1 : {
                            compressAndAdd(mediaList, item, 75);
                            break;
                        }
                        case 2 : {
                            rotateAndAdd(mediaList, item);
                            break;
                        }
                        default : {
                            if (!isOrigin) {
                                compressAndAdd(mediaList, item, 75);
                            } else {
                                rotateAndAdd(mediaList, item);
                            }

                            break;
                        }
                    }
                }
            }

            // The original path fills both paths of the send data; isFire() is read from the
            // engine at run time.
            private void addGifItem(ArrayList<MediaSendData> mediaList, AlbumItem item) {
                mediaList.add(new MediaSendData(item.type, item.mImagePath, item.mImagePath, isFire(), true));
            }

            // Writes the compressed copy to the account cache path from buildCachePath; success is
            // judged by whether the target file exists afterwards.
            private void compressAndAdd(ArrayList<MediaSendData> mediaList, AlbumItem item, int quantity) {
                String targetPath = buildCachePath(item.mImagePath);
                ImageUtils.compressImageToFile(item.mImagePath, targetPath, quantity, 5 * 1024);
                if (FileUtil.isFileExist(targetPath)) {
                    mediaList.add(new MediaSendData(item.type, targetPath, targetPath, isFire(), false));
                } else {
                    reportImageFailure(item);
                }
            }

            private void rotateAndAdd(ArrayList<MediaSendData> mediaList, AlbumItem item) {
                String targetPath = buildCachePath(item.mImagePath);
                // The helper's return value replaces targetPath, so the existence check below
                // tests the path it reports.
                targetPath        = ImageUtils.rotateImageWithoutScale(item.mImagePath, targetPath);

                LogUtil.warn("CustomAlbumEngine", FileUtil.formatSizeAuto(FileUtil.getFileSize(targetPath)));
                if (FileUtil.isFileExist(targetPath)) {
                    mediaList.add(new MediaSendData(item.type, targetPath, targetPath, isFire(), true));
                } else {
                    reportImageFailure(item);
                }
            }

            // Picks the message by whether the source file still exists, so a failed conversion is
            // told apart from a missing source.
            private void reportImageFailure(AlbumItem item) {
                if (FileUtil.isFileExist(item.mImagePath)) {
                    ToastUtil.show(AppUtils.getString(R.string.album_process_image_fail), 1);
                } else {
                    ToastUtil.show(AppUtils.getString(R.string.album_image_not_exist), 1);
                }

                LogUtil.log(Log.INFO, "CustomAlbumEngine", "processImage failed: " + item.mImagePath);
            }
        });
    }

    /**
     * Rebuilds only when reload is true or no bucket exists yet; otherwise it returns
     * currentBucket unchanged, even if that is a video bucket or was built with other flags. A
     * rebuild merges the image lists of all source buckets, sorts them by AlbumContentItem's
     * natural order and refreshes itemMap.
     */
    public AlbumBucket buildImageBucket(boolean reload, boolean imageSortTimestamp, boolean createBlankItem) {
        if (reload || (null == currentBucket)) {
            currentBucket = new AlbumBucket();
            // imageSortTimestamp picks the bucket title here and is also passed on to the source
            // query.
            currentBucket.setBucketName(imageSortTimestamp ? AppUtils.getString(R.string.album_bucket_all) : AppUtils.getString(R.string.album_bucket_image));
            currentBucket.type = 1;

            List<AlbumContentItem> contents = new ArrayList();
            for (AlbumBucket bucket : getBucketSource().getImageBuckets(reload, imageSortTimestamp)) {
                contents.addAll(bucket.getImageList());
            }

            Collections.sort(contents);
            currentBucket.setImageList(contents);
            loadItems(createBlankItem);
        }

        return currentBucket;
    }

    public AlbumBucket getImageBucket(boolean reload, boolean imageSortTimestamp) {
        // Always asks for the blank item at id 0.
        return buildImageBucket(reload, imageSortTimestamp, true);
    }

    /**
     * Same rebuild rule as buildImageBucket, but with type 2 and the source's video buckets, whose
     * entries come from getImageList.
     */
    public AlbumBucket getVideoBucket(boolean reload, boolean createBlankItem) {
        if (reload || (null == currentBucket)) {
            currentBucket = new AlbumBucket();
            currentBucket.setBucketName(AppUtils.getString(R.string.album_bucket_video));
            currentBucket.type = 2;

            List<AlbumContentItem> contents = new ArrayList();
            for (AlbumBucket bucket : getBucketSource().getVideoBuckets()) {
                contents.addAll(bucket.getImageList());
            }

            Collections.sort(contents);
            currentBucket.setImageList(contents);
            loadItems(createBlankItem);
        }

        return currentBucket;
    }

    /**
     * Only records the flag; itemMap entries change the next time applySelection is called.
     */
    public void selectItem(int imageId) {
        if (null != selectedFlags) {
            selectedFlags.append(imageId, true);
        }
    }

    public void deselectItem(int imageId) {
        if (null != selectedFlags) {
            selectedFlags.append(imageId, false);
        }
    }

    /**
     * Ids missing from selectedFlags read as false, so an item that was never selected is cleared
     * in both the adapter data and itemMap. Ids that have no itemMap entry update only the adapter
     * data, and the same list is returned.
     */
    public List<AlbumGridAdapter.AlbumItem> applySelection(List<AlbumGridAdapter.AlbumItem> dataList) {
        if (null != selectedFlags) {
            for (AlbumGridAdapter.AlbumItem data : dataList) {
                data.isSelect = selectedFlags.get(data.mImageId, false);

                if (null != itemMap.get(data.mImageId)) {
                    itemMap.get(data.mImageId).selected = data.isSelect;
                }
            }
        }

        return dataList;
    }

    public void setOriginItem(int imageId) {
        if (null != originFlags) {
            originFlags.append(imageId, true);
        }
    }

    public void clearOriginItem(int imageId) {
        if (null != originFlags) {
            originFlags.append(imageId, false);
        }
    }

    /**
     * Same rule as applySelection, applied to the origin flags and the isOrigin fields.
     */
    public List<AlbumGridAdapter.AlbumItem> applyOrigin(List<AlbumGridAdapter.AlbumItem> dataList) {
        if (null != originFlags) {
            for (AlbumGridAdapter.AlbumItem data : dataList) {
                data.isOrigin = originFlags.get(data.mImageId, false);

                if (null != itemMap.get(data.mImageId)) {
                    itemMap.get(data.mImageId).isOrigin = data.isOrigin;
                }
            }
        }

        return dataList;
    }

    /**
     * Counts true flags, including those for ids absent from itemMap; deselected ids stay in the
     * array as false and are not counted.
     */
    public int countSelectedFlags() {
        int count = 0;
        if (null != selectedFlags) {
            for (int i = selectedFlags.size() - 1; i >= 0; --i) {
                boolean selected = selectedFlags.valueAt(i);
                if (selected) {
                    count += 1;
                }
            }
        }

        return count;
    }

    public void setSelectedBucket(AlbumBucket selectedBucket) {
        this.selectedBucket = selectedBucket;
    }

    public AlbumBucket getSelectedBucket() {
        return selectedBucket;
    }

    /**
     * Maps each content item of selectedBucket to its itemMap entry, loading the map first if it
     * is empty. Returns null when no bucket or content list is set, and an element is null when
     * its id has no item.
     */
    public ArrayList<AlbumItem> getBucketItems() {
        ArrayList<AlbumItem> itemList = null;
        if ((null != selectedBucket) && (null != selectedBucket.mContentList)) {
            itemList = new ArrayList();
            for (AlbumContentItem e : selectedBucket.mContentList) {
                itemList.add(getItemMap().get(e.getImageId()));
            }
        }

        return itemList;
    }

    /**
     * Copies the file into the camera directory as video<millis>.mp4, asks the media scanner to
     * index it and returns the new path. Null input, a target that cannot be created or any copy
     * failure gives null.
     */
    public static String saveVideoToMediaStore(String videoFilePath) {
        String ret = null;
        if (null != videoFilePath) {
            String targetPath = buildCameraVideoPath("mp4");
            FileOutputStream out = null;
            FileInputStream in = null;

            try {
                File file = new File(targetPath);
                // Stops before any stream is opened when the target file cannot be created.
                if ((null == file) || !FileUtil.createFileIfAbsent(file)) {
                    return ret;
                }

                out = new FileOutputStream(targetPath);
                in = new FileInputStream(videoFilePath);
                byte[] buf = new byte[1024];
                int readLen = 0;

                // Copies in 1 KB chunks until read reports end of file.
                while ((readLen = in.read(buf)) > 0) {
                    out.write(buf, 0, readLen);
                }

                out.flush();
                out.close();
                in.close();

                TakePhotoUtil.refreshMediaScanner(targetPath, AppUtils.appContext);

                ret = targetPath;
                LogUtil.debug("CustomAlbumEngine", "saveVideoToMediaStroe Export filePath: ", ret);
            } catch (Throwable e) {
                LogUtil.error("CustomAlbumEngine", "saveVideoToMediaStore err: ", e);
            } finally {
                // Closes whichever streams were opened if the copy failed partway; errors while
                // closing are ignored.
                try {
                    if (null != out) {
                        out.close();
                    }
                } catch (Throwable e) {
                }
                try {
                    if (null != in) {
                        in.close();
                    }
                } catch (Throwable e) {
                }
            }
        }

        return ret;
    }

    /**
     * Returns the empty string when the camera directory is unknown; for example, extension "mp4"
     * at time 12345 gives the camera directory followed by video12345.mp4.
     */
    public static String buildCameraVideoPath(String extension) {
        String ret = "";

        String cameraDir = TakePhotoUtil.getSysCameraDirPath();
        if ((null != cameraDir) && (cameraDir.length() > 0)) {
            ret = cameraDir + String.format("%s%d.%s", "video", System.currentTimeMillis(), extension);
        }

        return ret;
    }

    /**
     * Example: "/a/clip.mov" gives extension "mov" and the name "clip_cps.mp4"; "/a/clip" has no
     * dot, so the name is "clip_out.mp4". The name goes under the cps_video subdirectory, which is
     * created if absent, and the result is passed to DiskCacheUtil.getCachePath; an empty
     * directory path returns "".
     */
    public static String buildCompressedVideoPath(String videoPath) {
        String ret = "";

        String[] segments = videoPath.substring(videoPath.lastIndexOf(File.separator) + 1).split("\\.");
        String extension = "";
        if ((null != segments) && (segments.length > 1)) {
            extension = segments[segments.length - 1];
        }

        String fileName = videoPath.substring(videoPath.lastIndexOf(File.separator) + 1, videoPath.length());
        String newName  = "";
        if (extension.length() > 0) {
            // String.replace changes every occurrence of the dotted extension in the name, not
            // only the last one.
            newName = fileName.replace("." + extension, "_cps.mp4");
        } else {
            newName = fileName.concat("_out.mp4");
        }

        String cpsDirPath = FileUtil.getSubDirPath("cps_video");
        if ((null != cpsDirPath) && (cpsDirPath.length() > 0)) {
            File dir = new File(cpsDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            cpsDirPath = cpsDirPath.concat(newName);
            ret = DiskCacheUtil.getCachePath(cpsDirPath, "cps_video");
        }

        return ret;
    }

    /**
     * Zero and negative values are ignored, leaving the previous limit, which is 9 by default.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        LogUtil.debug("CustomAlbumEngine", "setMaxSelectNum", maxSelectNum);

        if ((maxSelectNum > 0)) {
            this.maxSelectNum = maxSelectNum;
        }
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    /**
     * Splits a count of seconds: the variable minute holds whole hours and milliseconds holds
     * minutes. Hours appear only when non-zero, so 3725 gives "1:02:05" and 125 gives "02:05".
     */
    public static String formatDuration(long seconds) {
        StringBuilder builder     = new StringBuilder();
        int milliseconds          = 0;
        int minute                = (int) (seconds / 3600);
        milliseconds              = (int) ((seconds - minute * 3600) / 60);
        int seconds_remain        = (int) (seconds - minute * 3600 - milliseconds * 60);

        if (minute > 0) {
            builder.append(String.format("%d:", minute));
        }
        builder.append(String.format("%02d:", milliseconds));
        builder.append(String.format("%02d", seconds_remain));

        return  builder.toString();
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    /**
     * Records the current time as the pick time that getSelectedItems uses when sorting is
     * enabled.
     */
    public void setTimestamp(int imageId) {
        if (null != timestamps) {
            timestamps.put(imageId, System.currentTimeMillis());
        }
    }

    /**
     * Stores 0 rather than removing the key, so the item sorts before every timestamped item.
     */
    public void clearTimestamp(int imageId) {
        if (null != timestamps) {
            timestamps.put(imageId, 0L);
        }
    }

    /**
     * Takes the MediaUtils singleton on first use.
     */
    public MediaUtils getBucketSource() {
        if (null == bucketSource) {
            bucketSource = MediaUtils.getInstance();
        }

        return bucketSource;
    }

    public void setOrigin(boolean isOrigin) {
        this.isOrigin = isOrigin;
    }

    public boolean isOrigin() {
        return isOrigin;
    }

    public void setFire(boolean isFire) {
        this.isFire = isFire;
    }

    public boolean isFire() {
        return isFire;
    }

    public boolean isFlagSet() {
        return flagSet;
    }

    public void setFlagSet(boolean flagSet) {
        this.flagSet = flagSet;
    }

    /**
     * selected starts true, and loadItems resets it to false for the items that it builds, the
     * blank item among them.
     */
    public static class AlbumItem implements Comparable {

        public int mImageId;
        public String mImagePath = null;
        public long   mSize;
        public String mVideoPath;
        public long   mDuration;
        public int type;
        public boolean isOrigin = false;
        public boolean selected = true;
        /**
         * Filled from timestamps by getSelectedItems and used as the only key of compareTo.
         */
        public long   sortTime;

        public AlbumItem() {
        }

        /**
         * Orders by sortTime ascending; an argument that is not an AlbumItem throws
         * ClassCastException.
         */
        @Override
        public int compareTo(Object another) {
            return compareBySortTime((AlbumItem) another);
        }

        /**
         * Returns -1, 0 or 1; for example, sortTime 5 against 9 gives -1, so the earlier pick
         * comes first.
         */
        public int compareBySortTime(AlbumItem item) {
            int result = -1;

            if (sortTime < item.sortTime) {
                result = -1;
            } else if (sortTime > item.sortTime) {
                result = 1;
            } else {
                result = 0;
            }

            return result;
        }


    } // end class AlbumItem
}
