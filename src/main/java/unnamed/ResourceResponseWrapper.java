package unnamed;

import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

/**
 * A resource response carried over from another web engine into Android's type.
 */
public class ResourceResponseWrapper extends WebResourceResponse {

    public ResourceResponseWrapper(String mimeType, String encoding, int statusCode, String reasonPhrase,
            Map<String, String> responseHeaders, InputStream data) {
        super(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);
    }
}
