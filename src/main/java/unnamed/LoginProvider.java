package unnamed;

import android.content.Context;

import com.tencent.wework.foundation.callback.CgiError;

import org.jdeferred.Promise;

/**
 * Logs the mini program runtime in for a scene; the promise gives the session key.
 */
public interface LoginProvider {
    Promise<String, CgiError, Void> login(Context ctx, int scene);
}
