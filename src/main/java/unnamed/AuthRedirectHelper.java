package unnamed;

import android.net.Uri;

import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

/**
 * Pages of the app's own web domain want the signed-in user: before such a page loads, the login
 * service exchanges a service ticket (st), and the URL gets the user's vid and the ticket. A
 * failed exchange loads the page as it was.
 */
public class AuthRedirectHelper {

    public interface Callback {
        void onAuthed(String url);
    }

    public interface RedirectCallback {
        void onRedirect(String url);
    }

    /** Whether url is a page of the app's own domain. */
    public static boolean needsRedirect(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && AppUtils.isWwLocalHost(host);
    }

    public static boolean needsAuthRedirect(String url) {
        return needsRedirect(url);
    }

    public static void redirectWithAuth(final String url, final RedirectCallback callback) {
        startAuth(url, new Callback() {
            @Override
            public void onAuthed(String authedUrl) {
                callback.onRedirect(authedUrl);
            }
        });
    }

    public static void startAuth(final String url, final Callback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().ExchangeSt(new IExchangeStCallback() {
            @Override
            public void onResult(int errCode, WwLoginKeys.LoginKeys loginKeys, Common.UserInfo userInfo) {
                UrlBuilder builder = UrlBuilder.parse(url);
                if (errCode != 0 || loginKeys == null || !builder.isHierarchical()) {
                    LogUtil.warn("AuthRedirectHelper", "startAuth no st", errCode, url);
                    callback.onAuthed(url);
                    return;
                }
                builder.addParam("vid", String.valueOf(AccountManager.getVid()));
                builder.addParam("st", StringUtils2.bytesToHexString(loginKeys.st));
                callback.onAuthed(builder.toString());
            }
        });
    }
}
