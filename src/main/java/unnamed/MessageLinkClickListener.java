package unnamed;

import com.tencent.wework.contact.model.UserSceneType;

/**
 * Told when the user taps a phone number, a mail address or a web link in a message text.
 */
public interface MessageLinkClickListener {

    void setUserSceneType(UserSceneType sceneType);

    void onTelLinkClick(String number);

    void onMailLinkClick(String mail);

    void onWebLinkClick(String url);
}
