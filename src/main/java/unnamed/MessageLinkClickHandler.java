package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.contact.model.UserSceneType;

/**
 * The message texts' own link handling: a number is dialled, a mail address gets a new mail, a
 * web link opens in the app's web view.
 */
public class MessageLinkClickHandler implements MessageLinkClickListener {
    private static final String TAG = "MessageLinkClickHandler";

    private final Activity activity;
    private UserSceneType sceneType;

    public MessageLinkClickHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setUserSceneType(UserSceneType sceneType) {
        this.sceneType = sceneType;
    }

    @Override
    public void onTelLinkClick(String number) {
        WeworkUtil.dialPhone(number);
    }

    @Override
    public void onMailLinkClick(String mail) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail)));
        } catch (Exception e) {
            LogUtil.w(TAG, "onMailLinkClick", e);
        }
    }

    @Override
    public void onWebLinkClick(String url) {
        CommonWebViewActivity.launchBasic(null, url);
    }
}
