package unnamed;

import com.tencent.luggage.login.WxaRuntimeSession;

/**
 * The outcome of the mini-program runtime login: the oauth code of the new session, or why no
 * session was made.
 */
public interface LoginCallback {
    void onSuccess(String oauthCode);

    void onFailure(WxaRuntimeSession.Err error);
}
