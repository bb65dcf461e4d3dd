package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;

/**
 * Stand-in for Huawei push (no registry serves the SDK, and its service is not on this device):
 * token calls fail as not available.
 */
public class HuaweiPush {

    /** The API that a client is built with. */
    public static final Object PUSH_API = new Object();

    public static final HuaweiPushApiImpl HuaweiPushApi = new HuaweiPushApiImpl();

    /** A pending token request. */
    public interface PendingResult {
        /** Blocks until the result is in; here it fails at once. */
        Object await();
    }

    public static class HuaweiPushApiImpl {

        public PendingResult getToken(HuaweiApiClient client) {
            return new PendingResult() {
                @Override
                public Object await() {
                    throw new IllegalStateException("Huawei push is not available");
                }
            };
        }

        public void deleteToken(HuaweiApiClient client, String token) throws PushException {
            throw new PushException("Huawei push is not available");
        }
    }
}
