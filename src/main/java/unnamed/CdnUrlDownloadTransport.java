package unnamed;

import android.net.Uri;

import com.tencent.mm.modelcdntran.keep_SceneResult;
import com.tencent.wework.api.network.HttpDownloadCallback;
import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.util.HashMap;

public class CdnUrlDownloadTransport extends BaseUrlDownloadTransport {
    private static final String TAG = "WxAppCdnTransport";

    public CdnUrlDownloadTransport() {
        super(TAG);
    }

    /**
     * Returns 0 at once; success or failure arrives later through the dispatcher callbacks, not
     * through the return value.
     */
    @Override
    public int startURLDownload(String mediaId, String url, String path, int fileType, int timeout, int priority, String[] ips, boolean wifiOnly) {
        final String taskId = mediaId;
        final String finalDownloadURL = url;
        final String finalDownloadFilePath = path;
        Runnable downloadTask = new Runnable() {
            public void run() {
                // Starting the counter at 2 against the limit of 3 allows one extra hop: 2, then a
                // redirect at 3, then a further one at 4 fails with error 1.
                CdnUrlDownloadTransport.this.httpDownload(finalDownloadURL, finalDownloadFilePath, 2, new HttpDownloadCallback() {
                    @Override
                    public void onSuccess(String url, String path) {
                        keep_SceneResult result = new keep_SceneResult();
                        result.mediaId = taskId;
                        // The reported length is the size of the whole file on disk after the
                        // download, so it includes any bytes resumed from an earlier partial file.
                        result.field_fileLength = (int) FileUtil.getFileSize(path);
                        CdnCallbackDispatcher.keep_onDownloadSuccessed(taskId, result);
                    }
    
                    @Override
                    public void onError(int errCode) {
                        keep_SceneResult result = new keep_SceneResult();
                        result.mediaId = taskId;
                        result.field_retCode = errCode;
                        // Failures are passed on with the HTTP status or the value 1 stored in
                        // field_retCode.
                        CdnCallbackDispatcher.keep_onUploadError(taskId, result);
                    }
                });
            }
        };
        TaskExecutor.execute(downloadTask);
        return 0;
    }

    @Override
    public int stopURLDownload(String mediaId) {
        return super.stopURLDownload(mediaId);
    }

    void httpDownload(String downloadURL, String finalDownloadFilePath, int retryCount, HttpDownloadCallback HttpDownloadCallback) {
        if (retryCount > 3) {
            LogUtil.warn(TAG, "httpDownload too many retry, cnt=", Integer.valueOf(retryCount));
            HttpDownloadCallback.onError(1);
        } else if (downloadURL.startsWith("file://")) {
            String localPath = Uri.parse(downloadURL).getPath();
            if (FileUtil.getFileSize(localPath) <= 0) {
                HttpDownloadCallback.onError(1);
            } else {
                FileUtil.copyFile(localPath, finalDownloadFilePath);
                HttpDownloadCallback.onSuccess(downloadURL, finalDownloadFilePath);
            }
        } else {
            // Any bytes already in the target file count as progress, so the request asks only for
            // the rest, e.g. a 500-byte partial file sends "bytes=500-".
            long offset = FileUtil.getFileSize(finalDownloadFilePath);
            HttpConnection httpConnection = null;
            try {
                httpConnection = HttpClientManager.getInstance().acquire(downloadURL);
                HashMap<String, String> reqHeaders = new HashMap<>();
                reqHeaders.put("Range", "bytes=" + offset + "-");
                httpConnection.connect(null, reqHeaders, 0, 0, true);
                int response = httpConnection.getResponseCode();
                if (200 == response || 206 == response) {
                    // With 206 the server honoured the range and writing resumes at offset; with
                    // 200 it sent the whole body, so writing starts at 0.
                    if (httpConnection.download(new File(finalDownloadFilePath), 206 == response ? (int) offset : 0, new HttpConnection.ProgressListener() {
                        @Override
                        public void onProgress(int processedSize, int totalSize) {
                        }
                    })) {
                        HttpDownloadCallback.onSuccess(downloadURL, finalDownloadFilePath);
                    } else {
                        HttpDownloadCallback.onError(1);
                    }
                } else if (HttpConnection.isRedirectCode(response)) {
                    // Each redirect increments the counter, so redirect chains end at the limit
                    // instead of recursing without bound.
                    httpDownload(httpConnection.getRedirectUrl(), finalDownloadFilePath, retryCount + 1, HttpDownloadCallback);
                } else if (416 == response) {
                    // A 416 means the requested range does not fit the resource, so the partial
                    // file is discarded and the retry asks from byte 0.
                    FileUtil.deleteFile(finalDownloadFilePath);
                    httpDownload(downloadURL, finalDownloadFilePath, retryCount + 1, HttpDownloadCallback);
                } else {
                    HttpDownloadCallback.onError(response);
                }
            } catch (Throwable e) {
                LogUtil.warn(TAG, "httpDownload: ", e);
                HttpDownloadCallback.onError(1);
            } finally {
                // Runs on every HTTP path, including exceptions, so the acquired connection goes
                // back to the manager before this call returns.
                HttpClientManager.getInstance().release(httpConnection);
            }
        }
    }
}
