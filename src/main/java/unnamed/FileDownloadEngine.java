/*
 * Builds per-user cache paths for downloaded files, runs and checks downloads, and sends local
 * files to the matching in-app viewer or an outside app. Every path helper starts from cacheRoot
 * plus the current user id and then a per-file key from ImageCache, so the download, state-query
 * and cleanup methods agree on where a file lives. Several helpers swap the "filecache" directory
 * for a "voicemsg" one to get the in-progress location. Downloads go through FileTransferEngine or
 * the conversation service, or, on the HTTP path, resume into a cache file with a Range request
 * and move it into place once complete. Preview methods choose a viewer by lower-cased extension,
 * first copying the six isWpsExtension types to an office extension and turning TIFF files into a
 * PDF.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;
import com.tencent.pb.common.network.NetworkUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.PreviewFileUsingSDKActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.TbsClickListenerActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.enterprise.mail.controller.ReadMailActivity;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.FtnTransmissionJob;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.msg.controller.ShowImageController;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.beyka.tiffbitmapfactory.TiffBitmapFactory;

// 文件下载器
public class FileDownloadEngine {
    /**
     * Single shared engine, created on the first getInstance call and reused after that.
     */
    private static FileDownloadEngine instance = null;
    /**
     * Filled by whichever runs first: the constructor, getMimeType or getFileExtFromMimeType.
     */
    private static MimeTypeMap sMimeTypeMap = null;
    /**
     * Computed once at class load. Every per-user path appends the user id directly to this
     * string, and no separator is added here.
     */
    private static String cacheRoot = FileUtil.getCacheDirPath("filecache");
    /**
     * These three lists and the map below stay null until their getters first build them.
     */
    private static List<String> videoExtensions = null;
    private static List<String> imageExtensions = null;
    private static List<String> xmlExtensions = null;
    private static Map<String,String> extensionMimeMap = null;

    /**
     * Extensions for which showSecureOpenDialog offers to download the document viewer instead of
     * showing a plain notice. They are matched case-sensitively against the extension FileUtil
     * returns.
     */
    public static Set<String> documentExtensions = new HashSet<String>(){
        {
            add("doc");
            add("xls");
            add("ppt");
            add("docx");
            add("xlsx");
            add("pptx");
            add("txt");
            add("epub");
            add("pdf");
            add("log");
            add("zip");
            add("rar");
        }
    };

    /**
     * The service is resolved through the current profile on every call, so the result follows a
     * profile switch rather than holding an old one.
     */
    private ConversationService getConversationService()
    {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService();
    }

    private FileDownloadEngine()
    {
        // The constructor only fills the shared MimeTypeMap; the other tables are built lazily by
        // their getters.
        if(sMimeTypeMap == null){
            sMimeTypeMap = MimeTypeMap.getSingleton();
        }
    }

    /**
     * The instance is created on the first call and returned on every later call.
     */
    public static FileDownloadEngine getInstance()
    {
        if(instance == null)
        {
            instance = new FileDownloadEngine();
        }
        return instance;
    }

    /**
     * A file of the app's private data folder copied to the cache folder, where viewers outside
     * the app may read it; other paths are returned as they are.
     */
    public static String copyDataFileToCache(String path) {
        // Only paths under the app's files directory are copied. Null or empty paths, and any path
        // outside that directory, come back unchanged.
        if (TextUtils.isEmpty(path) || !path.startsWith(AppContext.appContext.getFilesDir().getAbsolutePath())) {
            return path;
        }
        // The copy goes to the per-user temp folder under the same file name, so a later copy of a
        // same-named file overwrites it. If the copy fails, the original path is returned.
        String cachePath = getTempFilePath(FileUtil.getFileName(path));
        return FileUtil.copyFile(path, cachePath) ? cachePath : path;
    }

    public static String getDefaultDownloadFilePath(String fileId, String fileName)
    {  
        return getDownloadFilePath(fileId, fileName, false);
    }

    /**
     * The path is cacheRoot + userId + "/" + the cache key of fileId + "/" + the sanitized file
     * name. When decrypt is set, DiskCacheUtil maps it to its decrypted location for the same id.
     */
    public static String getDownloadFilePath(String fileId, String fileName, boolean decrypt) {
        String subDir = ImageCache.getCacheKey(fileId);
        String safeFileName = FileUtil.getSafeFileName(fileName);
        String ret = buildDownloadPath(cacheRoot, subDir, safeFileName);
        Log.d("FileDownloadEngine", "getDownloadFilePath: " + fileId + ", " + fileName + ", " + ret + ", needDecript:" + decrypt);

        if (decrypt) {
            ret = DiskCacheUtil.getDecryptFilePath(fileId, ret);
        }

        return ret;
    }

    /**
     * The size-prefixed name (see buildSizedFileName) is tried first, then the plain name. The
     * second path is returned even if that file is missing too, so callers must still check that
     * it exists.
     */
    public static String getExistingDownloadFilePath(String fileId, String fileName, long fileSize) {
        String sizeFileName = buildSizedFileName(fileName, fileSize);
        String path = getDownloadFilePath(fileId, sizeFileName, true);
        if (!FileUtil.isFileExist(path)) {
            path = getDownloadFilePath(fileId, fileName, true);
        }
        return path;
    }

    /**
     * 获取下载到本地的临时文件路径
     */
    public static String getDownloadTemporaryPath(String downloadFilePath) {
        // The final download path is moved from the "filecache" tree to the "voicemsg" tree, and
        // the conversation service derives its temporary file from that result.
        String cdnTempPath = DiskCacheUtil.replaceCacheDir(downloadFilePath, "filecache", "voicemsg");
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().getDownloadTemporaryPath(cdnTempPath);
    }

    /**
     * A null subdirectory or name becomes empty rather than throwing. The root and user id are
     * joined without a slash, so ("/c/", id 42, "k", "a.pdf") gives "/c/42/k/a.pdf".
     */
    private static String buildDownloadPath(String root, String fileSubDir, String filename) {
        return root.concat(String.valueOf(AccountManager.getUserId())).concat("/")
                .concat(StringUtils2.nullToEmptySequence(fileSubDir).toString()).concat("/")
                .concat(StringUtils2.nullToEmptySequence(filename).toString());
    }

    /**
     * Uses the same prefix as buildDownloadPath but stops at the per-file directory and keeps a
     * trailing slash, so touchFileToDiskCache can list that directory and clearCacheDirs can empty
     * it.
     */
    public static String getCacheDirForFile(String fileId) {
        String subDir = ImageCache.getCacheKey(fileId);
        return cacheRoot.concat(String.valueOf(AccountManager.getUserId())).concat("/")
                .concat(StringUtils2.nullToEmptySequence(subDir).toString()).concat("/");
    }

    /**
     * Returns the per-file directory mirrored into the "voicemsg" tree, where
     * downloadFileWithProgress writes in-progress data.
     */
    public static String getVoiceMessageCachePath(String fileId) {
        String cacheDir = getCacheDirForFile(fileId);
        return DiskCacheUtil.replaceCacheDir(cacheDir, "filecache", "voicemsg");
    }

    // 获取CDN下载一次的文件地址
    public static String getCdnDownloadPath(String dataId, String fileName) {
        // Appends a fixed suffix to the default download path. queryFileState treats an existing
        // file at this path as a partial download.
        return getDefaultDownloadFilePath(dataId, fileName) + ".cdncomtdl";
    }

    /**
     * fileId serves both as the key for the directory and as the file name inside it.
     */
    public static String getCacheFilePath(String fileId)
    {
        String subDir = ImageCache.getCacheKey(fileId);
        String filepath = buildDownloadPath(cacheRoot, subDir, fileId);
        Log.d("FileDownloadEngine", "getDownloadFilePath: " + fileId);
        return filepath;
    }

    /**
     * Shared per-user "temp" folder. The same name always gives the same path, so files with equal
     * names overwrite one another.
     */
    public static String getTempFilePath(String fileName) {
        return cacheRoot.concat(String.valueOf(AccountManager.getUserId())).concat("/")
                .concat(StringUtils2.nullToEmptySequence("temp").toString()).concat("/")
                .concat(StringUtils2.nullToEmptySequence(fileName).toString());
    }

    /**
     * A millisecond timestamp directory sits between "temp" and the name, so calls made in
     * different milliseconds get separate folders for the same name.
     */
    public static String getUniqueTempFilePath(String fileName) {
        return cacheRoot.concat(String.valueOf(AccountManager.getUserId())).concat("/")
                .concat(StringUtils2.nullToEmptySequence("temp").toString()).concat("/")
                .concat(StringUtils2.nullToEmptySequence("" + System.currentTimeMillis()).toString()).concat("/")
                .concat(StringUtils2.nullToEmptySequence(fileName).toString());
    }

    /**
     * Cancellation is passed on unchanged; the fileId, type and key must match the ones used to
     * start the download.
     */
    public void suspendDownload(String fileId, int fileType, byte[] cryptKey){
        LogUtil.d("FileDownloadEngine","suspendDownload", fileId, cryptKey);
        FileTransferEngine.getInstance().cancelDownload(fileId, fileType, cryptKey);
    }

    @Deprecated
    public void downloadFile(final String dataId, final String fileName, final int type, final long fileSize, final byte[] cryptKey,
            final byte[] downBufGlobalParam, final byte[] downBufGlobalParamType, final byte[] externalRichMediaDownloadInfo,
            final FileTransferEngine.DownloadCallback counter){
        LogUtil.d("FileDownloadEngine","downloadFile", dataId, fileName, type, fileSize, cryptKey);

        // The download writes straight to the default path, without the cache move that
        // downloadFileWithProgress performs.
        String filePath = getDefaultDownloadFilePath(dataId, fileName);
        FileTransferEngine.getInstance().startFileDownload(dataId, type, fileSize, filePath, cryptKey, downBufGlobalParam, downBufGlobalParamType, externalRichMediaDownloadInfo, counter);
    }

    public void downloadFileWithProgress(final String dataId, final String fileName, final int type, final long fileSize, final byte[] cryptKey,
                                         final byte[] downBufGlobalParam, final byte[] downBufGlobalParamType, final byte[] externalRichMediaDownloadInfo,
                                         final FileTransferEngine.DownloadCallback downloadCallback){

        // Final location that holds the file once the download completes.
        final String filePath = getDefaultDownloadFilePath(dataId, fileName);

        // The download first lands in the "voicemsg" tree, which keeps partial data out of the
        // final path.
        final String cachePath = DiskCacheUtil.replaceCacheDir(filePath, "filecache", "voicemsg");

        FileTransferEngine.getInstance().startFileDownload(dataId, type, fileSize, cachePath, cryptKey, downBufGlobalParam, downBufGlobalParamType, externalRichMediaDownloadInfo, new FileTransferEngine.DownloadCallback() {
            @Override
            public void onProgressChanged(String srcFileId, int startPos, int tillPos) {
                if (downloadCallback != null) {
                    downloadCallback.onProgressChanged(srcFileId, startPos, tillPos);
                }
            }

            @Override
            public void onDownloadCompleted(String srcFileId, int errorCode) {
                // The move and the cache mark happen before the caller's callback, so a caller
                // reacting to completion finds the file at filePath. This runs for every
                // errorCode.
                DiskCacheUtil.moveCacheFile(cachePath, filePath);

                DiskCacheUtil.markCached(srcFileId, cachePath);

                Log.d("FileDownloadEngine", "onDownloadCompleted, errorCode: "+errorCode+", filePath: "+filePath);
                if (downloadCallback != null) {
                    downloadCallback.onDownloadCompleted(srcFileId, errorCode);
                }
            }
        });
    }

    /**
     * fileNameId supplies the cache key and filePath is used as the file name inside that
     * directory, while dataId is the id FileTransferEngine downloads.
     */
    public void downloadFileToPath(final String dataId, final String fileNameId, final String filePath, final int type, final long fileSize, final byte[] cryptKey,
                                   final byte[] downBufGlobalParam, final byte[] downBufGlobalParamType, final byte[] externalRichMediaDownloadInfo,
                                   final FileTransferEngine.DownloadCallback counter){
        LogUtil.d("FileDownloadEngine","downloadFile", dataId, fileNameId, type, fileSize, cryptKey);
        String ff = getDefaultDownloadFilePath(fileNameId, filePath);
        FileTransferEngine.getInstance().startFileDownload(dataId, type, fileSize, ff, cryptKey, downBufGlobalParam, downBufGlobalParamType, externalRichMediaDownloadInfo, counter);
    }

    /**
     * A name with an extension is nested under a size folder: ("a.pdf", 1024) gives "1024/a.pdf".
     * A name without one, such as ("README", 1024), becomes just "1024".
     */
    public static String buildSizedFileName(String fileName, long fileSize) {
        String ext = FileUtil.getFileExtension(fileName);
        if (!StringUtil3.isEmpty(ext)) {
            return String.format("%1$d/%2$s", fileSize, fileName);
        } else {
            return String.valueOf(fileSize);
        }
    }

    public void downloadFtnFile(final String fileId,
                                final String fileName,
                                final String url,
                                final String cookies,
                                final String referer,
                                final long fileSize,
                                final byte[] globalParam,
                                final byte[] globalParamType,
                                final byte[] randkey,
                                final IFtnDownloadCallback downloadCallback,
                                final IFtnProgressCallback progressCallback) {
        // A non-blank referer selects the size-prefixed file name, which is the same name
        // getExistingDownloadFilePath checks first.
        String tmpFullPath = null;
        if (!StringUtil3.isBlank(referer)) {
            tmpFullPath = getDefaultDownloadFilePath(fileId, buildSizedFileName(fileName, fileSize));
        } else {
            tmpFullPath = getDefaultDownloadFilePath(fileId, fileName);
        }
        final String filePath = tmpFullPath;

        // Partial data builds up at this cache path and is moved to filePath only once the
        // download is complete.
        final String cachePath = DiskCacheUtil.buildCachePath("filecache", fileId, filePath);

        // The HTTP branch does the transfer itself on a background thread. Otherwise the
        // conversation service downloads straight to filePath and drives both callbacks itself.
        if (AppConfig.useHttpDownload) {
            ThreadUtil.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    LogUtil.log(Log.INFO, "FileDownloadEngine", "downloadFile, decriptFilePath: " + cachePath + " fileId: " + fileId + " fileName: " + fileName + " url: " + url + " fileSize: " + fileSize);

                    boolean ret = false;
                    long startLength = 0;
                    String cookieStr = "";
                    int respCode = 0;
                    HttpConnection connection = null;
                    // The size already cached is used both as the resume offset and for the
                    // completeness check below.
                    startLength = FileUtil.getFileSize(cachePath);
                    // A cache file that already has the full expected size is moved to the final
                    // path and reported as success (code 0) without opening a connection; a size
                    // of 0 on both sides also counts as a match.
                    if (startLength == fileSize) {
                        LogUtil.w("FileDownloadEngine", "downloadFile equals size=", startLength, fileSize);
                        DiskCacheUtil.moveCacheFile(cachePath, filePath);
                        DiskCacheUtil.markCached(fileId, cachePath);
                        notifyResult(downloadCallback, 0, fileId);
                        return;
                    }
                    try {
                        // The connection comes from a pool and is handed back in the finally block
                        // on every path, including exceptions.
                        connection = HttpClientManager.getInstance().acquire(url);
                        Map<String, String> headers = new HashMap<>();
                        // The request resumes from the cached length: with 5000 bytes on disk it
                        // sends "bytes=5000-", and with nothing cached it starts from byte 0.
                        headers.put("Range", "bytes=" + startLength + "-");
                        // Explicit cookies take priority. Without them, the cookie store is read
                        // for the referer when one is given, or otherwise for the url itself.
                        cookieStr = cookies;
                        if (StringUtil3.isBlank(cookieStr)) {
                            if (StringUtil3.isEmpty(referer)) {
                                cookieStr = CookieManager.getInstance().getCookie(url);
                            } else {
                                cookieStr = CookieManager.getInstance().getCookie(referer);
                            }
                        }
                        if (!StringUtil3.isEmpty(cookieStr)) {
                            headers.put("Cookie", cookieStr);
                        }
                        if (!StringUtil3.isEmpty(referer)) {
                            headers.put("Referer", referer);
                        }
                        connection.connect(null, headers, 0, 0, true);
                        respCode = connection.getResponseCode();
                        // A 206 means the server honoured the range, so writing continues at
                        // startLength. A 200 carries the whole file, so writing restarts at offset
                        // 0.
                        if (HttpURLConnection.HTTP_OK == respCode || HttpURLConnection.HTTP_PARTIAL == respCode) {
                            ret = connection.downloadToFile(new File(cachePath), HttpURLConnection.HTTP_PARTIAL == respCode ? (int) startLength : 0, new HttpConnection.ProgressListener() {
                                @Override
                                public void onProgress(int processedSize, int totalSize) {
                                    notifyProgress(progressCallback, processedSize, totalSize, fileId);
                                }
                            });
                            // Only a successful write is moved into place. A failed one stays in
                            // the cache, so a later call can resume from its size.
                            if (ret) {
                                DiskCacheUtil.moveCacheFile(cachePath, filePath);
                                DiskCacheUtil.markCached(fileId, cachePath);
                            }
                            // Result codes from this method are 0 for success, -1 when the write
                            // failed, -2 for an unexpected status and -3 for an exception. Each is
                            // delivered on the main thread.
                            notifyResult(downloadCallback, ret ? 0 : -1, fileId);
                        } else if (HttpConnection.isRedirectCode(respCode)) {
                            // The redirect target is fetched by a fresh call with the same id and
                            // paths, passing this response's Set-Cookie value as its cookies. That
                            // call queues its own background task, and this connection is released
                            // after the task is queued.
                            final String location = connection.getLocation();
                            final String setCookie = connection.getSetCookie();
                            downloadFtnFile(fileId, fileName, location, setCookie, referer, fileSize, globalParam, globalParamType, randkey, downloadCallback, progressCallback);
                        } else {
                            // HTTP 416 means the requested range cannot be satisfied, so the
                            // cached partial file is deleted and the next attempt starts from 0.
                            if (416 == respCode) {
                                FileUtil.deleteFile(cachePath);
                            }
                            notifyResult(downloadCallback, -2, fileId);
                        }
                        LogUtil.w("FileDownloadEngine", "downloadFile respCode = ", respCode, " ret: ", ret, " startLength: ", startLength, " hasCookies: ", !StringUtil3.isEmpty(cookieStr));
                    } catch (Throwable t) {
                        LogUtil.w("FileDownloadEngine", " downloadFile: ", t);
                        notifyResult(downloadCallback, -3, fileId);
                    } finally {
                        HttpClientManager.getInstance().release(connection);
                    }
                }
            });
        } else {
            getConversationService().FtnDownloadFileToPath(fileId, "", url, false, fileSize, filePath, globalParam, globalParamType, randkey, downloadCallback, progressCallback);
        }
    }

    /**
     * Posts to the main thread so the callback may touch UI. Nothing is posted when no callback is
     * given.
     */
    private void notifyProgress(final IFtnProgressCallback progressCallback, final int progress, final int total, final String fileId) {
        if (progressCallback == null) {
            return;
        }
        ThreadUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (progressCallback != null) {
                    progressCallback.onProgress(fileId, progress, total);
                }
            }
        });
    }

    /**
     * Follows the same pattern as notifyProgress; the background HTTP download relies on it to
     * report results on the main thread.
     */
    private void notifyResult(final IFtnDownloadCallback downloadCallback, final int errorCode, final String fileId) {
        if (downloadCallback == null) {
            return;
        }
        ThreadUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (downloadCallback != null) {
                    downloadCallback.onResult(errorCode, fileId);
                }
            }
        });
    }

    /**
     * filePath is moved, not copied, into the default download location, so the source file is
     * gone after a successful move.
     */
    public static boolean addFileToDiskCache(String fileId, String fileName, String filePath) {
        boolean ret = DiskCacheUtil.moveCacheFile(filePath, getDefaultDownloadFilePath(fileId, fileName));
        LogUtil.d("FileDownloadEngine","sendFileMessage addFileToDiskCache fileId: ", fileId, " fileName: ", fileName, " filePath: ", filePath);
        return ret;
    }

    /**
     * 把外部文件缓存到DiskCache
     *
     * fileId文件相关联key
     * fileOriginName文件原来名称
     * 缓存目录只能有一个文件
     * return成功或失败
     * */
    public static boolean touchFileToDiskCache(String fileId, String fileOriginName) {
        boolean result = false;
        String parentDir = getCacheDirForFile(fileId);
        String filePath = null;
        try {
            // A null listing or any other exception is swallowed and leaves filePath null, which
            // is then reported as not cached.
            File parent = new File(parentDir);
            if (parent.exists() && parent.isDirectory()) {
                String[] subFileNames = parent.list();
                if (subFileNames.length == 1) {// 只允许当前目录存在一个文件，才认为是可用的
                    filePath = parentDir + subFileNames[0];
                }
            }
        } catch (Exception e) {
        }

        if (filePath == null) {
            // 此文件未进入过缓存
            result = false;
            LogUtil.d("FileDownloadEngine","touchFileToDiskCache fileId=", fileId, " cacheDir=", parentDir, " NOT has and only has one file");
        } else {
            // The single cached file is renamed to the name the download path expects, so later
            // lookups by fileId and fileOriginName find it.
            String targetFilePath = getDefaultDownloadFilePath(fileId, fileOriginName);
            if (StringUtil3.isSamePath(targetFilePath, filePath)) {
                // 待缓存的文件名与预测的缓存文件名一致，首先排除这种特殊情况
                result = true;
            } else {
                // 文件缓存撑在其他命名，需要迁移到指定位置
                result = FileUtil.moveFile(filePath, targetFilePath);
                LogUtil.d("FileDownloadEngine","touchFileToDiskCache old=", filePath, " new=", fileOriginName, " succ=", result);
            }

        }
        return result;
    }

    public static boolean isFileDownloadComplete(String fileId, String fileName, long fileSize) {
        boolean downcompleted = false;
        String filePath = getDefaultDownloadFilePath(fileId, fileName);
        // An expected size of zero or less never counts as complete.
        if (FileUtil.isFileExist(filePath) && fileSize > 0) {
            long fileExistSize = FileUtil.getFileSize(filePath);
            // Both the plain size and the size DiskCacheUtil gives for an encrypted copy are
            // accepted, so a file stored either way is recognised.
            if (fileExistSize == fileSize) {
                downcompleted = true;
            } else if (fileExistSize == DiskCacheUtil.getEncryptedSize(fileSize, true)) {
                downcompleted = true;
            }
        }
        return downcompleted;
    }

    public float getDownloadProgress(String fileId, String fileName, long fileSize) {
        float progress = 0;
        String filePath = getDefaultDownloadFilePath(fileId, fileName);
        if (FileUtil.isFileExist(filePath) && fileSize > 0) {
            long fileExistSize = FileUtil.getFileSize(filePath);
            // Returns the fraction of the expected size: 512 bytes of 2048 gives 0.25. The final
            // file is checked first, then the temporary one. The result is 0 when neither exists
            // or when fileSize is not positive.
            progress = (float) fileExistSize / fileSize;
        } else {
            String tempFilePath = getDownloadTemporaryPath(filePath);
            if (FileUtil.isFileExist(tempFilePath) && fileSize > 0) {
                long fileExistSize = FileUtil.getFileSize(tempFilePath);
                progress = (float) fileExistSize / fileSize;
            }
        }
        LogUtil.d("FileDownloadEngine","getFileState", fileId, fileName, "  progress: ", progress);
        return progress;
    }

    public boolean isFileReady(String fileId, String fileName, long fileSize, byte[] randKey) {
        int state = getFileState(fileId, fileName, fileSize, randKey);
        // A file counts as ready in state 258, where a job is running, or in state 257, where the
        // file on disk has the expected stored size (see queryFileState).
        return state == 258 || state == 257;
    }

    public int getFileState(String fileId, String fileName, long fileSize, byte[] randKey) {
        // Sizes are always compared against the value DiskCacheUtil gives with newbuild set to
        // true.
        return queryFileState(fileId, fileName, fileSize, randKey, true);
    }

    public int queryFileState(String fileId, String fileName, long fileSize, byte[] randKey, boolean newbuild) {
        LogUtil.d("FileDownloadEngine","getFileState", fileId, fileName, fileSize, randKey);
        // The state defaults to 256. It becomes 257 when the final file has exactly the expected
        // stored size. It becomes 259 when that file is smaller, when only the CDN or temporary
        // file exists, or when a job was manually stopped. It becomes 258 while a job is running.
        int state = 256;
        FtnTransmissionJob job = null;
        // A job is looked up in the conversation service only for a download without a random key;
        // with a key, the answer comes from files on disk alone.
        if (AppUtils.getLength(randKey) == 0) {
            job = getConversationService().FtnQueryDownload(fileId);
        }
        if (job == null) {
            String cdnFilePath = getCdnDownloadPath(fileId, fileName);
            String filePath = getDefaultDownloadFilePath(fileId, fileName);
            String tempFilePath = getDownloadTemporaryPath(filePath);
            if (FileUtil.isFileExist(filePath)) {
                long fileExistSize = FileUtil.getFileSize(filePath);
                if (fileExistSize == DiskCacheUtil.getEncryptedSize(fileSize, newbuild)) {
                    state = 257;
                } else if (fileExistSize < DiskCacheUtil.getEncryptedSize(fileSize, newbuild)) {
                    state = 259;
                } else if (fileExistSize > DiskCacheUtil.getEncryptedSize(fileSize, newbuild)) {
                    state = 256;
                    FileUtil.deleteFile(filePath);
                    LogUtil.w("FileDownloadEngine","delete error file getFileState fileExistSize: ", fileExistSize, " fileTotalSize: ", fileSize);
                }
                LogUtil.d("FileDownloadEngine","job is null isFileExist getFileState", state, fileExistSize, fileSize);
            } else if (FileUtil.isFileExist(cdnFilePath) || FileUtil.isFileExist(tempFilePath)) {
                state = 259;
            } else {
                LogUtil.d("FileDownloadEngine","job is null else getFileState", 256);
            }
        } else {
            // A job that is neither stopped nor running leaves the state at 256.
            if (job.isManualStopped) {
                state = 259;
            } else if (job.isRunning) {
                state = 258;
            }
            LogUtil.d("FileDownloadEngine","has job getFileState", state);
        }

        return state;
    }

    /**
     * Extensions are stored in lower case, and isVideoFile lower-cases its input to match.
     */
    private static List<String> getVideoExtensions() {
        if(videoExtensions == null) {
            videoExtensions = new ArrayList<String>();
            videoExtensions.add("mov");
            videoExtensions.add("mp4");
            videoExtensions.add("avi");
            videoExtensions.add("wmv"); // Windows多媒体格式
            videoExtensions.add("rmvb");
            videoExtensions.add("3gp");
            videoExtensions.add("m4v");
            videoExtensions.add("rm"); // RealPlayer
            videoExtensions.add("mpg");
            videoExtensions.add("mkv");
            videoExtensions.add("f4v");
            videoExtensions.add("asf");
            videoExtensions.add("asx");
            videoExtensions.add("mpeg");
            videoExtensions.add("mpe");
            videoExtensions.add("dat");
            videoExtensions.add("vob");
            videoExtensions.add("flv");
        }
        return videoExtensions;
    }

    private static List<String> getImageExtensions() {
        if(imageExtensions == null) {
            imageExtensions = new ArrayList<String>();
            imageExtensions.add("png");
            imageExtensions.add("gif");
            imageExtensions.add("jpg");
            imageExtensions.add("jpeg");
            imageExtensions.add("png");
            imageExtensions.add("bmp");
        }
        return imageExtensions;
    }

    private static List<String> getXmlExtensions() {
        if(xmlExtensions == null) {
            xmlExtensions = new ArrayList<String>();
            xmlExtensions.add("xml");
        }
        return xmlExtensions;
    }

    /**
     * The map is built once, on the first call made here or through isKnownExtension. Keys are
     * lower case, and any extension not listed returns null.
     */
    private static String getMttMimeType(String extension) {
        if (extensionMimeMap == null) {
            extensionMimeMap = new HashMap<String,String>();
            // 压缩文件
            extensionMimeMap.put("gz", "mtt/gz");
            extensionMimeMap.put("tar", "mtt/tar");
            extensionMimeMap.put("bz2", "mtt/bz2");
            extensionMimeMap.put("zip", "mtt/zip");
            extensionMimeMap.put("rar", "mtt/rar");
            extensionMimeMap.put("7z", "mtt/7z");


            // office文档
            extensionMimeMap.put("doc", "mtt/doc");
            extensionMimeMap.put("xls", "mtt/xls");
            extensionMimeMap.put("ppt", "mtt/ppt");
            extensionMimeMap.put("docx", "mtt/docx");
            extensionMimeMap.put("xlsx", "mtt/xlsx");
            extensionMimeMap.put("pptx", "mtt/pptx");
            extensionMimeMap.put("txt", "mtt/txt");
            extensionMimeMap.put("epub", "mtt/epub");
            extensionMimeMap.put("pdf", "mtt/pdf");

            // 网页
            extensionMimeMap.put("chm", "mtt/chm");
            extensionMimeMap.put("html", "mtt/html");
            extensionMimeMap.put("htm", "mtt/htm");
            extensionMimeMap.put("mht", "mtt/mht");

            // 文本
            extensionMimeMap.put("xml", "mtt/xml");
            extensionMimeMap.put("url", "mtt/url");
            extensionMimeMap.put("ini", "mtt/ini");
            extensionMimeMap.put("log", "mtt/log");
            extensionMimeMap.put("bat", "mtt/bat");
            extensionMimeMap.put("php", "mtt/php");
            extensionMimeMap.put("js", "mtt/js");
            extensionMimeMap.put("lrc", "mtt/lrc");

            // 图片
            extensionMimeMap.put("jpg", "mtt/jpg");
            extensionMimeMap.put("jpeg", "mtt/jpeg");
            extensionMimeMap.put("png", "mtt/png");
            extensionMimeMap.put("gif", "mtt/gif");
            extensionMimeMap.put("bmp", "mtt/bmp");
            extensionMimeMap.put("wepg", "mtt/wepg");
            extensionMimeMap.put("tif", "mtt/tif");
            extensionMimeMap.put("tiff", "mtt/tiff");
            extensionMimeMap.put("webp", "mtt/webp");

            // 音频
            extensionMimeMap.put("mp3", "mtt/mp3");
            extensionMimeMap.put("m4a", "mtt/m4a");
            extensionMimeMap.put("acc", "mtt/acc");
            extensionMimeMap.put("amr", "mtt/amr");
            extensionMimeMap.put("wav", "mtt/wav");
            extensionMimeMap.put("ogg", "mtt/ogg");
            extensionMimeMap.put("mid", "mtt/mid");
            extensionMimeMap.put("ra", "mtt/ra");
            extensionMimeMap.put("wma", "mtt/wma");
            extensionMimeMap.put("mpga", "mtt/mpga");

            // 无损音频
            extensionMimeMap.put("ape", "mtt/ape");
            extensionMimeMap.put("flac", "mtt/flac");

            extensionMimeMap.put("torrent", "mtt/torrent");

            // 流媒体
            extensionMimeMap.put("rtsp", "mtt/rtsp");
            extensionMimeMap.put("rtp", "mtt/rtp");
            extensionMimeMap.put("sdp", "mtt/sdp");
            extensionMimeMap.put("rtmp", "mtt/rtmp");
            extensionMimeMap.put("m3u8", "mtt/m3u8");

            // 网络
            extensionMimeMap.put("mp4", "mtt/mp4");
            extensionMimeMap.put("flv", "mtt/flv");
            extensionMimeMap.put("avi", "mtt/avi");
            extensionMimeMap.put("3gp", "mtt/3gp");
            extensionMimeMap.put("3gpp", "mtt/3gpp");
            extensionMimeMap.put("webm", "mtt/webm");
            extensionMimeMap.put("ts", "mtt/ts");
            extensionMimeMap.put("ogv", "mtt/ogv");
            extensionMimeMap.put("asf", "mtt/asf");

            // 影音
            extensionMimeMap.put("wmv", "mtt/wmv");
            extensionMimeMap.put("rmvb", "mtt/rmvb");
            extensionMimeMap.put("rm", "mtt/rm");
            extensionMimeMap.put("f4v", "mtt/f4v");
            extensionMimeMap.put("dat", "mtt/dat");

            // 本地
            extensionMimeMap.put("mov", "mtt/mov");
            extensionMimeMap.put("mpg", "mtt/mpg");
            extensionMimeMap.put("mkv", "mtt/mkv");
            extensionMimeMap.put("mpeg", "mtt/mpeg");
            extensionMimeMap.put("mpeg1", "mtt/mpeg1");
            extensionMimeMap.put("mpeg2", "mtt/mpeg2");
            extensionMimeMap.put("xvid", "mtt/xvid");

            // 视频格式
            extensionMimeMap.put("dvd", "mtt/dvd");
            extensionMimeMap.put("vcd", "mtt/vcd");
            extensionMimeMap.put("vod", "mtt/vod");
            extensionMimeMap.put("divx", "mtt/divx");
        }
        return extensionMimeMap.get(extension);
    }

    /**
     * A null extension throws, since toLowerCase is called on it.
     */
    public static boolean isVideoFile(String fileExtName) {
        return getVideoExtensions().contains(fileExtName.toLowerCase());
    }

    public static boolean isImageFile(String fileExtName) {
        return getImageExtensions().contains(fileExtName.toLowerCase());
    }

    /**
     * Only "xml" qualifies, compared as given without lower-casing, and only for files under 100 *
     * 1024 = 102400 bytes. A file of exactly 102400 bytes is not small.
     */
    public static boolean isSmallTextFile(String fileExtName, String filePath) {
        if (getXmlExtensions().contains(fileExtName)) {
            if (FileUtil.getFileSize(filePath) < 100 * 1024) {
                return true;
            }
        }
        return false;
    }

    public static boolean isKnownExtension(String extension) {
        // getMttMimeType is called here only to build the map; its return value is ignored before
        // the membership check.
        if (extensionMimeMap == null)
            getMttMimeType(extension);
        return extensionMimeMap.containsKey(extension);
    }

    /**
     * The extension is lower-cased before the platform lookup, which returns null for extensions
     * it does not know.
     */
    public static String getMimeType(String extension) {
        if(sMimeTypeMap==null){
            sMimeTypeMap = MimeTypeMap.getSingleton();
        }
        String typeString = extension.toLowerCase();
        return sMimeTypeMap.getMimeTypeFromExtension(typeString);
    }

    /**
     * position indexes the mail's attachment list directly, so it must be within range.
     */
    public static String getMailAttachmentPath(Mail mail, int position) {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailAttachmentSavePath(mail.getInfo().attachList[position]);
    }

    public static boolean previewMailAttachment(Activity activity, Mail mail, int position) {
        final String localPath = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailAttachmentSavePath(mail.getInfo().attachList[position]);
        // Only an existing eml attachment with content is previewed here. Anything else returns
        // false, so the caller can choose another viewer.
        if (!TextUtils.isEmpty(localPath) && FileUtil.isFileExist(localPath)) {
            if (StringUtils2.isBlankOrNull(localPath)) {
                return false;
            }
            String extensionName = FileUtil.getFileExtension(localPath);
            if (isEmlFileWithContent(extensionName, localPath)) {
                // Both ids are -1 because no mail or remote file is associated with the
                // attachment.
                return previewEmlFile(localPath, activity, -1, -1);
            }
        }
        return false;
    }

    /**
     * Matches "eml" only, compared case-sensitively, and requires a non-empty file.
     */
    public static boolean isEmlFileWithContent(String fileExtName, String localPath) {
        return !StringUtils2.isBlankOrNull(fileExtName) && fileExtName.equals("eml") && FileUtil.getFileSize(localPath) > 0;
    }

    public static boolean isEmlExtension(String fileExtName) {
        return !StringUtils2.isBlankOrNull(fileExtName) && (fileExtName.equals("eml"));
    }

    public static boolean isTiffExtension(String fileExtName) {
        return !StringUtils2.isBlankOrNull(fileExtName) && (fileExtName.equals("tif") || fileExtName.equals("tiff"));
    }

    /**
     * These are the extensions that convertWpsFile maps to xls, ppt or doc.
     */
    public static boolean isWpsExtension(String fileExtName) {
        return !StringUtils2.isBlankOrNull(fileExtName)
                && (fileExtName.equals("et") || fileExtName.equals("ett") || fileExtName.equals("dps")
                || fileExtName.equals("dpt") || fileExtName.equals("wps") || fileExtName.equals("wpt"));
    }

    public static boolean previewEmlFile(String path, Context context, long mailId, long fileRemoteId) {
        return openEmlMail(path, mailId, context, -1, fileRemoteId);
    }

    /**
     * Returns true at once. Parsing is asynchronous, and errors surface only as a dialog raised
     * from the callback.
     */
    public static boolean openEmlMail(final String filePath, final long mailId, final Context context, final int requestCode, final long fileRemoteId) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailByEml(filePath, new IReadMailCallback() {
            @Override
            public void onResult(int errorCode, Mail mail) {
                if (errorCode != 0) {
                    showMailReadError(context);
                    LogUtil.w("FileDownloadEngine", "GetMailByEml err", errorCode);
                    return;
                }
                // The parsed mail opens in the reader with a callback that ignores every action.
                ReadMailActivity.startFromMail(mail, mailId, new ReadMailActivity.CallbackAdapter() {
                    @Override
                    protected void onCallback(String action, String param) {
                    }
                }, context, requestCode, filePath, fileRemoteId);
            }
        });
        return true;
    }

    /**
     * Shows a dialog whose OK button does nothing beyond closing it.
     */
    private static void showMailReadError(Context context) {
        DialogUtil.showSimpleDialog(context, null, (AppUtils.getString(R.string.mail_read_err)), (AppUtils.getString(R.string.common_ok)), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    public static boolean previewMailOrFile(final Activity activity, Mail mail, int position, String localPath, final boolean openWaterMask) {
        MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
        // A non-negative position picks the saved attachment path and ignores localPath; a
        // negative position uses localPath.
        final String path = position >= 0 ? mailService.GetMailAttachmentSavePath(mail.getInfo().attachList[position]) : localPath;
        if (!(!TextUtils.isEmpty(path) && FileUtil.isFileExist(path))) {
            return false;
        }

        String extensionName = FileUtil.getFileExtension(path);
        if (isImageFile(extensionName)) {
            ShowImageController.startByMailAttachment(mail, position, path);
        } else if (isVideoFile(extensionName)) {
            String mediaId = MediaUtils.generateThumbnailPath(ImageCache.getCacheKey(path), path);
            // The file size is passed twice, and fromType is fixed at 9 for this entry point.
            ShowImageController.startByVideoPath(mediaId, path, FileUtil.getFileSize(path), FileUtil.getFileSize(path), 9, openWaterMask, 0);
        } else {
            String targetFilePath = path;
            if (isWpsExtension(extensionName)) {
                // Later steps open the converted copy, but the TIFF and text checks still test the
                // original extension name.
                targetFilePath = convertWpsFile(path, extensionName);
            }
            if (isTiffExtension(extensionName)) {
                // After conversion the PDF goes through previewKnownFile, while the source path is
                // kept as the original path for the viewer.
                convertTiffToPdf(activity, targetFilePath).doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        String newPath = (String) o;
                        openFile(newPath);
                    }

                    public void openFile(String newPath) {
                        FileDownloadEngine.previewKnownFile(activity, newPath, path, 0, 0, 0, 0, 9, openWaterMask, false);
                    }
                }).subscribe();
            } else if (isSmallTextFile(extensionName, targetFilePath)) {
                CommonWebViewActivity.launchMailAttachment("", mail, position, targetFilePath);
            } else {
                // A file under /data is first copied to the shared cache. This viewer follows the
                // mail watermark setting rather than openWaterMask.
                return openPreviewActivity(activity, FileDownloadEngine.convertFileForPreview(targetFilePath), path, 0, 0, 0, true, false, EnterpriseManager.isMailWatermarking(), false);
            }
        }
        return true;
    }


    /**
     * Nothing runs until the returned Observable is subscribed. The first step shows a progress
     * dialog on the main thread and emits one null. The conversion then runs on an io thread, and
     * the result returns to the main thread, where the dialog is dismissed before any doOnNext
     * added by the caller sees the PDF path.
     */
    public static Observable<String> convertTiffToPdf(final Activity activity, final String filePath) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                SuperActivity.showProgress(activity, AppUtils.getString(R.string.js_web_auth));
                // The single null item exists only to trigger the conversion on the io side.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new Func1() {

                    @Override
                    public Object call(Object o) {
                        return convertTiffAsync((Void) o);
                    }

                    public Observable<String> convertTiffAsync(Void o) {
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                ImageUtils.getImageFileType(filePath);
                                // Page images are named from the source file name without its
                                // extension, so converting the same file again reuses pages
                                // already on disk.
                                final String[] paths = extractTiffPages(filePath, FileUtil.getFileNameWithoutExtension(filePath));
                                // An empty string comes back when no pages were extracted or the
                                // PDF could not be written, and it is passed on as the path.
                                String newPath = mergeImagesToPdf(paths, FileUtil.getFileNameWithoutExtension(filePath));
                                // The PDF is marked by its path, with the path also serving as its
                                // id.
                                DiskCacheUtil.markCached(newPath, newPath);
                                subscriber.onNext(newPath);
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        String newPath = (String) o;
                        openFile(newPath);
                    }

                    // Only dismisses the progress dialog; the caller's own doOnNext opens the
                    // file.
                    public void openFile(String newPath) {
                        SuperActivity.dismissProgress(activity);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are logged here and passed on unchanged to the subscriber.
                        LogUtil.logWithThrowable(Log.WARN, "FileDownloadEngine", "previewTifFile", throwable);
                    }
                });
    }

    private static String[] extractTiffPages(String path, String fileId) {
        String[] paths;
        try {
            //数组 读取 tiff
            File file = new File(path);
            TiffBitmapFactory.Options options = new TiffBitmapFactory.Options();
            // The first decode reads only the header, to learn how many directories (pages) the
            // TIFF holds.
            options.inJustDecodeBounds = true;
            TiffBitmapFactory.decodeFile(file, options);
            int count = options.outDirectoryCount;
            LogUtil.log(Log.INFO, "FileDownloadEngine", "dirCount: " + count);
            // A directory count of -1 means the header could not be read, and no pages are
            // returned.
            if (count == -1) {
                return new String[0];
            }
            paths = new String[count];
            for (int k = 0; k < count; k++) {
                // Page k is saved as <name>_k in the temp folder. If that file already exists, it
                // is re-marked and reused without decoding.
                String toSavePath = getTempFilePath(getFileName(fileId) + "_" + k);
                if (FileUtil.isFileExist(toSavePath)) {
                    DiskCacheUtil.markCached(toSavePath, toSavePath);
                    paths[k] = toSavePath;
                    continue;
                }
                // Selects page k for the following decodes and reads its width and height.
                options.inDirectoryNumber = k;
                TiffBitmapFactory.decodeFile(file, options);
                int curDirNumber = options.outCurDirectoryNumber;
                int width = options.outWidth;
                int height = options.outHeight;

                // When either side exceeds 1920, the sample size doubles until one half-dimension
                // divided by it is at most 1920. For 5000x3000 the halves are 2500 and 1500, and
                // the loop stops at 2. For 8000x8000 the halves are 4000, the quotients are 2000
                // after one doubling, and the loop stops at 4.
                int inSampleSize = 1;
                // 超尺寸压缩
                if (height > 1920 || width > 1920) {
                    int halfHeight = height / 2;
                    int halfWidth = width / 2;
                    do {
                        inSampleSize *= 2;
                    } while (halfHeight / inSampleSize > 1920 && halfWidth / inSampleSize > 1920);
                }

                options.inJustDecodeBounds = false;
                options.inSampleSize = inSampleSize;
                Bitmap bitmap = TiffBitmapFactory.decodeFile(file, options);
                if (bitmap == null) {
                    LogUtil.log(Log.ERROR, "FileDownloadEngine", "getTiffBitmaps decodeFile null");
                }
                // Pages are written as JPEG at quality 100.
                ImageUtils.saveBitmapToPath(toSavePath, Bitmap.CompressFormat.JPEG, 100, bitmap);
                paths[k] = toSavePath;
            }
        } catch (
                Throwable e) {
            // Any failure yields an empty array, which mergeImagesToPdf turns into an empty path.
            LogUtil.logWithThrowable(Log.INFO, "FileDownloadEngine", "getTiffBitmaps", e);
            return new String[0];
        }
        return paths;
    }

    private static String mergeImagesToPdf(String[] imagePaths, String fileId) {
        if (imagePaths == null || imagePaths.length == 0) {
            return "";
        }

        String outputFile = getTempFilePath(getFileName(fileId) + ".pdf");

        FileOutputStream out = null;
        try {
            //创建文档流
            Image image = Image.getInstance(imagePaths[0]);
            Document document = new Document(image);

            //输出路径
            out = new FileOutputStream(outputFile);
            // The writer is attached before open so that the document has an output when pages are
            // added.
            PdfWriter.getInstance(document, out);
            document.open();

            //转图片
            for (String imagePath : imagePaths) {
                Image pdfImg = Image.getInstance(imagePath);
                document.setPageSize(pdfImg);
                document.newPage();
                // Each image is placed at the page origin, so it fills the page that was sized to
                // it.
                pdfImg.setAbsolutePosition(0, 0);
                document.add(pdfImg);
            }

            // Closing the document finishes the PDF; the stream itself is closed in the finally
            // block.
            document.close();
        } catch (Exception e) {
            LogUtil.logWithThrowable(Log.INFO, "FileDownloadEngine", e.getMessage(), e);
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        return outputFile;
    }

    private static String getFileName(String fileId) {
        // An empty id falls back to the current milliseconds, which gives a new name on each call.
        return TextUtils.isEmpty(fileId) ? System.currentTimeMillis() + "" : fileId;
    }

    public static String convertFileForPreview(String filePath) {
        // Files under /data are copied into the shared file cache before preview; the copy is
        // made each time, as another file of the same name may have left one there, unless the
        // file already stands at the cache path.
        if (filePath.indexOf("/data") == 0) {
            String newPath = FileDownloadEngine.getCacheFilePath(FileUtil.getFileName(filePath));
            if (!newPath.equals(filePath)) {
                FileUtil.copyFile(filePath, newPath);
            }
            return newPath;
        }
        return filePath;
    }

    public static String copyDataFileToTemp(String filePath) {
        // Like convertFileForPreview this copies every time, overwriting any earlier temp copy.
        if (filePath.indexOf("/data") == 0) {
            String newPath = FileDownloadEngine.getTempFilePath(FileUtil.getFileName(filePath));
            FileUtil.copyFile(filePath, newPath);
            return newPath;
        }
        return filePath;
    }

    public static boolean previewWithX5(final Activity activity, final String filePath, final String originalPath, final boolean finishOnClose, final boolean openWaterMask, final boolean isSecretFile) {
        boolean result = false;
        try {
            // Returns false without trying when the viewer is disabled or the runtime flag is set,
            // so callers can fall back to another viewer.
            if (!AppConfig.x5Enabled || AppUtils.runtimeService.isWw140DownloadReinforcement()) {
                return false;
            }
            if (activity == null) {
                LogUtil.d("FileDownloadEngine", "previewX5KnownFile activity is null");
            } else {
                // Viewer options: local-file mode, style 1 and the top bar color.
                HashMap params = new HashMap();
                // The color int becomes ARGB hex with alpha first: 0xFF3366CC gives "#ff3366cc".
                // Leading zeros are dropped.
                String hexColor = "#" + Integer.toHexString(AppUtils.getColor(R.color.top_bar_bacground_color));

                params.put("local", "true");
                params.put("style", "1");
                params.put("topBarBgColor", hexColor);

                JSONObject jsonObject = new JSONObject();
                JSONArray menuItems = new JSONArray();
                JSONObject menuItem = null;
                // pkgName and className tell the viewer where to deliver menu clicks.
                jsonObject.put("pkgName", "com.zhengwu.wuhan");
                jsonObject.put("className", TbsClickListenerActivity.class.getName());

                // Secret files get no forward, share, open-with or mail items.
                if (!isSecretFile) {
                    menuItem = new JSONObject();
                    menuItem.put("iconResId", R.drawable.drop_down_list_forwarding);
                    menuItem.put("id", TbsClickListenerActivity.MENU_SEND_TO_CONVERSATION);
                    menuItem.put("text", AppUtils.context.getString(R.string.file_preview_forward));
                    menuItems.add(menuItem);
                }
                jsonObject.put("menuItems", menuItems);

                JSONObject thirdCtx = new JSONObject();
                thirdCtx.put("originalPath", originalPath);
                jsonObject.put("thirdCtx", thirdCtx);
                // params holds a serialized copy, so each later change to jsonObject is followed
                // by a new put of menuData.
                params.put("menuData", jsonObject.toJSONString());

                if (!isSecretFile && EnterpriseManager.isShareToWxAllowed()) {
                    menuItem = new JSONObject();
                    menuItem.put("iconResId", R.drawable.drop_down_list_wechat_normal);
                    menuItem.put("id", TbsClickListenerActivity.MENU_PREVIEW_SHARE);
                    menuItem.put("text", AppUtils.context.getString(R.string.common_share_to_wx));
                    menuItems.add(menuItem);
                    jsonObject.put("menuItems", menuItems);
                    params.put("menuData", jsonObject.toJSONString());
                }
                // When other apps are not allowed, or the file is secret, itemShowFlag is set to 0
                // and at most an open-with item is offered.
                if (!EnterpriseManager.isOtherAgentAllowed() || isSecretFile) {
                    jsonObject.put("itemShowFlag", 0L);
                    // The open-with item appears only when the configured open-app package is
                    // installed, and never for a secret file.
                    if (AppUtils.isPackageInstalled(EnterpriseManager.getOpenAppPackageName()) && !isSecretFile) {
                        menuItem = new JSONObject();
                        menuItem.put("iconResId", R.drawable.reader_popup_thirdparty_wechat);
                        menuItem.put("id", TbsClickListenerActivity.MENU_OPEN_WITH_OTHER);
                        menuItem.put("text", AppUtils.context.getString(R.string.file_preview_tbs_open_other));
                        menuItems.add(menuItem);
                        jsonObject.put("menuItems", menuItems);
                    }
                    params.put("menuData", jsonObject.toJSONString());
                }
                if (!isSecretFile && EnterpriseManager.isMailAllowed()) {
                    menuItem = new JSONObject();
                    menuItem.put("iconResId", R.drawable.drop_down_list_send_mail);
                    menuItem.put("id", TbsClickListenerActivity.MENU_SAVE_MAIL_DRAFT);
                    menuItem.put("text", AppUtils.context.getString(R.string.message_list_edit_tab_mail_send));
                    menuItems.add(menuItem);
                    jsonObject.put("menuItems", menuItems);
                    params.put("menuData", jsonObject.toJSONString());
                }
                LogUtil.log(Log.INFO, "FileDownloadEngine", "FilePreviewLogic previewX5KnownFile extraParams：" + params);
                int ret = QbSdk.startMiniQBToLoadUrl(activity, filePath, params, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtil.d("FileDownloadEngine", "previewX5KnownFile onReceiveValue value: ", value);
                        // Only a value containing "fileReaderClosed" triggers cleanup. The
                        // watermark is removed, the activity is finished if requested, and the
                        // preview instance is cleared so openPreviewActivity can start a new one.
                        if (value != null && value.contains("fileReaderClosed")) {
                            try {
                                if (openWaterMask && (activity instanceof SuperActivity)) {
                                    ((SuperActivity) activity).clearWaterMaskWindow();
                                }
                                if (finishOnClose) {
                                    activity.finish();
                                }
                                PreviewFileUsingSDKActivity.instance = null;
                            } catch (Throwable t) {
                            }
                        }
                    }
                });
                LogUtil.log(Log.ERROR, "FileDownloadEngine", "FilePreviewLogic QbSdk.startMiniQBToLoadUrl ret:" + ret);
                // The watermark window is shown only when the viewer started, that is when ret is
                // 0.
                if (ret == 0 && openWaterMask && activity instanceof SuperActivity) {
                    ((SuperActivity) activity).showWaterMaskWindow();
                }
                LogUtil.log(Log.INFO, "FileDownloadEngine", "previewX5KnownFile ret: " + ret + ", tbsVersion:" + QbSdk.getTbsVersion(activity) + ", miniQbVersion:" + QbSdk.getMiniQBVersion(activity) + ",filePath:" + filePath);
                if(ret != 0){
                    LogUtil.log(Log.INFO, "FileDownloadEngine", "previewX5KnownFile QbSdk.isTbsCoreInited(): "+QbSdk.isTbsCoreInited());
                    // On failure the stored "webview_force_use_system" flag is set to false.
                    ConfigFactory.getInstance().getCommonConfig().setBoolean("webview_force_use_system", false);
                }
                // Any exception thrown above leaves result false.
                result = ret == 0;
            }
        } catch (Throwable t) {
            LogUtil.w("FileDownloadEngine", "previewX5KnownFile t: ", t);
        }
        return result;
    }

    public static boolean previewFile(final Activity activity, final String filePath) {
        // Null, empty or missing paths return false before any viewer is chosen.
        if (TextUtils.isEmpty(filePath) || !FileUtil.isFileExist(filePath)) {
            return false;
        }
        String extensionName = FileUtil.getFileExtension(filePath);
        if (isImageFile(extensionName)) {
            ShowImageController.startByLocalUrl(filePath);
        } else if (isVideoFile(extensionName)) {
            String mediaId = MediaUtils.generateThumbnailPath(ImageCache.getCacheKey(filePath), filePath);
            // This entry point passes fromType 1.
            ShowImageController.startByVideoPathDefault(mediaId, filePath, FileUtil.getFileSize(filePath), FileUtil.getFileSize(filePath), 1);
        } else {
            String targetFilePath = filePath;
            if (isWpsExtension(extensionName)) {
                targetFilePath = convertWpsFile(filePath, extensionName);
            }
            if (isTiffExtension(extensionName)) {
                convertTiffToPdf(activity, targetFilePath).doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        String newPath = (String) o;
                        openFile(newPath);
                    }

                    public void openFile(String newPath) {
                        // The converted PDF opens in the SDK preview activity with the file
                        // watermark setting.
                        FileDownloadEngine.openPreviewActivity(activity, newPath, filePath, 0, 0, 0, true, false, EnterpriseManager.isFileWatermarking(), false);
                    }
                }).subscribe();
            } else if (isSmallTextFile(extensionName, targetFilePath)) {
                // Small XML files open in the web view rather than the document viewer.
                CommonWebViewActivity.launch("", targetFilePath, 0, 0, 0, 0, 1, 0);
            } else {
                targetFilePath = FileDownloadEngine.convertFileForPreview(targetFilePath);
                return openPreviewActivity(activity, targetFilePath, filePath, 0, 0, 0, true, false, EnterpriseManager.isFileWatermarking(), false);
            }
        }
        return true;
    }

    private static boolean openPreviewActivity(Activity activity, String filePath, String originalFilePath, long fileSize, int fileType, long conversationId, boolean showToastOnFail, boolean needsReport, boolean openWaterMask, boolean isSecretFile) {
        // Only one preview activity runs at a time. If PreviewFileUsingSDKActivity.instance is
        // set, nothing is started, yet true is still returned.
        if (PreviewFileUsingSDKActivity.instance != null) {
            LogUtil.v("FileDownloadEngine", "FileDownloadEngine.previewKnownFileUsingNewActivity", "activity is exists");
        } else {
            PreviewFileUsingSDKActivity.Param param = new PreviewFileUsingSDKActivity.Param();
            param.filePath = filePath;
            param.originalPath = originalFilePath;
            param.fileSize = fileSize;
            param.fileType = fileType;
            param.conversationId = conversationId;
            param.showToastOnFail = showToastOnFail;
            param.needsReport = needsReport;
            param.openWaterMask = openWaterMask;
            param.isSecretFile = isSecretFile;
            activity.startActivity(PreviewFileUsingSDKActivity.createIntent(activity, param));
        }
        return true;
    }

    public static boolean previewKnownFile(final Activity activity, final String filePath, final String originalFilePath, final long conversationId, final long messageId, final long remoteMessageId, final long subMessageId, final int fromType, final boolean openWaterMask, final boolean isSecretFile) {
        if (!FileUtil.isFileExist(filePath)) {
            LogUtil.w("FileDownloadEngine", "previewKnownFile fail isFileExist is not exist: ", filePath);
            return false;
        }

        String extensionName = FileUtil.getFileExtension(filePath);
        // An empty extension is kept as "", so the checks below fall through to the document
        // viewer instead of failing.
        if (TextUtils.isEmpty(extensionName)) {
            LogUtil.w("FileDownloadEngine", "previewKnownFile fail fileExtName is null filePath: ", filePath);
            extensionName = "";
        }
        extensionName = extensionName.toLowerCase();

        // The extension was lower-cased just above, so these checks need no further case handling.
        if (isImageFile(extensionName)) {
            ShowImageController.startByImagePath(filePath, conversationId, messageId, remoteMessageId, subMessageId, fromType, openWaterMask);
            LogUtil.d("FileDownloadEngine", "previewKnownFile isImageTypeCanPreview fileExtName: ", extensionName, filePath);
        } else if (isVideoFile(extensionName)) {
            String mediaId = MediaUtils.generateThumbnailPath(ImageCache.getCacheKey(filePath), filePath);
            ShowImageController.startByVideoPath(mediaId, filePath, FileUtil.getFileSize(filePath), FileUtil.getFileSize(filePath), fromType, openWaterMask, conversationId);
        } else {
            String targetFilePath = filePath;
            if (isWpsExtension(extensionName)) {
                targetFilePath = convertWpsFile(filePath, extensionName);
            }
            if (isTiffExtension(extensionName)) {
                // After conversion this recurses with the PDF path, zero ids and fromType 9, so
                // the PDF goes through the ordinary checks.
                convertTiffToPdf(activity, targetFilePath).doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        String newPath = (String) o;
                        openFile(newPath);
                    }

                    public void openFile(String newPath) {
                        FileDownloadEngine.previewKnownFile(activity, newPath, originalFilePath, 0, 0, 0, 0, 9, openWaterMask, isSecretFile);
                    }
                }).subscribe();
            } else if (isEmlFileWithContent(extensionName, targetFilePath)) { // 处理邮件附件文件中的eml, 否则直接预览
                // messageId and conversationId fill the mail id and remote file id parameters.
                previewEmlFile(targetFilePath, activity, messageId, conversationId);
            } else if (isSmallTextFile(extensionName, targetFilePath)) {
                CommonWebViewActivity.launchWithFavorite("", targetFilePath, messageId, remoteMessageId, (int) subMessageId, conversationId, fromType, 0, openWaterMask);
                LogUtil.d("FileDownloadEngine", "previewKnownFile isTxtTypeCanPreview fileExtName: ", extensionName, targetFilePath);
            } else {
                // messageId and subMessageId fill the fileSize and fileType slots of the preview
                // parameters. Unlike previewFile, no /data copy is made here.
                return openPreviewActivity(activity, targetFilePath, originalFilePath, messageId, (int) subMessageId, conversationId, true, true, openWaterMask, isSecretFile);
            }
        }
        return true;
    }

    /**
     * Maps et/ett to .xls, dps/dpt to .ppt and wps/wpt to .doc beside the original, so
     * "/x/report.wps" becomes "/x/report.doc". An unlisted extension leaves newPath with no
     * extension.
     */
    public static String convertWpsFile(String filePath, String extensionName) {
        String newPath = FileUtil.getPathWithoutExtension(filePath);
        switch (extensionName) {
            case "et":
            case "ett":
                newPath = newPath + ".xls";
                break;
            case "dps":
            case "dpt":
                newPath = newPath + ".ppt";
                break;
            case "wps":
            case "wpt":
                newPath = newPath + ".doc";
                break;
        }
        // An existing file at the new path is reused without copying. If no file exists there and
        // the copy fails, the original path is returned.
        if (FileUtil.isFileExist(newPath) || FileUtil.copyFile(filePath, newPath)) {
            DiskCacheUtil.markCached(newPath, newPath);
            return newPath;
        }
        return filePath;
    }

    public static boolean previewKnownFileForResultWithType(Activity activity, int requestCode, String localUrl,
                                                            String originalPath, long conversationId, long messageId, long remoteMessageId,
                                                            long subMessageId, int fromType, boolean openWaterMask, boolean isSecretFile) {
        // Delegates with an empty extension, so the extension is read from localPath.
        return previewKnownFileForResultWithType(activity, requestCode, localUrl, originalPath, "", conversationId, messageId, remoteMessageId, subMessageId, fromType, openWaterMask, isSecretFile);
    }

    public static boolean previewKnownFileForResultWithType(Activity activity, int requestCode, String localUrl,
                                                            String originalPath, String fileExtName, long conversationId, long messageId,
                                                            long remoteMessageId, long subMessageId, int fromType, boolean openWaterMask, boolean isSecretFile) {
        if (TextUtils.isEmpty(localUrl) || !FileUtil.isFileExist(localUrl)) {
            LogUtil.w("FileDownloadEngine", "previewKnownFile fail isFileExist is not exist: ", localUrl);
            return false;
        }
        String extensionName;
        // An extension passed by the caller overrides the one found in localPath.
        if (TextUtils.isEmpty(fileExtName)) {
            extensionName = FileUtil.getFileExtension(localUrl);
        }else{
            extensionName = fileExtName;
        }
        // Unlike previewKnownFile, a missing extension is treated as a failure here.
        if (TextUtils.isEmpty(extensionName)) {
            LogUtil.w("FileDownloadEngine", "previewKnownFile fail fileExtName is null filePath: ", localUrl);
            return false;
        }

        try {
            extensionName = extensionName.toLowerCase();
            if (isImageFile(extensionName)) {
                Intent intent = new Intent(activity, ShowImageController.class);
                intent.putExtra("image_message_local_url", localUrl);
                intent.putExtra("image_conversation_id", conversationId);
                intent.putExtra("image_message_id", messageId);
                intent.putExtra("image_message_remote_id", remoteMessageId);
                intent.putExtra("image_message_subid", subMessageId);
                intent.putExtra("launch_action_type", 2);
                intent.putExtra("image_message_from_type", fromType);
                // The top bar is hidden for fromType 3, 4, 7 and 10 (see shouldShowTopBar).
                intent.putExtra("has_top_bar", shouldShowTopBar(fromType));
                intent.putExtra("open_water_mask", openWaterMask);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivityForResult(intent, requestCode);
                LogUtil.d("FileDownloadEngine", "previewKnownFileForResult isImageTypeCanPreview fileExtName: ", extensionName, localUrl);
            } else if (isVideoFile(extensionName)) {
                String mediaId = MediaUtils.generateThumbnailPath(ImageCache.getCacheKey(localUrl), localUrl);
                // Videos go to the player without requestCode, so no result comes back for them.
                ShowImageController.startByVideoPath(mediaId, localUrl, FileUtil.getFileSize(localUrl), FileUtil.getFileSize(localUrl), fromType, openWaterMask, conversationId);
            } else if (isSmallTextFile(extensionName, localUrl)) {
                Intent intent = new Intent(activity, CommonWebViewActivity.class);
                intent.putExtra("extra_web_title", "");
                intent.putExtra("extra_web_url", localUrl);
                intent.putExtra("extra_related_message_id", messageId);
                intent.putExtra("extra_related_message_sub_id", subMessageId);
                intent.putExtra("extra_related_conv_id", conversationId);
                intent.putExtra("extra_from_type", fromType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivityForResult(intent, requestCode);
                LogUtil.d("FileDownloadEngine", "previewKnownFileForResult isTxtTypeCanPreview fileExtName: ", extensionName, localUrl);
            } else {
                // The fallback viewer is started with startActivity, so no result reaches
                // requestCode either.
                return openPreviewActivity(activity, localUrl, originalPath, messageId, (int) subMessageId, conversationId, true, true, openWaterMask, isSecretFile);
            }
        } catch (Exception e) {
            // Any exception while launching counts as a failure.
            LogUtil.w("FileDownloadEngine", "previewKnownFileForResult e: ", e);
            return false;
        }
        return true;
    }

    private static boolean shouldShowTopBar(int fileType) {
        // Returns false for 3, 4, 7 and 10 and true for every other value; 9, for example, shows
        // the bar.
        if (3 != fileType && 4 != fileType && 7 != fileType && 10 != fileType) {
            return true;
        }
        return false;
    }

    /**
     * open file with a system app, or show tips dialog when not allowed
     */
    public static boolean openFileWithSystem(Activity activity, String filepath, long messageId, int subMessageId, long conversationId) {
        boolean result = false;

        // A missing file returns false without showing any dialog.
        if (!TextUtils.isEmpty(filepath) && FileUtil.isFileExist(filepath)) {
            // When other apps are disallowed, a notice or viewer-download dialog is shown and
            // false is returned.
            if (!EnterpriseManager.isOtherAgentAllowed()) {
                showSecureOpenDialog(activity, filepath);
            } else {
                String extName = FileUtil.getFileExtension(filepath);
                String mime = getMimeType(extName);
                Intent it = FileUtil.getOpenFileIntent(filepath, TextUtils.isEmpty(mime) ? "*/*" : mime);
                it.setAction(Intent.ACTION_VIEW);
                it.putExtra("extra_related_message_id", messageId);
                it.putExtra("extra_related_message_sub_id", subMessageId);
                it.putExtra("extra_related_conv_id", conversationId);

                result = AppUtils.startActivitySafely(it);
            }

        }
        return result;
    }

    /**
     * show tips dialog when the file can not be opened
     */
    public static void showSecureOpenDialog(final Activity activity, String filepath) {
        // Removing the preview activity from the tracker first makes the dialog attach to the
        // activity beneath it.
        if (activity instanceof PreviewFileUsingSDKActivity) {
            ActivityTracker.getInstance().clearActivity(activity);
        }
        final Activity topActivity = ActivityTracker.getInstance().getTopActivity();

        LogUtil.v("FileDownloadEngine", "secureAllowDialogTips activity name is " + (topActivity != null && topActivity.getClass() != null ? topActivity.getClass().getSimpleName() : "activity null"));
        // When the runtime flag is set, only a plain notice is shown and no download is offered.
        if (AppUtils.runtimeService.isWw140DownloadReinforcement()) {
            DialogUtil.showConfirmDialog(topActivity, AppUtils.getString(R.string.common_tips),
                    AppUtils.getString(R.string.secure_allow_open_file_tips), AppUtils.getString(R.string.common_ok), null);
        } else {
            String fileExt = FileUtil.getFileExtension(filepath);
            // Types listed in documentExtensions offer to download the viewer. On Wi-Fi the
            // download starts at once; otherwise a second dialog asks for confirmation.
            if (documentExtensions.contains(fileExt)) {
                DialogUtil.showSimpleDialog(topActivity, AppUtils.getString(R.string.download_x5_title), AppUtils.getString(R.string.download_x5_tips),
                        AppUtils.getString(R.string.common_download_now), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    if (NetworkUtil.isWifi()) {
                                        // topActivity must be a SuperActivity, because
                                        // startX5Download casts it.
                                        startX5Download(topActivity);
                                    } else {
                                        DialogUtil.showSimpleDialog(topActivity, AppUtils.getString(R.string.common_tips), AppUtils.getString(R.string.download_x5_wifi_tips),
                                                AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                                            startX5Download(topActivity);
                                                        }
                                                    }
                                                });
                                    }

                                }
                            }
                        });
            } else {
                DialogUtil.showConfirmDialog(topActivity, AppUtils.getString(R.string.common_tips),
                        AppUtils.getString(R.string.secure_allow_open_file_tips), AppUtils.getString(R.string.common_ok), null);
            }
        }
    }

    /**
     * True when the app's own viewers show the file at path: an image, a small text file, or a
     * document the web viewer reads (open types 1 and 2).
     */
    public static boolean isKnownFile(String fileExtName, String path) {
        // The decision comes from the extension found in path.
        int openType = getInstance().getFileOpenType(path);
        return openType == 1 || openType == 2;
    }

    /**
     * 判断文件类型.
     */
    public int getFileOpenType(String filePath) {
        //为空判断
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.w("FileDownloadEngine", "getFileOpenType fail isFilePath is null filePath: ", filePath);
            return 0;
        }

        String fileExtName = FileUtil.getFileExtension(filePath);
        if (TextUtils.isEmpty(fileExtName)) {
            LogUtil.w("FileDownloadEngine", "getFileOpenType fail fileExtName is null filePath: ", filePath);
            return 0;
        }

        // Returns 0 for a missing path or extension, and 1 for images. It returns 2 for extensions
        // in the MIME table when the viewer is enabled or a specific package is installed. It
        // returns 1 for small XML, 3 for anything the platform or the MIME table knows, and 0
        // otherwise.
        String lowerCaseExtName = fileExtName.toLowerCase();
        //图片预览
        if (isImageFile(lowerCaseExtName)) {
            return 1;
        }
        //X5内核预览
        else if (isKnownExtension(lowerCaseExtName) && (AppConfig.x5Enabled || AppUtils.isPackageInstalled("com.tencent.mtt"))) {
            return 2;
        }
        //自家浏览器预览
        else if (isSmallTextFile(lowerCaseExtName, filePath)) {
            return 1;
            //操作系统其他应用打开
        } else {
            // This branch is reached only when the extension is unlisted or no document viewer is
            // available. A platform MIME type, or failing that a table entry, means an outside app
            // can open the file.
            String type = getMimeType(lowerCaseExtName);
            if (type != null || (type = getMttMimeType(lowerCaseExtName)) != null) {
                return 3;
            }
            //未知类型
            return 0;
        }
    }

    public static Map addFileDownloadSign(String url, Corpinfo.CorpConfig corpConfig){
        return addFileDownloadSign(url, corpConfig, null);
    }

    public static Map addFileDownloadSign(String url, Corpinfo.CorpConfig corpConfig, Map<String, String> result){
        // A null map is replaced by a new one. A crypto failure is logged and leaves the map
        // without the FileDownSid entry.
        if (result == null) {
            result = new HashMap<>();
        }
        if (isDownloadUrlNeedSign(url, corpConfig)) {
            try {
                // The plain text is "t=<unix seconds>&n=<16 random chars>&m=<MD5 of the url
                // bytes>". It is AES-encrypted with the corp key and hex-encoded as the header
                // value.
                long t = System.currentTimeMillis() / 1000;
                String n = StringUtils2.getRandomString(16);
                String m = Md5Util.md5OfBytes(url.getBytes());
                String sign = String.format("t=%s&n=%s&m=%s", t, n, m);
                byte[] encryptSign = CryptoUtil.aesEncrypt(sign.getBytes(), corpConfig.fileDownloadKey);
                result.put("FileDownSid", StringUtils2.bytesToHexString(encryptSign));
            } catch (Exception e) {
                LogUtil.e("FileDownloadEngine", e);
            }
        }
        return result;
    }

    public static boolean isDownloadUrlNeedSign(String url, Corpinfo.CorpConfig corpConfig){
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Signing requires a url that starts with "http" after trimming and lower-casing and
        // contains "cgi-bin/downloadfile". The config must also be present, with a key that
        // AppUtils.isEmpty6 does not report as empty.
        String urlLowerCase = url.toLowerCase().trim();
        if (urlLowerCase.indexOf("http") != 0) {
            return false;
        }
        return urlLowerCase.contains("cgi-bin/downloadfile") && corpConfig != null && !AppUtils.isEmpty6(corpConfig.fileDownloadKey);
    }

    private static void startX5Download(final Activity activity) {
        //设置回调
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int errorCode) {
                ((SuperActivity) activity).dismissProgress();
                LogUtil.log(Log.INFO, "FileDownloadEngine", "onDownloadFinish:" + errorCode);
                // Codes 100 and 120 show an installing progress, and 110 asks for a restart. Any
                // other code offers a retry that calls this method again.
                switch (errorCode) {
                    case 100:
                    case 120:
                        ThreadUtil.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                ((SuperActivity) activity).showProgress(AppUtils.getString(R.string.download_x5_installing));
                            }
                        });
                        break;
                    case 110:
                        DialogUtil.showSimpleDialog(activity, AppUtils.getString(R.string.download_x5_restart_title),
                                AppUtils.getString(R.string.download_x5_restart_tips), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        restartApp();
                                    }
                                });
                        break;
                    default:
                        DialogUtil.showSimpleDialog(activity, AppUtils.getString(R.string.common_tips),
                                AppUtils.getString(R.string.download_x5_download_fail_tips), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startX5Download(activity);
                                    }
                                });

                        break;
                }
            }

            @Override
            public void onInstallFinish(int errorCode) {
                LogUtil.log(Log.INFO, "FileDownloadEngine", "onInstallFinish:" + errorCode);
                ((SuperActivity) activity).dismissProgress();
                // Code 200 leads to the restart dialog; any other install code offers a retry.
                if (errorCode == (200)) {
                    DialogUtil.showSimpleDialog(activity, AppUtils.getString(R.string.download_x5_restart_title),
                            AppUtils.getString(R.string.download_x5_restart_tips), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    restartApp();
                                }
                            });
                } else {
                    DialogUtil.showSimpleDialog(activity, AppUtils.getString(R.string.common_tips),
                            AppUtils.getString(R.string.download_x5_download_fail_tips), AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startX5Download(activity);
                                }
                            });

                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                //下载进度监听
                LogUtil.log(Log.DEBUG, "FileDownloadEngine", "onDownloadProgress:" + progress);
            }
        });
        // Progress is shown after the download starts and is dismissed by the first finish
        // callback.
        TbsDownloader.startDownload(activity, true);
        ((SuperActivity) activity).showProgress(AppUtils.getString(R.string.download_x5_downloading));
    }

    private static void restartApp() {
        PackageManager pm = AppUtils.context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(AppUtils.PACKAGE_NAME);
        // FLAG_CANCEL_CURRENT replaces any pending restart that uses request code 10000.
        PendingIntent restartIntent = PendingIntent.getActivity(AppUtils.context, 10000, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) AppUtils.context.getSystemService(Context.ALARM_SERVICE);
        if (mgr != null) {
            // The alarm fires the launch intent 10 ms later, after the process is killed below,
            // which brings the app back. Without an AlarmManager the process is still killed, but
            // nothing restarts it.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 10, restartIntent);
        }
        AppUtils.killCurrentProcess();
    }

    public static boolean clearCacheDirs(String fileId) {
        String cacheDir = getCacheDirForFile(fileId);
        String voiceCacheDir = getVoiceMessageCachePath(fileId);
        boolean cacheDeleted = deleteFilesInDir(cacheDir);
        boolean voiceCacheDeleted = deleteFilesInDir(voiceCacheDir);

        // Returns true if either directory was fully cleared. A missing directory counts as
        // cleared, so the result is true whenever either directory is absent.
        return cacheDeleted || voiceCacheDeleted;
    }

    private static boolean deleteFilesInDir(String dir) {
        File file = new File(dir);
        boolean ret = true;
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                int len = files.length;
                for (int i = 0; i < len; i++) {
                    File f = files[i];
                    if (f != null) {
                        // The delete runs before the && check, so every file is tried even after a
                        // failure. ret stays true only if each delete succeeded.
                        ret = FileUtil.deleteFile(f.getAbsolutePath()) && ret;
                    }
                }
            }
        }
        return ret;
    }

    public static String getFileExtFromMimeType(String mimeType) {
        if (sMimeTypeMap == null) {
            sMimeTypeMap = MimeTypeMap.getSingleton();
        }
        // A null mimeType gives null without touching the map, and unknown types also give null
        // from the platform lookup.
        String ext = mimeType == null ? null : sMimeTypeMap.getExtensionFromMimeType(mimeType);
        return ext;

    }
}
