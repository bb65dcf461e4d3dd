/*
 * Decides how the web view's resource requests are served, and fetches them off the calling
 * thread. intercept picks one of three routes or returns null. Two of the routes hand back a
 * ResponseStream, whose constructor starts a background task. That task serves the URL from a
 * shared disk cache keyed by the URL's MD5, or downloads it with a shared OkHttp client while
 * filling the cache. Reads on the stream block until the task finishes. The cache and client are
 * created lazily under their own locks, and release drops them so the next fetch recreates them.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.wework.common.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * WebView 资源拦截工具
 */
public class WebResourceInterceptor {

    /**
     * Null until the first fetch opens it, and again after release or a failed open. Each task
     * copies it into a local, so a task already running keeps the instance it started with.
     */
    private static final Object diskCacheLock = new Object();
    private static DiskCache diskCache;

    private static final Object httpClientLock = new Object();
    /**
     * Created on the first download with BASIC-level logging; release only affects fetches that
     * start later.
     */
    private static okhttp3.OkHttpClient httpClient;

    /**
     * 拦截请求
     */
    public static WebResourceResponse intercept(final String url, final Map<String, String> headers) {
        try {
            // The host match ignores case. These requests, and every request when the
            // downloadAllWebResource setting is on, go through the background fetch and cache.
            if ("local-resource.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
                return new WebResourceResponse("", "utf-8", new ResponseStream(url, headers));
            }

            if (SettingItem.downloadAllWebResource.get()) {
                return new WebResourceResponse("", "utf-8", new ResponseStream(url, headers));
            }

            // 带 FileDownSid 的请求直接用 HttpURLConnection 拉取
            if (headers != null && headers.containsKey("FileDownSid")) {
                // Every supplied header, FileDownSid included, is copied onto the connection.
                // getInputStream then connects and waits for the server on the calling thread.
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                return new WebResourceResponse("", "utf-8", connection.getInputStream());
            }

        } catch (Exception e) {
            // ignore exception
        }
        // Null when no route applies or any step above threw, for example on a malformed URL or a
        // failed connection.
        return null;
    }

    /**
     * Closes the shared cache of web resources and drops the client; the next request opens them
     * again.
     */
    public static void release() {
        // A failed close is only logged; the field is cleared either way, so the next fetch
        // reopens the cache.
        synchronized (diskCacheLock) {
            if (diskCache != null) {
                try {
                    diskCache.close();
                } catch (Exception e) {
                    LogUtil.logWithThrowable(Log.WARN, "WebviewRequestInterceptor", "close diskcache failed", e);
                }
                diskCache = null;
            }
        }
        synchronized (httpClientLock) {
            httpClient = null;
        }
    }

    /**
     * Cache key is the hex string of the MD5 of the URL's bytes. If the digest cannot be made,
     * String.valueOf(hashCode) is used instead, which is still the same for the same URL. Request
     * headers are not part of the key.
     */
    private static String md5Key(String key) {
        String cacheKey;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = HexUtil.bytesToHexString(mDigest.digest());
        } catch (Throwable theThrowable) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * An InputStream handed to the web view before its data exists. The constructor queues the
     * fetch, and the first call to available, read or close waits for it through getInputStream
     * and keeps the result.
     */
    static class ResponseStream extends InputStream {
        FutureTask<InputStream>  fetchTask;
        InputStream              stream;
        long mStartTime = SystemClock.elapsedRealtime();

        ResponseStream(final String url, final Map<String, String> headers) {
            fetchTask = new FutureTask<>(new Callable() {
                @Override public Object call() throws Exception {
                    // An empty resolved URL ends the task with null, which the reader sees as an
                    // empty stream.
                    String realUrl = AppUtils.resolveUrl(url);
                    if (TextUtils.isEmpty(realUrl)) {
                        return null;
                    }

                    // Double-checked creation: the unlocked read skips the lock once the cache
                    // exists, and the second check under the lock stops two tasks from opening it
                    // twice. If the open fails, the task goes on without a cache and simply
                    // downloads.
                    DiskCache cache = diskCache;
                    if (cache == null) {
                        synchronized (diskCacheLock) {
                            if (diskCache == null) {
                                try {
                                    diskCache = DiskCache.open(FileUtil.getWebviewLocalDir(), 1, 1, 10L * 1024 * 1024);
                                } catch (Exception e) {
                                    LogUtil.logWithThrowable(Log.WARN, "WebviewRequestInterceptor", "open diskcache failed", e);
                                }
                            }
                            cache = diskCache;
                        }
                    }

                    String key = md5Key(realUrl);
                    // hit cache
                    if (cache != null) {
                        DiskCache.DiskCacheSnapshot snapshot = cache.get(key);
                        if (snapshot != null) {
                            LogUtil.log(Log.INFO, "WebviewRequestInterceptor", "hit cache: " + snapshot.getString(0) + ", url: " + realUrl);
                            return new BufferedInputStream(DiskCacheUtil.openInputStream(snapshot.getFile(0)));
                        }
                    }

                    okhttp3.OkHttpClient client = httpClient;
                    if (client == null) {
                        synchronized (httpClientLock) {
                            if (httpClient == null) {
                                httpClient = new okhttp3.OkHttpClient.Builder()
                                    .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                                        @Override public void log(String message) {
                                            LogUtil.log(Log.DEBUG, "WebviewRequestInterceptor", message);
                                        }
                                    }).setLevel(HttpLoggingInterceptor.Level.BASIC))
                                    .build();
                            }
                            client = httpClient;
                        }
                    }

                    okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(realUrl);
                    if (headers != null && headers.size() > 0) {
                        for (String header : headers.keySet()) {
                            builder.addHeader(header, headers.get(header));
                        }
                    }

                    okhttp3.Call call = client.newCall(builder.build());
                    DiskCache.DiskCacheEditor editor = null;
                    try {
                        okhttp3.Response response = call.execute();
                        // A null response or body ends the task with null, giving the reader an
                        // empty stream.
                        InputStream inputStream = response != null && response.body() != null ? response.body().byteStream() : null;
                        if (inputStream != null) {
                            // 边读边写入磁盘缓存
                            OutputStream output;
                            CacheOutput cacheOutput;
                            // Only successful responses are written to the cache; other bodies,
                            // such as an error page, are still returned but not stored. cache.edit
                            // may return null, and then the body is kept only in memory.
                            if (cache != null && response.isSuccessful()) {
                                editor = cache.edit(key);
                                if (editor != null) {
                                    cacheOutput = DiskCacheUtil.openOutput(editor.getFile(0));
                                    output = cacheOutput.outputStream;
                                } else {
                                    cacheOutput = null;
                                    output = null;
                                }
                            } else {
                                cacheOutput = null;
                                output = null;
                                editor = null;
                            }
                            // The whole body is gathered in memory while the same chunks, each up
                            // to 128 * 1024 = 131072 bytes, are written to the cache file. The
                            // reader therefore gets a ByteArrayInputStream, not the network
                            // stream.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            final byte[] buffer = new byte[128 * 1024];
                            int length;
                            while ((length = inputStream.read(buffer)) != -1) {
                                baos.write(buffer, 0, length);
                                if (output != null) {
                                    output.write(buffer, 0, length);
                                }
                            }

                            // The entry is committed only after the full body is written and the
                            // file closed, so a partial download is not committed under the key.
                            if (output != null) {
                                output.close();
                                cacheOutput.recycle();
                                editor.commit();
                                cache.flush();
                            }

                            return new ByteArrayInputStream(baos.toByteArray());
                        }
                    } catch (IOException e) {
                        LogUtil.logWithThrowable(Log.WARN, "WebviewRequestInterceptor", "execute request error", e);
                        // An IOException during execute or the copy can leave an edit open; it is
                        // aborted here unless already committed, and the task returns null.
                        if (editor != null) {
                            editor.abortUnlessCommitted();
                        }
                    }

                    return null;
                }
            });
            ThreadUtil.runInBackground(fetchTask);
        }

        @Override public int available() throws IOException {
            return this.getInputStream().available();
        }

        @Override public int read() throws IOException {
            try {
                return this.getInputStream().read();
            } catch (Throwable ex) {
                LogUtil.logWithThrowable(Log.INFO, "WebviewRequestInterceptor", "read", ex);
            }

            return 0;
        }

        @Override public int read(byte[] b, int off, int len) throws IOException {
            try {
                return this.getInputStream().read(b, off, len);
            } catch (Throwable ex) {
                LogUtil.logWithThrowable(Log.INFO, "WebviewRequestInterceptor", "read", ex);
            }

            return 0;
        }

        @Override public void close() throws IOException {
            LogUtil.log(Log.INFO, "WebviewRequestInterceptor", "close inputstream, cost: " + (SystemClock.elapsedRealtime() - mStartTime) + "ms");
            // Closing before any read still waits for the fetch to finish, because getInputStream
            // blocks on the task.
            this.getInputStream().close();
        }

        /**
         * Blocks on fetchTask.get until the task ends. If the task threw, was interrupted or
         * returned null, stream is replaced by one whose read returns -1 at once, so the reader
         * sees an empty body. The result is kept, so later calls do not wait again.
         */
        private InputStream getInputStream() {
            if (stream == null) {
                try {
                    stream = fetchTask.get();
                } catch (Exception e) {
                    LogUtil.logWithThrowable(Log.WARN, "WebviewRequestInterceptor", "get inputstream error", e);
                }
            }

            // 拉取失败时返回空流
            if (stream == null) {
                stream = new InputStream() {
                    @Override public int read() throws IOException {
                        return -1;
                    }
                };
            }

            return stream;
        }
    }
}
