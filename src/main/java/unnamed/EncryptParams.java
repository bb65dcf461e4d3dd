package unnamed;

/**
 * The keys of one step of a one-to-one exchange. type 0 starts a conversation from the peer's
 * signed pre-key (targetKey, named by targetFingerprint; on the receiving side localKey is the own
 * signed pre-key, named by localFingerprint); type 1 answers the peer's last temporary key
 * (peerKey). times counts the messages sent with the same temporary key.
 */
public class EncryptParams {
    public int times;
    public byte[] identityPublicKey;
    public byte[] identityPrivateKey;
    public byte[] reserved1;
    public byte[] reserved2;
    public byte[] localFingerprint;
    public byte[] localKey;
    public byte[] tempPublicKey;
    public byte[] tempPrivateKey;
    public byte[] peerKey;
    public byte[] targetKey;
    public byte[] targetFingerprint;
    public int type;

    public EncryptParams(int times, byte[] identityPublicKey, byte[] identityPrivateKey, byte[] reserved1,
            byte[] reserved2, byte[] localFingerprint, byte[] localKey, byte[] tempPublicKey, byte[] tempPrivateKey,
            byte[] peerKey, byte[] targetKey, byte[] targetFingerprint, int type) {
        this.times = times;
        this.identityPublicKey = identityPublicKey;
        this.identityPrivateKey = identityPrivateKey;
        this.reserved1 = reserved1;
        this.reserved2 = reserved2;
        this.localFingerprint = localFingerprint;
        this.localKey = localKey;
        this.tempPublicKey = tempPublicKey;
        this.tempPrivateKey = tempPrivateKey;
        this.peerKey = peerKey;
        this.targetKey = targetKey;
        this.targetFingerprint = targetFingerprint;
        this.type = type;
    }
}
