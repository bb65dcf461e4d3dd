package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * The web page's key-value store API. A call names its keys as "keys" (a list) or "key"; each is
 * handed to the API's handler. A page puts a value by logging "KV://put/" + the URL-encoded key
 * + "/" + the value to its console.
 */
public class KvApiHelper {

    public interface KeyHandler {
        boolean handle(String key, String value);
    }

    public interface PutHandler {
        boolean handle(String key, String data);
    }

    /** Hands each key of the call to handler with the call's "value"; true when all succeeded. */
    public static boolean handleKeys(Bundle params, KeyHandler handler) {
        if (params == null) {
            return false;
        }
        String[] keys = params.getStringArray("keys");
        if (keys == null) {
            String key = params.getString("key");
            keys = key == null ? new String[0] : new String[]{key};
        }
        boolean ok = keys.length > 0;
        for (String key : keys) {
            ok &= handler.handle(key, params.getString("value"));
        }
        return ok;
    }

    /** Reads "prefix key/value" from message and hands the pair to handler. */
    public static boolean handlePrefixed(String message, String prefix, PutHandler handler) {
        if (message == null || !message.startsWith(prefix)) {
            return false;
        }
        String rest = message.substring(prefix.length());
        int split = rest.indexOf('/');
        if (split < 0) {
            return handler.handle(null, rest);
        }
        return handler.handle(Uri.decode(rest.substring(0, split)), rest.substring(split + 1));
    }
}
