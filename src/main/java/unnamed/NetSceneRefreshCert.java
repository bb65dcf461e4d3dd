/*
 * Refreshes the server certificate with a key that only lives for one exchange. The constructor
 * creates a random 16-character string and sends it as the token with the version. On code 0 the
 * reply is decrypted with that string's bytes and parsed as `CertInfo`. It is accepted only when
 * the MD5 of `commonName` equals `certMd5`. Then it is saved, and the public key string and
 * certificate version are passed to `NetCallbackRegistry`.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;

public class NetSceneRefreshCert extends NetScene {
    /**
     * Set in the constructor and needed again in onResponse, so the response must reach the same
     * instance.
     */
    private String randomKey = null;

    public NetSceneRefreshCert(int version) {
        GroupMessages.TokenInfo data = new GroupMessages.TokenInfo();
        this.randomKey = StringUtils2.getRandomString(16);
        data.code = version;
        data.token = this.randomKey;
        Logger.d("NetSceneRefreshCert", "NetSceneRefreshCert doSendRefreshCertReq version=", version);
        setReqData(59, data);

        setPriority(3);
    }

    @Override
    public int getType() {
        return 702;
    }


    @Override
    protected Object onResponse(int svrRetCode, byte[] data) {
        GroupMessages.CertInfo resp = null;
        Logger.d("NetSceneRefreshCert", "NetSceneRefreshCert data2Resp svrRetCode: ", svrRetCode);

        if (svrRetCode == 0) {
            // getBytes uses the platform default charset on the 16-character random string.
            byte[] plainData = CryptoUtil.aesDecrypt(data, randomKey.getBytes());
            if (plainData != null) {
                try {
                    resp = GroupMessages.CertInfo.parseFrom(plainData);
                } catch (Exception e) {
                    Logger.w("MicroMsg.Voip", "NetSceneRefreshCert Exception onRespRefreshCertReq ", e);
                }
            }
            if (resp != null && resp.commonName != null && resp.certMd5 != null) {
                String md5 = CryptoUtil.md5(resp.commonName);
                // On a mismatch nothing is saved or updated, though the parsed response is still
                // returned.
                if (md5.equals(resp.certMd5)) {
                    DefaultStringTable.saveCertData(MessageNano.toByteArray(resp));
                    // The public key string is commonName with its dash lines removed.
                    String pulbicKeyStr = StringUtils2.removeDashLines(resp.commonName);
                    Logger.d("NetSceneRefreshCert", "NetSceneRefreshCert data2Resp resp.cert: ", resp.commonName, " pulbicKeyStr: ", pulbicKeyStr, " resp.certVersion: ", resp.certVersion);
                    NetCallbackRegistry.getInstance().updateCert(pulbicKeyStr, resp.certVersion);
                }
            }
        }
        // Cleared on every path, whether or not the certificate was accepted.
        NetCallbackRegistry.getInstance().setRefreshing(false);
        return resp;
    }


    @Override
    protected String getCmdName() {
        return "CsCmd.Cmd_CSRefreshCertReq";
    }
}
