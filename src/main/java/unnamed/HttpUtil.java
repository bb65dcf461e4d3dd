/*
 * Sends POST requests through one shared OkHttp client with 15-second connect and read timeouts.
 * postAsync runs the blocking call through TaskExecutor's background work and reports to an OkHttp
 * Callback. postSync blocks the caller and hands back the body text.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POSTs a body and reads the answer, at once or on a background thread.
 */
public class HttpUtil {
    private static final int TIMEOUT_MILLIS = 15000;

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .build();

    public static void postAsync(final String url, final RequestBody body, final Callback callback) {
        // The call is built on the caller's thread, so a malformed url throws here rather than in
        // the background.
        final Call call = newCall(url, body);
        TaskExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    // execute throws only for transport failures; an HTTP error status still
                    // arrives as a response.
                    response = call.execute();
                } catch (IOException e) {
                    callback.onFailure(call, e);
                    return;
                }
                try {
                    // The response is handed over open, and closing it is left to the callback; an
                    // IOException thrown by the callback also goes to onFailure, so one call can
                    // see both onResponse and onFailure.
                    callback.onResponse(call, response);
                } catch (IOException e) {
                    callback.onFailure(call, e);
                }
            }
        });
    }

    /** The answer's text, or null when the call fails. */
    public static String postSync(String url, RequestBody body) {
        try (Response response = newCall(url, body).execute()) {
            // Reads the whole body as a string, and try-with-resources closes the response either
            // way; any status code returns its body, and only an IOException gives null.
            return response.body().string();
        } catch (IOException e) {
            return null;
        }
    }

    private static Call newCall(String url, RequestBody body) {
        return client.newCall(new Request.Builder().url(url).post(body).build());
    }
}
