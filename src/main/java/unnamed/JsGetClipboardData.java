/*
 * Answers the page's getClipboardData call from the system clipboard's primary clip, and reports
 * the result through callbackSuccess even when the clipboard holds nothing.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * getClipboardData: gives the page the text on the clipboard as "data", "" when it holds none.
 */
public class JsGetClipboardData extends JsApiBase {

    public JsGetClipboardData(JsApiHandler2 jsApiHandler) {
        super(jsApiHandler, "getClipboardData");
    }

    @Override
    public void onInvoke(JsApiHandler2 handler, String callbackId, Bundle params) {
        ClipboardManager clipboard = (ClipboardManager) AppUtils.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item's text is read. A missing clip, a clip with no items, or an item
        // without text (such as a URI item) all become null here, and the line below turns null
        // into "".
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("data", text == null ? "" : text.toString());
        callbackSuccess(callbackId, result);
    }
}
