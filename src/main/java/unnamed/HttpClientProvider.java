package unnamed;

import okhttp3.OkHttpClient;

/**
 * The one HTTP client that the mini program runtime's session requests share.
 */
public class HttpClientProvider {
    private static final OkHttpClient client = new OkHttpClient();

    public static OkHttpClient getClient() {
        return client;
    }
}
