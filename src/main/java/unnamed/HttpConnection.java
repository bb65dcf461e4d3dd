package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One HTTP request to a URL on HttpURLConnection, as HttpClientManager hands them out: set up its
 * body and headers, run it, then read the status, the body (in memory or into a file, resuming at
 * an offset) and the redirect and cookie headers. Redirects are not followed: the caller reads
 * the Location and asks again. close gives the connection back.
 */
public class HttpConnection {

    public interface ProgressListener {
        void onProgress(int processedSize, int totalSize);
    }

    /** Timeouts below this are no timeouts the callers mean; the default stands for them. */
    private static final int MIN_TIMEOUT_MS = 1000;
    private static final int DEFAULT_TIMEOUT_MS = 30 * 1000;

    private final String url;
    private byte[] body;
    private Map<String, String> headers;
    private int connectTimeout = DEFAULT_TIMEOUT_MS;
    private int readTimeout = DEFAULT_TIMEOUT_MS;
    private HttpURLConnection connection;
    private int responseCode = -1;

    public HttpConnection(String url) {
        this.url = url;
    }

    public static boolean isRedirectCode(int code) {
        return code == 301 || code == 302 || code == 303 || code == 307 || code == 308;
    }

    /**
     * The request's body (null for a GET), headers and timeouts in milliseconds; doInput is kept
     * by the callers' convention, the response is always readable.
     */
    public void setup(byte[] body, Map<String, String> headers, int connectTimeoutMs, int readTimeoutMs, boolean doInput) {
        this.body = body;
        this.headers = headers;
        this.connectTimeout = connectTimeoutMs >= MIN_TIMEOUT_MS ? connectTimeoutMs : DEFAULT_TIMEOUT_MS;
        this.readTimeout = readTimeoutMs >= MIN_TIMEOUT_MS ? readTimeoutMs : DEFAULT_TIMEOUT_MS;
    }

    /** A plain GET with the default timeouts. */
    public void prepare() {
        setup(null, null, 0, 0, true);
    }

    /** Sends the request as set up and reads the status. */
    public void connect() throws IOException {
        close();
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        responseCode = connection.getResponseCode();
    }

    public void connect(byte[] body, Map<String, String> headers, int connectTimeoutMs, int readTimeoutMs, boolean doInput) throws IOException {
        setup(body, headers, connectTimeoutMs, readTimeoutMs, doInput);
        connect();
    }

    public void execute(byte[] body, Map<String, String> headers, int connectTimeoutMs, int readTimeoutMs, boolean doInput) throws IOException {
        connect(body, headers, connectTimeoutMs, readTimeoutMs, doInput);
    }

    public void sendRequest(byte[] body, Map<String, String> headers, int connectTimeoutMs, int readTimeoutMs, boolean doInput) throws IOException {
        connect(body, headers, connectTimeoutMs, readTimeoutMs, doInput);
    }

    /**
     * Sends the set-up request with body, as a POST unless isGet; extraHeaders join the set-up
     * ones. readResponse is kept by the callers' convention: the body is read on demand.
     */
    public void execute(byte[] body, boolean isGet, boolean readResponse, Map<String, String> extraHeaders) throws IOException {
        if (extraHeaders != null) {
            if (headers == null) {
                headers = extraHeaders;
            } else {
                headers.putAll(extraHeaders);
            }
        }
        this.body = isGet ? null : (body == null ? new byte[0] : body);
        connect();
    }

    /** A multipart/form-data POST of the fields and the file, with the set-up timeouts. */
    public void post(Map<String, String> fields, MultipartFilePart file) throws IOException {
        String boundary = "----" + Long.toHexString(System.currentTimeMillis());
        Map<String, String> postHeaders = new java.util.HashMap<String, String>();
        if (headers != null) {
            postHeaders.putAll(headers);
        }
        postHeaders.put("Content-Type", "multipart/form-data; boundary=" + boundary);
        this.headers = postHeaders;
        this.body = file.buildBody(boundary, fields);
        connect();
    }

    public int getResponseCode() {
        return responseCode;
    }

    /** The whole response body; null when there is none to read. */
    public byte[] getResponseData() throws IOException {
        if (connection == null) {
            return null;
        }
        InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public byte[] getResponseBody() throws IOException {
        return getResponseData();
    }

    public byte[] getResponseBytes() throws IOException {
        return getResponseData();
    }

    public String getLocation() {
        return connection == null ? null : connection.getHeaderField("Location");
    }

    public String getRedirectUrl() {
        return getLocation();
    }

    public String getSetCookie() {
        return connection == null ? null : connection.getHeaderField("Set-Cookie");
    }

    /**
     * Writes the response body into file from offset on (the bytes before it were fetched
     * earlier), telling listener the bytes in the file against the whole length; false when
     * nothing could be written.
     */
    public boolean downloadToFile(File file, int offset, ProgressListener listener) {
        if (connection == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        long length = connection.getContentLengthLong();
        int total = length < 0 ? -1 : (int) (length + offset);
        try (InputStream in = connection.getInputStream();
             RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(offset);
            out.seek(offset);
            byte[] buffer = new byte[8192];
            int processed = offset;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                processed += n;
                if (listener != null) {
                    listener.onProgress(processed, total);
                }
            }
            return total < 0 || processed == total;
        } catch (IOException e) {
            LogUtil.warn("HttpConnection", "download ", url, e);
            return false;
        }
    }

    public boolean download(File file, int offset, ProgressListener listener) {
        return downloadToFile(file, offset, listener);
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
