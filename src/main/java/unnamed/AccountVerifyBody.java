/*
 * Carries what an account sends to be verified: a code, its origin and open id, creation and
 * expiry times, a signature, three public keys and a fingerprint. Every field is public and only
 * the constructor sets it, with no checks, and the arrays are stored as the same references it was
 * given.
 */
package unnamed;

/**
 * What an account sends the key server to be verified: its code and origin and its public keys.
 */
public class AccountVerifyBody {
    public String code;
    public String from;
    public String openId;
    public long createTime;
    public long expireTime;
    public byte[] signature;
    public byte[] identityPublicKey;
    public byte[] signedPublicKey;
    public byte[] instantPublicKey;
    public byte[] fingerPrint;

    public AccountVerifyBody(String code, String from, String openId, long createTime, long expireTime,
            byte[] signature, byte[] identityPublicKey, byte[] signedPublicKey, byte[] instantPublicKey,
            byte[] fingerPrint) {
        this.code = code;
        this.from = from;
        this.openId = openId;
        this.createTime = createTime;
        this.expireTime = expireTime;
        this.signature = signature;
        this.identityPublicKey = identityPublicKey;
        this.signedPublicKey = signedPublicKey;
        this.instantPublicKey = instantPublicKey;
        this.fingerPrint = fingerPrint;
    }
}
