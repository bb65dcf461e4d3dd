/*
 * Registers this device's account with the key server and later unregisters it. accountVerify
 * creates an identity key pair, a second "instant" key pair, a signed prekey and a 16-byte session
 * key, then sends the public parts through CryptoUtil.accountMessagePrehandle. postAccountVerify
 * blocks until the reply arrives and decodes it with the same AccountRequest. On success, the
 * status, ids, session id and identity public key go to SharedPreferences, the identity private
 * key goes to KeyStoreManager, and the signed prekey goes to the signedPreKey table.
 * sendUnregister encrypts the user id and fingerprint under AccountRegistrar.sessionKey and posts
 * them synchronously.
 */
package unnamed;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.cyletra.islab.islabv13.nativeInterface.NativeMethod;

/**
 * 账户上传并认证服务。
 *
 */

public class AccountService {

    /** The key server; the setting islab.key.server points it elsewhere than this machine. */
    private static final String KEY_SERVER = System.getProperty("islab.key.server", "http://127.0.0.1:65010");

    /**
     * Runs the whole registration on the calling thread and returns only after postAccountVerify
     * has seen a reply or a network failure. The outcome is reported through the account_status
     * key written to editor, not through a return value. The editor is only written inside the
     * response callback.
     */
    public static void accountVerify(final SharedPreferences.Editor editor,
                                     final P2PTargetRequest targetRequest, byte[] crc) {
        LocalIdentity localIdentity = KeyFactory2.newIdentity();
        LocalIdentity instantKey = KeyFactory2.newIdentity();
        SignedPreKey signedPrekey = null;
        try {
            // Builds the signed prekey from localIdentity with index 0. An InvalidKeyException
            // from here on skips the request entirely and leaves account_status unchanged.
            signedPrekey = KeyFactory2.createSignedPreKey(localIdentity, 0);
            // The 16-byte session key is held in AccountRequest, which postAccountVerify passes to
            // accountMessageHandle to read the reply.
            byte[] sessionKey = NativeMethod.generateRandomNumber(16);
            // AccountRequest holds the private halves next to the public ones and is kept for
            // decoding the reply. AccountVerifyBody carries only public keys, the signature, the
            // validity times and the fingerprint, plus the caller's code, from and openId.
            final AccountRequest requestBody = new AccountRequest(sessionKey, localIdentity.getPublicKey(), localIdentity.getPrivateKey(), crc, "0".getBytes(), signedPrekey.signedPublicKey,
                    signedPrekey.signedPrivateKey, instantKey.getPublicKey(), instantKey.getPrivateKey());
            final AccountVerifyBody body = new AccountVerifyBody(targetRequest.code, targetRequest.from, targetRequest.openId,
                    signedPrekey.createTime, signedPrekey.expireTime, signedPrekey.signature, localIdentity.getPublicKey(), signedPrekey.signedPublicKey, instantKey.getPublicKey(), signedPrekey.fingerPrint);
            Log.e("devuser:accountVerify", "fingerPrint" + HexUtil.bytesToHex(signedPrekey.fingerPrint));
            //预处理
            byte[] cipherText = CryptoUtil.accountMessagePrehandle(JSON.toJSONString(body).getBytes(), requestBody);
            // The body is serialized by fastjson and transformed by accountMessagePrehandle
            // together with requestBody. It is then Base64-encoded without line breaks so it fits
            // into one JSON string value.
            String data = new String(Base64.encode(cipherText, Base64.NO_WRAP));
            JSONObject json = new JSONObject();
            // A JSONException is only printed, so the request still goes out with whatever fields
            // were set.
            try {
                json.put("data", data);
                json.put("from", targetRequest.getFrom());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Blocks until the callback has run; the endpoint path is appended to KEY_SERVER.
            postAccountVerify(KEY_SERVER + "/SDK/v1/AccountVerity", json, requestBody, targetRequest, signedPrekey, editor);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns the asynchronous OkHttp call into a blocking one: the caller waits on a latch of count
     * one that each callback path counts down.
     */
    private static void postAccountVerify(String url,
                                          JSONObject json,
                                          final AccountRequest request,
                                          final P2PTargetRequest targetRequest,
                                          final SignedPreKey Prekey,
                                          final SharedPreferences.Editor editor) {
        final CountDownLatch latch = new CountDownLatch(1);
        HttpUtil.postAsync(url, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure leaves account_status untouched; only the latch is released.
                Log.e("accountVerify:failure",e.getMessage());
                latch.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Expects {"data": base64}. accountMessageHandle decodes those bytes, using the
                // AccountRequest that built the request, into JSON with openId, status and
                // sessionId.
                String result = response.body().string();
                try {
                    JSONObject json = new JSONObject(result);
                    String data = json.getString("data");
                    byte[] returnData = CryptoUtil.accountMessageHandle(request, Base64.decode(data, Base64.DEFAULT));
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(new String(returnData));
                    String openId = jsonObject.getString("openId");
                    boolean status = jsonObject.getBoolean("status");
                    String sessionId = jsonObject.getString("sessionId");
                    Log.i("devuser:accountVerify", "message from server received");
                    if (status) {
                        // Preferences are committed before the prekey row is written, so
                        // account_status already reads REGISTER_SUCCESS while the database insert
                        // runs.
                        editor.putString("account_status", "REGISTER_SUCCESS");
                        // MessageCrypto reads this key back from identityPublicKey and the private
                        // half from KeyStoreManager.IdentityKeyStore to rebuild the identity pair.
                        editor.putString("identityPublicKey", Base64.encodeToString(request.identityPublicKey,Base64.DEFAULT));

                        // 用 kstore 加密保存身份私钥
                        if (KeyStoreManager.IdentityKeyStore.saveIdentityKey(request.identityPrivateKey))
                            Log.d("kstore", "accountVerify成功，kstore加密保存idPriKey成功");
                        else
                            Log.e("kstore", "accountVerify成功，kstore加密保存idPriKey失败");

                        editor.putString("sessionId", sessionId);
                        editor.putString("userId", openId);
                        editor.putString("from", targetRequest.getFrom());
                        editor.putBoolean("FIRST", false);
                        editor.commit();

                        // Stores the signed prekey under its id in table signedPreKey, with both
                        // halves, signature, fingerprint and validity times.
                        SQLiteDatabase db = DatabaseManager.getInstance().getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("indexId", Integer.valueOf(Prekey.id));
                        values.put("signedPrePubKey", request.signedPrePubKey);
                        values.put("signedPrePriKey", request.signedPrePriKey);
                        values.put("signature", Prekey.signature);
                        values.put("fingerPrint", Prekey.fingerPrint);
                        values.put("expireTime", Long.valueOf(Prekey.expireTime));
                        values.put("createTime", Long.valueOf(Prekey.createTime));
                        db.insert("signedPreKey", null, values);
                        DatabaseManager.getInstance().release();
                        values.clear();
                        Log.e("devuser:accountVerify", "insert to database success!");
                    }
                    else {
                        // MessageCrypto treats REGISTER_FAILED like a missing status: messages
                        // come back unencrypted with status 4 and files with status 3.
                        editor.putString("account_status", "REGISTER_FAILED");
                        editor.commit();
                        Log.e("devuser:accountVerify", "verify failed");
                    }
                } catch (JSONException e) {
                    // Only JSONException maps to SERVER_RESPONSE_ERROR. Other exceptions leave the
                    // callback without setting a status, but the finally block still releases the
                    // latch.
                    editor.putString("account_status", "SERVER_RESPONSE_ERROR");
                    editor.commit();
                    e.printStackTrace();
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            // An interrupt ends the wait early, and the method returns while the call may still
            // complete later.
            latch.await();
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the server's state flag, or false when there is no answer or no flag. The inner
     * payload {userId, fingerPrint} is encrypted under AccountRegistrar.sessionKey and sent next
     * to the stored sessionId.
     */
    public static boolean sendUnregister() {

        JSONObject json = new JSONObject();
        SharedPreferences preferences = KeyStoreManager.preferences;
        String userId = preferences.getString("userId", "");

        try {
            json.put("userId", userId);

            String fingerPrint = KeyStoreManager.preferences.getString("fingerPrint", "");
            // The fingerprint string as stored in preferences is Base64-encoded once more before
            // sending.
            json.put("fingerPrint", Base64.encodeToString(fingerPrint.getBytes(), Base64.NO_WRAP));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("devuser:keymanager", "before network: targetID " + userId);

        String jsonStr = json.toString();
        byte[] cipherText = CryptoUtil.symmetricEncryption(AccountRegistrar.sessionKey, jsonStr.getBytes());
        JSONObject rawJson = new JSONObject();

        try {
            rawJson.put("data", Base64.encodeToString(cipherText, Base64.NO_WRAP));
            // With no stored sessionId, org.json's put with a null value leaves the key out of
            // rawJson.
            rawJson.put("sessionId", preferences.getString("sessionId", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String url = KEY_SERVER + "/SDK/v1/AccountUnRegister";

        return postUnregister(url, rawJson.toString());
    }

    /**
     * Posts synchronously. It gives false for a null or empty reply, invalid JSON or a missing
     * state field, and otherwise the boolean value of state. Example: {"state":true} gives true,
     * while {"code":0} gives false.
     */
    private static boolean postUnregister(String url, String json) {
        boolean status = false;
        String retStr = HttpUtil.postSync(url, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json));

        if (retStr != null && !retStr.isEmpty()) {
            Log.d("sendAccountUnregist", "sendAccountUnregistSync: " + retStr);
            try {
                JsonParser parser = new JsonParser();
                JsonObject jObject = parser.parse(retStr).getAsJsonObject();
                if (jObject.has("state")) {
                    status = jObject.get("state").getAsBoolean();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        return status;
    }
}
