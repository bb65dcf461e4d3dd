package unnamed;

/**
 * A pre-key that the identity key vouches for: peers start a conversation with it until it
 * expires. The fingerprint names it in messages.
 */
public class SignedPreKey {
    public int id;
    public byte[] signedPublicKey;
    public byte[] signedPrivateKey;
    public byte[] signature;
    public byte[] fingerPrint;
    public long createTime;
    public long expireTime;
}
