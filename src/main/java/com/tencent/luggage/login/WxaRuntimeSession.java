/*
 * Keeps one login session for the wxa runtime and a device id, both held in static objects backed
 * by MMKV. login runs requestSession, which POSTs a JSON body to the login endpoint through
 * okhttp. The pipeline's terminate step merges the returned session into the shared sessionInfo
 * and stores it; its interrupt step reports an Err to the LoginCallback. refreshSession sends the
 * stored key to the refresh endpoint and writes back the new key and expiry. The getters reload
 * sessionInfo from MMKV on every call, and each write-back happens while holding the sessionInfo
 * lock.
 */
package com.tencent.luggage.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.luggage.standalone_ext.mmkv.CrossProcessMMKV;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.MMApplicationContext;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.mm.vending.functional.Functional;
import com.tencent.mm.vending.pipeline.Mario;
import com.tencent.mm.vending.pipeline.Pipeable;
import com.tencent.mm.vending.pipeline.PipeableTerminal;
import com.tencent.mm.vending.pipeline.QuickAccess;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpClientProvider;
import unnamed.LoginCallback;
import unnamed.DeviceIdGenerator;

public class WxaRuntimeSession {

    private static final String TAG = "Luggage.WxaRuntimeSession";
    /**
     * Built and loaded when the class initializes, so the persisted session is read before any
     * accessor runs.
     */
    public static final SessionInfo sessionInfo = SessionInfo.from(CrossProcessMMKV.getMMKV());
    public static final DeviceIdStore deviceIdStore = DeviceIdStore.create(MMKV.defaultMMKV(2, null));

    /**
     * Carries an Err that login's interrupt handler passes to the callback, plus optional text
     * used only by getMessage.
     */
    public static class LoginException extends Throwable {

        Err error;
        String message;

        public LoginException(Err error) {
            this(error, null);
        }

        public LoginException(Err error, String message) {
            this.error = error;
            this.message = message;
        }

        @Override
        public String getMessage() {
            // For example, INVALID_APPID with message "bad appid" gives "INVALID_APPID(-7): bad
            // appid".
            return TextUtils.isEmpty(message) ? error.toString() : error + ": " + message;
        }
    }

    /**
     * The int value is what requestSession sends as the "type" field, 1 or 2.
     */
    public enum LoginType {

        FROM_WMPF_APK(1),
        FROM_INTEGREATION_SDK(2);

        public int value;

        LoginType(int value) {
            this.value = value;
        }
    }

    /**
     * Codes are the negated ordinals, so NONE is 0, SYS is -1 and NEED_AUTH is -10; NULL alone
     * uses 10000 and is the catch-all for codes outside that range.
     */
    public enum Err {
        NONE,
        SYS,
        INVALID_ARGS,
        INVALID_SESSION,
        SESSIONID_NOT_EXIST,
        SESSIONID_EXPIRED,
        SESSIONID_NEED_LOGIN,
        INVALID_APPID,
        INVALID_LAUNCH_APPID,
        INVALID_CCKEY,
        NEED_AUTH,
        NULL(10000);

        private int value;
        private String hint;

        Err() {
            this(0);
            // Overwrites the 0 set by this(0), so it needs no explicit value in the constant list;
            // it also leaves hint null.
            value = -ordinal();
        }

        Err(int value) {
            this(value, null);
        }

        Err(int value, String hint) {
            this.value = value;
            this.hint = hint;
        }

        /**
         * This overloads, and does not replace, the built-in valueOf(String). For example, -3
         * gives index 3, which is INVALID_SESSION. A value of 0 gives NONE, while 40001 or 10000
         * is out of range and falls to NULL.
         */
        public static Err valueOf(int value) {
            int index = -value;
            Err[] all = Err.values();
            return index >= 0 && index < all.length ? all[index] : NULL;
        }

        @Override
        public String toString() {
            return name() + "(" + value + ")";
        }
    }

    static class SessionInfo extends com.tencent.luggage.struct.SessionInfo {
        private static final String CONTENT_KEY = "content";

        /**
         * Takes the update time from the clock at construction, and a non-positive expiresIn
         * becomes 604800 seconds (seven days).
         */
        SessionInfo(String runtimeAppId, Integer uin, String sessionKey, String oauthCode, int expiresIn) {
            this.uin = uin;
            this.sessionKey = sessionKey;
            this.oauthCode = oauthCode;
            this.updateTimeStamp = nowInSeconds();
            this.expiresIn = expiresIn > 0 ? expiresIn : 7 * 24 * 3600;
            this.runtimeAppId = runtimeAppId;
        }

        SessionInfo(MMKV mmkv) {
            this.mmkv = mmkv;
        }

        public static SessionInfo from(MMKV mmkv) {
            return new SessionInfo(mmkv).load();
        }

        private MMKV mmkv;

        private static int nowInSeconds() {
            return (int) (System.currentTimeMillis() / 1000);
        }

        /**
         * Null arguments leave their fields untouched. The timestamp and expiry move only with a
         * new sessionKey, so refreshSession can pass nulls for uin, oauthCode and runtimeAppId. An
         * expiresIn of 0 with a key still resets the lifetime to 604800.
         */
        public SessionInfo update(String runtimeAppId, Integer uin, String sessionKey, String oauthCode, int expiresIn) {
            if (uin != null) {
                this.uin = uin;
            }
            if (sessionKey != null) {
                this.sessionKey = sessionKey;
                this.updateTimeStamp = nowInSeconds();
                this.expiresIn = expiresIn > 0 ? expiresIn : 7 * 24 * 3600;
            }
            if (oauthCode != null) {
                this.oauthCode = oauthCode;
            }
            if (runtimeAppId != null) {
                this.runtimeAppId = runtimeAppId;
            }
            return this;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "session(uin: %s, sessionKey: %s, oauthCode: %s, runtimeAppId: %s，expiresIn: %d)", uin, sessionKey, oauthCode, runtimeAppId, expiresIn);
        }

        /**
         * When no content is stored, decoding the null string throws; the exception is caught and
         * logged, and the fields keep whatever values they already had.
         */
        public synchronized SessionInfo load() {
            try {
                byte[] bytes = Base64.decode(mmkv.getString(CONTENT_KEY, null), Base64.DEFAULT);
                this.parseFrom(bytes);
            } catch (Exception e) {
                Log.e(TAG, "session info load failed %s", e.getMessage());
            }
            return this;
        }

        public SessionInfo store() {
            try {
                byte[] bytes = this.toByteArray();
                String b64 = Base64.encodeToString(bytes, Base64.DEFAULT);
                // The serialized struct is kept as one Base64 string under CONTENT_KEY, which is
                // the same key load reads.
                mmkv.putString(CONTENT_KEY, b64).commit();
            } catch (Exception ex) {
                Log.printErrStackTrace(TAG, ex, "session info store failed");
            }
            return this;
        }

        /**
         * Resets the fields in memory without calling store; uin becomes -1 and expiresIn goes
         * back to the seven-day default.
         */
        public void clear() {
            SessionInfo.this.mmkv.gf(CONTENT_KEY);
            this.uin = -1;
            this.sessionKey = null;
            this.updateTimeStamp = 0;
            this.oauthCode = null;
            this.runtimeAppId = null;
            this.expiresIn = 7 * 24 * 3600;
        }
    }

    static class DeviceIdStore {
        private MMKV mmkv;
        String deviceId;

        DeviceIdStore(MMKV mmkv) {
            this.mmkv = mmkv;
        }

        private static String createDeviceId(Context context) {
            // "LU" prefix, cut to 16 characters
            String deviceId = ("LU" + DeviceIdGenerator.generateDeviceId()).substring(0, 16);
            Log.w(TAG, "generated luggage deviceId: %s", deviceId);
            return deviceId;
        }

        private static String resolveDeviceId(Context context, String deviceId) {
            return deviceId == null ? createDeviceId(context) : deviceId;
        }

        public static DeviceIdStore create(MMKV mmkv) {
            return new DeviceIdStore(mmkv).loadDeviceId();
        }

        /**
         * A fresh id is generated and stored under "deviceId" when the store has none.
         */
        DeviceIdStore loadDeviceId() {
            // This re-reads MMKV on every call, so a stored id always takes precedence over the
            // cached field.
            String stored = mmkv.getString("deviceId", null);
            this.deviceId = resolveDeviceId(MMApplicationContext.getContext(), stored);
            if (stored == null) {
                // Only a newly generated id is written, so an existing id is never overwritten.
                mmkv.putString("deviceId", this.deviceId).commit();
            }
            return this;
        }
    }

    public static void clearSession() {
        sessionInfo.clear();
    }

    public static int getSessionAge() {
        SessionInfo session = sessionInfo.load();
        // Subtracts the lifetime from Util.secondsToNow of the last key update. With the default
        // 604800, a result of 10 means secondsToNow returned 604810.
        return (int) (Util.secondsToNow(session.updateTimeStamp) - session.expiresIn);
    }

    /**
     * Like the other getters, this calls load first, so a value stored by another SessionInfo
     * store call is picked up rather than a stale cached one.
     */
    public static int getUin() {
        SessionInfo session = sessionInfo.load();
        return session.uin;
    }

    public static String getKey() {
        SessionInfo session = sessionInfo.load();
        return session.sessionKey;
    }

    public static String getDeviceId() {
        return deviceIdStore.loadDeviceId().deviceId;
    }

    public static String getRuntimeAppId() {
        SessionInfo session = sessionInfo.load();
        return session.runtimeAppId;
    }

    /**
     * Logs in to the wxa runtime and stores the resulting session.
     *
     * @param cckey       cckey sent with the login request
     * @param appid       appid
     * @param runtimeCode runtime code sent with the login request
     * @param type        login type
     * @param callback    call when login process finished
     */
    public static void login(final String cckey, final String appid, final String runtimeCode, LoginType type, final LoginCallback callback) {
        Log.d(TAG, "authorizing wmpf runtime: appId=%s, type=%s", appid, type);

        // requestSession returns immediately; one of the two handlers below runs later, after the
        // HTTP callback resumes or interrupts the pipeline.
        requestSession(cckey, appid, runtimeCode, type)
                .onTerminate(new PipeableTerminal.Terminate<SessionInfo>() {
                    @Override
                    public void onTerminate(SessionInfo session) {
                        Log.d(TAG, "authorized succedeed");
                        // Locks the shared instance so this merge-and-store cannot interleave with
                        // refreshSession's write-back. Passing every field means uin and oauthCode
                        // are replaced too.
                        synchronized (sessionInfo) {
                            sessionInfo.update(session.runtimeAppId, session.uin, session.sessionKey, session.oauthCode, session.expiresIn).store();
                        }
                        callback.onSuccess(session.oauthCode);
                    }
                })
                .onInterrupt(new PipeableTerminal.Interrupt<Object>() {
                    @Override
                    public void onInterrupt(Object result) {
                        // requestSession's own failures always arrive as LoginException; any other
                        // interrupt value is reported as Err.NULL.
                        if (result instanceof LoginException) {
                            LoginException e = (LoginException) result;
                            Log.e(TAG, "authorized failed, reason=%s", e.getMessage());
                            callback.onFailure(e.error);
                        } else {
                            callback.onFailure(Err.NULL);
                        }
                    }

                });
    }

    /**
     * @return pipeline yielding the refreshed session id
     */
    public static Pipeable<String> refreshSession() {

        // The key is read when refreshSession is called, not when the pipeline later runs, so the
        // request uses the session as it was at that moment.
        final String sessionId = getKey();
        final HttpUrl.Builder baseReq = HttpUrl.parse("https://api.weixin.qq.com/wxaruntime/refresh_session").newBuilder();
        baseReq.addQueryParameter("session_id", sessionId);

        final okhttp3.Request request = new okhttp3.Request.Builder().url(baseReq.build().toString()).build();

        // The logic step returns null at once; its real result arrives asynchronously through
        // mario.wormhole or mario.interrupt.
        return QuickAccess.pipeline().$logic(new Functional<String, Void>() {
            @Override
            public String call(Void param) {
                okhttp3.Call call = HttpClientProvider.getClient().newCall(request);
                final Mario mario = QuickAccess.pending();

                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        // Unlike requestSession, the raw IOException is passed on here without
                        // being wrapped in a LoginException.
                        mario.interrupt(e);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        String jsonString = response.body().string();
                        Log.v(TAG, "refresh session response length: %d", jsonString.length());
                        try {
                            JSONObject jsonObj = new JSONObject(jsonString);

                            // A missing errcode counts as 0, which maps to NONE and is treated as
                            // success.
                            int errCode = jsonObj.optInt("errcode", 0);

                            // For example, errcode -5 becomes SESSIONID_EXPIRED, while an unknown
                            // server code such as 40001 becomes NULL and still interrupts.
                            Err err = Err.valueOf(errCode);
                            if (err != Err.NONE) {
                                Log.e(TAG, "refresh session failed: %s", err);
                                mario.interrupt(new LoginException(err));
                            } else {
                                // getString throws if session_id is absent, sending control to the
                                // JSONException branch; a missing expiretime reads as 0 and update
                                // turns that into the seven-day default.
                                String sessionId = jsonObj.getString("session_id");
                                int expiresIn = jsonObj.optInt("expiretime");
                                synchronized (sessionInfo) {
                                    sessionInfo.update(null, null, sessionId, null, expiresIn).store();
                                }
                                // The key is stored before it is handed downstream, so a getKey
                                // call in a later pipeline step already sees it.
                                mario.wormhole(sessionId);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "request failed: invalid response json");
                            mario.interrupt(e);
                        }
                    }
                });
                return null;
            }
        });
    }

    /**
     * @param cckey        cckey sent with the login request
     * @param runtimeAppId appid sent with the login request
     * @param runtimeCode  runtime code sent with the login request
     * @param type         login type
     * @return pipeline yielding the new session
     */
    private static Pipeable<SessionInfo> requestSession(final String cckey, final String runtimeAppId, final String runtimeCode, final LoginType type) {

        return QuickAccess.pipeline().$logic(new Functional<SessionInfo, Void>() {

            @Override
            public SessionInfo call(Void param) {

                // URL construction
                final HttpUrl.Builder baseReq = HttpUrl.parse("https://api.weixin.qq.com/wxaruntime/login").newBuilder();

                // The request body holds four fields, with type sent as LoginType.value.
                JSONObject paramObj = new JSONObject();
                try {
                    paramObj.put("cckey", cckey);
                    paramObj.put("appid", runtimeAppId);
                    paramObj.put("code", runtimeCode);
                    paramObj.put("type", type.value);
                } catch (JSONException e) {
                    // Here the pipeline is interrupted through QuickAccess.mario(), because no
                    // pending handle has been taken yet at this point.
                    QuickAccess.mario().interrupt(new LoginException(Err.NULL, e.getMessage()));
                    return null;
                }

                // Construction parameters
                okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), paramObj.toString());
                okhttp3.Request request = new okhttp3.Request.Builder().url(baseReq.build().toString()).post(body).build();

                okhttp3.Call call = HttpClientProvider.getClient().newCall(request);
                // The handle is taken before enqueue so that both okhttp callbacks can finish the
                // pipeline from okhttp's thread.
                final Mario mario = QuickAccess.pending();

                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        mario.interrupt(new LoginException(Err.NULL, e.getMessage()));
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        String jsonString = response.body().string();
                        try {
                            JSONObject jsonObj = new JSONObject(jsonString);

                            int errCode = jsonObj.optInt("errcode", 0);
                            String errMsg = jsonObj.optString("errmsg");

                            // Only errcode 0 is success. Any other code, including ones unknown to
                            // Err, becomes a LoginException whose message is the server's errmsg.
                            if (errCode == 0) {
                                // uin and session_id are required and throw if absent, which
                                // becomes an Err.NULL failure; a missing oauth_code becomes an
                                // empty string and a missing expiretime becomes 0.
                                Integer uin = jsonObj.getInt("uin");
                                String sessionId = jsonObj.getString("session_id");
                                String oauthCode = jsonObj.optString("oauth_code");
                                int expiresIn = jsonObj.optInt("expiretime");

                                // The new SessionInfo has no MMKV attached; login copies its
                                // fields into the shared instance, which is the one that persists
                                // them.
                                mario.wormhole(new SessionInfo(runtimeAppId, uin, sessionId, oauthCode, expiresIn));
                            } else {
                                mario.interrupt(new LoginException(Err.valueOf(errCode), errMsg));
                            }
                        } catch (JSONException e) {
                            mario.interrupt(new LoginException(Err.NULL, e.getMessage()));
                        }
                    }
                });

                return null;
            }
        });
    }
}
