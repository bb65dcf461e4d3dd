/*
 * Copies the page's data string to the system clipboard as a plain-text clip and confirms with a
 * success callback that carries no result.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

/**
 * setClipboardData: puts the page's text ("data") on the clipboard.
 */
public class JsSetClipboardData extends JsApiBase {

    public JsSetClipboardData(JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "setClipboardData");
    }

    @Override
    public void onInvoke(JsApiHandler2 handler, String callbackId, Bundle params) {
        String data = params == null ? null : params.getString("data");
        // A missing params bundle and a missing data key fail the same way. An empty string is
        // accepted and put on the clipboard.
        if (data == null) {
            callbackFailWithMessage(callbackId, "missing data");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) AppUtils.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", data));
        callbackSuccess(callbackId, null);
    }
}
