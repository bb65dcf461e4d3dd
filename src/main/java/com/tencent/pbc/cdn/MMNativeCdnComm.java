/*
 * Shared constants and plain data holders for the CDN bridge. Request objects go to Java2C, and
 * result objects come back through MMNativeCdnAdapter to a CdnCallback. The constants cover error,
 * cache-hit and media-type codes. Most fields are public and mutable and start as empty strings,
 * zero, false or null, so callers set only what a request needs.
 */
package com.tencent.pbc.cdn;

public class MMNativeCdnComm {
    public static final int NO_ERROR = 0;

    /**
     * These are the hitCache values of C2CUploadResult. NO_HITCACHE shares the value 0 with
     * NO_ERROR, but the two belong to different fields.
     */
    public static final int NO_HITCACHE = 0;
    public static final int HIT_FILEID = 1;
    public static final int HIT_UPLOADCHECKMD5 = 2;
    public static final int HIT_UPLOADWITHMD5 = 3;

    /**
     * Media type codes. The fileType fields default to 0, which matches none of these codes.
     */
    public static final int MediaType_FULLSIZEIMAGE = 1;
    public static final int MediaType_IMAGE = 2;
    public static final int MediaType_THUMBIMAGE = 3;
    public static final int MediaType_VIDEO  = 4;
    public static final int MediaType_FILE   = 5;
    public static final int MediaType_TinyVideo = 6;

    public static final int MediaType_FAVORITE_FILE  = 10001;
    public static final int MediaType_FAVORITE_VIDEO = 10002;

    public static final int MediaType_SMART_HW_Page = 20321;

    public static final int MediaType_BACKUP_FILE = 20001;

    public static final int MediaType_SHOP = 20301;

    public static final int MediaType_FRIENDS = 20201;
    public static final int MediaType_FRIENDS_Video = 20202;
    public static final int MediaType_NearEvent = 20310;

    public static final int MediaType_EXPOSE_IMG = 11000;

    public static class C2CUploadResult {
        public int errorCode = 0;
        public String touser = "";
        public String fileid = "";
        public String aeskey = "";
        public String filemd5 = "";
        public String transforMsg = "";
        public int fileSize = 0;
        public int midfileSize = 0;
        public int thumbfileSize = 0;
        public int hitCache = NO_HITCACHE;
    }

    public static class C2CDownloadResult {
        public String fileKey = "";
        public String argInfo = "";
        public int errorCode = 0;
        public int fileSize = 0;
        public String fileid = "";
        public String transforMsg = "";
    }

    public static class C2CUploadRequest {
        public String fileKey = "";
        public String toUser = "";
        public int fileType = 0;
        public String filePath = "";
        public String thumbfilePath = "";
        public String forwardFileid = "";
        public String forwardAeskey = "";
        /**
         * The queue timeout is 30*60 = 1800 seconds and the transfer timeout is 5*60*2 = 600
         * seconds. The download and file-id check requests use the same two defaults.
         */
        public int queueTimeoutSeconds = 30 * 60;
        public int transforTimeoutSeconds = 5 * 60 * 2;
        public int fileSize = 0;
        public int midfileSize = 0;

        /**
         * Defaults to null, unlike the empty-string default of the other path fields.
         */
        public String midimagefilepath = null;
        public int midimagerawsize = 0;
        public boolean safeproto = false;

    }

    public static class C2CDownloadRequest {
        public String fileKey = "";
        public String argInfo = "";
        public int fileType = 0;
        public int fileSize = 0;
        public String savePath = "";
        public String aeskey = "";
        public String fileid = "";
        public int queueTimeoutSeconds = 30 * 60;
        public int transforTimeoutSeconds = 5 * 60 * 2;

        public boolean ispersistFile = false;
        public boolean istinyVideoFile = false;
    }

    public static class CheckFileIdRequest {
        public String fileKey = "";
        public String toUser = "";
        /**
         * Null until the caller supplies it. The result type carries its own fileItems together
         * with the existFlags and newFileids arrays.
         */
        public CheckFileidItem[] fileItems = null;
        public int queueTimeoutSeconds = 30 * 60;
        public int transforTimeoutSeconds = 5 * 60 * 2;
    }

    public static class CheckFileidItem {
        public String fileid = "";
        public int fileType = 0;
    }

    public static class CheckFileIDResult {
        public String fileKey = "";
        public int errorCode = 0;
        public CheckFileidItem[] fileItems = null;
        public int[] existFlags = null;
        public String[] newFileids = null;
    }

    /**
     * Implemented by callers of MMNativeCdnAdapter. The adapter invokes all four methods on the
     * main thread, and only one instance is held per fileKey at a time.
     */
    public interface CdnCallback {
        void onProgressChanged(java.lang.String filekey, int curtransfer, int totaltransfer);
        void onC2CUploadCompleted(String filekey, C2CUploadResult c2cUploadResult);
        void onC2CDownloadCompleted(String filekey, C2CDownloadResult c2cDownloadResult);
        void onCheckFileidCompleted(String filekey, CheckFileIDResult checkFileIDResult);
    };

    /**
     * Each wrapper pairs a plain C2C request or result with extra fields.
     */
    public static class FavoriteUploadRequest {
        public C2CUploadRequest c2cRequest;
        public boolean isStreamMedia;
    }

    static class FavoriteUploadResult {
        public C2CUploadResult c2cResult;
        public String streamFileid;
    }

    static class WxImageUploadResult {
        public C2CUploadResult  c2cResult;

        /**
         * The field is final and initialised to null, so it is null in every instance.
         */
        public final byte[] prepareResponse = null;
    }

    static class WxImageDownloadResult {
        public C2CDownloadResult result;
        public boolean needConvertToBaseline = false;
    }

    public static class WXImageUploadRequest {
        public C2CUploadRequest c2cRequest;
        /**
         * Like prepareResponse, this is final and null, so it is null in every instance.
         */
        public final byte[] ssoBuffer = null;
    }

    static class SNSUploadRequest {
        public String fileKey = "";
        public int fileType = 0;
        public String filePath = "";
        public String thumbfilePath = "";
        public int fileSize = 0;
    }

    static class SNSUploadResult {
        public C2CUploadResult  c2cResult;

        public String fileUrl;
        public String thumbUrl;
    }
}
