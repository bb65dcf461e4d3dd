/*
 * Connects PushManager to the app: init installs a Listener whose token updates go to the
 * department service and whose messages trigger a conversation sync and, for type 1, screen
 * handling. Each step is handed to ThreadUtil.post instead of running in the caller.
 * handlePushData parses the message as JSON and tries these cases in order: a kick-out to the
 * login screen, an abort when not in vid mode or when the id differs, the main screen for an empty
 * value, and otherwise a decoded notification that opens its conversation, waiting for that
 * conversation to load if needed.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.launch.WwApplication;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class PushMessageHandler {

    public static void init() {
        PushManager.install(new PushManager.Listener() {
            @Override
            public void onUpdateToken(String token, TokenCallback callback) {
                Logger.log(Log.INFO, "WwPushManager", "onUpdateToken, token: " + token);
                updateToken(token, callback);
            }

            @Override
            public void onHandleMessage(String msg, int notifyId, int type) {
                Logger.log(Log.INFO, "WwPushManager", "onHandleMessage, msg: " + msg + ", notifyId: " + notifyId + ", type: " + type);
                syncConversations();
                // Only type 1 messages open a screen; every message, whatever its type, still
                // syncs conversations.
                if (type == 1) {
                    WwApplication.setAppSplashShowed();
                    handlePushData(msg, notifyId, type);
                }
            }
        });
    }

    private static void updateToken(final String token, final PushManager.Listener.TokenCallback callback) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                final boolean isVidMode = AccountManager.isVidMode();
                Logger.log(Log.INFO, "WwPushManager", "updateToken, token: " + token
                        + ", isVidMode: " + isVidMode + ", vid: " + AccountManager.getVid());
                // The callback reports success only in vid mode after the upload call; false
                // leaves PushManager unregistered, so a later register run can try again.
                if (isVidMode) {
                    Application.getInstance().GetProfileManager().GetCurrentProfile()
                            .getServiceManager().GetDepartmentService().UpdateDeviceToken(token);
                    callback.onComplete(true);
                } else {
                    callback.onComplete(false);
                }
            }
        });
    }

    public static void syncConversations() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                // Without an available profile the sync is skipped.
                if (AccountManager.isProfileAvailable()) {
                    Application.getInstance().GetProfileManager().GetCurrentProfile()
                            .getServiceManager().GetConversationService().Sync();
                }
            }
        });
    }

    private static void handlePushData(final String msg, final int notifyId, final int type) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.log(Log.INFO, "WwPushManager", "handleMessge, msg: " + msg + ", notifyId: " + notifyId + ", type: " + type);

                    if (TextUtils.isEmpty(msg)) {
                        Logger.log(Log.WARN, "WwPushManager", "handleMessge, msg is empty!");
                        return;
                    }

                    // Malformed JSON throws JSONException, which the outer catch logs.
                    JSONObject obj = new JSONObject(msg);

                    // 检查是否被踢下线
                    String logout = obj.optString("logout");
                    // optString gives an empty string when logout is absent, so any non-empty
                    // logout value alone ends the session. It is checked before the vid test, so
                    // it applies even when not in vid mode.
                    if (!TextUtils.isEmpty(logout)) {
                        Logger.log(Log.WARN, "WwPushManager", "handleMessge kickout, push: " + logout + ", dialog: " + logout);
                        // 踢下线了
                        EnterpriseService.getInstance().logoutIfLoggedIn();

                        Intent intent = WeworkUtil.createLoginIntent(AppUtils.appContext, true, AppUtils.isPad());
                        intent.putExtra("extra_kick_logout_msg", logout);
                        AppUtils.startActivitySafely(intent);
                        return;
                    }

                    if (!AccountManager.isVidMode()) {
                        Logger.log(Log.WARN, "WwPushManager", "handleMessge, has not logined, abort to resolve!");
                        return;
                    }

                    // optLong returns 0 when id is missing, so such a message matches only a
                    // current vid of 0.
                    final long vid = obj.optLong("id");
                    if (vid != AccountManager.getVid()) {
                        Logger.log(Log.WARN, "WwPushManager", "handleMessge, not same vid, expected: " + vid + ", got: " + AccountManager.getVid());
                        return;
                    }

                    String value = obj.optString("value");
                    if (TextUtils.isEmpty(value)) {
                        Logger.log(Log.WARN, "WwPushManager", "handleMessge value is empty, start main activity");
                        AppUtils.startActivitySafely(WeworkUtil.createMainIntent(false, false));
                        return;
                    }

                    // value holds Base64 bytes that Application parses into a NotificationInfo; a
                    // Base64 error throws IllegalArgumentException and ends up in the catch below.
                    byte[] data = Base64.decode(value, Base64.DEFAULT);
                    NotificationInfo info = Application.getInstance().parseMsgPushData(data);
                    final Message m;
                    Intent intent = null;
                    // The detail is cast to Message; a null detail, or a message without info,
                    // leaves intent null, which falls back to the main screen below.
                    if ((m = (Message) info.getDetail()) != null && m.getInfo() != null) {
                        final long conversationId = m.getInfo().conversationId;
                        if (ConversationEngine.getInstance()
                                .findItemByRemoteId(conversationId) == null) {
                            // When the conversation is not loaded yet, the main screen opens now
                            // and a poll opens the conversation once it appears.
                            intent = WeworkUtil.createMainIntent(false, false);
                            final AtomicInteger counter = new AtomicInteger();
                            // 每10毫秒轮询会话是否已加载，最多300次
                            ThreadUtil.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ConversationEngine.getInstance()
                                            .findItemByRemoteId(conversationId) != null) {
                                        ThreadUtil.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                AppUtils.startActivitySafely(
                                                        ConversationEngine.getInstance()
                                                                .getNewMsgJumpIntent(info));
                                            }
                                        });
                                    } else if (counter.getAndIncrement() < 300) {
                                        // The first check runs 10 ms after scheduling, and
                                        // getAndIncrement allows 300 reschedules (values 0 to
                                        // 299). The conversation is therefore looked for at most
                                        // 301 times over about 3010 ms before the poll stops
                                        // without opening anything.
                                        ThreadUtil.runDelayed(this, 10L);
                                    }
                                }
                            }, 10L);
                        } else {
                            intent = ConversationEngine.getInstance()
                                    .getNewMsgJumpIntent(info);
                        }
                    }

                    if (intent == null) {
                        Logger.log(Log.WARN, "WwPushManager", "handleMessge intent is null! try main activity");
                        intent = WeworkUtil.createMainIntent(false, false);
                    }

                    AppUtils.startActivitySafely(intent);
                    return;
                } catch (Exception ex) {
                    Logger.logWithThrowable(Log.WARN, "WwPushManager", "handlePushData failed", ex);
                }
            }
        });
    }

}
