/*
 * Runnable that asks the Huawei push API to delete the stored token through the channel's current
 * client; a PushException is logged as a warning with the token instead of being thrown.
 */
package unnamed;

import android.util.Log;

import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.PushException;

class DeleteTokenTask implements Runnable {

    String token;
    HuaweiPushChannel channel;

    @Override
    public void run() {
        try {
            HuaweiPush.HuaweiPushApi.deleteToken(channel.client, token);
        } catch (PushException e) {
            Logger.logWithThrowable(Log.WARN, "HwPushManagerImpl", "unregister failed, token: " + token, e);
        }
    }
}
