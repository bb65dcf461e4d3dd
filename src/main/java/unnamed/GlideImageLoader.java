/*
 * Builds and starts Glide image loads for remote urls, local files, contact photos and avatars,
 * and reads and writes Glide's disk cache directly. Most public load methods first drop requests
 * whose Activity is finishing or destroyed. They turn local paths into file urls, rewrite remote
 * urls for display or non-display, attach signed auth headers through a GlideUrl when logged in,
 * and apply shared RequestOptions from buildOptions. Contact photos get a signature from
 * ContactUtil.lastPhotoCacheTime in two cases: contacts content uris, and file ids removed through
 * deleteFileById, which records them in the shared static deletedFileIds. Cache helpers build
 * Glide's DataCacheKey by reflection to look up, insert or delete entries, and init must run
 * before hasCache or any content-uri load completes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.ObjectKey;
import com.tencent.wework.common.utils.ReflecterHelper;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IModifyAvatarCallback;
import com.tencent.wework.foundation.logic.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GlideImageLoader implements unnamed.ImageLoader {
    // file ids whose cached files were deleted; their requests get a fresh signature
    private static Set<String> deletedFileIds = new HashSet<>();
    /**
     * Urls whose content-uri loads finished, filled by CachedUrlListener; it stays null until init
     * runs.
     */
    private Set<String> cachedUrls;

    @Override
    public void init() {
        this.cachedUrls = new HashSet<>();
    }

    @Override
    public boolean hasCache(String url) {
        // Reports only content-uri loads that completed through buildImageRequest or loadBitmap on
        // this instance; it throws NullPointerException if init has not run.
        return this.cachedUrls.contains(url);
    }

    @Override
    public void loadSimple(Context context, String url, ImageView imageView) {
        LogUtil.log(Log.INFO, "GlideImgLoader", "loadImage, url: " + url);

        ImageRequest<Drawable> request = loadWithUrlManager(ImageRequests.with(context), url);
        // RESOURCE caches the transformed result instead of the source data used elsewhere; no
        // placeholder, listener or context check applies here.
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    @Override
    public void loadFallback(Context context, String url, ImageView imageView) {
        // The url is taken as a local file path, and Uri.fromFile bypasses toFileUrl and
        // buildAuthUrl, so no auth headers or options are added.
        Uri uri = Uri.fromFile(new File(url));

        BitmapRequestManager request = ImageRequests.with(context);
        request.load(uri).into(imageView);
    }

    @Override
    public void loadWithCache(Context context, String url, int defaultId, boolean isForDisplay,
                              ImageView imageView, RequestListener<Drawable> listener) {
        // Skips the load when the context is a finishing or destroyed Activity, since Glide
        // refuses to start loads for destroyed activities.
        if (!isContextDead(context)) {
            // isForDisplay maps to type 3, otherwise 4, and the same flag later sets forDisplay on
            // the request.
            int type = isForDisplay ? 3 : 4;
            String displayUrl = ImageUrlUtils.getHttpImageUrl(url, type, false);
            buildImageRequest(context, displayUrl, defaultId, isForDisplay, listener).into(imageView);
        }
    }

    @Override
    public <Y extends Target<Drawable>> void loadCachedInto(
            Context context, String url, int defaultId, boolean isForDisplay,
            Y target, RequestListener<Drawable> listener) {
        if (!isContextDead(context)) {
            int type = isForDisplay ? 3 : 4;
            String displayUrl = ImageUrlUtils.getHttpImageUrl(url, type, false);
            buildImageRequest(context, displayUrl, defaultId, isForDisplay, listener).into(target);
        }
    }

    @Override
    public <Y extends Target<Drawable>> void loadTarget(
            Context context, String url, int defaultId, int type,
            Y target, RequestListener<Drawable> listener) {
        if (!isContextDead(context)) {
            // Only type 3 counts as display; any other type, not just 4, is passed to
            // getHttpImageUrl as given.
            boolean isForDisplay = type == 3;
            String displayUrl = ImageUrlUtils.getHttpImageUrl(url, type, false);
            buildImageRequest(context, displayUrl, defaultId, isForDisplay, listener).into(target);
        }
    }

    public void submitImage(Context context, String url, int defaultId, int type, RequestListener<Drawable> listener) {
        if (!isContextDead(context)) {
            boolean isForDisplay = type == 3;
            String displayUrl = ImageUrlUtils.getHttpImageUrl(url, type, false);
            // submit starts the load with no view or target, so the listener is the only way to
            // receive the drawable.
            buildImageRequest(context, displayUrl, defaultId, isForDisplay, listener).submit();
        }
    }

    private ImageRequest<Drawable> buildImageRequest(Context context, String url, int defaultId, boolean isForDisplay,
                                                     RequestListener<Drawable> listener) {

        RequestOptions options = defaultOptions(defaultId);
        // Contacts content uris get lastPhotoCacheTime as signature, so a changed value gives a
        // new cache key and forces a reload; their listener is wrapped so hasCache can later
        // report the url. Other urls use the empty signature.
        if (isContentUri(url)) {
            options = options.signature(new ObjectKey(ContactUtil.lastPhotoCacheTime));
            listener = new CachedUrlListener<>(listener);
        } else {
            options = options.signature(EmptySignature.obtain());
        }
        Log.v("GlideImgLoader", "loadImage, url: " + url);

        return loadWithUrlManager(ImageRequests.with(context), url)
                .listener(listener)
                .forDisplay(isForDisplay)
                .apply(options);
    }

    @Override
    public void loadBitmap(Context context, String url, int defaultId, boolean isForDisplay, RequestListener<Bitmap> listener) {
        if (!isContextDead(context)) {
            RequestOptions options = defaultOptions(defaultId);
            // Unlike buildImageRequest, the content-uri check runs on the raw url, and only
            // non-content urls are rewritten by getHttpImageUrl.
            if (isContentUri(url)) {
                options = options.signature(new ObjectKey(ContactUtil.lastPhotoCacheTime));
                listener = new CachedUrlListener<>(listener);
            } else {
                int type = isForDisplay ? 3 : 4;
                url = ImageUrlUtils.getHttpImageUrl(url, type, false);
                options = options.signature(EmptySignature.obtain());
            }

            // Loaded as a Bitmap and submitted without a target, so results arrive only through
            // the listener.
            loadWithUrl(ImageRequests.with(context).asBitmap(), url)
                    .listener(listener)
                    .forDisplay(isForDisplay)
                    .apply(options)
                    .submit();
        }
    }

    private boolean isContentUri(String url) {
        // Prefix match on the contacts content uri string, so any path below it counts; null gives
        // false.
        return url != null && url.startsWith(ContactsContract.Contacts.CONTENT_URI.toString());
    }

    @Override
    public void removeCache(String url) {
        // Downloads the url to a File with the empty signature and, on success, hands the file to
        // uploadAvatar as the current user's new avatar.
        ImageRequest<File> request = ImageRequests.with(AppUtils.appContext).asFile();
        ImageRequest<File> requestBuilder = request.signature(EmptySignature.obtain());
        requestBuilder.load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource,
                                           boolean isFirstResource) {
                return onAvatarDownloaded(resource, model, target, dataSource, isFirstResource);
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                LogUtil.logWithThrowable(Log.WARN, "GlideImgLoader", "downLoadAvatarUrlAndUploadAvatar", e);
                return false;
            }

            public boolean onAvatarDownloaded(File resource, Object model, Target<File> target, DataSource dataSource,
                                              boolean isFirstResource) {
                // model is cast to String, which holds because the url was loaded as a plain
                // string above.
                uploadAvatar(resource, (String) model);
                // Returning false lets Glide still deliver the file to its target.
                return false;
            }
        }).submit();
    }

    private void uploadAvatar(File resource, String url) {
        // The downloaded cache file is passed through DiskCacheUtil.decryptFile with the url, and
        // the returned file's path is what gets uploaded.
        File decryptDownLoadedFile = DiskCacheUtil.decryptFile(url, resource);
        Log.d("GlideImgLoader", "downLoadAvatarUrlAndUploadAvatar, path: " + resource.getAbsolutePath() + " decryptFilePath: " + decryptDownLoadedFile);

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .ModifyUserAvatar(decryptDownLoadedFile.getAbsolutePath(), new IModifyAvatarCallback() {
            @Override
            public void onResult(int errCode, String avatarUrl) {
                // Only a zero error code broadcasts the user cache update event; other codes are
                // not reported.
                if (errCode == 0) {
                    AppUtils.getInstance().sendEvent("event_topic_user_abstract_cache_updata", 109, 0, 0, (Object) null);
                }
            }
        });
    }

    @Override
    public <Y extends Target<Drawable>> void loadUrlInto(Context context, String imageUrl, int defaultId, Y target,
                                                            RequestListener<Drawable> listener) {
        if (!isContextDead(context)) {
            buildDrawableRequest(context, imageUrl, defaultId, listener).into(target);
        }
    }

    private static ImageRequest<Drawable> buildDrawableRequest(Context context, String url,
                                                               int defaultId, RequestListener<Drawable> listener) {
        // Absolute local paths become file urls, and loadWithUrlManager then applies toFileUrl and
        // auth headers.
        if (FileUtil.isAbsolutePath(url)) {
            url = "file://" + url;
        }
        return loadWithUrlManager(ImageRequests.with(context), url)
                .listener(listener)
                .apply(defaultOptions(defaultId));
    }

    public static void preloadBitmap(Context context, String imageUrl, RequestListener<Bitmap> listener) {
        if (!isContextDead(context)) {
            // No placeholder (-1) and false for the flag, so the memory cache stays on; the
            // wrapper caps the decoded size before the caller sees it.
            buildBitmapRequest(context, imageUrl, -1, false,
                    wrapBitmapListener(listener))
                    .submit();
        }
    }

    public static void preloadThumbnail(Context context, String imageUrl, RequestListener<Bitmap> listener) {
        if (!isContextDead(context)) {
            // Same as preloadBitmap except true is passed, which buildOptions turns into
            // skipMemoryCache(true).
            buildBitmapRequest(context, imageUrl, -1, true,
                    wrapBitmapListener(listener))
                    .submit();
        }
    }

    public static ImageRequest<Bitmap> getBitmapRequest(Context context, String url, int defaultId, RequestListener<Bitmap> listener) {
        // Returns an unstarted request; the caller must call into or submit.
        return buildBitmapRequest(context, url, defaultId, false, listener);
    }

    private static ImageRequest<Bitmap> buildBitmapRequest(
            Context context, String url, int defaultId, boolean skipDiskCache, RequestListener<Bitmap> listener) {
        if (FileUtil.isAbsolutePath(url)) {
            url = "file://" + url;
        }
        return loadWithUrl(ImageRequests.with(context).asBitmap(), url)
                .listener(listener)
                .apply(buildOptions(defaultId, skipDiskCache));
    }

    @Override
    public void loadWithSize(Context context, String imageUrl, int defaultId, int type, ImageView imageView,
                      RequestListener<Drawable> listener) {
        if (!isContextDead(context)) {
            buildDrawableRequestByType(context, imageUrl, defaultId, type, listener).into(imageView);
        }
    }

    @Override
    public <Y extends Target<Drawable>> void loadWithSizeInto(Context context, String imageUrl, int defaultId, int type,
                                                              Y target, RequestListener<Drawable> listener) {
        if (!isContextDead(context)) {
            buildDrawableRequestByType(context, imageUrl, defaultId, type, listener).into(target);
        }
    }

    public static ImageRequest<Drawable> getDrawableRequest(
            Context context, String url, int type) {
        // -1 means no placeholder or error drawable, and no listener is attached.
        return buildDrawableRequestByType(context, url, -1, type, null);
    }

    public static ImageRequest<Drawable> buildDrawableRequestByType(
            Context context, String url, int defaultId, int type, RequestListener<Drawable> listener) {
        // Memory cache is skipped only for large image types loaded from absolute local paths; a
        // large type with a remote url, for example, still uses the memory cache.
        boolean isLargeOne = ImageUrlUtils.isLargeImageType(type) && FileUtil.isAbsolutePath(url);
        return loadWithUrlManager(ImageRequests.with(context), url)
                .listener(listener)
                .apply(buildOptions(defaultId, isLargeOne));
    }

    public static ImageRequest<Bitmap> getCachedBitmapRequest(Context context, String url, int defaultId) {
        // A url equal to one of tempFilePaths loads with DiskCacheStrategy.NONE, so a file
        // rewritten at the same temporary path is not served from an entry keyed by that path. All
        // other urls use ALL. The comparison uses the raw url, before toFileUrl.
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
        for (String str : tempFilePaths) {
            if (str.equals(url)) {
                diskCacheStrategy = DiskCacheStrategy.NONE;
                break;
            }
        }
        return loadWithUrl(ImageRequests.with(context).asBitmap(), url)
                .apply(buildOptionsWithStrategy(-1, true, diskCacheStrategy));
    }

    public static ImageRequest<File> getFileRequest(Context context, String imageUrl, int defaultId) {
        // downloadOnly yields the downloaded or cached File instead of a decoded image; the memory
        // cache is skipped and no placeholder is set.
        ImageRequest<File> fileRequest = ImageRequests.with(context).downloadOnly();
        return loadWithUrl(fileRequest, imageUrl)
                .apply(buildOptions(-1, true));
    }

    @Override
    public void loadContactPhoto(Context context, ContactInfo contactInfo, int placeHolderResId, ImageView imageView,
                                 RequestListener<Drawable> listener) {
        if (!isContextDead(context)) {
            buildContactDrawableRequest(context, contactInfo, placeHolderResId, listener).into(imageView);
        }
    }

    @Override
    public <Y extends Target<Drawable>> void loadInto(Context context, ContactInfo contactInfo,
                                                                        int placeHolderResId, Y target,
                                                                        RequestListener<Drawable> listener) {
        if (!isContextDead(context)) {
            buildContactDrawableRequest(context, contactInfo, placeHolderResId, listener).into(target);
        }
    }

    private static String toFileUrl(String url) {
        if (FileUtil.isAbsolutePath(url)) {
            url = "file://" + url;
        }
        return AppUtils.resolveUrl(url);
    }

    /**
     * Inner rather than static because it writes to the enclosing instance's cachedUrls; it
     * forwards both callbacks to the delegate and ignores the delegate's return value.
     */
    class CachedUrlListener<R> implements RequestListener<R> {
        private RequestListener<R> delegate;

        public CachedUrlListener(RequestListener<R> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<R> target,
                                    boolean isFirstResource) {
            if (delegate != null) {
                delegate.onLoadFailed(e, model, target, isFirstResource);
            }
            // Returning false lets Glide go on to update the target itself.
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
                                       boolean isFirstResource) {
            // The url is recorded before the delegate runs; the model is expected to be the url
            // string.
            GlideImageLoader.this.cachedUrls.add((String) model);

            if (delegate != null) {
                delegate.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
            return false;
        }
    }

    /**
     * listener must be non-null, since both callbacks call it without a check.
     */
    private static RequestListener<Bitmap> wrapBitmapListener(RequestListener<Bitmap> listener) {
        return new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return listener.onLoadFailed(e, model, target, isFirstResource);
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                boolean ret = false;
                // A null bitmap is not forwarded, and the callback returns false.
                if (resource != null) {
                    // Either side above 1920 triggers scaling with 1920 as the limit: a 4000x3000
                    // bitmap is scaled, while 1920x1080 passes unchanged.
                    if (resource.getWidth() > 1920 || resource.getHeight() > 1920) {
                        resource = ImageUtils.scaleBitmap(resource, 1920.0F);
                    }
                    ret = listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                }
                return ret;
            }
        };

    }

    public static ImageRequest<Bitmap> getContactBitmapRequest(Context context, ContactInfo contactInfo, int placeHolderResId) {
        return buildContactBitmapRequest(context, contactInfo, placeHolderResId, null);
    }

    public static ImageRequest<Drawable> buildContactDrawableRequest(Context context, ContactInfo contactInfo, int placeHolderResId, RequestListener<Drawable> listener) {
        RequestOptions options = defaultOptions(placeHolderResId);
        // Only non-empty file ids removed by deleteFileById get the lastPhotoCacheTime signature.
        // That gives the request a cache key different from the entries cached before the
        // deletion.
        if (!StringUtil3.isEmpty(contactInfo.fileIdStr) && deletedFileIds.contains(contactInfo.fileIdStr)) {
            LogUtil.log(Log.INFO, "GlideImgLoader", "buildRequest del fileIdStr : " + contactInfo.fileIdStr);
            options = options.signature(new ObjectKey(ContactUtil.lastPhotoCacheTime));
        }
        // The ContactInfo itself is the model, so a model loader registered for it must resolve
        // it; no url rewriting or auth headers apply.
        return ImageRequests.with(context).load(contactInfo)
                .listener(listener)
                .apply(options);
    }

    public static ImageRequest<Bitmap> buildContactBitmapRequest(Context context, ContactInfo contactInfo, int placeHolderResId, RequestListener<Bitmap> listener) {
        // Unlike the drawable path, no deleted-file signature is added here.
        ImageRequest<Bitmap> bitmapRequest = ImageRequests.with(context).asBitmap();
        return bitmapRequest.load(contactInfo)
                .listener(listener)
                .apply(defaultOptions(placeHolderResId));
    }

    public static ImageRequest<File> getContactFileRequest(Context context, ContactInfo contactInfo) {
        return buildContactFileRequest(context, contactInfo, null);
    }
    public static ImageRequest<File> buildContactFileRequest(Context context, ContactInfo contactInfo, RequestListener<File> listener) {
        // Downloads the contact's image as a File with the memory cache skipped and no
        // placeholder.
        ImageRequest<File> fileRequest = ImageRequests.with(context).downloadOnly();
        return fileRequest.load(contactInfo)
                .listener(listener)
                .apply(buildOptions(-1, true));
    }

    private static RequestOptions defaultOptions(int placeholderId) {
        // -1 as placeholderId means none, and false keeps the memory cache on.
        return buildOptions(placeholderId, false);
    }

    private static RequestOptions buildOptions(int placeholderId, boolean skipDiskCache) {
        // The boolean feeds skipMemoryCache while disk caching stays at DATA, which stores the
        // fetched source bytes. disallowHardwareConfig keeps bitmaps out of Config.HARDWARE, whose
        // pixels cannot be read or drawn to a software canvas.
        RequestOptions options = new RequestOptions()
                .centerInside()
                .skipMemoryCache(skipDiskCache)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .disallowHardwareConfig();
        // The same drawable serves as both placeholder and error image; -1 skips both.
        if (placeholderId != -1) {
            Drawable placeholder = ImageResizer.getDefaultDrawable(placeholderId);
            options = options.placeholder(placeholder).error(placeholder);
        }
        return options;
    }

    private static RequestOptions buildOptionsWithStrategy(
            int placeholderId, boolean skipDiskCache, DiskCacheStrategy diskCacheStrategy) {
        RequestOptions options = new RequestOptions()
                .centerInside()
                .skipMemoryCache(skipDiskCache)
                .diskCacheStrategy(diskCacheStrategy)
                .disallowHardwareConfig();
        if (placeholderId != -1) {
            Drawable placeholder = ImageResizer.getDefaultDrawable(placeholderId);
            options = options.placeholder(placeholder).error(placeholder);
        }
        return options;
    }

    public static boolean isContextDead(Context context) {
        // Only Activity contexts can be dead; any other context returns false.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists from API 17; on older versions only isFinishing is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed();
            }
        }
        return false;
    }


    /**
     * 获取缓存文件路径
     */
    public static String getAttachPath(String fileIdStr) {
        String result = null;
        try {
            // Looks up the key shape that newDataCacheKey builds; the result stays null when there
            // is no entry or when key creation or lookup throws.
            Key key = newDataCacheKey(fileIdStr);
            File cacheFile = ImageDiskCache.getDiskCache().get(key);
            if (cacheFile != null) {
                result = cacheFile.getAbsolutePath();
            }

        } catch (Exception e) {
            LogUtil.logWithThrowable(Log.INFO, "GlideImgLoader", "getAttachPath", e);
        }
        return result;
    }

    /**
     * 检查缓存文件是否存在
     */
    public static boolean hasAttachment(String fileIdStr) {
        boolean result = false;
        try {
            Key key = newDataCacheKey(fileIdStr);
            // True only when the entry exists; errors are logged under the getAttachPath tag and
            // give false.
            if (ImageDiskCache.getDiskCache().get(key) != null)
                result = true;

        } catch (Exception e) {
            LogUtil.logWithThrowable(Log.INFO, "GlideImgLoader", "getAttachPath", e);
        }
        return result;
    }

    /**
     * Fixed temporary camera files and their album cache copies, held as the exact strings that
     * getCachedBitmapRequest compares with.
     */
    private static String[] tempFilePaths = {
            TakePhotoUtil.CAMERA_DIR + ".temp2.jpg",
            TakePhotoUtil.CAMERA_DIR + ".temp2.mp4",
            CustomAlbumEngine.buildCachePath(TakePhotoUtil.CAMERA_DIR + ".temp2.jpg"),
            CustomAlbumEngine.buildCachePath(TakePhotoUtil.CAMERA_DIR + ".temp2.mp4")
    };

    /**
     * 主动添加一个图片文件到Cache
     * 可能会占一定内存 慎用！！！
     */
    public static String addImageToDiskCache(
            String filepath, String originKey, String midKey, String smallKey) {
        FileInputStream fis = null;
        try {
            // Glide's context is fetched by reflection through getGlideContext to reach the
            // registry's source encoders.
            GlideContext glideContext = (GlideContext) ReflecterHelper.invokeMethod(ImageRequests.get(AppUtils.appContext), "getGlideContext");
            fis = new FileInputStream(filepath);
            // The file is read into memory once so that both scaled copies can be decoded from the
            // buffer; available() sizes it.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            // put origin image
            fis = new FileInputStream(filepath);
            putToDiskCache(newDataCacheKey(originKey), fis, glideContext);
            // put mid image
            if (!originKey.equals(midKey)) {
                InputStream is = ImageUtils.bitmapToInputStream(
                        ImageUtils.decodeSampledBitmap(buffer, 1280.0F, null));
                putToDiskCache(newDataCacheKey(midKey), is, glideContext);
            }
            // The thumbnail, sized by getThumbnailSize, is written under smallKey on every
            // successful run.
            InputStream is = ImageUtils.bitmapToInputStream(ImageUtils.decodeSampledBitmap(buffer,
                    ImageUrlUtils.getThumbnailSize(), null));
            putToDiskCache(newDataCacheKey(smallKey), is, glideContext);
            // Null is returned on success and on failure alike; failures are only logged.
            return null;
        } catch (Exception e) {
            LogUtil.logWithThrowable(Log.INFO, "GlideImgLoader", "addImageToDiskCache", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {

                }
            }
        }
        return null;
    }

    private static <X> void putToDiskCache(Key key, X data, GlideContext glideContext) {
        // The encoder is chosen by the runtime class of data, so an InputStream gets Glide's
        // stream encoder. DataCacheWriter then lets the disk cache call that encoder to write the
        // file under key.
        Encoder<X> sourceEncoder = glideContext.getRegistry().getSourceEncoder(data);
        Options options = new Options();
        DataCacheWriter<X> writer = new DataCacheWriter<>(sourceEncoder, data, options);
        ImageDiskCache.getDiskCache().put(key, writer);
    }

    // Glide's DataCacheKey is created through reflection
    private static Key newDataCacheKey(String imageUrl) throws Exception {
        // The id is wrapped in ContactInfo and ObjectKey and paired with the empty signature, so
        // lookups match only entries written with an equal key of that shape.
        Object fileIdUrl = new ObjectKey(new ContactInfo(imageUrl));
        return (Key) ReflecterHelper.newInstance(
                "com.bumptech.glide.load.engine.DataCacheKey",
                new Object[]{fileIdUrl, EmptySignature.obtain()},
                new Class<?>[]{Key.class, Key.class}
        );
    }

    private static ImageRequest loadWithUrl(ImageRequest request, String url) {
        url = toFileUrl(url);
        GlideUrl glideUrl = buildAuthUrl(url);
        // When buildAuthUrl yields a GlideUrl, the request loads it so the headers travel with the
        // fetch; otherwise the resolved string is loaded.
        return glideUrl == null ? request.load(url) : request.load(glideUrl);
    }

    private static ImageRequest loadWithUrlManager(BitmapRequestManager manager, String url) {
        url = toFileUrl(url);
        GlideUrl glideUrl = buildAuthUrl(url);
        // Same steps as loadWithUrl, but it starts from the manager's default load, which callers
        // use as a Drawable request.
        return glideUrl == null ? manager.load(url) : manager.load(glideUrl);
    }

    // wraps the url with auth headers of the current corp when they are available
    private static GlideUrl buildAuthUrl(String url) {
        GlideUrl authUrl = null;
        // Headers are added only for a logged-in account; an empty header map also yields null, so
        // the caller loads the plain url.
        if (AccountManager.isLoggedIn()) {
            Map header = FileDownloadEngine.addFileDownloadSign(url,
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo());
            if (header.size() != 0) {
                // The anonymous Headers returns the same map on every call.
                Headers headers = new Headers() {
                    @Override
                    public Map<String, String> getHeaders() {
                        return header;
                    }
                };
                LogUtil.v("GlideImgLoader", "Glide add auth header");
                authUrl = new GlideUrl(url, headers);
            }
        }
        return authUrl;
    }

    public static boolean deleteFileById(String fileId) {
        // The cached file is deleted first, and the id is marked only when that succeeds, so later
        // contact requests use a new signature.
        boolean deleted = FileUtil.deleteFile(getAttachPath(fileId));
        if (deleted) {
            deletedFileIds.add(fileId);
        }
        try {
            // The Glide disk-cache entry is removed whether or not the file delete succeeded; the
            // return value reflects only the file delete.
            Key key = newDataCacheKey(fileId);
            ImageDiskCache.getDiskCache().delete(key);
        } catch (Exception e) {
            LogUtil.logWithThrowable(Log.INFO, "GlideImgLoader", "deleteFileByFileId error", e);
        }
        return deleted;
    }
}
