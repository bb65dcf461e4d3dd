package unnamed;

import android.util.Log;

/**
 * Asks the key server for a group's message key. The key server is not part of this build:
 * nothing is fetched, so a group whose key is not in the key database stays without one.
 */
public class GroupNetworkFetcher {

    public static void fetchGroupInfo(GroupKeyRequest request) {
        Log.w("GroupNetworkFetcher", "no key server for group " + request.getGroupId());
    }
}
