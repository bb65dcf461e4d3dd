/*
 * Sends an activation request with corpname, authUid, authKey and a fresh 16-character random
 * string as sessionId. On a zero return code the reply is decrypted with that string as AES key.
 * If a header parses, it is saved and installed as the session, and activation is announced; the
 * parsed reply or null is returned.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;

public class NetSceneSdkActive extends NetScene {
    private String randomKey = null;

    public NetSceneSdkActive(String corpname, String authUid, String authKey) {
        this.randomKey = StringUtils2.getRandomString(16);
        GroupMessages.AuthRequest data = new GroupMessages.AuthRequest();
        data.appId = corpname;
        data.clientId = authUid;
        data.code = authKey;
        data.sessionId = this.randomKey;
        setReqData(219, data);
    }

    @Override
    public int getType() {
        return 700;
    }

    @Override
    protected Object onResponse(int svrRetCode, byte[] data) {
        GroupMessages.HeaderWrapper resp = null;
        if (0 == svrRetCode) {
            // The key is the string sent as sessionId, so the reply has to be encrypted with this
            // instance's value.
            byte[] decryptData = CryptoUtil.aesDecrypt(data, randomKey.getBytes());
            try {
                resp = GroupMessages.HeaderWrapper.parseFrom(decryptData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resp != null && resp.header != null) {
                DefaultStringTable.saveSessionData(MessageNano.toByteArray(resp.header));
                NetCallbackRegistry.getInstance().setSession(resp.header.uuid, resp.header.sessionKey, resp.header.rKey);
                NetCallbackRegistry.getInstance().onActivated();
                SyncSeq.onActivated();
            }
        }
        return resp;
    }

    @Override
    protected String getCmdName() {
        return "CsCmd.Cmd_CSSDKActiveReq";
    }
}
