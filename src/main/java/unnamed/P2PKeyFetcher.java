package unnamed;

import android.util.Log;

/**
 * Asks the key server for a peer's signed pre-key, and withdraws the keys of a peer that asked to
 * start over. The key server is not part of this build: nothing is fetched, so a peer whose key
 * is not in the key database stays unknown.
 */
public class P2PKeyFetcher {

    public static void fetchTargetKey(byte[] fingerprint, String openId) {
        Log.w("P2PKeyFetcher", "no key server for " + openId);
    }

    public static void unregisterKeys(byte[] fingerprint, String openId) {
        Log.w("P2PKeyFetcher", "no key server to withdraw the keys of " + openId);
    }
}
