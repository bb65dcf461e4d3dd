/*
 * Holds three menu key strings, each made by joining the prefix "webView.menuKey." to a suffix,
 * such as "webView.menuKey.menuHead".
 */
package unnamed;

import android.text.TextUtils;

public class WebMenuKeys {
    public interface MenuKeys {
        String MENU_HEAD_KEY    = TextUtils.concat("webView.menuKey.", "menuHead").toString();
        String MENU_MORE_KEY    = TextUtils.concat("webView.menuKey.", "menuMore").toString();
        String MENU_TEXT_KEY    = TextUtils.concat("webView.menuKey.", "text").toString();
    }
}
