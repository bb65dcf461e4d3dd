/*
 * Refreshes the session with a key supplied by the caller. The constructor decodes `sessionKey` as
 * UTF-8 into a `SessionMessage`, AES-encrypts it with `key` and sends it as raw request data. On
 * code 0 the reply is decrypted with the same key and parsed as `RequestWrapper`. The inner
 * request is then saved, its uuid, session key and rKey go to `NetCallbackRegistry`, and the
 * registry is told the key was refreshed.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;

public class NetSceneRefreshKey extends NetScene {
    private byte[] key = null;

    public NetSceneRefreshKey(byte[] sessionKey, byte[] key) {
        this.key = null;
        // Kept for decrypting the response in onResponse.
        this.key = key;
        GroupMessages.SessionMessage sessionMsg = new GroupMessages.SessionMessage();
        byte[] data = null;
        try {
            sessionMsg.sessionKey = new String(sessionKey, "utf-8");
            data = CryptoUtil.aesEncrypt(MessageNano.toByteArray(sessionMsg), key);
        } catch (Exception e) {
            Logger.w("MicroMsg.Voip", "NetSceneRefreshKey ", e);
        }
        Logger.d("NetSceneRefreshKey", "NetSceneRefreshKey sessionKey set");
        // The payload is already serialized and encrypted, so it goes in as raw data.
        setRawReqData(57, data);

        setPriority(3);
    }

    @Override
    public int getType() {
        return 701;
    }


    @Override
    protected Object onResponse(int svrRetCode, byte[] data) {
        GroupMessages.RequestWrapper resp = null;
        Logger.w("NetSceneRefreshKey", "data2Resp svrRetCode: ", svrRetCode);
        if (svrRetCode == 0) {
            byte[] plainData = CryptoUtil.aesDecrypt(data, key);
            if (plainData != null) {
                try {
                    resp = GroupMessages.RequestWrapper.parseFrom(plainData);
                } catch (Exception e) {
                    Logger.w("MicroMsg.Voip", "NetSceneRefreshKey Exception onRespUpActResultReq ", e);
                }
            }
            if (resp != null && resp.request != null) {
                Logger.w("NetSceneRefreshKey", "NetSceneRefreshKey data2Resp uuid: ", resp.request.uuid);
                DefaultStringTable.saveSessionData(MessageNano.toByteArray(resp.request));
                // The session is stored before the refresh callback fires.
                NetCallbackRegistry.getInstance().setSession(resp.request.uuid, resp.request.sessionKey, resp.request.rKey);
                NetCallbackRegistry.getInstance().onKeyRefreshed();
            }
        }

        // Cleared on every path, including failed decryption or parsing.
        NetCallbackRegistry.getInstance().setRefreshing(false);
        return resp;
    }

    @Override
    protected String getCmdName() {
        return "CsCmd.Cmd_CSRefreshKeyReq";
    }
}
