package com.tencent.wework.foundation.standin;

import com.tencent.pbc.cdn.MMNativeCdnAdapter;
import com.tencent.pbc.cdn.MMNativeCdnComm;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native CDN transfer library (pbcmm), which is not part of this build: an upload
 * keeps the file on the FileServer stand-in and answers its id, a download writes the file of its
 * id to the request's path. Results reach the adapter on the main looper, as the library's thread
 * hands them on; a file that can't be read or an id the server does not hold fails.
 */
@Implements(className = "com.tencent.pbc.cdn.Java2C", isInAndroidSdk = false)
public class ShadowCdnJava2C {
    static final int ERR_NO_FILE = -1;

    @Implementation
    protected static int startC2CUpload(final MMNativeCdnComm.C2CUploadRequest request) {
        final MMNativeCdnComm.C2CUploadResult result = new MMNativeCdnComm.C2CUploadResult();
        String id = FileServer.get().upload(request.filePath);
        result.errorCode = id == null ? ERR_NO_FILE : 0;
        result.touser = request.toUser == null ? "" : request.toUser;
        result.fileid = id == null ? "" : id;
        result.aeskey = request.forwardAeskey == null ? "" : request.forwardAeskey;
        result.filemd5 = FileServer.md5(request.filePath);
        result.fileSize = FileServer.get().size(result.fileid);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                MMNativeCdnAdapter.onProgressChanged(request.fileKey, result.fileSize, result.fileSize);
                MMNativeCdnAdapter.onC2CUploadCompleted(request.fileKey, result);
            }
        });
        return 0;
    }

    @Implementation
    protected static int startC2CDownload(final MMNativeCdnComm.C2CDownloadRequest request) {
        final MMNativeCdnComm.C2CDownloadResult result = new MMNativeCdnComm.C2CDownloadResult();
        result.fileKey = request.fileKey;
        result.fileid = request.fileid;
        result.errorCode = FileServer.get().download(request.fileid, request.savePath) ? 0 : ERR_NO_FILE;
        result.fileSize = FileServer.get().size(request.fileid);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                MMNativeCdnAdapter.onProgressChanged(request.fileKey, result.fileSize, result.fileSize);
                MMNativeCdnAdapter.onC2CDownloadCompleted(request.fileKey, result);
            }
        });
        return 0;
    }
}
