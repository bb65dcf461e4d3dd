package unnamed;

/**
 * An HTTP client a loader holds; its connections come from HttpClientManager.
 */
public class HttpClient {
}
