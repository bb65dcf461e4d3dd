/*
 * Static helpers for links that carry a mini-program extension: detecting such links, extracting
 * the extension, and deciding whether an app id and path point at a home page.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

public class WeAppUtil {

    public static boolean isWeAppId(String weAppId) {
        // Compares against one fixed app id; null never matches.
        return weAppId != null && weAppId.equals("YOUR_WEAPP_APP_ID");
    }

    public static boolean isHomePage(String appId, String path) {
        // An empty path counts as a home page for any app id.
        if (TextUtils.isEmpty(path))
            return true;

        // The path prefix is checked only for the fixed app id; other apps with a non-empty path
        // are never treated as home.
        if (isWeAppId(appId)) {
            return path.startsWith("pages/home/home");
        }

        return false;
    }

    public static WwRichmessage.WeAppMessage getWeAppMessage(WwRichmessage.LinkMessage linkMessage) {
        WwRichmessage.WeAppMessage weAppMessage = linkMessage == null ? null : linkMessage.getExtension(WwRichmessage.wEAPPMESSAGE);
        // Returns null when the link or its extension is absent.
        return weAppMessage == null ? null : weAppMessage;
    }

    public static boolean isWeAppLink(WwRichmessage.LinkMessage linkMessage) {
        if (linkMessage == null)
            return false;

        WwRichmessage.WeAppMessage weAppMessage = linkMessage.getExtension(WwRichmessage.wEAPPMESSAGE);
        if (weAppMessage == null)
            return false;

        // A link qualifies only when the extension has a non-blank app id or user name.
        if (StringUtil3.isBlank(weAppMessage.appid) && StringUtil3.isBlank(weAppMessage.username))
            return false;

        return true;
    }

}
