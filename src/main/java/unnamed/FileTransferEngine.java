/*
 * Routes file uploads, downloads, fileid checks and cache deletions to one of three transports:
 * the native CDN adapter, the conversation service's FTN calls, or its WWFile calls.
 * AppConfig.useWWFile picks the transport, and for non-WWFile downloads the file type also decides
 * between CDN and FTN. Every CDN operation first asks the conversation service for the CDN rule,
 * installs it in the native adapter when it was reset, and only then starts the native request
 * from inside that callback. Upload and download results and progress go through the notify
 * helpers, which deliver on the main thread. Download results are also recorded per file id in a
 * map that only those helpers write. The engine is a lazily built singleton, and building it
 * creates the CDN directory and starts the native CDN layer.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pbc.cdn.MMNativeCdnAdapter;
import com.tencent.pbc.cdn.MMNativeCdnComm;
import com.tencent.pbc.cdn.MMNativeCdnJni;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.callback.DecryptFileCallback;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.callback.IFtnUploadCallback;
import com.tencent.wework.foundation.callback.IGetCDNRuleCallback;
import com.tencent.wework.foundation.callback.IWWFileDownloadCallback;
import com.tencent.wework.foundation.callback.IWWFileUploadCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.pb.WwFile;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class FileTransferEngine {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed engine.
     */
    private static volatile FileTransferEngine instance = null;
    private static String TAG = "fileupanddownloadengine";

    // last non-zero download error code per file id
    private HashMap<String, Integer> errorCodes = null;

    /**
     * Resolved once when the class is loaded; the constructor creates this directory and passes
     * the same path to the native CDN layer.
     */
    public static final String CDN_DIR = FileUtil.getSubDirPath("cdn");

    /**
     * Private, so getInstance is the only way in and the directory creation plus
     * MMNativeCdnJni.onCreate run once for the singleton. The mkdirs result is ignored, which also
     * covers a directory that already exists.
     */
    private FileTransferEngine() {
        File dir = new File(CDN_DIR);
        dir.mkdirs();
        MMNativeCdnJni.onCreate(CDN_DIR);
        errorCodes = new HashMap<String, Integer>();
    }

    /**
     * The first check avoids locking once the instance exists; the second, inside the class lock,
     * stops two threads that both saw null from building two engines and starting the native layer
     * twice.
     */
    public static FileTransferEngine getInstance() {
        if (instance == null) {
            synchronized (FileTransferEngine.class) {
                if (instance == null) {
                    instance = new FileTransferEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Uploads a local file and, on success, stores it as a favourite file message. A null activity
     * or empty path returns silently without any callback or progress dialog.
     */
    public static void sendFileMessage(final SuperActivity activity, final String localPath) {
        if (activity == null || TextUtils.isEmpty(localPath)) {
            return;
        }


        // A failure to show the dialog is swallowed so the upload still starts.
        try {
            activity.showProgress("");
        } catch (Throwable t) {
        }

        // A fresh random UUID is the file key, so each call is tracked separately.
        // getFileTypeByContentType(14) yields file type 2. This overload passes no AES key and
        // forceUpload false, and it uploads to the current account's vid.
        FileTransferEngine.getInstance().uploadFileWithOptions(UUID.randomUUID().toString(),
                getFileTypeByContentType(14), localPath,
                String.valueOf(AccountManager.getVid()), false, new UploadCallback() {

                    @Override
                    public void onUploadCompleted(String fileKey, int errorCode, String fid, byte[] aesKey, String md5) {
                        // The dialog is dismissed before the error code is looked at, so it closes
                        // on both success and failure.
                        try {
                            activity.dismissProgress();
                        } catch (Throwable e) {
                        }

                        // Any non-zero code, including the -1 sent for a missing file or a native
                        // start failure, only shows the failure toast and stores nothing.
                        if (errorCode != 0) {
                            ToastUtil.showIconToast(AppUtils.getString(R.string.mail_transfer_attachment_failed), R.drawable.icon_fail);
                        } else {
                            MessageItem2<WwRichmessage.FileMessage> messageItem = new MessageItem2<WwRichmessage.FileMessage>();
                            messageItem.setSenderId(AccountManager.getCurrentVid());
                            // Send time is whole seconds since the epoch, truncated to int.
                            int now = (int) (System.currentTimeMillis() / 1000);
                            messageItem.setSendTime(now);
                            messageItem.setContentType(14);
                            WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();

                            // If the file name or size cannot be read, the remaining fields keep
                            // their defaults and the message is still built and saved.
                            try {
                                fileMessage.url = localPath.getBytes();
                                fileMessage.fileName = FileUtil.getFileName(localPath).getBytes();
                                fileMessage.size = FileUtil.getFileSize(localPath);
                            } catch (Throwable e) {
                            }

                            // aesKey, fid and md5 are the values the chosen transport reported for
                            // this upload.
                            fileMessage.aesKey = aesKey;
                            fileMessage.fileId = fid.getBytes();
                            fileMessage.md5 = md5.getBytes();

                            messageItem.setFileMessage(fileMessage);

                            // The favourite is added with the activity as context; the success
                            // toast follows straight after, without waiting for any result from
                            // this call.
                            FavoriteManager.getInstance().addFavorite(messageItem, activity);

                            ToastUtil.show(3, R.string.favorite_suc, new Object[0]);
                        }
                    }

                    // Upload progress is ignored here; only the progress dialog shown earlier
                    // signals activity.
                    @Override
                    public void onProgressChanged(String fileKey, int finished, int total) {
                    }
                });

    }

    /**
     * Note the argument order: the AES key comes before the file type here, unlike the other
     * overloads. It forwards with no thumbnails, no forwarded file id, safe proto off and a mid
     * image raw size of 0.
     */
    public void uploadFileWithOptions(String fileKey, String aesKey, int fileType, String filePath, String toUser,
                                      boolean forceUpload, UploadCallback callback) {
        uploadFileWithOptions(fileKey, fileType, filePath, "", "", toUser, "", aesKey, false, 0, forceUpload, callback);
    }

    /**
     * Same as the full overload with every optional field empty and forceUpload false.
     */
    public void uploadFileWithOptions(String fileKey, int fileType, String filePath, String toUser,
                                      UploadCallback callback) {
        uploadFileWithOptions(fileKey, fileType, filePath, "", "", toUser, "", "", false, 0, false, callback);
    }

    /**
     * Same as the previous overload but lets the caller force the upload, which only the WWFile
     * transport uses.
     */
    public void uploadFileWithOptions(String fileKey, int fileType, String filePath, String toUser, boolean forceUpload,
                                      UploadCallback callback) {
        uploadFileWithOptions(fileKey, fileType, filePath, "", "", toUser, "", "", false, 0, forceUpload, callback);
    }

    /**
     * A missing file fails at once with -1, a null id and key and an empty md5, and no transport
     * is touched. Otherwise AppConfig.useWWFile chooses the transport. The WWFile path uses only
     * the key, the AES key, the path and forceUpload, so file type, thumbnails, toUser, fileId,
     * safe proto and mid image size matter only for CDN.
     */
    public void uploadFileWithOptions(String fileKey, int fileType, String filePath, String midThumbPath,
                                      String thumbPath, String toUser, String fileId, String aesKey,
                                      boolean useSafeProto, int midImageRawSize, boolean forceUpload,
                                      UploadCallback callback) {
        if (!FileUtil.isFileExist(filePath)) {
            LogUtil.w(TAG, "startFileUpload filePath is not exist ", filePath);
            notifyUploadCompleted(callback, fileKey, -1, null, null, "");
        } else if (!AppConfig.useWWFile) {
            startCdnUpload(fileKey, fileType, filePath, midThumbPath, thumbPath, toUser, fileId, aesKey, useSafeProto,
                    midImageRawSize, callback);
        } else {
            startWWFileUpload(fileKey, aesKey, filePath, forceUpload, callback);
        }
    }

    /**
     * Builds a native C2C upload request once the CDN rule is known. Thumbnails may be generated,
     * an oversized mid image is swapped for the thumbnail, and progress and completion from the
     * native callback are forwarded under the caller's file key.
     */
    private void startCdnUpload(final String fileKey, final int fileType, final String filePath,
                                final String midThumbPath, final String thumbPath, final String toUser,
                                final String fileId, final String aesKey, final boolean useSafeProto,
                                final int midImageRawSize, final UploadCallback callback) {
        // Captured before the rule request, so the transfer time reported to statistics includes
        // the time taken to fetch the rule.
        final long startTime = System.currentTimeMillis();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService()
                .GetCdnRule(new IGetCDNRuleCallback() {
                    @Override
                    public void onResult(int errorCode, byte[] cdnRule, boolean ruleReset) {
                        LogUtil.d(TAG, "IMAGESIZES startFileUpload cdn errorCode: ", errorCode, " cdnRule length: ",
                                cdnRule == null ? 0 : cdnRule.length, " filePath: ", filePath,
                                FileUtil.getFileSize(filePath), " midsize_thumbnail_path: ", midThumbPath,
                                FileUtil.getFileSize(midThumbPath), " thumbnail_path: ", thumbPath,
                                FileUtil.getFileSize(thumbPath), " fileType: ", fileType, " midImageRawfileSize: ",
                                midImageRawSize, " use_safe_proto: ", useSafeProto, " fileKey: ", fileKey,
                                " ruleReset: ", ruleReset, " fileid: ", fileId, " aesKeyLength: ",
                                aesKey == null ? 0 : aesKey.length());
                        // The rule is installed only on success with a reset; otherwise the native
                        // adapter keeps the rule it already has. A setCdnInfo exception is logged
                        // and the upload still goes ahead.
                        if (errorCode == 0 && ruleReset) {
                            try {
                                MMNativeCdnAdapter.setCdnInfo(cdnRule);
                            } catch (Exception e) {
                                LogUtil.w(TAG, "startFileUpload setCdnInfo: ", e);
                            }
                        }
                        String thumbFile = thumbPath;
                        String midFile = midThumbPath;
                        // images get generated thumbnails when none were supplied
                        if (fileType == 1 || fileType == 2) {
                            // For types 1 and 2, a missing thumbnail is generated next to the
                            // image at the configured thumbnail size and a missing mid image is
                            // generated with 1280 as its size argument. Other types keep the
                            // supplied paths even if they do not exist.
                            if (!FileUtil.isFileExist(thumbPath)) {
                                thumbFile = ImageUtils.generateThumbnail(filePath, ImageUrlUtils.getThumbImagePath(filePath),
                                        ImageUrlUtils.getThumbnailSize());
                            }
                            if (!FileUtil.isFileExist(midThumbPath)) {
                                midFile = ImageUtils.generateThumbnail(filePath, ImageUrlUtils.getMidImagePath(filePath),
                                        1280);
                            }
                        }
                        // A mid image over 500000 bytes is replaced by the thumbnail. For example,
                        // a 600000-byte mid image means the thumbnail path is sent as the mid
                        // image and midfileSize becomes the thumbnail's size; a file of exactly
                        // 500000 bytes is kept.
                        if (FileUtil.isFileExist(midFile) && FileUtil.getFileSize(midFile) > 500000L) {
                            midFile = thumbFile;
                        }
                        // Null paths become empty strings so the native request never carries null
                        // paths; forwardFileid and forwardAeskey are passed through as given.
                        final MMNativeCdnComm.C2CUploadRequest request = new MMNativeCdnComm.C2CUploadRequest();
                        request.fileKey = fileKey;
                        request.toUser = toUser;
                        request.fileType = fileType;
                        request.filePath = filePath == null ? "" : filePath;
                        request.thumbfilePath = thumbFile == null ? "" : thumbFile;
                        request.forwardFileid = fileId;
                        request.forwardAeskey = aesKey;
                        // Sizes are narrowed to int, so a file larger than Integer.MAX_VALUE bytes
                        // would wrap to a negative size.
                        request.fileSize = (int) FileUtil.getFileSize(filePath);
                        request.midfileSize = (int) FileUtil.getFileSize(midFile);
                        request.midimagerawsize = midImageRawSize;
                        request.safeproto = useSafeProto;
                        request.midimagefilepath = midFile == null ? "" : midFile;
                        // The native layer reports back with its own key, but progress and
                        // completion are forwarded with the caller's fileKey so callers see the
                        // key they supplied.
                        int ret = MMNativeCdnAdapter.startC2CUpload(request, new MMNativeCdnComm.CdnCallback() {
                            @Override
                            public void onProgressChanged(String key, int finished, int total) {
                                LogUtil.d(TAG, "startFileUpload cdn onProgressChanged finished: ", finished,
                                        " total: ", total, " filekey: ", key);
                                notifyUploadProgress(callback, fileKey, finished, total);
                            }

                            @Override
                            public void onC2CUploadCompleted(String key, MMNativeCdnComm.C2CUploadResult result) {
                                long fileSize = FileUtil.getFileSize(filePath);
                                LogUtil.d(TAG, "startFileUpload cdn onUploadCompleted filekey: ", key,
                                        " errorCode: ", result.errorCode, " fileid: ", result.fileid,
                                        " aeskeyLength: ", result.aeskey == null ? 0 : result.aeskey.length(),
                                        " fileSize: ", result.fileSize, " realSize: ", fileSize, " midfileSize: ",
                                        result.midfileSize, " thumbfileSize: ", result.thumbfileSize, " fileType: ",
                                        fileType, " md5: ", result.filemd5, " result.hitCache: ", result.hitCache);
                                if (result.errorCode == 0) {
                                    LogUtil.d("NETFLOW", "netflow_length", result.fileSize,
                                            "cdn upload length result.fileSize: ", result.fileSize, " realSize: ",
                                            fileSize);
                                }
                                // Statistics are reported for every completion, successful or not,
                                // with the size the native result reports.
                                StatisticsUtil.reportCdnTransfer(result.transforMsg, startTime,
                                        System.currentTimeMillis(), result.errorCode, true, fileType, result.fileSize);
                                // The native AES key string is turned into bytes with the platform
                                // default charset; a null key stays null.
                                notifyUploadCompleted(callback, fileKey, result.errorCode, result.fileid,
                                        result.aeskey == null ? null : result.aeskey.getBytes(), result.filemd5);
                            }

                            // Only the upload completion matters for this request, so the download
                            // and fileid-check events are left empty.
                            @Override
                            public void onC2CDownloadCompleted(String key, MMNativeCdnComm.C2CDownloadResult result) {
                            }

                            @Override
                            public void onCheckFileidCompleted(String key, MMNativeCdnComm.CheckFileIDResult result) {
                            }
                        });
                        // A non-zero return means the upload never started and no native callback
                        // will arrive. The failure is therefore reported and delivered here as -1,
                        // and the callback registered under the request key is removed.
                        if (ret != 0) {
                            LogUtil.w(TAG, "startFileUpload startC2CUpload ret is: ", ret, " fileType: ", fileType);
                            StatisticsUtil.reportCdnTransfer("", startTime, System.currentTimeMillis(), ret, true,
                                    fileType, new File(filePath).length());
                            notifyUploadCompleted(callback, fileKey, -1, null, null, "");
                            MMNativeCdnAdapter.removeCdnCallback(request.fileKey);
                        }
                    }
                });
    }

    /**
     * Uploads through the FTN service unless AppConfig.useWWFile is set. A missing file fails at
     * once with -1 exactly like uploadFileWithOptions.
     */
    public void startFtnUpload(final String fileKey, int fileType, final String filePath,
                               final UploadCallback callback) {
        if (!FileUtil.isFileExist(filePath)) {
            LogUtil.w(TAG, "startFileUpload filePath is not exist ", filePath);
            notifyUploadCompleted(callback, fileKey, -1, null, null, "");
        } else if (!AppConfig.useWWFile) {
            LogUtil.d(TAG, "startFileUpload ftn filePath: ", filePath, " fileType: ", fileType, " fileKey: ", fileKey);
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetConversationService()
                    .FtnUploadFileOnPath(fileType != 100, filePath, new IFtnUploadCallback() {
                        @Override
                        public void onResult(int errorCode, String fileId, byte[] data, String md5) {
                            long fileSize = FileUtil.getFileSize(filePath);
                            LogUtil.d(TAG, "startFileUpload ftn onUploadCompleted filekey: ", fileKey,
                                    " errorCode: ", errorCode, " fileid: ", fileId, " realfileSize: ", fileSize,
                                    " md5: ", md5);
                            // Net flow is counted from the local file size, and only on success.
                            if (errorCode == 0) {
                                StatisticsUtil.addNetFlow(fileSize);
                                LogUtil.d("NETFLOW", "netflow_length", fileSize, "ftn upload  filelength: ", fileSize);
                            }
                            notifyUploadCompleted(callback, fileKey, errorCode, fileId, null, md5);
                        }
                    }, new IFtnProgressCallback() {
                        @Override
                        public void onProgress(String fileId, int finished, int total) {
                            LogUtil.d(TAG, "startFileUpload ftn onProgressChanged finished: ", finished, " total: ",
                                    total, " filekey: ", fileKey, " fileId: ", fileId);
                            notifyUploadProgress(callback, fileKey, finished, total);
                        }
                    });
        } else {
            // In WWFile mode the upload goes out with no AES key and without forcing.
            startWWFileUpload(fileKey, "", filePath, false, callback);
        }
    }

    /**
     * Serializes a WWFileParam with path, size, name, optional AES key and force flag into
     * protobuf bytes for the service. The service replies with another serialized WWFileParam
     * holding the file id, key and md5.
     */
    public void startWWFileUpload(final String fileKey, String aesKeyBase64, final String filePath,
                                  boolean forceUpload, final UploadCallback callback) {
        WwFile.WWFileParam param = new WwFile.WWFileParam();
        param.filePath = StringUtils2.toBytes(filePath);
        // The size read here is kept only for the completion log, to compare with the size the
        // service reports.
        final long realSize = param.fileSize = FileUtil.getFileSize(filePath);
        File file = new File(filePath);
        param.fileName = StringUtils2.toBytes(file.getName());
        // The key is Base64 text decoded with flag 2 (NO_WRAP). An empty or null key leaves
        // fileAes unset, so the service gets no key.
        if (!TextUtils.isEmpty(aesKeyBase64)) {
            param.fileAes = android.util.Base64.decode(aesKeyBase64, 2);
        }
        param.forceUpload = forceUpload;
        LogUtil.v(TAG, "WWFileUploadFileOnPath start fileName: ", file.getName(), " fileAesLength: ",
                AppUtils.getLength(param.fileAes));
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService()
                .WWFileUploadFileOnPath(MessageNano.toByteArray(param), new IWWFileUploadCallback() {
                    @Override
                    public void onResult(int errorCode, byte[] data) {
                        try {
                            // A parsed result that comes back null is replaced by an empty param,
                            // so the md5 and id below become safe strings instead of failing.
                            WwFile.WWFileParam result = WwFile.WWFileParam.parseFrom(data);
                            if (result == null) {
                                result = new WwFile.WWFileParam();
                            }
                            if (errorCode == 0) {
                                // Net flow uses the size the service reports, not the local size
                                // read before the upload.
                                StatisticsUtil.addNetFlow(result.fileSize);
                            }
                            String md5 = StringUtils2.toSafeString(result.fileMd5);
                            String fileId = StringUtils2.toSafeString(result.fileId);
                            LogUtil.v(TAG, "WWFileUploadFileOnPath complete errorCode: ", errorCode, " fileId: ",
                                    fileId, " realSize: ", realSize, " fileSize: ", result.fileSize,
                                    " fileAesLength: ", AppUtils.getLength(result.fileAes), " url: ",
                                    StringUtils2.toSafeString(result.fileUrl), " fileMd5: ", md5, "filePath", filePath);
                            notifyUploadCompleted(callback, fileKey, errorCode, fileId, result.fileAes, md5);
                        } catch (Throwable e) {
                            LogUtil.w(TAG, "WWFileUploadFileOnPath: ", filePath, e);
                            notifyUploadCompleted(callback, fileKey, errorCode, null, null, "");
                        }
                    }
                }, new IFtnProgressCallback() {
                    @Override
                    public void onProgress(String fileId, int now, int total) {
                        LogUtil.d(TAG, "startFileUpload  WWFileUploadFileOnPath onProgressChanged now: ", now,
                                " total: ", total, " fileId: ", fileId, " fileKey: ", fileKey);
                        notifyUploadProgress(callback, fileKey, now, total);
                    }
                });
    }

    /**
     * Fetches the CDN rule again and applies it when the service reports a new one (errorCode 0
     * with a reset), as the uploads and downloads do before they start.
     */
    public void refreshCdnRule() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService()
                .GetCdnRule(new IGetCDNRuleCallback() {
                    @Override
                    public void onResult(int errorCode, byte[] cdnRule, boolean ruleReset) {
                        // Matches the rule handling in the transfer methods: a failed fetch or one
                        // without a reset leaves the installed rule untouched, and a setCdnInfo
                        // exception is only logged.
                        if (errorCode == 0 && ruleReset) {
                            try {
                                MMNativeCdnAdapter.setCdnInfo(cdnRule);
                            } catch (Exception e) {
                                LogUtil.w(TAG, "refreshCdnRule setCdnInfo: ", e);
                            }
                        }
                    }
                });
    }

    /**
     * True for file types 1 through 5. On the non-WWFile download path this decides between the
     * native CDN and the FTN service.
     */
    public static boolean isCdnFileType(int fileType) {
        return fileType == 1 || fileType == 2 || fileType == 3 || fileType == 5 || fileType == 4 || fileType == 5;
    }

    /**
     * Maps a message content type to a transfer file type, starting from 5. 14 gives 2, 29 gives
     * 1, 17 and 23 give 4, the listed group from 19 to 51 gives 101, and 15 and 16 keep 5. Any
     * other type gives 100. For example, content type 16 returns 5 while 30 returns 100.
     */
    public static int getFileTypeByContentType(int contentType) {
        int type = 5;
        switch (contentType) {
            case 14:
                type = 2;
                break;
            case 15:
            case 16:
                break;
            case 17:
            case 23:
                type = 4;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 48:
            case 49:
            case 50:
            case 51:
                type = 101;
                break;
            case 29:
                type = 1;
                break;
            default:
                type = 100;
                break;
        }
        LogUtil.d(TAG, "getFileTypeByContentType contentType: ", contentType, " type: ", type);
        return type;
    }

    /**
     * An empty file id fails at once with -1, and the error is recorded under that same empty or
     * null id. Otherwise the parent directory of savePath is created when the file is missing, and
     * AppConfig.useWWFile chooses the transport.
     */
    public void startFileDownload(String fileId, int fileType, long fileSize, String savePath, byte[] aesKey,
                                  byte[] encryptKey, byte[] randomKey, byte[] sessionId, DownloadCallback callback) {
        if (TextUtils.isEmpty(fileId)) {
            LogUtil.w(TAG, "startFileDownload fileid is null, fileType: ", fileType, " aeskey: ", aesKey,
                    " savePath: ", savePath);
            notifyDownloadCompleted(callback, fileId, -1);
        } else {
            File file = new File(savePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            if (!AppConfig.useWWFile) {
                startCdnDownload(fileId, fileType, fileSize, savePath, aesKey, encryptKey, randomKey, sessionId,
                        callback);
            } else {
                startWWFileDownload(fileId, aesKey, fileType, fileSize, savePath, encryptKey, randomKey, sessionId,
                        callback);
            }
        }
    }

    /**
     * Types accepted by isCdnFileType go through the native C2C download after the rule refresh;
     * all others go through the FTN service. On CDN success, decryptDownloadedFile delivers the
     * completion rather than this method.
     */
    private void startCdnDownload(final String fileId, final int fileType, final long fileSize, final String savePath,
                                  final byte[] aesKey, final byte[] encryptKey, final byte[] randomKey,
                                  final byte[] sessionId, final DownloadCallback callback) {
        // Start time for the performance log and the transfer statistics; on the CDN path it
        // includes the rule fetch.
        final long time = System.currentTimeMillis();
        if (isCdnFileType(fileType)) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetConversationService().GetCdnRule(new IGetCDNRuleCallback() {
                        @Override
                        public void onResult(int errorCode, byte[] cdnRule, boolean ruleReset) {
                            LogUtil.d(TAG, "startFileDownload cdn errorCode: ", errorCode, " cdnRule length: ",
                                    cdnRule == null ? 0 : cdnRule.length, " savePath: ", savePath, " fileType: ",
                                    fileType, " ruleReset: ", ruleReset, " aeskeyLength: ", AppUtils.getLength(aesKey),
                                    " encrypt_keyLength: ", AppUtils.getLength(encryptKey) + " random_keyLength: ",
                                    AppUtils.getLength(randomKey), " session_idLength: ", AppUtils.getLength(sessionId),
                                    StringUtils2.toSafeString(sessionId));
                            if (errorCode == 0 && ruleReset) {
                                try {
                                    MMNativeCdnAdapter.setCdnInfo(cdnRule);
                                } catch (Exception e) {
                                    LogUtil.w(TAG, "startFileDownload setCdnInfo: ", e);
                                }
                            }
                            final MMNativeCdnComm.C2CDownloadRequest request = new MMNativeCdnComm.C2CDownloadRequest();
                            // The native key is the file id with the type appended, for example
                            // "abc" and type 2 give "abc2". cancelDownload builds the same string,
                            // so the two must stay in step.
                            request.fileKey = fileId + fileType;
                            request.fileType = fileType;
                            // The expected size is narrowed to int for the native request.
                            request.fileSize = (int) fileSize;
                            request.savePath = savePath;
                            // The AES key bytes travel to the native layer as a string.
                            request.aeskey = StringUtils2.toSafeString(aesKey);
                            request.fileid = fileId;
                            LogUtil.log(Log.DEBUG, TAG,
                                    "startFileDownload fileType: " + fileType + " fileEncryptSize: " + fileSize
                                            + " savePath: " + savePath + " fileid: " + fileId + " aeskey: "
                                            + AppUtils.getLength(aesKey));
                            int ret = MMNativeCdnAdapter.startC2CDownload(request, new MMNativeCdnComm.CdnCallback() {
                                @Override
                                public void onProgressChanged(String key, int finished, int total) {
                                    LogUtil.d(TAG, "startFileDownload cdn onProgressChanged filekey: ", key,
                                            " finished: ", finished, " total: ", total, " fileType: ", fileType,
                                            " fileid: ", fileId);
                                    // Progress is reported under the requested file id, not the
                                    // native key with the type suffix.
                                    notifyDownloadProgress(callback, fileId, finished, total);
                                }

                                @Override
                                public void onC2CUploadCompleted(String key, MMNativeCdnComm.C2CUploadResult result) {
                                }

                                @Override
                                public void onC2CDownloadCompleted(String key,
                                                                   MMNativeCdnComm.C2CDownloadResult result) {
                                    long realSize = FileUtil.getFileSize(savePath);
                                    LogUtil.d(TAG, "startFileDownload cdn onDownloadCompleted  errorCode: ",
                                            result.errorCode, " filekey: ", key, " fileid: ", result.fileid,
                                            " fileSize: ", result.fileSize, " realFileSize: ", realSize,
                                            " fileType: ", fileType);
                                    // Success counts net flow from the size on disk and hands off
                                    // to decryption, which sends the completion. A failure is
                                    // delivered straight away with the native error code.
                                    if (result.errorCode == 0) {
                                        StatisticsUtil.addNetFlow(realSize);
                                        LogUtil.w("NETFLOW", "netflow_length", realSize, "cdn Down flow:", realSize);
                                        decryptDownloadedFile(encryptKey, randomKey, sessionId, savePath, fileId,
                                                result.errorCode, fileType, callback);
                                    } else {
                                        notifyDownloadCompleted(callback, fileId, result.errorCode);
                                    }
                                    if (AppConfig.logPerformance) {
                                        LogUtil.d(TAG, "PERFORMANCE startFileDownload cdn time: ",
                                                System.currentTimeMillis() - time, " savePath: ", savePath,
                                                " fileid: ", fileId, " fileType: ", fileType);
                                    }
                                    // Transfer statistics and the success or failure event are
                                    // reported for both outcomes, after the completion has been
                                    // dispatched or handed to decryption.
                                    StatisticsUtil.reportCdnTransfer(result.transforMsg, time,
                                            System.currentTimeMillis(), result.errorCode, false, fileType, realSize);
                                    reportDownloadResult(fileType, result.errorCode == 0);
                                }

                                @Override
                                public void onCheckFileidCompleted(String key,
                                                                   MMNativeCdnComm.CheckFileIDResult result) {
                                }
                            });
                            // Any non-zero return except -21006 is treated as a failed start: it
                            // is reported, the caller gets -1 and the native callback is removed.
                            // A return of -21006 skips all of that, so no completion is sent from
                            // here.
                            if (ret != 0) {
                                LogUtil.w(TAG, "startFileDownload startC2CDownload ret is: ", ret);
                                if (ret != -21006) {
                                    StatisticsUtil.reportCdnTransfer("", time, System.currentTimeMillis(), ret, false,
                                            fileType, 0L);
                                    reportDownloadResult(fileType, false);
                                    notifyDownloadCompleted(callback, fileId, -1);
                                    MMNativeCdnAdapter.removeCdnCallback(request.fileKey);
                                }
                            }
                        }
                    });
        } else {
            LogUtil.d(TAG, "startFileDownload ftn fileType: ", fileType, " fileEncryptSize: ", fileSize,
                    " savePath: ", savePath, " fileid: ", fileId);
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetConversationService()
                    .FtnDownloadFileToPath(fileId, "", "", fileType != 100, fileSize, savePath, encryptKey, randomKey,
                            sessionId, new IFtnDownloadCallback() {
                                @Override
                                public void onResult(int errorCode, String resultFileId) {
                                    boolean success = errorCode == 0;
                                    long realSize = FileUtil.getFileSize(savePath);
                                    LogUtil.d(TAG, "startFileDownload ftn onDownloadCompleted  errorCode: ",
                                            errorCode, " fileid: ", resultFileId, " fileEncryptSize: ", fileSize,
                                            " realFileSize: ", realSize);
                                    if (success) {
                                        LogUtil.w("NETFLOW", "netflow_length", realSize, "ftn Down flow:", realSize);
                                    }
                                    // The completion uses the file id the service returns, so the
                                    // error code map is keyed by that id rather than the one
                                    // requested.
                                    notifyDownloadCompleted(callback, resultFileId, errorCode);
                                    reportDownloadResult(fileType, success);
                                }
                            }, new IFtnProgressCallback() {
                                @Override
                                public void onProgress(String resultFileId, int finished, int total) {
                                    LogUtil.d(TAG, "startFileDownload ftn onProgressChanged fileId: ", resultFileId,
                                            " finished: ", finished, " total: ", total);
                                    notifyDownloadProgress(callback, resultFileId, finished, total);
                                }
                            });
        }
    }

    /**
     * Sends the download as a serialized WWFileParam and delivers completion under the requested
     * file id. The reply is parsed only for logging.
     */
    public void startWWFileDownload(final String fileId, byte[] aesKey, final int fileType, final long fileSize,
                                    final String savePath, byte[] encryptKey, byte[] randomKey, byte[] sessionId,
                                    final DownloadCallback callback) {
        final long time = System.currentTimeMillis();
        final WwFile.WWFileParam param = new WwFile.WWFileParam();
        param.fileId = StringUtils2.toBytes(fileId);
        // Null keys become empty arrays so every bytes field in the request message is set.
        param.fileAes = aesKey == null ? new byte[0] : aesKey;
        param.fileSize = fileSize;
        param.filePath = StringUtils2.toBytes(savePath);
        param.encryptKey = encryptKey == null ? new byte[0] : encryptKey;
        param.randomKey = randomKey == null ? new byte[0] : randomKey;
        param.sessionId = sessionId == null ? new byte[0] : sessionId;
        LogUtil.d(TAG, "startFileDownload WWFileDownloadFileToPath begin fileid", fileId, " reqSize: ", fileSize,
                " fileType: ", fileType, " savePath: ", savePath, " aesKey: ", AppUtils.getLength(param.fileAes));
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService()
                .WWFileDownloadFileToPath(MessageNano.toByteArray(param), new IWWFileDownloadCallback() {
                    @Override
                    public void onResult(int errorCode, byte[] data) {
                        try {
                            // Completion below does not depend on this parse; a parse failure is
                            // caught and still completes with the service's error code.
                            WwFile.WWFileParam result = WwFile.WWFileParam.parseFrom(data);
                            long realSize = FileUtil.getFileSize(savePath);
                            LogUtil.d(TAG, "startFileDownload WWFileDownloadFileToPath onDownloadCompleted  errorCode: ",
                                    errorCode, " fileid: ", fileId, " wwFileParam.fileId: ",
                                    StringUtils2.toSafeString(result.fileId), " reqSize: ", fileSize, " realFileSize: ",
                                    realSize, " wwFileParam.fileSize: ", result.fileSize,
                                    " wwFileParam.filePath size: ",
                                    FileUtil.getFileSize(StringUtils2.toSafeString(result.filePath)),
                                    " wwFileParam.filePath: ", StringUtils2.toSafeString(result.filePath), " savePath: ",
                                    savePath, " fileType: ", fileType, " aesKey: ", AppUtils.getLength(param.fileAes));
                            if (errorCode == 0) {
                                LogUtil.w("NETFLOW", "fileid", fileId, "netflow_length", realSize, "cdn Down flow:",
                                        realSize);
                            }
                            // The requested fileId is used here even though the service also
                            // returns one, so errors are recorded under the id the caller knows.
                            notifyDownloadCompleted(callback, fileId, errorCode);
                            if (AppConfig.logPerformance) {
                                LogUtil.d(TAG, "PERFORMANCE startFileDownload  WWFileDownloadFileToPath time: ",
                                        System.currentTimeMillis() - time, " savePath: ", savePath, " fileid: ",
                                        fileId, " fileType: ", fileType);
                            }
                            reportDownloadResult(fileType, errorCode == 0);
                        } catch (Throwable e) {
                            LogUtil.w(TAG, "startFileDownload WWFileDownloadFileToPath ", e);
                            notifyDownloadCompleted(callback, fileId, errorCode);
                        }
                    }
                }, new IFtnProgressCallback() {
                    @Override
                    public void onProgress(String resultFileId, int now, int total) {
                        // Progress is reported under the id the service passes, not necessarily
                        // the requested one.
                        Log.d(TAG, "startFileDownload WWFileDownloadFileToPath onProgressChanged fileId: "
                                + resultFileId + " now: " + now + " total: " + total);
                        notifyDownloadProgress(callback, resultFileId, now, total);
                    }
                });
    }

    /**
     * Decrypts a finished CDN download in place when all three keys are present per
     * AppUtils.isEmpty6. Without them the downloaded file is left as it is and the incoming error
     * code is delivered.
     */
    private void decryptDownloadedFile(byte[] encryptKey, byte[] randomKey, byte[] sessionId, final String savePath,
                                       final String fileId, int errorCode, int fileType,
                                       final DownloadCallback callback) {
        if (!AppUtils.isEmpty6(sessionId) && !AppUtils.isEmpty6(randomKey) && !AppUtils.isEmpty6(encryptKey)) {
            // The encryption type is derived from the CDN file type.
            MessageEncryptUtil.DecryptFile(sessionId, savePath, randomKey, encryptKey,
                    MessageEncryptUtil.getEncryptTypeByCdnType(fileType), new DecryptFileCallback() {
                        @Override
                        public void onResult(int decryptErrorCode, String decryptFilePath) {
                            // The order is: delete the downloaded file at savePath, copy the
                            // decrypted output onto savePath, then delete the decrypted temporary
                            // file. These steps run whatever decryptErrorCode says, and the delete
                            // and copy results are only logged.
                            boolean deleteFile = FileUtil.deleteFile(savePath);
                            boolean copyFile = FileUtil.copyFile(decryptFilePath, savePath);
                            LogUtil.d(TAG, "startFileDownload cdn onDownloadCompleted fileid: ", fileId,
                                    " decryptErrorCode: ", decryptErrorCode, " decryptSize: ",
                                    FileUtil.getFileSize(decryptFilePath), FileUtil.getFileSize(savePath),
                                    " decryptFilePath: ", decryptFilePath, " savePath: ", savePath,
                                    " deleteFileRet: ", deleteFile, " moveFileRet: ", copyFile);
                            FileUtil.deleteFile(decryptFilePath);
                            // The caller gets the decryption error code, not the download's.
                            notifyDownloadCompleted(callback, fileId, decryptErrorCode);
                        }
                    });
        } else {
            notifyDownloadCompleted(callback, fileId, errorCode);
        }
    }

    /**
     * The native CDN cancel is used only outside WWFile mode and for types other than 100 and 101,
     * with the same id-plus-type key that startCdnDownload registers. Every other case stops the
     * transfer through the FTN service and signals cancellation to DownloadStateManager. The AES
     * key is only logged.
     */
    public void cancelDownload(String fileId, int fileType, byte[] aesKey) {
        if (!AppConfig.useWWFile && fileType != 101 && fileType != 100) {
            MMNativeCdnAdapter.cancelDownload(fileId + fileType);
        } else {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetConversationService().FtnStopDownloadFile(fileId);
            DownloadStateManager.notifyCanceled();
        }
        LogUtil.d(TAG, "cancelDownload fileId: ", fileId, " aeskey: ", aesKey, " fileType: ", fileType);
    }

    /**
     * Asks the native CDN which of the given file ids already exist for toUser, after the usual
     * rule refresh. Null arrays fail at once with null result arrays.
     */
    public void startFileidCheck(final String filekey, final String toUser, final String[] fileIds,
                                 final int[] fileTypes, final FileIdCheckCallback callback) {
        if (fileIds != null && fileTypes != null) {
            LogUtil.d(TAG, "startFileidCheck is filekey: ", filekey, " toUser: ", toUser);
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetConversationService().GetCdnRule(new IGetCDNRuleCallback() {
                        @Override
                        public void onResult(int errorCode, byte[] cdnRule, boolean ruleReset) {
                            LogUtil.d(TAG, "startFileidCheck GetCdnRule is errorCode: ", errorCode, " filekey: ",
                                    filekey, " ruleReset: ", ruleReset);
                            if (errorCode == 0 && ruleReset) {
                                try {
                                    MMNativeCdnAdapter.setCdnInfo(cdnRule);
                                } catch (Exception e) {
                                    LogUtil.w(TAG, "startFileidCheck setCdnInfo: ", e);
                                }
                            }
                            // Ids and types are paired by index up to the shorter array. For
                            // example, three ids with two types build two items and the third id
                            // is dropped.
                            int min = Math.min(fileIds.length, fileTypes.length);
                            MMNativeCdnComm.CheckFileidItem[] items = new MMNativeCdnComm.CheckFileidItem[min];
                            for (int index = 0; index < min; index++) {
                                MMNativeCdnComm.CheckFileidItem item = new MMNativeCdnComm.CheckFileidItem();
                                item.fileid = fileIds[index];
                                item.fileType = fileTypes[index];
                                items[index] = item;
                            }
                            MMNativeCdnComm.CheckFileIdRequest request = new MMNativeCdnComm.CheckFileIdRequest();
                            request.fileKey = filekey;
                            request.fileItems = items;
                            request.toUser = toUser;
                            int ret = MMNativeCdnAdapter.startFileidCheck(request, new MMNativeCdnComm.CdnCallback() {
                                @Override
                                public void onProgressChanged(String key, int finished, int total) {
                                }

                                @Override
                                public void onC2CUploadCompleted(String key, MMNativeCdnComm.C2CUploadResult result) {
                                }

                                @Override
                                public void onC2CDownloadCompleted(String key,
                                                                   MMNativeCdnComm.C2CDownloadResult result) {
                                }

                                // The callback gets the native key together with the new file ids
                                // and existence flags from the native result, unlike upload and
                                // download results, which are not moved to the main thread.
                                @Override
                                public void onCheckFileidCompleted(String key,
                                                                   MMNativeCdnComm.CheckFileIDResult result) {
                                    LogUtil.d(TAG, "startFileidCheck onCheckFileidCompleted result.errorCode: ",
                                            result.errorCode, " newFileids length: ",
                                            result.newFileids != null ? result.newFileids.length : 0, " filekey: ",
                                            key);
                                    if (callback != null) {
                                        callback.onResult(key, result.errorCode, result.newFileids,
                                                result.existFlags);
                                    }
                                }
                            });
                            // A failed start reports -1 with empty arrays, unlike the null arrays
                            // sent when the input arrays are null, and removes the native callback
                            // registered under the key.
                            if (ret != 0) {
                                LogUtil.w(TAG, "startFileidCheck ret: ", ret, " filekey: ", filekey, " toUser: ",
                                        toUser);
                                if (callback != null) {
                                    callback.onResult(filekey, -1, new String[0], new int[0]);
                                }
                                MMNativeCdnAdapter.removeCdnCallback(request.fileKey);
                            }
                        }
                    });
        } else {
            LogUtil.w(TAG, "startFileidCheck is null: ", fileIds, fileTypes, " filekey: ", filekey);
            if (callback != null) {
                callback.onResult(filekey, -1, null, null);
            }
        }
    }

    /**
     * Calls the callback directly when already on the main thread and otherwise posts to it. A
     * null callback drops the event either way.
     */
    private void notifyDownloadProgress(final DownloadCallback callback, final String fileId, final int finished,
                                        final int total) {
        if (ThreadUtil.isOnMainThread()) {
            if (callback != null) {
                callback.onProgressChanged(fileId, finished, total);
            }
        } else {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onProgressChanged(fileId, finished, total);
                    }
                }
            });
        }
    }

    /**
     * Types 1 to 3 count as picture downloads, and 4, 5, 100 and 101 as file downloads. Any other
     * type leaves the event null, and it is still reported.
     */
    private void reportDownloadResult(int fileType, boolean success) {
        String event = null;
        switch (fileType) {
            case 1:
            case 2:
            case 3:
                event = success ? "download_pic_success" : "download_pic_fail";
                break;
            case 4:
            case 5:
            case 100:
            case 101:
                event = success ? "download_file_success" : "download_file_fail";
                break;
            default:
                break;
        }
        StatisticsUtil.reportEvent(78502210, event, 1);
    }

    /**
     * A zero code removes the entry, so getErrorCode returns 0 both for a successful download and
     * for an id never seen.
     */
    private void updateErrorCode(String fileId, int errorCode) {
        if (errorCode == 0) {
            errorCodes.remove(fileId);
        } else {
            errorCodes.put(fileId, errorCode);
        }
    }

    /**
     * Returns the last non-zero code recorded for the id, or 0 when none is stored.
     */
    public int getErrorCode(String fileId) {
        Integer errorCode = errorCodes.get(fileId);
        return errorCode == null ? 0 : errorCode.intValue();
    }

    /**
     * The error code is recorded just before the callback runs, so getErrorCode called inside the
     * callback already sees it. A null callback skips the recording too, leaving any earlier code
     * in place.
     */
    private void notifyDownloadCompleted(final DownloadCallback callback, final String fileId, final int errorCode) {
        if (ThreadUtil.isOnMainThread()) {
            if (callback != null) {
                updateErrorCode(fileId, errorCode);
                callback.onDownloadCompleted(fileId, errorCode);
            }
        } else {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        updateErrorCode(fileId, errorCode);
                        callback.onDownloadCompleted(fileId, errorCode);
                    }
                }
            });
        }
    }

    /**
     * Same main-thread dispatch as the download helper, but no error code is recorded for uploads.
     */
    private void notifyUploadCompleted(final UploadCallback callback, final String filekey, final int errorCode,
                                       final String fileId, final byte[] aesKey, final String md5) {
        if (ThreadUtil.isOnMainThread()) {
            if (callback != null) {
                callback.onUploadCompleted(filekey, errorCode, fileId, aesKey, md5);
            }
        } else {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onUploadCompleted(filekey, errorCode, fileId, aesKey, md5);
                    }
                }
            });
        }
    }

    /**
     * Forwards upload progress on the main thread, calling directly when already there; a null
     * callback drops it.
     */
    private void notifyUploadProgress(final UploadCallback callback, final String filekey, final int finished,
                                      final int total) {
        if (ThreadUtil.isOnMainThread()) {
            if (callback != null) {
                callback.onProgressChanged(filekey, finished, total);
            }
        } else {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onProgressChanged(filekey, finished, total);
                    }
                }
            });
        }
    }

    /**
     * Only in CDN mode with a logged-in user and a valid profile. The cached rule is cleared first
     * so the fetch returns a fresh one, and any successful fetch is installed whether or not
     * ruleReset is set.
     */
    public void updateCdnRule() {
        if (!AppConfig.useWWFile && AccountManager.isLoggedIn() && AccountManager.isProfileValid()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetConversationService().ClearCdnRule();
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                    .GetConversationService().GetCdnRule(new IGetCDNRuleCallback() {
                        @Override
                        public void onResult(int errorCode, byte[] cdnRule, boolean ruleReset) {
                            LogUtil.d(TAG, "updateCdnRule cdn errorCode: ", errorCode, " cdnRule length: ",
                                    cdnRule == null ? 0 : cdnRule.length, " ruleReset: ", ruleReset);
                            if (errorCode == 0) {
                                try {
                                    MMNativeCdnAdapter.setCdnInfo(cdnRule);
                                } catch (Exception e) {
                                    LogUtil.w(TAG, "updateCdnRule setCdnInfo: ", e);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * With AppConfig.cdnDebugServer set, the native CDN is pointed at a fixed debug address;
     * otherwise an empty string is passed.
     */
    public void updateDebugIP() {
        if (AppConfig.cdnDebugServer) {
            MMNativeCdnAdapter.setDebugIP("203.0.113.11");
        } else {
            MMNativeCdnAdapter.setDebugIP("");
        }
    }

    /**
     * For each non-empty id, drops the image cache entry and clears the file cache directories.
     * The returned value is the clearCacheDirs result for the last id handled. A null or empty
     * array returns true, and any throwable returns false.
     */
    public boolean deleteDownloadFileByFileIds(byte[][] fileIds) {
        try {
            boolean result;
            if (fileIds != null && fileIds.length != 0) {
                StringBuffer buffer = new StringBuffer();
                int length = fileIds.length;
                result = true;
                for (int index = 0; index < length; index++) {
                    byte[] fileIdBytes = fileIds[index];
                    if (fileIdBytes != null && fileIdBytes.length != 0) {
                        String fileId = StringUtils2.toSafeString(fileIdBytes);
                        if (!TextUtils.isEmpty(fileId)) {
                            buffer.append(fileId);
                            buffer.append("|");
                            // The image cache drops the image and its sampled thumbnails; the
                            // file cache dirs hold the attachment and voice copies.
                            ImageCacheEngine.getInstance().getImageCache().deleteImage(fileId);
                            result = FileDownloadEngine.clearCacheDirs(fileId);
                        }
                    } else {
                        LogUtil.w(TAG, "fileId is null.");
                    }
                }
            } else {
                LogUtil.w(TAG, "deleteDownloadFileByFileIds is fileIds null");
                result = true;
            }
            return result;
        } catch (Throwable e) {
            LogUtil.w(TAG, "deleteDownloadFileByFileIds ", e);
            return false;
        }
    }

    /**
     * Deletes every stored path recorded for the md5. The result is the deleteFile outcome of the
     * last non-empty path; when no list is found it returns true.
     */
    public boolean deleteDownloadFileByMd5(String md5) {
        List<String> list = getDownloadPathByMd5(md5);
        boolean result;
        if (list != null && list.size() != 0) {
            result = true;
            for (String path : list) {
                if (!TextUtils.isEmpty(path)) {
                    result = FileUtil.deleteFile(path);
                }
            }
        } else {
            LogUtil.w(TAG, "deleteDownloadFileByMd5 is filelist null md5:", md5);
            result = true;
        }
        return result;
    }

    /**
     * Looks up the path list stored under the md5 in ObjectStore. An empty md5, a lookup failure
     * or an object that is not an ArrayList gives null.
     */
    @SuppressWarnings("unchecked")
    private List<String> getDownloadPathByMd5(String md5) {
        List<String> list;
        if (TextUtils.isEmpty(md5)) {
            LogUtil.w(TAG, "getDownloadPathByMd5 md5 is null");
            list = null;
        } else {
            try {
                list = (ArrayList<String>) ObjectStore.getObject(md5);
            } catch (Throwable e) {
                LogUtil.w(TAG, "getDownloadPathByMd5 ", e);
                list = null;
            }
        }
        return list;
    }

    /**
     * Receives the native check results, or -1 with null arrays for null input and with empty
     * arrays when the check could not start.
     */
    public interface FileIdCheckCallback {
        void onResult(String fileKey, int errorCode, String[] newFileIds, int[] existFlags);
    }

    /**
     * Receives download results and progress on the main thread. On the FTN path the id passed may
     * be the one the service returned.
     */
    public interface DownloadCallback {
        void onDownloadCompleted(String fileId, int errorCode);

        void onProgressChanged(String fileId, int finished, int total);
    }

    /**
     * Receives upload results and progress on the main thread. On failure fid and aesKey may be
     * null and md5 empty.
     */
    public static interface UploadCallback {
        void onUploadCompleted(String fileKey, int errorCode, String fid, byte[] aesKey, String md5);

        void onProgressChanged(String fileKey, int uploadedBytes, int totalBytes);
    }

}
