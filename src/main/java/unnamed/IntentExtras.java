package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wework.launch.AppSchemeLaunchActivity;
import com.zhengwu.wuhan.R;

/**
 * Builds the intent links that system messages carry, &lt;a intent={args}&gt;name&lt;/a&gt; (read
 * back by IntentParser), and handles scanned links. The link's click goes to the message view,
 * which reads the url, title and auth type put here. String values are URL-encoded, since the
 * link's args are split at spaces.
 */
public class IntentExtras {
    public static final String ACTION_MESSAGE_LINK = "com.zhengwu.wuhan.intent.action.MESSAGE_LINK";
    static final String EXTRA_URL = "extra_link_url";
    static final String EXTRA_TITLE = "extra_link_title";
    static final String EXTRA_AUTH_TYPE = "extra_link_auth_type";

    /** A link named name that the message view handles by its own type. */
    public static String buildLinkText(String name) {
        return "<a intent={-a " + ACTION_MESSAGE_LINK + "}>" + (name == null ? "" : name) + "</a>";
    }

    public static String toLinkText(String name) {
        return buildLinkText(name);
    }

    public static String formatText(String name) {
        return buildLinkText(name);
    }

    public static String formatHint(String name) {
        return buildLinkText(name);
    }

    public static String makeIntentSpan(String name) {
        return buildLinkText(name);
    }

    public static String buildNotFriendLink(String name) {
        return buildLinkText(name);
    }

    /** A link named name that opens url in the web view, with its title and auth type. */
    public static String buildUrlLink(String name, String url, int authType, String title) {
        return "<a intent={-a " + ACTION_MESSAGE_LINK + " --es " + EXTRA_URL + " " + encode(url)
                + " --es " + EXTRA_TITLE + " " + encode(title) + " --ei " + EXTRA_AUTH_TYPE + " " + authType + "}>"
                + (name == null ? "" : name) + "</a>";
    }

    public static String makeLinkText(String title, String url, int authType, String name) {
        return buildUrlLink(name, url, authType, title);
    }

    public static String getUrl(Intent intent) {
        return decode(intent == null ? null : intent.getStringExtra(EXTRA_URL));
    }

    public static String getTitle(Intent intent) {
        return decode(intent == null ? null : intent.getStringExtra(EXTRA_TITLE));
    }

    public static int getAuthType(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra(EXTRA_AUTH_TYPE, 0);
    }

    /** Empty text still takes a word's place, so the next option is read as an option. */
    static String encode(String value) {
        return TextUtils.isEmpty(value) ? "-" : Uri.encode(value);
    }

    static String decode(String value) {
        return value == null || "-".equals(value) ? "" : Uri.decode(value);
    }

    // ---- scanned links ----

    /**
     * A link in one of the app's own schemes is opened by AppSchemeLaunchActivity and counts as
     * handled; anything else is left to the caller. A scan that found no code (an empty result) is
     * handled too: a notice says so, and the scanner stays open for another try.
     */
    public static boolean handleExtras(Activity activity, String format, String result, boolean finishAfter,
                                       Object extra, int source) {
        if (activity == null) {
            return false;
        }
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showToast(activity.getString(R.string.scan_no_code));
            return true;
        }
        Uri uri = Uri.parse(result.trim());
        if (uri.getScheme() == null || !AppInteractHelper.isWxWorkScheme(uri.getScheme())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setClass(activity, AppSchemeLaunchActivity.class);
        intent.putExtra("extra_scan_source", source);
        AppUtils.startActivitySafely(activity, intent);
        if (finishAfter) {
            activity.finish();
        }
        return true;
    }

    public static boolean handleScanUrl(Activity activity, String format, String result, boolean finishAfter,
                                        Object extra, int source) {
        return handleExtras(activity, format, result, finishAfter, extra, source);
    }

    /**
     * True when the host is one the app trusts, so the caller may open the link. Otherwise a dialog
     * says the link was not opened, and its button calls the listener.
     */
    public static boolean confirmHost(Context context, String host, DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(host) && ScanHelper.isTrustedHost("https://" + host)) {
            return true;
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.scan_untrusted_host_tip, host == null ? "" : host))
                    .setPositiveButton(android.R.string.ok, listener)
                    .setCancelable(false)
                    .show();
        }
        return false;
    }

    public static boolean checkHostTrusted(Context context, String host, DialogInterface.OnClickListener listener) {
        return confirmHost(context, host, listener);
    }
}
