/*
 * postAsync and postSync share one blocking post. It opens one HttpURLConnection per call with
 * 15-second connect and read timeouts, sends the body's media type as Content-Type, and wraps the
 * status and whole answer in an eao. postAsync runs it through TaskExecutor.runInBackground and
 * reports through callback.a; postSync waits for the result.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a body and reads the answer, at once or on a background thread.
 */
public class HttpUtil {
    private static final int TIMEOUT_MILLIS = 15000;

    public static void postAsync(final String url, final ean body, final dzv callback) {
        final dzu call = new dzu(url, body);
        TaskExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                eao response;
                try {
                    response = post(call);
                } catch (IOException e) {
                    // A failed send or read reaches the failure overload and stops there.
                    callback.a(call, e);
                    return;
                }
                try {
                    callback.a(call, response);
                } catch (IOException e) {
                    callback.a(call, e);
                }
            }
        });
    }

    /** The answer's text, or null when the call fails. */
    public static String postSync(String url, ean body) {
        try {
            return post(new dzu(url, body)).ced().cen();
        } catch (IOException e) {
            return null;
        }
    }

    private static eao post(dzu call) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(call.url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", call.body.mediaType.type);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(call.body.content);
            }
            int code = connection.getResponseCode();
            // Statuses of 400 and up read the error stream, which can be null; then the answer
            // body is empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream input = in) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = input.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return new eao(code, bytes.toByteArray());
        } finally {
            // Disconnects on every path, including a failed write or read.
            connection.disconnect();
        }
    }
}
