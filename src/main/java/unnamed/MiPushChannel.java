/*
 * Xiaomi push channel that is enabled only when MiPushClient says MIUI push should be used,
 * logging that answer; register hands the app context to MiPushClient.registerPush.
 */
package unnamed;

import android.util.Log;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米推送通道
 */
class MiPushChannel implements PushManager.Channel {

    /**
     * @return 是否使用MIUI推送
     */
    @Override
    public boolean enable() {
        boolean should = MiPushClient.shouldUseMIUIPush(AppUtils.appContext);
        Logger.log(Log.INFO, "MiPushManagerImpl", "shouldUse: " + should);
        return should;
    }

    /**
     * 注册推送
     */
    @Override
    public void register() {
        Logger.log(Log.INFO, "MiPushManagerImpl", "register mipush");
        MiPushClient.registerPush(AppUtils.appContext, "", "");
    }
}
