/*
 * Reads a file that the page names by localId and sends its whole content back as base64. The
 * request fails unless the localId maps to an existing regular file and is in the set of ids
 * handed to the page.
 */
package unnamed;

import android.os.Bundle;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * getLocalImgData: gives the page the bytes of an image that it chose before, by its localId, as
 * base64 in "localData".
 */
public class JsGetLocalImgData extends JsApiBase {
    // the localIds handed to the page: the only ones whose bytes it may read
    private final Set<String> givenLocalIds;

    public JsGetLocalImgData(JsApiHandler2 jsApiHandler, Set<String> givenLocalIds) {
        super(jsApiHandler, "getLocalImgData");
        this.givenLocalIds = givenLocalIds;
    }

    @Override
    public void onInvoke(JsApiHandler2 handler, String callbackId, Bundle params) {
        String localId = params == null ? null : params.getString("localId");
        String path = localId == null ? null : ImageResponse.unprefix(localId);
        File file = path == null ? null : new File(path);
        // All three checks give the same failure message. Membership is tested on the localId as
        // received, not on the path that ImageResponse.unprefix made from it.
        if (file == null || !file.isFile() || !givenLocalIds.contains(localId)) {
            callbackFailWithMessage(callbackId, "bad localId");
            return;
        }
        // The buffer is sized from the file length up front. Because read may return fewer bytes
        // than asked, the loop keeps reading at the current offset until the buffer is full or the
        // stream ends.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            LogUtil.warn("JsGetLocalImgData", "getLocalImgData", e);
            callbackFailWithMessage(callbackId, "read failed");
            return;
        }
        Map<String, Object> result = new HashMap<String, Object>();
        // NO_WRAP keeps the whole base64 string on one line, with no inserted line breaks.
        result.put("localData", Base64.encodeToString(data, Base64.NO_WRAP));
        callbackSuccess(callbackId, result);
    }
}
