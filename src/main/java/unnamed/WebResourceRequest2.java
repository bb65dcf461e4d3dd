package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * A page's resource request, whichever web engine makes it.
 */
public interface WebResourceRequest2 {
    Uri getUrl();

    boolean isForMainFrame();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
