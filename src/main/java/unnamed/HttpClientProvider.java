package unnamed;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The one HTTP client that the mini program runtime's session requests share. The setting
 * wxa.api.url (a system property), when set, names the address that stands for the mini-program
 * sign-in server (api.weixin.qq.com).
 */
public class HttpClientProvider {
    private static final String API_HOST = "api.weixin.qq.com";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                HttpUrl url = chain.request().url();
                HttpUrl base = HttpUrl.parse(System.getProperty("wxa.api.url", ""));
                if (base == null || !API_HOST.equals(url.host())) {
                    return chain.proceed(chain.request());
                }
                HttpUrl target = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                return chain.proceed(chain.request().newBuilder().url(target).build());
            })
            .build();

    public static OkHttpClient getClient() {
        return client;
    }
}
