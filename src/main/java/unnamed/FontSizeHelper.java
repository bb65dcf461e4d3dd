package unnamed;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The text size a web view shows its pages at, as the font chooser's level: 1 smallest, 2
 * smaller, 3 normal, 4 larger, 5 largest.
 */
public class FontSizeHelper {
    public static int getFontSizeLevel(WebView webView) {
        WebSettings.TextSize textSize = webView == null ? null : webView.getSettings().getTextSize();
        if (textSize == WebSettings.TextSize.SMALLEST) {
            return 1;
        } else if (textSize == WebSettings.TextSize.SMALLER) {
            return 2;
        } else if (textSize == WebSettings.TextSize.LARGER) {
            return 4;
        } else if (textSize == WebSettings.TextSize.LARGEST) {
            return 5;
        }
        return 3;
    }
}
