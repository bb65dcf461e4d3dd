/*
 * Huawei push channel that is always enabled: register disconnects any previous client, builds a
 * new HuaweiApiClient for the push API with this object as the connection and failure callback,
 * and connects, after which the callbacks drive everything. A connection requests a token on a
 * background thread, a suspension reconnects the same client, and a failure may show a resolution
 * screen. Those prompts are rate-limited through the Push_info preferences, whose count and
 * last-shown time ErrorResolver writes and onConnectionFailed reads.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.tencent.wework.push.HwPushErrorHandleActivity;

/**
 * 华为推送通道
 */
class HuaweiPushChannel implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener, PushManager.Channel {

    /**
     * Current API client; it is replaced on every register and shared with DeleteTokenTask, which
     * uses it to delete tokens.
     */
    HuaweiApiClient client;

    /**
     * One resolver is reused for every failure; withErrorCode overwrites its code before each
     * post.
     */
    private ErrorResolver errorResolver = new ErrorResolver();


    @Override
    public boolean enable() {
        return true;
    }


    /**
     * 注册推送
     */
    @Override
    public void register() {
        Logger.log(Log.INFO, "HwPushManagerImpl", "register hwpush");

        if (client != null) {
            client.disconnect();
        }
        client = new HuaweiApiClient.Builder(AppUtils.appContext)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        client.connect();
    }

    /**
     * 连接成功
     */
    @Override
    public void onConnected() {
        Logger.log(Log.INFO, "HwPushManagerImpl", "onConnected, connected: " + isConnected());

        fetchToken();
    }

    /**
     * 连接挂起，重新连接
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Logger.log(Log.WARN, "HwPushManagerImpl", "onConnectionSuspended, cause: " + cause + ", connected: " + isConnected());
        if (client != null) {
            client.connect();
        }
    }

    /**
     * 连接失败
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        int errCode = connectionResult.getErrorCode();
        Logger.log(Log.WARN, "HwPushManagerImpl", "onConnectoinFailed, errCode: " + errCode + ", connected: " + isConnected());

        long lastTime = PrefsManager.getPreferences("Push_info").getLong("last_handle_error_time", 0L);
        int times = PrefsManager.getPreferences("Push_info").getInt("handle_error_show_times", 0);
        // The required wait grows with the count: after one prompt, delta must reach 259200000 ms;
        // after two, 518400000 ms; from three prompts on, nothing is handled. With times 0 the
        // check always passes.
        long delta = System.currentTimeMillis() - lastTime;

        // 距上次提示间隔不足或已提示三次以上，不再处理
        if ((times > 0 && delta < 259200000L * times) || times >= 3) {
            Logger.log(Log.WARN, "HwPushManagerImpl", "no need to handle error, interval: " + delta + "ms, show: " + times);
            return;
        }

        // Only errors that HuaweiApiAvailability reports as user-resolvable, and only while the
        // app is in the foreground, get a resolver posted 1000 ms later.
        if (AppForegroundUtils.isAppOnForeground() &&
                HuaweiApiAvailability.getInstance().isUserResolvableError(errCode)) {
            ThreadUtil.postDelayed(errorResolver.withErrorCode(errCode), 1000L);
        }
    }

    private void fetchToken() {
        Logger.log(Log.INFO, "HwPushManagerImpl", "getToken, connected: " + isConnected());

        // With no connected client no request is made; the next onConnected asks again.
        if (isConnected()) {
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        // await blocks, so the request runs off the caller's thread; any Throwable
                        // from it is only logged.
                        HuaweiPush.HuaweiPushApi.getToken(client).await();
                    } catch (Throwable e) {
                        Logger.logWithThrowable(Log.WARN, "HwPushManagerImpl", "getToken failed", e);
                    }
                }
            });
        }
    }

    private boolean isConnected() {
        return client != null && client.isConnected();
    }


    class ErrorResolver implements Runnable {

        private int mErrorCode;

        ErrorResolver withErrorCode(int code) {
            mErrorCode = code;
            return this;
        }

        @Override
        public void run() {
            // 必须保证是在前台才需要执行解决方案
            if (!AppForegroundUtils.isAppOnForeground())
                return;

            if (!AppUtils.isClassSupported(HwPushErrorHandleActivity.class)) {
                try {
                    // 更新出错处理时间和累计出错弹框次数
                    PrefsManager.getEditor("Push_info")
                            .putInt("handle_error_show_times", PrefsManager.getPreferences("Push_info")
                                    .getInt("handle_error_show_times", 0) + 1)
                            .putLong("last_handle_error_time", System.currentTimeMillis())
                            .apply();

                    // The counters are written before the launch, so a launch that throws still
                    // counts toward the limit checked in onConnectionFailed.
                    Intent intent = HwPushErrorHandleActivity.createIntent(mErrorCode);
                    AppUtils.startActivitySafely(intent);
                } catch (Throwable e) {
                    Logger.logWithThrowable(Log.WARN, "HwPushManagerImpl", "start hw activity failed", e);
                }
            }
        }
    }
}
